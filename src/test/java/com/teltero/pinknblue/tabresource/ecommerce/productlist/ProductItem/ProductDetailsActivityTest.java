/*
 * Opens a product's details in two ways and checks what the screen shows and does. openProduct
 * goes through the offer's list and waits for the partner's stock request; openProductById sets
 * the static ProductDetailsActivity.model before launching, because the screen takes its product
 * from there. heart polls the picture area until a clickable overlay other than the picture itself
 * appears. The tests then cover buying on the partner's page, the full-screen picture, switching
 * size, the wish list heart and menu, the out-of-stock button, and the two ways a product can be
 * unavailable.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.ProductImageFullScreenActivity;
import com.teltero.pinknblue.tabresource.ecommerce.ShopTest;
import com.teltero.pinknblue.tabresource.ecommerce.favorites.EcomFavoritesActivity;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's details from the product list, "Buy" on the partner's page, the wish list, the cart. */
public class ProductDetailsActivityTest extends ShopTest {

    /** From the offer's list to the product's details, the partner's stock checked. */
    private ProductDetailsActivity openProduct(String name) throws Exception {
        ProductListActivity list = openOffer();
        tap(listView(list.findViewById(R.id.rvProdList), name));
        // The list starts the details screen for a result, so it is followed as such.
        ProductDetailsActivity details = (ProductDetailsActivity) followForResult(list);
        // Waits for both the partner's stock answer and the product's name before the tests read
        // the screen.
        waitUntil("the partner's stock", () -> backend.log.contains("GET /affiliate/1.0/product.json"));
        waitUntil("the product", () -> visibleTexts(details).contains(name));
        later(1);
        return details;
    }

    /** The details screen as a list opens it for a product (the product is handed over in ProductDetailsActivity.model). */
    private ProductDetailsActivity openProductById(String id) {
        // Signs in only when no parent exists yet, so a second call in the same test keeps the
        // first session.
        if (parent == null) {
            signInParent();
        }
        RfProductList.ProductListModel product = new RfProductList.ProductListModel();
        product.id = id;
        // The id doubles as the name; the details request below is what the test waits on.
        product.name = id;
        // Must be set before launch, since the screen reads the product from this static field.
        ProductDetailsActivity.model = product;
        ProductDetailsActivity details = launch(ProductDetailsActivity.class,
                new Intent(app, ProductDetailsActivity.class).putExtra(ProductDetailsActivity.IS_COMING_FROM, 3));
        waitUntil("the product", () -> backend.log.contains("GET /ecom/product/detail/" + id));
        later(1);
        return details;
    }

    /** The heart laid over the product's picture (once the picture has loaded, or failed to). */
    private static View heart(ProductDetailsActivity details) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] heart = new View[1];
        waitUntil("the heart", () -> {
            // Each poll first advances by one step, so the picture has a chance to finish loading
            // or fail before the children are searched.
            later(1);
            ViewGroup picture = details.findViewById(R.id.prodimglayout);
            for (int i = 0; i < picture.getChildCount(); i++) {
                // The heart is recognized as a clickable child of the picture layout that is not
                // the picture itself.
                if (picture.getChildAt(i).hasOnClickListeners() && picture.getChildAt(i).getId() != R.id.product_image) {
                    heart[0] = picture.getChildAt(i);
                }
            }
            return heart[0] != null;
        });
        return heart[0];
    }

    @Test
    public void aProductShowsItsDetailsAndIsBoughtOnThePartnersPage() throws Exception {
        ProductDetailsActivity details = openProduct("Soft dry diapers, size M (40)");
        List<String> shown = visibleTexts(details);
        for (String text : new String[]{"Rs. 699  Rs. 499   (COD & EMI Available)", "Up to 12 hours of dryness with a wetness indicator.",
                "Size: M (6-11 kg)\nPack of 40", "Little Steps", "Little Steps Store", "DPRM40", "M", "S", "Buy from flipkart"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        tap(viewWithText(details, "Buy from flipkart"));
        waitUntil("the partner's page", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The same link as in the cart test, but with quantity 1, the quantity bought from this
        // screen.
        assertEquals("https://shop.app.example/fk/soft-dry-diapers-m?pid=DPRM40&affid=pnb&affExtParam1=" + parent.id + "&affExtParam2=1",
                page.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL));

        details.findViewById(R.id.product_image).performClick();
        Intent picture = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductImageFullScreenActivity.class.getName(), picture.getComponent().getClassName());
        // The full-screen picture is given the backend's media path for the product's id.
        assertEquals(backend.url() + "media/products/DPRM40.jpg", picture.getStringExtra("url"));
        launch(ProductImageFullScreenActivity.class, picture);

        // the other size is the other product of its group
        tap(viewWithText(details, "S"));
        // Size S is a separate product, DPRS40, whose details are requested and shown in place of
        // the first.
        waitUntil("size S", () -> visibleTexts(details).contains("Soft dry diapers, size S (40)"));
        assertTrue(backend.log.contains("GET /ecom/product/detail/DPRS40"));
    }

    @Test
    public void theHeartKeepsTheProductInTheWishListAndMoreOpensTheCart() throws Exception {
        ProductDetailsActivity details = openProduct("Aloe baby wipes (72)");
        tap(heart(details));
        waitUntil("the wish list", () -> "Product added to favourites".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The record at index 0 is the only one, so this checks the single wish-list entry written
        // by the heart.
        JsonObject item = backend.state.records("ecom_item").get(0);
        assertEquals("wishlist", item.get("type").getAsString());
        assertEquals("WPAL72", item.get("product_id").getAsString());
        assertEquals(parent.id, item.get("user_id").getAsInt());

        tap(details.findViewById(R.id.imgBtnMore));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu position 1 is the wish list; position 0, checked below, is the cart.
        assertEquals("My Wishlist", menu.getMenu().getItem(1).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Activity wishList = follow(details);
        assertTrue(wishList instanceof EcomFavoritesActivity);
        waitUntil("the wish list", () -> visibleTexts(wishList).contains("Aloe baby wipes (72)"));
        assertTrue(visibleTexts(wishList).contains("Ecom Items(1)"));

        // A second tap on the same heart takes the product out again, leaving no ecom_item
        // records.
        tap(heart(details));
        waitUntil("out of the wish list", () -> backend.state.records("ecom_item").isEmpty());

        tap(details.findViewById(R.id.imgBtnMore));
        menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem cart = menu.getMenu().getItem(0);
        assertEquals("My Cart", cart.getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(cart);
        assertEquals(KartListActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductOutOfStockCannotBeBought() throws Exception {
        ProductDetailsActivity details = openProduct("Fragrance-free wipes (3 packs)");
        View buy = viewWithText(details, "Out of stock");
        // An out-of-stock product keeps its button but labels it so and makes it unclickable.
        assertFalse(buy.isClickable());
    }

    @Test
    public void aProductThePartnerNoLongerListsIsReportedAndOneTheShopDroppedClosesTheScreen() throws Exception {
        // For BKCC02 the partner answers with an error, so the screen says the product is
        // unavailable and stores an email report whose message starts with the id and the error
        // code.
        ProductDetailsActivity details = openProductById("BKCC02");
        waitUntil("the partner's answer", () -> visibleTexts(details).contains("Product is unavailable"));
        waitUntil("the report", () -> !backend.state.records("email").isEmpty());
        JsonObject mail = backend.state.records("email").get(0);
        assertEquals("flipkart", mail.get("type").getAsString());
        assertTrue(mail.get("message").getAsString(), mail.get("message").getAsString().startsWith("BKCC02 error - 404"));

        // For NOSUCH the shop has no details, so a notice is shown and its Ok button finishes the
        // screen.
        ProductDetailsActivity gone = openProductById("NOSUCH");
        waitUntil("the notice", () -> dialogShowing("Sorry, this product is not available any more.") != null);
        tap(findText(dialogShowing("Ok").getWindow().getDecorView(), "Ok"));
        assertTrue(gone.isFinishing());
    }
}
