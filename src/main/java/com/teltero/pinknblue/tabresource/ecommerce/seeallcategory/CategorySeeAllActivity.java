/*
 * Shows the subcategories of one e-commerce category in a grid, fetched from a sub-category
 * endpoint keyed by child id, gender, age and category id, along with a banner image whose URL is
 * built from the category name. The first item the server returns is kept out of the grid and
 * becomes the target of the "Explore All" row. The category can be switched from the category
 * popup listener, from a refresh broadcast or from an activity result, and each of these reassigns
 * catId before calling getSubCategories again. A second broadcast receiver refreshes the cart
 * badge; both receivers are registered in onResume and unregistered in onDestroy.
 */
package com.teltero.pinknblue.tabresource.ecommerce.seeallcategory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.teltero.pinknblue.tabresource.ecommerce.ECommerceFragment;
import com.teltero.pinknblue.tabresource.ecommerce.ECommerceSubCategoryAdapter;
import com.teltero.pinknblue.tabresource.ecommerce.MyListenerCategoryPopup;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.search.EcommerceSearchActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CategorySeeAllActivity extends BaseActivity implements ECommerceSubCategoryAdapter.OnECommerceSubCategoryItemCLick, View.OnClickListener {

    /**
     * Intent extra key for the category name read in initGetIntent; the other extras this screen
     * reads use literal keys such as "subcatid" and "childid".
     */
    public static String CATEGORY_NAME = "category_name";
    RecyclerView rv;
    TextView tvNoProduct;
    private String catId;
    String categoryName;
    private TextView txtHeader;
    private Button btnBuyNow;
    LinearLayout llExploreAll;
    private TextView tvUnreadCount,
            tvExplorerAll;
    private String childid;
    GridLayoutManager subCatsGrid;
    ECommerceSubCategoryAdapter subCategoryAdapter;
    private String TAG = "dCategorySeeAllActivity";
    /**
     * The list handed to the adapter; the code clears and refills this same list and then calls
     * notifyDataSetChanged rather than giving the adapter a new list.
     */
    ArrayList<RfECommerceCategory.ECommerceCaModel> subCatData = new ArrayList<>();
    String imagePath;
    ScrollView sv;
    private ImageView ivBanner;
    private JUser jUser;
    private int age;
    private int gender;
    /**
     * Id of the first subcategory in the last successful response, sent by the Explore All row; it
     * stays 0 until such a response arrives.
     */
    private int firstIndex;
    ImageView searchTool, moreTool, cartTool, showCats;
    /**
     * Popup callback: stores the chosen id as text in catId, updates header and Explore All texts,
     * empties the list and starts the fetch 200 ms later.
     */
    MyListenerCategoryPopup listener = new MyListenerCategoryPopup() {
        @Override
        public void callback(int id, String name) {
            catId = id + "";
            categoryName = name;
            txtHeader.setText(categoryName);
            tvExplorerAll.setText("Explore All Items for " + categoryName);
            subCatData.clear();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSubCategories();
                }
            }, 200);
            // Example: "Toys & Games, Kids" becomes "Toys and Games, Kids", then "Toys and Games
            // Kids", then "ToysandGamesKids"; lowercased, this loads cloudUrl +
            // "resources/ecom/offer/toysandgameskids.jpg".
            imagePath = categoryName.replace("&", "and").replace(",", "").replace(" ", "").trim();
            Utils.PnBLog(TAG, " offerImage " + JUser.getInstance(CategorySeeAllActivity.this).getCloudUrl() + "resources/ecom/offer/" + imagePath.toLowerCase() + ".jpg");
            Picasso.with(CategorySeeAllActivity.this).load(JUser.getInstance(CategorySeeAllActivity.this).getCloudUrl() + "resources/ecom/offer/" + imagePath.toLowerCase() + ".jpg")
                    .into(ivBanner);
        }
    };
    AppUseCase appUseCase = AppUseCase.getAppUseCase();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "ECOM_SEE_ALL_SCREEN", true);
        setContentView(R.layout.activity_see_all);
        // Order matters: initHeader needs categoryName from the intent, and initView must build
        // rv, the adapter and llExploreAll before getSubCategories, because the response handlers
        // touch them.
        initGetIntent();
        initHeader();
        initView();
        getSubCategories();
    }

    private void initGetIntent() {
        categoryName = getIntent().getStringExtra(CATEGORY_NAME);
        // catId holds the category id as text; the search and Buy Now taps parse it with
        // Integer.valueOf, which throws NumberFormatException unless it is numeric.
        catId = getIntent().getStringExtra("subcatid");
        // Missing extras fall back to age -1 and gender 0.
        age = getIntent().getIntExtra("age", -1);
        gender = getIntent().getIntExtra("genderid", 0);
        // childid is later parsed with Integer.parseInt when search or Buy Now is tapped, so those
        // taps need a numeric value.
        childid = getIntent().getStringExtra("childid");
        ivBanner = (ImageView) findViewById(R.id.ivBanner);

        // imagePath is only set when a name was passed. Without it no banner is loaded.
        if (categoryName != null) {
            imagePath = categoryName.replace("&", "and").replace(",", "").replace(" ", "").trim();
            Picasso.with(this).load(JUser.getInstance(this).getCloudUrl() + "resources/ecom/offer/" + imagePath.toLowerCase() + ".jpg")
                    .into(ivBanner);
        }
    }

    private void initHeader() {
        initPNBToolBar("", true,
                true, false, true, true, false);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(categoryName);
    }

    private void initView() {
        jUser = JUser.getInstance(CategorySeeAllActivity.this);
        btnBuyNow = (Button) findViewById(R.id.btnBuyNow);
        tvNoProduct = (TextView) findViewById(R.id.tvNoProduct);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Starts as a single column; onSuccess switches to two columns when more than 8
        // subcategories remain.
        subCatsGrid = new GridLayoutManager(this, 1);
        rv.setLayoutManager(subCatsGrid);

        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(true);
        initInitializationAdapter();
        llExploreAll = (LinearLayout) findViewById(R.id.llExploreAll);
        llExploreAll.setOnClickListener(this);
        tvUnreadCount = (TextView) findViewById(R.id.tvUnreadCount);
        tvExplorerAll = (TextView) findViewById(R.id.tvExplorerAll);
        tvExplorerAll.setText("Explore All Items for " + categoryName);
        sv = (ScrollView) findViewById(R.id.sv);
        // Posted so the scroll to the top runs after the views have been laid out.
        sv.post(new Runnable() {
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        searchTool = findViewById(R.id.imgBtnSearch);
        searchTool.setVisibility(View.VISIBLE);
        moreTool = findViewById(R.id.imgBtnMore);
        showCats = findViewById(R.id.showcats);
        showCats.setVisibility(View.VISIBLE);
        moreTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showMoreMenu(v, CategorySeeAllActivity.this, 0);
            }
        });
        cartTool = findViewById(R.id.imgBtnCart);
        cartTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), KartListActivity.class));
            }
        });
        showCats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reports the picked category back through listener.callback.
                Utils.showCategories(showCats, CategorySeeAllActivity.this, listener);
            }
        });
        setOrShowCartCount();
        searchTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategorySeeAllActivity.this, EcommerceSearchActivity.class);
                intent.putExtra(EcommerceSearchActivity.ISCOMINGFROM, "e_comm_sub_category");
                intent.putExtra(ProductListActivity.COMING_FROM, "search");
                intent.putExtra("searchText", "");
                intent.putExtra("isForBuyNow", true);
                intent.putExtra(ProductListActivity.catname, categoryName);
                // Search is scoped to the whole current category, using catId rather than a
                // subcategory id.
                intent.putExtra(ProductListActivity.catid, Integer.valueOf(catId));
                intent.putExtra(ProductListActivity.genderid, gender);
                intent.putExtra("age", age);
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(childid));
                startActivity(intent);
            }
        });

        btnBuyNow.setOnClickListener(this);
    }

    private void initInitializationAdapter() {
        subCategoryAdapter = new ECommerceSubCategoryAdapter(this, subCatData, this, 0, true);
        rv.setAdapter(subCategoryAdapter);
    }

    /**
     * Called from initView and from brCartCount; the badge is hidden when the stored count is zero
     * or less.
     */
    public void setOrShowCartCount() {
        if (jUser.getCartCount() > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText("" + jUser.getCartCount());
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSuccess(String responseBody, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Progress is dismissed and the disposable disposed first, for every apiName, before the
        // response is routed.
        dismissProgress(false);
        disposable.dispose();
        switch (apiName) {
            // Must match the exact template string passed to getApiCall in getSubCategories, or
            // the response is ignored.
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                RfECommerceCategory rfECommerceCategory = APIClient.getGsonAsConvert().fromJson(responseBody, RfECommerceCategory.class);
                if (rfECommerceCategory != null && rfECommerceCategory.isSuccess()
                        && !rfECommerceCategory.getCategoryData().isEmpty()) {
                    subCatData.clear();
                    // The first entry is kept aside as the target of "Explore All"
                    firstIndex = rfECommerceCategory.getCategoryData().get(0).id;
                    // Example: ids [10, 11, 12] give firstIndex 10 and a grid of [11, 12], size 2,
                    // one column; 10 entries leave 9, which is more than 8, so two columns.
                    rfECommerceCategory.getCategoryData().remove(0);
                    // The adapter is told the count after the first entry has been removed.
                    subCategoryAdapter.setCatsDataSize(rfECommerceCategory.getCategoryData().size());
                    subCatData.addAll(rfECommerceCategory.getCategoryData());
                    if (rfECommerceCategory.getCategoryData().size() > 8) {
                        subCatsGrid.setSpanCount(2);
                    } else {
                        subCatsGrid.setSpanCount(1);
                    }
                } else {
                    // A null, unsuccessful or empty response all leave an empty grid.
                    subCatData.clear();
                    subCategoryAdapter.setCatsDataSize(0);
                }
                // Runs after the list is updated because it decides visibility from
                // subCatData.size().
                setEmptyView();
                subCategoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * With items, the grid and Explore All row show; with none, only the "no product" text shows.
     */
    private void setEmptyView() {
        if (subCatData.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tvNoProduct.setVisibility(View.GONE);
            llExploreAll.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
            llExploreAll.setVisibility(View.GONE);
            tvNoProduct.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFailure(String errorBody, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        dismissProgress(false);
        disposable.dispose();
        // Only the sub-category call is handled; failures of other calls just dismiss progress.
        switch (apiName) {
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                setEmptyView();
                break;
        }
    }

    /**
     * Results arrive in onSuccess or onFailure with the same template string as apiName; childId
     * is read again from the intent, the same source as the childid field.
     */
    void getSubCategories() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.childId = getIntent().getStringExtra("childid");
        getRequestModel.genderInt = gender;
        getRequestModel.ageInt=age;
        getRequestModel.categoryId = catId;
        // A fresh CommonValueModel is passed; the handlers above do not read it.
        getApiCall(this, "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}", getRequestModel, new CommonValueModel());
    }

    @Override
    public void onECommerceSubCategoryItemClicked(int pos, View view) {
        Intent ecIntent = new Intent(this, ProductListActivity.class);
        // pos indexes subCatData, which no longer contains the first server entry.
        ecIntent.putExtra(ProductListActivity.catid, subCatData.get(pos).id);
        ecIntent.putExtra(ProductListActivity.catname, subCatData.get(pos).categoryName);
        ecIntent.putExtra(ProductListActivity.childid, Integer.parseInt(getIntent().getStringExtra("childid")));
        ecIntent.putExtra("genderid", gender);
        ecIntent.putExtra("age", age);
        ecIntent.putExtra(ProductListActivity.pageindex, 0);
        startActivity(ecIntent);
    }

    @Override
    public void onClick(View v) {
        // The empty Intent is replaced in each case; a view id not listed starts nothing.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.llExploreAll:
                intent = new Intent(this, ProductListActivity.class);
                // setEmptyView shows this row only when subCatData has items, which happens only
                // after a response that also set firstIndex.
                intent.putExtra(ProductListActivity.catid, firstIndex);
                intent.putExtra(ProductListActivity.catname, categoryName);
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(getIntent().getStringExtra("childid")));
                intent.putExtra("genderid", gender);
                intent.putExtra("age", age);
                intent.putExtra(ProductListActivity.pageindex, 0);
                startActivity(intent);
                break;

            case R.id.btnBuyNow:
                intent = new Intent(this, ProductListActivity.class);
                // Buy Now opens the product list for the whole category, tagged as coming from
                // "see_all".
                intent.putExtra(ProductListActivity.COMING_FROM, "see_all");
                intent.putExtra("searchText", "");
                intent.putExtra(ProductListActivity.catname, categoryName);
                intent.putExtra(ProductListActivity.catid, Integer.valueOf(catId));
                intent.putExtra(ProductListActivity.genderid, gender);
                intent.putExtra("age", age);
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(childid));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registrations in onResume.
        unregisterReceiver(brCartCount);
        unregisterReceiver(brRefreshCategory);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Registered here and released only in onDestroy.
        registerReceiver(brCartCount, new IntentFilter(KartListActivity.BR_CART_COUNT));
        registerReceiver(brRefreshCategory, new IntentFilter(ECommerceFragment.BR_REFRESH_CATEGORY));
        super.onResume();
    }

    private BroadcastReceiver brCartCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) { setOrShowCartCount(); }
    };
    private BroadcastReceiver brRefreshCategory = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id reads as 0; the name, header and banner are updated anyway, but a
            // refetch happens only for a non-zero id.
            int catid = intent.getIntExtra(ProductListActivity.catid, 0);
            categoryName = intent.getStringExtra(ProductListActivity.catname);
            txtHeader.setText(categoryName);
            tvExplorerAll.setText("Explore All Items for " + categoryName);
            imagePath = categoryName.replace("&", "and").replace(",", "").replace(" ", "").trim();
            Picasso.with(CategorySeeAllActivity.this).load(JUser.getInstance(CategorySeeAllActivity.this).getCloudUrl() + "resources/ecom/offer/" + imagePath.toLowerCase() + ".jpg")
                    .into(ivBanner);
            if (catid != 0) {
                catId = String.valueOf(catid);
                // A new adapter is bound to the same subCatData before the fetch starts.
                initInitializationAdapter();
                getSubCategories();
                // This notify runs before the network response arrives, so it redraws whatever the
                // list holds now; onSuccess notifies again when the data lands.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result only for request code CALL_BACK_CATEGORY with RESULT_OK, and reads the
        // new category id the same way as brRefreshCategory.
        if (requestCode == CALL_BACK_CATEGORY && resultCode == RESULT_OK) {
            int catid = data.getIntExtra(ProductListActivity.catid, 0);
            if (catid != 0) {
                catId = String.valueOf(catid);
                initInitializationAdapter();
                getSubCategories();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Request code compared in onActivityResult.
     */
    int CALL_BACK_CATEGORY = 9009;
}
