/*
 * Walks the blog feature from the home feed's "Blogs" tile. It covers the list requested for the
 * child's age, reading a blog in a web view with its view count, and likes stored as favourite
 * records with like counters. It also covers following a category, trending blogs, search with an
 * age filter, favourites removal, sharing, push-opened blogs and guest limits. openBlogs signs in
 * a parent whose child has a given age in months, then waits until the blog list holds more than
 * one item. Tests then act on rows by their visible titles and check both the backend's records
 * and counts and the texts shown.
 */
package com.teltero.pinknblue.tabresource.blogs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesBlogSeeAllActivity;
import com.teltero.pinknblue.tabresource.ResourceTest;
import com.teltero.pinknblue.tabresource.blogs.bloglist.BlogListActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.blogs.filter.BlogFilterActivity;
import com.teltero.pinknblue.tabresource.blogs.search.BlogSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Blogs (home, reading, likes and views, categories, trending, search, filter, favourites, share). */
public class BlogsTest extends ResourceTest {

    /** From home to the blog screen of a parent whose only child is the given age in months. */
    private Activity openBlogs(int months) throws Exception {
        // The birth date is today minus the given months, so the child's age is exactly that many
        // months.
        signIn("Asha", LocalDate.now().minusMonths(months).toString(), "5");
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "Blogs"));
        Activity blogs = follow(home);
        assertTrue(blogs instanceof BlogActivityActivity);
        RecyclerView list = blogs.findViewById(R.id.rvBlogHome);
        waitUntil("the blogs", () -> list.getAdapter().getItemCount() > 1);
        return blogs;
    }

    @Test
    public void parentReadsATrendingBlogLikesAnotherAndSharesIt() throws Exception {
        Activity blogs = openBlogs(14);
        RecyclerView list = blogs.findViewById(R.id.rvBlogHome);
        // A 14-month-old child is requested with age 1 in the path, and gender 5 as passed to
        // signIn.
        assertTrue(backend.log.contains("GET /blog/child/" + firstChildId() + "/gender/5/age/1"));
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("Sleep training for babies"));
        assertTrue(shown.contains("Healthy sleep habits for toddlers"));
        // A pregnancy blog is not listed for a 14-month-old child.
        assertFalse(shown.contains("Eating well during pregnancy"));

        // Tapping the row's riv image opens the blog for reading in BlogWebViewActivity.
        tap(inRow(list, "Sleep training for babies", R.id.riv));
        Activity reading = follow(blogs);
        assertTrue(reading instanceof BlogWebViewActivity);
        assertEquals("https://blogs.example/sleep-training-for-babies",
                shadowOf((WebView) reading.findViewById(R.id.webView)).getLastLoadedUrl());
        // Reading blog 101 raises its view count on the backend from 410 to 411.
        waitUntil("the view counted", () -> count("blogs", 101, "view_count") == 411);
        // The list then shows the new count.
        waitUntil("the new count shown", () -> listTexts(list).contains("411"));

        // A like stores one favourite record for blog 102 and raises its like count from 14 to 15.
        tap(inRow(list, "Healthy sleep habits for toddlers", R.id.ivLike));
        waitUntil("the like", () -> recordsOf("favourite", "blog", 102) == 1);
        assertEquals(15, count("blogs", 102, "like_count"));
        waitUntil("the new like count shown", () -> listTexts(list).contains("15"));

        // Grants the storage and camera permissions so sharing goes straight to the "Share via"
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(inRow(list, "Healthy sleep habits for toddlers", R.id.llShare));
        assertNotNull(dialogShowing("Share via"));
        // "More" leaves the dialog for the system chooser, whose wrapped intent carries the shared
        // text.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "More"));
        Intent chooser = shadowOf(blogs).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text contains the short path of blog 102.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("/b/102"));
    }

    @Test
    public void categoryListFollowsTheCategoryAndTrendingListShowsTheChildsTrendingBlogs() throws Exception {
        // A 38-month-old child, so the category list and trending list differ from the 14-month
        // tests.
        Activity blogs = openBlogs(38);
        tap(blogs.findViewById(R.id.ivBlogCategory));
        // Picks the "Toddlers" category from the popup the category icon opens.
        pickFromPopup("Toddlers");
        Activity category = follow(blogs);
        assertTrue(category instanceof BlogListActivity);
        RecyclerView rows = category.findViewById(R.id.rv);
        waitUntil("the category's blogs", () -> rows.getAdapter().getItemCount() == 2);
        List<String> shown = listTexts(rows);
        assertTrue(shown.toString(), shown.contains("Healthy sleep habits for toddlers"));
        assertTrue(shown.contains("Taming toddler tantrums"));
        assertTrue(visibleTexts(category).contains("Toddlers"));

        tap(category.findViewById(R.id.btnFollow));
        // Following stores one follow record against category 3, and the button text then changes
        // to "Following".
        waitUntil("the follow", () -> recordsOf("follow", "blog_category", 3) == 1);
        waitUntil("the button says so", () -> visibleTexts(category).contains("Following"));

        RecyclerView list = blogs.findViewById(R.id.rvBlogHome);
        tap(listView(list, "See all"));
        Activity trending = follow(blogs);
        assertTrue(trending instanceof TrendingBlogDetailsListActivity);
        RecyclerView trendingRows = trending.findViewById(R.id.rv);
        waitUntil("the trending blogs", () -> trendingRows.getAdapter().getItemCount() > 0);
        assertTrue(visibleTexts(trending).contains("Trending blogs"));
        // For the 38-month child, exactly one blog is trending, and it is the toddler sleep blog.
        assertEquals("[Healthy sleep habits for toddlers]", listTexts(trendingRows).subList(0, 1).toString());
        assertEquals(1, trendingRows.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsTwoBlogsForAWordNoneForAnotherAndTheAgeFilterNarrowsThem() throws Exception {
        Activity blogs = openBlogs(14);
        tap(listView(blogs.findViewById(R.id.rvBlogHome), "Search blogs"));
        Activity search = follow(blogs);
        assertTrue(search instanceof BlogSearchActivity);
        RecyclerView results = search.findViewById(R.id.rv);
        EditText field = search.findViewById(R.id.et);

        // Each setText starts a new search; waiting on the result count shows that this search's
        // answer has arrived.
        field.setText("sleep");
        waitUntil("two results", () -> results.getAdapter().getItemCount() == 2);
        assertTrue(listTexts(results).containsAll(List.of("Sleep training for babies", "Healthy sleep habits for toddlers")));

        field.setText("zebra");
        // A word with no match shows "No results found" and leaves the adapter empty.
        waitUntil("no results", () -> visibleTexts(search).contains("No results found"));
        assertEquals(0, results.getAdapter().getItemCount());

        field.setText("sleep");
        waitUntil("two results again", () -> results.getAdapter().getItemCount() == 2);
        tap(viewWithText(search, "Filter"));
        Activity filter = follow(search);
        assertTrue(filter instanceof BlogFilterActivity);
        tap(viewWithText(filter, "Age"));
        // Only the "4 - 6 years" age option is chosen before applying.
        viewWithText(filter, "4 - 6 years").performClick();
        tap(viewWithText(filter, "Apply"));
        assertTrue(filter.isFinishing());
        // Delivers the filter's result to the search screen by hand, using the filter's launch
        // intent as the request.
        shadowOf(search).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The age filter narrows the two "sleep" results to the toddler blog.
        waitUntil("one result", () -> results.getAdapter().getItemCount() == 1);
        assertEquals("Healthy sleep habits for toddlers", listTexts(results).get(0));
        // At least 4 search posts: "sleep", "zebra", "sleep" again and the filtered search.
        assertTrue(backend.log.stream().filter(l -> l.equals("POST /blogByChild")).count() >= 4);
    }

    @Test
    public void aSearchOpenedAgainFiltersWithoutTheLastSearchsWord() throws Exception {
        Activity blogs = openBlogs(14);
        tap(listView(blogs.findViewById(R.id.rvBlogHome), "Search blogs"));
        Activity first = follow(blogs);
        ((EditText) first.findViewById(R.id.et)).setText("sleep");
        waitUntil("two results", () -> ((RecyclerView) first.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        // The first search screen is closed before a second one is opened from the same list.
        first.finish();

        tap(listView(blogs.findViewById(R.id.rvBlogHome), "Search blogs"));
        Activity search = follow(blogs);
        tap(viewWithText(search, "Filter"));
        Activity filter = follow(search);
        tap(viewWithText(filter, "Age"));
        viewWithText(filter, "4 - 6 years").performClick();
        tap(viewWithText(filter, "Apply"));
        returnTo(search, filter);
        // Four results means the age filter ran without the earlier "sleep" word; with the word
        // kept, the filtered search in the previous test gave one.
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void favouriteBlogsListTheLikedBlogAndItsHeartRemovesIt() throws Exception {
        Activity blogs = openBlogs(14);
        RecyclerView list = blogs.findViewById(R.id.rvBlogHome);
        tap(inRow(list, "Healthy sleep habits for toddlers", R.id.ivLike));
        // The blog must be liked first so the favourites screen has a row to show.
        waitUntil("the like", () -> recordsOf("favourite", "blog", 102) == 1);

        tap(blogs.findViewById(R.id.ivBlogFav));
        Activity favourites = follow(blogs);
        assertTrue(favourites instanceof FavoritesBlogSeeAllActivity);
        RecyclerView rows = favourites.findViewById(R.id.rv);
        waitUntil("the favourite blogs", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(listTexts(rows).contains("Healthy sleep habits for toddlers"));

        // The heart on the favourites row sends the unfavourite request for blog 102.
        tap(inRow(rows, "Healthy sleep habits for toddlers", R.id.favoritesImg));
        waitUntil("the unfavourite", () -> backend.log.contains("GET /unfavourite/102/blog"));
        waitUntil("the list emptied", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, recordsOf("favourite", "blog", 102));
        // Unfavouriting removes the favourite record and brings the like count back from 15 to 14.
        assertEquals(14, count("blogs", 102, "like_count"));
    }

    @Test
    public void aGuestIsAskedToSignUpToLikeAndItsReadingIsNotCounted() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        tap(feedView(home, "Blogs"));
        Activity blogs = follow(home);
        RecyclerView list = blogs.findViewById(R.id.rvBlogHome);
        waitUntil("the blogs", () -> list.getAdapter().getItemCount() > 1);
        assertTrue(listTexts(list).contains("Homework routines that stick"));

        tap(inRow(list, "Homework routines that stick", R.id.ivLike));
        // A guest's like opens the invalid-profile dialog instead of sending a like.
        assertNotNull(dialogShowing("You don't have a valid User profile to see this functionality!"));
        tap(inRow(list, "Homework routines that stick", R.id.riv));
        assertTrue(follow(blogs) instanceof BlogWebViewActivity);
        // later(1) gives any view-count request time to run before checking that none was sent and
        // that blog 106 stays at 190.
        later(1);
        assertFalse(backend.log.contains("POST /userForums"));
        assertEquals(190, count("blogs", 106, "view_count"));
    }

    @Test
    public void aPushOpensTheBlogByIdAndAMissingBlogLoadsNothing() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        // A push intent names the blog only by id 103, so the screen fetches its details and then
        // loads the blog's address.
        Intent push = new Intent(app, BlogWebViewActivity.class).putExtra("from", "push").putExtra("id", "103");
        BlogWebViewActivity reading = launch(BlogWebViewActivity.class, push);
        WebView web = reading.findViewById(R.id.webView);
        waitUntil("the blog", () -> "https://blogs.example/eating-well-in-pregnancy".equals(shadowOf(web).getLastLoadedUrl()));

        BlogWebViewActivity missing = launch(BlogWebViewActivity.class,
                new Intent(app, BlogWebViewActivity.class).putExtra("from", "push").putExtra("id", "999"));
        // For an unknown id the detail request is still made, but after the answer no address is
        // ever loaded.
        waitUntil("the answer", () -> backend.log.contains("GET /blog/detail/999"));
        later(1);
        assertNull(shadowOf((WebView) missing.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backOnAPushedBlogThatHasNotLoadedClosesTheScreen() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        BlogWebViewActivity missing = launch(BlogWebViewActivity.class,
                new Intent(app, BlogWebViewActivity.class).putExtra("from", "push").putExtra("id", "999"));
        // Back on a pushed blog that has not loaded finishes the screen.
        missing.onBackPressed();
        assertTrue(missing.isFinishing());
    }

    @Test
    public void aChildTheServerNoLongerHoldsForTheParentIsDroppedFromTheDevice() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        NewHomeUiActivity home = openHome();
        String asha = firstChildId();
        synchronized (backend.state) {
            // Clears the backend's children under its lock, so the server no longer holds the
            // child stored on the device.
            backend.state.children.clear();
        }
        tap(feedView(home, "Blogs"));
        follow(home);
        waitUntil("the toast", () -> "Child not found. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // After the "Child not found" toast, the device's local child table no longer has a row
        // for that child's id.
        assertTrue(new Select().from(TableChildModel.class).where("ChildId = ?", asha).execute().isEmpty());
    }
}
