package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeReminderAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.featureadapter.FeatureHomeAdapters;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.BrandAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.ForumAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeExpertSuggestionAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeExpertSuggestionTagAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeShoppingCategoryAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeShoppingOurPartnerAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.MomentAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.OfferForYouAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.RecordsAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.ShoppingCategoryHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.ShoppingProductHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.SlidingBannerHomeAdapters;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.VideoAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem.ProductDetailsActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import java.io.Serializable;
import java.util.ArrayList;

public class NewHomeFragments extends BaseFragment implements FragmentBaseListener,
        FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener,
        SlidingBannerHomeAdapters.onECommerceBannerItemClick, RecordsAdapterHome.onTrackerItemClickListener, HomeParentAdapters.onFrameItemClickListener, VideoAdapterHome.OnTrendingVideoItemClickListener, MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener, OfferForYouAdapterHome.OnOfferForYouItemClickListener, HomeReminderAdapter.onReminderItemClickListener, ShoppingCategoryHomeAdapter.onCategoryItemClick, ShoppingProductHomeAdapter.onProductItemClick, BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener, HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick, HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick, HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick {

    private String TAG = "dNewHomeFragment";
    private OnChildRrfreshFromBroadCast listener;
    private Activity activity;
    JUser jUser;

    private ArrayList<NewHomeDisplayModel> data = new ArrayList<>();
    private HomeParentAdapters homeParentAdapter;


    int catId;
    String reminderId;
    int mainPosition = -1;
    int position = -1;


    @Override
    public void onForumItemAnswerNowClicked(int position, String categoryId, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            ArrayList<ForumModelList.Datum> dataList = new ArrayList<>();
            ForumModelList.Datum item = new ForumModelList.Datum();
            // categoryId arrives as a String and must hold a decimal integer; anything else throws
            // NumberFormatException before the screen opens.
            item.setCategoryId(Integer.parseInt(categoryId));
            item.setCategoryName(data.get(main_position).getForum().get(position).getCategoryName());
            item.setNoOfComments(data.get(main_position).getForum().get(position).getCommentCount());
            item.setNoOfViews(data.get(main_position).getForum().get(position).getViewCount());
            item.setForumId(data.get(main_position).getForum().get(position).getId());
            item.setName(data.get(main_position).getForum().get(position).getName());
            item.setCreated_user(data.get(main_position).getForum().get(position).getCreatedUser());
            item.setLastSeenBy(data.get(main_position).getForum().get(position).getLastSeenBy());
            item.setCreatedAt(data.get(main_position).getForum().get(position).getCreatedAt());
            item.setNoOfLikes(data.get(main_position).getForum().get(position).getLikeCount());
            item.setLastSeenProfilePics(data.get(main_position).getForum().get(position).getLastSeenProfilePics());
            item.setPath(data.get(main_position).getForum().get(position).getProfilePath());
            dataList.add(item);

            Intent i = new Intent(activity, ForumConversationActivity.class);
            // The conversation screen gets the first and only element of dataList, a Datum rebuilt
            // from the clicked home forum row rather than the row object itself.
            i.putExtra("model_data", (Serializable) dataList.get(0));
            i.putExtra("forum_list", "forumList");
            i.putExtra("position", position + "");
            i.putExtra("mainPosition", main_position + "");
            i.putExtra("category", data.get(main_position).getForum().get(position).getCategoryName());
            // The "view_count" extra is filled from the comment count and "like_count" from the
            // view count; the receiving screen reads whatever these keys carry.
            i.putExtra("view_count", data.get(main_position).getForum().get(position).getCommentCount());
            i.putExtra("like_count", data.get(main_position).getForum().get(position).getViewCount());
            Utils.logEvent("FORUM_CLICKED_FROM_HOME", "FORUM_CLICKED_FROM_HOME", null);
            // Request code 2000 is how onActivityResult tells a return from this conversation
            // apart from the other screens launched here (18, 8, 1111).
            startActivityForResult(i, 2000);
        } else {
            listener.showSnackBar();
        }
    }

    @Override
    public void onForumSeeAllItemClicked(int position, String categoryId) {
        if (Utility.checkInternetConnection(activity)) {
            Intent intent = new Intent(getLifecycleActivity(), ForumListActivity.class);
            intent.putExtra("category", "");
            intent.putExtra("category_id", categoryId);
            startActivityForResult(intent, 18);
        } else {
            listener.showSnackBar();
        }
    }

    @Override
    public void onOfferForYouClicked(int position, int catId, int offerId, String offerName, int main_position) {
        // The connectivity check only gates the analytics tag; the product list opens even when
        // offline.
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("CLICKED_CATEGORY_FROM_OFER_FOR_YOU", null);
        }
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra(ProductListActivity.COMING_FROM, "offer_for_you");
        intent.putExtra(ProductListActivity.catname, offerName);
        // The offer id is sent under the catid key and the category id under the offerid key; both
        // values come from the adapter callback in that order.
        intent.putExtra(ProductListActivity.catid, offerId);
        intent.putExtra(ProductListActivity.offerid, catId);
        String childID = App.getDefaultChild().getChildId();
        // The default child id is parsed as an int, so a missing default child or a non-numeric id
        // throws here; the category handler below checks for null first, this one does not.
        int childid = Integer.parseInt(childID);
        intent.putExtra(ProductListActivity.childid, childid);
        intent.putExtra("genderid", 0);
        intent.putExtra("age", -1);
        intent.putExtra(ProductListActivity.pageindex, 0);
        startActivity(intent);
    }

    @Override
    public void OnReminderItemClicked(int position, String Id, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("REMINDER_CLICKED_FROM_HOMEPAGE", null);
        }
        // A second connectivity check follows the tagging one; when offline only the snackbar is
        // shown and no reminder screen opens.
        if (Utility.checkInternetConnection(activity)) {
            // Reminders with users to notify need the contacts permission first, so their
            // positions and id are kept in fields and picked up after the permission result
            // instead of opening details directly.
            if (data.get(main_position).getReminder().get(position).isHaveNotifyUser()) {
                mainPosition = main_position;
                this.position = position;
                this.reminderId = Id;
                checkReadContactPermission();
            } else {
                Intent intent = new Intent(getLifecycleActivity(), ReminderDetailsActivity.class);
                intent.putExtra("reminderId", Id);
                intent.putExtra("is_from_home", true);
                intent.putExtra("main_position", main_position);
                intent.putExtra("position", position);
                // Request code 8 carries main_position and position back so the matching reminder
                // row can be updated on return.
                startActivityForResult(intent, 8);
            }
        } else {
            listener.showSnackBar();
        }
    }

    @Override
    public void OnReminderDiscardItemClicked(int position, String Id, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            ArrayList<Integer> list = new ArrayList<>();
            if (null != jUser) {
                // The discard list is rebuilt as old ids plus this one and saved; the same id can
                // be added twice since nothing checks for duplicates.
                list.addAll(jUser.getDicardId());
                list.add(Integer.parseInt(Id));
                jUser.setDicardId(list);
                jUser.save(activity);
            }

            // This log reads jUser even when the null check above skipped the save.
            Utils.PnBLog(TAG, "jUser.getDicardIdApiCAll " + jUser.getDicardId());
            // The row is removed from the backing list before notifying the parent adapter, so
            // positions of later reminders shift down by one.
            data.get(main_position).getReminder().remove(position);
            homeParentAdapter.notifyDataSetChanged();
        } else {
            listener.showSnackBar();
        }
    }

    @Override
    public void OnCategoryItemClickedListener(int position, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("SHOPPING_CATEGORY_CLICKED_HOME", null);
        }
        // Progress is shown before the request; hiding it is left to the response path of
        // postApiCallEComm.
        showProgress(true, false, false);
        // All categories in the section are cleared before the clicked one is marked, keeping
        // exactly one selected.
        for (int m = 0; m < data.get(main_position).getCategoryArrayList().size(); m++) {
            data.get(main_position).getCategoryArrayList().get(m).setSelected(false);
        }
        data.get(main_position).setPositionSelected(position);
        data.get(main_position).getCategoryArrayList().get(position).setSelected(true);
        catId = data.get(main_position).getCategoryArrayList().get(position).getId();

        ProductQueryModel productQueryModel = new ProductQueryModel();
        // Without a default child, child_id keeps the model's default value rather than failing.
        if (null != App.getDefaultChild()) {
            productQueryModel.child_id = Integer.parseInt(App.getDefaultChild().getChildId());
        }
        productQueryModel.gender_id = 0;
        productQueryModel.category_ids = data.get(main_position).getCategoryArrayList().get(position).getId();
        // age -1 and gender_id 0 are the same values the offer and brand paths send to the product
        // list.
        productQueryModel.age = -1;
        productQueryModel.page_index = 0;

        String homeCall = Utils.getGson().toJson(productQueryModel);
        Utils.PnBLog(TAG, " homeCall " + homeCall);

        CommonValueModel commonModel = new CommonValueModel();
        // The positions ride along in CommonValueModel so the response can be written back into
        // the same home section and category.
        commonModel.position = position;
        commonModel.mainPosition = main_position;
        postApiCallEComm(activity, "/ecom/product/list", productQueryModel, commonModel, "default");
    }

    @Override
    public void OnProductItemClickedListener(int main_position, int position) {
        RfProductList.ProductListModel productListModel = new RfProductList.ProductListModel();
        productListModel.price = data.get(main_position).getProductModelArrayList().get(position).getPrice();
        productListModel.brand = data.get(main_position).getProductModelArrayList().get(position).getBrand();
        productListModel.id = data.get(main_position).getProductModelArrayList().get(position).getId();
        productListModel.name = data.get(main_position).getProductModelArrayList().get(position).getName();
        productListModel.path = data.get(main_position).getProductModelArrayList().get(position).getPath();
        productListModel.url = data.get(main_position).getProductModelArrayList().get(position).getUrl();
        productListModel.vendor_id = data.get(main_position).getProductModelArrayList().get(position).getVendorId();

        // The product goes to the details screen through a static field rather than the intent; it
        // must be set before startActivity, and a later click overwrites it.
        ProductDetailsActivity.model = productListModel;
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        // IS_COMING_FROM 3 marks the home screen as the origin for the details screen.
        intent.putExtra(ProductDetailsActivity.IS_COMING_FROM, 3);
        startActivity(intent);
    }

    @Override
    public void onBrandClicked(int position, int main_position, String brandName, int eachPosition) {

        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("CLICKED_FEATURED_BRANDS", null);
        }
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra("is_hide_smile", true);
        intent.putExtra("is_hide_smile_from_brand", true);
        intent.putExtra("brand_name", brandName);
        intent.putExtra(ProductListActivity.catid, 0);
        intent.putExtra(ProductListActivity.genderid, 0);
        intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
        startActivity(intent);

    }

    @Override
    public void OnHomeShoppingOurPartnerClicked(int mainPosition, String link) {
        // Profile status 7 shows the shopping learning dialog with the link instead of opening it
        // straight away; the category handler below applies the same rule.
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(link, "shopping_home");
        } else {
            redirectToBlog(link);
        }
    }

    private void redirectToBlog(String link) {
        // The activity is re-fetched because the field may be null after the fragment was
        // detached; without one nothing opens.
        initilizeActivity();
        if (activity != null) {
            Intent blogIntent = new Intent(activity, BlogWebViewActivity.class);
            // The user id is appended with "&", so the link is expected to already contain a query
            // string; a link without "?" gets a malformed query.
            blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, link + "&affExtParam1=" + jUser.getUserId());
            blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
            blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
            startActivity(blogIntent);
        }
    }

    @Override
    public void OnHomeShoppingCategoryItemClickedListener(int position, String id) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(id, "shopping_home");
        } else {
            // The id value is passed as the link to open in the web view.
            redirectToBlog(id);
        }
    }

    @Override
    public void OnVideoBlogExpertSuggestionClicked(int position, int main_position) {
        // A VIDEO item opens the player with every playable video in the section; any other type
        // with a non-empty list falls through to the blog branch.
        if (null != data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList() && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().size() > 0 && TextUtils.equals("VIDEO", data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getType())) {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("CLICKED_ON_EXPERT_SUGGESTION_VIDEO", null);
                initilizeActivity();
                ArrayList<CommonPlayerModel> videoList = new ArrayList<>();
                for (int i = 0; i < data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().size(); i++) {
                    // Only VIDEO items with a non-empty URL are playable, so indices in videoList
                    // can differ from indices in the section list.
                    if (TextUtils.equals("VIDEO", data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getType()) && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getUrl() != null && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getUrl().length() > 0) {
                        videoList.add(new CommonPlayerModel(data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getId(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getName(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getDuration(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getUrl(),
                                data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).isFavourite(),
                                data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getViewCount(), false,
                                data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getLikeCount(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getDescription()));
                    }
                }
                // Any exception while building or starting the player intent is swallowed, so a
                // failed launch leaves the user on the home screen without feedback.
                try {
                    if (videoList.size() > 0) {
                        Bundle bundle = new Bundle();
                        // If the clicked id is not found among playable videos, playback starts at
                        // index 0.
                        int position2 = 0;
                        // find the clicked video in the playable list
                        for (CommonPlayerModel model : videoList) {
                            if (TextUtils.equals(model.getId(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getId())) {
                                // indexOf uses the model's equals; with duplicate ids the last
                                // match wins because the loop keeps overwriting.
                                position2 = videoList.indexOf(model);
                            }
                        }
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("url", videoList.get(position2).getUrl());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("comingFrom", "youtube");
                        intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position2);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, main_position);
                        // The whole playable list is passed in a Bundle so the player can move
                        // between videos; request code 1111 marks the return from it.
                        bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, videoList);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                        startActivityForResult(intent, 1111);
                    }
                } catch (Exception e) {
                }
            } else {
                listener.showSnackBar();
            }
        } else if (null != data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList() && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().size() > 0) {

            // As elsewhere, connectivity only gates the tag; the blog page opens even offline.
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("CLICKED_ON_EXPERT_SUGGESTION_BLOG", null);
            }
            Intent intent = new Intent(activity, BlogWebViewActivity.class);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getUrl());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intent.putExtra("id", data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getId());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            startActivity(intent);
        }
    }
}
