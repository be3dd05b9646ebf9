/*
 * Checks ForumListActivity in its category mode and its search mode. Opening a category fetches
 * its topics by id, stores a category view, and sets a result intent whose view_count the category
 * screen shows on return. Launched with a search_keyword extra, the same activity posts a search
 * and hides topic creation. Each search result opens with its own category rather than one for the
 * whole screen.
 */
package com.teltero.pinknblue.tabresource.forum.forumlists;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.ForumTest;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topics of a category (a category row), and the search over topics ("searchForums"). */
public class ForumListActivityTest extends ForumTest {

    @Test
    public void aCategoryListsItsTopicsAndCountsTheVisit() throws Exception {
        ForumCategoryActivity categories = openForum(signedInHome());
        ForumListActivity list = openCategory(categories, "Nutrition & food (1)");

        assertTrue(requests().contains("GET /getForumsByCategory/21"));
        assertEquals("Nutrition & food", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> topic = texts(row(list, "Which first foods did your baby love?"));
        // A list row reads author line, date, title, then likes 2, comments 2, views 3, then the
        // seen-by texts. These are the same counts the topic's header shows in the order likes,
        // views, comments.
        assertEquals(topic.toString(), Arrays.asList("By : Asha Patel", "02 Nov 2026", "Which first foods did your baby love?",
                "2", "2", "3", "Seen by", "Ravi", "& 2 Others"), topic.subList(0, 9));
        // The tenth text begins "Last comment on " and its time part is not fixed, so only the
        // prefix is checked.
        assertTrue(topic.get(9), topic.get(9).startsWith("Last comment on "));
        // the visit counts as a view of the category, and the category row shows it on return
        waitUntil("the category view", () -> backendRecords("user_forum").size() == 1);
        assertEquals("category", backendRecords("user_forum").get(0).get("type").getAsString());
        assertEquals(21, backendRecords("user_forum").get(0).get("id").getAsInt());
        // The result intent must carry a view_count of 26, which is awaited because it is set only
        // after the view is stored.
        waitUntil("the confirmed view", () -> shadowOf(list).getResultIntent() != null
                && shadowOf(list).getResultIntent().getIntExtra("view_count", 0) == 26);
        list.onBackPressed();
        returnTo(categories, list);
        // On return, the category row's third text is that 26.
        assertEquals(Arrays.asList("Nutrition & food (1)", "2", "26"), texts(row(categories, "Nutrition & food (1)")).subList(0, 3));
    }

    @Test
    public void searchFindsTopicsAcrossCategories() throws Exception {
        signedInHome();
        // the global search's "see all forums" opens the list with the words searched
        ForumListActivity list = launch(ForumListActivity.class,
                new Intent(app, ForumListActivity.class).putExtra("search_keyword", "the"));
        row(list, "Toddler tantrums at the shop");
        row(list, "Back pain in the third trimester");

        assertTrue(requests().contains("POST /searchForums"));
        // The keyword matches two topics from different categories.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertFalse(visibleTexts(list).contains("Start a new topic"));
        // In search mode neither the "Start a new topic" entry nor the llCamera view is offered.
        assertEquals(View.GONE, list.findViewById(R.id.llCamera).getVisibility());
        // a result opens with its own category
        tap(row(list, "Back pain in the third trimester"));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ForumConversationActivity.class.getName(), open.getComponent().getClassName());
        // The opened topic carries its own category name in the "category" extra.
        assertEquals("Pregnancy", open.getStringExtra("category"));
        // Opening from search stores no view record.
        assertTrue(backendRecords("user_forum").isEmpty());
    }
}
