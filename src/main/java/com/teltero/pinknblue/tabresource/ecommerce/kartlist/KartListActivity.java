/*
 * Shows the signed-in user's shopping cart as a paged list and lets the user change quantities,
 * remove items or start a purchase. onCreate requests the first page. Replies come back through
 * onSuccess and onFailure, which switch on the request's path string and fill kartListItems, the
 * list that both the activity and its adapter read. Scrolling near the end requests further pages.
 * Removal goes through a confirm dialog, then a server call, then a reload from page 0. Quantity
 * buttons post the new quantity at once, and the buy button checks stock before it opens a web
 * view or an out-of-stock dialog.
 */
package com.teltero.pinknblue.tabresource.ecommerce.kartlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabprofile.activity.PurchaseHistoryActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.WishListAddModel;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Cart screen state: the item list, the paging counters and flags that link scroll events to
 * server replies, and the two dialogs it can show.
 */
public class KartListActivity extends BaseActivity {
    RecyclerView kartList;
    KartItemAdapter kartItemAdapter;
    ImageView KartBrandImage;
    RelativeLayout brandheader;
    LinearLayoutManager linearLayoutManager;
    private TextView tvNoProduct;
    JUser jUser;

    /**
     * Rows from the end at which the next page is requested; with 20 rows loaded and the last
     * visible row at position 15, 20 <= 15 + 5 triggers a load.
     */
    private int visibleThreshold = 5;
    private int totalItemCount;
    private int lastVisibleItem;

    AppUseCase appUseCase;
    /**
     * Shared backing list: the adapter is built with this same instance and also reads the field
     * directly, so changing it and calling notifyDataSetChanged refreshes the rows.
     */
    ArrayList<KartItemList.Cart> kartListItems = new ArrayList<>();
    /**
     * Page number of the latest scroll-triggered request; starts at 0 to match the first load in
     * onCreate.
     */
    private int pageIndex = 0;
    /**
     * Total reported by the server in the last successful list reply; it is also written to the
     * stored cart count.
     */
    private int totalItems = 0;

    /**
     * Blocks overlapping page requests: the scroll listener sets it, and onSuccess clears it once
     * a list reply has been parsed.
     */
    boolean itemLoading = false;
    /**
     * When true, a successful list reply is appended instead of replacing the list; scrolling sets
     * it, and it goes back to false after a successful removal.
     */
    boolean isForPagination;
    AlertDialog oosDialog, removeConfirmDialog;
    /**
     * Intent extra key; when its boolean is true, successful cart changes also set an activity
     * result for the caller.
     */
    public static String COMING_FROM = "coming_from";
    /**
     * Intent extra key read as an int; a value of 1 makes a successful wishlist add set
     * addToWishList and broadcast "update_wish_list".
     */
    public static String COMING_FROM_ONE = "coming_from_one";
    /**
     * Broadcast action sent after a cart list load and after a removal, so other screens can
     * refresh their cart count.
     */
    public static String BR_CART_COUNT = "br_cart_count";
    boolean isComingFrom;
    private int comingFromOne;
    private int addToWishList = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "CART_LIST_SCREEN", true);
        setContentView(R.layout.activity_kart_list);
        // Reads the extras first, so the flags are set before any request is made.
        initGetIntent();
        jUser = JUser.getInstance(this);
        initPNBToolBar("", true, true, true, true, true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText("Your Cart");

        appUseCase = AppUseCase.getAppUseCase();
        // Loads page 0 as a fresh list, since isForPagination is still false here.
        getCartList(0);

        brandheader = findViewById(R.id.brandheader);
        kartList = findViewById(R.id.kartlist);
        tvNoProduct = findViewById(R.id.tvNoProduct);
        KartBrandImage = findViewById(R.id.kartbrandimage);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        kartList.setLayoutManager(linearLayoutManager);
        kartList.setHasFixedSize(true);
        kartList.setNestedScrollingEnabled(true);
        // The adapter gets the same kartListItems reference, so later changes to the list reach it
        // without being passed again.
        kartItemAdapter = new KartItemAdapter(getApplicationContext(), kartListItems);
        kartList.setAdapter(kartItemAdapter);

        kartList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Runs on every scroll; with no rows yet there is nothing to page from, so it
                // returns.
                if (totalItemCount == 0) {
                    return;
                } else if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Near the end of the list: load the next page
                    itemLoading = true;
                    // Advances the page and marks the request as paging, so its reply is appended
                    // rather than replacing the rows already shown.
                    pageIndex++;
                    isForPagination = true;
                    getCartList(pageIndex);
                }
            }
        });

        // Tapping the brand image opens the purchase history screen.
        KartBrandImage.setOnClickListener(v -> startActivity(new Intent(KartListActivity.this, PurchaseHistoryActivity.class)));
    }

    private void initGetIntent() {
        // Both extras default to off (false and 0) when the screen is started without them.
        isComingFrom = getIntent().getBooleanExtra(COMING_FROM, false);
        comingFromOne = getIntent().getIntExtra(COMING_FROM_ONE, 0);
    }

    /**
     * Requests one page of the cart. The template path is passed unchanged, the page number
     * travels in the model's pageIndex field, and the same path string is the key that onSuccess
     * and onFailure switch on.
     */
    void getCartList(int page) {
        // Shows a progress indicator; the list branches of onSuccess and onFailure dismiss it.
        showProgress(false, true, true);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(KartListActivity.this).getHeader();
        getRequestModel.pageIndex = "" + page;
        getApiCall(KartListActivity.this, "/ecom/item/cart/list/page/{page}",
                getRequestModel, null);

    }

    /**
     * Asks the server to remove one product; the id is also put in the extra model so the reply
     * handler can return it to a calling screen.
     */
    void removeThisFromCartOrWishList(String product_id) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(KartListActivity.this).getHeader();
        getRequestModel.productId = product_id;
        CommonValueModel extraInfoModel = new CommonValueModel();
        extraInfoModel.productId = product_id;
        getApiCall(KartListActivity.this, "/ecom/item/cart/remove/{product_id}",
                getRequestModel, extraInfoModel);
    }

    /**
     * Shows the list when it has rows and the empty-state text otherwise; it runs after every list
     * reply, whether it succeeded or failed.
     */
    private void setEmptyView() {
        if (kartListItems.size() > 0) {
            kartList.setVisibility(View.VISIBLE);
            tvNoProduct.setVisibility(View.GONE);
        } else {
            kartList.setVisibility(View.GONE);
            tvNoProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches each finished request by its path template. The disposable is disposed first,
     * then the branch for that path handles the body; any path without a case is ignored.
     */
    @Override
    protected void onSuccess(String response, String requestUrl, Disposable d, CommonValueModel commonValueModel) {

        d.dispose();
        switch (requestUrl) {
            case "/ecom/item/cart/list/page/{page}":
                dismissProgress(false);
                // Parsed with the shared Gson converter; itemLoading is cleared right after, so
                // scrolling can request another page.
                KartItemList kartItemList = APIClient.getGsonAsConvert().fromJson(response, KartItemList.class);
                itemLoading = false;
                if (kartItemList.getSuccess()) {
                    // A fresh load (the first page, or the reload after a removal) replaces the
                    // list; a paged load appends to it.
                    if (!isForPagination) {
                        kartListItems.clear();
                    }
                    // The server count is the cart total, not the size of this page; it is stored
                    // and broadcast so counts shown elsewhere match.
                    totalItems = kartItemList.getCount();
                    jUser.setCartCount(totalItems);
                    jUser.save(KartListActivity.this);
                    sendBroadcast(new Intent(BR_CART_COUNT));
                    for (KartItemList.Cart cart : kartItemList.getCart()) {
                        kartListItems.add(cart);
                    }
                    // A vendor id of 1 on the first item switches the brand image to a specific
                    // drawable; other vendors keep the layout's default.
                    if (kartListItems.size() > 0 && kartListItems.get(0).getVendor_id() == 1) {
                        KartBrandImage.setBackgroundResource(R.drawable.flip_kart_icon_round);
                    }
                } else {
                    // An unsuccessful reply hides the brand header; a paged request keeps the rows
                    // already shown.
                    brandheader.setVisibility(View.GONE);
                    if (!isForPagination) {
                        kartListItems.clear();
                    }
                }
                setEmptyView();
                kartItemAdapter.notifyDataSetChanged();
                break;
            case "/ecom/item/wishlist/list/page/{page}}":
                dismissProgress(false);
                break;
            // Reply to an add sent by the quantity buttons or the out-of-stock dialog;
            // commonValueModel carries what was sent.
            case "/ecom/item/add":
                try {
                    JSONObject json = new JSONObject(response);
                    // optBoolean yields false when "success" is missing, so such a reply is
                    // treated as a failure.
                    boolean success = json.optBoolean("success");
                    if (success) {
                        if (commonValueModel.isWishList) {
                            if (comingFromOne == 1) {
                                addToWishList = 1;
                                sendBroadcast(new Intent("update_wish_list"));
                            }
                            SpannableString spannableString = new SpannableString("Product added to favourites");
                            // Each span covers its whole message: "Product added to favourites" is
                            // 27 characters and "Product added to cart" is 21.
                            spannableString.setSpan(new RelativeSizeSpan(1.35f), 0, 27, 0);
                            Toast.makeText(getApplicationContext(), spannableString, Toast.LENGTH_SHORT).show();
                        } else {
                            SpannableString spannableString = new SpannableString("Product added to cart");
                            spannableString.setSpan(new RelativeSizeSpan(1.35f), 0, 21, 0);
                            // When another screen opened this one, the new quantity and product id
                            // are returned as the result so that screen can update its own copy.
                            if (isComingFrom) {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("isForRemoveOrQuantity", true);
                                resultIntent.putExtra("quantity", commonValueModel.quantity);
                                resultIntent.putExtra("productId", commonValueModel.productId);
                                setResult(Activity.RESULT_OK, resultIntent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "/ecom/item/cart/remove/{product_id}":
                try {
                    JSONObject json = new JSONObject(response);
                    // Unlike the add branch, getBoolean throws when "success" is missing; the
                    // catch below then logs it and the reload is skipped.
                    boolean success = json.getBoolean("success");
                    if (success) {
                        sendBroadcast(new Intent(BR_CART_COUNT));
                        // Lowers the stored count by one; when the page-0 reload below succeeds,
                        // it replaces this value with the server total.
                        int cartCount = jUser.getCartCount();
                        jUser.setCartCount(cartCount - 1);
                        jUser.save(KartListActivity.this);
                        // Clearing the paging flag makes the page-0 reload replace the whole list
                        // instead of appending to it.
                        isForPagination = false;
                        if (isComingFrom) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("isForRemoveOrQuantity", true);
                            resultIntent.putExtra("productId", commonValueModel.productId);
                            // A quantity of 0 tells the calling screen that the product is no
                            // longer in the cart.
                            resultIntent.putExtra("quantity", 0);
                            setResult(Activity.RESULT_OK, resultIntent);
                        }
                        getCartList(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Handles only list-type failures, by dismissing progress and refreshing the empty state;
     * failed add and remove requests are disposed and otherwise ignored.
     */
    @Override
    protected void onFailure(String response, String requestUrl, Disposable d, CommonValueModel commonValueModel) {
        d.dispose();
        switch (requestUrl) {
            case "/ecom/item/cart/list/page/{page}":
                dismissProgress(false);
                setEmptyView();
                break;
            case "/ecom/item/wishlist/list/page/{page}}":
                dismissProgress(false);
                break;
        }
    }

    void loadInWebView(String url, String title, String quantity) {
        // Appends the user id and the quantity as affiliate parameters; both start with "&", so
        // the url must already carry a query string.
        url += "&affExtParam1=" + JUser.getInstance(getApplicationContext()).getUserId() + "&affExtParam2=" + quantity;
        Intent webView = new Intent(this, BlogWebViewActivity.class);
        // Opens the url in the web view screen in non-blog mode, with the product name as its
        // title.
        webView.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url);
        webView.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
        webView.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, title);
        startActivity(webView);
    }

    // Checks stock with the Flipkart affiliate API before opening the product page
    void loadInWebViewOrCheckStock(String productId, int position, String quantity, String name, String path, String url,
                                   int price, int vendor_id) {
        // The stock-check callback below dismisses this progress indicator whatever the result.
        showProgress(false, true, true);
        Headers.Builder hb = new Headers.Builder();
        // Header values are what Utils.md5toStr returns for the stored affiliate id and token;
        // each header is added as a single "Name:value" line.
        hb.add("Fk-Affiliate-Id:" + Utils.md5toStr(jUser.getFKAffId()));
        hb.add("Fk-Affiliate-Token:" + Utils.md5toStr(jUser.getFkAffToken()));

        String furl = "https://affiliate-api.flipkart.net/affiliate/1.0/product.json?id=" + productId;
        Utils.getDataFromUrl(furl, hb.build(), new Utils.OnDataFromUrl() {
            @Override
            public void onDataFromUrl(String result, String fromUrl) {
                dismissProgress(false);
                // An empty or null result shows the unavailable dialog with checkout disabled; an
                // in-stock product opens its page, and a sold-out one shows a dialog that still
                // allows checkout.
                if (!TextUtils.isEmpty(result) && result != null) {
                    try {
                        JSONObject productObject = new JSONObject(result);
                        JSONObject jsonObject = productObject.optJSONObject("productBaseInfoV1");
                        if (jsonObject != null) {
                            // inStock defaults to false when absent, so a reply without the flag
                            // leads to the sold-out dialog.
                            boolean inStock = jsonObject.optBoolean("inStock", false);
                            if (inStock) {
                                loadInWebView(url, name, quantity);
                            } else {
                                showOutOfStockWindow(true, "Sorry! The below item has been sold out",
                                        "Continue checkout this item", productId, name, path, url, price, vendor_id);
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    /**show dialog*/
                    showOutOfStockWindow(false, "Sorry! The below item has been unavailable",
                            "Product is unavailable", productId, name, path, url, price, vendor_id);
                }
            }
        });
    }

    /**
     * Builds the out-of-stock dialog on the UI thread, since it is called from the stock-check
     * callback. When isAvailable is false, checkout is greyed and disabled. The wishlist button
     * adds the product with a quantity of 1, checkout opens the web view with quantity "1", and
     * every button closes the dialog.
     */
    void showOutOfStockWindow(boolean isAvailable, String textString, String buttonString, String product_id, String name
            , String path, String url, final int price, final int vendor_id) {
        runOnUiThread(() -> {
            oosDialog = new AlertDialog.Builder(KartListActivity.this).create();
            View dialogView = getLayoutInflater().inflate(R.layout.ecom_out_of_stock_dialog, null);
            ImageView imgItem = dialogView.findViewById(R.id.oositemimage);
            TextView sorryText = dialogView.findViewById(R.id.sorrytext);
            sorryText.setText(textString);
            TextView itemPrice = dialogView.findViewById(R.id.oositemprice);
            TextView itemName = dialogView.findViewById(R.id.oositemname);
            Button addToWishList = dialogView.findViewById(R.id.oosaddtowishlist);
            Button buynow = dialogView.findViewById(R.id.ooscheckout);
            buynow.setText(buttonString);
            runOnUiThread(() -> {
                if (!isAvailable) {
                    buynow.setClickable(isAvailable);
                    buynow.setEnabled(false);
                    buynow.setBackground(Utils.makeRoundCorner(Color.parseColor("#808080"), 24, 0, Color.parseColor("#FF2C7A")));
                } else {
                    buynow.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 0, Color.parseColor("#FF2C7A")));
                }
            });
            ImageView closeButton = dialogView.findViewById(R.id.closeme);

            Picasso.with(getApplicationContext())
                    .load(path)
                    .placeholder(R.drawable.ic_user_dummy)
                    .into(imgItem);
            // Shows the price passed in; from the buy button, that is the row total already
            // multiplied by the quantity.
            itemPrice.setText(getResources().getString(R.string.rs) + String.valueOf(price));
            itemName.setText(name);
            addToWishList.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
            addToWishList.setOnClickListener(clickListener -> {
                // The reply is handled by the add branch of onSuccess, with isWishList set to
                // true.
                addThisToCartOrWishList(true, product_id, path, name, price, url, vendor_id, 1);
                if (oosDialog != null && oosDialog.isShowing()) {
                    oosDialog.dismiss();
                }
            });

            buynow.setOnClickListener(clickListener -> {
                loadInWebView(url, name, "1");
                if (oosDialog != null && oosDialog.isShowing()) {
                    oosDialog.dismiss();
                }
            });

            closeButton.setOnClickListener(clickListener -> {
                if (oosDialog != null && oosDialog.isShowing()) {
                    oosDialog.dismiss();
                }
            });
            oosDialog.setView(dialogView);
            // The window background is set after create() and before show(), so the rounded white
            // background applies when the dialog first appears.
            oosDialog.getWindow().setBackgroundDrawable(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 10, 0, Color.parseColor("#FFFFFF")));
            oosDialog.show();
        });
    }

    /**
     * Asks before removing: confirming sends the remove request, whose successful reply reloads
     * the list, and both buttons close the dialog.
     */
    void showRemoveConfirmWindow(String product_id) {
        removeConfirmDialog = new AlertDialog.Builder(KartListActivity.this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.ecom_confirm_remove_kart_item, null);
        Button remove = dialogView.findViewById(R.id.removeconfirm);
        Button cancel = dialogView.findViewById(R.id.cancelcartitem);
        remove.setTypeface(Typeface.DEFAULT_BOLD);
        cancel.setTypeface(Typeface.DEFAULT_BOLD);
        remove.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
        cancel.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));
        remove.setOnClickListener(clickListener -> {
            removeThisFromCartOrWishList(product_id);
            if (removeConfirmDialog != null && removeConfirmDialog.isShowing()) {
                removeConfirmDialog.dismiss();
            }
        });
        cancel.setOnClickListener(clickListener -> {
            if (removeConfirmDialog != null && removeConfirmDialog.isShowing()) {
                removeConfirmDialog.dismiss();
            }
        });
        removeConfirmDialog.setView(dialogView);
        removeConfirmDialog.getWindow().setBackgroundDrawable(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 10, 1, Color.parseColor("#FFFFFF")));
        removeConfirmDialog.show();
    }

    /**
     * Posts one item to the add endpoint, and the first flag picks the "wishlist" or "cart" type.
     * Cart rows also use it to update quantities, sending the full new quantity rather than a
     * change. The extra model carries the flag, id and quantity for onSuccess.
     */
    void addThisToCartOrWishList(final boolean isWishListOrCart, String product_id, String path, String name, int price, String url,
                                 final int vendor_id, final int quantity) {
        WishListAddModel cartData = new WishListAddModel();
        cartData.product_id = product_id;
        cartData.quantity = quantity;
        if (isWishListOrCart) {
            cartData.type = "wishlist";
        } else {
            cartData.type = "cart";
        }
        cartData.path = path;
        cartData.name = name;
        cartData.price = price;
        cartData.url = url;
        cartData.vendor_id = vendor_id;

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(KartListActivity.this).getHeader();
        postRequestModel.wishListAddModel = cartData;
        CommonValueModel extraInfoModel = new CommonValueModel();
        extraInfoModel.isWishList = isWishListOrCart;
        extraInfoModel.productId = product_id;
        extraInfoModel.quantity = quantity;

        postApiCall(KartListActivity.this, "/ecom/item/add", postRequestModel, extraInfoModel);
    }

    /**
     * Adapter over the cart rows. It reads the activity's kartListItems directly rather than its
     * own data field, which refers to the same list. The row buttons call back into the activity's
     * methods.
     */
    public class KartItemAdapter extends RecyclerView.Adapter<KartItemVH> {
        ArrayList<KartItemList.Cart> data;
        private Context context;

        KartItemAdapter(Context context, ArrayList<KartItemList.Cart> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public KartItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.kart_list_item, parent, false);
            return new KartItemVH(view);
        }

        @Override
        public void onBindViewHolder(KartItemVH holder, final int position) {
            Picasso.with(context.getApplicationContext())
                    .load(kartListItems.get(position).getPath())
                    .placeholder(R.drawable.ic_user_dummy)
                    .into(holder.kartItemImage);
            holder.kartItemName.setText(kartListItems.get(position).getName());
            // The quantity is stored as a string and parsed here; the row price is the unit price
            // times the quantity, so 250 with a quantity of 3 shows 750 after the currency label.
            int qty = Integer.parseInt(kartListItems.get(position).getQuantity());
            int price = kartListItems.get(position).getPrice() * qty;
            holder.kartItemPrice.setText("" + getResources().getString(R.string.rs) + price);
            holder.kartItemQty.setText(kartListItems.get(position).getQuantity());
            // Removal always goes through the confirm dialog, never straight to the server.
            holder.kartItemRemove.setOnClickListener(view -> showRemoveConfirmWindow(kartListItems.get(position).getProduct_id()));

            // Minus stops at 1, so the quantity never drops below one here; removal uses the
            // remove button. It updates the text, the list entry and the shown total, then posts
            // the new quantity.
            holder.kartItemMinus.setOnClickListener(view -> {
                int kartItemQty = Integer.parseInt(holder.kartItemQty.getText().toString());
                if (kartItemQty == 1) {
                    return;
                }
                kartItemQty--;
                holder.kartItemQty.setText("" + kartItemQty);
                kartListItems.get(position).setQuantity("" + kartItemQty);
                int price12 = kartListItems.get(position).getPrice();
                holder.kartItemPrice.setText(getResources().getString(R.string.rs) + kartItemQty * price12);
                holder.kartItemPrice.setTypeface(Typeface.DEFAULT_BOLD);
                addThisToCartOrWishList(false, kartListItems.get(position).getProduct_id(),
                        kartListItems.get(position).getPath(), kartListItems.get(position).getName(),
                        price12, kartListItems.get(position).getUrl(),
                        kartListItems.get(position).getVendor_id(), kartItemQty);

            });
            // Plus has no upper bound in this code, and each tap posts the new quantity; this
            // label puts a space between the currency label and the total.
            holder.kartItemPlus.setOnClickListener(view -> {
                int kartItemQty = Integer.parseInt(holder.kartItemQty.getText().toString());
                kartItemQty++;
                holder.kartItemQty.setText("" + kartItemQty);
                kartListItems.get(position).setQuantity("" + kartItemQty);
                int price1 = kartListItems.get(position).getPrice();
                holder.kartItemPrice.setText(getResources().getString(R.string.rs) + " " + (kartItemQty * price1));
                addThisToCartOrWishList(false, kartListItems.get(position).getProduct_id(),
                        kartListItems.get(position).getPath(), kartListItems.get(position).getName(),
                        price1, kartListItems.get(position).getUrl(), kartListItems.get(position).getVendor_id(),
                        kartItemQty);
            });

            // Buy reads the quantity and total from the row's text views, not from the list. The
            // total is recovered by removing the literal "Rs." and trimming, so the label must be
            // that prefix plus digits for parseInt to succeed.
            holder.kartItemBuy.setOnClickListener(view -> {
                String kartItemQty = holder.kartItemQty.getText().toString();
                String price13 = holder.kartItemPrice.getText().toString();
                price13 = price13.replace("Rs.", "");
                Utils.PnBLog("dKartListActivity ", " cxzcxs " + price13);
                loadInWebViewOrCheckStock(kartListItems.get(position).getProduct_id(), position, kartItemQty, kartListItems.get(position).getName(),
                        kartListItems.get(position).getPath(), kartListItems.get(position).getUrl(), Integer.parseInt(price13.trim()),
                        kartListItems.get(position).getVendor_id());


            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it always matches what onBindViewHolder indexes.
            return kartListItems.size();
        }
    }

    /**
     * Holds each row's views, looked up once when the row is inflated.
     */
    class KartItemVH extends RecyclerView.ViewHolder {
        ImageView kartItemImage, kartItemPlus, kartItemMinus;
        TextView kartItemQty, kartItemPrice, kartItemName, kartItemBuy;
        LinearLayout kartItemRemove;

        KartItemVH(View v) {
            super(v);
            kartItemQty = v.findViewById(R.id.kartitemqty);
            kartItemPrice = v.findViewById(R.id.kartitemprice);
            kartItemName = v.findViewById(R.id.kartitemname);
            kartItemImage = v.findViewById(R.id.kartitemimage);
            kartItemPlus = v.findViewById(R.id.kartitemplus);
            kartItemMinus = v.findViewById(R.id.kartitemminus);
            kartItemRemove = v.findViewById(R.id.kartitemremove);
            kartItemBuy = v.findViewById(R.id.kartitembuy);

        }
    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour of their own.
     */
    @Override
    public void onResume() {
        super.onResume();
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
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
