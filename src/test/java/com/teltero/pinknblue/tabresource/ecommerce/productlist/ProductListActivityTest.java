/*
 * Drives the shop's product list screen for one offer from the home feed against the test backend,
 * and checks its products, sub-category tabs and the product detail hand-off. Every filter change
 * takes the same path: tap "Filter", follow the filter screen started for a result, make the
 * choices, tap "Update", then returnTo carries the result back to the list before the test waits
 * on the reloaded products. The private helpers removeOutOfStock, filterBy and choose bundle those
 * steps so each test keeps that order. Checks read the backend's request log and records as well
 * as the visible texts.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.ecommerce.ShopTest;
import com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.ProductFilterActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The products of an offer from the home feed, by sub-category, sorted and filtered. */
public class ProductListActivityTest extends ShopTest {

    @Test
    public void anOfferListsItsProductsBySubCategorySortedAndFilteredAndOpensOne() throws Exception {
        ProductListActivity list = openOffer();
        // The first child of the signed-in parent is read from the backend records, so the
        // expected sub-category request can be built with that child's id.
        String asha = backend.state.childrenOf(parent).get(0).getAsJsonObject().get("child_id").getAsString();
        assertTrue(visibleTexts(list).contains("Diapers and wipes"));
        // Before any tab is chosen, the list shows every product of the offer, with the diapers
        // ahead of the wipes.
        assertEquals(Arrays.asList("Soft dry diapers, size M (40)", "Soft dry diapers, size S (40)",
                "Aloe baby wipes (72)", "Fragrance-free wipes (3 packs)"), products(list));
        // The tabs arrive through a separate request, so the test waits for them instead of
        // asserting at once.
        waitUntil("the sub-categories", () -> listTexts(list.findViewById(R.id.rvTab)).containsAll(Arrays.asList("Diapers", "Wipes")));
        assertTrue(backend.log.contains("GET /ecom/category/sub/child/" + asha + "/gender/0/age/-1/category/7"));

        tap(listView(list.findViewById(R.id.rvTab), "Wipes"));
        // Waiting for exactly two rows keeps the test from reading the four-product list that was
        // shown before the tap.
        waitUntil("the wipes", () -> products(list).size() == 2);
        assertEquals(Arrays.asList("Aloe baby wipes (72)", "Fragrance-free wipes (3 packs)"), products(list));
        // A wipes price is shown with the rupee sign and a space before the amount.
        assertTrue(visibleTexts(list).contains("₹ 149"));

        tap(viewWithText(list, "Filter"));
        // The filter screen is started for a result, so its choices reach the list only when
        // returnTo hands that result back.
        ProductFilterActivity filter = (ProductFilterActivity) followForResult(list);
        viewWithText(filter, "Price: high to low").performClick();
        tap(viewWithText(filter, "Update"));
        returnTo(list, filter);
        // With "Price: high to low", the 3-pack comes first, and its move to index 0 is the sign
        // that the sorted list has loaded.
        waitUntil("the sorted wipes", () -> products(list).indexOf("Fragrance-free wipes (3 packs)") == 0);
        assertEquals(Arrays.asList("Fragrance-free wipes (3 packs)", "Aloe baby wipes (72)"), products(list));

        removeOutOfStock(list);
        // One wipe remains after out-of-stock products are removed, so the 3-pack is out of stock
        // in the backend data.
        waitUntil("the wipes in stock", () -> products(list).size() == 1);
        assertEquals(Arrays.asList("Aloe baby wipes (72)"), products(list));

        tap(listView(list.findViewById(R.id.rvProdList), "Aloe baby wipes (72)"));
        // The details screen is started for a result, and the test checks only the class the
        // intent targets.
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped product reaches the details screen through ProductDetailsActivity.model, so
        // its id shows which row was opened.
        assertEquals("WPAL72", ProductDetailsActivity.model.id);
    }

    @Test
    public void theStockFilterStaysOnWhenTheTabIsChosenAgain() throws Exception {
        ProductListActivity list = openOffer();
        waitUntil("the sub-categories", () -> listTexts(list.findViewById(R.id.rvTab)).contains("Wipes"));
        tap(listView(list.findViewById(R.id.rvTab), "Wipes"));
        waitUntil("the wipes", () -> products(list).size() == 2);

        removeOutOfStock(list);
        waitUntil("the wipes in stock", () -> products(list).size() == 1);

        tap(listView(list.findViewById(R.id.rvTab), "Wipes"));
        // The list already holds one row, so a waitUntil on its size would pass at once; waiting
        // for the app's calls lets any reload started by the second tap finish before the
        // comparison.
        waitForTheAppsCalls();
        assertEquals(Arrays.asList("Aloe baby wipes (72)"), products(list));
    }

    @Test
    public void aDiscountStaysChosenWhenTheOffersTabIsOpenedAndUsed() throws Exception {
        ProductListActivity list = openOffer();
        ProductFilterActivity filter = filterBy(list);
        tap(viewWithText(filter, "Discount"));
        choose(filter, "Upto 10 %");
        // Moving to the Offers tab must not clear the discount picked on the Discount tab.
        tap(viewWithText(filter, "Offers"));
        choose(filter, "Offer Two");
        tap(viewWithText(filter, "Update"));
        returnTo(list, filter);
        waitUntil("the products up to 10 % off", () -> products(list).size() == 1);
        // Only the 3-pack meets both choices, the discount of up to 10 % and "Offer Two".
        assertEquals(Arrays.asList("Fragrance-free wipes (3 packs)"), products(list));
    }

    @Test
    public void theDiscountChosenFurtherDownTheListIsTheOneApplied() throws Exception {
        ProductListActivity list = openOffer();
        ProductFilterActivity filter = filterBy(list);
        tap(viewWithText(filter, "Discount"));
        choose(filter, "Upto 5 %");
        tap(viewWithText(filter, "Update"));
        returnTo(list, filter);
        // every product of the offer is more than 5 % off
        waitUntil("no product", () -> list.findViewById(R.id.noproduct).getVisibility() == View.VISIBLE);
        // The no-product view coming up goes with an empty product list.
        assertEquals(Arrays.asList(), products(list));
    }

    @Test
    public void aSortAndAPriceChoiceCountAsTwo() throws Exception {
        ProductListActivity list = openOffer();
        tap(viewWithText(list, "Filter"));
        ProductFilterActivity filter = (ProductFilterActivity) followForResult(list);
        viewWithText(filter, "Popularity").performClick();
        viewWithText(filter, "Price: high to low").performClick();
        // Tapping "Popularity" and then "Price: high to low" sets the sort badge to 2.
        assertEquals("2", ((TextView) filter.findViewById(R.id.tvSortByNo)).getText().toString());
    }

    @Test
    public void theColoursAreListedWhenTheServerAnswersLate() throws Exception {
        ProductListActivity list = openOffer();
        tap(viewWithText(list, "Filter"));
        // The filter screen is built by hand from the started intent, not followed, so it can be
        // set up inside the lock below.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        ProductFilterActivity filter;
        // the server answers only after the filter screen has waited its half second
        synchronized (backend.state) {
            filter = Robolectric.buildActivity(ProductFilterActivity.class, next).setup().get();
            // idleFor moves the main looper's clock ahead 500 ms, so delayed posts due in that
            // time run while the lock is still held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        tap(viewWithText(filter, "Filter by"));
        RecyclerView colours = filter.findViewById(R.id.colorfilter);
        // Three colour rows must be listed even though the reply came after the half-second wait.
        assertEquals(3, colours.getAdapter().getItemCount());
    }

    /** Filters the list by availability, leaving out what is out of stock. */
    private void removeOutOfStock(ProductListActivity list) throws Exception {
        ProductFilterActivity filter = filterBy(list);
        tap(viewWithText(filter, "Availability"));
        viewWithText(filter, "Remove out of stock").performClick();
        tap(viewWithText(filter, "Update"));
        returnTo(list, filter);
    }

    /** Opens the filter screen on its "Filter by" page. */
    private ProductFilterActivity filterBy(ProductListActivity list) throws Exception {
        tap(viewWithText(list, "Filter"));
        ProductFilterActivity filter = (ProductFilterActivity) followForResult(list);
        tap(viewWithText(filter, "Filter by"));
        return filter;
    }

    /** Picks a row of the open tab's single-choice list (discount, offers or type). */
    private void choose(ProductFilterActivity filter, String row) throws Exception {
        // The radio button sits beside the row's label, so the helper goes up from the label to
        // its parent row and finds the radio there.
        tap(((View) listView(filter.findViewById(R.id.colorfilter), row).getParent()).findViewById(R.id.otherfilterradio));
    }
}
