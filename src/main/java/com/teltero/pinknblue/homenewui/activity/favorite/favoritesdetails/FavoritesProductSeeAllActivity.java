/*
 * Shows the user's wishlist in a two-column grid, loading it from the server page by page and
 * letting the user remove items or open a product's details. onCreate builds the adapter over
 * kartListItems and requests page 0. The scroll listener requests each later page, and onSuccess
 * and onFailure pick the request by its URL string, so both must use the same string that
 * getApiCall was given. A removal reports how many items were removed through the result intent,
 * and an "update_wish_list" broadcast or a result from the details screen reloads page 0.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall.FavoritesProductSeeAllAdapter;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.WishListItemList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem.ProductDetailsActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONObject;

public class FavoritesProductSeeAllActivity extends BaseActivity implements FavoritesProductSeeAllAdapter.OnProductItemClick {

    RecyclerView rvEcom;
    /**
     * Index of the item last opened in the details screen, recorded by onGoToDetailsScreen.
     */
    int remPosition;
    GridLayoutManager llmEcom;
    private TextView titleTxt, tvNoProduct;
    FavoritesProductSeeAllAdapter favoritesAdapter;
    ArrayList<WishListItemList.Wishlist> kartListItems = new ArrayList<>();
    private int lastVisibleItem, totalItemCount;
    /**
     * How close the last visible position may get to the end before the next page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Page last requested; it is raised by one on each scroll-triggered load and is not reset by
     * reloads of page 0.
     */
    private int pageIndex = 0;
    /**
     * Item total reported by the server, lowered by one on each successful removal, and shown in
     * the title.
     */
    private int totalItems = 0;
    /**
     * Number of successful removals while this screen is open, returned to the caller as the
     * "count" extra.
     */
    private int count = 0;
    /**
     * isForPagination decides whether a list response adds to kartListItems or replaces it;
     * itemLoading blocks another page request while one is pending or after an empty page.
     */
    boolean isForPagination, itemLoading = false;
    /**
     * Request code that onActivityResult uses to recognise results from ProductDetailsActivity.
     */
    private int CALL_BACK_FROM_FAV = 2211;
    public static String IS_FROM = "is_from";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "ECOM_WISHLIST_SCREEN", true);
        setContentView(R.layout.activity_ecom_wishlist);
        getIntent().getStringExtra("title");

        findViewById(R.id.backIconImg).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        titleTxt = (TextView) findViewById(R.id.titleTxt);
        tvNoProduct = (TextView) findViewById(R.id.tvNoProduct);
        rvEcom = (RecyclerView) findViewById(R.id.rv);
        llmEcom = new GridLayoutManager(getApplicationContext(), 2);
        rvEcom.setLayoutManager(llmEcom);
        // The adapter holds kartListItems itself, so every change to this list must be followed by
        // notifyDataSetChanged.
        favoritesAdapter = new FavoritesProductSeeAllAdapter(getApplicationContext(), kartListItems, this);
        rvEcom.setAdapter(favoritesAdapter);
        rvEcom.setNestedScrollingEnabled(true);
        favoritesAdapter.notifyDataSetChanged();
        getWishList(0);
        rvEcom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items loaded and position 15 the last visible one, 20 <= 15 + 5
                // holds and page pageIndex + 1 is requested.
                totalItemCount = llmEcom.getItemCount();
                lastVisibleItem = llmEcom.findLastVisibleItemPosition();
                // Returns while the grid is still empty, so no extra page is requested before the
                // first response arrives.
                if (totalItemCount == 0) {
                    return;
                }
                // itemLoading is set here and cleared when a page with items arrives; an empty
                // page ends the list.
                if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    itemLoading = true;
                    pageIndex++;
                    isForPagination = true;
                    getWishList(pageIndex);
                }
            }
        });
    }


    /**
     * The position travels in CommonValueModel and comes back to onSuccess, which uses it to find
     * the item to drop.
     */
    void removeFromWishList(String productId, int pos) {
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.productId = productId;

        CommonValueModel model1 = new CommonValueModel();
        model1.position = pos;
        getApiCall(this, "/ecom/item/wishlist/remove/{product_id}", model, model1);
    }

    @Override
    protected void onSuccess(String responseData, String url, Disposable d, CommonValueModel commonValueModel) {
        // Each response disposes its own subscription before it is handled.
        d.dispose();
        switch (url) {
            case "/ecom/item/wishlist/list/page/{page}}":
                // Shown as the page-0 request and on every later page by getWishList.
                dismissProgress(true);
                WishListItemList wishListItemList = APIClient.getGsonAsConvert().fromJson(responseData, WishListItemList.class);
                if (wishListItemList.getSuccess()) {
                    // On a first load or after a broadcast, the list is replaced; on a
                    // scroll-triggered page, the new items are added after the existing ones.
                    if (!isForPagination) {
                        kartListItems.clear();
                    }
                    totalItems = wishListItemList.getCount();
                    // The title shows the server's total count, not the number of items loaded so
                    // far.
                    titleTxt.setText("Favourite Products (" + totalItems + ")");
                    for (WishListItemList.Wishlist item : wishListItemList.getCart()) {
                        kartListItems.add(item);
                    }
                    itemLoading = wishListItemList.getCart().isEmpty();
                } else {
                    titleTxt.setText("Favourite Products");
                    if (!isForPagination) {
                        kartListItems.clear();
                    }
                }
                // Shows the "no product" text instead of the grid when nothing is loaded,
                // including after a failed first load.
                setEmptyView();
                favoritesAdapter.notifyDataSetChanged();

                break;
            case "/ecom/item/wishlist/remove/{product_id}":
                dismissProgress(false);
                try {
                    JSONObject obj = new JSONObject(responseData);
                    boolean success = obj.optBoolean("success");
                    if (success) {
                        // The product id is read before the removal at the same position below; if
                        // the order were reversed, the id of the next item would be used.
                        Utils.removeFavouriteItemIntoLocal(kartListItems.get(commonValueModel.position).getProduct_id(), "wishlist");
                        // Each success rewrites the result, so the caller gets the running total;
                        // for example, after two removals "count" is 2.
                        count = count + 1;
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("count", count);
                        setResult(RESULT_OK, returnIntent);
                        totalItems = totalItems - 1;
                        titleTxt.setText("Favourite Products (" + totalItems + ")");
                        kartListItems.remove(commonValueModel.position);
                        setEmptyView();
                        favoritesAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * Switches between the grid and the "no product" text according to whether kartListItems has
     * any entries.
     */
    private void setEmptyView() {
        if (kartListItems.size() > 0) {
            rvEcom.setVisibility(View.VISIBLE);
            tvNoProduct.setVisibility(View.GONE);
        } else {
            rvEcom.setVisibility(View.GONE);
            tvNoProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed list load keeps whatever is already shown, and a failed removal leaves the list as
     * it is; both hide the progress view.
     */
    @Override
    protected void onFailure(String errorMsg, String url, Disposable d, CommonValueModel commonValueModel) {
        d.dispose();
        switch (url) {
            case "/ecom/item/wishlist/list/page/{page}}":
                dismissProgress(false);
                setEmptyView();

                break;
            case "/ecom/item/wishlist/remove/{product_id}":
                dismissProgress(false);
                break;

        }
    }

    /**
     * The parameter hides the pageIndex field, and it is sent to the server as a decimal string.
     */
    void getWishList(int pageIndex) {
        showProgress(true, false, false);
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.pageIndex = pageIndex + "";
        getApiCall(this, "/ecom/item/wishlist/list/page/{page}}", model, null);
    }

    /**
     * Builds a product model from the wishlist entry and hands it over through the static
     * ProductDetailsActivity.model field rather than the intent, with brand left empty. The
     * details screen is started for a result so that onActivityResult can react.
     */
    private void onGoToDetailsScreen(int position) {
        if (kartListItems != null && kartListItems.size() > 0) {

            remPosition = position;
            RfProductList.ProductListModel productListModel = new RfProductList.ProductListModel();
            productListModel.price = kartListItems.get(position).getPrice();
            productListModel.brand = "";
            productListModel.id = kartListItems.get(position).getProduct_id();
            productListModel.name = kartListItems.get(position).getName();
            productListModel.path = kartListItems.get(position).getPath();
            productListModel.url = kartListItems.get(position).getUrl();
            productListModel.vendor_id = kartListItems.get(position).getVendor_id();
            ProductDetailsActivity.model = productListModel;
            Intent intentToGo = new Intent(getApplicationContext(), ProductDetailsActivity.class);
            intentToGo.putExtra(ProductDetailsActivity.IS_COMING_FROM, 1);
            startActivityForResult(intentToGo, CALL_BACK_FROM_FAV);
        }
    }

    @Override
    public void onItemClicked(int position) {
        onGoToDetailsScreen(position);
    }

    @Override
    public void onUnFavoritesItemClicked(int position) {
        // Ignores taps that come with position -1 or while the list is empty.
        if (kartListItems != null && kartListItems.size() > 0 && position != -1) {
            showProgress(true, false, false);
            removeFromWishList(kartListItems.get(position).getProduct_id(), position);
        }
    }

    /**
     * Resets isForPagination so that the page-0 response replaces the list instead of adding to
     * it.
     */
    private BroadcastReceiver brUpdateWishList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isForPagination = false;
            getWishList(0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (brUpdateWishList != null) {
                // The receiver is registered on every resume and unregistered in onDestroy;
                // IllegalArgumentException from either call is ignored.
                registerReceiver(brUpdateWishList, new IntentFilter("update_wish_list"));
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            if (brUpdateWishList != null) {
                unregisterReceiver(brUpdateWishList);
            }
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CALL_BACK_FROM_FAV) {
            if (resultCode == RESULT_OK) {
                String isCommingFrom = data.getStringExtra(ProductDetailsActivity.REQ_TO_REMOVE_FROM_WISH_LIST);
                if (TextUtils.equals(isCommingFrom, "add_to_wishlist")) {
                    kartListItems.clear();
                    getWishList(0);
                } else if (TextUtils.equals(isCommingFrom, "finish_activity")) {
                    finish();
                }
            }
        }
    }
}
