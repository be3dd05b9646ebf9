/*
 * Shows one shop product. The launching screen sets the static list model. onCreate shows that
 * model's image at once and asks for the full detail record. The detail response, handled in
 * onSuccess, fills in the texts, prices, colour and size grids and reloads the image through
 * setDataToScreen. Tapping another colour or size asks for that variant's detail and repaints the
 * same screen. Wishlist and cart requests return to onSuccess keyed by path, with a
 * CommonValueModel saying which action ran, and buying checks stock over a separate HTTP call
 * before opening the product link in a web view.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.SampleViewAnimator;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductitem.RfProductItem;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.ECommerceFragment;
import com.teltero.pinknblue.tabresource.ecommerce.MyListenerCategoryPopup;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.WishListAddModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Uses BaseActivity's getApiCall and postApiCall, whose answers come back through the onSuccess
 * and onFailure overrides below, each identified by the same path template string that was sent.
 */
public class ProductItemActivity extends BaseActivity {
    /**
     * Keys for extras and broadcasts. IS_COMING_FROM carries an IsComingFrom value, IS_FOR_HOME
     * decides how a category pick leaves this screen, and REQ_REFRESH_PRODUCT_LIST is the
     * broadcast action that reloads the base product's detail.
     */
    public static String IS_COMING_FROM = "is_coming_from";
    public static String IS_FOR_HOME = "is_for_home";
    public static String REQ_TO_REMOVE_FROM_WISH_LIST = "is_for_remove_wish_list";
    public static String REQ_REFRESH_PRODUCT_LIST = "req_refresh_product_list";

    ImageView prImage;
    LinearLayout prInfo;
    RelativeLayout prodImgLayout;
    /**
     * Read from IS_FOR_HOME in onCreate; it defaults to false. The category listener uses it to
     * choose between opening a new product list and returning a result.
     */
    private boolean isForHome;

    /**
     * Image overlays. They are created again on each successful image load and stay null until the
     * first load succeeds, which is why setDataToScreen null-checks wishListView.
     */
    ImageView wishListView, brandImage;

    /**
     * The list entry that the launching screen must assign before starting this activity. onCreate
     * reads its id and path at once. The cart, wishlist and buy actions keep reading its id, path,
     * url and name after a variant's detail has replaced productItem.
     */
    public static RfProductList.ProductListModel model;
    /**
     * Cleared in onCreate and otherwise replaced only by a successful product-detail response. It
     * stays null until the first one arrives, which is why the image callback null-checks it.
     */
    public static RfProductItem productItem;
    LinearLayout prNameLayout;
    TextView prName, prPrice, prBrief, prStore, prId, prBrand, prDetails, prCare, prSizeFit;
    private TextView tvPriceMain;
    LinearLayout llPriceContainer;
    private TextView tvPriceMRP;
    private TextView tvPaymentType;
    RecyclerView prSizes, prColors;
    LinearLayout sizesLayout, colorsLayout;
    LinearLayout mcLayout;
    LinearLayout prBriefLayout;
    LinearLayout topLayout, bottomLayout;

    RelativeLayout buyLayout;
    Button buyNow;

    Button addToCart;

    ImageView searchPrs;
    FrameLayout cartLayout;
    ImageView showCats, moreTool, cartTool;

    LinearLayout mainToolBar, searchlayout;
    SearchView searchView;
    ImageView backSearch;

    Menu mOptionsMenu;
    PopupWindow pwindow;

    private RecyclerView catsRv;
    ArrayList<RfECommerceCategory.ECommerceCaModel> catsData = new ArrayList<>();
    /**
     * Receives the category picked in the categories popup. From the home flow it opens
     * ProductListActivity for that category. Otherwise it returns the category id to the caller as
     * an OK result. Both paths finish this screen.
     */
    MyListenerCategoryPopup listener = new MyListenerCategoryPopup() {
        @Override
        public void callback(int catId, String catName) {
            if (isForHome) {
                Intent it = new Intent(ProductItemActivity.this, ProductListActivity.class);
                it.putExtra(ProductListActivity.catid, catId);
                startActivity(it);
                finish();
            } else {
                Intent it = new Intent();
                it.putExtra(ProductListActivity.catid, catId);
                setResult(RESULT_OK, it);
                finish();
            }
        }
    };

    /**
     * Values for the IS_COMING_FROM extra. The value read is passed unchanged to the more-menu,
     * and an absent extra reads as 0.
     */
    public interface IsComingFrom {
        int IS_FROM_PROFILE = 1;
        int IS_FROM_FAVOURITE = 2;
        int IS_FROM_FAVOURITE_FIRST = 3;
    }

    private int isComingFrom;
    private JUser jUser;
    private TextView tvUnreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "ECOM_PRODUCT_ITEM_SCREEN", true);
        setContentView(R.layout.activity_e_commerce_product_item);
        jUser = JUser.getInstance(this);
        initGetIntent();

        prImage = findViewById(R.id.product_image);
        prInfo = findViewById(R.id.productinfo);
        prodImgLayout = findViewById(R.id.prodimglayout);
        this.isForHome = getIntent().getBooleanExtra(IS_FOR_HOME, false);
        // Clearing the static record before the request means a record left by an earlier product
        // screen is never shown. The image callback and loadInWebView treat null as not loaded
        // yet.
        productItem = null;
        // Requests detail for model.id, so model must already be set. The response is handled in
        // onSuccess, which calls setDataToScreen, and that method writes to views that are found
        // below.
        getProductItem();

        initPNBToolBar("", true, true, false, true, true, false);
        prNameLayout = findViewById(R.id.prnameLayout);
        prName = findViewById(R.id.productname);
        prPrice = findViewById(R.id.productprice);
        tvPriceMain = findViewById(R.id.tvPriceMain);
        llPriceContainer = findViewById(R.id.llPriceContainer);
        tvPriceMRP = findViewById(R.id.tvPriceMRP);
        tvPaymentType = findViewById(R.id.tvPaymentType);
        prBrief = findViewById(R.id.productbrief);
        prBrief.setMaxLines(3);
        prStore = findViewById(R.id.productstore);
        prId = findViewById(R.id.productid);
        prBrand = findViewById(R.id.productbrand);
        prDetails = findViewById(R.id.productdetails);
        prSizeFit = findViewById(R.id.productsizefit);

        prCare = findViewById(R.id.productmaterialcare);

        prSizes = findViewById(R.id.prsizes);
        prColors = findViewById(R.id.prcolors);
        sizesLayout = findViewById(R.id.sizeslayout);
        colorsLayout = findViewById(R.id.colorslayout);
        mcLayout = findViewById(R.id.mclayout);
        prBriefLayout = findViewById(R.id.prbrieflayout);

        topLayout = findViewById(R.id.toplayout);
        bottomLayout = findViewById(R.id.bottomlayout);

        buyLayout = findViewById(R.id.buylayout);
        buyNow = findViewById(R.id.buynow);
        addToCart = findViewById(R.id.addtocart);
        tvUnreadCount = findViewById(R.id.tvUnreadCount);
        bottomSizes = findViewById(R.id.bottomsizes);
        bottomSizesLayout = findViewById(R.id.bottomselectionview);
        closeSelection = findViewById(R.id.closesel);
        confirmAddToCart = findViewById(R.id.confimaddtocart);
        // The bottom sheet's confirm button adds the selected size to the cart. An empty selection
        // only shows a toast. Otherwise the request goes out first and the sheet slides down, then
        // hides itself and the button when the slide ends. The selection is kept, so reopening the
        // sheet still has it. This relies on bottomSizesAdapter existing, which holds because the
        // button only appears after the cart tap opens the sheet.
        confirmAddToCart.setOnClickListener(view -> {
            if (bottomSizesAdapter.getSelectedId().length()<=0){
                Toast.makeText(getApplicationContext(),"Please select Item",Toast.LENGTH_SHORT).show();
                return;
            }
            addThisToCartOrWishList(false, bottomSizesAdapter.getSelectedId());
            Utils.slideToBottom(bottomSizesLayout, 500, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    confirmAddToCart.setVisibility(View.GONE);
                    confirmAddToCart.setVisibility(View.GONE);
                    bottomSizesLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        // Closing without confirming clears the selected id when the slide ends, so the next
        // confirm needs a fresh pick.
        closeSelection.setOnClickListener(view -> {

            Utils.slideToBottom(bottomSizesLayout, 500, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomSizesAdapter.selectedId = "";
                    confirmAddToCart.setVisibility(View.GONE);
                    bottomSizesLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        // All three grids show two cells per row.
        GridLayoutManager prSizesManager = new GridLayoutManager(getApplicationContext(), 2);
        GridLayoutManager prColorsManager = new GridLayoutManager(getApplicationContext(), 2);
        GridLayoutManager bottomSizesManager = new GridLayoutManager(getApplicationContext(), 2);

        bottomLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);

        prSizes.setLayoutManager(prSizesManager);
        prColors.setLayoutManager(prColorsManager);
        bottomSizes.setLayoutManager(bottomSizesManager);

        prImage.setOnClickListener(view -> {
        });
        // Shows the list image before any detail exists. This call must come after buyNow,
        // addToCart and confirmAddToCart are found, because loadMainImage styles them.
        // setDataToScreen later calls it again with the detail's image path.
        loadMainImage(model.path);

        // Taps on the name, price, brief, price row or bottom section all open the details screen.
        prNameLayout.setOnClickListener(view -> launchDetails());
        prPrice.setOnClickListener(view -> launchDetails());
        prBrief.setOnClickListener(view -> launchDetails());
        llPriceContainer.setOnClickListener(view -> launchDetails());
        bottomLayout.setOnClickListener(view -> launchDetails());

        searchPrs = findViewById(R.id.imgBtnSearch);
        cartLayout = findViewById(R.id.cartlayout);
        showCats = findViewById(R.id.showcats);
        showCats.setVisibility(View.VISIBLE);
        mainToolBar = findViewById(R.id.maintool);
        searchlayout = findViewById(R.id.prsearchlayout);
        searchView = findViewById(R.id.prsearch);
        backSearch = findViewById(R.id.backsearch);
        // Swaps the toolbar for the search field, clears any previous query and expands the field.
        searchPrs.setOnClickListener(view -> {
            searchView.setQueryHint(getResources().getString(R.string.hint_search_here));
            searchView.setQuery("", false);
            mainToolBar.setVisibility(View.GONE);
            searchlayout.setVisibility(View.VISIBLE);
            gotoSearchMode(mOptionsMenu);
        });
        // Leaving search hides the field and drops its focus before the toolbar comes back.
        backSearch.setOnClickListener(view -> {
            searchlayout.setVisibility(View.GONE);
            searchView.clearFocus();
            mainToolBar.setVisibility(View.VISIBLE);
        });
        showCats.setOnClickListener(view -> Utils.showCategories(showCats, this, listener));
        moreTool = findViewById(R.id.imgBtnMore);
        // The more-menu gets the IS_COMING_FROM value read in initGetIntent.
        moreTool.setOnClickListener(view -> Utils.showMoreMenu(view, this, isComingFrom));


        cartTool = findViewById(R.id.imgBtnCart);
        cartTool.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), KartListActivity.class));
        });
        // When ECommerceFragment.geteCommerceActivity() returns null, the search field, search
        // button and category button are all hidden.
        if (ECommerceFragment.geteCommerceActivity() == null) {
            searchlayout.setVisibility(View.GONE);
            searchPrs.setVisibility(View.GONE);
            showCats.setVisibility(View.GONE);
        }

        // Shows the stored cart count now. Later changes arrive through brCartCount.
        setOrShowCartCount();
    }

    private void initGetIntent() {
        // A missing extra gives 0, which matches none of the IsComingFrom values.
        this.isComingFrom = getIntent().getIntExtra(IS_COMING_FROM, 0);

    }

    /**
     * The badge shows only a positive count, for example 3 shows "3". Zero or less hides it.
     */
    public void setOrShowCartCount() {
        if (jUser.getCartCount() > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText(jUser.getCartCount() + "");
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * Installs a query listener that does not act on the text. Submit returns false, leaving
     * SearchView's default handling, and a text change returns true. It then expands the view and
     * returns the base onCreateOptionsMenu result for the given menu.
     */
    boolean gotoSearchMode(Menu menu) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        searchView.onActionViewExpanded();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Copies the list model's fields into a new object for ProductDetailsActivity's static field,
     * so that screen holds its own copy. overridePendingTransition follows startActivity so the
     * slide-up animation applies to this transition.
     */
    void launchDetails() {
        RfProductList.ProductListModel model = new RfProductList.ProductListModel();
        model.price = ProductItemActivity.model.price;
        model.brand = ProductItemActivity.model.brand;
        model.id = ProductItemActivity.model.id;
        model.name = ProductItemActivity.model.name;
        model.path = ProductItemActivity.model.path;
        model.url = ProductItemActivity.model.path;
        model.vendor_id = ProductItemActivity.model.vendor_id;
        ProductDetailsActivity.model = model;
        Intent it = new Intent(ProductItemActivity.this, ProductDetailsActivity.class);
        startActivity(it);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Shows the buy row, rounds the three buttons, then loads url into prImage sized to 80% of the
     * screen height. A width of 0 lets Picasso keep the aspect ratio; for example, a 2000 px tall
     * screen gives 1600 px. Only a successful load builds the overlay icons and wires the buy,
     * cart and wishlist taps, so those buttons do nothing until an image has loaded.
     */
    void loadMainImage(String url) {
        DisplayMetrics displayMetrics = Utils.getDisplayMetrics();
        buyLayout.setVisibility(View.VISIBLE);
        buyNow.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFF2C7A"), 30, 0, Color.parseColor("#00000000")));
        addToCart.setBackground(Utils.makeRoundCorner(Color.parseColor("#0174FF"), 30, 0, Color.parseColor("#00000000")));
        confirmAddToCart.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 30, 0, Color.parseColor("#FFFFFF")));
        int width = displayMetrics.widthPixels;
        int height = (int) (displayMetrics.heightPixels * 0.8);
        Picasso.with(getApplicationContext()).
                load(url).resize(0, height)
                .into(prImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The icons are created now so the listener below can attach to
                        // wishListView. They are placed 500 ms later, on this thread's looper. By
                        // then a detail response may have set productItem, which decides the
                        // wishlist icon and the brand badge.
                        Handler handler = new Handler();
                        wishListView = new ImageView(getApplicationContext());
                        brandImage = new ImageView(getApplicationContext());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Wishlist icon: a 40 dp square at the bottom right with a 5 dp
                                // margin. It is drawn filled when Utils.setFavouriteItemFromLocal
                                // returns true for the detail id.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getDptoPx(40), Utils.getDptoPx(40));
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                params.rightMargin = Utils.getDptoPx(5);
                                if (productItem != null && productItem.getData() != null && Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                                    wishListView.setBackgroundResource(R.drawable.wish_list_yes);
                                } else {
                                    wishListView.setBackgroundResource(R.drawable.wish_list_no);
                                }
                                wishListView.setLayoutParams(params);

                                // Brand badge at the bottom left. It gets the marketplace icon
                                // only when the detail url contains the checked text; otherwise it
                                // has no background.
                                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Utils.getDptoPx(40), Utils.getDptoPx(40));
                                params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                params1.leftMargin = Utils.getDptoPx(5);
                                if (productItem != null && productItem.getData() != null && productItem.getData().getUrl().contains("flipkart")) {
                                    brandImage.setBackgroundResource(R.drawable.flip_kart_icon_round);
                                }
                                brandImage.setLayoutParams(params1);

                                // Removing before adding avoids adding a view that already has a
                                // parent, which Android rejects with an exception.
                                prodImgLayout.removeView(wishListView);
                                prodImgLayout.removeView(brandImage);
                                prodImgLayout.addView(wishListView);
                                prodImgLayout.addView(brandImage);

                            }
                        }, 500);

                        buyNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadInWebView();
                            }
                        });
                        // The size sheet opens only when the bottom adapter exists and has rows,
                        // which means setDataToScreen has run; before that a tap does nothing. The
                        // rows are rebound before the slide, and the confirm button is shown as
                        // the slide starts.
                        addToCart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(bottomSizesAdapter!=null && bottomSizesAdapter.getItemCount()>0){
                                    bottomSizesAdapter.notifyDataSetChanged();
                                    Utils.slideToTop(bottomSizesLayout, 500, new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            confirmAddToCart.setVisibility(View.VISIBLE);

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            bottomSizesLayout.setVisibility(View.VISIBLE);
                                            confirmAddToCart.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }


                            }
                        });
                        // Ignored until the detail has loaded. If the local wishlist reports the
                        // id, the item is removed. Otherwise it is added with an empty id, which
                        // makes addThisToCartOrWishList fall back to model.id.
                        wishListView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (productItem == null || productItem.getData() == null)
                                    return;
                                if (Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                                    removeThisFromCartOrWishList();
                                } else
                                    addThisToCartOrWishList(true, "");
                            }
                        });
                    }


                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Appends "&affExtParam1=" with the user id and "&affExtParam2=1" to model.url. The url
     * therefore must already have a query part: "...?a=b" becomes
     * "...?a=b&affExtParam1=<id>&affExtParam2=1". A marketplace link targets that app's package
     * and, if no activity handles it, opens its store page instead. Any other link targets a fixed
     * browser package and, on failure, retries without a package so any handler can open it.
     */
    void launchInAppOrChrome() {
        if (model.url.contains("flipkart.com")) {
            String appendAffiliateUrl = model.url + "&affExtParam1=" + JUser.getInstance(getApplicationContext()).getUserId() + "&affExtParam2=1";

            Intent openURL = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(appendAffiliateUrl));
            openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openURL.setPackage("com.flipkart.android");
            try {
                startActivity(openURL);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.flipkart.android")));
            }
        } else {
            String appendAffiliateUrl = model.url + "&affExtParam1=" + JUser.getInstance(getApplicationContext()).getUserId() + "&affExtParam2=1";
            Intent openURL = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(appendAffiliateUrl));
            openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openURL.setPackage("com.android.chrome");
            try {
                startActivity(openURL);
            } catch (Exception e) {
                openURL.setPackage(null);
                startActivity(openURL);
            }
        }
    }

    /**
     * Needs the detail record; without it the tap is ignored. It asks the product endpoint about
     * the detail id, sending two affiliate headers built from values stored in JUser after
     * Utils.md5toStr. It reads productBaseInfoV1.inStock, which counts as false when absent. In
     * stock opens the web view at once; out of stock asks first. A response without
     * productBaseInfoV1, or one that fails to parse, does nothing.
     */
    void loadInWebView() {
        if (productItem == null || productItem.getData() == null)
            return;
        String productItemUrl = "https://affiliate-api.flipkart.net/affiliate/1.0/product" +
                ".json?id=" + productItem.getData().getId();
        Headers.Builder hBuilder = new Headers.Builder();
        // OkHttp's Headers.Builder.add takes one "Name:value" string and splits it at the first
        // colon.
        hBuilder.add("Fk-Affiliate-Id:" + Utils.md5toStr(jUser.getFKAffId()));
        hBuilder.add("Fk-Affiliate-Token:" + Utils.md5toStr(jUser.getFkAffToken()));
        Utils.getDataFromUrl(productItemUrl, hBuilder.build(), new Utils.OnDataFromUrl() {
            @Override
            public void onDataFromUrl(String jsonResult, String err) {
                try {
                    JSONObject jObject = new JSONObject(jsonResult);
                    JSONObject jProductInfo = jObject.optJSONObject("productBaseInfoV1");
                    if (jProductInfo != null) {
                        boolean isInStock = jProductInfo.optBoolean("inStock", false);
                        if (isInStock) {
                            loadInWebViewNow();
                        } else {
                            showOutOfStockDialog();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Builds the dialog inside runOnUiThread so it can be called from the URL callback whatever
     * thread that runs on. Yes goes on to the web view; Cancel, back or an outside tap dismisses
     * it.
     */
    void showOutOfStockDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(ProductItemActivity.this);
                builder.setTitle("Out of Stock");
                builder.setMessage("Product is out of stock, still wanted to check out?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        loadInWebViewNow();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert1 = builder.create();
                alert1.show();
            }
        });

    }

    /**
     * Opens BlogWebViewActivity in non-blog mode. It uses model.url with the same two affiliate
     * parameters as launchInAppOrChrome, and model.name as the title.
     */
    void loadInWebViewNow() {
        String appendAffiliateUrl = model.url + "&affExtParam1=" + JUser.getInstance(getApplicationContext()).getUserId() + "&affExtParam2=1";
        Intent it = new Intent(ProductItemActivity.this, BlogWebViewActivity.class);
        it.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, appendAffiliateUrl);
        it.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
        it.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, model.name);
        startActivity(it);
    }

    RecyclerView bottomSizes;
    SampleViewAnimator bottomSizesLayout;

    ImageView closeSelection;
    Button confirmAddToCart;

    /**
     * Fills the screen from productItem, so callers must have set it with non-null data; onSuccess
     * does this only for successful responses. prPrice gets one combined line of MRP, price,
     * payment note and discount. tvPriceMain, tvPriceMRP and tvPaymentType get the same values
     * split across three views.
     */
    void setDataToScreen() {
        SpannableString ss2;
        String paymentType;
        if (productItem.getData().getIs_cod()) {
            ss2 = new SpannableString("Rs. " + productItem.getData().getMrp_price() + "  Rs. " + productItem.getData().getPrice() + "   (COD & EMI Available) " + productItem.getData().getDiscount_percentage() + "% off");
            paymentType = "(COD & EMI Available)";
        } else {
            ss2 = new SpannableString("Rs. " + productItem.getData().getMrp_price() + "  Rs. " + productItem.getData().getPrice() + "   (EMI Available) " + productItem.getData().getDiscount_percentage() + "% off");
            paymentType = "(EMI Available)";
        }
        // The span offsets depend on the exact literal prefixes. Example with MRP "999" and price
        // "499": the text starts "Rs. 999  Rs. 499". The strike covers 4 to 7 ("999"). The bold
        // starts at 4+3+6 = 13, the length of "Rs. 999" plus "  Rs. ", and ends at 16, so it
        // covers "499".
        ss2.setSpan(new StrikethroughSpan(), 4, 4 + productItem.getData().getMrp_price().length(), 0);
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 4 + productItem.getData().getMrp_price().length() + 6, 4 + productItem.getData().getMrp_price().length() + 6 + productItem.getData().getPrice().length(), 0);
        // An MRP string of four or more characters, such as "1299", sets both price views to 18
        // sp. Shorter ones keep the layout's size.
        if (productItem.getData().getMrp_price().length() >= 4) {
            tvPriceMain.setTextSize(18);
            tvPriceMRP.setTextSize(18);

        } else if (productItem.getData().getMrp_price().length() >= 4 && productItem.getData().getPrice().length() >= 4) {
            tvPriceMain.setTextSize(17);
            tvPriceMRP.setTextSize(17);
            tvPaymentType.setTextSize(14);
        }
        mcLayout.setVisibility(View.GONE);
        prPrice.setText(ss2);
        tvPriceMain.setText("Rs." + productItem.getData().getMrp_price());
        // ORing in the strike flag keeps any paint flags the view already had.
        tvPriceMain.setPaintFlags(tvPriceMain.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceMRP.setText("Rs." + productItem.getData().getPrice());
        tvPaymentType.setText(paymentType);

        prName.setText(productItem.getData().getName());
        prName.setTypeface(Typeface.DEFAULT_BOLD);
        prStore.setText(productItem.getData().getSeller());
        prId.setText(productItem.getData().getId());
        prBrand.setText(productItem.getData().getBrand());
        // Joins the specification lines with newlines. An empty array gives an empty text.
        String pp = productItem.getData().getSpecifications().length > 0 ? productItem.getData().getSpecifications()[0] + "" : "";
        for (int i = 1; i < productItem.getData().getSpecifications().length; i++) {
            pp = pp + "\n" + productItem.getData().getSpecifications()[i];
        }
        prDetails.setText(pp);
        prSizeFit.setText(productItem.getData().getSize());
        // An empty description hides the whole brief section instead of showing an empty box.
        if (productItem.getData().getDescription().length() > 0)
            prBrief.setText(productItem.getData().getDescription());
        else
            prBriefLayout.setVisibility(View.GONE);

        // wishListView is null until the first image load succeeds. Once it exists, its icon is
        // synced with the local wishlist for the newly loaded id.
        if (wishListView != null) {
            if (Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                wishListView.setBackgroundResource(R.drawable.wish_list_yes);
            } else
                wishListView.setBackgroundResource(R.drawable.wish_list_no);

        }

        // The grid set-up goes through runOnUiThread, which runs it at once when already on the
        // main thread and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prSizes.setNestedScrollingEnabled(true);
                prColors.setNestedScrollingEnabled(true);
                prSizes.setHasFixedSize(true);
                prColors.setHasFixedSize(true);
                bottomSizes.setNestedScrollingEnabled(true);
                bottomSizes.setHasFixedSize(true);
                if (productItem.getData().getAvailable_color() != null && productItem.getData().getAvailable_color().length > 0) {
                    // keep only the first entry of each colour
                    ArrayList<RfProductItem.Available_color> colors = new ArrayList<>();
                    colors.clear();
                    colors.add(productItem.getData().getAvailable_color()[0]);
                    // A later entry is dropped when any kept colour name contains its name, not
                    // only when the names are equal. Example: "Red", "Dark Red", "Red" keeps "Red"
                    // and "Dark Red". In the order "Dark Red", "Red", only "Dark Red" stays,
                    // because "Dark Red" contains "Red".
                    for (int i = 1; i < productItem.getData().getAvailable_color().length; i++) {
                        boolean isAvail = false;
                        for (int j = 0; j < colors.size(); j++) {
                            if (colors.get(j).getColor().contains(productItem.getData().getAvailable_color()[i].getColor()))
                                isAvail = true;
                        }
                        if (!isAvail)
                            colors.add(productItem.getData().getAvailable_color()[i]);
                    }
                    // Rebuilt on each detail load. Tapping a colour cell asks for that colour's
                    // detail.
                    colorAdapter = new ColorAdapter(getApplicationContext(), colors);
                    prColors.setAdapter(colorAdapter);
                    colorsLayout.setVisibility(View.VISIBLE);
                    colorAdapter.notifyDataSetChanged();
                } else {
                    colorsLayout.setVisibility(View.GONE);
                }
                // With a size list, two adapters get separate copies of it. The inline grid's taps
                // load that size's detail; the bottom sheet's taps choose the size for the cart.
                // Creating each adapter clears the shared bottomSizeSViews list.
                if (productItem.getData().getAvailable_size() != null && productItem.getData().getAvailable_size().length > 0) {
                    sizeAdapter = new SizeAdapter(getApplicationContext(), new ArrayList<RfProductItem.Available_size>(Arrays.asList(productItem.getData().getAvailable_size())), false);
                    bottomSizesAdapter = new SizeAdapter(getApplicationContext(), new ArrayList<RfProductItem.Available_size>(Arrays.asList(productItem.getData().getAvailable_size())), true);
                    prSizes.setAdapter(sizeAdapter);
                    bottomSizes.setAdapter(bottomSizesAdapter);
                    sizesLayout.setVisibility(View.VISIBLE);
                    sizeAdapter.notifyDataSetChanged();
                } else {
                    // Without a size list, one entry is built from the product's own id and size,
                    // and both adapters share it. Because the list has one entry, the bottom
                    // adapter starts with that id selected, so confirm adds this product directly.
                    // The bottom grid itself is hidden.
                    ArrayList<RfProductItem.Available_size> siaal = new ArrayList<>();
                    RfProductItem rrr = new RfProductItem();
                    RfProductItem.Available_size ss = rrr.new Available_size();
                    ss.setId(productItem.getData().getId());
                    ss.setSize(productItem.getData().getSize());
                    siaal.add(ss);
                    sizeAdapter = new SizeAdapter(getApplicationContext(), siaal, false);
                    bottomSizesAdapter = new SizeAdapter(getApplicationContext(), siaal, true);
                    prSizes.setAdapter(sizeAdapter);
                    bottomSizes.setAdapter(bottomSizesAdapter);
                    sizesLayout.setVisibility(View.VISIBLE);
                    sizeAdapter.notifyDataSetChanged();
                    bottomSizes.setVisibility(View.GONE);
                }

                // Reloads the image with the detail's path. The overlays placed after that load
                // see the now-set productItem.
                loadMainImage(productItem.getData().getPath());
            }
        });

    }

    /**
     * Rebuilt by setDataToScreen. bottomSizesAdapter stays null until then, which the cart tap
     * checks before opening the sheet.
     */
    ColorAdapter colorAdapter;
    SizeAdapter bottomSizesAdapter;
    SizeAdapter sizeAdapter;
    /**
     * Serves both size grids, with isBottom choosing the role. Inline rows request the tapped
     * variant. Bottom rows record and highlight a choice for the cart. The outline colour also
     * depends on isBottom.
     */
    public class SizeAdapter extends RecyclerView.Adapter<ColorSizeVH> {

        private Context context;
        ArrayList<RfProductItem.Available_size> sizeData;
        /**
         * An empty string means nothing is chosen; the confirm button checks its length. It is
         * preset by the constructor for one-entry lists and cleared by the close button.
         */
        String selectedId = "";

        GradientDrawable sDrawable;
        Boolean isBottom;

        /**
         * Only swaps the list and clears the tracked holders. Callers must notify the adapter
         * afterwards.
         */
        public void setSizeData(ArrayList<RfProductItem.Available_size> sizeData) {
            bottomSizeSViews.clear();
            this.sizeData = sizeData;
        }

        /**
         * Clears the activity-wide holder list before new rows are created. A one-entry list, for
         * example just "M", selects that entry's id straight away.
         */
        public SizeAdapter(Context context, ArrayList<RfProductItem.Available_size> sizeData, Boolean isBottom) {
            this.context = context;
            ProductItemActivity.this.bottomSizeSViews.clear();
            this.sizeData = sizeData;
            if(sizeData.size()==1){
                this.selectedId = sizeData.get(0).getId();
            }
            this.isBottom = isBottom;
            if ((this.isBottom))
                sDrawable = Utils.makeRoundCorner(Color.parseColor("#00000000"), 10, 1, Color.parseColor("#FFFFFF"));
            else
                sDrawable = Utils.makeRoundCorner(Color.parseColor("#00000000"), 10, 1, Color.parseColor("#FF2C7A"));
        }

        @Override
        public ColorSizeVH onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every holder created by either size adapter is tracked in bottomSizeSViews, which
            // the bottom click walks to restyle rows.
            View view = LayoutInflater.from(context).inflate(R.layout.color_size_item, parent, false);
            ColorSizeVH vhH = new ColorSizeVH(view);
            ProductItemActivity.this.bottomSizeSViews.add(vhH);
            return vhH;
        }

        @Override
        public void onBindViewHolder(ColorSizeVH holder, final int position) {

            holder.textViewOne.setText(sizeData.get(position).getSize());
            if (isBottom) {
                holder.textViewOne.setTextColor(Color.parseColor("#FFFFFF"));
            }
            holder.textViewOne.setBackground(sDrawable);
            holder.textViewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Bottom row: if only one holder is tracked, the first size is chosen without
                    // restyling. Otherwise each tracked holder whose text matches the tapped size,
                    // ignoring case, gets pink text on a white fill, and the rest get white text
                    // and the adapter's outline. The tapped id is then recorded. An inline row
                    // instead requests that size's detail.
                    if (isBottom) {
                        if(ProductItemActivity.this.bottomSizeSViews.size()==1) {
                            selectedId = sizeData.get(0).getId();
                        }else{
                        for (int i = 0; i < ProductItemActivity.this.bottomSizeSViews.size(); i++) {
                            if (ProductItemActivity.this.bottomSizeSViews.get(i).textViewOne.getText().toString().equalsIgnoreCase(sizeData.get(position).getSize())) {
                                ProductItemActivity.this.bottomSizeSViews.get(i).textViewOne.setTextColor(getResources().getColor(R.color.pnb_pink));
                                ProductItemActivity.this.bottomSizeSViews.get(i).textViewOne.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 10, 1, Color.parseColor("#FFFFFF")));
                            } else {
                                ProductItemActivity.this.bottomSizeSViews.get(i).textViewOne.setTextColor(Color.parseColor("#FFFFFF"));
                                ProductItemActivity.this.bottomSizeSViews.get(i).textViewOne.setBackground(sDrawable);
                            }
                        }
                    }
                        selectedId = sizeData.get(position).getId();
                    } else
                        getProductItem(sizeData.get(position).getId());
                }
            });

        }

        String getSelectedId() {
            return selectedId;
        }

        @Override
        public int getItemCount() {
            return sizeData.size();
        }

    }

    /**
     * Holders created by the size adapters. The list is cleared whenever a size adapter is built
     * or setSizeData runs.
     */
    ArrayList<ColorSizeVH> bottomSizeSViews = new ArrayList<>();

    /**
     * Shows colour names with one shared outline drawable. A tap asks for that colour variant only
     * when more than one colour is listed; with a single colour it does nothing.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorSizeVH> {

        private Context context;
        ArrayList<RfProductItem.Available_color> colorDadata;
        GradientDrawable sDrawable;


        public ColorAdapter(Context context, ArrayList<RfProductItem.Available_color> colorData) {
            this.context = context;
            this.colorDadata = colorData;

            sDrawable = Utils.makeRoundCorner(Color.parseColor("#00000000"), 10, 1, Color.parseColor("#FF2C7A"));
        }

        @Override
        public ColorSizeVH onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.color_size_item, parent, false);
            return new ColorSizeVH(view);
        }

        @Override
        public void onBindViewHolder(ColorSizeVH holder, final int position) {

            holder.textViewOne.setText(colorDadata.get(position).getColor());
            holder.textViewOne.setBackground(sDrawable);
            holder.textViewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (colorDadata.size() > 1)
                        getProductItem(colorDadata.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return colorDadata.size();
        }
    }

    /**
     * One text cell from color_size_item, used by both adapters. Only textViewOne is read in this
     * activity.
     */
    class ColorSizeVH extends RecyclerView.ViewHolder {

        TextView textViewOne;
        LinearLayout colorSizeLayout;

        public ColorSizeVH(View item) {
            super(item);

            textViewOne = (TextView) item.findViewById(R.id.colorsizeone);
            colorSizeLayout = (LinearLayout) item.findViewById(R.id.colorsizelayout);
        }
    }

    @Override
    protected void onSuccess(String response, String path, Disposable d, CommonValueModel cvm) {
        // The subscription is disposed first, whichever path answered.
        d.dispose();
        switch (path) {
            case "/ecom/item/add": {
                try {
                    JSONObject j = new JSONObject(response);
                    // cvm.isWishList, set in addThisToCartOrWishList, tells a wishlist add apart
                    // from a cart add that shares this path.
                    if (cvm.isWishList) {
                        // Wishlist success fills the icon, marks the detail as a favourite,
                        // records the id locally, logs an event and shows a toast. Failure shows
                        // the empty icon again.
                        if (j.optBoolean("success")) {
                            wishListView.setBackgroundResource(R.drawable.wish_list_yes);
                            productItem.getData().setIs_favourite(true);
                            Utils.addFavouriteItemIntoLocal(cvm.productId, "wishlist");
                            Utils.logEvent("ECOM_WISHLIST_ADDED", "ECOM_WISHLIST_ADDED", null);
                            SpannableString ss = new SpannableString("Product added to wishlist");
                            // 25 is the length of "Product added to wishlist", so the whole toast
                            // text is enlarged 1.35 times. The cart toast below uses 21 for
                            // "Product added to cart".
                            ss.setSpan(new RelativeSizeSpan(1.35f), 0, 25, 0);
                            Toast.makeText(getApplicationContext(), ss, Toast.LENGTH_SHORT).show();
                        } else {
                            wishListView.setBackgroundResource(R.drawable.wish_list_no);
                        }
                    } else {
                        // Cart success adds one to the stored count, saves it and refreshes the
                        // badge. It then broadcasts BR_CART_COUNT so other screens listening for
                        // it update too. Failure is silent.
                        if (j.optBoolean("success")) {
                            int count = jUser.getCartCount();
                            jUser.setCartCount(count + 1);
                            jUser.save(this);
                            setOrShowCartCount();
                            sendBroadcast(new Intent(KartListActivity.BR_CART_COUNT));
                            Utils.logEvent("ECOM_KART_ADDED", "ECOM_KART_ADDED", null);
                            SpannableString ss = new SpannableString("Product added to cart");
                            ss.setSpan(new RelativeSizeSpan(1.35f), 0, 21, 0);
                            Toast.makeText(getApplicationContext(), ss, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            break;
            case "/ecom/item/wishlist/remove/{product_id}": {
                try {
                    JSONObject j = new JSONObject(response);
                    // Success sets RESULT_OK for the caller, empties the icon, clears the
                    // favourite flag and removes the id locally. Failure puts the filled icon
                    // back.
                    if (j.optBoolean("success")) {
                        setResult(RESULT_OK);
                        wishListView.setBackgroundResource(R.drawable.wish_list_no);
                        productItem.getData().setIs_favourite(false);
                        Utils.removeFavouriteItemIntoLocal(cvm.productId, "wishlist");
                    } else
                        wishListView.setBackgroundResource(R.drawable.wish_list_yes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case "/ecom/product/detail/{id}":
                // A successful parsed detail replaces productItem and repaints the screen. A null
                // or unsuccessful result leaves the current record and screen as they were. No
                // CommonValueModel is used for this path.
                RfProductItem rf = APIClient.getGsonAsConvert().fromJson(response, RfProductItem.class);
                if (rf != null && rf.getSuccess()) {
                    productItem = rf;
                    setDataToScreen();
                }
                break;
        }
    }

    @Override
    protected void onFailure(String errorMsg, String path, Disposable d, CommonValueModel cvm) {
        // Failures are only logged; no path changes any state, so icons and counts stay as they
        // were before the request.
        d.dispose();
        showLog("error " + path, errorMsg);
        switch (path) {
            case "/ecom/item/add":
                break;
            case "/ecom/item/wishlist/remove/{product_id}":
                break;
            case "/ecom/product/detail/{id}":
                break;
        }
    }

    /**
     * An empty product_id means the base product, model.id. The cart confirm passes the chosen
     * size's id. The quantity is always 1 and the path comes from model. The id is copied into cvm
     * so onSuccess stores the same id locally.
     */
    void addThisToCartOrWishList(boolean isForWishList, String product_id) {
        WishListAddModel wishListAddModel = new WishListAddModel();
        if (product_id.length() > 0)
            wishListAddModel.product_id = product_id;
        else
            wishListAddModel.product_id = model.id;
        wishListAddModel.quantity = 1;
        if (isForWishList)
            wishListAddModel.type = "wishlist";
        else
            wishListAddModel.type = "cart";
        wishListAddModel.path = model.path;
        Utils.getGson().toJson(wishListAddModel);
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.wishListAddModel = wishListAddModel;
        CommonValueModel cvm = new CommonValueModel();
        cvm.isWishList = isForWishList;
        cvm.productId = wishListAddModel.product_id;
        postApiCall(this, "/ecom/item/add", postRequestModel, cvm);
    }

    /**
     * Uses model.id both for the request and for the id removed locally on success.
     */
    void removeThisFromCartOrWishList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.productId = model.id;
        CommonValueModel cvm = new CommonValueModel();
        cvm.productId = ProductItemActivity.model.id;
        getApiCall(this, "/ecom/item/wishlist/remove/{product_id}", getRequestModel, cvm);
    }

    /**
     * Called by colour and size taps. On success the variant's detail replaces productItem and
     * setDataToScreen repaints.
     */
    void getProductItem(String productId) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = productId;
        getApiCall(this, "/ecom/product/detail/{id}", getRequestModel, null);
    }

    /**
     * Reloads the base product from model.id. It runs at start and when brRefreshList fires.
     */
    void getProductItem() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = model.id;
        getApiCall(this, "/ecom/product/detail/{id}", getRequestModel, null);
    }

    /**
     * Refreshes the badge on BR_CART_COUNT, including the broadcast this screen sends after a cart
     * add.
     */
    private BroadcastReceiver brCartCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setOrShowCartCount();
        }
    };
    /**
     * Reloads the base product's detail when REQ_REFRESH_PRODUCT_LIST is broadcast.
     */
    private BroadcastReceiver brRefreshList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getProductItem();
        }
    };

    @Override
    public void onResume() {
        // The receivers registered here are unregistered in onDestroy.
        registerReceiver(brCartCount, new IntentFilter(KartListActivity.BR_CART_COUNT));
        registerReceiver(brRefreshList, new IntentFilter(REQ_REFRESH_PRODUCT_LIST));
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
        try {
            unregisterReceiver(brCartCount);
            unregisterReceiver(brRefreshList);
        } catch (IllegalArgumentException e) {
            // receivers were not registered
        }
        super.onDestroy();
    }
}
