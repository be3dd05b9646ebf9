/*
 * Shows a horizontal strip of sub-categories above a two-column product grid for the category
 * passed in the launching intent. onCreate reads the intent extras, sets the header and builds
 * both RecyclerViews. Building the grid calls checkComingFrom, which, for the e-commerce home
 * source, requests the sub-category list and the first product page. Responses return through
 * onSuccess, keyed by endpoint string: the category response refills the strip, and the product
 * response fills, appends to or replaces the grid depending on the callFor tag stored with that
 * request. Tapping a strip item resets paging, switches catId and requests products again.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.productcategory.ProductCategoryTypeAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ECommProductListActivity extends BaseActivity implements
        ProductCategoryTypeAdapter.OnProductCategoryTypeListener {
    private String TAG = "dECommProductListActivity";

    private JUser jUser;
    private TextView txtHeader;
    private RecyclerView rvTab, rvProdList;
    private LinearLayout noProducts, yesProducts;
    private LinearLayout topList;

    private ProductCategoryTypeAdapter adapter;
    /**
     * Backing list of the category strip, shared by reference with ProductCategoryTypeAdapter, so
     * it is always cleared and refilled in place rather than reassigned.
     */
    private ArrayList<RfECommerceCategory.ECommerceCaModel> data = new ArrayList<>();
    private ArrayList<RfECommerceCategory.ECommerceCaModel> subCatData = new ArrayList<>();

    /**
     * Fallback values used when an extra is missing; age uses -1 rather than 0 as its default.
     */
    private int catId = 0, superCatId = 0, childId = 0, gender = 0, age = -1;
    private String comingFrom, categoryName;

    /**
     * For discVal, availabilityVal and priceFilter, -1 means no filter: getProductList only adds a
     * discount when discVal > -1, is_stock when availabilityVal > 0, and sort fields when
     * priceFilter > -1. pageIndex is sent as page_index and goes back to 0 on a category change.
     */
    private int pageIndex = 0, discVal = -1, availabilityVal = -1, priceFilter = -1;
    private String colorId = "";

    private GridLayoutManager gridLayoutManager;
    /**
     * callFor is copied into each product request and decides which onSuccess branch handles the
     * response: "normal", "filter" or "search".
     */
    private String searchedText = "", callFor = "";

    /**
     * A bannerId of 0 means no banner_id is put in the query.
     */
    private int bannerId;

    /**
     * Shared by reference with ProductListAdapter, so onSuccess must clear and add to this same
     * list for the grid to update.
     */
    private ArrayList<RfProductList.ProductListModel> dataProductList = new ArrayList<>();
    private ProductListAdapter adapterProductList;
    private int visibleThreshold = 5, lastVisibleItem, totalItemCount;
    /**
     * isForPagination chooses between append and replace for "normal" responses, and whether an
     * empty page shows the no-products view; itemLoading is set back to false once a non-empty
     * page is added.
     */
    boolean itemLoading = false, isForPagination;

    /**
     * Keeps the subscription handed back with the most recent successful response.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_e_commerce);
        jUser = JUser.getInstance(this);
        // The extras must be read first, because initHeader uses categoryName, and initView uses
        // comingFrom, childId, catId, gender and age to issue the first requests.
        initGetIntent();
        initHeader();
        initView();
    }

    /**
     * Missing extras leave childId, gender, catId and superCatId at 0, age at -1, and both strings
     * null.
     */
    private void initGetIntent() {
        comingFrom = getIntent().getStringExtra("e_commerce_coming_from");
        categoryName = getIntent().getStringExtra("catName");
        childId = getIntent().getIntExtra("childId", 0);
        age = getIntent().getIntExtra("age_id", -1);
        gender = getIntent().getIntExtra("gender_id", 0);
        catId = getIntent().getIntExtra("catId", 0);
        superCatId = getIntent().getIntExtra("superCatId", 0);
    }

    private void initHeader() {
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(categoryName);
        initPNBToolBar("", true, true, false, true, true, false);
    }

    private void initView() {
        topList = (LinearLayout) findViewById(R.id.toplist);
        noProducts = (LinearLayout) findViewById(R.id.noproduct);
        yesProducts = (LinearLayout) findViewById(R.id.yesproduct);
        //---------------------- TOP TAB RECYCLERVIEW -----------------
        rvTab = (RecyclerView) findViewById(R.id.rvTab);
        // The strip adapter is created before initProductList runs, so it exists before any
        // category response arrives.
        initTabTop(rvTab);
        //---------------------- PRODUCT LIST RECYCLERVIEW -----------------
        rvProdList = (RecyclerView) findViewById(R.id.rvProdList);
        initProductList(rvProdList);
    }


    private void initTabTop(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The activity is passed as the click listener, so taps arrive in
        // onProductCategoryTypeItemClicked.
        adapter = new ProductCategoryTypeAdapter(this, data, this);
        recyclerView.setAdapter(adapter);
    }

    private void initProductList(RecyclerView recyclerView) {
        // Two columns; onBindViewHolder sizes each cell to roughly half of prW.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapterProductList = new ProductListAdapter(ECommProductListActivity.this, dataProductList);
        recyclerView.setAdapter(adapterProductList);
        // Requests are issued only here, after both adapters exist.
        checkComingFrom(comingFrom);
    }


    /**
     * Only the e_comm_home source does any work: it asks for sub-categories with position 0, so
     * the first one is marked selected when the response comes, and then for the first product
     * page tagged "normal". The other sources leave both lists empty.
     */
    private void checkComingFrom(String comingFrom) {
        switch (comingFrom) {
            case "e_commerce_coming_from_main_home":
                break;
            case "e_commerce_coming_from_offer":
                break;
            case "e_commerce_coming_from_explore_all":
                break;
            case "e_commerce_coming_from_e_comm_home":
                getSubSubCategories(0);
                callFor = "normal";
                getProductList();
                break;
            case "e_commerce_coming_from_search":
                break;
        }
    }

    //Getting Categories Hierarchy
    void getSubSubCategories(int position) {
        // ProductQueryModel only carries childId and catId here; they are copied into the string
        // fields of the GET request model.
        ProductQueryModel productQueryModel = new ProductQueryModel();
        productQueryModel.child_id = childId;
        productQueryModel.category_ids = catId;
        GetRequestModel getRequestModel = new GetRequestModel();

        getRequestModel.auth = jUser.getHeader();
        getRequestModel.childId = productQueryModel.child_id + "";
        getRequestModel.genderInt = gender;
        getRequestModel.ageInt = age;
        getRequestModel.categoryId = productQueryModel.category_ids + "";

        CommonValueModel commonValueModel = new CommonValueModel();
        // position 0 makes onSuccess pre-select the first category. categoryApiCheck routes the
        // response to the first of the two category branches.
        commonValueModel.position = position;
        commonValueModel.categoryApiCheck = true;

        // The same template string is the key that onSuccess switches on, so the two must match
        // exactly.
        getApiCall(this, "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}", getRequestModel, commonValueModel);
    }

    private void getProductList() {
        // The progress view is dismissed in the catch block if building the request throws;
        // otherwise it is dismissed in onSuccess.
        showProgress(true, true, true);
        try {

            ProductQueryModel productQueryModel = new ProductQueryModel();

            productQueryModel.child_id = childId;
            productQueryModel.gender_id = gender;
            productQueryModel.age = age;
            productQueryModel.page_index = pageIndex;
            if (discVal > -1) {
                productQueryModel.discount = discVal;
            }
            // Only a positive value sets is_stock; 0 and -1 leave it unset.
            if (availabilityVal > 0) {
                productQueryModel.is_stock = true;
            }
            // Blank strings such as "  " are skipped by the trim check.
            if (colorId != null && colorId.trim().length() > 0) {
                productQueryModel.color_ids = colorId;
            }
            if (bannerId != 0) {
                productQueryModel.banner_id = bannerId;
            }
            productQueryModel.category_ids = catId;

            Utils.PnBLog(TAG, " searthText " + searchedText);
            if (searchedText != null && searchedText.length() > 0) {
                productQueryModel.search = searchedText;
            }
            // The mapping is 0 for price ascending, 1 for price descending, 2 for
            // discount_percentage ascending and 3 for discount_percentage descending. A value of 4
            // or more leaves both sort fields untouched, while -1 sets them to null explicitly.
            if (priceFilter > -1) {
                if (priceFilter == 0) {
                    //Price Low to High
                    productQueryModel.sort_by = "price";
                    productQueryModel.sort_order = "asc";
                } else if (priceFilter == 1) {
                    //Price High to Low
                    productQueryModel.sort_by = "price";
                    productQueryModel.sort_order = "desc";
                } else if (priceFilter == 2) {
                    //Discount Low to High
                    productQueryModel.sort_by = "discount_percentage";
                    productQueryModel.sort_order = "asc";
                } else if (priceFilter == 3) {
                    //Discount  High to Low
                    productQueryModel.sort_by = "discount_percentage";
                    productQueryModel.sort_order = "desc";
                }
            } else {
                productQueryModel.sort_by = null;
                productQueryModel.sort_order = null;
            }
            Utils.PnBLog("dProductListActivity ", " blank " + Utils.getGson().toJson(productQueryModel));
            // The endpoint is chosen by source; for the e_comm_home source it is the product list
            // path that onSuccess also switches on.
            String apiUrl = "";
            switch (comingFrom) {
                case "e_commerce_coming_from_main_home":
                    break;
                case "e_commerce_coming_from_offer":
                    break;
                case "e_commerce_coming_from_explore_all":
                    break;
                case "e_commerce_coming_from_e_comm_home":
                    apiUrl = "/ecom/product/list";
                    break;
            }

            CommonValueModel commonValueModel = new CommonValueModel();
            // The tag is captured at request time, so the response is routed by the value callFor
            // had then, not by any later change to the field.
            commonValueModel.callFor = callFor;

            // The response is handled in onSuccess under this endpoint string.
            postApiCallEComm(this, apiUrl, productQueryModel, commonValueModel, comingFrom);
        } catch (Exception e) {
            dismissProgress(true);
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String serviceResponse, String apiEndPoint, Disposable disposable, CommonValueModel commonValueModel) {

        dismissProgress(false);
        // Overwritten on every success, so only the latest subscription is held.
        this.disposable = disposable;

        switch (apiEndPoint) {
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}": {
                RfECommerceCategory rfECommerceCategory = APIClient.getGsonAsConvert().fromJson(serviceResponse, RfECommerceCategory.class);

                // categoryApiCheck is true for requests made by getSubSubCategories; the else
                // branch handles category responses sent without that flag.
                if (commonValueModel.categoryApiCheck) {
                    if (rfECommerceCategory != null && rfECommerceCategory.isSuccess()) {
                        // The list is cleared and refilled in place because the strip adapter
                        // holds this same list.
                        data.clear();
                        data.addAll(rfECommerceCategory.getCategoryData());
                        // The server may return success with an empty category list, so the first
                        // item is selected only when one exists.
                        if (commonValueModel.position == 0 && !data.isEmpty()) {
                            data.get(0).setSelected(true);
                        }
                        topList.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On failure the strip is hidden, while its current items stay in data.
                        subCatData.clear();
                        topList.setVisibility(View.GONE);
                    }

                } else {
                    // This branch also checks isSuccess() for null before unboxing it, and it
                    // selects the first item without looking at position.
                    if (rfECommerceCategory != null && rfECommerceCategory.isSuccess() != null && rfECommerceCategory.isSuccess()) {
                        data.clear();
                        data.addAll(rfECommerceCategory.getCategoryData());
                        data.get(0).setSelected(true);
                        topList.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        topList.setVisibility(View.GONE);
                    }
                }

            }
            break;
            case "/ecom/product/list": {
                RfProductList rfProductList = APIClient.getGsonAsConvert().fromJson(serviceResponse, RfProductList.class);

                // The tag copied into commonValueModel by getProductList picks the handling below.
                switch (commonValueModel.callFor) {
                    case "normal":
                        Utils.PnBLog(TAG, " callFor " + commonValueModel.callFor);

                        if (rfProductList != null && rfProductList.isSuccess()) {
                            // An empty page replaces the grid with the no-products view only when
                            // it is not a pagination load. During pagination, an empty page falls
                            // into the else branch and adds nothing. For example, a later page
                            // with 0 items leaves the grid unchanged and resets itemLoading.
                            if (rfProductList.getProductList().size() == 0 && !isForPagination) {
                                noProducts.setVisibility(View.VISIBLE);
                                yesProducts.setVisibility(View.GONE);
                            } else {
                                // A first page replaces the grid; later pages are appended to it.
                                if (!isForPagination) {
                                    dataProductList.clear();
                                }
                                noProducts.setVisibility(View.GONE);
                                yesProducts.setVisibility(View.VISIBLE);
                                dataProductList.addAll(rfProductList.getProductList());
                                adapterProductList.notifyDataSetChanged();
                                itemLoading = false;
                            }
                        } else if (!isForPagination) {
                            noProducts.setVisibility(View.VISIBLE);
                            yesProducts.setVisibility(View.GONE);
                        }

                        dismissProgress(true);
                        break;
                    case "filter":
                        Utils.PnBLog(TAG, " callFor " + commonValueModel.callFor);
                        // The list is cleared before the response is checked, so a failed filter
                        // request leaves nothing behind the no-products view.
                        dataProductList.clear();
                        if (rfProductList != null && rfProductList.isSuccess()) {
                            if (rfProductList.getProductList().size() == 0) {
                                noProducts.setVisibility(View.VISIBLE);
                                yesProducts.setVisibility(View.GONE);
                            } else {
                                noProducts.setVisibility(View.GONE);
                                yesProducts.setVisibility(View.VISIBLE);
                                dataProductList.addAll(rfProductList.getProductList());
                                adapterProductList.notifyDataSetChanged();
                            }
                        } else {
                            noProducts.setVisibility(View.VISIBLE);
                            yesProducts.setVisibility(View.GONE);
                        }
                        dismissProgress(true);
                        break;
                    // Search results are appended without clearing the list. searchedText is
                    // updated from the request in every outcome, so later header updates show it.
                    case "search":
                        Utils.PnBLog(TAG, " callFor " + commonValueModel.callFor);
                        if (rfProductList != null && rfProductList.isSuccess()) {
                            if (rfProductList.getProductList().size() == 0) {
                                noProducts.setVisibility(View.VISIBLE);
                                yesProducts.setVisibility(View.GONE);
                                searchedText = commonValueModel.searchText;
                            } else {
                                noProducts.setVisibility(View.GONE);
                                yesProducts.setVisibility(View.VISIBLE);
                                dataProductList.addAll(rfProductList.getProductList());
                                adapterProductList.notifyDataSetChanged();
                                searchedText = commonValueModel.searchText;
                            }
                        } else {
                            searchedText = commonValueModel.searchText;
                            noProducts.setVisibility(View.VISIBLE);
                            yesProducts.setVisibility(View.GONE);
                        }
                        break;
                }
            }
            break;
        }
    }


    @Override
    public void onProductCategoryTypeItemClicked(int position, LinearLayout llTopCategories, TextView tvTopCategories) {
        setSelection(position, llTopCategories, tvTopCategories);
    }

    /**
     * Clears every selection flag, marks the tapped item, and resets paging so that the next
     * "normal" response replaces the grid.
     */
    private void setSelection(int position, LinearLayout llTopCategories, TextView tvTopCategories) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelected = false;
        }
        // Updated so checkComingFromUpdate can show it in the header when no search text is set.
        categoryName = data.get(position).categoryName;
        data.get(position).isSelected = true;
        adapter.notifyDataSetChanged();
        isForPagination = false;
        pageIndex = 0;
        // Only catId changes; the strip itself is not requested again.
        catId = data.get(position).id;
        checkComingFromUpdate(comingFrom);

    }

    private void checkComingFromUpdate(String comingFrom) {
        switch (comingFrom) {
            case "e_commerce_coming_from_main_home":
                break;
            case "e_commerce_coming_from_offer":
                break;
            case "e_commerce_coming_from_explore_all":
                break;
            case "e_commerce_coming_from_e_comm_home":
                // Search text, when present, takes priority over the category name in the header.
                if (searchedText.isEmpty())
                    txtHeader.setText(categoryName);
                else
                    txtHeader.setText(searchedText);
                callFor = "normal";
                getProductList();
                break;
            case "e_commerce_coming_from_search":
                break;
        }
    }

    /**
     * Inner, non-static class, so it can use the activity's getResources().
     */
    public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListVH> {
        class ProductListVH extends RecyclerView.ViewHolder {
            ImageView ivProductImage, prBrandImage;
            RelativeLayout mainView, bottomView;
            TextView tvProductName, tvProductPrice, tvMRPProductPrice;

            ProductListVH(View view) {
                super(view);
                ivProductImage = (ImageView) view.findViewById(R.id.ivProductImage);
                prBrandImage = (ImageView) view.findViewById(R.id.pr_brand_image);
                mainView = (RelativeLayout) view.findViewById(R.id.pritem);
                bottomView = (RelativeLayout) view.findViewById(R.id.pritembottomlt);
                tvProductName = (TextView) view.findViewById(R.id.tvProductName);
                tvProductPrice = (TextView) view.findViewById(R.id.tvProductPrice);
                tvMRPProductPrice = (TextView) view.findViewById(R.id.tvProductMRPPrice);
            }
        }

        private Context context;
        int prW, prH;
        private ArrayList<RfProductList.ProductListModel> data;

        /**
         * prW and prH are read once from Utils and rounded here, then reused by every bind.
         */
        ProductListAdapter(Context context, ArrayList<RfProductList.ProductListModel> data) {
            this.context = context;
            this.data = data;
            prW = Math.round(Utils.getWidthDP());
            prH = Math.round(Utils.getHeighDP());
        }

        @Override
        public ProductListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_list_item, parent, false);
            return new ProductListVH(view);
        }

        @Override
        public void onBindViewHolder(ProductListVH holder, final int position) {
            final RfProductList.ProductListModel productListModel = data.get(position);
            holder.tvProductName.setText(productListModel.name);
            // Each price is shown as the currency string, a space and intValue() of the amount.
            holder.tvMRPProductPrice.setText(getResources().getString(R.string.rupiah_sign) + " " + Integer.toString(productListModel.mrpPrice.intValue()));
            // The strike-through flag is OR'd into the existing flags rather than replacing them.
            holder.tvMRPProductPrice.setPaintFlags(holder.tvMRPProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvProductPrice.setText(getResources().getString(R.string.rupiah_sign) + " " + Integer.toString(productListModel.price.intValue()));

            // The brand icon is set only for vendor 1 and cleared otherwise, since holders are
            // recycled.
            if (productListModel.vendor_id.intValue() == 1) {
                holder.prBrandImage.setImageResource(R.drawable.flip_kart_icon_round);
            } else {
                holder.prBrandImage.setImageDrawable(null);
            }
            // Glide loads the path into the image and shows the no-image drawable if the load
            // fails.
            Glide.with(context).load(productListModel.path).apply(new RequestOptions().error(R.drawable.ic_no_image_available)).into(holder.ivProductImage);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mainView.getLayoutParams();
            // Sizes are computed in dp, then converted. For example, prW 360 gives a cell of
            // floor(176.4)=176 by floor(282.24)=282 dp, and an image of floor(169.2)=169 by
            // floor(224.64)=224 dp.
            layoutParams.width = Utils.getDptoPx((int) Math.floor((prW * 0.49)));
            layoutParams.height = Utils.getDptoPx((int) Math.floor(((prW * .49) * 1.6)));
            holder.mainView.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) holder.ivProductImage.getLayoutParams();
            layoutParams1.width = Utils.getDptoPx((int) Math.floor((prW * 0.47)));
            layoutParams1.height = Utils.getDptoPx((int) Math.floor(((prW * 0.48) * 1.3)));
            holder.ivProductImage.setLayoutParams(layoutParams1);

            holder.mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count tracks the shared list, so changes made in onSuccess show after
            // notifyDataSetChanged.
            return data.size();
        }
    }
}
