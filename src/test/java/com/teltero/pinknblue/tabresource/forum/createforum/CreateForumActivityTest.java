/*
 * Creates topics through CreateForumActivity from both entry points and checks its validation and
 * failure handling. Opened from a category's topics, the form shows that category as fixed. Opened
 * from the categories screen, it loads categories into a spinner and uses the picked one. A
 * successful post finishes the form and stores a forum record. A missing field stops the post with
 * a toast, and a server refusal leaves the form open with its text.
 */
package com.teltero.pinknblue.tabresource.forum.createforum;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.ForumTest;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Create a topic ("forums"), from a category's topics and from the categories. */
public class CreateForumActivityTest extends ForumTest {

    @Test
    public void twoTopicsAreCreatedFromACategoryAndFromTheCategories() throws Exception {
        ForumCategoryActivity categories = openForum(signedInHome());
        ForumListActivity list = openCategory(categories, "Babies & toddlers (1)");

        // in a category: the category is fixed
        tap(viewWithText(list, "Start a new topic"));
        CreateForumActivity create = (CreateForumActivity) follow(list);
        assertTrue(visibleTexts(create).toString(), visibleTexts(create).contains("Babies & toddlers"));
        ((EditText) create.findViewById(R.id.etTopic)).setText("When did your toddler give up the nap?");
        tap(viewWithText(create, "Post"));
        // Success finishes the form, which the wait detects, and a confirmation toast follows.
        waitUntil("the topic to be posted", create::isFinishing);
        assertEquals("Forum created successfully", ShadowToast.getTextOfLatestToast());
        returnTo(list, create);
        List<String> first = texts(row(list, "When did your toddler give up the nap?"));
        // The new topic's row starts with the author line for the signed-in parent.
        assertEquals("By : Priya Shah", first.get(0));

        // from the categories: the category is picked from the child's categories
        list.onBackPressed();
        // On the categories screen the llCamera view is the entry to a new topic.
        tap(categories.findViewById(R.id.llCamera));
        CreateForumActivity second = (CreateForumActivity) follow(categories);
        Spinner spinner = second.findViewById(R.id.spCategory);
        // Three entries load, and position 2 is the nutrition category.
        waitUntil("the categories to pick from", () -> spinner.getAdapter().getCount() == 3);
        assertEquals("Nutrition & food", spinner.getAdapter().getItem(2));
        spinner.setSelection(2);
        waitUntil("the pick", () -> true);
        ((EditText) second.findViewById(R.id.etTopic)).setText("Healthy snacks for a picky eater");
        tap(viewWithText(second, "Post"));
        waitUntil("the second topic", second::isFinishing);

        List<JsonObject> topics = backendRecords("forum");
        assertEquals(2, topics.size());
        // The first topic takes 17, the category fixed by the list, which is the same id the later
        // form receives as an extra. The second takes 21, the spinner's pick, which is also the id
        // the nutrition list is fetched by.
        assertEquals(17, topics.get(0).get("category_id").getAsInt());
        assertEquals(21, topics.get(1).get("category_id").getAsInt());
        assertEquals("Healthy snacks for a picky eater", topics.get(1).get("name").getAsString());
        assertEquals(parent.id, topics.get(1).get("user_id").getAsInt());
    }

    @Test
    public void theFormAsksForACategoryAndATopicAndKeepsThemWhenTheServerFails() throws Exception {
        signedInHome();
        CreateForumActivity create = launch(CreateForumActivity.class, new Intent(app, CreateForumActivity.class));
        waitUntil("the categories", () -> ((Spinner) create.findViewById(R.id.spCategory)).getAdapter().getCount() == 3);
        ((EditText) create.findViewById(R.id.etTopic)).setText("Teething remedies?");
        tap(viewWithText(create, "Post"));
        // With no category extra and the spinner left at its first entry, posting is refused for
        // lack of a category, so the first entry does not count as a pick.
        assertEquals("Please select category", ShadowToast.getTextOfLatestToast());

        CreateForumActivity inCategory = launch(CreateForumActivity.class, new Intent(app, CreateForumActivity.class)
                .putExtra("category_id", "17").putExtra("category_name", "Babies & toddlers"));
        // With a category but an empty topic, the topic check fires instead.
        tap(viewWithText(inCategory, "Post"));
        assertEquals("Please enter topic", ShadowToast.getTextOfLatestToast());

        // the session has ended on the server: the form stays as it was
        synchronized (backend.state) {
            backend.state.usersByToken.remove(parent.token);
        }
        ((EditText) inCategory.findViewById(R.id.etTopic)).setText("Teething remedies?");
        tap(viewWithText(inCategory, "Post"));
        // Once the session is gone, the form shows its generic failure toast.
        waitUntil("the server's answer", () -> "Something went wrong, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open with the topic text kept, and no forum record is stored.
        assertFalse(inCategory.isFinishing());
        assertEquals("Teething remedies?", ((EditText) inCategory.findViewById(R.id.etTopic)).getText().toString());
        assertTrue(backendRecords("forum").isEmpty());
    }
}
