package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.locationhome.LocationHomeActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.activity.loyaltypoints.redeemcoins.RedeemKidsCoinsActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.expertsuggestion.ExpertSuggestionActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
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
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabhome.activity.MomentCommentActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.gson.Gson;
import java.util.ArrayList;

public class NewHomeFragments extends BaseFragment implements FragmentBaseListener,
        FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener, SlidingBannerHomeAdapters.onECommerceBannerItemClick,
        RecordsAdapterHome.onTrackerItemClickListener, HomeParentAdapters.onFrameItemClickListener, VideoAdapterHome.OnTrendingVideoItemClickListener,
        MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener, OfferForYouAdapterHome.OnOfferForYouItemClickListener,
        HomeReminderAdapter.onReminderItemClickListener, ShoppingCategoryHomeAdapter.onCategoryItemClick, ShoppingProductHomeAdapter.onProductItemClick,
        BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener,
        HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick, HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick,
        HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick {

    private Activity activity;
    private String TAG = "dNewHomeFragment";
    JUser jUser;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private ArrayList<NewHomeDisplayModel> data = new ArrayList<>();
    /**
     * -1 means no video share is pending; onVideoShareClick sets both positions before asking for
     * permission.
     */
    private int shareMomentPos = -1;
    private int shareMomentPosMain = -1;
    private int CALLBACK_FORUM_CREATE = 24;
    private String expertSuggestionId = "0";
    int catId;

    private AlertDialog adError, adErrorOk, adSignup;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;

    private NewHomeFragments.OnChildRrfreshFromBroadCast listener;

    @Override
    public void OnTrackerItemClicked(int position, String trackerType) {
        if (Utility.checkInternetConnection(activity)) {
            if (trackerType != null) {
                switch (trackerType) {
                    case "health":
                        GoogleTagManager.logTag("HANDW_TRACKER_CLICKED_FROM_HOME", null);
                        // When there is no default child, none of the cases below shows anything.
                        // Dummy profiles are sent to create a kid profile, and expecting profiles
                        // get an alert instead.
                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the growth tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else if (App.getDefaultChild().isExpecting()) {
                                builderErrorOk.setErrorMessage("Alert!", "Your baby growing in Womb, you can measure the growth once kid profile created");
                                adErrorOk.show();
                            } else {
                                Intent dinnerInfoDialogIntent = new Intent(activity, HeightWeightActivity.class);
                                dinnerInfoDialogIntent.putExtra("tracker_coming_from", true);
                                startActivity(dinnerInfoDialogIntent);
                            }
                        }
                        break;
                    case "locker":
                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else {
                                // The connection was already checked at the top, so this second
                                // check only guards the tag log.
                                if (Utility.checkInternetConnection(activity))
                                    GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME", null);
                                Intent dinnerInfoDialogIntentToDocLocker = new Intent(activity, DocumentLockerHomeActivity.class);
                                startActivity(dinnerInfoDialogIntentToDocLocker);
                            }
                        }
                        break;

                    case "diaper":
                        GoogleTagManager.logTag("DIAPER_TRACKING_CLICKED_FROM_HOME", null);
                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else if (App.getDefaultChild().isExpecting()) {
                                builderErrorOk.setErrorMessage("Alert!", "Soon you will need it, but currently you can't use it");
                                adErrorOk.show();
                            } else if (getChildAge(App.getDefaultChild().dob) > 3) {
                                builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                                adErrorOk.show();
                            } else {
                                // The tracker opens directly only when the diaper first-time flag
                                // is set; otherwise the info dialog screen is shown first.
                                if (jUser != null && jUser.isDiaperFirstTime()) {
                                    Intent diaperTrackerActivity = new Intent(activity, DiaperTrackerActivity.class);
                                    startActivity(diaperTrackerActivity);
                                } else {
                                    Intent dialogInfoDialogIntent = new Intent(activity, DialogInfoDialogActivity.class);
                                    startActivity(dialogInfoDialogIntent);
                                }
                            }
                        }
                        break;
                    case "vaccination":
                        GoogleTagManager.logTag("VACCINATION_TRACKING_CLICKED_FROM_HOME", null);

                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else if (App.getDefaultChild().isExpecting()) {
                                builderErrorOk.setErrorMessage("Alert!", "Dear Expecting user, please create kid profile post delivery to use this feature");
                                adErrorOk.show();
                            } else {
                                Intent vaccinationDialogIntent = new Intent(activity, VaccinationActivity.class);
                                // Request code 8 identifies the vaccination result in
                                // onActivityResult.
                                startActivityForResult(vaccinationDialogIntent, 8);
                            }
                        }
                        break;
                }
            }
        } else {
            listener.showSnackBar();
        }
    }

    @Override
    public void OnAddRelativeClicked(int position) {
        if (Utility.checkInternetConnection(activity))
            listener.callAddRelative();
        else
            listener.showSnackBar();
    }

    @Override
    public void OnCreateReminderClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("CREATE_REMINDER", null);
            listener.callCreateReminder();
        } else
            listener.showSnackBar();
    }

    @Override
    public void OnShareAppClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Pink N Blu");
            share.putExtra(Intent.EXTRA_TEXT, "Welcome to PinkNBlu - More than just parenting. Download now....\n" + "https://play.google.com/store/apps/details?id=com.teltero.pinknblue");
            startActivity(Intent.createChooser(share, "Share App"));
        } else
            listener.showSnackBar();
    }

    @Override
    public void OnAskQuestionClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            // Profile status 7 marks a user who must sign up before asking a question; jUser must
            // be set before this runs, or this line throws.
            if (7 == jUser.getProfileStatus()) {
                jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!", "Do you want to SignUp?", "No", "Yes, SignUp");
                adSignup.show();
            } else {
                Intent forumIntent = new Intent(getLifecycleActivity(), CreateForumActivity.class);
                // CALLBACK_FORUM_CREATE (24) is the request code that onActivityResult must match
                // for the forum create screen.
                startActivityForResult(forumIntent, CALLBACK_FORUM_CREATE);
            }
        } else
            listener.showSnackBar();
    }

    @Override
    public void OnQuizClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            if (App.getDefaultChild() != null) {
                if (App.getDefaultChild().isDummy()) {
                    builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                    adError.show();
                } else {
                    Intent dinnerInfoDialogIntent = new Intent(activity, QuizInfoActivity.class);
                    startActivity(dinnerInfoDialogIntent);
                }
            }
        } else
            listener.showSnackBar();
    }

    @Override
    public void OnMomentSeeAllClicked(int position) {
        if (Utility.checkInternetConnection(activity))
            listener.onBannerCallBack("MOMENT_LIST");
        else
            listener.showSnackBar();
    }

    @Override
    public void callAPIForPagination(int pageIndex, int position) {
        Utils.PnBLog(TAG, " pageIndex : " + pageIndex + "  position : " + position);
        String URL = "/ecom/product/list";
        ProductQueryModel productQueryModel = new ProductQueryModel();
        if (App.getDefaultChild() != null)
            productQueryModel.child_id = Integer.parseInt(App.getDefaultChild().getChildId());
        productQueryModel.gender_id = 0;
        productQueryModel.category_ids = catId;
        // -1 is sent as the age so the product list is not filtered by age; gender 0 likewise
        // leaves gender unfiltered.
        productQueryModel.age = -1;
        productQueryModel.page_index = pageIndex;
        String data = Utils.getGson().toJson(productQueryModel);
        Utils.PnBLog(TAG, " homeCall " + data);
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        // Position and mainPosition both get the same value, because the pagination call only
        // knows one position.
        commonValueModel.mainPosition = position;
        // isForClear marks this response as replacing the row's products rather than adding to
        // them.
        commonValueModel.isForClear = true;
        postApiCallEComm(activity, URL, productQueryModel, commonValueModel, "default");
    }


    @Override
    public void OnShoppingExpandItemClick(int position) {
        if (Utility.checkInternetConnection(activity))
            GoogleTagManager.logTag("SHOPING_CLICKKED_EXPAND", null);

        Intent productListIntent = new Intent(activity, ProductListActivity.class);
        productListIntent.putExtra("is_hide_smile", true);
        productListIntent.putExtra(ProductListActivity.catid, catId);
        productListIntent.putExtra(ProductListActivity.genderid, 0);
        // Unlike callAPIForPagination, there is no null check on the default child here, so this
        // throws if none is set. It also starts even when offline; only the tag log waits on a
        // connection.
        productListIntent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
        startActivity(productListIntent);
    }

    @Override
    public void OnClickRedeemNow(int position, int kidsCoinCount) {
        if (Utility.checkInternetConnection(activity))
            GoogleTagManager.logTag("KC_CLICKED_REDEEM_NOW_FROM_HOME", null);

        // Opens the redeem screen even when offline; the connection check above covers only the
        // analytics tag.
        Intent redeemCoinsIntent = new Intent(activity, RedeemKidsCoinsActivity.class);
        redeemCoinsIntent.putExtra("points", kidsCoinCount);
        startActivityForResult(redeemCoinsIntent, 1);
    }

    @Override
    public void onClickExploreKidcoins() {
        Intent kidCoinsIntent = new Intent(activity, KidsCoinListActivity.class);
        startActivity(kidCoinsIntent);
    }

    @Override
    public void onClickLoginSignUp() {
        Intent intent = new Intent(activity, LoginSignUpActivity.class);
        intent.putExtra("is_from_child", false);
        intent.putExtra("is_from_signup", true);
        startActivity(intent);
    }

    @Override
    public void OnClickLocationChange(int position) {
        Intent intent = new Intent(activity, LocationHomeActivity.class);
        intent.putExtra("position", position);
        // Request code 91 returns the chosen location for the row at this position.
        startActivityForResult(intent, 91);
    }

    /**
     * Refreshes the activity reference, then opens the suggestions list for the current
     * expertSuggestionId, which defaults to "0".
     */
    @Override
    public void OnClickedExpertSuggestionSeeAll() {
        initilizeActivity();
        Intent expertSgestionpold = new Intent(activity, ExpertSuggestionActivity.class);
        expertSgestionpold.putExtra("id", expertSuggestionId);
        startActivity(expertSgestionpold);
    }

    @Override
    public void onVideoItemClicked(int position, String s, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            initilizeActivity();
            String event = "VIDEO_CLICKED_FROM_HOME";
            String fromPage = "VIDEO_CLICKED_FROM_HOME";
            Utils.logEvent(event, fromPage, null);

            ArrayList<CommonPlayerModel> arr = new ArrayList<>();

            // Builds the playlist from every video in this row that has a non-empty website URL;
            // entries without one are skipped, so indexes in arr can differ from indexes in the
            // row.
            for (int m = 0; m < data.get(mainPosition).getVideos().size(); m++) {
                if (((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getWebsiteUrl() != null && ((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getWebsiteUrl().length() > 0)
                    arr.add(new CommonPlayerModel(((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getId(), ((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getName(), ((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getDuration(), ((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getWebsiteUrl(), ((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).isFavourite(),
                            Integer.parseInt(((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getNoOfViews()), false, ((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getNoOfLikes(), ((DisplayVideoModel) data.get(mainPosition).getVideos().get(m)).getDescription()));
            }
            // Any exception while opening the player or the browser is swallowed, so a bad
            // position or URL leaves the tap with no visible effect.
            try {
                // The YouTube path starts the player only when the tapped video has a non-empty
                // URL; an empty one silently does nothing.
                if (((DisplayVideoModel) data.get(mainPosition).getVideos().get(position)).isForYouTube()) {
                    if (((DisplayVideoModel) data.get(mainPosition).getVideos().get(position)).getWebsiteUrl() != null && ((DisplayVideoModel) data.get(mainPosition).getVideos().get(position)).getWebsiteUrl().length() > 0) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("url", ((DisplayVideoModel) data.get(mainPosition).getVideos().get(position)).getWebsiteUrl());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("comingFrom", "youtube");
                        intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                        // Passes one less than the tapped index, so the player receives a position
                        // shifted back by one from the row in this list; a tap on index 0 sends
                        // -1.
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position - 1);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainPosition);
                        bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, arr);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                        startActivityForResult(intent, 1111);
                    }
                } else {
                    // Non-YouTube videos open in an external viewer, and only when some installed
                    // app can handle the URL; otherwise nothing happens.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((DisplayVideoModel) data.get(mainPosition).getVideos().get(position)).getWebsiteUrl()));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception ignored) {

            }

        } else
            listener.showSnackBar();
    }

    @Override
    public void onVideoSeeAllItemClicked(int position) {
        if (Utility.checkInternetConnection(activity))
            startActivity(new Intent(getLifecycleActivity(), VideoHomeActivity.class));
        else
            listener.showSnackBar();
    }

    @Override
    public void onVideoShareClick(int position, String s, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            // The tapped position and row are saved because sharing resumes only after the storage
            // permission result arrives.
            shareMomentPos = position;
            shareMomentPosMain = mainPosition;
            checkReadWriteStoragePermissionForShare("GALLERY");
        } else
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
    }

    @Override
    public void onVideoLikeClick(int position, String s, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            // A like is sent only for a video that is not already a favourite, so repeated taps do
            // not send repeated likes. position must be valid for the row's list.
            if (data.get(mainPosition).getVideos() != null && data.get(mainPosition).getVideos().size() > 0 && !((DisplayVideoModel) data.get(mainPosition).getVideos().get(position)).isFavourite())
                setFavoriteLikeVideo(s, position, mainPosition);
        } else
            listener.showSnackBar();
    }

    private void setFavoriteLikeVideo(String id, int position, int mainPosition) {
        String status = "like";
        String type_ = "video";
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(activity).getHeader();
        postRequestModel.categoryForumCommentId = id;
        postRequestModel.status = status;
        postRequestModel.type = type_;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.mainPosition = mainPosition;
        commonValueModel.apiValidationCheck = "VIDEO_LIKE";
        // apiValidationCheck VIDEO_LIKE lets the response handler tell this like apart from other
        // userForums calls.
        postApiCall(activity, "userForums", postRequestModel, commonValueModel);
    }

    @Override
    public void OnMomentItemClicked(int position, String s, int mainPosition) {
        initilizeActivity();
        // initilizeActivity may leave activity null when the fragment is detached; in that case
        // the tap is dropped.
        if (activity == null)
            return;
        if (Utility.checkInternetConnection(activity)) {
            Intent momentIntent = new Intent(activity, MomentViewActivity.class);
            momentIntent.putExtra("coming_from", "from_home");
            // The position is passed as a String here but as an int in onMomentCommentClick, so
            // each receiving screen must read the matching type.
            momentIntent.putExtra("position", position + "");
            momentIntent.putExtra("moment_id", ((DisplayMomentModel) data.get(mainPosition).getMoments().get(position)).getMomentId());
            momentIntent.putExtra("isForView", false);
            momentIntent.putExtra("isFromHome", true);
            Gson momentDetailsGson = new Gson();
            // The full moment is sent as JSON so the view screen can show it without fetching it
            // again.
            String momentDetailsJson = momentDetailsGson.toJson(data.get(mainPosition).getMoments().get(position));
            momentIntent.putExtra("momentDetailsView", momentDetailsJson);
            startActivityForResult(momentIntent, 0);
        } else
            listener.showSnackBar();
    }

    @Override
    public void onMomentCommentClick(int position, String s, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            if (data.get(mainPosition).getMoments() != null && data.get(mainPosition).getMoments().size() > 0) {
                Intent intent = new Intent(activity, MomentCommentActivity.class);
                intent.putExtra("resource_id", ((DisplayMomentModel) data.get(mainPosition).getMoments().get(position)).getMomentId());
                intent.putExtra("position", position);
                startActivityForResult(intent, 2);
            }
        } else
            listener.showSnackBar();
    }

    @Override
    public void onMomentLikeClick(int position, String s, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            // Only unliked moments send a request; there is no unlike path from home even though
            // the method name suggests one.
            if (data.get(mainPosition).getMoments() != null && data.get(mainPosition).getMoments().size() > 0 && !((DisplayMomentModel) data.get(mainPosition).getMoments().get(position)).isFavourite())
                setMomentLikeUnLike(((DisplayMomentModel) data.get(mainPosition).getMoments().get(position)).getMomentId(), position, mainPosition);
        } else
            listener.showSnackBar();
    }

    private void setMomentLikeUnLike(final int id, int position, int mainPosition) {
        initilizeActivity();

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(activity).getHeader();
        // The moment id is sent as a string. Files and height_weight records are nulled because
        // this request carries only the like.
        postRequestModel.resource_id = id + "";
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.mainPosition = mainPosition;
        postApiCall(activity, "v1/moments/likes", postRequestModel, commonValueModel);
    }

}
