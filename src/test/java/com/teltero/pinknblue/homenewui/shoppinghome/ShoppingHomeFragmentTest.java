/*
 * Tests the Shop tab. Each test opens home, switches to the shop tab and waits for its sections to
 * load. The tests check the shopping request path, the sections shown for a one-year-old and for
 * an expecting parent, and the web-view links that carry the parent's id. They also cover the
 * search screen's three-letter threshold and the dialog a guest gets before opening a store.
 */
package com.teltero.pinknblue.homenewui.shoppinghome;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.shoppinghome.search.ShoppingSearchActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import backend.KidCoinRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Shop tab: the partner stores' sections for the current child, each opening the store in the web view. */
public class ShoppingHomeFragmentTest extends HomeTest {

    /** Home, then the Shop tab, its sections on screen. */
    private NewHomeUiActivity openShop() throws Exception {
        // More than three adapter items means the sections have arrived, not just a header; the
        // null check covers the list not yet being in the layout.
        NewHomeUiActivity home = openHome();
        tap(home.findViewById(R.id.ecomImageVw));
        RecyclerView list = home.findViewById(R.id.rvShopping);
        waitUntil("the shop", () -> list != null && list.getAdapter().getItemCount() > 3);
        return home;
    }

    /** The address the web view was opened with. */
    private static String webPage(NewHomeUiActivity home) {
        // Robolectric's getNextStartedActivity removes the intent from its queue, so each call
        // sees the next intent in order, here the one from the latest tap.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL);
    }

    @Test
    public void theShopTabShowsTheStoresForTheChildAndOpensThemInTheWebView() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        // Seeds a coin balance on the backend, which later shows on the home screen as 120.
        KidCoinRoutes.earn(backend, parent, 120, "Sign up bonus");
        String asha = backend.state.childrenOf(parent).get(0).getAsJsonObject().get("child_id").getAsString();
        NewHomeUiActivity home = openShop();
        // The shop request carries the child id, the gender code and the age in whole years (14
        // months gives 1), with no trailing slash.
        assertTrue(backend.log.contains("GET /shopping/" + asha + "/gender/5/age/1"));
        RecyclerView list = home.findViewById(R.id.rvShopping);
        List<String> shown = listTexts(list);
        for (String text : new String[]{"Our partners", "Featured brands", "20", "Shop by category", "Baby care", "Toys",
                "Recommended for you", "Soft dry diapers", "Shop with our partners and earn Kid Coins"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // for a one-year-old: no school bags, nothing for mothers-to-be
        assertFalse(shown.contains("School bags"));
        assertFalse(shown.contains("Cotton maternity top"));
        assertTrue(visibleTexts(home).contains("120"));

        tap(listView(list, "Baby care"));
        // Each store link is opened in the web view, with the signed-in parent's id appended as
        // the last query parameter.
        assertEquals("https://shop.app.example/little-steps/baby-care?ref=pnb&affExtParam1=" + parent.id, webPage(home));
        tap(listView(list, "Soft dry diapers"));
        assertEquals("https://shop.app.example/little-steps/soft-dry-diapers?ref=pnb&affExtParam1=" + parent.id, webPage(home));
        // The partner logo is not inside the title's view, so it is looked up from the root view.
        tap(listView(list, "Our partners").getRootView().findViewById(R.id.ivPartner));
        assertEquals("https://shop.app.example/little-steps?ref=pnb&affExtParam1=" + parent.id, webPage(home));
    }

    @Test
    public void aTapOnACategoryWhileItsListIsBeingRefreshedIsIgnored() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        NewHomeUiActivity home = openShop();
        // A tap that lands while the category list is being replaced must start nothing.
        tapWhileItsListChanges(listView(home.findViewById(R.id.rvShopping), "Baby care"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void searchingThePartnerStoresOpensTheStoresSearch() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        NewHomeUiActivity home = openShop();
        tap(home.findViewById(R.id.ivSearchShopping));
        ShoppingSearchActivity search = (ShoppingSearchActivity) follow(home);
        EditText words = search.findViewById(R.id.et);
        // fewer than three letters are not searched
        words.setText("di");
        // The two-letter text gets time to settle, and no search request may appear in the log.
        later(1);
        assertFalse(backend.log.stream().anyMatch(l -> l.contains("searchshopping")));
        // Seven letters pass the threshold and send a GET with the words in the path; each partner
        // store then gets its own search row.
        words.setText("diapers");
        waitUntil("the stores", () -> visibleTexts(search).contains("Search in Little Steps Store"));
        assertTrue(backend.log.contains("GET /shopping/searchshopping/diapers"));
        assertTrue(visibleTexts(search).contains("Search in Tiny Threads"));
        tap(viewWithText(search, "Search in Little Steps Store"));
        Intent next = shadowOf(search).getNextStartedActivity();
        // The store's search link puts the typed words in q, ahead of the parent's id.
        assertEquals("https://shop.app.example/little-steps/search?ref=pnb&q=diapers&affExtParam1=" + parent.id,
                next.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL));
    }

    @Test
    public void aMotherToBeSeesTheStoresForMothersToBe() throws Exception {
        // The child is due in four months, and marking the backend record is_expecting turns the
        // shop to the expecting-parent sections.
        signIn("Baby", LocalDate.now().plusMonths(4).toString(), "6");
        backend.state.childrenOf(parent).get(0).getAsJsonObject().addProperty("is_expecting", 1);
        NewHomeUiActivity home = openShop();
        RecyclerView list = home.findViewById(R.id.rvShopping);
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("Maternity"));
        assertFalse(shown.contains("Baby care"));
        // An unborn child's age goes into the request path as a negative number.
        assertTrue(backend.log.stream().anyMatch(l -> l.matches("GET /shopping/\\d+/gender/6/age/-\\d+")));
    }

    @Test
    public void aGuestIsAskedToRegisterBeforeOpeningAStore() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        tap(home.findViewById(R.id.ecomImageVw));
        RecyclerView list = home.findViewById(R.id.rvShopping);
        waitUntil("the shop", () -> list != null && list.getAdapter().getItemCount() > 3);
        // For a guest, tapping a category shows the registration dialog about coins instead of
        // opening the store.
        tap(listView(list, "Shop by category").getRootView().findViewById(R.id.tvCategoryName));
        assertNotNull(dialogShowing("Only registered users can avail the benefits of kidcoins."));
        assertNull(shadowOf(home).getNextStartedActivity());
        // Choosing not to claim coins still opens the web view; only the presence of the affiliate
        // parameter is checked, not its value.
        tap(findText(dialogShowing("Don't want to claim Kidcoins").getWindow().getDecorView(), "Don't want to claim Kidcoins"));
        assertTrue(webPage(home).contains("&affExtParam1="));
    }
}
