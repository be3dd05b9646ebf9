/*
 * Opens a forum topic from the home screen, then taps the topic's like row to reach the screen of
 * people who liked it, and switches that screen to its views tab. Each step waits for both the
 * backend request and the expected row count before asserting, because both lists fill only after
 * the server answers.
 */
package com.teltero.pinknblue.tabresource.forum.likeandview;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.forum.ForumTest;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Who liked and who viewed a topic (the topic's counts). */
public class ForumLikeAndViewActivityTest extends ForumTest {

    @Test
    public void theTopicsCountsOpenWhoLikedAndWhoViewedIt() throws Exception {
        ForumConversationActivity conversation = topicFromHome("Nutrition & food (1)", "Which first foods did your baby love?");
        // Waits until the user_forum records reach two, so the parent's own opening of the topic
        // is stored before the views are asked for.
        waitUntil("the view", () -> backendRecords("user_forum").size() == 2);

        tap(row(conversation, "Which first foods did your baby love?").findViewById(R.id.llLike));
        ForumLikeAndViewActivity people = (ForumLikeAndViewActivity) follow(conversation);
        // Both the request for topic 31's likes and the row count must hold, so the names asserted
        // below come from that answer and not from an empty list.
        waitUntil("the likes", () -> requests().contains("GET /forum/like/31") && listTexts(people).size() == 2);
        assertEquals(Arrays.asList("Meera Shah", "Ravi Kumar"), listTexts(people));
        assertTrue(visibleTexts(people).containsAll(Arrays.asList("Likes", "2")));

        tap(people.findViewById(R.id.llView));
        // Four rows means the views answer has replaced the two likes in the same list.
        waitUntil("the views", () -> requests().contains("GET /forum/view/31") && listTexts(people).size() == 4);
        // the latest first, each person once; the parent's own visit among them
        assertEquals(Arrays.asList("Priya Shah", "Ravi Kumar", "Anil Rao", "Meera Shah"), listTexts(people));
        assertEquals("4", ((android.widget.TextView) people.findViewById(R.id.tvViewCount)).getText().toString());
    }
}
