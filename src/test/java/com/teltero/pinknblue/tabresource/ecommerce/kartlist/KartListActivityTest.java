/*
 * Robolectric tests cover the shopping cart screen, opened from the product list's cart button.
 * Items are put in the backend's cart as if on another device. The tests then change quantities,
 * buy through the partner's web page, move a sold-out item to the wish list and remove items,
 * checking the backend's item records after each tap. Helpers find a backend item by type and
 * product id. They find a cart row by climbing from a matching text view up to the recycler's
 * direct child.
 */
package com.teltero.pinknblue.tabresource.ecommerce.kartlist;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.ShopTest;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, from the product list's cart button. */
public class KartListActivityTest extends ShopTest {

    /**
     * Scans the backend's item records under its lock for the first one with the given type
     * ("cart" or "wishlist") and product id, and returns null when none matches, which the tests
     * use to see an item gone; the record itself is returned, so later reads see the server's
     * later changes.
     */
    private JsonObject item(String type, String productId) {
        synchronized (backend.state) {
            for (JsonObject item : backend.state.records("ecom_item")) {
                if (type.equals(item.get("type").getAsString()) && productId.equals(item.get("product_id").getAsString())) {
                    return item;
                }
            }
        }
        return null;
    }

    private KartListActivity openCart() throws Exception {
        ProductListActivity list = openOffer();
        tap(list.findViewById(R.id.imgBtnCart));
        KartListActivity cart = (KartListActivity) follow(list);
        // The cart's first page is fetched on opening, and waiting for that GET keeps the tests
        // from reading rows before they arrive.
        waitUntil("the cart", () -> backend.log.contains("GET /ecom/item/cart/list/page/0"));
        later(1);
        return cart;
    }

    /** The cart row showing the product's name. */
    private static View row(KartListActivity cart, String name) {
        // The found view sits inside a row, so the loop climbs until its parent is the
        // RecyclerView, which makes it the row's item view.
        View view = listView(cart.findViewById(R.id.kartlist), name);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theCartChangesQuantitiesBuysOnThePartnersPageAndRemovesItems() throws Exception {
        signInParent();
        addOnOtherDevice("DPRM40", "cart", 1);
        addOnOtherDevice("WPFF3P", "cart", 2);
        KartListActivity cart = openCart();
        RecyclerView items = cart.findViewById(R.id.kartlist);
        waitUntil("the items", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        List<String> shown = listTexts(items);
        // Prices are row totals: two packs of wipes at 299 each show as Rs.598.
        for (String text : new String[]{"Soft dry diapers, size M (40)", "Rs.499", "1", "Fragrance-free wipes (3 packs)", "Rs.598", "2"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertTrue(visibleTexts(cart).contains("Your Cart"));

        tap(row(cart, "Soft dry diapers").findViewById(R.id.kartitemplus));
        // The server quantity goes from 1 to 2, so the row price goes from 499 to 998.
        waitUntil("two in the cart", () -> "2".equals(item("cart", "DPRM40").get("quantity").getAsString()));
        // the row shows the new price at once ("Rs. 998"), and again when the cart is read back ("Rs.998")
        waitUntil("the new price", () -> listTexts(items).stream().anyMatch(t -> t.replace(" ", "").equals("Rs.998")));
        // Buying opens the partner's page in the app's web view activity, and the link carries the
        // parent's id and the row's quantity of 2 as its extra parameters.
        tap(row(cart, "Soft dry diapers").findViewById(R.id.kartitembuy));
        waitUntil("the partner's page", () -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent page = shadowOf(cart).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.app.example/fk/soft-dry-diapers-m?pid=DPRM40&affid=pnb&affExtParam1=" + parent.id + "&affExtParam2=2",
                page.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL));

        // sold out: kept in the wish list instead
        tap(row(cart, "Fragrance-free wipes").findViewById(R.id.kartitembuy));
        // The wipes come back sold out, and the dialog offers either to continue with them or to
        // add them to the wish list.
        waitUntil("the partner's answer", () -> dialogShowing("Sorry! The below item has been sold out") != null);
        Dialog soldOut = dialogShowing("Sorry! The below item has been sold out");
        assertNotNull(findText(soldOut.getWindow().getDecorView(), "Continue checkout this item"));
        tap(findText(soldOut.getWindow().getDecorView(), "Add to wish list"));
        // Adding to the wish list creates a wishlist record for the same product.
        waitUntil("the wish list", () -> item("wishlist", "WPFF3P") != null);

        tap(row(cart, "Soft dry diapers").findViewById(R.id.kartitemremove));
        // Removal needs the confirm button in a second dialog.
        tap(dialogShowing("Remove this item from your cart?").findViewById(R.id.removeconfirm));
        waitUntil("the item removed", () -> item("cart", "DPRM40") == null);
        waitUntil("the cart reloaded", () -> !listTexts(cart.findViewById(R.id.kartlist)).contains("Soft dry diapers, size M (40)"));
        // Only the removed product leaves, and the wipes stay in the cart.
        assertTrue(listTexts(cart.findViewById(R.id.kartlist)).contains("Fragrance-free wipes (3 packs)"));
    }

    @Test
    public void anEmptyCartSaysSoAndOneIsTheLeastOfAnItem() throws Exception {
        signInParent();
        KartListActivity empty = openCart();
        // An empty cart shows its own message instead of rows.
        waitUntil("the empty cart", () -> visibleTexts(empty).contains("Your cart is empty"));

        addOnOtherDevice("WPAL72", "cart", 1);
        // A new cart screen is launched so the item added on the other device is read on opening.
        KartListActivity cart = launch(KartListActivity.class, new Intent(app, KartListActivity.class));
        waitUntil("the item", () -> visibleTexts(cart).contains("Aloe baby wipes (72)"));
        // Add requests are counted before the tap, so any update sent by the minus button would
        // show up as a change.
        long updates = backend.log.stream().filter("POST /ecom/item/add"::equals).count();
        tap(row(cart, "Aloe baby wipes").findViewById(R.id.kartitemminus));
        assertEquals("1", ((android.widget.TextView) row(cart, "Aloe baby wipes").findViewById(R.id.kartitemqty)).getText().toString());
        // At quantity one the minus button changes neither the shown count nor the server, since
        // no add request was sent.
        assertEquals(updates, backend.log.stream().filter("POST /ecom/item/add"::equals).count());
    }

    @Test
    public void aChangedQuantityStaysWhenTheRowIsShownAgain() throws Exception {
        signInParent();
        // Seven items give the list enough rows to scroll, so the first row is left behind and
        // drawn again.
        for (String id : new String[]{"DPRM40", "DPRS40", "WPAL72", "WPFF3P", "BKAN01", "MTTR01", "MTTB01"}) {
            addOnOtherDevice(id, "cart", 1);
        }
        KartListActivity cart = openCart();
        tap(row(cart, "Soft dry diapers, size M (40)").findViewById(R.id.kartitemplus));
        waitUntil("two in the cart", () -> "2".equals(item("cart", "DPRM40").get("quantity").getAsString()));

        // down to the last item and back up: the first row is drawn again
        row(cart, "Cotton maternity top, blue");
        View first = row(cart, "Soft dry diapers, size M (40)");
        // The redrawn row shows 2, the changed quantity, not the 1 the cart was loaded with.
        assertEquals("2", ((android.widget.TextView) first.findViewById(R.id.kartitemqty)).getText().toString());
        tap(first.findViewById(R.id.kartitemplus));
        // A further tap raises the server quantity to 3, so the row kept counting from the changed
        // value.
        waitUntil("three in the cart", () -> "3".equals(item("cart", "DPRM40").get("quantity").getAsString()));
    }
}
