/*
 * Searches the products from an offer's list: the search screen is started for a result, typing
 * asks the backend for category suggestions once the query is long enough, and choosing one
 * finishes the search so that the list shows the products found.
 */
package com.teltero.pinknblue.tabresource.ecommerce.search;

import androidx.appcompat.widget.SearchView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.ecommerce.ShopTest;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching the products from the product list: suggestions by category, then the products found. */
public class EcommerceSearchActivityTest extends ShopTest {

    @Test
    public void aSuggestionShowsTheProductsFoundInItsCategory() throws Exception {
        ProductListActivity list = openOffer();
        tap(list.findViewById(R.id.imgBtnSearch));
        EcommerceSearchActivity search = (EcommerceSearchActivity) followForResult(list);
        SearchView box = search.findViewById(R.id.prsearch);
        // Two letters are too few: no search request is sent.
        box.setQuery("wi", false);
        later(1);
        assertFalse(backend.log.contains("POST /ecom/search"));

        box.setQuery("wipes", false);
        waitUntil("the suggestions", () -> visibleTexts(search).contains("wipes in Wipes"));
        assertTrue(backend.log.contains("POST /ecom/search"));
        // Choosing a suggestion finishes the search screen; returnTo hands its result to the list,
        // which then loads the matches.
        tap(viewWithText(search, "wipes in Wipes"));
        assertTrue(search.isFinishing());
        returnTo(list, search);

        waitUntil("the products found", () -> products(list).contains("Aloe baby wipes (72)"));
        assertEquals(Arrays.asList("Aloe baby wipes (72)", "Fragrance-free wipes (3 packs)"), products(list));
        assertTrue(visibleTexts(list).contains("wipes"));
    }
}
