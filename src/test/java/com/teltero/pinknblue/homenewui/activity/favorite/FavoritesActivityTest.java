/*
 * Exercises the favourites screen against the test server. Each test first marks items through the
 * same endpoints the app's other screens call, using the signed-in parent's token, then opens the
 * drawer's Favourites and checks the sections of each kind and their counts. A kind's "see all"
 * screen is reached through the last item of that section's horizontal list. An unfavourite there
 * is checked both on screen and in the server's records, which are read as deep copies under the
 * server's lock. Further tests cover the moment viewer's result, a guest, a session the server has
 * dropped, and the splash copying the server's favourites into the device table.
 */
package com.teltero.pinknblue.homenewui.activity.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.database.tables.FavouriteTable;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteHospitalSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteSchoolSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteVideoSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesBlogSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesProductSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesForumSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesMomentSeeAllActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem.ProductDetailsActivity;
import com.teltero.pinknblue.tabresource.PlacesTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites from the drawer, each kind's "see all", and unfavouriting. */
public class FavoritesActivityTest extends PlacesTest {

    /** Marks something the way its own part does: a request with the user's token to that part's endpoint. */
    private void mark(String path, String json) throws Exception {
        // The path is appended to backend.url() as given, so callers pass it without a leading
        // slash; the token header ties the mark to the signed-in parent whose favourites are
        // loaded later.
        Request request = new Request.Builder().url(backend.url() + path).header("Authorization", parent.token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The message argument reads the body first, so a refused mark fails with the server's
            // own reply; try-with-resources closes the response either way.
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    /** A copy of the server's records of a kind, taken under its lock (as deep copies: the server may change them). */
    private List<JsonObject> records(String kind) {
        synchronized (backend.state) {
            List<JsonObject> copy = new ArrayList<>();
            // deepCopy detaches each record, so assertions read a snapshot even if a later request
            // edits the server's objects after the lock is released.
            for (JsonObject o : backend.state.records(kind)) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** The drawer's "Favourites" (it ignores taps in the first seconds after home opened). */
    private FavoritesActivity openFavourites(NewHomeUiActivity home) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // Without the clock moved forward the tap is dropped and follow(home) finds no started
        // activity.
        tap(home.findViewById(R.id.favoritesLinLay));
        return (FavoritesActivity) follow(home);
    }

    /** Taps "See all" under the section with that title. */
    private Activity seeAll(FavoritesActivity favourites, String section) throws Exception {
        RecyclerView sections = favourites.findViewById(R.id.favoritesRv);
        // Only rows currently attached to the RecyclerView are searched, so a section scrolled off
        // screen is reported as missing, with the screen's texts in the message.
        for (int i = 0; i < sections.getChildCount(); i++) {
            View row = sections.getChildAt(i);
            if (section.contentEquals(((android.widget.TextView) row.findViewById(R.id.favTitleTxt)).getText())) {
                RecyclerView items = row.findViewById(R.id.rvCommonHome);
                // The see-all tile is the list's last position; findViewByPosition returns null
                // for a position that is not laid out, so the list is scrolled there and given a
                // wait before the lookup.
                items.scrollToPosition(items.getAdapter().getItemCount() - 1);
                waitUntil("the section's end", () -> true);
                tap(items.getLayoutManager().findViewByPosition(items.getAdapter().getItemCount() - 1).findViewById(R.id.llSeeAll));
                return follow(favourites);
            }
        }
        throw new AssertionError("No section " + section + ": " + visibleTexts(favourites));
    }

    @Test
    public void drawerShowsWhatTheOtherPartsMarkedAndSeeAllUnfavourites() throws Exception {
        NewHomeUiActivity home = signedInHome();
        // Two marks of different resource types give two sections, each with a count of one.
        mark("v1/favourite", "{\"resource_id\":\"91\",\"resource_type\":\"22\"}");
        mark("v1/favourite", "{\"resource_id\":\"95\",\"resource_type\":\"21\"}");
        FavoritesActivity favourites = openFavourites(home);
        waitUntil("the favourites", () -> visibleTexts(favourites).contains("School (1)"));
        List<String> shown = visibleTexts(favourites);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Favourites", "Medical Care (1)",
                "City Children's Hospital", "Green Valley School", "CBSE")));

        FavoriteHospitalSeeAllActivity hospitals = (FavoriteHospitalSeeAllActivity) seeAll(favourites, "Medical Care (1)");
        waitUntil("the favourite hospitals", () -> visibleTexts(hospitals).contains("City Children's Hospital"));
        assertTrue(visibleTexts(hospitals).contains("Favourite Medical care (1)"));
        tap(hospitals.findViewById(R.id.favoritesImg));
        waitUntil("the hospital to leave", () -> visibleTexts(hospitals).contains("No favourites yet"));
        // One of the two records survives the unfavourite, and it is the one marked with type 21,
        // so only the removed kind's record went.
        assertEquals(1, records("favourite").size());
        assertEquals(21, records("favourite").get(0).get("resource_type").getAsInt());

        tap(hospitals.findViewById(R.id.backIconImg));
        returnTo(favourites, hospitals);
        // The group list is requested once on opening and again on return, so a count of two shows
        // the screen reloaded rather than kept its first answer.
        waitUntil("the favourites again", () -> backend.log.stream().filter(l -> l.equals("GET /user/favourite/group")).count() == 2
                && visibleTexts(favourites).contains("School (1)"));
        assertFalse(visibleTexts(favourites).contains("Medical Care (1)"));
        assertFalse(visibleTexts(favourites).contains("City Children's Hospital"));
    }

    @Test
    public void likedForumTopicsAndMomentsAreFavourites() throws Exception {
        NewHomeUiActivity home = signedInHome();
        // The first moment record comes from the server's seed data; its id is kept as a string
        // for the JSON body and later parsed to compare with the intent's int extra.
        String beach = records("moment").get(0).get("id").getAsString();
        mark("v1/moments/likes", "{\"resource_id\":\"" + beach + "\"}");
        mark("userForums", "{\"category_forum_comment_id\":\"32\",\"status\":\"like\",\"type\":\"forum\"}");
        FavoritesActivity favourites = openFavourites(home);
        waitUntil("the favourites", () -> visibleTexts(favourites).contains("Forum (1)"));
        assertTrue(visibleTexts(favourites).containsAll(Arrays.asList("Moments (1)", "Toddler tantrums at the shop")));

        FavoritesForumSeeAllActivity forums = (FavoritesForumSeeAllActivity) seeAll(favourites, "Forum (1)");
        waitUntil("the favourite topics", () -> visibleTexts(forums).contains("Toddler tantrums at the shop"));
        assertTrue(visibleTexts(forums).toString(), visibleTexts(forums).containsAll(Arrays.asList(
                "Favourite forum posts (1)", "Babies & toddlers")));
        tap(forums.findViewById(R.id.backIconImg));
        returnTo(favourites, forums);

        // ten moments or fewer have no "see all": a tap on the moment opens it
        RecyclerView sections = favourites.findViewById(R.id.favoritesRv);
        // This relies on the moments section being the first row of the outer list and its first
        // child being the liked moment.
        RecyclerView moments = sections.getChildAt(0).findViewById(R.id.rvCommonHome);
        tap(moments.getChildAt(0));
        Intent open = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MomentViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Integer.parseInt(beach), open.getIntExtra("moment_id", -1));
    }

    @Test
    public void aFavouriteForumTopicOpensWithItsViewAndLikeCounts() throws Exception {
        NewHomeUiActivity home = signedInHome();
        mark("userForums", "{\"category_forum_comment_id\":\"32\",\"status\":\"view\",\"type\":\"forum\"}");
        mark("userForums", "{\"category_forum_comment_id\":\"32\",\"status\":\"like\",\"type\":\"forum\"}");
        FavoritesActivity favourites = openFavourites(home);
        waitUntil("the favourites", () -> visibleTexts(favourites).contains("Forum (1)"));

        // the topic has 3 views, 2 likes and 1 comment
        tap(viewWithText(favourites, "Toddler tantrums at the shop"));
        Intent open = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ForumConversationActivity.class.getName(), open.getComponent().getClassName());
        // Using -1 as the default makes a missing extra fail the assertion instead of matching
        // zero.
        assertEquals(3, open.getIntExtra("view_count", -1));
        assertEquals(2, open.getIntExtra("like_count", -1));
    }

    @Test
    public void likedVideosAndBlogsAreFavouritesBesidePlacesAndTheBlogsSeeAllUnfavourites() throws Exception {
        NewHomeUiActivity home = signedInHome();
        // the kinds' marks share the server's favourite records: each part still finds its own
        mark("v1/favourite", "{\"resource_id\":\"91\",\"resource_type\":\"22\"}");
        // Video and blog likes go through the userForums endpoint, with the kind in the type field
        // instead of a resource type.
        mark("userForums", "{\"category_forum_comment_id\":\"22\",\"status\":\"like\",\"type\":\"video\"}");
        mark("userForums", "{\"category_forum_comment_id\":\"63\",\"status\":\"like\",\"type\":\"blog\"}");
        mark("v1/favourite", "{\"resource_id\":\"95\",\"resource_type\":\"21\"}");
        FavoritesActivity favourites = openFavourites(home);
        waitUntil("the favourites", () -> visibleTexts(favourites).contains("Video (1)"));
        assertTrue(visibleTexts(favourites).toString(), visibleTexts(favourites).containsAll(Arrays.asList(
                "Sleep routines that work", "Blog (1)", "Building a homework routine", "School (1)")));

        tap(viewWithText(favourites, "Building a homework routine"));
        // getNextStartedActivity removes the blog's intent from the queue, so each of the
        // following see-all taps is matched by follow to its own intent.
        Intent blog = shadowOf(favourites).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("https://blog.app.example/homework-routine?id=63", blog.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL));
        // The video see-all screen is only checked by class; the blog see-all is opened next from
        // the same favourites screen.
        assertTrue(seeAll(favourites, "Video (1)") instanceof FavoriteVideoSeeAllActivity);

        FavoritesBlogSeeAllActivity blogs = (FavoritesBlogSeeAllActivity) seeAll(favourites, "Blog (1)");
        waitUntil("the favourite blogs", () -> visibleTexts(blogs).contains("Favourite Blogs (1)"));
        assertTrue(visibleTexts(blogs).contains("Building a homework routine"));
        tap(blogs.findViewById(R.id.favoritesImg));
        waitUntil("the blog to leave", () -> visibleTexts(blogs).contains("No favourites yet"));
        List<JsonObject> left = records("favourite");
        // Four marks were made; after the blog's removal three remain and none carries the blog
        // type, so the unfavourite removed only that record.
        assertEquals(3, left.size());
        assertFalse(left.stream().anyMatch(f -> f.has("type") && f.get("type").getAsString().equals("blog")));
    }

    @Test
    public void wishListedProductsAreFavouritesAndTheirSeeAllRemovesOne() throws Exception {
        NewHomeUiActivity home = signedInHome();
        mark("ecom/item/add", "{\"type\":\"wishlist\",\"product_id\":\"DPRM40\",\"quantity\":\"1\"}");
        mark("ecom/item/add", "{\"type\":\"wishlist\",\"product_id\":\"BKAN01\",\"quantity\":\"1\"}");
        FavoritesActivity favourites = openFavourites(home);
        // Two wish-list adds show as a single section counting two products.
        waitUntil("the favourites", () -> visibleTexts(favourites).contains("Product (2)"));
        // the latest first
        tap(viewWithText(favourites, "My first animal stories"));
        assertEquals(ProductDetailsActivity.class.getName(),
                shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
        // ProductDetailsActivity.model is read through the class, so it names the product the tap
        // chose even though the details screen was never launched here.
        assertEquals("BKAN01", ProductDetailsActivity.model.id);

        // two products have no "see all" row: the screen it opens, with the intent the favourites build
        FavoritesProductSeeAllActivity products = launch(FavoritesProductSeeAllActivity.class,
                new Intent(favourites, FavoritesProductSeeAllActivity.class).putExtra("title", "Ecom Items")
                        .putExtra(FavoritesProductSeeAllActivity.IS_FROM, "see_all"));
        waitUntil("the favourite products", () -> visibleTexts(products).contains("Favourite Products (2)"));
        RecyclerView rows = products.findViewById(R.id.rv);
        // The text's parent is the product's row, which holds that product's own favourite button.
        View diapers = ((View) viewWithText(products, "Soft dry diapers, size M (40)").getParent());
        // the list also asks for its next page once laid out; its answer, if later than the
        // removal's, would cancel the removal's (the screen's one "latest call")
        waitUntil("the next page", () -> backend.log.contains("GET /ecom/item/wishlist/list/page/1"));
        tap(diapers.findViewById(R.id.favoritesImg));
        waitUntil("the product to leave", () -> rows.getAdapter().getItemCount() == 1
                && visibleTexts(products).contains("Favourite Products (1)"));
        // Only the diapers' wish-list record is gone from the server; the book added last is the
        // one left.
        List<JsonObject> items = records("ecom_item");
        assertEquals(1, items.size());
        assertEquals("BKAN01", items.get(0).get("product_id").getAsString());
    }

    @Test
    public void moreThanTenLikedMomentsHaveSeeAllWhereAnUnlikeRemovesOne() throws Exception {
        NewHomeUiActivity home = signedInHome();
        String child = backend.state.childrenOf(parent).get(0).getAsJsonObject().get("child_id").getAsString();
        for (int i = 1; i <= 11; i++) {
            // Eleven public moments, Day 1 to Day 11, are created for the parent's first child,
            // each with one image whose list is a JSON string nested inside the body.
            mark("v1/moments/create", "{\"child_id\":\"" + child + "\",\"title\":\"Day " + i
                    + "\",\"is_public\":\"1\",\"moment_image\":\"[{\\\"path\\\":\\\"day" + i + ".jpg\\\"}]\"}");
        }
        List<JsonObject> all = records("moment");
        for (JsonObject m : all) {
            // Only the created moments are liked, so the seed moment stays out and the section
            // counts exactly 11.
            if (m.get("name").getAsString().startsWith("Day ")) {
                mark("v1/moments/likes", "{\"resource_id\":\"" + m.get("id").getAsString() + "\"}");
            }
        }
        FavoritesActivity favourites = openFavourites(home);
        waitUntil("the favourites", () -> visibleTexts(favourites).contains("Moments (11)"));

        FavoritesMomentSeeAllActivity moments = (FavoritesMomentSeeAllActivity) seeAll(favourites, "Moments (11)");
        // The see-all heading counts 10 although 11 moments are liked, and its first card is the
        // newest, Day 11.
        waitUntil("the favourite moments", () -> visibleTexts(moments).contains("Favourite moments (10)"));
        assertEquals("Day 11", ((TextView) moments.findViewById(R.id.firstTitleTxt)).getText().toString());
        tap(moments.findViewById(R.id.firstLikeImg));
        waitUntil("the moment to leave", () -> visibleTexts(moments).contains("Favourite moments (9)"));
        List<JsonObject> now = records("moment");
        // Created moments are appended, so the server's last record is Day 11, whose liked_by list
        // the unlike emptied.
        JsonObject day11 = now.get(now.size() - 1);
        assertEquals("Day 11", day11.get("name").getAsString());
        assertEquals(0, day11.getAsJsonArray("liked_by").size());
        // the favourites reload a moment (100 ms) after the see-all screen announced the change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The favourites screen is still alive under the see-all one, so its section count drops
        // to 10 without reopening it.
        waitUntil("the favourites reloaded", () -> visibleTexts(favourites).contains("Moments (10)"));
    }

    @Test
    public void aMomentUnlikedAndLikedAgainInTheViewerStaysInTheSeeAll() throws Exception {
        signedInHome();
        mark("v1/moments/likes", "{\"resource_id\":\"" + records("moment").get(0).get("id").getAsString() + "\"}");
        // The see-all screen is launched straight from an Intent on the app, without the
        // favourites screen.
        FavoritesMomentSeeAllActivity moments = launch(FavoritesMomentSeeAllActivity.class,
                new Intent(app, FavoritesMomentSeeAllActivity.class));
        RecyclerView rows = moments.findViewById(R.id.rv);
        // Both the adapter count and an attached child are awaited, since the tap below needs a
        // laid-out row.
        waitUntil("the favourite moment", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        tap(moments.findViewById(R.id.firstImageParentRelLay));
        // peekNextStartedActivity leaves the intent queued for follow, and the kept copy is the
        // request the result is later delivered against.
        Intent opened = shadowOf(moments).peekNextStartedActivity();
        Activity view = follow(moments);
        RecyclerView rv = view.findViewById(R.id.rv);
        waitUntil("the moment", () -> rv.findViewHolderForAdapterPosition(0) != null);
        View likes = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llLikes);
        likes.performClick();
        // records reads the server's first moment, the one liked above, and its liked_by list is
        // checked after each toggle.
        waitUntil("the unlike", () -> records("moment").get(0).getAsJsonArray("liked_by").size() == 0);
        likes.performClick();
        waitUntil("the like again", () -> records("moment").get(0).getAsJsonArray("liked_by").size() == 1);
        // All of the viewer's requests finish before its result intent is handed back, so the
        // result is delivered after both toggles reached the server.
        waitForTheAppsCalls();

        shadowOf(moments).receiveResult(opened, Activity.RESULT_OK, shadowOf(view).getResultIntent());
        waitForTheAppsCalls();
        // One row remains: an unlike followed by a like within the viewer does not drop the moment
        // from the see-all list.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void schoolSeeAllUnfavouritesASchool() throws Exception {
        NewHomeUiActivity home = signedInHome();
        mark("v1/favourite", "{\"resource_id\":\"95\",\"resource_type\":\"21\"}");
        FavoritesActivity favourites = openFavourites(home);
        waitUntil("the favourites", () -> visibleTexts(favourites).contains("School (1)"));

        FavoriteSchoolSeeAllActivity schools = (FavoriteSchoolSeeAllActivity) seeAll(favourites, "School (1)");
        waitUntil("the favourite schools", () -> visibleTexts(schools).contains("Green Valley School"));
        assertTrue(visibleTexts(schools).toString(), visibleTexts(schools).containsAll(Arrays.asList(
                "Favourite Schools (1)", "CBSE", "3 Facilities", "079 2685 6666..")));
        tap(schools.findViewById(R.id.favoritesImg));
        waitUntil("the school to leave", () -> visibleTexts(schools).contains("No favourites yet"));
        // After the only favourite goes, the empty text and a zero count show together, and the
        // server holds no favourite record.
        assertTrue(visibleTexts(schools).contains("Favourite Schools (0)"));
        assertTrue(records("favourite").isEmpty());
    }

    @Test
    public void aGuestGetsTheSignUpDialogInstead() throws Exception {
        NewHomeUiActivity home = guestHome();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        tap(home.findViewById(R.id.favoritesLinLay));
        // A guest's tap starts no activity and sends no favourites request; the sign-up prompt's
        // text is looked for among the home screen's visible texts.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(visibleTexts(home).contains("You don't have a valid User profile to see this functionality!"));
        assertFalse(backend.log.contains("GET /user/favourite/group"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGetsAnErrorAndNoSections() throws Exception {
        NewHomeUiActivity home = signedInHome();
        mark("v1/favourite", "{\"resource_id\":\"91\",\"resource_type\":\"22\"}");
        // Dropping the token from the server's users, under its lock, makes the favourites request
        // fail as it would for an expired session.
        synchronized (backend.state) {
            backend.state.usersByToken.remove(parent.token);
        }
        FavoritesActivity favourites = openFavourites(home);
        waitUntil("the refusal", () -> "Something went wrong, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The failure leaves the section list empty as well as showing the toast.
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.favoritesRv)).getAdapter().getItemCount());
    }

    @Test
    public void theNextLaunchCopiesTheServersFavouritesToTheDevice() throws Exception {
        signedInHome();
        mark("v1/favourite", "{\"resource_id\":\"91\",\"resource_type\":\"22\"}");
        mark("userForums", "{\"category_forum_comment_id\":\"32\",\"status\":\"like\",\"type\":\"forum\"}");
        // Before a fresh launch the device's table does not know the server's favourite, so the
        // local lookup answers false.
        assertFalse(Utils.setFavouriteItemFromLocal("91", "hospital"));

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash is advanced by invoking its video's completion listener directly, after which
        // it starts its next screen for follow.
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        Activity firstTime = follow(splash);
        // The first-time screen starts home only after its own work, so its queue is polled before
        // follow.
        waitUntil("home", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        assertTrue(follow(firstTime) instanceof NewHomeUiActivity);
        // The copy is awaited on the device table, which ends with exactly the two marks made
        // above, after which both local lookups answer true.
        waitUntil("the device's favourites", () -> new Select().from(FavouriteTable.class).execute().size() == 2);
        assertTrue(Utils.setFavouriteItemFromLocal("91", "hospital"));
        assertTrue(Utils.setFavouriteItemFromLocal("32", "forum"));
    }
}
