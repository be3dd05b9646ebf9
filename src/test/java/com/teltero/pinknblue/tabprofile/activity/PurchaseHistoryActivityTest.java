/*
 * Checks the purchase history reached from the home drawer. Orders recorded on the backend through
 * ShopRoutes show up as rows with date, status and total. An order's details screen lists its
 * product, price and code. "Buy again" opens BlogWebViewActivity on the partner's product page,
 * asking first when the item is out of stock. Each test signs in and records its orders before
 * openHistory, because the history screen fetches them when it opens.
 */
package com.teltero.pinknblue.tabprofile.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import backend.ShopRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase history, from the drawer, and an order's details with "Buy again". */
public class PurchaseHistoryActivityTest extends HomeTest {

    /** The drawer's "Purchase history", the orders the partner reported on screen. */
    private PurchaseHistoryActivity openHistory() throws Exception {
        NewHomeUiActivity home = openHome();
        tap(home.findViewById(R.id.menuIconImgVw));
        tap(home.findViewById(R.id.purchaseHistoryLinLay));
        PurchaseHistoryActivity history = (PurchaseHistoryActivity) follow(home);
        RecyclerView orders = history.findViewById(R.id.purchaseOrderListRv);
        // Checks the adapter for null first, since RecyclerView.getAdapter returns null until an
        // adapter is set.
        waitUntil("the orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        return history;
    }

    /** "View details" of the order row showing the text. */
    private static PurchaseHistoryDetailsActivity details(PurchaseHistoryActivity history, String text) throws Exception {
        // listView returns the view showing the text, which may sit deep inside a row.
        View row = listView(history.findViewById(R.id.purchaseOrderListRv), text);
        // Climbs parents until reaching the RecyclerView's direct child, the whole row, so
        // viewDetailsBtn is searched only within that order's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.viewDetailsBtn));
        return (PurchaseHistoryDetailsActivity) follow(history);
    }

    @Test
    public void theHistoryListsTheOrdersAndAnOrderIsBoughtAgainOnThePartnersPage() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        // Records two orders for the signed-in parent, one with quantity 1 (shipped) and one with
        // quantity 2 (delivered).
        ShopRoutes.recordOrder(backend, parent, "BKAN01", 1, "Shipped");
        ShopRoutes.recordOrder(backend, parent, "DPRM40", 2, "Delivered");
        PurchaseHistoryActivity history = openHistory();
        List<String> shown = listTexts(history.findViewById(R.id.purchaseOrderListRv));
        for (String text : new String[]{"Today", "Delivered", "Rs. 998 / 2 items", "Shipped", "Rs. 250 / 1 items"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The list's texts start with "Today" at index 0, so "Delivered" at index 1 shows that the
        // order recorded last is the first row.
        assertEquals("the newest order first", 1, shown.indexOf("Delivered"));

        PurchaseHistoryDetailsActivity order = details(history, "Rs. 998 / 2 items");
        waitUntil("the order", () -> visibleTexts(order).contains("Soft dry diapers, size M (40)"));
        shown = visibleTexts(order);
        for (String text : new String[]{"Purchased Today", "Flipkart", "Price: Rs. 998", "Code: DPRM40", "Total amount: Rs. 998"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        tap(viewWithText(order, "Buy again"));
        // Polls because the partner page is started only after the tap has been handled; peek
        // leaves the intent in place for the get below.
        waitUntil("the partner's page", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent page = shadowOf(order).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected address is built per test because it carries the signed-in parent's id
        // along with the product code.
        assertEquals("https://shop.app.example/fk/soft-dry-diapers-m?pid=DPRM40&affid=pnb&affExtParam1=" + parent.id + "&affExtParam2=1",
                page.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL));
    }

    @Test
    public void buyingAgainWhatIsSoldOutAsksFirst() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        ShopRoutes.recordOrder(backend, parent, "WPFF3P", 1, "Delivered");
        PurchaseHistoryActivity history = openHistory();
        PurchaseHistoryDetailsActivity order = details(history, "Rs. 299 / 1 items");
        tap(viewWithText(order, "Buy again"));
        // For the sold-out product, "Buy again" asks this question first instead of opening the
        // page directly.
        waitUntil("the question", () -> dialogShowing("Product is out of stock, still wanted to check out?") != null);
        // Answering "Yes" opens the partner's page anyway.
        tap(findText(dialogShowing("Product is out of stock, still wanted to check out?").getWindow().getDecorView(), "Yes"));
        Intent page = shadowOf(order).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
