/*
 * Builds a scrolling shopping home screen for the selected child. It asks the server for shopping
 * sections by that child's id, gender and age, turns each section into a typed
 * ShoppingDisplayModel and shows them through ShoppingHomeAdapter. The field list data is shared
 * by reference with that adapter, so each reload clears it, calls getShoppingList, and the success
 * callback appends sections and notifies the adapter. Section taps either go to
 * showShoppingLearningDialog or open the link in BlogWebViewActivity, and the kid coin total goes
 * to an on-screen label or to the host activity. A bottom sheet lists locally stored children;
 * picking one rewrites the child tables so that child comes first, then reloads.
 */
package com.teltero.pinknblue.homenewui.shoppinghome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.activity.loyaltypoints.redeemcoins.RedeemKidsCoinsActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.EarnKidCoinsModel;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.FeaturedBrandAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.OurPartnerAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.ShoppingCategoryAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.ShoppingRecommandedProductsAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.SlidingBannerShoppingHomeAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.search.ShoppingSearchActivity;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.BannerDisplayModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.FeaturedBrandModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.OurPartnerModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.ShoppingCategoryDisplayModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.ShoppingRecommandedProductsDisplayModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.shoppinghome.ShoppingServerModel;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShoppingHomeFragment extends BaseFragment implements FragmentBaseListener, SlidingBannerShoppingHomeAdapter.shoppingBannerClickListener, OurPartnerAdapter.shoppingOurPartnerClickListener,
        FeaturedBrandAdapter.shoppingFeaturedBrandClickListener, ShoppingCategoryAdapter.shoppingCategoryClickListener,
        ShoppingRecommandedProductsAdapter.shoppingRecommendedProductClickListener, ShoppingHomeAdapter.OnShoppingItemClickListener, View.OnClickListener {

    private String TAG = "dShoppingHomeFragment";
    private Activity activity;
    private RecyclerView rvShopping;
    /**
     * Read from the "isForBack" argument in initView. True shows the top bar and writes the coin
     * total into tvKidCoins; false hides the bar and forwards the total to listener instead.
     */
    private boolean isForBack;
    /**
     * Section rows for rvShopping. The same list instance is handed to ShoppingHomeAdapter, so it
     * is changed in place with clear and add, followed by notifyDataSetChanged, and is never
     * reassigned.
     */
    private ArrayList<ShoppingDisplayModel> data = new ArrayList<>();
    ShoppingHomeAdapter adapter;
    TextView tvKidCoins;
    ImageView ivSearchShopping;

    LinearLayout llKidCoins;
    private LinearLayout topBarRelLay;
    private SimpleDraweeView childPicImgVw;
    private TextView childNameTxt;
    private JUser jUser;
    private int age;
    /**
     * Children loaded from the local child table. The same instance backs ChildNameAdapter, so
     * getChildListFromDB refills it in place rather than replacing it.
     */
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    /**
     * The host activity, cast in onAttach. It receives the coin total when this fragment hides its
     * own top bar.
     */
    private OnUpdateKidCoins listener;
    /**
     * Index into childModelArrayList of the child shown in the header. It starts at -1, is read
     * from JUser in onCreateView, and is reset to 0 after a pick because the picked child is then
     * stored first.
     */
    int selectedChildPos = -1;
    private String childId = "";
    BottomSheetDialog bottomSheetDialogChild;
    ChildNameAdapter childNameAdapter;
    LinearLayout childParentRelLay;
    ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Factory that stores the back-mode flag as the "isForBack" argument; initView reads it back
     * through getArguments, so the fragment needs these arguments before its view is created.
     */
    public static ShoppingHomeFragment getInstance(boolean is) {
        ShoppingHomeFragment fragment = new ShoppingHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForBack", is);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_home, container, false);
        activity = getActivity();
        jUser = JUser.getInstance(activity);
        // Hands this fragment to the base class as its FragmentBaseListener, the interface through
        // which onFragmentApiSuccess and onFragmentApiFailure below are declared.
        setOnFragmentListener(this);

        initView(view);
        selectedChildPos = jUser.getSelectedChildPosition();
        // The sheet must be built before getChildListFromDB, which notifies the childNameAdapter
        // created here. selectedChildPos must also be set first, because getChildListFromDB uses
        // it to index the loaded list.
        initializeChildBottomBarBottomBar();
        getChildListFromDB();

        return view;
    }


    private void initView(View view) {
        llKidCoins = (LinearLayout) view.findViewById(R.id.llKidCoins);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvKidCoins = (TextView) view.findViewById(R.id.tvKidCoins);
        ivSearchShopping = (ImageView) view.findViewById(R.id.ivSearchShopping);
        childPicImgVw = (SimpleDraweeView) view.findViewById(R.id.childPicImgVw);
        childNameTxt = (TextView) view.findViewById(R.id.childNameTxt);
        topBarRelLay = (LinearLayout) view.findViewById(R.id.topBarRelLay);
        childParentRelLay = (LinearLayout) view.findViewById(R.id.childParentRelLay);


        childParentRelLay.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivSearchShopping.setOnClickListener(this);
        llKidCoins.setOnClickListener(this);

        // The flag decides both the top bar visibility here and, later, where onFragmentApiSuccess
        // sends the coin total.
        isForBack = getArguments().getBoolean("isForBack");
        if (isForBack) {
            topBarRelLay.setVisibility(View.VISIBLE);
        } else {
            topBarRelLay.setVisibility(View.GONE);
        }

        rvShopping = (RecyclerView) view.findViewById(R.id.rvShopping);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvShopping.setLayoutManager(linearLayoutManager);
        // The field outlives the fragment view, so clearing it before the adapter is built keeps
        // sections from an earlier view out of the new list.
        data.clear();
        adapter = new ShoppingHomeAdapter(activity, data, this);
        rvShopping.setAdapter(adapter);
        // Starts the first load; the sections arrive in onFragmentApiSuccess, which appends them
        // to data.
        getShoppingList();
    }


    /**
     * Builds the request from App's default child and sends it. The response is appended to data,
     * so every caller clears data first. When the default child has no id, no child fields are set
     * and only the auth header is filled in.
     */
    private void getShoppingList() {
        showProgress(true, false, false);
        GetRequestModel shoppingModel = new GetRequestModel();
        shoppingModel.auth = JUser.getInstance(activity).getHeader();

        if (App.getDefaultChild().childId != null) {
            shoppingModel.child_id = Integer.parseInt(App.getDefaultChild().childId);
            shoppingModel.gender = App.getDefaultChild().gender();
            boolean expecting = App.getDefaultChild().isExpecting();
            if (expecting) {
                // an expecting child whose date is already past is treated as born
                boolean expecting1 = initGetDateTime(App.getDefaultChild().dob);
                if (expecting1) {
                    // Born child, or an expecting child whose date has passed: the age is
                    // App.getChildAge as text, so a return of 3 is sent as "3".
                    shoppingModel.age = "" + App.getChildAge(App.getDefaultChild().dob);
                } else {
                    // Still expecting: the week count is sent with a leading minus, so 20 weeks
                    // becomes "-20" and a negative age marks an expecting child in the request.
                    shoppingModel.age = "-" + App.getDefaultChild().getExpectingAgeInWeekNew(App.getDefaultChild().dob);
                }
            } else {
                shoppingModel.age = "" + App.getChildAge(App.getDefaultChild().dob);
            }
        }
        // The path template doubles as the response type. onFragmentApiSuccess matches this exact
        // string, so both places must change together.
        getApiCall(activity, "shopping/{child_id}/gender/{gender}/age/{age}", shoppingModel, null);

    }

    /**
     * Returns true only when today is strictly after the given date. Today is formatted and parsed
     * with the same yyyy-MM-dd pattern so its time of day is dropped, which makes a date equal to
     * today return false. parse reads from the start of the string and ignores a trailing time
     * part. Text that does not start with that pattern raises ParseException, which is caught and
     * gives false, so the child stays treated as expecting.
     */
    private boolean initGetDateTime(String currentDate) {
        boolean isGreater = false;
        Date date2 = null;
        SimpleDateFormat inputDf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = inputDf.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + dateTime);
        try {
            Date date1 = inputDf.parse(dateTime);
            date2 = inputDf.parse(currentDate);
            if (date1.after(date2)) {
                isGreater = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isGreater;
    }

    /**
     * Fetches the activity again when a callback runs before onCreateView has set the field. It
     * can still be null while the fragment is detached, so callers check the result.
     */
    private void initilizeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
    }

    /**
     * Maps the response type to a number, then rebuilds sections. Sections are appended in the
     * order the server sends them, each tagged with the view type the adapter uses: banner 0, shop
     * and earn 1, partners 2, featured brands 3, online deal card 4, categories 5, recommended
     * products 6, button text 7. Section types not listed, and sections with no items, are
     * skipped.
     */
    @Override
    public void onFragmentApiSuccess(String shoppingResult, String type, Disposable disposable, CommonValueModel userData) {
        // The progress started in getShoppingList is closed first, so it closes even when the body
        // turns out to be unusable.
        dismissProgress(true);
        Utils.PnBLog(TAG, " shoppingResult " + shoppingResult);
        // Stays -1 for any other type, which skips all parsing and only notifies the adapter.
        int num = -1;
        switch (type) {
            case "shopping/{child_id}/gender/{gender}/age/{age}": {
                num = 0;
                break;
            }

        }

        switch (num) {
            case 0:
                if (shoppingResult == null) {
                    break;
                }
                ShoppingServerModel shoppingServerModel = APIClient.getGsonAsConvert().fromJson(shoppingResult, ShoppingServerModel.class);
                if (shoppingServerModel == null) {
                    break;
                }
                // Coins are only reported when the response holds at least one section; a success
                // with an empty list leaves the previous count in place.
                if (shoppingServerModel.isSuccess()) {
                    if (shoppingServerModel.getData() != null) {
                        if (shoppingServerModel.getData().size() > 0) {
                            // In back mode the total goes into this screen's label, which the
                            // llKidCoins tap later passes on as "points"; otherwise the host
                            // activity receives it through OnUpdateKidCoins.
                            if (isForBack) {
                                tvKidCoins.setText("" + shoppingServerModel.getKidCoins());
                            } else {
                                listener.OnUpdateKidCoinsFromAPI(shoppingServerModel.getKidCoins());
                            }
                            for (int i = 0; i < shoppingServerModel.getData().size(); i++) {
                                switch (shoppingServerModel.getData().get(i).getType()) {
                                    case "banner":
                                        ShoppingDisplayModel bannerDataModel = new ShoppingDisplayModel();
                                        ArrayList<BannerDisplayModel> bannerDisplayModelArrayList = new ArrayList<>();

                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            // The loop variable named data shadows the field only
                                            // inside the for. The add after the loop is outside
                                            // that scope, so it targets the field list.
                                            for (ShoppingServerModel.DatumMain.DataChid data : shoppingServerModel.getData().get(i).getData()) {
                                                BannerDisplayModel bannerDisplayModel = new BannerDisplayModel();
                                                bannerDisplayModel.setGenderId(data.getGenderId());
                                                bannerDisplayModel.setId(data.getId());
                                                bannerDisplayModel.setImage(data.getImage());
                                                bannerDisplayModel.setUrl(data.getUrl());

                                                bannerDisplayModelArrayList.add(bannerDisplayModel);
                                            }
                                            bannerDataModel.setType(0);
                                            bannerDataModel.setBannerDisplayModelArrayList(bannerDisplayModelArrayList);
                                            data.add(bannerDataModel);
                                        }
                                        break;
                                    case "shop_earn_kidcoins":
                                        ShoppingDisplayModel earnKidCoinsModel = new ShoppingDisplayModel();
                                        ArrayList<EarnKidCoinsModel> earnKidCoinsModelArrayList = new ArrayList<>();

                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            for (ShoppingServerModel.DatumMain.DataChid data : shoppingServerModel.getData().get(i).getData()) {
                                                EarnKidCoinsModel earnKidCoinsModelSub = new EarnKidCoinsModel();
                                                // Shop-and-earn tiles reuse each item's online card
                                                // url and its coin image field.
                                                earnKidCoinsModelSub.setUrl(data.getOnlineCardUrl());
                                                earnKidCoinsModelSub.setImageUrl(data.getKisCoineImage());

                                                earnKidCoinsModelArrayList.add(earnKidCoinsModelSub);
                                            }
                                            earnKidCoinsModel.setType(1);
                                            earnKidCoinsModel.setEarnKidCoinsModelArrayList(earnKidCoinsModelArrayList);
                                            data.add(earnKidCoinsModel);
                                        }
                                        break;
                                    case "our_partners":
                                        ShoppingDisplayModel ourPartnerDtaModel = new ShoppingDisplayModel();
                                        ArrayList<OurPartnerModel> ourPartnerModelArrayList = new ArrayList<>();

                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            for (ShoppingServerModel.DatumMain.DataChid data : shoppingServerModel.getData().get(i).getData()) {
                                                OurPartnerModel ourPartnerModel = new OurPartnerModel();
                                                ourPartnerModel.setId(data.getId());
                                                ourPartnerModel.setImageUrl(data.getOurPartnersImage());
                                                ourPartnerModel.setUrl(data.getUrl());
                                                ourPartnerModel.setName(data.getName());

                                                ourPartnerModelArrayList.add(ourPartnerModel);
                                            }
                                            // The two partner background values come from the
                                            // section itself, not from its items.
                                            ourPartnerDtaModel.setOurpartnerBg1(shoppingServerModel.getData().get(i).getOurpartnerBg1());
                                            ourPartnerDtaModel.setOurpartnerBg2(shoppingServerModel.getData().get(i).getOurpartnerBg2());
                                            ourPartnerDtaModel.setType(2);
                                            ourPartnerDtaModel.setTitleOurPartner(shoppingServerModel.getData().get(i).getTitle());
                                            ourPartnerDtaModel.setOurPartnerModelArrayList(ourPartnerModelArrayList);
                                            data.add(ourPartnerDtaModel);
                                        }
                                        break;
                                    case "featured_brands":
                                        ShoppingDisplayModel featuredBrandDtaModel = new ShoppingDisplayModel();
                                        ArrayList<FeaturedBrandModel> featuredBrandModelArrayList = new ArrayList<>();

                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            for (ShoppingServerModel.DatumMain.DataChid data : shoppingServerModel.getData().get(i).getData()) {
                                                FeaturedBrandModel featuredBrandModel = new FeaturedBrandModel();
                                                featuredBrandModel.setId(data.getId());
                                                // The brand name and brand image come from each
                                                // item's nested partner object and the tile image
                                                // from its nested feature brand object; the discount
                                                // is stored as text.
                                                featuredBrandModel.setBrandName(data.getOurPartner().getName());
                                                featuredBrandModel.setImageUrl(data.getFeatureBrand().getImage());
                                                featuredBrandModel.setBrandImage(data.getOurPartner().getFeatureBrandImage());
                                                featuredBrandModel.setUrl(data.getUrl());
                                                featuredBrandModel.setDiscount("" + data.getDiscount());

                                                featuredBrandModelArrayList.add(featuredBrandModel);
                                            }
                                            featuredBrandDtaModel.setType(3);
                                            featuredBrandDtaModel.setTitleFeatureBrand(shoppingServerModel.getData().get(i).getTitle());
                                            featuredBrandDtaModel.setDisplayBrandModelArrayList(featuredBrandModelArrayList);
                                            data.add(featuredBrandDtaModel);
                                        }
                                        break;
                                    case "online_shopping":
                                        ShoppingDisplayModel shopOnLineModel = new ShoppingDisplayModel();

                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            // Every item writes the same two fields of one model,
                                            // so with several items only the last item's url and
                                            // image end up in the single deal card.
                                            for (ShoppingServerModel.DatumMain.DataChid data : shoppingServerModel.getData().get(i).getData()) {
                                                shopOnLineModel.setUrlOnlineShopping(data.getOnlineCardUrl());
                                                shopOnLineModel.setUrlOnlineShoppingImage(data.getOnlineImage());
                                            }
                                            shopOnLineModel.setType(4);
                                            data.add(shopOnLineModel);
                                        }
                                        break;
                                    case "shopping_category":
                                        ShoppingDisplayModel shoppingCategoryDataModel = new ShoppingDisplayModel();
                                        ArrayList<ShoppingCategoryDisplayModel> shoppingCategoryDisplayModelArrayList = new ArrayList<>();

                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            for (ShoppingServerModel.DatumMain.DataChid data : shoppingServerModel.getData().get(i).getData()) {
                                                ShoppingCategoryDisplayModel shoppingCategoryDisplayModel = new ShoppingCategoryDisplayModel();
                                                shoppingCategoryDisplayModel.setCategoryName(data.getCategoryName());
                                                shoppingCategoryDisplayModel.setId(data.getId());
                                                shoppingCategoryDisplayModel.setImage(data.getImage());
                                                shoppingCategoryDisplayModel.setUrl(data.getUrl());
                                                shoppingCategoryDisplayModel.setPartnerId(data.getPartnerId());
                                                // The partner name and category image come from each
                                                // item's nested partner object.
                                                shoppingCategoryDisplayModel.setOurPartnerName(data.getOurPartner().getName());
                                                shoppingCategoryDisplayModel.setCategoryImage(data.getOurPartner().getCategoryImage());
                                                shoppingCategoryDisplayModelArrayList.add(shoppingCategoryDisplayModel);
                                            }
                                            shoppingCategoryDataModel.setType(5);
                                            shoppingCategoryDataModel.setTitleShoppingCategory(shoppingServerModel.getData().get(i).getTitle());
                                            shoppingCategoryDataModel.setShoppingCategoryDisplayModelArrayList(shoppingCategoryDisplayModelArrayList);

                                            data.add(shoppingCategoryDataModel);
                                        }

                                        break;
                                    case "recommanded_products":
                                        ShoppingDisplayModel recommandedProductsDtaModel = new ShoppingDisplayModel();
                                        ArrayList<ShoppingRecommandedProductsDisplayModel> shoppingRecommandedProductsDisplayModelArrayList = new ArrayList<>();

                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            for (ShoppingServerModel.DatumMain.DataChid data : shoppingServerModel.getData().get(i).getData()) {
                                                ShoppingRecommandedProductsDisplayModel shoppingRecommandedProductsDisplayModel = new ShoppingRecommandedProductsDisplayModel();
                                                shoppingRecommandedProductsDisplayModel.setName(data.getName());
                                                shoppingRecommandedProductsDisplayModel.setId(data.getId());
                                                shoppingRecommandedProductsDisplayModel.setImage(data.getImage());
                                                shoppingRecommandedProductsDisplayModel.setUrl(data.getUrl());
                                                shoppingRecommandedProductsDisplayModel.setPartnerId(data.getPartnerId());
                                                // Built like a category row: name, id, image, url
                                                // and partner data, with the partner name and image
                                                // read from the nested partner object.
                                                shoppingRecommandedProductsDisplayModel.setOurPartnerName(data.getOurPartner().getName());
                                                shoppingRecommandedProductsDisplayModel.setCategoryImage(data.getOurPartner().getCategoryImage());
                                                shoppingRecommandedProductsDisplayModelArrayList.add(shoppingRecommandedProductsDisplayModel);
                                            }
                                            recommandedProductsDtaModel.setType(6);
                                            recommandedProductsDtaModel.setTitleRecommandedProducts(shoppingServerModel.getData().get(i).getTitle());
                                            recommandedProductsDtaModel.setShoppingRecommandedProductsDisplayModelArrayList(shoppingRecommandedProductsDisplayModelArrayList);

                                            data.add(recommandedProductsDtaModel);
                                        }
                                        break;
                                    case "button_text":
                                        ShoppingDisplayModel textDataModel = new ShoppingDisplayModel();
                                        if (shoppingServerModel.getData().get(i).getData() != null &&
                                                shoppingServerModel.getData().get(i).getData().size() > 0) {
                                            textDataModel.setType(7);
                                            // Button text rows keep the raw server items rather
                                            // than copying them into a display model.
                                            textDataModel.setDataChildForText(shoppingServerModel.getData().get(i).getData());
                                            data.add(textDataModel);
                                        }
                                        break;

                                }
                            }
                        }

                    }

                }

                break;
        }

        // Runs on every outcome, so a refresh that cleared data shows an empty list rather than
        // stale rows until new sections arrive.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only closes the progress. data stays as the caller left it, which after a refresh is empty.
     */
    @Override
    public void onFragmentApiFailure(String errorMsg, String type, Disposable disposable) {
        dismissProgress(true);
    }

    /**
     * Rule shared by all section links: a profile status of 7 sends the url to
     * showShoppingLearningDialog tagged "shopping". Any other status logs an analytics tag when
     * online and then opens the url, whether or not the tag was sent.
     */
    @Override
    public void OnShoppingBannerClicked(int position, String url) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "shopping");
        } else {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_BANNERS", null);
            }
            redirectToBlog(url);
        }
    }

    /**
     * Same status check and web view path as the banner tap; only the analytics tag differs.
     */
    @Override
    public void OnShoppingOurPartnerClicked(int position, String url) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "shopping");
        } else {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_OUR_PARTNER", null);
            }
            redirectToBlog(url);
        }
    }

    /**
     * Same status check and web view path as the banner tap, with the brands tag.
     */
    @Override
    public void OnShoppingFeaturedBrandClicked(int position, String url) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "shopping");
        } else {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_BRANDS", null);
            }
            redirectToBlog(url);
        }
    }

    /**
     * Same status check and web view path as the banner tap, with the category tag.
     */
    @Override
    public void OnShoppingCategoryClicked(int position, String url) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "shopping");
        } else {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_CATEGORY", null);
            }
            redirectToBlog(url);
        }
    }

    /**
     * Same status check and web view path as the banner tap, with the recommended product tag.
     */
    @Override
    public void OnShoppingRecommendedProductClicked(int position, String url) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "shopping");
        } else {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_RECOMD_PROD", null);
            }
            redirectToBlog(url);
        }
    }

    /**
     * Opens the link in BlogWebViewActivity as a non-blog page with an empty title. The user id is
     * appended after "&", so the url is expected to already hold a query string; a url ending
     * "?p=1" with user id 42 loads "...?p=1&affExtParam1=42". Any exception while building or
     * starting the intent is caught and dropped, which leaves the user on this screen.
     */
    private void redirectToBlog(String url) {
        try {

            Intent intent = new Intent(activity, BlogWebViewActivity.class);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url + "&affExtParam1=" + jUser.getUserId());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * The online deal card follows the same status check and web view path as the other section
     * links.
     */
    @Override
    public void onClickOnLineShopping(String url) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "shopping");
        } else {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_DEAL_CARD", null);
            }
            redirectToBlog(url);
        }
    }

    /**
     * Unlike the other section taps, the shop-and-earn banner skips the status check and opens the
     * coin list screen with request code 202 instead of a url. onActivityResult reloads the
     * sections when that screen returns RESULT_OK.
     */
    @Override
    public void onClickShopAndEarnKidCoins(String url) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_KC_LONGBANER", null);
        }
        // The activity field is filled in onCreateView, so it is fetched again here and checked
        // before the intent is built.
        initilizeActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, KidsCoinListActivity.class);
            intent.putExtra("isFromHome", true);
            startActivityForResult(intent, 202);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.childParentRelLay:
                // The analytics tag and the opening of the sheet each run their own connection
                // check, so offline the picker does not open at all.
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_KID_NAME", null);
                }
                if (Utility.checkInternetConnection(activity)) {
                    bottomSheetDialogChild.show();
                }
                break;
            case R.id.ivBack:
                // Back finishes the whole host activity rather than popping this fragment.
                activity.finish();
                break;
            case R.id.ivSearchShopping:
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_SEARCH", null);
                }
                Intent intentSearch = new Intent(activity, ShoppingSearchActivity.class);
                startActivity(intentSearch);
                break;

            case R.id.llKidCoins:

                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_KIDCOINS", null);
                }

                Intent intentAdd = new Intent(activity, RedeemKidsCoinsActivity.class);
                // Passes the label text as the points extra; the label is only filled in back mode
                // by onFragmentApiSuccess.
                intentAdd.putExtra("points", tvKidCoins.getText().toString().trim());
                startActivity(intentAdd);

                break;
        }
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        if (mContext != null) {
            // The host context must implement OnUpdateKidCoins, otherwise this cast throws
            // ClassCastException during attach.
            listener = (OnUpdateKidCoins) mContext;
        }
    }

    /**
     * Lets the host show the coin total when this fragment hides its own top bar.
     */
    public interface OnUpdateKidCoins {
        public void OnUpdateKidCoinsFromAPI(int totalKidCoins);
    }

    /**
     * Handles a tap in the child sheet. It closes the sheet, moves the picked child to the front
     * of the child table and points selectedChildPos at index 0. After 500 ms the home activity,
     * if one exists, is told that child 0 is selected, and the list and header are reloaded from
     * the table.
     */
    void childSelectedAt(int pos) {
        if (bottomSheetDialogChild != null) {
            bottomSheetDialogChild.cancel();
        }
        // 0 rather than pos, because updateListOperation stores the picked child first, so after
        // the reload it sits at index 0.
        selectedChildPos = 0;
        // pos indexes childModelArrayList as it was before the rewrite, so this must run before
        // the delayed refill replaces that list.
        updateListOperation(pos);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NewHomeUiActivity.getNewHomeActivity() != null)
                    NewHomeUiActivity.getNewHomeActivity().selectedChild(0, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        childModelArrayList.clear();
                        getChildListFromDB();
                    }
                });
            }
        }, 500);
    }

    // Rewrites the child table so that the selected child comes first
    private void updateListOperation(int position) {
        // Example with main rows A, B, C and position 2: temp is emptied and C is saved to it; C
        // is deleted from main; A and B are copied after C; main is emptied and refilled from temp
        // as C, A, B. C reaches temp before its main row is deleted, so the picked child is never
        // absent from both tables.
        new Delete().from(TableChildModelTemp.class).execute();
        TableChildModelTemp saveChild = new TableChildModelTemp(childModelArrayList.get(position).getChildName(),
                childModelArrayList.get(position).relationshipId,
                childModelArrayList.get(position).getChildId(), childModelArrayList.get(position).getParentId(),
                childModelArrayList.get(position).getLatitude(), childModelArrayList.get(position).getLongitude(),
                childModelArrayList.get(position).isMale(), childModelArrayList.get(position).getChildPic()
                , childModelArrayList.get(position).dob, childModelArrayList.get(position).getOtherRelation(), childModelArrayList.get(position).getUserChildRelId(), childModelArrayList.get(position).isDummy(),
                childModelArrayList.get(position).isExpecting());
        saveChild.save();

        // Deletes by the picked child's id, so every main row with that id is removed and the
        // child is not copied into temp a second time.
        new Delete().from(TableChildModel.class).where("ChildId =?", childModelArrayList.get(position).childId).execute();
        List<TableChildModel> blogList = new Select().from(TableChildModel.class).execute();
        for (int i = 0; i < blogList.size(); i++) {
            TableChildModelTemp saveChildInTemp = new TableChildModelTemp(blogList.get(i).getChildName(),
                    blogList.get(i).relationshipId,
                    blogList.get(i).getChildId(), blogList.get(i).getParentId(),
                    blogList.get(i).getLatitude(), blogList.get(i).getLongitude(),
                    blogList.get(i).isMale(), blogList.get(i).getChildPic()
                    , blogList.get(i).dob, blogList.get(i).getOtherRelation(), blogList.get(i).getUserChildRelId(), blogList.get(i).isDummy(),
                    blogList.get(i).isExpecting());
            saveChildInTemp.save();
        }
        new Delete().from(TableChildModel.class).execute();

        List<TableChildModelTemp> blogListTemp = new Select().from(TableChildModelTemp.class).execute();
        for (int i = 0; i < blogListTemp.size(); i++) {
            TableChildModel saveInMainTable = new TableChildModel(blogListTemp.get(i).getChildName(),
                    blogListTemp.get(i).relationshipId,
                    blogListTemp.get(i).getChildId(), blogListTemp.get(i).getParentId(),
                    blogListTemp.get(i).getLatitude(), blogListTemp.get(i).getLongitude(),
                    blogListTemp.get(i).isMale(), blogListTemp.get(i).getChildPic()
                    , blogListTemp.get(i).dob, blogListTemp.get(i).getOtherRelation(), blogListTemp.get(i).getUserChildRelId(), blogListTemp.get(i).isDummy(),
                    blogListTemp.get(i).isExpecting());
            saveInMainTable.save();
        }
    }

    /**
     * Parses a stored date of birth and passes year, month and day to
     * Utility.calculateAgeForvalidation. The dash form keeps only the text before the first space
     * and reads year-month-day; the slash form reads day/month/year and reorders it. Null, empty,
     * or text with neither separator gives 0, and any dash selects the dash branch even when
     * slashes are present.
     */
    private int getChildAge(String dobVal) {
        int age = 0;
        String dob = "";
        if (dobVal != null && !TextUtils.isEmpty(dobVal)) {
            if (dobVal.contains("-")) {
                String[] arr = dobVal.split(" ");
                dob = arr[0];
                String[] dobArr = dob.split("-");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(dobArr[0]), Integer.parseInt(dobArr[1]), Integer.parseInt(dobArr[2]));
            } else if (dobVal.trim().contains("/")) {
                String[] dobArr = dobVal.split("/");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(dobArr[2]), Integer.parseInt(dobArr[1]), Integer.parseInt(dobArr[0]));
            }
        }
        return age;
    }

    /**
     * Builds the child picker sheet for each new view. Its recycler uses childNameAdapter over the
     * shared childModelArrayList, so refilling that list and notifying is enough to update the
     * sheet.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialogChild = new BottomSheetDialog(activity);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialogChild.setContentView(view);
        view.setMinimumHeight(200);
        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        View ivArrowUpChild = view.findViewById(R.id.ivArrowUp);
        ivArrowUpChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialogChild.cancel();
            }
        });
        View addKidsLinLay = view.findViewById(R.id.addKidsLinLay);
        // Adding children is not offered from this sheet.
        addKidsLinLay.setVisibility(View.GONE);

        RecyclerView childListRecycler = (RecyclerView) view.findViewById(R.id.childListRV);
        childNameAdapter = new ChildNameAdapter(activity, childModelArrayList);
        childListRecycler.setLayoutManager(new LinearLayoutManager(activity));
        childListRecycler.setAdapter(childNameAdapter);
    }

    /**
     * Loads children with relationship id 7 or 8 in table order, refreshes the sheet and fills the
     * header from the row at selectedChildPos. That index must fall inside the filtered list; an
     * empty result leaves the header unchanged.
     */
    private void getChildListFromDB() {
        List<TableChildModel> listOfChild = new Select().from(TableChildModel.class)
                .where("RelationshipId = 7 OR RelationshipId = 8").execute();
        this.childModelArrayList.clear();
        this.childModelArrayList.addAll(listOfChild);
        childNameAdapter.notifyDataSetChanged();
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            childId = childModelArrayList.get(selectedChildPos).getChildId();
            childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();

            // Stored picture paths are joined to JUser's cloud base url. Glide keeps the image in
            // its disk cache, shows the placeholder while loading and crops the picture to a
            // circle.
            Glide.with(activity).load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(myOptions).into(childPicImgVw);
        }
    }

    /**
     * Row holder for the child sheet. A tap reports the row's adapter position at the moment of
     * the tap, not the position it had when it was bound.
     */
    public class ChildListVH extends RecyclerView.ViewHolder {

        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(View itemView) {
            super(itemView);

            childPicImgVw = (SimpleDraweeView) itemView.findViewById(R.id.childPicImgVw);
            childNameTxt = (TextView) itemView.findViewById(R.id.childNameTxt);
            llRounded = (LinearLayout) itemView.findViewById(R.id.llRounded);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    childSelectedAt(ChildListVH.this.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Lists children from the list it is given, which is the fragment's childModelArrayList; it
     * uses the fragment's JUser and activity to load pictures.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<ChildListVH> {
        ArrayList<TableChildModel> data;

        private Context context;

        public ChildNameAdapter(Context context, ArrayList<TableChildModel> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ChildListVH onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);

            return new ChildListVH(view);
        }

        @Override
        public void onBindViewHolder(ChildListVH holder, int position) {
            final TableChildModel dataModel = data.get(position);
            // Despite its name, this holds the age text. It stays empty when the date of birth is
            // empty, has neither separator, or any part fails to parse, and then only the name is
            // shown.
            String exception = "";
            try {
                String age = "";
                String dob = "";
                if (!TextUtils.isEmpty(dataModel.dob)) {
                    if (dataModel.dob.contains("-")) {
                        String[] arr = dataModel.dob.split(" ");
                        dob = arr[0];
                        String[] dobArr = dob.split("-");
                        // Dash form is year-month-day before the first space, slash form is
                        // day/month/year. Utility.calculateAge returns display text, whereas
                        // calculateAgeForvalidation returns an int.
                        age = Utility.calculateAge(Integer.parseInt(dobArr[0]), Integer.parseInt(dobArr[1]), Integer.parseInt(dobArr[2]));
                    } else if (dataModel.dob.trim().contains("/")) {
                        String[] dobArr = dataModel.dob.split("/");
                        age = Utility.calculateAge(Integer.parseInt(dobArr[2]), Integer.parseInt(dobArr[1]), Integer.parseInt(dobArr[0]));
                    }
                }
                exception = age;
            } catch (Exception e) {
            }

            Log.e("Exception", "Exception" + dataModel.dob);
            if (exception.length() != 0) {

                // Name and age are joined as HTML with a light grey bar between them, so a child
                // named A with age text T renders as "A | T".
                String kidNameWithAge = "<font color=#404040>" + dataModel.childName + "</font>" +
                        "<font color=#E0E0E0> | " + "</font>" + "<font color=#404040>" + exception + "</font>";
                holder.childNameTxt.setText(Html.fromHtml(kidNameWithAge));
            } else {
                holder.childNameTxt.setText(dataModel.childName);
            }

            // Row 0 is the selected child, because picking a child moves it to the front of the
            // table, so it alone is drawn bold on the rounded background.
            if (position == 0) {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            } else {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            }

            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();

            Glide.with(activity).load(jUser.getCloudUrl() + dataModel.getChildPic())
                    .apply(myOptions).into(holder.childPicImgVw);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returning the position as view type gives each row its own type, so holders are never
         * reused across positions and row 0's bold text and background stay on row 0.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

    }


    /**
     * Reloads sections when a "child_changed" broadcast arrives while the screen is resumed. It
     * scrolls to the top only when rows exist, clears and notifies so old rows vanish at once,
     * then requests again.
     */
    private BroadcastReceiver brChildChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (data.size() > 0) {
                rvShopping.scrollToPosition(0);
            }
            data.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getShoppingList();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (brChildChange != null) {
                // Registered here and removed in onPause, so broadcasts are received only while
                // the screen is resumed. unregisterReceiver throws IllegalArgumentException for a
                // receiver that is not registered, which is why both calls catch it.
                activity.registerReceiver(brChildChange, new IntentFilter("child_changed"));
            }
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (brChildChange != null) {
                activity.unregisterReceiver(brChildChange);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * The permission and share callbacks required by FragmentBaseListener have no work on this
     * screen, so each is empty.
     */
    @Override
    public void onCallPermissionAllow() {
    }

    @Override
    public void onCallPermissionDeny() {
    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {
    }

    @Override
    public void onReadContactPermissionAllow() {
    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String imageUrl) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String imageUrl) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String imageUrl) {

    }

    @Override
    public void onShareImageUri(Uri uri) {

    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String url) {

    }

    /**
     * The coin list screen opened with request 202 returns here, and on RESULT_OK the sections are
     * reloaded in the same way as on a child change. The parameter named data shadows the section
     * list, which is therefore reached as this.data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            data.getBooleanExtra("isFromShopping", false);

            // Any exception during the reload is caught and dropped, so it does not reach the
            // activity result dispatch.
            try {
                if (this.data.size() > 0) {
                    rvShopping.scrollToPosition(0);
                }
                this.data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getShoppingList();
            } catch (Exception e) {

            }
        }

    }
}
