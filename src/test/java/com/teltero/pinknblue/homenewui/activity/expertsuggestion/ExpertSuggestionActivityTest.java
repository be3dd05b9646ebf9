/*
 * Drives the expert-suggestion screen from a signed-in home: the feed card opens it, a first
 * request fills three suggestions and three distinct tags, and a tap on a tag narrows the list,
 * asks the server again and moves that tag to the front. A second tap on the same tag brings all
 * three suggestions back. A blog suggestion starts a web view on the blog's link, and a video
 * suggestion opens the YouTube player, whose like is then recorded on the server.
 */
package com.teltero.pinknblue.homenewui.activity.expertsuggestion;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabresource.ResourceTest;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Expert suggestions, from the home feed's card. */
public class ExpertSuggestionActivityTest extends ResourceTest {

    @Test
    public void theHomeCardOpensEverySuggestionAndATagNarrowsThem() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "See all expert suggestion"));
        Activity experts = follow(home);
        assertTrue(experts instanceof ExpertSuggestionActivity);
        RecyclerView items = experts.findViewById(R.id.rvExpertSuggestion);
        RecyclerView tags = experts.findViewById(R.id.rvExpertSuggestionTag);
        // The list fills from the server asynchronously, so its count is polled before any
        // assertion; the request logged for the first load ends in 0.
        waitUntil("the suggestions", () -> items.getAdapter().getItemCount() == 3);
        assertTrue(backend.log.contains("GET /v1/expert-suggestion/0"));
        assertTrue(listTexts(items).containsAll(List.of("Weaning week by week", "Your third trimester checklist", "Building a homework routine")));
        assertEquals(List.of("Feeding", "Pregnancy care", "Schooling"), distinctTexts(tags));

        tap(listView(tags, "Schooling"));
        waitUntil("the category's suggestions", () -> distinctTexts(items).equals(List.of("Building a homework routine")));
        // The tag list keeps all three tags after the choice; only their order changes, with the
        // chosen one at index 0.
        waitUntil("the chosen tag first", () -> tags.getAdapter().getItemCount() == 3
                && listTexts(tags).indexOf("Schooling") == 0);
        assertTrue(backend.log.contains("GET /v1/expert-suggestion/6"));
        assertTrue(backend.log.contains("GET /v1/expert-suggestion-category"));

        tap(listView(items, "Building a homework routine"));
        // getNextStartedActivity takes the blog's intent off the queue, so the later
        // follow(experts) finds the player's intent instead.
        Intent blog = shadowOf(experts).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("https://blog.app.example/homework-routine?id=63", blog.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL));

        // Tapping the chosen tag a second time clears the filter rather than filtering again.
        tap(listView(tags, "Schooling"));
        waitUntil("every suggestion again", () -> items.getAdapter().getItemCount() == 3);
        tap(listView(items, "Weaning week by week"));
        Activity player = follow(experts);
        assertTrue(player instanceof YouTubePlayerActivity);
        assertEquals("https://www.youtube.com/embed/aaaaaaaaab1?autoplay=1&rel=0&playsinline=1",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(player.findViewById(R.id.llLikes));
        waitUntil("the like", () -> recordsOf("favourite", "video", 61) == 1);
        assertFalse(visibleTexts(player).contains("Your third trimester checklist"));
    }
}
