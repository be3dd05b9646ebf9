/*
 * Shows the details of one catalogue product. The screen loads the product from the app backend by
 * id and fills in prices, specifications, color and size variants and the main image, then asks an
 * external affiliate product API whether the item is in stock. The static model that the caller
 * sets supplies the first id. Tapping a variant fetches that variant's id, and onSuccess redraws
 * the whole screen. Cart and wishlist actions post to backend endpoints, and onSuccess handles
 * each reply by endpoint name, updating the local favourites store and the JUser cart count.
 * Buying rechecks stock before opening the product url in an in-app web view.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.CircularTextView;
import com.teltero.pinknblue.Utils.SampleViewAnimator;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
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
import com.teltero.pinknblue.tabresource.ecommerce.ProductImageFullScreenActivity;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.WishListAddModel;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener only so the OK button inside the out-of-stock dialog can route
 * to onClick, which closes the screen.
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to Utils.PnBLog when onCreate logs the isComingFrom value.
     */
    private String TAG = "dProductDetailsActivity";

    ImageView prImage;
    Button addToCart;
    Button buyNow;
    ImageView wishListView;
    ImageView brandImage;
    ImageView cartTool;
    ImageView moreTool;
    ImageView showCats;
    FrameLayout cartLayout;
    RelativeLayout buyLayout;
    LinearLayout mainToolBar;
    ImageView searchPrs;
    LinearLayout searchlayout;
    SearchView searchView;
    /**
     * Intent extra keys. The first two are read in initGetIntent. The third is written into the
     * result intent after a wishlist add or remove succeeds, so the caller can refresh its list.
     */
    public static String IS_FOR_HOME = "is_for_home";
    public static String IS_COMING_FROM = "is_coming_from";
    public static String REQ_TO_REMOVE_FROM_WISH_LIST = "is_for_remove_wish_list";
    private Button btnBuyNowDetails;
    private Button btnAddToCartDetails;
    ImageView backSearch;
    TextView prName;
    TextView prBrief;
    TextView tvStoreNameServer;
    TextView tvStorePriceServer;
    TextView prStore;
    TextView prId;
    TextView prBrand;
    private TextView tvPriceMainD;
    private TextView tvPriceMRPD;
    private TextView tvPaymentTypeD;
    TextView prPrice;
    TextView prDetails;
    TextView prCare;
    RecyclerView prSizes;
    RecyclerView prColors;
    LinearLayout sizesLayout;
    LinearLayout colorsLayout;
    LinearLayout mcLayout;
    LinearLayout prBriefLayout;
    LinearLayout llDescriptionServer;
    private LinearLayout llSizeAndFit;
    LinearLayout llPriceContainer;
    private LinearLayout llProductDetails;
    ExpandableTextView tvDescriptionServer;
    private RecyclerView catsRv;
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    LinearLayout prnameLayout;

    LinearLayout prInfo;
    SampleViewAnimator bottomSizesLayout;
    RelativeLayout prodImgLayout;
    TextView prSizeFit;
    /**
     * Category data and the selected index used by ECommerceCategoryAdapter. A value of -1 means
     * nothing is chosen yet, and the adapter switches it to 0 the first time it highlights a row
     * whose image has loaded.
     */
    ArrayList<RfECommerceCategory.ECommerceCaModel> catsData = new ArrayList<>();
    int selectedCat = -1;
    TextView tvCategoryName;
    private boolean isFirstTime;
    ColorAdapter colorAdapter;
    SizeAdapter sizeAdapter;
    SizeAdapter bottomSizesAdapter;
    RfProductItem productItem;
    Menu mOptionsMenu;
    private boolean isForHome;
    /**
     * Product chosen on the previous screen, set statically before this activity starts.
     * getProductItem() and addThisToCartOrWishList return early while it is null, and
     * loadInWebViewNow uses its name as the web view title.
     */
    public static RfProductList.ProductListModel model;
    /**
     * Entry source read from the intent, defaulting to 0. Values 1 to 4 hide the category and cart
     * buttons in onCreate, and the value is also passed to the more menu and the cart screen.
     */
    private int isComingFrom;
    private JUser jUser;
    /**
     * Receives the category picked in the categories popup. When opened from home, it launches the
     * product list for that category and closes; otherwise it returns the category id to the
     * caller as RESULT_OK and closes.
     */
    MyListenerCategoryPopup listener = new MyListenerCategoryPopup() {
        @Override
        public void callback(int id, String name) {
            if (isForHome) {
                Intent intent = new Intent(ProductDetailsActivity.this, ProductListActivity.class);
                intent.putExtra(ProductListActivity.catid, id);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra(ProductListActivity.catid, id);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
    /**
     * Request code for the cart screen. onActivityResult only handles results that carry this
     * code.
     */
    private int CALL_BACK_CART = 7007;
    /**
     * Id of the product shown when the cart was opened. onActivityResult compares the returned
     * product id with it before changing the local quantity.
     */
    private String productId;
    /**
     * Holds the path of the main image. setDataToScreen clears it and adds the current path each
     * time it renders.
     */
    final ArrayList<String> dataImage = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "PRODUCT_DETAILS_SCREEN", true);
        setContentView(R.layout.activity_e_commerce_product_item);
        jUser = JUser.getInstance(this);
        // Must run first, because the log call, the more-menu listener and the visibility switch
        // further down all read isComingFrom.
        initGetIntent();
        prImage = findViewById(R.id.product_image);
        buyNow = findViewById(R.id.buynow);
        addToCart = findViewById(R.id.addtocart);
        // The add-to-cart button stays hidden from the start, and every stock-check branch keeps
        // it hidden, so buyNow is the only purchase button shown.
        addToCart.setVisibility(View.GONE);
        buyLayout = findViewById(R.id.buylayout);

        // Starts the detail request. The views found below are filled only when onSuccess handles
        // the "/ecom/product/detail/{id}" reply.
        getProductItem();
        tvUnreadCount = findViewById(R.id.tvUnreadCount);
        llBuyCartDetails = findViewById(R.id.llBuyCartDetails);
        btnAddToCartDetails = findViewById(R.id.btnAddToCartDetails);
        btnBuyNowDetails = findViewById(R.id.btnBuyNowDetails);
        bottomSizesLayout = findViewById(R.id.bottomselectionview);
        prInfo = findViewById(R.id.productinfo);
        prodImgLayout = findViewById(R.id.prodimglayout);
        initPNBToolBar("", true, true, false, true, true, false);
        prName = findViewById(R.id.productname);
        prPrice = findViewById(R.id.productprice);
        prBrief = findViewById(R.id.productbrief);
        tvStoreNameServer = findViewById(R.id.tvStoreNameServer);
        tvDescriptionServer = findViewById(R.id.tvDescriptionServer);
        tvStorePriceServer = findViewById(R.id.tvStorePriceServer);
        llDescriptionServer = findViewById(R.id.llDescriptionServer);
        prStore = findViewById(R.id.productstore);
        prId = findViewById(R.id.productid);
        prBrand = findViewById(R.id.productbrand);

        tvPriceMainD = findViewById(R.id.tvPriceMainD);
        tvPriceMRPD = findViewById(R.id.tvPriceMRPD);
        tvPaymentTypeD = findViewById(R.id.tvPaymentTypeD);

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
        prnameLayout = findViewById(R.id.prnameLayout);
        llPriceContainer = findViewById(R.id.llPriceContainer);
        // Two separate horizontal managers, because a RecyclerView needs its own LayoutManager
        // instance; one goes to the size strip and one to the color strip.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getApplicationContext());
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager horizontalLayoutManagaerColor
                = new LinearLayoutManager(getApplicationContext());
        horizontalLayoutManagaerColor.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The name row, the plain price text and the buy layout start hidden. loadMainImage makes
        // the buy layout visible again once an image load is attempted.
        bottomLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        prnameLayout.setVisibility(View.GONE);
        prPrice.setVisibility(View.GONE);
        llPriceContainer.setVisibility(View.GONE);
        llProductDetails = findViewById(R.id.llProductDetails);
        llSizeAndFit = findViewById(R.id.llSizeAndFit);
        // Relies on llBuyCartDetails and the two detail buttons having been found above; it hides
        // that bar and styles both buttons with rounded corners.
        loadLayoutDynamically();
        prSizes.setLayoutManager(horizontalLayoutManagaer);
        prColors.setLayoutManager(horizontalLayoutManagaerColor);

        // Opens the image full screen only when a product with an image path has loaded. Any
        // exception from starting the activity is swallowed, so a tap never crashes the screen.
        prImage.setOnClickListener(v -> {
            if (productItem != null && productItem.getData() != null && productItem.getData().getPath() != null) {
                try {
                    Intent intent = new Intent(ProductDetailsActivity.this, ProductImageFullScreenActivity.class);
                    intent.putExtra("url", productItem.getData().getPath());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }

        });

        searchPrs = findViewById(R.id.imgBtnSearch);
        showCats = findViewById(R.id.showcats);
        cartLayout = findViewById(R.id.cartlayout);
        mainToolBar = findViewById(R.id.maintool);
        searchlayout = findViewById(R.id.prsearchlayout);
        searchView = findViewById(R.id.prsearch);
        backSearch = findViewById(R.id.backsearch);
        // Switches the toolbar to search mode: it resets the hint and any old query, swaps the
        // main toolbar for the search bar and expands the SearchView through gotoSearchMode.
        searchPrs.setOnClickListener(v -> {

            searchView.setQueryHint(getResources().getString(R.string.hint_search_here));
            searchView.setQuery("", false);
            mainToolBar.setVisibility(View.GONE);
            searchlayout.setVisibility(View.VISIBLE);
            gotoSearchMode(mOptionsMenu);

        });
        // Leaves search mode by hiding the search bar, dropping focus from the SearchView and
        // showing the main toolbar again.
        backSearch.setOnClickListener(v -> {
            searchlayout.setVisibility(View.GONE);
            searchView.clearFocus();
            mainToolBar.setVisibility(View.VISIBLE);
        });
        showCats.setOnClickListener(v -> {
            Utils.showCategories(showCats, this, listener);
        });

        moreTool = findViewById(R.id.imgBtnMore);
        StringBuilder logMessage = new StringBuilder("");
        Utils.PnBLog(TAG, logMessage.append(" isComingFrom ").append(isComingFrom).toString());
        moreTool.setOnClickListener(v -> {
            Utils.showMoreMenu(v, ProductDetailsActivity.this, isComingFrom);
        });
        cartTool = findViewById(R.id.imgBtnCart);
        // The cart opens only after a product has loaded. Its id is stored in productId so the
        // quantity sent back from the cart can be matched in onActivityResult.
        cartTool.setOnClickListener(v -> {
            if (productItem != null) {
                if (productItem.getData() != null) {
                    productId = productItem.getData().getId();
                    Intent intent = new Intent(getApplicationContext(), KartListActivity.class);
                    intent.putExtra(KartListActivity.COMING_FROM, true);
                    intent.putExtra(KartListActivity.COMING_FROM_ONE, isComingFrom);
                    startActivityForResult(intent, CALL_BACK_CART);

                }
            }
        });

        // Without a live ECommerceFragment activity, every toolbar action except the back
        // behaviour is hidden.
        if (ECommerceFragment.geteCommerceActivity() == null) {
            moreTool.setVisibility(View.GONE);
            searchlayout.setVisibility(View.GONE);
            searchPrs.setVisibility(View.GONE);
            showCats.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
        } else {
            moreTool.setVisibility(View.VISIBLE);
        }


        // Runs after the fragment check, so in the default case the categories button becomes
        // visible again even if the check above hid it. Entry sources 1 to 4 hide categories and
        // the cart and show the more menu.
        switch (isComingFrom) {
            case 1:
            case 2:
            case 3:
            case 4:
                showCats.setVisibility(View.GONE);
                moreTool.setVisibility(View.VISIBLE);
                cartLayout.setVisibility(View.GONE);
                break;

            default:
                showCats.setVisibility(View.VISIBLE);
                break;
        }


        btnBuyNowDetails.setOnClickListener(v -> {

        });
        // Both add buttons call addThisToCartOrWishList with false, so each press sends the
        // current quantity plus one as a cart item.
        btnAddToCartDetails.setOnClickListener(v -> {
            if (productItem != null) {
                if (productItem.getData() != null) {
                    addThisToCartOrWishList(false, productItem.getData().getId());
                }
            }
        });

        // tvUnreadCount was found earlier, so the cart badge can be drawn now from the stored
        // JUser count.
        setOrShowCartCount();
        // Buying starts with a fresh stock check in loadInWebView and does nothing until a product
        // has loaded.
        buyNow.setOnClickListener(v -> {
            if (productItem != null) {
                loadInWebView();
            }
        });
        addToCart.setOnClickListener(v -> {
            if (productItem != null) {
                if (productItem.getData() != null) {
                    addThisToCartOrWishList(false, productItem.getData().getId());

                }
            }
        });


    }

    /**
     * Both extras have defaults, false and 0, so a launch without extras takes the non-home path
     * and the default switch case.
     */
    private void initGetIntent() {
        isForHome = getIntent().getBooleanExtra(IS_FOR_HOME, false);
        isComingFrom = getIntent().getIntExtra(IS_COMING_FROM, 0);
    }

    private TextView tvUnreadCount;
    private LinearLayout llBuyCartDetails;

    /**
     * Does nothing when model is null. Otherwise it shows progress and requests the details of
     * model.id; the reply is handled in onSuccess, which also dismisses the progress.
     */
    void getProductItem() {
        if (model == null) {
            return;
        }
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = model.id;
        getApiCall(this, "/ecom/product/detail/{id}", getRequestModel, null);
    }

    /**
     * Asks the affiliate API about the loaded product's id, sending two headers built from the
     * JUser affiliate values through Utils.md5toStr. The callback only adjusts the buyNow button
     * and never opens the web view.
     */
    private void checkProductAvailability() {
        String url = "https://affiliate-api.flipkart.net/affiliate/1.0/product.json?id=" + productItem.getData().getId();
        Headers.Builder builder = new Headers.Builder();
        builder.add("Fk-Affiliate-Id:" + Utils.md5toStr(jUser.getFKAffId()));
        builder.add("Fk-Affiliate-Token:" + Utils.md5toStr(jUser.getFkAffToken()));
        Utils.getDataFromUrl(url, builder.build(), new Utils.OnDataFromUrl() {
            @Override
            public void onDataFromUrl(String response, String priceExtra) {
                // An empty reply turns buyNow into a disabled "Product is unavailable" button and
                // reports the id with the callback's priceExtra text through setEmailUsingAPI.
                if (TextUtils.isEmpty(response) || response == null) {

                    // UI changes are wrapped in runOnUiThread so they run on the main thread,
                    // whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            buyNow.setVisibility(View.VISIBLE);
                            addToCart.setVisibility(View.GONE);
                            buyNow.setText("Product is unavailable");
                            buyNow.setBackground(Utils.makeRoundCorner(Color.parseColor("#808080"), 30,
                                    0, Color.parseColor("#00000000")));
                            buyNow.setClickable(false);
                            setEmailUsingAPI(productItem.getData().getId(), priceExtra);
                        }
                    });
                } else {
                    // If the reply has no productBaseInfoV1 object, the button keeps its current
                    // state. A parse error is printed and ends the callback.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject productBaseInfoV1 = jsonObject.optJSONObject("productBaseInfoV1");
                        if (productBaseInfoV1 != null) {
                            // inStock counts as false when the key is missing, so a reply without
                            // it produces the disabled "Out of stock" button.
                            if (productBaseInfoV1.optBoolean("inStock", false)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        buyNow.setVisibility(View.VISIBLE);
                                        addToCart.setVisibility(View.GONE);
                                        addToCart.setText("Add to cart");
                                        buyNow.setText(getResources().getString(R.string.buy_from_flipkart));
                                        addToCart.setClickable(true);
                                        buyNow.setClickable(true);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        buyNow.setVisibility(View.VISIBLE);
                                        addToCart.setVisibility(View.GONE);
                                        buyNow.setBackground(Utils.makeRoundCorner(Color.parseColor("#808080"), 30,
                                                0, Color.parseColor("#00000000")));
                                        buyNow.setText("Out of stock");
                                        buyNow.setClickable(false);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                }
            }
        });
    }

    /**
     * Sends a "flipkart"-typed message of the form "<itemId> error - <priceExtra>" to
     * "email/send". onSuccess ignores the reply for that endpoint.
     */
    private void setEmailUsingAPI(String itemId, String priceExtra) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = jUser.getHeader();
        postRequestModel.type = "flipkart";
        postRequestModel.message = itemId + " error - " + priceExtra;
        postApiCall(this, "email/send", postRequestModel, null);
    }

    /**
     * Confirmation dialog in which "Yes" closes this screen and "Cancel" only dismisses the
     * dialog. The later setCancelable(true) overrides the earlier false, so back or an outside tap
     * also dismisses it.
     */
    void showOutOfStockDialog(String title, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProductDetailsActivity.this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Yes", (dialog, which) -> {
                            finish();
                        }
                );
                alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                });
                alertDialogBuilder.create().show();
            }
        });
    }

    /**
     * The API callback, dispatched on the endpoint string. Each case label must match exactly the
     * string given to getApiCall or postApiCall. The subscription is disposed before any handling.
     */
    @Override
    protected void onSuccess(String data, String endPoint, Disposable d, CommonValueModel comValueModel) {
        d.dispose();
        switch (endPoint) {
            case "/ecom/product/detail/{id}":
                dismissProgress(false);
                try {
                    // A null parse result or success=false shows the out-of-stock dialog that
                    // closes the screen. A JsonSyntaxException is ignored and leaves the screen as
                    // it was.
                    RfProductItem baseProductItem = APIClient.getGsonAsConvert().fromJson(data, RfProductItem.class);
                    if (baseProductItem != null && baseProductItem.getSuccess()) {
                        GoogleTagManager.logTag("ECOM_PRODUCT_DETAILS", null);
                        // The parsed product replaces the old one whether this is the first load
                        // or a variant tap, and the screen is redrawn before its stock is checked.
                        productItem = baseProductItem;
                        setDataToScreen();
                        checkProductAvailability();
                    } else {
                        createOutOfStockDialog();
                    }
                } catch (JsonSyntaxException e) {

                }
                break;
            case "/ecom/item/add":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // isWishList comes from the CommonValueModel that addThisToCartOrWishList
                    // attached to this request, and it separates wishlist adds from cart adds that
                    // share this endpoint.
                    if (comValueModel.isWishList) {

                        // On success the local favourites store, the icon and the in-memory flag
                        // are all set to favourite, and a result is set so the caller knows the
                        // wishlist changed.
                        if (jsonObject.optBoolean("success")) {

                            Intent intent = new Intent();
                            intent.putExtra(REQ_TO_REMOVE_FROM_WISH_LIST, "add_to_wishlist");
                            setResult(RESULT_OK, intent);
                            clearImageView();
                            Utils.addFavouriteItemIntoLocal(comValueModel.productId, "wishlist");
                            wishListView.setBackgroundResource(R.drawable.wish_list_yes);
                            productItem.getData().setIs_favourite(true);
                            SpannableString spannableString = new SpannableString("Product added to favourites");
                            // The span covers offsets 0 to 27, which is exactly the length of
                            // "Product added to favourites", enlarging the whole toast text by
                            // 1.35.
                            spannableString.setSpan(new RelativeSizeSpan(1.35f), 0, 27, 0);
                            Toast.makeText(getApplicationContext(), spannableString, Toast.LENGTH_SHORT).show();
                        } else {
                            // When the add is refused, the screen is brought back to not-favourite
                            // both in memory and in the local store.
                            productItem.getData().setIs_favourite(false);

                            Utils.removeFavouriteItemIntoLocal(comValueModel.productId, "wishlist");
                            clearImageView();
                            wishListView.setBackgroundResource(R.drawable.wish_list_no);
                        }

                    } else {
                        // A quantity of 0 means the product was not yet in the cart, so the stored
                        // cart count goes up by one (for example 2 becomes 3). Adding more of a
                        // product already in the cart leaves the count unchanged.
                        if (productItem.getData().getQuantity() == 0) {
                            int cartCount = jUser.getCartCount() + 1;
                            jUser.setCartCount(cartCount);
                            jUser.save(this);
                        }
                        // The quantity that was sent becomes the local quantity, so the next add
                        // sends one more. The broadcast lets other screens refresh their cart
                        // badge.
                        productItem.getData().setQuantity(comValueModel.quantity);
                        setOrShowCartCount();
                        sendBroadcast(new Intent(KartListActivity.BR_CART_COUNT));

                        String successMSG = "Product added to cart";
                        // A sent quantity of 1 is a first add; anything above 1 means the product
                        // was already in the cart. For example, local quantity 1 sends 2 and shows
                        // "Quantity updated".
                        if (comValueModel.quantity > 1) {
                            successMSG = "Quantity updated";
                        }

                        SpannableString spannableString = new SpannableString(successMSG);
                        spannableString.setSpan(new RelativeSizeSpan(1.35f), 0, successMSG.length(), 0);
                        Toast.makeText(getApplicationContext(), spannableString, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // On success the favourite is dropped locally and in memory, and the caller is told
            // through the result. On failure the icon goes back to the favourite image.
            case "/ecom/item/wishlist/remove/{product_id}":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optBoolean("success")) {
                        Utils.removeFavouriteItemIntoLocal(comValueModel.productId, "wishlist");
                        Intent intent = new Intent();
                        intent.putExtra(REQ_TO_REMOVE_FROM_WISH_LIST, "add_to_wishlist");
                        setResult(RESULT_OK, intent);
                        clearImageView();
                        wishListView.setBackgroundResource(R.drawable.wish_list_no);
                        productItem.getData().setIs_favourite(false);
                    } else {
                        clearImageView();
                        wishListView.setBackgroundResource(R.drawable.wish_list_yes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "email/send":
                break;
        }

    }

    /**
     * Removes any image and background from the heart icon before a new background is set, so only
     * one drawable is shown. Does nothing before the icon has been created.
     */
    public void clearImageView() {
        if (wishListView != null) {
            wishListView.setImageBitmap(null);
            wishListView.setImageDrawable(null);
            wishListView.setImageBitmap(null);
            wishListView.setBackgroundResource(0);
        }
    }

    /**
     * Every failed request disposes its subscription, dismisses the progress and only logs the
     * endpoint and data; the screen shows no error.
     */
    @Override
    protected void onFailure(String data, String endPoint, Disposable d, CommonValueModel comValueModel) {
        d.dispose();
        dismissProgress(false);
        showLog("error " + endPoint, data);
    }

    /**
     * Builds a cart or wishlist add for the loaded product and posts it to "/ecom/item/add". It
     * returns early when model is null, and it requires productItem with data to be loaded.
     */
    void addThisToCartOrWishList(boolean isAddToWishList, String productId) {
        if (model == null) {
            return;
        }
        WishListAddModel wishListAddModel = new WishListAddModel();
        if (productId.length() > 0) {
            wishListAddModel.product_id = productId;
        } else {
            wishListAddModel.product_id = productId;
        }
        if (isAddToWishList) {
            wishListAddModel.type = "wishlist";
            wishListAddModel.quantity = 1;
        } else {
            // Cart adds send one more than the local quantity, for example local 0 sends 1 and
            // local 2 sends 3. Wishlist adds always send 1.
            wishListAddModel.quantity = productItem.getData().getQuantity() + 1;
            wishListAddModel.type = "cart";
        }
        wishListAddModel.path = productItem.getData().getPath();
        wishListAddModel.name = productItem.getData().getName();
        // Price and vendor id arrive as strings and must be whole numbers, because
        // Integer.parseInt throws on anything else.
        wishListAddModel.price = Integer.parseInt(productItem.getData().getPrice());
        wishListAddModel.url = productItem.getData().getUrl();
        wishListAddModel.vendor_id = Integer.parseInt(productItem.getData().getVendor_id());
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.wishListAddModel = wishListAddModel;
        // These values travel with the request and come back in onSuccess, which uses them to
        // choose the wishlist or cart branch, update the local favourites store and save the
        // quantity.
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isWishList = isAddToWishList;
        commonValueModel.productId = wishListAddModel.product_id;
        commonValueModel.quantity = wishListAddModel.quantity;
        postApiCall(this, "/ecom/item/add", postRequestModel, commonValueModel);
    }

    /**
     * Shows the badge with the stored JUser cart count when it is above zero and hides it at zero.
     * The onCreate setup and the cart-count broadcast both call it.
     */
    public void setOrShowCartCount() {
        if (jUser.getCartCount() > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText("" + jUser.getCartCount());
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * Checks stock again right before buying. An empty reply shows the closing out-of-stock
     * dialog, an in-stock reply opens the web view directly, and an out-of-stock reply asks the
     * user first.
     */
    void loadInWebView() {
        showProgress(false, true, true);
        String url = "https://affiliate-api.flipkart.net/affiliate/1.0/product.json?id=" + productItem.getData().getId();
        Headers.Builder builder = new Headers.Builder();
        builder.add("Fk-Affiliate-Id:" + Utils.md5toStr(jUser.getFKAffId()));
        builder.add("Fk-Affiliate-Token:" + Utils.md5toStr(jUser.getFkAffToken()));
        Utils.getDataFromUrl(url, builder.build(), new Utils.OnDataFromUrl() {
            @Override
            public void onDataFromUrl(String response, String priceExtra) {
                if (TextUtils.isEmpty(response) || response == null) {
                    createOutOfStockDialog();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject productBaseInfoV1 = jsonObject.optJSONObject("productBaseInfoV1");
                        if (productBaseInfoV1 != null) {
                            if (productBaseInfoV1.optBoolean("inStock", false)) {
                                loadInWebViewNow();
                            } else {
                                showOutOfStockDialog();
                            }
                        }
                    } catch (Exception e) {
                        dismissProgress(false);
                        e.printStackTrace();
                    }
                }
                // Runs after every branch, including the parse-error branch that has already
                // dismissed it, so the progress never stays on screen.
                dismissProgress(false);
            }
        });
    }

    /**
     * The most recent closing out-of-stock dialog, replaced each time createOutOfStockDialog runs.
     */
    public AlertDialog adCreate;

    /**
     * Uses a custom layout that cannot be cancelled, so the only way out is its OK button, which
     * onClick handles by finishing this activity. The transparent window background lets the
     * layout's own shape show.
     */
    private void createOutOfStockDialog() {
        runOnUiThread(() -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_show_out_of_stock, null);
            dialogView.findViewById(R.id.btnOk).setOnClickListener(this::onClick);
            dialogBuilder.setView(dialogView);
            adCreate = dialogBuilder.create();
            adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adCreate.show();
        });
    }

    /**
     * Out-of-stock confirmation in which "Yes" still opens the product page through
     * loadInWebViewNow and "Cancel" only dismisses the dialog.
     */
    void showOutOfStockDialog() {
        runOnUiThread(() -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProductDetailsActivity.this);
            alertDialogBuilder.setTitle("Out of Stock");
            alertDialogBuilder.setMessage("Product is out of stock, still wanted to check out?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    loadInWebViewNow();
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.create().show();
        });

    }

    /**
     * Adds the user id and a fixed value of 1 as affiliate parameters, joined with "&", to the
     * product url, then opens it in BlogWebViewActivity in non-blog mode with the product name as
     * the title.
     */
    void loadInWebViewNow() {
        dismissProgress(false);
        String url = productItem.getData().getUrl() + "&affExtParam1=" + JUser.getInstance(getApplicationContext()).getUserId() + "&affExtParam2=" + 1;
        Intent intent = new Intent(this, BlogWebViewActivity.class);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, model.name);
        startActivity(intent);
    }

    /**
     * Hides the secondary buy and cart bar and gives its two buttons rounded backgrounds.
     */
    private void loadLayoutDynamically() {
        llBuyCartDetails.setVisibility(View.GONE);
        btnBuyNowDetails.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFF2C7A"), 30,
                0, Color.parseColor("#00000000")));
        btnAddToCartDetails.setBackground(Utils.makeRoundCorner(Color.parseColor("#0174FF"), 30,
                0, Color.parseColor("#00000000")));
    }

    /**
     * Submitting returns false so the SearchView keeps its default submit handling, and text
     * changes are consumed without further action. The view is expanded, and the menu is passed on
     * to the base class.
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
     * Fills every detail view from productItem. It runs again on each variant reply, so each
     * branch sets visibility both ways where it can.
     */
    void setDataToScreen() {


        SpannableString spannableString;
        String assTitle;
        // assTitle is the payment note shown separately in tvPaymentTypeD. The same note ends the
        // combined spannable price line.
        if (productItem.getData().getIs_cod()) {
            assTitle = "(COD & EMI Available)";
            spannableString = new SpannableString("Rs. " + productItem.getData().getMrp_price() + "  Rs. " + productItem.getData().getPrice() + "   (COD & EMI Available)");
        } else {
            assTitle = "(EMI Available)";
            spannableString = new SpannableString("Rs. " + productItem.getData().getMrp_price() + "  Rs. " + productItem.getData().getPrice() + "   (EMI Available)");

        }
        // span offsets follow the "Rs. " and "  Rs. " prefixes
        spannableString.setSpan(new StrikethroughSpan(), 4, productItem.getData().getMrp_price().length() + 4, 0);
        // For example, MRP "1299" and price "999" give "Rs. 1299  Rs. 999 …", so offsets 4 to 8
        // are struck through and offsets 14 to 17 (MRP length + 10 onward) are bold.
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), productItem.getData().getMrp_price().length() + 10,
                productItem.getData().getMrp_price().length() + 10 + productItem.getData().getPrice().length(), 0);
        mcLayout.setVisibility(View.GONE);
        prPrice.setText(spannableString);
        // Longer MRP strings get smaller text so the prices fit. Five or more characters use
        // 17/17/13, exactly four use 18/18/14, and shorter ones keep the layout sizes; the third
        // condition is only reached when the second is false.
        if (productItem.getData().getMrp_price().length() >= 5) {
            tvPriceMainD.setTextSize(17);
            tvPriceMRPD.setTextSize(17);
            tvPaymentTypeD.setTextSize(13);
        } else if (productItem.getData().getMrp_price().length() >= 4) {
            tvPriceMainD.setTextSize(18);
            tvPriceMRPD.setTextSize(18);
            tvPaymentTypeD.setTextSize(14);
        } else if ((productItem.getData().getMrp_price().length() >= 4) && productItem.getData().getPrice().length() >= 4) {
            tvPriceMainD.setTextSize(17);
            tvPriceMRPD.setTextSize(17);
            tvPaymentTypeD.setTextSize(14);
        }
        // The MRP view is struck through with a paint flag rather than a span; the sale price and
        // payment note go in the two views beside it.
        tvPriceMainD.setText("Rs." + productItem.getData().getMrp_price());
        tvPriceMainD.setPaintFlags(tvPriceMainD.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceMRPD.setText("Rs." + productItem.getData().getPrice());
        tvPaymentTypeD.setText(assTitle);
        prName.setText(productItem.getData().getName());

        tvStoreNameServer.setText( productItem.getData().getName());
        tvDescriptionServer.setText(productItem.getData().getDescription());
        tvStorePriceServer.setText(spannableString);

        prStore.setText(productItem.getData().getSeller());
        prId.setText(productItem.getData().getId());
        prBrand.setText(productItem.getData().getBrand());
        // Specifications are joined one per line, for example ["A","B"] becomes "A\nB". An empty
        // array hides the whole details section.
        if (productItem.getData().getSpecifications().length > 0) {
            String detailsBuilder = "" + productItem.getData().getSpecifications()[0];
            for (int i = 1; i < productItem.getData().getSpecifications().length; i++) {
                detailsBuilder = detailsBuilder + "\n" + productItem.getData().getSpecifications()[i];
            }
            prDetails.setText(detailsBuilder);
        } else {
            llProductDetails.setVisibility(View.GONE);
        }


        prSizeFit.setText(productItem.getData().getSize());

        // An empty description hides both the brief section and the server description block.
        if (productItem.getData().getDescription().length() > 0) {
            prBrief.setText(productItem.getData().getDescription());
            llDescriptionServer.setVisibility(View.VISIBLE);
        } else {
            prBriefLayout.setVisibility(View.GONE);
            llDescriptionServer.setVisibility(View.GONE);
        }

        // On the first load the heart icon does not exist yet, because loadMainImage creates it
        // later. On a variant reload the existing icon is reset from the local favourites store.
        if (wishListView != null) {
            if (Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                clearImageView();
                wishListView.setBackgroundResource(R.drawable.wish_list_yes);
            } else {
                clearImageView();
                wishListView.setBackgroundResource(R.drawable.wish_list_no);
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prSizes.setNestedScrollingEnabled(true);
                prColors.setNestedScrollingEnabled(true);
                prSizes.setHasFixedSize(true);
                prColors.setHasFixedSize(true);
                // The current product's own color goes first. Each listed color is added only if
                // no existing hex_code contains its hex_code, so an entry whose code is a
                // substring of one already listed, such as "B2" after "A1B2", is left out.
                if (productItem.getData().getAvailable_color() != null && productItem.getData().getAvailable_color().length > 0) {
                    ArrayList<RfProductItem.Available_color> colors = new ArrayList<>();
                    colors.clear();
                    RfProductItem.Available_color availableColor = productItem.new Available_color();
                    availableColor.setColor(productItem.getData().getColor());
                    availableColor.setHex_code(productItem.getData().getHex_code());
                    availableColor.setId(productItem.getData().getId());
                    colors.add(availableColor);
                    for (int i = 0; i < productItem.getData().getAvailable_color().length; i++) {
                        boolean isContainFlag = false;
                        for (int j = 0; j < colors.size(); j++) {
                            if (colors.get(j).getHex_code().contains(productItem.getData().getAvailable_color()[i].getHex_code())) {
                                isContainFlag = true;
                            }
                        }
                        if (!isContainFlag) {
                            colors.add(productItem.getData().getAvailable_color()[i]);
                        }
                    }
                    // Colors are ordered by hex_code without regard to case, so the current color
                    // is not necessarily first after sorting.
                    Collections.sort(colors, new Comparator<RfProductItem.Available_color>() {
                        @Override
                        public int compare(RfProductItem.Available_color o1, RfProductItem.Available_color o2) {
                            return o1.getHex_code().compareToIgnoreCase(o2.getHex_code());
                        }
                    });

                    colorAdapter = new ColorAdapter(getApplicationContext(), colors);
                    prColors.setAdapter(colorAdapter);
                    colorsLayout.setVisibility(View.VISIBLE);
                    colorAdapter.notifyDataSetChanged();

                } else if (!TextUtils.isEmpty(productItem.getData().getHex_code())) {
                    ArrayList<RfProductItem.Available_color> colors = new ArrayList<>();
                    colors.clear();
                    RfProductItem.Available_color availableColor = productItem.new Available_color();
                    availableColor.setColor(productItem.getData().getColor());
                    availableColor.setHex_code(productItem.getData().getHex_code());
                    availableColor.setId(productItem.getData().getId());
                    colors.add(availableColor);
                    colorAdapter = new ColorAdapter(getApplicationContext(), colors);
                    prColors.setAdapter(colorAdapter);
                    colorsLayout.setVisibility(View.VISIBLE);
                    colorAdapter.notifyDataSetChanged();
                } else {
                    colorsLayout.setVisibility(View.GONE);
                }
                // Sizes are merged the same way, starting with the current size and matching by
                // substring, so once "XL" is listed a later "L" is not added. Sizes are not
                // sorted.
                if (productItem.getData().getAvailable_size() != null && productItem.getData().getAvailable_size().length > 0) {
                    ArrayList<RfProductItem.Available_size> sizes = new ArrayList<>();
                    sizes.clear();
                    RfProductItem.Available_size availableSize = productItem.new Available_size();
                    availableSize.setSize(productItem.getData().getSize());
                    availableSize.setId(productItem.getData().getId());
                    sizes.add(availableSize);
                    for (int i = 0; i < productItem.getData().getAvailable_size().length; i++) {
                        boolean isContainFlag = false;
                        for (int j = 0; j < sizes.size(); j++) {
                            if (sizes.get(j).getSize().contains(productItem.getData().getAvailable_size()[i].getSize())) {
                                isContainFlag = true;
                            }
                        }
                        if (!isContainFlag) {
                            sizes.add(productItem.getData().getAvailable_size()[i]);
                        }
                    }
                    sizeAdapter = new SizeAdapter(getApplicationContext(), sizes);
                    prSizes.setAdapter(sizeAdapter);
                    sizesLayout.setVisibility(View.VISIBLE);
                    sizeAdapter.notifyDataSetChanged();
                } else {
                    sizesLayout.setVisibility(View.GONE);
                }

                // Loading the image also builds the wishlist and brand icons, and it is
                // loadMainImage that shows the buy layout.
                loadMainImage(productItem.getData().getPath());
                dataImage.clear();
                dataImage.add(productItem.getData().getPath());


            }
        });

        // Runs after the runnable above is posted, and hides the size sections whenever the
        // product has no size of its own.
        if (TextUtils.isEmpty(productItem.getData().getSize())) {
            llSizeAndFit.setVisibility(View.GONE);
            sizesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the text view and container of one size item, inflated from color_size_item.
     */
    class AvailableSizeVH extends RecyclerView.ViewHolder {
        TextView textViewOne;
        LinearLayout colorSizeLayout;


        public AvailableSizeVH(View itemView) {
            super(itemView);

            textViewOne = itemView.findViewById(R.id.colorsizeone);
            colorSizeLayout = itemView.findViewById(R.id.colorsizelayout);
        }
    }

    /**
     * Holds one round color swatch, a CircularTextView whose fill and stroke ColorAdapter sets.
     */
    class ColorSizeVH extends RecyclerView.ViewHolder {
        CircularTextView textViewOne;
        LinearLayout colorSizeLayout;


        public ColorSizeVH(View itemView) {
            super(itemView);

            textViewOne = itemView.findViewById(R.id.colorsizeone);
            colorSizeLayout = itemView.findViewById(R.id.colorsizelayout);
        }
    }

    /**
     * Lists size variants. The size that matches the loaded product gets the highlighted border,
     * and tapping another size loads that variant, unless the adapter is in bottom mode.
     */
    public class SizeAdapter extends RecyclerView.Adapter<AvailableSizeVH> {

        private Context context;
        ArrayList<RfProductItem.Available_size> sizeData;
        /**
         * In bottom mode a tap only records the variant id for getSelectedId instead of reloading
         * the screen.
         */
        boolean isBottom = false;
        String selectedId = "";

        public void setIsBottom(Boolean isBottom) {
            this.isBottom = isBottom;
        }

        /**
         * Both outlines are built once per adapter: sDrawable has the plain border and hDrawble
         * the highlighted border for the current size.
         */
        GradientDrawable sDrawable;
        GradientDrawable hDrawble;

        public SizeAdapter(Context context, ArrayList<RfProductItem.Available_size> sizes) {
            this.context = context;
            sizeData = sizes;
            sDrawable = Utils.makeRoundCorner(Color.parseColor("#00000000"), 10, 1, Color.parseColor("#6F6F6F"));
            hDrawble = Utils.makeRoundCorner(Color.parseColor("#00000000"), 10, 1, Color.parseColor("#FF2C7A"));
        }

        @Override
        public AvailableSizeVH onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.color_size_item, viewGroup, false);
            return new AvailableSizeVH(view);
        }

        @Override
        public void onBindViewHolder(AvailableSizeVH holder, int position) {

            holder.textViewOne.setText(sizeData.get(position).getSize());
            // The comparison with the loaded product's size ignores case; only the background
            // differs, because both branches set the same text color.
            if (productItem.getData().getSize().equalsIgnoreCase(sizeData.get(position).getSize())) {
                holder.textViewOne.setBackground(hDrawble);
                holder.textViewOne.setTextColor(getResources().getColor(R.color.tv_black));
            } else {
                holder.textViewOne.setBackground(sDrawable);
                holder.textViewOne.setTextColor(getResources().getColor(R.color.tv_black));
            }
            // Outside bottom mode the buy buttons are hidden until the variant's reply is rendered
            // and its stock is checked again.
            holder.textViewOne.setOnClickListener(v -> {
                if (isBottom) {
                    selectedId = sizeData.get(position).getId();
                } else {
                    buyNow.setVisibility(View.GONE);
                    addToCart.setVisibility(View.GONE);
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
     * Fetches a variant by id. Unlike the version without arguments, it shows no progress and does
     * not depend on model.
     */
    void getProductItem(String id) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = id;
        getApiCall(this, "/ecom/product/detail/{id}", getRequestModel, null);
    }

    /**
     * Lists color swatches, outlining the loaded product's color more strongly. Tapping a swatch
     * loads that color's variant only when more than one color is listed.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorSizeVH> {

        private Context context;
        ArrayList<RfProductItem.Available_color> colorDadata;
        GradientDrawable sDrawable;
        GradientDrawable hDrawble;


        public ColorAdapter(Context context, ArrayList<RfProductItem.Available_color> colors) {
            this.context = context;
            colorDadata = colors;
            sDrawable = Utils.makeRoundCornerOvel(Color.parseColor("#00000000"), 100, 1, Color.parseColor("#FF2C7A"));
            hDrawble = Utils.makeRoundCornerOvel(Color.parseColor("#FF2C7A"), 100, 1, Color.parseColor("#FF2C7A"));
        }

        @Override
        public ColorSizeVH onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.color_size_item_round, viewGroup, false);
            return new ColorSizeVH(view);
        }

        @Override
        public void onBindViewHolder(ColorSizeVH holder, int position) {
            // A swatch without a hex code hides its own view and the whole color row.
            if (TextUtils.isEmpty(colorDadata.get(position).getHex_code())) {
                hideAvailableColorContainer();
                holder.textViewOne.setVisibility(View.GONE);
            } else {
                // The loaded product's color gets a width-2 stroke and the others a width-1
                // stroke; colors are matched by name, ignoring case.
                if (productItem.getData().getColor().equalsIgnoreCase(colorDadata.get(position).getColor())) {
                    holder.textViewOne.setStrokeColor("#FF000000");
                    holder.textViewOne.setStrokeWidth(2);
                } else {
                    holder.textViewOne.setStrokeColor("#FF95989A");
                    holder.textViewOne.setStrokeWidth(1);
                }

                holder.textViewOne.setSolidColor(colorDadata.get(position).getHex_code());
                holder.textViewOne.setOnClickListener(v -> {
                    if (colorDadata.size() > 1) {
                        buyNow.setVisibility(View.GONE);
                        addToCart.setVisibility(View.GONE);
                        getProductItem(colorDadata.get(position).getId());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return colorDadata.size();
        }
    }

    private void hideAvailableColorContainer() {
        colorsLayout.setVisibility(View.GONE);
    }

    /**
     * Loads the main image at 80% of the screen height and, after it loads or fails, overlays a
     * 40dp heart icon at the bottom right and a 40dp brand badge at the bottom left.
     */
    void loadMainImage(String url) {
        DisplayMetrics displayMetrics = Utils.getDisplayMetrics();
        buyLayout.setVisibility(View.VISIBLE);
        buyNow.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFF2C7A"), 30, 0, Color.parseColor("#00000000")));
        addToCart.setBackground(Utils.makeRoundCorner(Color.parseColor("#0174FF"), 30, 0, Color.parseColor("#00000000")));

        int widthPixels = displayMetrics.widthPixels;
        double screenHeight = (double) displayMetrics.heightPixels;
        // For example, a screen 2000 px tall gives an image height of 1600 px. A width of 0 in
        // Picasso's resize keeps the aspect ratio.
        int imageHeight = (int) (screenHeight * 0.8d);
        Picasso.with(getApplicationContext()).load(url).resize(0, imageHeight).into(prImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                // New icon views are created on every load. Their placement is posted 500 ms later
                // on this thread's looper, and by then productItem is checked for null again.
                Handler handler = new Handler();
                clearImageView();
                wishListView = new ImageView(getApplicationContext());
                brandImage = new ImageView(getApplicationContext());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParamsOne;
                        layoutParamsOne = new RelativeLayout.LayoutParams(Utils.getDptoPx(40), Utils.getDptoPx(40));
                        layoutParamsOne.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParamsOne.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsOne.rightMargin = Utils.getDptoPx(5);
                        if (productItem != null && productItem.getData() != null
                                && Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                            clearImageView();
                            wishListView.setBackgroundResource(R.drawable.wish_list_yes);
                        } else {
                            clearImageView();
                            wishListView.setBackgroundResource(R.drawable.wish_list_no);
                        }
                        wishListView.setLayoutParams(layoutParamsOne);
                        RelativeLayout.LayoutParams layoutParamsTwo;
                        layoutParamsTwo = new RelativeLayout.LayoutParams(Utils.getDptoPx(40), Utils.getDptoPx(40));
                        layoutParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsTwo.leftMargin = Utils.getDptoPx(5);
                        if (productItem != null) {
                            if (productItem.getData() != null) {
                                // The badge drawable is set only for vendor id 1, and the vendor
                                // id string must parse as an integer.
                                int i = Integer.parseInt(productItem.getData().getVendor_id());
                                if (i == 1) {
                                    brandImage.setBackgroundResource(R.drawable.flip_kart_icon_round);
                                }
                            }
                        }
                        brandImage.setLayoutParams(layoutParamsTwo);
                        prodImgLayout.removeView(wishListView);
                        prodImgLayout.removeView(brandImage);
                        prodImgLayout.addView(wishListView);
                        prodImgLayout.addView(brandImage);
                    }
                }, 500);

                // The local favourites store decides the toggle: a product stored as a favourite
                // is removed from the wishlist, and otherwise it is added.
                wishListView.setOnClickListener(v -> {
                    if (productItem != null && Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                        removeThisFromCartOrWishList();
                    } else {
                        addThisToCartOrWishList(true, productItem.getData().getId());
                    }
                });

            }

            // A failed load shows the placeholder image and then builds the same icons and click
            // handler as a successful load.
            @Override
            public void onError() {
                Utils.debugMe();
                prImage.setImageResource(R.drawable.ic_no_image_available);
                Handler handler = new Handler();
                wishListView = new ImageView(getApplicationContext());
                brandImage = new ImageView(getApplicationContext());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParamsOne;
                        layoutParamsOne = new RelativeLayout.LayoutParams(Utils.getDptoPx(40), Utils.getDptoPx(40));
                        layoutParamsOne.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParamsOne.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsOne.rightMargin = Utils.getDptoPx(5);
                        if (productItem != null && productItem.getData() != null
                                && Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                            clearImageView();
                            wishListView.setBackgroundResource(R.drawable.wish_list_yes);
                        } else {
                            clearImageView();
                            wishListView.setBackgroundResource(R.drawable.wish_list_no);
                        }
                        wishListView.setLayoutParams(layoutParamsOne);
                        RelativeLayout.LayoutParams layoutParamsTwo;
                        layoutParamsTwo = new RelativeLayout.LayoutParams(Utils.getDptoPx(40), Utils.getDptoPx(40));
                        layoutParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsTwo.leftMargin = Utils.getDptoPx(5);
                        if (productItem != null) {
                            if (productItem.getData() != null) {
                                int i = Integer.parseInt(productItem.getData().getVendor_id());
                                if (i == 1) {
                                    brandImage.setBackgroundResource(R.drawable.flip_kart_icon_round);
                                }
                            }
                        }
                        brandImage.setLayoutParams(layoutParamsTwo);
                        prodImgLayout.removeView(wishListView);
                        prodImgLayout.removeView(brandImage);
                        prodImgLayout.addView(wishListView);
                        prodImgLayout.addView(brandImage);
                    }
                }, 500);

                wishListView.setOnClickListener(v -> {
                    if (productItem != null && Utils.setFavouriteItemFromLocal(productItem.getData().getId(), "wishlist")) {
                        removeThisFromCartOrWishList();
                    } else {
                        addThisToCartOrWishList(true, productItem.getData().getId());
                    }
                });
            }
        });
    }

    /**
     * Asks the backend to drop the loaded product from the wishlist. The product id also goes in
     * CommonValueModel so onSuccess can update the local favourites store.
     */
    void removeThisFromCartOrWishList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.productId = productItem.getData().getId();
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.productId = productItem.getData().getId();
        getApiCall(this, "/ecom/item/wishlist/remove/{product_id}", getRequestModel, commonValueModel);
    }

    /**
     * The cart screen reports any quantity change for a product. The local quantity is updated
     * only when that product is the one shown, so the next add sends the correct quantity plus
     * one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CALL_BACK_CART) {
            if (resultCode == RESULT_OK) {
                boolean forRemoveOrQuantity = data.getBooleanExtra("isForRemoveOrQuantity", false);
                if (forRemoveOrQuantity) {
                    String productId1 = data.getStringExtra("productId");
                    int quantity = data.getIntExtra("quantity", 0);
                    if (TextUtils.equals(productId, productId1)) {
                        productItem.getData().setQuantity(quantity);
                    }
                }
            }
        }
    }

    /**
     * Redraws the cart badge whenever any screen broadcasts a cart-count change.
     */
    private BroadcastReceiver brCartCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setOrShowCartCount();
        }
    };

    /**
     * Registered on each resume and unregistered in onDestroy.
     */
    @Override
    public void onResume() {
        registerReceiver(brCartCount, new IntentFilter(KartListActivity.BR_CART_COUNT));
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
        unregisterReceiver(brCartCount);
        super.onDestroy();
    }

    /**
     * Records the chosen category position and shows that category's name in tvCategoryName.
     */
    void selectedCatAt(int pos) {
        selectedCat = pos;
        tvCategoryName.setText(catsData.get(pos).categoryName);
    }

    /**
     * Shows categories as round images with a divider, highlighting the chosen one. A tap calls
     * selectedCatAt with the row position.
     */
    public class ECommerceCategoryAdapter extends RecyclerView.Adapter<ECommerceCategoryVH> {

        private Context context;
        ArrayList<RfECommerceCategory.ECommerceCaModel> data;

        public ECommerceCategoryAdapter(Context context, ArrayList<RfECommerceCategory.ECommerceCaModel> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ECommerceCategoryVH onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_e_commerce_category_item, viewGroup, false);

            return new ECommerceCategoryVH(view);
        }

        @Override
        public void onBindViewHolder(ECommerceCategoryVH holder, int position) {
            RfECommerceCategory.ECommerceCaModel model = data.get(position);
            // isImageLoaded comes from an earlier bind of this holder, because the image load
            // below finishes later. The first loaded row to bind while nothing is selected becomes
            // selection 0.
            if (selectedCat == -1 && holder.isImageLoaded) {
                holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_orange);
                selectedCat = 0;
            } else if (position == selectedCat && holder.isImageLoaded) {
                holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_orange);
            } else {
                holder.llimagemain.setBackgroundResource(0);
            }
            // The last row hides its connecting divider line.
            if ((data.size() - 1) == position) {
                if (holder.catLineView != null) {
                    holder.catLineView.setVisibility(View.GONE);
                }
            }

            holder.llParentMain.bringToFront();
            ViewCompat.setTranslationZ(holder.llParentMain, 0);
            // The image url is the JUser cloud url followed by the category's image name. A
            // successful load swaps in the pink background and hides the inner placeholder circle;
            // a failure shows the placeholder.
            Picasso.with(context).load(JUser.getInstance(ProductDetailsActivity.this).getCloudUrl() + model.image)
                    .error(R.drawable.ic_border_bg)
                    .into(holder.catimage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_pink);
                            holder.catimage.setBackgroundResource(0);
                            holder.innerImage.setVisibility(View.GONE);
                            holder.isImageLoaded = true;
                        }

                        @Override
                        public void onError() {
                            holder.innerImage.setVisibility(View.VISIBLE);
                            holder.isImageLoaded = false;
                        }
                    });
            holder.llParentMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCatAt(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Only the OK button of the closing out-of-stock dialog is routed here, and it closes this
     * screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            finish();
        }
    }

    /**
     * Views of one category row. isImageLoaded is set by the Picasso callback and read when the
     * holder is bound again.
     */
    public class ECommerceCategoryVH extends RecyclerView.ViewHolder {

        LinearLayout llParentMain;
        RelativeLayout llimagemain;
        CircleImageView catimage;
        CircleImageView innerImage;
        View catLineView;
        boolean isImageLoaded = false;

        public ECommerceCategoryVH(View itemView) {
            super(itemView);
            catimage = itemView.findViewById(R.id.catimage);
            llParentMain = itemView.findViewById(R.id.llParentMain);
            llimagemain = itemView.findViewById(R.id.llimagemain);
            catLineView = itemView.findViewById(R.id.cat_line_view);
            innerImage = itemView.findViewById(R.id.innercircle);
        }
    }
}
