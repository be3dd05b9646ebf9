package com.teltero.pinknblue.tabresource.ecommerce;

import com.google.gson.JsonObject;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the shop's tests: a parent of a one-year-old signed in, the home feed's offer
 * "Diapers and wipes" opened, and helpers for the product screens.
 */
public abstract class ShopTest extends HomeTest {

    /** A parent of Asha (14 months), signed in. */
    protected void signInParent() {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
    }

    /** Signs in the parent (unless a test did) and opens the home feed's offer "Diapers and wipes". */
    protected ProductListActivity openOffer() throws Exception {
        // A test may sign in and seed the server before opening the offer. That session is kept.
        if (parent == null) {
            signInParent();
        }
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "Diapers and wipes"));
        ProductListActivity list = (ProductListActivity) follow(home);
        RecyclerView products = list.findViewById(R.id.rvProdList);
        waitUntil("the products", () -> products.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The signed-in parent puts a product in the cart or the wish list on another device (the app's
     * own add-to-cart button is hidden): the request goes to the server as the app would send it.
     */
    protected void addOnOtherDevice(String productId, String type, int quantity) throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("product_id", productId);
        item.addProperty("type", type);
        item.addProperty("quantity", quantity);
        JsonObject reply = send(parent, "POST", "ecom/item/add", item);
        // Fails at once if the server refuses, rather than leaving a later check to fail against
        // an empty cart or wish list.
        if (!reply.get("success").getAsBoolean()) {
            throw new AssertionError(reply.toString());
        }
    }

    /** The product names a list shows, in order (the texts of its rows that are not prices). */
    protected static List<String> products(Activity list) {
        // Price texts start with "₹" and are dropped. distinct keeps each name once, in first-seen
        // order.
        return listTexts(list.findViewById(R.id.rvProdList)).stream().filter(t -> !t.startsWith("₹"))
                .distinct().collect(Collectors.toList());
    }

    /** Launches the screen {@code from} started for a result, with the intent it was started with. */
    protected static Activity followForResult(Activity from) throws ClassNotFoundException {
        // The screen was started for a result, so it is taken from that queue.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        // the start is also in the list of plain starts
        shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }
}
