/*
 * Shows a two-column grid of products for a category, with a horizontal strip of sub-category tabs
 * above it, both loaded from server endpoints. The launch intent's "coming_from" value decides
 * which extras are read, which category endpoint fills the tab strip, and whether products come
 * from the list endpoint or the offer endpoint. Most requests go through the base activity's
 * getApiCall and postApiCallEComm, and their replies come back to onSuccess, which switches on the
 * API path and on the callFor tag copied into CommonValueModel when the request was built. The
 * filter, search and product-detail screens are started for a result. onActivityResult updates the
 * shared filter, search and category fields before reloading, and scrolling near the end of the
 * grid fetches and appends the next page.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.filterdetails.FilterDetails;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.ECommerceFragment;
import com.teltero.pinknblue.tabresource.ecommerce.MyListenerCategoryPopup;
import com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.ProductFilterActivity;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem.ProductDetailsActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.productcategory.ProductCategoryTypeAdapter;
import com.teltero.pinknblue.tabresource.ecommerce.search.EcommerceSearchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the tab strip's click listener through OnProductCategoryTypeListener and as the filter
 * button's click listener. onCreate stores the instance in the static productListActivity field,
 * and the category popup handler reaches it through getProductListActivity().
 */
public class ProductListActivity extends BaseActivity implements ProductCategoryTypeAdapter.OnProductCategoryTypeListener,
        View.OnClickListener {

    private String TAG = "dProductListActivity";
    /**
     * These keys are read from the launching intent and also written into the intents this screen
     * sends out: the search request and the result set by the category popup listener. The same
     * key strings therefore have to be used on both sides.
     */
    public static String COMING_FROM = "coming_from";
    public static String catid = "catid", catname = "catname", offerid = "offerid",
            childid = "childid", supercatid = "supercatid", genderid = "genderid", pageindex = "pageindex";
    /**
     * pageIndex is the zero-based page sent as page_index. Every new query resets it to 0, and the
     * scroll listener raises it by one for each extra page. age defaults to -1 when the launching
     * intent has no "age" extra.
     */
    int pageIndex = 0, age;
    ArrayList<RfECommerceCategory.ECommerceCaModel> catsData = new ArrayList<>();
    private Button btnFilter;
    private RecyclerView rvTab, rvProdList;
    private ProductCategoryTypeAdapter adapter;
    /**
     * Backing list of the top tab strip, shared by reference with ProductCategoryTypeAdapter.
     * onSuccess clears and refills it, and the isSelected flag on each entry tells the adapter
     * which tab to highlight.
     */
    private ArrayList<RfECommerceCategory.ECommerceCaModel> data = new ArrayList<>();
    private ArrayList<RfECommerceCategory.ECommerceCaModel> subCatData = new ArrayList<>();
    /**
     * Shared by reference with adapterProductList, so changing this list and then calling
     * notifyDataSetChanged is how the grid is updated. Pages are appended to it, and callers clear
     * it before starting a fresh query.
     */
    private ArrayList<RfProductList.ProductListModel> dataProductList = new ArrayList<>();
    private ProductListAdapter adapterProductList;
    GridLayoutManager gridLayoutManager;
    private TextView txtHeader;
    private TextView tvCategoryName;
    LinearLayout noProducts, yesProducts, topList, searchlayout, mainToolBar;
    /**
     * SORT_RESULT (1000) is the request code for the filter screen and CATEGORY_CALL_BACK (72) for
     * the product-detail screen. For the other fields, -1 means "not set". priceFilter 0 to 3
     * picks the sort order in the request builders, and isFilter holds the "filterlist" value
     * returned by the filter screen.
     */
    int SORT_RESULT = 1000, catId, priceFilter = -1,
            sortFilter = -1, selectedCat = -1, discVal = -1, availabilityVal = -1,
            isFilter = -1, availabiliity = -1, sortByPrice = -1, colorPos = -1, CATEGORY_CALL_BACK = 72;
    private int offerId;
    Menu mOptionsMenu;
    ImageView searchPrs, backSearch, showCats, cartTool, moreTool;
    SearchView searchView;
    /**
     * isForPagination decides whether a "normal" reply appends to the grid or replaces it.
     * isForSearch switches the back arrow between leaving search mode and finishing the screen.
     * isForBuyNow and isFromECommHome make gotoSearchMode load a normal list first.
     */
    boolean isForPagination, isForFilter, isFromECommHome, isForSearch, isForBuyNow;
    int superCatId, gender;
    Disposable disposable;
    /**
     * callFor is copied into CommonValueModel.callFor each time a product request is built.
     * onSuccess reads that copy, not this field, so changing callFor after a request has gone out
     * does not change how that request's reply is handled.
     */
    String callFor = "", categoryName;
    private TextView tvUnreadCount;
    /**
     * Children read from the local database, with one empty TableChildModel appended at the end.
     * It is indexed by JUser's selected child position both for the "home" header and for the
     * category popup request.
     */
    private final List<TableChildModel> listChild = new ArrayList<>();
    /**
     * A non-zero bannerId switches the sub-category request to the banner endpoint variant and
     * adds banner_id to every product query. It is read only for the "from_home_new" and
     * "from_home_new_banner" paths.
     */
    private int bannerId;
    private Disposable getDisposable;
    private JUser jUser;
    /**
     * colorId holds the color selection returned by the filter screen and is sent as color_ids
     * only when it is not blank. searchedText is sent as search, and on the normal path only when
     * it is not empty.
     */
    private String comingFrom = "", childId, colorId = "", searchedText = "";
    private boolean isHideSmile, isHideSmileFromBrand;
    private String bradName;

    /**
     * The order of calls matters. initGetIntent must run first because initHeader reads
     * comingFrom, categoryName and listChild, which it fills. initView must come last because it
     * starts the network requests that depend on all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "ECOM_PRODUCT_LIST", true);
        setContentView(R.layout.activity_product_list_e_commerce);
        initGetIntent();
        initHeader();
        // Clears any color selections kept in the JUser singleton, so a color filter from an
        // earlier visit is not carried into this screen.
        if (JUser.getInstance(this).colorIdsMap != null && JUser.getInstance(this).colorIdsMap.size() > 0) {
            JUser.getInstance(this).colorIdsMap.clear();
        }
        // Publishes this instance for getProductListActivity(). The categories button handler in
        // initView uses it to check the cached category list in dataForCat.
        productListActivity = this;
        initView();
    }

    private int CALL_BACK_SEARCH = 5001;
    private int colorFilter = -1;
    private int discountFilter = -1;

    /**
     * Reads the launch extras, chosen by comingFrom. The "offer_for_you" check is separate from
     * the else-if chain that follows, so that value also falls into the chain's final else.
     */
    private void initGetIntent() {
        comingFrom = getIntent().getStringExtra(COMING_FROM);
        bradName = getIntent().getStringExtra("brand_name");
        age = getIntent().getIntExtra("age", -1);
        gender = getIntent().getIntExtra(genderid, 0);

        isFromECommHome = getIntent().getBooleanExtra("isFromECommHome", false);
        isHideSmile = getIntent().getBooleanExtra("is_hide_smile", false);
        // Worked case: comingFrom = "offer_for_you". This block loads the children, catId and
        // offerId. The chain below then matches nothing until its final else, which loads the
        // children again, sets categoryName from the catname extra and reads catId a second time.
        if (TextUtils.equals(comingFrom, "offer_for_you")) {
            getChildListFromDB();
            catId = getIntent().getIntExtra(catid, 0);
            offerId = getIntent().getIntExtra(offerid, 0);
        }

        if (TextUtils.equals(comingFrom, "from_home_new")) {
            getChildListFromDB();
            catId = getIntent().getIntExtra(catid, 0);
            bannerId = getIntent().getIntExtra("banner_id", 0);
        } else if (TextUtils.equals(comingFrom, "from_home_new_banner")) {
            getChildListFromDB();
            catId = getIntent().getIntExtra(catid, 0);
            bannerId = getIntent().getIntExtra("banner_id", 0);
        } else if (TextUtils.equals(comingFrom, "home")) {
            getChildListFromDB();
            catId = getIntent().getIntExtra(catid, 0);
        } else if (TextUtils.equals(comingFrom, "search")) {
            getChildListFromDB();
            isForBuyNow = getIntent().getBooleanExtra("isForBuyNow", false);
            if (isForBuyNow) {
                categoryName = getIntent().getStringExtra(catname);
                catId = getIntent().getIntExtra(catid, 0);
            }
        } else if (TextUtils.equals(comingFrom, "see_all")) {
            categoryName = "Offer on " + getIntent().getStringExtra(catname);
            catId = getIntent().getIntExtra(catid, 0);
            isForBuyNow = getIntent().getBooleanExtra("isForBuyNow", false);
        } else {
            getChildListFromDB();
            categoryName = getIntent().getStringExtra(catname);
            catId = getIntent().getIntExtra(catid, 0);
        }

        // log the ecommerce subcategory event
        if (categoryName != null) {
            // categoryName stays null on the "home", "from_home_new", "from_home_new_banner" and
            // non-buy-now "search" paths, so no visit event is logged for those launches.
            Bundle bundle = new Bundle();
            bundle.putString("subcategory", categoryName);
            Utils.logEvent("ECOM_SUBCATEGORY_VISITED", "ECOM_SUBCATEGORY_VISITED", bundle);
        }

    }

    private void initHeader() {

        /*=============header====================*/
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        if (TextUtils.equals(comingFrom, "from_home_new")) {
            txtHeader.setText("");
        } else if (TextUtils.equals(comingFrom, "from_home_new_banner")) {
            txtHeader.setText("");
        } else if (TextUtils.equals(comingFrom, "home")) {
            // Indexes listChild with the selected child position. This relies on initGetIntent
            // having already called getChildListFromDB, which it does for "home".
            txtHeader.setText("Offers for " +
                    listChild.get(JUser.getInstance(this).getSelectedChildPosition()).childName);
        } else {
            txtHeader.setText(categoryName);
        }
        initPNBToolBar("", true, true, false, true, true, false);
    }

    /**
     * Resets the color and discount filters kept in JUser and saves them before any view is bound.
     * Views are then looked up in order, so that intiProductList can use showCats, searchPrs,
     * searchView and mainToolBar.
     */
    private void initView() {
        jUser = JUser.getInstance(this);
        jUser.seteCommColorFilter(-1);
        jUser.seteCommDiscount(-1);
        jUser.save(this);
        rvTab = findViewById(R.id.rvTab);
        topList = findViewById(R.id.toplist);
        // The tab adapter must exist before intiProductList runs, because the category replies it
        // triggers end in adapter.notifyDataSetChanged().
        initTabTop(rvTab);
        rvProdList = findViewById(R.id.rvProdList);
        noProducts = findViewById(R.id.noproduct);
        yesProducts = findViewById(R.id.yesproduct);
        btnFilter = findViewById(R.id.btnFilter);
        btnFilter.setOnClickListener(this);
        searchPrs = findViewById(R.id.imgBtnSearch);
        searchPrs.setVisibility(View.VISIBLE);
        showCats = findViewById(R.id.showcats);
        showCats.setVisibility(View.VISIBLE);
        mainToolBar = findViewById(R.id.maintool);
        searchlayout = findViewById(R.id.prsearchlayout);
        searchView = findViewById(R.id.prsearch);
        backSearch = findViewById(R.id.backsearch);
        tvUnreadCount = findViewById(R.id.tvUnreadCount);
        // Called only after every view lookup above. It toggles showCats and searchPrs, and on the
        // "see_all" buy-now path it also uses searchView, mainToolBar and searchlayout.
        intiProductList(rvProdList);

        // Opens the search screen with the current query, child id, gender and age. Its result
        // comes back to onActivityResult under CALL_BACK_SEARCH, which replaces the query and
        // resets every filter.
        searchPrs.setOnClickListener(v -> {
            isForSearch = true;
            Intent intent = new Intent(ProductListActivity.this, EcommerceSearchActivity.class);
            intent.putExtra(EcommerceSearchActivity.ISCOMINGFROM, "e_comm_product_list");
            intent.putExtra(EcommerceSearchActivity.SEARCHTEXT, searchedText);
            intent.putExtra(childid, getIntent().getIntExtra(childid, 0));
            intent.putExtra(genderid, gender);
            intent.putExtra("age", getIntent().getIntExtra("age", -1));
            startActivityForResult(intent, CALL_BACK_SEARCH);
        });

        // In search mode, the back arrow leaves search and reloads page 0 of the normal list with
        // an empty query. Otherwise it closes the screen.
        backSearch.setOnClickListener(v -> {
            if (isForSearch) {
                pageIndex = 0;
                isForSearch = false;
                searchlayout.setVisibility(View.GONE);
                searchView.clearFocus();
                searchedText = "";
                mainToolBar.setVisibility(View.VISIBLE);
                callFor = "normal";
                dataProductList.clear();
                getProductList();
            } else {
                finish();
            }
        });

        // When ECommerceFragment has no live activity, the popup is shown from the cached
        // dataForCat. If that cache is empty, getCategoryListFromSearver fetches the categories
        // and then shows the popup itself.
        showCats.setOnClickListener(v -> {
            if (ECommerceFragment.geteCommerceActivity() == null) {
                if (getProductListActivity().getEcomCatProductList().size() > 0) {
                    Utils.showCategories(showCats, this, listener);
                } else {
                    getCategoryListFromSearver();
                }
            } else {
                Utils.showCategories(showCats, this, listener);
            }
        });
        moreTool = findViewById(R.id.imgBtnMore);
        moreTool.setOnClickListener(view -> Utils.showMoreMenu(view, ProductListActivity.this, 0));
        cartTool = findViewById(R.id.imgBtnCart);
        cartTool.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), KartListActivity.class)));
        // Sets the initial cart badge. Later changes come through brCartCount, which calls the
        // same method.
        setOrShowCartCount();
    }

    /**
     * Reads jUser, so it may only run after initView has assigned it. The badge shows the cart
     * count only when it is positive and is hidden at zero.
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
     * Binds the grid and then sends the first requests for the launch path. "from_home_new" and
     * "home" load main categories and a normal list. "offer_for_you" and the default path load
     * sub-sub categories and a normal list. "from_home_new_banner" also fetches the banner's
     * filter details. "search" loads categories and sends a search request. "see_all" loads
     * sub-categories and either enters search mode or loads a normal list.
     */
    private void intiProductList(RecyclerView rvProdList) {
        // Two columns per row. The scroll listener below uses this manager to find the last
        // visible position.
        gridLayoutManager = new GridLayoutManager(ProductListActivity.this, 2);
        rvProdList.setLayoutManager(gridLayoutManager);
        rvProdList.setHasFixedSize(true);
        adapterProductList = new ProductListAdapter(this, dataProductList);
        rvProdList.setAdapter(adapterProductList);
        if (TextUtils.equals(comingFrom, "from_home_new")) {
            showCats.setVisibility(View.GONE);
            getCategoryList();
            callFor = "normal";
            getProductList();
        } else if (TextUtils.equals(comingFrom, "offer_for_you")) {
            showCats.setVisibility(View.GONE);
            getSubSubCategories(0);
            callFor = "normal";
            getProductList();
        } else if (TextUtils.equals(comingFrom, "from_home_new_banner")) {
            getSubSubCategories(0);
            showCats.setVisibility(View.GONE);
            searchPrs.setVisibility(View.GONE);
            callFor = "normal";
            getProductList();
            getFilterDetails();
        } else if (TextUtils.equals(comingFrom, "home")) {
            showCats.setVisibility(View.GONE);
            getCategoryList();
            callFor = "normal";
            getProductList();
        } else if (TextUtils.equals(comingFrom, "search")) {
            // catId keeps its default of 0 unless it came from the intent, so for a buy-now search
            // the sub-category request normally runs. Without buy-now, the main category list is
            // requested instead.
            if (isForBuyNow && catId != -1) {
                getSubCategories();
            } else {
                getCategoryList();
            }
            searchView.setFocusable(true);
            // Takes the query from the "searchText" extra and shows it as the header. The String
            // overload of getProductList sends it as search even when the extra is missing.
            searchedText = getIntent().getStringExtra("searchText");
            txtHeader.setText(searchedText);
            dataProductList.clear();
            pageIndex = 0;
            callFor = "search";
            showCats.setVisibility(View.VISIBLE);
            searchPrs.setVisibility(View.VISIBLE);
            // This overload does not call showProgress, and the "search" branch of onSuccess does
            // not dismiss the progress either.
            getProductList(searchedText);
        } else if (TextUtils.equals(comingFrom, "see_all")) {
            // "see_all" always loads plain sub-categories. A buy-now launch then swaps the toolbar
            // for an expanded search view whose hint names the category, falling back to "All".
            getSubCategories();
            if (isForBuyNow) {
                showCats.setVisibility(View.GONE);
                searchPrs.setVisibility(View.GONE);
                searchedText = getIntent().getStringExtra("searchText");
                mainToolBar.setVisibility(View.GONE);
                searchlayout.setVisibility(View.VISIBLE);
                searchView.setIconifiedByDefault(false);
                searchView.setFocusable(true);
                if (categoryName != null) {
                    searchView.setQueryHint("Search For " + categoryName);
                } else {
                    categoryName = "All";
                    searchView.setQueryHint("Search For " + categoryName);
                }
                // Because isForBuyNow is true here, gotoSearchMode also sends a normal product
                // request after it installs the query listener.
                gotoSearchMode(mOptionsMenu);
            } else {
                callFor = "normal";
                getProductList();
            }
        } else {
            // Brand-style launches with is_hide_smile read a super-category id and replace the
            // header with the catname extra. getCategoryListFromSearver later uses superCatId to
            // pick the preselected popup entry.
            if (isHideSmile) {
                isHideSmileFromBrand = getIntent().getBooleanExtra("is_hide_smile_from_brand", false);
                superCatId = getIntent().getIntExtra(supercatid, 0);
                categoryName = getIntent().getStringExtra(catname);
                txtHeader.setText(categoryName);
            }

            // The "is_hide_smile_from_brand" extra is read only when isHideSmile is true, so
            // otherwise this flag stays false.
            if (isHideSmileFromBrand) {
                showCats.setVisibility(View.GONE);
                searchPrs.setVisibility(View.GONE);
            }
            callFor = "normal";
            getProductList();
            getSubSubCategories(0);
        }

        // Endless scrolling: each scroll event checks how close the last visible item is to the
        // end and asks for one more page.
        rvProdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked case with visibleThreshold 5: when 20 items are loaded, the load fires
                // once the last visible position reaches 15, because 20 <= 15 + 5. Only a "normal"
                // reply with a non-empty page clears itemLoading again, so an empty page stops any
                // further scroll-triggered loads.
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                if (totalItemCount == 0) return;
                // load the next page when close to the end of the list
                if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // The next-page request always uses callFor "normal" and the no-argument
                    // getProductList. Any non-empty searchedText and the active filter fields are
                    // therefore carried into each following page.
                    itemLoading = true;
                    pageIndex++;
                    isForPagination = true;
                    callFor = "normal";
                    getProductList();
                }
            }
        });
    }

    /**
     * Asks for the banner's stored filter and sort options. onSuccess copies them into discVal,
     * availabiliity and sortByPrice, and the filter button passes those on to the filter screen.
     */
    private void getFilterDetails() {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = JUser.getInstance(this).getHeader();
        requestModel.resourceInt = bannerId;
        getApiCall(this, "/banner/detail/{id}", requestModel, null);
    }

    /**
     * Every reply from the base request helpers arrives here. The path string must equal the one
     * passed when the request was made, including whether it starts with a slash, or the reply is
     * silently dropped.
     */
    @Override
    protected void onSuccess(String response, String Apipath, Disposable disposable, CommonValueModel model) {
        dismissProgress(false);
        // Keeps only the most recent subscription, which onStop disposes. Each callback overwrites
        // the previous value.
        this.disposable = disposable;
        RfECommerceCategory modelCat;
        RfProductList model1;
        switch (Apipath) {
            // Reply to the sub-category request. getSubSubCategories sends it with
            // categoryApiCheck true and a position; getSubCategories sends it with
            // categoryApiCheck false.
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                try {
                    modelCat = APIClient.getGsonAsConvert().fromJson(response, RfECommerceCategory.class);
                    if (model.categoryApiCheck) {
                        if (modelCat != null && modelCat.isSuccess()) {
                            data.clear();
                            data.addAll(modelCat.getCategoryData());
                            // Only the first load (position 0) pre-selects the first tab.
                            // data.get(0) is only called when the response carries at least one category.
                            if (model.position == 0 && !data.isEmpty()) {
                                data.get(0).setSelected(true);
                            }
                            topList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            // On an unsuccessful reply the tab strip is hidden, but the old
                            // contents of data are kept.
                            subCatData.clear();
                            topList.setVisibility(View.GONE);
                        }
                    } else {
                        // Checks the Boolean for null before unboxing it, so a reply without a
                        // success flag is treated as unsuccessful.
                        if (modelCat != null && modelCat.isSuccess() != null && modelCat.isSuccess()) {
                            data.clear();
                            data.addAll(modelCat.getCategoryData());
                            // Selects the first entry when the response carries at least one
                            // category.
                            if (!data.isEmpty()) {
                                data.get(0).setSelected(true);
                            }
                            topList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            topList.setVisibility(View.GONE);
                        }
                    }
                } catch (JsonSyntaxException ignored) {

                }
                break;
            // Product replies are handled by the callFor value stored at request time. "normal"
            // may page, "filter" always replaces the list, and "search" appends to a list its
            // callers have already cleared.
            case "/ecom/product/list":
                try {
                    model1 = APIClient.getGsonAsConvert().fromJson(response, RfProductList.class);
                    switch (model.callFor) {
                        case "normal":
                            Utils.PnBLog(TAG, " callFor " + model.callFor);
                            if (model1.isSuccess() && model1 != null) {
                                // An empty page during pagination changes nothing: the loaded
                                // items stay and itemLoading stays true. An empty first page shows
                                // the no-products layout instead.
                                if (model1.getProductList().size() == 0 && !isForPagination) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                } else if (model1.getProductList().size() > 0) {
                                    // On a first-page reply the list is cleared before the new
                                    // items are added, so a reload replaces the grid. For later
                                    // pages the items are appended below the existing ones.
                                    if (!isForPagination) {
                                        dataProductList.clear();
                                    }
                                    noProducts.setVisibility(View.GONE);
                                    yesProducts.setVisibility(View.VISIBLE);
                                    dataProductList.addAll(model1.getProductList());
                                    adapterProductList.notifyDataSetChanged();
                                    itemLoading = false;
                                }
                            } else {
                                // A failed reply while paging keeps the current grid visible. Only
                                // a failed first-page reply shows the no-products layout.
                                if(!isForPagination) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                }
                            }
                            dismissProgress(true);
                            break;
                        // A filter reply always starts from an empty list and never pages, so the
                        // filtered grid holds just this one response.
                        case "filter":
                            Utils.PnBLog(TAG, " callFor " + model.callFor);
                            dataProductList.clear();
                            if (model1.isSuccess() && model1 != null) {
                                if (model1.getProductList().size() == 0) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                } else {
                                    noProducts.setVisibility(View.GONE);
                                    yesProducts.setVisibility(View.VISIBLE);
                                    dataProductList.addAll(model1.getProductList());
                                    adapterProductList.notifyDataSetChanged();
                                }
                            } else {
                                noProducts.setVisibility(View.VISIBLE);
                                yesProducts.setVisibility(View.GONE);
                            }
                            dismissProgress(true);
                            break;

                        // Copies the request's search text into searchedText in every outcome.
                        // Later scroll pages and tab changes therefore repeat the same query.
                        case "search":
                            Utils.PnBLog(TAG, " callFor " + model.callFor);
                            if (model1.isSuccess() && model1 != null) {
                                if (model1.getProductList().size() == 0) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                    searchedText = model.searchText;
                                } else {
                                    noProducts.setVisibility(View.GONE);
                                    yesProducts.setVisibility(View.VISIBLE);
                                    dataProductList.addAll(model1.getProductList());
                                    adapterProductList.notifyDataSetChanged();
                                    searchedText = model.searchText;
                                }
                            } else {
                                searchedText = model.searchText;
                                noProducts.setVisibility(View.VISIBLE);
                                yesProducts.setVisibility(View.GONE);
                            }
                            break;
                    }
                } catch (JsonSyntaxException ignored) {

                }
                break;
            // Reply to the main category request. A synthetic "All" entry with id 0 is put first
            // and preselected, so tapping it sets catId to 0.
            case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                try {
                    modelCat = APIClient.getGsonAsConvert().fromJson(response, RfECommerceCategory.class);
                    if (response != null && modelCat.isSuccess() != null && modelCat.isSuccess()) {
                        data.clear();
                        RfECommerceCategory.ECommerceCaModel ecommerceModel = new RfECommerceCategory.ECommerceCaModel();
                        ecommerceModel.setCategoryName("All");
                        ecommerceModel.setId(0);
                        ecommerceModel.setSelected(true);
                        data.add(ecommerceModel);
                        data.addAll(modelCat.getCategoryData());
                        topList.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        subCatData.clear();
                        topList.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException ignored) {

                }
                break;
            // This path has no leading slash, matching the string the request builders use for the
            // "home" and "see_all" launches. Its branches work like the list path's, except the
            // search branch below.
            case "ecom/product/offer":
                try {
                    model1 = APIClient.getGsonAsConvert().fromJson(response, RfProductList.class);
                    Utils.PnBLog(TAG, " responseOfferProductList " +  new Gson().toJson(model1));
                    switch (model.callFor) {

                        case "normal":
                            Utils.PnBLog(TAG, " callFor " + model.callFor);
                            if (model1.isSuccess() && model1 != null) {
                                if (model1.getProductList().size() == 0 && !isForPagination) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                } else if (model1.getProductList().size() > 0) {
                                    if (!isForPagination) {
                                        dataProductList.clear();
                                    }
                                    noProducts.setVisibility(View.GONE);
                                    yesProducts.setVisibility(View.VISIBLE);
                                    dataProductList.addAll(model1.getProductList());
                                    adapterProductList.notifyDataSetChanged();
                                    itemLoading = false;
                                }
                            } else {
                                if(!isForPagination) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                }
                            }
                            dismissProgress(true);
                            break;

                        case "filter":
                            Utils.PnBLog(TAG, " callFor " + model.callFor);
                            dataProductList.clear();
                            if (model1.isSuccess() && model1 != null) {
                                if (model1.getProductList().size() == 0) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                } else {
                                    noProducts.setVisibility(View.GONE);
                                    yesProducts.setVisibility(View.VISIBLE);
                                    dataProductList.addAll(model1.getProductList());
                                    adapterProductList.notifyDataSetChanged();
                                }
                            } else {
                                noProducts.setVisibility(View.VISIBLE);
                                yesProducts.setVisibility(View.GONE);
                            }
                            dismissProgress(true);
                            break;

                        case "search":
                            Utils.PnBLog(TAG, " callFor " + model.callFor);
                            // Unlike the list path, the search branch here clears the grid itself
                            // and refreshes the adapter before adding the results.
                            dataProductList.clear();
                            adapterProductList.notifyDataSetChanged();
                            if (model1.isSuccess() && model1 != null) {
                                if (model1.getProductList().size() == 0) {
                                    noProducts.setVisibility(View.VISIBLE);
                                    yesProducts.setVisibility(View.GONE);
                                    searchedText = model.searchText;
                                } else {
                                    noProducts.setVisibility(View.GONE);
                                    yesProducts.setVisibility(View.VISIBLE);
                                    dataProductList.addAll(model1.getProductList());
                                    adapterProductList.notifyDataSetChanged();
                                    searchedText = model.searchText;
                                }
                            } else {
                                searchedText = model.searchText;
                                noProducts.setVisibility(View.VISIBLE);
                                yesProducts.setVisibility(View.GONE);
                            }
                            break;
                    }
                } catch (JsonSyntaxException ignored) {

                }
                break;
            // Reply to the banner variant of the sub-category request, which only
            // getSubSubCategories sends, when bannerId is non-zero. With categoryApiCheck set, an
            // "All" entry with id 0 is always selected.
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}/banner_id/{banner_id}":
                try {
                    modelCat = APIClient.getGsonAsConvert().fromJson(response, RfECommerceCategory.class);
                    if (model.categoryApiCheck) {
                        if (modelCat != null && modelCat.isSuccess()) {
                            data.clear();
                            RfECommerceCategory.ECommerceCaModel ecommerceModel = new RfECommerceCategory.ECommerceCaModel();
                            ecommerceModel.setCategoryName("All");
                            ecommerceModel.setId(0);
                            ecommerceModel.setSelected(true);
                            data.add(ecommerceModel);
                            data.addAll(modelCat.getCategoryData());
                            topList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Unlike the plain sub-category path, a failed reply here keeps the
                            // strip visible and adds an "All" entry to data.
                            subCatData.clear();
                            RfECommerceCategory.ECommerceCaModel ecommerceModel = new RfECommerceCategory.ECommerceCaModel();
                            ecommerceModel.setCategoryName("All");
                            ecommerceModel.setId(0);
                            ecommerceModel.setSelected(true);
                            data.add(ecommerceModel);
                            topList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {

                        if (modelCat != null && modelCat.isSuccess() != null && modelCat.isSuccess()) {
                            data.clear();
                            data.addAll(modelCat.getCategoryData());
                            data.get(0).setSelected(true);
                            topList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            topList.setVisibility(View.GONE);
                        }
                    }
                } catch (JsonSyntaxException ignored) {

                }
                break;
            // The banner reply is parsed twice: once into FilterDetails to check success, and once
            // as a raw JSONObject to read the nested filter_options and sort_options objects.
            case "/banner/detail/{id}":
                FilterDetails modelBan = APIClient.getGsonAsConvert().fromJson(response, FilterDetails.class);
                if (modelBan != null && modelBan.isSuccess()) {

                    // This reply arrives after the first product request has already been built,
                    // so the discount read here only affects later requests. A missing
                    // "filter_options" or "sort_options" object throws, the exception is caught,
                    // and every value after that point is left unchanged.
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getBoolean("success")) {
                            JSONObject objectData = object.getJSONObject("data");
                            JSONObject jsonFilter = objectData.getJSONObject("filter_options");
                            if (jsonFilter.has("discount")) {
                                discVal = jsonFilter.getInt("discount");
                                int discoPos = Utils.updateDiscount(discVal);
                                jUser.seteCommDiscount(discoPos);
                                jUser.save(this);
                            }

                            // Turns the stock flag into the 1/0 availability value that onClick
                            // passes to the filter screen as "availability".
                            if (jsonFilter.has("is_stock")) {
                                if (jsonFilter.getBoolean("is_stock")) {
                                    availabiliity = 1;
                                } else {
                                    availabiliity = 0;
                                }
                            }

                            // Missing sort keys become empty strings before Utils.updatePrice
                            // turns them into the sortByPrice value handed to the filter screen.
                            JSONObject jsonSort = objectData.getJSONObject("sort_options");
                            String sortBy = jsonSort.has("sort_by") ? jsonSort.getString("sort_by") : "";
                            String sortOrder = jsonSort.has("sort_order") ? jsonSort.getString("sort_order") : "";
                            sortByPrice = Utils.updatePrice(sortBy, sortOrder);
                        }
                    } catch (JSONException e) {
                    }
                }
                break;
        }

    }

    /**
     * Failures only dismiss the progress and keep the disposable. The category-path case does
     * nothing more, so every failure leaves the current lists as they were.
     */
    @Override
    protected void onFailure(String response, String apiPath, Disposable disposable, CommonValueModel model) {
        dismissProgress(false);
        this.disposable = disposable;
        switch (apiPath) {
            case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                break;
        }
    }

    /**
     * This method get sub-sub categories By id
     *
     * @param position : Current position of Parent categories list
     */
    void getSubSubCategories(int position) {
        // ProductQueryModel is used here only to hold the child and category ids, which are turned
        // into strings for the path parameters. The child id comes from the intent extra and
        // defaults to 0.
        ProductQueryModel model = new ProductQueryModel();
        model.child_id = getIntent().getIntExtra(childid, 0);
        model.category_ids = catId;

        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = JUser.getInstance(ProductListActivity.this).getHeader();
        requestModel.childId = String.valueOf(model.child_id);
        requestModel.genderInt = gender;
        requestModel.ageInt = age;
        requestModel.categoryId = String.valueOf(model.category_ids);

        CommonValueModel commonValue = new CommonValueModel();
        commonValue.position = position;
        commonValue.categoryApiCheck = true;
        // A non-zero bannerId sends the request to the banner variant of the path. The position
        // travels in CommonValueModel, and onSuccess preselects the first tab only when it is 0;
        // every caller shown passes 0.
        if (bannerId != 0) {
            requestModel.banner_id = bannerId;
            getApiCall(this, "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}/banner_id/{banner_id}", requestModel, commonValue);
        } else {
            getApiCall(this, "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}", requestModel, commonValue);
        }
    }

    /**
     * API call for product list in respect of category
     */
    private void getProductList() {
        // Builds the query from the shared fields. Optional filters are set only when active:
        // brand when not empty, discount when above -1, is_stock when availability is above 0,
        // color_ids when not blank, banner_id when non-zero, offers_id only for "offer_for_you",
        // and search when not empty.
        showProgress(true, true, true);

        try {
            ProductQueryModel model = new ProductQueryModel();
            model.child_id = getIntent().getIntExtra(childid, 0);

            model.gender_id = gender;
            model.age = age;
            model.page_index = pageIndex;
            if (!TextUtils.isEmpty(bradName)) {
                model.brand = bradName;
            }
            if (discVal > -1) {
                model.discount = discVal;
            }
            // availabilityVal is set from the filter screen result. Only a value
            // above 0 adds is_stock.
            if (availabilityVal > 0) {
                model.is_stock = true;
            }
            if (colorId != null && colorId.trim().length() > 0) {
                model.color_ids = colorId;
            }

            if (bannerId != 0) {
                model.banner_id = bannerId;
            }

            if (TextUtils.equals(comingFrom, "offer_for_you")) {
                model.offers_id = offerId;
            }
            model.category_ids = catId;
            Utils.PnBLog(TAG, " searthText " + searchedText);
            if (searchedText != null && searchedText.length() > 0) {
                model.search = searchedText;
            }

            // Maps priceFilter to a sort: 0 is price ascending, 1 price descending, 2
            // discount_percentage ascending, 3 discount_percentage descending. For example,
            // priceFilter 1 sends sort_by "price" and sort_order "desc". Values above 3 leave both
            // fields unassigned, and -1 sets them to null.
            if (priceFilter > -1) {

                if (priceFilter == 0) {
                    model.sort_by = "price";
                    model.sort_order = "asc";
                } else if (priceFilter == 1) {
                    model.sort_by = "price";
                    model.sort_order = "desc";
                } else if (priceFilter == 2) {
                    model.sort_by = "discount_percentage";
                    model.sort_order = "asc";
                } else if (priceFilter == 3) {
                    model.sort_by = "discount_percentage";
                    model.sort_order = "desc";
                }

            } else {
                model.sort_by = null;
                model.sort_order = null;
            }

            String prepared = Utils.getGson().toJson(model);
            Utils.PnBLog("dProductListActivity ", " blank " + prepared);
            String apiPath;
            // "home" and "see_all" use the offer endpoint. Every other value, null included, uses
            // the list endpoint, so the first and last branches give the same path.
            if (TextUtils.equals(comingFrom, "offer_for_you") ||
                    TextUtils.equals(comingFrom, "from_home_new") ||
                    TextUtils.equals("from_home_new_banner", comingFrom)) {
                apiPath = "/ecom/product/list";
            } else if (TextUtils.equals("home", comingFrom) ||
                    TextUtils.equals("see_all", comingFrom)) {
                apiPath = "ecom/product/offer";
            } else {
                apiPath = "/ecom/product/list";
            }
            // A null comingFrom is replaced only after the path has been chosen, and the change
            // stays in the field. Later equality checks fail for "default" just as they did for
            // null.
            if(comingFrom == null) {
                Utils.PnBLog(TAG, "comingFromNUll" + comingFrom);
                comingFrom = "default";
            }
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.callFor = callFor;
            this.ecomProductListParameter = prepared;
            postApiCallEComm(ProductListActivity.this, apiPath, model, commonValueModel, comingFrom);
        } catch (Exception e) {
            dismissProgress(true);
            e.printStackTrace();
        }
    }

    /**
     * API call for product list in respect of category
     *
     * @param search : Searched String
     */
    private void getProductList(String search) {
        // Search variant. Unlike the no-argument version, it shows no progress, never sends brand
        // or offers_id, and always sets search to the argument. "offer_for_you" therefore falls
        // through to the list endpoint.
        try {
            ProductQueryModel model = new ProductQueryModel();
            model.child_id = getIntent().getIntExtra(childid, 0);
            model.gender_id = gender;
            model.age = age;
            model.page_index = pageIndex;
            if (discVal > -1) {
                model.discount = discVal;
            }
            if (availabilityVal > 0) {
                model.is_stock = true;
            }
            if (colorId != null && colorId.trim().length() > 0) {
                model.color_ids = colorId;
            }

            if (bannerId != 0) {
                model.banner_id = bannerId;
            }
            model.category_ids = catId;
            // Assigned even when the argument is null or empty. Clearing the search view therefore
            // still sends a request, with an empty or absent query.
            model.search = search;

            if (priceFilter > -1) {

                if (priceFilter == 0) {
                    model.sort_by = "price";
                    model.sort_order = "asc";
                } else if (priceFilter == 1) {
                    model.sort_by = "price";
                    model.sort_order = "desc";
                } else if (priceFilter == 2) {
                    model.sort_by = "discount_percentage";
                    model.sort_order = "asc";
                } else if (priceFilter == 3) {
                    model.sort_by = "discount_percentage";
                    model.sort_order = "desc";
                }

            } else {
                model.sort_by = null;
                model.sort_order = null;
            }

            ecomProductListParameter = Utils.getGson().toJson(model);
            Utils.PnBLog("dProductListActivity ", " search " + ecomProductListParameter);
            String apiPath;

            if (TextUtils.equals(comingFrom, "from_home_new") ||
                    TextUtils.equals("from_home_new_banner", comingFrom)) {
                apiPath = "/ecom/product/list";
            } else if (TextUtils.equals("home", comingFrom) ||
                    TextUtils.equals("see_all", comingFrom)) {
                apiPath = "ecom/product/offer";
            } else {
                apiPath = "/ecom/product/list";
            }
            if(comingFrom == null) {
                Utils.PnBLog(TAG, "comingFromNUll" + comingFrom);
                comingFrom = "default";
            }
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.callFor = callFor;
            // Lets onSuccess copy the query that produced this reply back into searchedText,
            // whatever the field holds by then.
            commonValueModel.searchText = search;
            postApiCallEComm(ProductListActivity.this, apiPath, model, commonValueModel, comingFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * API call for product list in respect of category
     *
     * @param colorParam containing color id array
     */
    private void getProductList(String colorParam, int disc, int availability) {
        // Filter variant. The color, discount and availability come in as arguments instead of
        // from the fields, while search, brand, banner and sort are still read from the fields.
        // offers_id is never set.
        showProgress(true, true, true);
        try {
            ProductQueryModel model = new ProductQueryModel();
            model.child_id = getIntent().getIntExtra(childid, 0);
            if (!TextUtils.isEmpty(bradName)) {
                model.brand = bradName;
            }
            // The same rules as the fields apply: discount only when above -1 and is_stock only
            // when above 0. A filter screen result of -1 therefore adds neither.
            if (disc > -1) {
                model.discount = disc;
            }
            if (availability > 0) {
                model.is_stock = true;
            }

            model.gender_id = gender;
            model.age = age;
            model.page_index = pageIndex;
            if (bannerId != 0) {
                model.banner_id = bannerId;
            }
            model.category_ids = catId;
            if (colorParam != null && colorParam.trim().length() > 0) {
                model.color_ids = colorParam;
            }
            if (searchedText != null && searchedText.length() > 0) {
                model.search = searchedText;
            }

            if (priceFilter > -1) {

                if (priceFilter == 0) {
                    model.sort_by = "price";
                    model.sort_order = "asc";
                } else if (priceFilter == 1) {
                    model.sort_by = "price";
                    model.sort_order = "desc";
                } else if (priceFilter == 2) {
                    model.sort_by = "discount_percentage";
                    model.sort_order = "asc";
                } else if (priceFilter == 3) {
                    model.sort_by = "discount_percentage";
                    model.sort_order = "desc";
                }

            } else {
                model.sort_by = null;
                model.sort_order = null;
            }

            String prepared = Utils.getGson().toJson(model);
            Utils.PnBLog("dProductListActivity ", " filter " + prepared);
            String apiPath;
            if (TextUtils.equals(comingFrom, "from_home_new") ||
                    TextUtils.equals("from_home_new_banner", comingFrom)) {
                apiPath = "/ecom/product/list";
            } else if (TextUtils.equals("home", comingFrom) ||
                    TextUtils.equals("see_all", comingFrom)) {
                apiPath = "ecom/product/offer";
            } else {
                apiPath = "/ecom/product/list";
            }
            if(comingFrom == null) {
                Utils.PnBLog(TAG, "comingFromNUll" + comingFrom);
                comingFrom = "default";
            }
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.callFor = callFor;
            this.ecomProductListParameter = prepared;

            postApiCallEComm(ProductListActivity.this, apiPath, model, commonValueModel, comingFrom);
        } catch (Exception e) {
            dismissProgress(true);
            e.printStackTrace();
        }
    }

    /**
     * Installs a query listener that treats every text change as a fresh search of page 0, then
     * expands the search view. Submitting returns false, so the SearchView handles it by its
     * default behavior.
     */
    boolean gotoSearchMode(Menu menu) {

        //Method to set listener to monitor the changes made on SearchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //Reloads the product list for the changed query
                dataProductList.clear();
                pageIndex = 0;
                callFor = "search";
                getProductList(newText);
                return true;
            }
        });

        // Buy-now and home launches also get one normal request here, and isFromECommHome is
        // cleared so this happens only once for home launches.
        searchView.onActionViewExpanded();
        if (isFromECommHome || isForBuyNow) {
            isFromECommHome = false;
            callFor = "normal";
            getProductList();
        }
        // Passing true to setQuery changes the text, which fires onQueryTextChange and sends a
        // search request. That request can be in flight together with the normal request above;
        // each reply is handled by its own callFor. The stored text is then cleared.
        if (!TextUtils.isEmpty(searchedText)) {
            searchView.setQuery(searchedText, true);
            searchedText = "";
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets up the top tab list and its adapter
     *
     * @param rvTab : Top RecyclerView
     */
    private void initTabTop(RecyclerView rvTab) {
        // A horizontal list bound to the shared data list, with this activity receiving the tab
        // clicks.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager);
        adapter = new ProductCategoryTypeAdapter(ProductListActivity.this, data, this);
        rvTab.setAdapter(adapter);
    }

    @Override
    public void onProductCategoryTypeItemClicked(int position, LinearLayout lyRoot, TextView txtTypeName) {
        // Negative positions, such as a holder no longer bound to the adapter, are ignored.
        if (position >= 0) {
            setSelection(position, lyRoot, txtTypeName);
        }
    }

    /**
     * Set Selected SubCategories
     *
     * @param position   Current Position of the Selected SubCategories
     * @param lyRoot     : LinearLayout For UI
     * @param txtTypeName :HeadingTextView
     */
    private void setSelection(int position, LinearLayout lyRoot, TextView txtTypeName) {
        // Single selection: every flag is cleared before the tapped one is set. The search hint
        // also follows the chosen category.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelected = false;
        }
        categoryName = data.get(position).categoryName;
        searchView.setQueryHint("Search For " + categoryName);
        data.get(position).isSelected = true;
        adapter.notifyDataSetChanged();
        isForPagination = false;
        pageIndex = 0;
        // The tab's id becomes the category for the next query, and the synthetic "All" entry
        // gives id 0. Paging was reset just above, so the reload starts at page 0.
        catId = data.get(position).id;

        // The header is updated only on the default, "offer_for_you" and "see_all" paths. On the
        // default path an active search keeps its query as the header.
        if (!TextUtils.equals(comingFrom, "from_home_new") &&
                !TextUtils.equals("from_home_new_banner", comingFrom) &&
                !TextUtils.equals(comingFrom, "home") &&
                !TextUtils.equals(comingFrom, "search")) {
            if (TextUtils.equals(comingFrom, "see_all")) {
                txtHeader.setText("Offer on " + categoryName);

            } else {
                if (searchedText.isEmpty()) {
                    txtHeader.setText(categoryName);
                } else {
                    txtHeader.setText(searchedText);
                }
            }
        }

        // After a filter screen result with "filterlist" 1, tab changes keep applying the stored
        // color, discount and availability through the filter request.
        if (isForFilter) {
            dataProductList.clear();
            callFor = "filter";
            getProductList(colorId, discVal, availabilityVal);
        } else {
            // Picks up any text typed in the search view so the normal request carries it.
            // searchedText is not cleared when the view is empty, so an earlier query persists.
            if (!TextUtils.isEmpty(searchView.getQuery())) {
                searchedText = searchView.getQuery().toString();
            }
            callFor = "normal";
            getProductList();
        }
    }

    /**
     * Disposes only the last subscription handed to onSuccess or onFailure. Other requests still
     * running are not disposed here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Sends the current filter state to the filter screen, which returns its choices to
     * onActivityResult under SORT_RESULT.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFilter) {
            Intent intent = new Intent(ProductListActivity.this, ProductFilterActivity.class);
            intent.putExtra("availability", availabiliity);
            intent.putExtra("sort_by_price", sortByPrice);
            intent.putExtra("color",colorPos);
            intent.putExtra("discount", discVal);
            intent.putExtra("color_filter", colorFilter);
            intent.putExtra("discount_filter", discountFilter);
            startActivityForResult(intent, SORT_RESULT);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    /**
     * With isFilter 2 this always reloads through the filter request. Otherwise it reloads only
     * when the price or sort choice differs from the stored one. For example, with stored
     * priceFilter -1 and a new value of 1, it stores 1, clears the grid and requests a
     * price-descending list. A repeated choice sends nothing.
     */
    void sortListIfneeded(int priceFilter, int sortFilter) {
        if (isFilter == 2) {
            callFor = "filter";
            getProductList(colorId, discVal, availabilityVal);

        } else if (this.priceFilter != priceFilter || sortFilter != this.sortFilter) {
            this.priceFilter = priceFilter;
            this.sortFilter = sortFilter;

            // A negative price choice resets both stored values to -1, so the request goes out
            // without sort fields.
            if (priceFilter > -1) {
                dataProductList.clear();
                if (isFilter == 1) {
                    callFor = "filter";
                    getProductList(colorId, discVal, availabilityVal);
                } else if (isFilter == 2) {
                    callFor = "filter";
                    getProductList(colorId, discVal, availabilityVal);
                } else {
                    callFor = "normal";
                    getProductList();
                }
            } else {
                this.priceFilter = -1;
                this.sortFilter = -1;
                if (isFilter == 1) {
                    callFor = "filter";
                    getProductList(colorId, discVal, availabilityVal);
                } else if (isFilter == 2) {
                    callFor = "filter";
                    getProductList(colorId, discVal, availabilityVal);
                } else {
                    callFor = "normal";
                    getProductList();
                }
            }
            // Refreshes the grid after the list was cleared above. After a 500 ms delay it scrolls
            // to the first item so the reloaded results are seen from the top.
            adapterProductList.notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvProdList.smoothScrollToPosition(0);
                }
            }, 500);
        }
    }

    /**
     * The Intent parameter named data hides the tab list field, which is why the search branch
     * below writes this.data to clear the tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == SORT_RESULT) {
            // The filter screen reports its mode in "filterlist". 1 applies color, discount and
            // availability filters, 2 restores values with isForFilter off, and any other value
            // changes only the sort.
            isFilter = data.getIntExtra("filterlist", 0);
            pageIndex = 0;
            try {
                rvProdList.scrollToPosition(0);
            } catch (Exception ignored) {

            }
            // Worked case: color filter chosen and price 1. The filter request is sent first with
            // the old priceFilter. sortListIfneeded then sees the changed price, stores it and
            // sends a second filter request with the price-descending sort.
            if (isFilter == 1) {
                isForFilter = true;
                String colorId = data.getStringExtra("color_filter");
                int discount = data.getIntExtra("discount_filter", -1);
                int availability = data.getIntExtra("availability_filter", -1);
                availabiliity = availability;
                availabilityVal = availability;
                this.colorId = colorId;
                discVal = discount;

                dataProductList.clear();
                int priceFilter = data.getIntExtra("price_filter", -1);
                int sortFilter = data.getIntExtra("sort_filter", -1);
                if(priceFilter == 0) {
                    sortByPrice = priceFilter; //low to high
                } else {
                    sortByPrice = priceFilter;
                }
                callFor = "filter";
                if(colorId != null && colorId.trim().length() > 0) {
                    colorFilter = -1;
                }
                if(availability != -1) {
                    discountFilter = -1;
                }
                // Runs before sortListIfneeded, so this request is built with the priceFilter held
                // before the result arrived.
                getProductList(colorId, discount, availability);
                sortListIfneeded(priceFilter, sortFilter);
            } else if (isFilter == 2) {
                isForFilter = false;
                dataProductList.clear();
                availabiliity = data.getIntExtra("availability_filter", -1);
                int pr = data.getIntExtra("price_filter", -1);
                int sort = data.getIntExtra("sort_filter", -1);
                availabiliity = availabilityVal;

                sortByPrice = pr;//pr is acting as pricefilter
                priceFilter = pr;
                colorId = data.getStringExtra("color_filter");
                discVal = data.getIntExtra("discount_filter", -1);
                if(colorId != null && colorId.trim().length() > 0) {
                    colorFilter = -1;
                }
                if(availabilityVal != -1) {
                    discountFilter = -1;
                }
                sortListIfneeded(pr, sort);
            } else {
                // Sort-only result: the stored color and discount stay unchanged, and
                // sortListIfneeded reloads only if the sort actually changed.
                int pr = data.getIntExtra("price_filter", -1);
                int sort = data.getIntExtra("sort_filter", -1);
                colorId = this.colorId;
                discVal = this.discVal;

                if(pr == 0) {
                    sortByPrice = pr; //low to high
                } else {
                    sortByPrice = pr;
                }

                if(colorId != null && colorId.trim().length() > 0) {
                    colorFilter = -1;
                }
                if(availabilityVal != -1){
                    discountFilter = -1;
                }
                sortListIfneeded(pr, sort);
            }
        } else if (requestCode == CATEGORY_CALL_BACK && resultCode == RESULT_OK) {
            // A product-detail result that is not the wishlist marker carries a new category id.
            // Only the tab strip is reloaded here; the product grid keeps its items.
            String fromWhere = data.getStringExtra(ProductDetailsActivity.REQ_TO_REMOVE_FROM_WISH_LIST);
            if (!TextUtils.equals(fromWhere, UpdateProductList.ADD_TO_WishList)) {
                catId = data.getIntExtra(catid, 0);
                isForPagination = false;
                pageIndex = 0;
                getSubSubCategories(0);
            }
        } else if (requestCode == CALL_BACK_SEARCH && resultCode == RESULT_OK) {
            try {
                pageIndex = 0;
                rvTab.setVisibility(View.GONE);

                searchedText = data.getStringExtra("search");
                gender = data.getIntExtra("gender_id", 0);
                age = data.getIntExtra("age", -1);
                catId = data.getIntExtra("category_id", 0);
                txtHeader.setText(searchedText);
                dataProductList.clear();

                // A new search drops every filter and sort. colorFilter and discountFilter become
                // 0 here, and onClick sends them to the filter screen as "color_filter" and
                // "discount_filter".
                discVal = -1;
                availabilityVal = -1;
                colorId = null;
                priceFilter = -1;
                availabiliity = -1;
                sortByPrice = -1;
                colorPos = -1;
                discVal = -1;
                colorFilter = 0;
                discountFilter = 0;

                Utils.PnBLog(TAG, " catIdcatId " + catId);
                rvTab.setVisibility(View.VISIBLE);
                this.data.clear();
                dataProductList.clear();
                // A category id of -1 from the search screen means no category was chosen, so the
                // main category list is loaded instead of sub-categories.
                if (catId == -1) {
                    getCategoryList();
                } else {
                    getSubCategories();
                }
                getProductList(searchedText);
            } catch (Exception ignored) {

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ProductListAdapter for Product List Data
     */
    public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListVH> {

        private Context context;
        private ArrayList<RfProductList.ProductListModel> data;
        int prH, prW;

        /**
         * Screen sizes are read once, when the adapter is created. onBindViewHolder sizes every
         * cell from prW, for example a prW of 360 gives a 176 by 282 dp cell.
         */
        ProductListAdapter(Context context, ArrayList<RfProductList.ProductListModel> data) {
            this.context = context;
            this.data = data;
            prW = Math.round(Utils.getWidthDP());
            prH = Math.round(Utils.getHeighDP());
        }

        @NonNull
        @Override
        public ProductListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_list_item, parent, false);
            return new ProductListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductListVH holder, int position) {
            // Binds from the adapter's own list, which is the same object as dataProductList, so
            // both indexes point at the same items.
            final RfProductList.ProductListModel model = data.get(position);
            holder.tvProductName.setText(model.name);
            // Prices are cut to whole numbers with intValue. The strike-through flag is OR'd onto
            // the existing paint flags, so binding the same view again keeps it set.
            holder.tvMRPProductPrice.setText(getResources().getString(R.string.rupiah_sign) + " " + Integer.toString(model.mrpPrice.intValue()));
            holder.tvMRPProductPrice.setPaintFlags(holder.tvMRPProductPrice.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvProductPrice.setText(getResources().getString(R.string.rupiah_sign) + " " + Integer.toString(model.price.intValue()));

            // Vendor 1 sets a fixed brand icon. Other vendors clear it, since holders are
            // recycled.
            if(model.vendor_id.intValue() == 1) {
                holder.prBrandImage.setImageResource(R.drawable.flip_kart_icon_round);
            } else {
                holder.prBrandImage.setImageDrawable(null);
            }
            Glide.with(context).load(model.path).apply(new RequestOptions().error(R.drawable.ic_no_image_available)).into(holder.ivProductImage);
            // Worked sizes for prW 360: the cell is floor(176.4) = 176 dp wide and floor(282.24) =
            // 282 dp tall, and the image is floor(169.2) = 169 dp wide and floor(172.8 * 1.30) =
            // 224 dp tall. Utils.getDptoPx converts each value to pixels.
            ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) holder.mainView.getLayoutParams();
            mlp2.width = Utils.getDptoPx((int) Math.floor(prW * 0.49));
            mlp2.height = Utils.getDptoPx((int) Math.floor((prW * 0.49) * 1.60));
            holder.mainView.setLayoutParams(mlp2);

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.ivProductImage.getLayoutParams();
            mlp.width = Utils.getDptoPx((int) Math.floor(prW * 0.47));
            mlp.height = Utils.getDptoPx((int) Math.floor((prW * 0.48) * 1.30));
            holder.ivProductImage.setLayoutParams(mlp);
            // The click handler captures the position from bind time and reads dataProductList, so
            // it opens whatever item sits at that index when the tap happens.
            holder.mainView.setOnClickListener(v -> {
                if (dataProductList.size() > 0) {
                    // The selected product is handed over through a static field on
                    // ProductDetailsActivity rather than as an intent extra. The detail screen's
                    // result comes back under CATEGORY_CALL_BACK.
                    ProductDetailsActivity.model = dataProductList.get(position);
                    Intent intent = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                    intent.putExtra(ProductDetailsActivity.IS_COMING_FROM, 3);
                    startActivityForResult(intent, CATEGORY_CALL_BACK);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ProductListVH extends RecyclerView.ViewHolder {
            ImageView ivProductImage, prBrandImage;
            RelativeLayout mainView, bottomView;
            TextView tvProductName, tvProductPrice, tvMRPProductPrice;

            ProductListVH(@NonNull View itemView) {
                super(itemView);
                ivProductImage = itemView.findViewById(R.id.ivProductImage);
                prBrandImage = itemView.findViewById(R.id.pr_brand_image);
                mainView = itemView.findViewById(R.id.pritem);
                bottomView = itemView.findViewById(R.id.pritembottomlt);
                tvProductName = itemView.findViewById(R.id.tvProductName);
                tvProductPrice = itemView.findViewById(R.id.tvProductPrice);
                tvMRPProductPrice = itemView.findViewById(R.id.tvProductMRPPrice);
            }
        }

    }

    /**
     * Result markers shared with other screens. onActivityResult compares ADD_TO_WishList with the
     * detail screen's result extra to skip the category reload.
     */
    public interface UpdateProductList {
        String ADD_TO_WishList = "add_to_wishlist", FINISH_ACTIVITY = "finish_activity";
    }


    /**
     * Binds circular category images loaded through Picasso. A holder's highlight depends on
     * selectedCat and on whether that holder's image has finished loading.
     */
    public class ECommerceCategoryAdapter extends RecyclerView.Adapter<ECommerceCategoryVH> {

        private Context context;
        ArrayList<RfECommerceCategory.ECommerceCaModel> data;

        public ECommerceCategoryAdapter(Context context, ArrayList<RfECommerceCategory.ECommerceCaModel> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public ECommerceCategoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_e_commerce_category_item, parent, false);
            return new ECommerceCategoryVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ECommerceCategoryVH holder, int position) {
            RfECommerceCategory.ECommerceCaModel model = data.get(position);
            // While no category is selected, the first bound holder with a loaded image gets the
            // orange ring, and selectedCat becomes 0. isImageLoaded lives on the holder and is set
            // asynchronously, so a recycled holder starts with the value from its previous item.
            if (selectedCat == -1 && holder.isImageLoaded) {
                holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_orange);
                selectedCat = 0;
            } else if (position == selectedCat && holder.isImageLoaded) {
                holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_orange);
            } else {
                holder.llimagemain.setBackgroundResource(0);
            }

            // Hides the connector line after the last item. Items at other positions do not set
            // its visibility here.
            if (data.size() - 1 == position) {
                if (holder.catLineView != null) {
                    holder.catLineView.setVisibility(View.GONE);
                }

            }
            holder.llParentMain.bringToFront();
            ViewCompat.setTranslationZ(holder.llParentMain, 0);
            // The image URL is the cloud base URL from JUser followed by the item's image path. On
            // failure the border placeholder is shown and the inner circle is made visible.
            Picasso.with(context).load(JUser.getInstance(ProductListActivity.this).getCloudUrl() + model.image)
                    .error(R.drawable.ic_border_bg)
                    .into(holder.catimage, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_pink);
                            holder.catimage.setBackgroundResource(0);
                            holder.innerImage.setVisibility(View.GONE);
                            // Once the image has loaded, the ring switches to pink and the holder
                            // counts as loaded, which lets the next bind highlight it as the
                            // selected category.
                            holder.isImageLoaded = true;
                        }

                        @Override
                        public void onError() {
                            holder.innerImage.setVisibility(View.VISIBLE);
                            holder.isImageLoaded = false;
                        }
                    });
            holder.llParentMain.setOnClickListener(v -> {
                selectedCatAt(position);
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }

    /**
     * Acts only when catsData has items. It stores the selection, shows the chosen name and
     * refreshes the tab adapter on the UI thread.
     */
    void selectedCatAt(int position) {
        if (catsData.size() > 0) {
            selectedCat = position;
            tvCategoryName.setText(catsData.get(position).categoryName);
            runOnUiThread(() -> adapter.notifyDataSetChanged());
        }
    }


    class ECommerceCategoryVH extends RecyclerView.ViewHolder {
        CircleImageView catimage;
        LinearLayout llParentMain;
        RelativeLayout llimagemain;
        View catLineView;
        CircleImageView innerImage;
        /**
         * Set by the Picasso callbacks. It stays on the holder across recycling until the next
         * load succeeds or fails.
         */
        boolean isImageLoaded = false;

        ECommerceCategoryVH(@NonNull View itemView) {
            super(itemView);
            catimage = itemView.findViewById(R.id.catimage);
            llParentMain = itemView.findViewById(R.id.llParentMain);
            llimagemain = itemView.findViewById(R.id.llimagemain);
            catLineView = itemView.findViewById(R.id.cat_line_view);
            innerImage = itemView.findViewById(R.id.innercircle);
        }
    }


    /**
     * Orders products by ascending whole-number price. For example, prices 120 and 99 give 120 -
     * 99 = 21, which is positive, so 99 sorts first.
     */
    class SortByPrice implements Comparator<RfProductList.ProductListModel> {
        @Override
        public int compare(RfProductList.ProductListModel p1, RfProductList.ProductListModel p2) {
            return p1.price.intValue() - p2.price.intValue();
        }
    }

    /**
     * Reads every saved child through an ActiveAndroid select and replaces listChild with the
     * result. This keeps the list's contents in one place even when the method runs twice.
     */
    public void getChildListFromDB() {
        List<TableChildModel> list = new Select().from(TableChildModel.class).execute();
        // One empty child is always appended, so the list has at least one entry even when the
        // table is empty.
        list.add(new TableChildModel());
        listChild.clear();
        listChild.addAll(list);
    }

    /**
     * API call for category
     */
    private void getCategoryList() {
        showProgress(false, true, true);
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = JUser.getInstance(ProductListActivity.this).getHeader();
        // Sends the request only when the app has a default child with an id. It uses that child's
        // id, not the intent's childid extra. The reply is handled by the main-category case of
        // onSuccess.
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            requestModel.childId = App.getDefaultChild().getChildId();
            requestModel.genderInt = gender;
            requestModel.ageInt = age;
            ecomCategoryParameter = "childid=" + App.getDefaultChild().getChildId() + " gender=" + gender +
                    " age=" + age;
            getApiCall(this, "/ecom/category/child/{child_id}/gender/{gender}/age/{age}", requestModel, null);
        }
    }

    /**
     * Back always closes the screen, even in search mode. Only the on-screen back arrow leaves
     * search mode instead.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Called when a category is picked in the popup. It resets paging, clears the search, reloads
     * products and tabs for the new category, and sets the activity result so the caller receives
     * the new catid when this screen closes.
     */
    MyListenerCategoryPopup listener = new MyListenerCategoryPopup() {
        @Override
        public void callback(int catId1, String categoryName1) {
            isForPagination = false;
            pageIndex = 0;
            catId = catId1;
            categoryName = categoryName1;
            if (!TextUtils.equals(comingFrom, "from_home_new") &&
                    !TextUtils.equals(comingFrom, "from_home_new_banner") &&
                    !TextUtils.equals(comingFrom, "home")) {
                txtHeader.setText(categoryName);
            }
            // The result is set now but only delivered when the activity finishes, so it carries
            // the last category chosen.
            Intent intent = new Intent();
            intent.putExtra(catid, catId);
            setResult(RESULT_OK, intent);
            callFor = "normal";
            searchedText ="";
            getProductList();
            getSubSubCategories(0);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the cart-count receiver that onResume registers.
     */
    @Override
    public void onDestroy() {

        unregisterReceiver(brCartCount);
        super.onDestroy();
    }

    /**
     * While registered, every BR_CART_COUNT broadcast refreshes the cart badge.
     */
    @Override
    public void onResume() {

        registerReceiver(brCartCount, new IntentFilter(KartListActivity.BR_CART_COUNT));
        super.onResume();
    }

    private BroadcastReceiver brCartCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent1) {
            setOrShowCartCount();
        }
    };

    /****************Category Model ***************************************************************/
    private ArrayList<RfECommerceCategory.ECommerceCaModel> dataForCat = new ArrayList<>();


    /**
     * This method get sub categories By id
     *
     */
    void getSubCategories() {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = JUser.getInstance(ProductListActivity.this).getHeader();
        requestModel.childId = String.valueOf(getIntent().getIntExtra(childid, 0));

        requestModel.genderInt = gender;
        requestModel.ageInt = age;
        requestModel.categoryId = String.valueOf(catId);

        CommonValueModel commonValue = new CommonValueModel();
        // With categoryApiCheck false, onSuccess selects the first returned category instead of
        // adding an "All" entry. This method always uses the non-banner path.
        commonValue.categoryApiCheck = false;
        ecomSubCategoryParameter = "auth=" + JUser.getInstance(ProductListActivity.this).getHeader() +
                " childId=" + getIntent().getIntExtra(childid, 0) + " gender=" + gender +
                " age=" + age + " categoryId=" + catId;
        Log.e("product", " childId " + requestModel.childId + " gender " + gender + " age " + age +
                " categoryId " + catId);
        getApiCall(this, "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}", requestModel, commonValue);
    }

    /**
     * Fetches the top-level categories for the popup directly, outside the base request helpers.
     * The request runs on the io scheduler, and the result is observed on the main thread.
     */
    private void getCategoryListFromSearver() {

        APIInterface apiInterface = APIClient.getClient(ProductListActivity.this).create(APIInterface.class);
        // Also indexes listChild by the selected child position. The "see_all" path does not call
        // getChildListFromDB, so the list is loaded here when it is empty.
        if (listChild.isEmpty()) {
            getChildListFromDB();
        }
        // The child id comes from listChild at JUser's selected position, not from the intent
        // extra that other requests use.
        apiInterface.getECommerceCategory(jUser.getHeader(), listChild.get(JUser.getInstance(this).getSelectedChildPosition()).childId,
                gender, age)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        getDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {

                        try {
                            // Only the first response is needed, so the subscription is disposed
                            // as soon as it arrives.
                            getDisposable.dispose();

                            String resultsN = responseBody.string();
                            Utils.PnBLog("dUtils ", " resultsncszmcn " + resultsN);

                            RfECommerceCategory model2 = APIClient.getGsonAsConvert().fromJson(resultsN, RfECommerceCategory.class);
                            // Categories are appended to dataForCat on every successful fetch. The
                            // popup is shown only for a successful reply, and failures are only
                            // logged.
                            if (model2 != null && model2.isSuccess()) {
                                if (model2.getCategoryData() != null && model2.getCategoryData().size() > 0) {
                                    dataForCat.addAll(model2.getCategoryData());
                                }
                                if (jUser != null) {
                                    // A selection of -1 means none has been stored, so it defaults
                                    // to the first category before the search below.
                                    if (jUser != null && jUser.getSetCategorySelection() == -1) {
                                        jUser.setSetCategorySelection(0);
                                        jUser.save(ProductListActivity.this);
                                    }
                                    try {
                                        // Stores the index of the category matching superCatId for
                                        // brand launches, or catId otherwise. If several entries
                                        // match, the last one wins, and with no match the previous
                                        // index stays.
                                        for (int i = 0; i < dataForCat.size(); i++) {
                                            if (isHideSmile) {
                                                if (dataForCat.get(i).id.intValue() == superCatId) {
                                                    jUser.setSetCategorySelection(i);
                                                    jUser.save(ProductListActivity.this);
                                                }
                                            } else if (dataForCat.get(i).id.intValue() == catId) {
                                                jUser.setSetCategorySelection(i);
                                                jUser.save(ProductListActivity.this);
                                            }
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }
                                // The popup's choice comes back through listener.callback, which
                                // reloads the screen for the picked category.
                                Utils.showCategories(showCats, ProductListActivity.this, listener);
                            }

                        } catch (Exception e) {
                            Log.e("IOException", "onError: ", e);
                        }
                    }

                    // Errors are only logged, so the popup simply does not appear when the fetch
                    // fails.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("test WorkDeviceToken ", "onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("test", "onCompleted: sent device ID done");
                    }
                });
    }

    /**
     * Returns the instance most recently created by onCreate. The categories button uses it to
     * read the cached category list.
     */
    public static ProductListActivity getProductListActivity() {
        return productListActivity;
    }

    static ProductListActivity productListActivity;


    /**
     * Exposes the popup category cache filled by getCategoryListFromSearver. The categories button
     * fetches from the server only while this list is empty.
     */
    public List<RfECommerceCategory.ECommerceCaModel> getEcomCatProductList() {
        return dataForCat;
    }

    /**
     * Text descriptions of the last category, sub-category and product queries, kept in fields
     * whenever those requests are built.
     */
    String ecomSubCategoryParameter = "", ecomCategoryParameter = "", ecomProductListParameter = "";
    /**
     * How many items from the end of the grid the last visible position must reach before the next
     * page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Set when a page request starts and cleared only by a non-empty "normal" reply, which keeps
     * the scroll listener from sending overlapping page requests.
     */
    boolean itemLoading = false;
    private int totalItemCount, lastVisibleItem;
}
