/*
 * Walks the parenting video screens against the test backend. A parent is signed in with one child
 * of a chosen age, the Videos tile is opened from home, and each test follows one path: the player
 * with likes and next, tags, categories, channels, trending with paging, search with its filter,
 * favourites, guest access, and opening a video by id. Assertions read the backend's request log
 * and its counters and records (view_count, like_count, favourites, follows) as well as the
 * visible texts. Loads and counts are asynchronous, so almost every step waits with waitUntil
 * before asserting. playTheBedtimeRoutineThenNext is shared by the category and search tests.
 */
package com.teltero.pinknblue.tabresource.videos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteVideoSeeAllActivity;
import com.teltero.pinknblue.tabresource.ResourceTest;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListActivity;
import com.teltero.pinknblue.tabresource.videos.filters.VideoFilterActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.search.VideoSearchActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.VideoChannelsViewActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parenting videos (home, player, tags, categories, channels, trending, search, filters, favourites). */
public class VideosTest extends ResourceTest {

    /** From home to the video screen of a parent whose only child is the given age in months. */
    private VideoHomeActivity openVideos(int months) throws Exception {
        // The child's birth date is the given number of months before today, so the age the app
        // uses follows from the clock.
        signIn("Asha", LocalDate.now().minusMonths(months).toString(), "5");
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "Videos"));
        Activity videos = follow(home);
        assertTrue(videos instanceof VideoHomeActivity);
        RecyclerView list = videos.findViewById(R.id.rvVideoHome);
        // More than two adapter items means the home lists have loaded, so the test can read them.
        waitUntil("the videos", () -> list.getAdapter().getItemCount() > 2);
        return (VideoHomeActivity) videos;
    }

    @Test
    public void parentWatchesATrendingVideoAndLikesItInThePlayer() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        // The exact home request, with the child's id, is checked in the backend log.
        assertTrue(backend.log.contains("GET /video/child/" + firstChildId() + "/gender/5/age/1/0"));
        List<String> shown = visibleTexts(videos);
        for (String text : new String[]{"Newborn", "Routines", "Play", "Search videos", "Baby's first purees",
                "A bedtime routine for better sleep", "Little Steps", "Feeding", "Sleep"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The third-trimester video is not among this child's home videos.
        assertFalse(shown.contains("Yoga for the third trimester"));

        RecyclerView list = videos.findViewById(R.id.rvVideoHome);
        // The row's riv view is the tap that opens the player.
        tap(inRow(list, "Baby's first purees", R.id.riv));
        Activity player = follow(videos);
        assertTrue(player instanceof YouTubePlayerActivity);
        // The player loads the embed URL into its WebView with autoplay and inline playing.
        assertEquals("https://www.youtube.com/embed/bbbbbbbbb01?autoplay=1&rel=0&playsinline=1",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
        // Playing is recorded on the backend, and view_count for video 201 reaches 481.
        waitUntil("the view counted", () -> count("videos", 201, "view_count") == 481);
        List<String> playing = visibleTexts(player);
        assertTrue(playing.toString(), playing.contains("Baby's first purees"));
        assertTrue(playing.contains("Next: A bedtime routine for better sleep"));

        tap(player.findViewById(R.id.llLikes));
        // A single favourite record for video 201 shows the like was stored once.
        waitUntil("the like", () -> recordsOf("favourite", "video", 201) == 1);
        assertEquals(23, count("videos", 201, "like_count"));
        // The player then shows the new like count of 23.
        waitUntil("the count shown", () -> visibleTexts(player).contains("23"));

        // Next loads the following playlist video into the same WebView.
        tap(player.findViewById(R.id.ivNext));
        assertEquals("https://www.youtube.com/embed/bbbbbbbbb02?autoplay=1&rel=0&playsinline=1",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
        // This is the same 761 for video 202 that playTheBedtimeRoutineThenNext waits for.
        waitUntil("the next video's view", () -> count("videos", 202, "view_count") == 761);
    }

    @Test
    public void aTagNarrowsTheTrendingVideosAndCategoriesAndChannelsListTheirVideos() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        tap(viewWithText(videos, "Routines"));
        // A tag changes the last segment of the home request, so the test waits for that request
        // first.
        waitUntil("the tag's videos", () -> backend.log.contains("GET /video/child/" + firstChildId() + "/gender/5/age/1/2"));
        // Both conditions must hold together, so the untagged list still on screen cannot pass the
        // wait.
        waitUntil("the tag's list", () -> visibleTexts(videos).contains("A bedtime routine for better sleep")
                && !visibleTexts(videos).contains("Baby's first purees"));

        tap(viewWithText(videos, "Sleep"));
        // Each follow starts from the videos screen again; the screens opened before are never
        // finished or returned from.
        Activity category = follow(videos);
        assertTrue(category instanceof VideoCategoriesListActivity);
        RecyclerView rows = category.findViewById(R.id.rv);
        waitUntil("the category's videos", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(listTexts(rows).containsAll(List.of("A bedtime routine for better sleep", "Sleep regression explained")));
        tap(category.findViewById(R.id.btnFollow));
        // Following the category stores one follow record for category 12.
        waitUntil("the follow", () -> recordsOf("follow", "video_category", 12) == 1);
        waitUntil("the button says so", () -> visibleTexts(category).contains("Following"));

        tap(viewWithText(videos, "Little Steps"));
        Activity channel = follow(videos);
        assertTrue(channel instanceof VideoChannelsViewActivity);
        RecyclerView channelRows = channel.findViewById(R.id.rv);
        waitUntil("the channel's videos", () -> channelRows.getAdapter().getItemCount() > 1);
        List<String> channelTexts = listTexts(channelRows);
        // The channel's name appears in the list alongside its videos.
        assertTrue(channelTexts.toString(), channelTexts.contains("Little Steps"));
        assertTrue(channelTexts.containsAll(List.of("Baby's first purees", "A bedtime routine for better sleep", "Sleep regression explained")));

        tap(viewWithText(videos, "All channels"));
        Activity channels = follow(videos);
        assertTrue(channels instanceof VideoChannelsActivity);
        RecyclerView channelList = channels.findViewById(R.id.rv);
        // The channel list shows exactly one channel.
        waitUntil("the channels", () -> channelList.getAdapter().getItemCount() == 1);
        assertTrue(listTexts(channelList).contains("Little Steps"));
    }

    @Test
    public void nextInACategorysPlaylistShowsThatVideosOwnViews() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        tap(viewWithText(videos, "Sleep"));
        Activity category = follow(videos);
        RecyclerView rows = category.findViewById(R.id.rv);
        waitUntil("the category's videos", () -> rows.getAdapter().getItemCount() == 2);
        playTheBedtimeRoutineThenNext(category, rows);
    }

    @Test
    public void aTrendingVideoATagOrAChannelTappedWhileItsListChangesIsIgnored() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        RecyclerView list = videos.findViewById(R.id.rvVideoHome);
        // The three views are a video thumbnail, a tag and a channel name from the home list.
        for (View view : List.of(inRow(list, "Baby's first purees", R.id.riv), inRow(list, "Routines", R.id.llTag),
                inRow(list, "Little Steps", R.id.tvChannelName))) {
            tapWhileItsListChanges(view);
        }
        // No screen is started by any of the three taps.
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void trendingListShowsTheChildsTrendingVideosAndLikesOne() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        tap(viewWithText(videos, "See all trending videos"));
        Activity trending = follow(videos);
        assertTrue(trending instanceof TrendingVideoActivity);
        RecyclerView rows = trending.findViewById(R.id.rv);
        waitUntil("the trending videos", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(listTexts(rows).containsAll(List.of("Baby's first purees", "A bedtime routine for better sleep")));

        tap(inRow(rows, "A bedtime routine for better sleep", R.id.ivLike));
        waitUntil("the like", () -> recordsOf("favourite", "video", 202) == 1);
        // After the like, the row shows 36 likes for video 202.
        waitUntil("the count shown", () -> listTexts(rows).contains("36"));
    }

    @Test
    public void aTrendingPageThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        // Nine copies of the first video, with ids 301 to 309, give trending a second page: the
        // first page shows 10 rows and the second adds one.
        com.google.gson.JsonArray all = backend.data.getAsJsonObject("resources").getAsJsonArray("videos");
        for (int i = 0; i < 9; i++) {
            com.google.gson.JsonObject copy = all.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 301 + i);
            all.add(copy);
        }
        VideoHomeActivity videos = openVideos(14);
        tap(viewWithText(videos, "See all trending videos"));
        Activity trending = follow(videos);
        RecyclerView rows = trending.findViewById(R.id.rv);
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);

        // the server fails the second page once
        synchronized (backend.state) {
            // The change is made under the backend's lock, so no request reads the array while it
            // is being changed.
            all.add("not a video");
        }
        // Scrolling far down asks for the next page.
        rows.scrollBy(0, 100000);
        // Two trending requests in the log mean the second page was asked for.
        waitUntil("the failed page", () -> backend.log.stream().filter(l -> l.startsWith("GET /video/trending/")).count() == 2);
        // The app's handling of the failed page finishes before the bad entry is taken away.
        waitForTheAppsCalls();
        synchronized (backend.state) {
            // The bad entry was added last, so removing the last element restores the videos.
            all.remove(all.size() - 1);
        }
        // Scrolling up and then down again must ask for the failed page once more instead of
        // treating it as loaded.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        // Eleven rows are the ten from the first page plus the one on the second.
        waitUntil("the second page", () -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void searchFindsTwoVideosForAWordNoneForAnotherAndTheLanguageFilterNarrowsThem() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        tap(viewWithText(videos, "Search videos"));
        Activity search = follow(videos);
        assertTrue(search instanceof VideoSearchActivity);
        RecyclerView results = search.findViewById(R.id.rv);
        EditText field = search.findViewById(R.id.et);

        // Typing alone starts the search, with no submit step.
        field.setText("sleep");
        waitUntil("two results", () -> results.getAdapter().getItemCount() == 2);
        assertTrue(listTexts(results).containsAll(List.of("A bedtime routine for better sleep", "Sleep regression explained")));

        field.setText("zebra");
        waitUntil("no results", () -> visibleTexts(search).contains("No results found"));

        // Typing "sleep" again brings back the two results before the filter is applied to them.
        field.setText("sleep");
        waitUntil("two results again", () -> results.getAdapter().getItemCount() == 2);
        tap(viewWithText(search, "Filter"));
        Activity filter = follow(search);
        assertTrue(filter instanceof VideoFilterActivity);
        tap(viewWithText(filter, "Language"));
        // The language list loads from the backend after its tab is chosen.
        waitUntil("the languages", () -> visibleTexts(filter).contains("Hindi"));
        tap(inRow(filter.findViewById(R.id.rvLanguage), "Hindi", R.id.rbLanguage));
        tap(viewWithText(filter, "Apply"));
        assertTrue(filter.isFinishing());
        // The filter's result is handed to the search screen by hand, with the filter's result
        // code and intent.
        shadowOf(search).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitUntil("one result", () -> results.getAdapter().getItemCount() == 1);
        assertTrue(listTexts(results).contains("Sleep regression explained"));
        // At least four search posts are expected, one each for "sleep", "zebra", "sleep" again
        // and the filtered search.
        assertTrue(backend.log.stream().filter(l -> l.equals("POST /videoByChild")).count() >= 4);
    }

    @Test
    public void nextInTheSearchResultsShowsThatVideosOwnViews() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        tap(viewWithText(videos, "Search videos"));
        Activity search = follow(videos);
        RecyclerView results = search.findViewById(R.id.rv);
        ((EditText) search.findViewById(R.id.et)).setText("sleep");
        waitUntil("two results", () -> results.getAdapter().getItemCount() == 2);
        playTheBedtimeRoutineThenNext(search, results);
    }

    @Test
    public void favouriteVideosListTheLikedVideoAndItsHeartRemovesIt() throws Exception {
        VideoHomeActivity videos = openVideos(14);
        RecyclerView list = videos.findViewById(R.id.rvVideoHome);
        // The video is liked from the home list, not from the player.
        tap(inRow(list, "A bedtime routine for better sleep", R.id.ivLike));
        waitUntil("the like", () -> recordsOf("favourite", "video", 202) == 1);

        tap(videos.findViewById(R.id.ivVideoFav));
        Activity favourites = follow(videos);
        assertTrue(favourites instanceof FavoriteVideoSeeAllActivity);
        RecyclerView rows = favourites.findViewById(R.id.rv);
        waitUntil("the favourite videos", () -> rows.getAdapter().getItemCount() == 1);
        tap(inRow(rows, "A bedtime routine for better sleep", R.id.favoritesImg));
        // Removing the favourite sends a GET with the video id.
        waitUntil("the unfavourite", () -> backend.log.contains("GET /unfavourite/202"));
        waitUntil("the list emptied", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, recordsOf("favourite", "video", 202));
        // After the favourite is removed, like_count for video 202 is 35, one below the 36 that
        // the trending test shows after a like.
        assertEquals(35, count("videos", 202, "like_count"));
    }

    @Test
    public void aGuestIsAskedToSignUpToLikeAndItsWatchingIsNotCounted() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        tap(feedView(home, "Videos"));
        Activity videos = follow(home);
        RecyclerView list = videos.findViewById(R.id.rvVideoHome);
        waitUntil("the videos", () -> visibleTexts(videos).contains("Making homework time easy"));

        tap(inRow(list, "Making homework time easy", R.id.ivLike));
        // A guest who taps like is shown a dialog, not a request.
        assertNotNull(dialogShowing("You don't have a valid User profile to see this functionality!"));
        tap(inRow(list, "Making homework time easy", R.id.riv));
        Activity player = follow(videos);
        assertTrue(player instanceof YouTubePlayerActivity);
        tap(player.findViewById(R.id.llLikes));
        // The wait gives any request from the player's like time to appear before the log is
        // checked.
        later(1);
        assertFalse(backend.log.contains("POST /userForums"));
        // A guest's play leaves view_count for video 206 at 310.
        assertEquals(310, count("videos", 206, "view_count"));
    }

    @Test
    public void aVideoOpenedByIdPlaysAndAMissingOneSaysItIsNotAvailable() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        // The player is opened directly with "from" and "id" extras, without any list.
        YouTubePlayerActivity player = launch(YouTubePlayerActivity.class,
                new Intent(app, YouTubePlayerActivity.class).putExtra("from", "home").putExtra("id", "204"));
        waitUntil("the video", () -> visibleTexts(player).contains("Yoga for the third trimester"));
        assertEquals("https://www.youtube.com/embed/bbbbbbbbb04?autoplay=1&rel=0&playsinline=1",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());

        YouTubePlayerActivity missing = launch(YouTubePlayerActivity.class,
                new Intent(app, YouTubePlayerActivity.class).putExtra("from", "home").putExtra("id", "999"));
        // An id the backend does not have shows this toast.
        waitUntil("the answer", () -> "The video is not available".equals(ShadowToast.getTextOfLatestToast()));
        // For that id, nothing is ever loaded into the WebView.
        assertNull(shadowOf((WebView) missing.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Plays the bedtime routine from the list, then the next video of the playlist, which shows its own
     * view count (the sleep videos 202 and 203).
     */
    private void playTheBedtimeRoutineThenNext(Activity from, RecyclerView rows) throws Exception {
        // The bedtime routine is opened from the list the caller passes in, either a category or
        // search results.
        tap(inRow(rows, "A bedtime routine for better sleep", R.id.riv));
        Activity player = follow(from);
        waitUntil("the view counted", () -> count("videos", 202, "view_count") == 761);

        tap(player.findViewById(R.id.ivNext));
        // Next records a view of video 203, bringing its count to 241.
        waitUntil("the next video's view", () -> count("videos", 203, "view_count") == 241);
        // The player shows the next video's own count, "241 views", not the one from the first
        // video.
        waitUntil("its own count shown", () -> visibleTexts(player).contains("241 views"));
    }
}
