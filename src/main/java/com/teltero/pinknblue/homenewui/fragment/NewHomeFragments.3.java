package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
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
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayBrandModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayExpertSuggestionTag;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayOfferModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayShoppingProductModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ForumDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.HomeScreenModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ReminderDisplayModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import java.net.MalformedURLException;
import java.util.ArrayList;

public class NewHomeFragments extends BaseFragment implements FragmentBaseListener, FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener, SlidingBannerHomeAdapters.onECommerceBannerItemClick, RecordsAdapterHome.onTrackerItemClickListener, HomeParentAdapters.onFrameItemClickListener, VideoAdapterHome.OnTrendingVideoItemClickListener, MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener, OfferForYouAdapterHome.OnOfferForYouItemClickListener, HomeReminderAdapter.onReminderItemClickListener, ShoppingCategoryHomeAdapter.onCategoryItemClick, ShoppingProductHomeAdapter.onProductItemClick, BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener, HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick, HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick, HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick {

    public static boolean itemLoading;

    private OnChildRrfreshFromBroadCast listener;

    private String TAG = "dNewHomeFragment";

    JUser jUser;

    private Activity activity;
    private JSimpleBuilderYesNo builderError;
    private AlertDialog adError;
    private JSimpleBuilder builderErrorOk;
    private AlertDialog adErrorOk;
    private ArrayList<NewHomeDisplayModel> data = new ArrayList<>();
    private HomeParentAdapters homeParentAdapter;

    private void initDialog() {
        builderError = new JSimpleBuilderYesNo(activity, v -> {
            switch (v.getId()) {
                case R.id.btnNo:
                case R.id.llClose:
                    adError.dismiss();
                    break;
                case R.id.btnYes:
                    adError.dismiss();
                    // Yes dismisses the dialog, and it triggers the child update only when the
                    // default child is a dummy.
                    if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                        listener.UpdateOtherChild();
                    }
                    break;
            }
        });

        adError = builderError.create();
        // The dialog is not cancelable, so it closes only through its buttons.
        adError.setCancelable(false);
        // A transparent window background lets the dialog's own layout supply the visible shape.
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        builderErrorOk = new JSimpleBuilder(activity, v -> adErrorOk.dismiss());
        adErrorOk = builderErrorOk.create();
        adErrorOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initilizeActivity() {
        // An activity that is already set is kept. The lifecycle activity is only a fallback.
        if (activity == null) {
            activity = getLifecycleActivity();
        }
        jUser = JUser.getInstance(activity);
        // The view-more flag is reset and persisted each time this runs.
        jUser.setViewMore(false);
        jUser.save(activity);
    }
    @Override
    public void onFragmentApiSuccess(String result, String url, Disposable d, CommonValueModel commonValueModel) {
        dismissProgress(true);
        // The url is matched against the exact template string, placeholders included, not the
        // expanded path.
        switch (url) {
            case "v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}":
                if (result != null) {
                    HomeScreenModel responseModel = APIClient.getGsonAsConvert().fromJson(result, HomeScreenModel.class);
                    // keep the raw response as the cached home data
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    // The cached home data is replaced with the raw response before its success
                    // flag is checked, so an unsuccessful reply is cached too. Only one row is
                    // kept, because the table is emptied first.
                    databaseHelper.deleteAllRowsOFTable("home_data");
                    databaseHelper.insertRowDataIntoDataBase("home_data", 0, result);

                    Utils.PnBLog(TAG, " responseModel " + new Gson().toJson(responseModel));

                    if (responseModel != null && responseModel.isSuccess()) {
                        // An empty or missing data list leaves the current sections untouched.
                        if (responseModel.getData() != null && responseModel.getData().size() > 0) {

                            // The sections are rebuilt from scratch in response order.
                            data.clear();

                            // shared by all banner entries of this response
                            boolean isNeedToAdd = false;
                            for (int i = 0; i < responseModel.getData().size(); i++) {
                                switch (responseModel.getData().get(i).getType()) {
                                    case "banner":
                                        NewHomeDisplayModel displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getBanner() != null) {
                                            if (responseModel.getData().get(i).getBanner().getGallery() != null && responseModel.getData().get(i).getBanner().getGallery().size() > 0) {
                                                displayModel.setBanner(responseModel.getData().get(i).getBanner().getGallery());
                                                isNeedToAdd = true;
                                            }
                                            if (responseModel.getData().get(i).getBanner().getFeature() != null && responseModel.getData().get(i).getBanner().getFeature().size() > 0) {
                                                displayModel.setFeatures(responseModel.getData().get(i).getBanner().getFeature());
                                                isNeedToAdd = true;
                                            }
                                            if (isNeedToAdd) {
                                                displayModel.setType(0);
                                            }
                                            // A banner entry is added even when it has neither
                                            // gallery nor features. It then keeps the model's
                                            // default type unless an earlier banner set the shared
                                            // flag.
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "record":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getRecord() != null && responseModel.getData().get(i).getRecord().size() > 0) {
                                            displayModel.setType(18);
                                            displayModel.setRecordTitle(responseModel.getData().get(i).getTitle());
                                            displayModel.setRecords(responseModel.getData().get(i).getRecord());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "add_relative":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getAddRelative() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getAddRelative())) {
                                            displayModel.setType(19);
                                            displayModel.setAddRelative(responseModel.getData().get(i).getAddRelative());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "create_reminder":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getCreateReminder() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getCreateReminder())) {
                                            displayModel.setType(21);
                                            displayModel.setCreateReminder(responseModel.getData().get(i).getCreateReminder());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "ask_question":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getAskQuestion() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getAskQuestion())) {
                                            displayModel.setType(22);
                                            displayModel.setAskQuestion(responseModel.getData().get(i).getAskQuestion());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "sharing_app":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getSharingApp() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getSharingApp())) {
                                            displayModel.setType(23);
                                            displayModel.setShareApp(responseModel.getData().get(i).getSharingApp());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "video":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayVideoModel> videoDisplayArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getVideo() != null && responseModel.getData().get(i).getVideo().size() > 0) {
                                            DisplayVideoModel displayVideoModel = new DisplayVideoModel();
                                            // The header row (type 1) goes first and each video
                                            // follows as type 0. Three videos therefore give a
                                            // list of four.
                                            displayVideoModel.setType(1);
                                            displayVideoModel.setTitle(responseModel.getData().get(i).getTitle());
                                            videoDisplayArrayList.add(displayVideoModel);

                                            for (int j = 0; j < responseModel.getData().get(i).getVideo().size(); j++) {
                                                DisplayVideoModel displayVideoModel1 = new DisplayVideoModel();
                                                displayVideoModel1.setId("" + responseModel.getData().get(i).getVideo().get(j).getId());
                                                displayVideoModel1.setType(0);
                                                displayVideoModel1.setName(responseModel.getData().get(i).getVideo().get(j).getName());
                                                displayVideoModel1.setNoOfLikes("" + responseModel.getData().get(i).getVideo().get(j).getLikeCount());
                                                displayVideoModel1.setNoOfViews("" + responseModel.getData().get(i).getVideo().get(j).getViewCount());
                                                displayVideoModel1.setFavourite(Utils.setFavouriteItemFromLocal("" + responseModel.getData().get(i).getVideo().get(j).getId(), "video"));
                                                displayVideoModel1.setDuration(responseModel.getData().get(i).getVideo().get(j).getDuration());
                                                displayVideoModel1.setWebsiteUrl(responseModel.getData().get(i).getVideo().get(j).getWebsiteUrl());

                                                // If the YouTube id cannot be extracted, the
                                                // thumbnail stays unset but the video is still
                                                // listed.
                                                try {
                                                    displayVideoModel1.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(responseModel.getData().get(i).getVideo().get(j).getWebsiteUrl()) + "/mqdefault.jpg");
                                                } catch (MalformedURLException e) {
                                                    e.printStackTrace();
                                                }
                                                videoDisplayArrayList.add(displayVideoModel1);
                                            }
                                            displayModel.setType(24);
                                            displayModel.setVideos(videoDisplayArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "moment":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayMomentModel> momentModelArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getMoment() != null && responseModel.getData().get(i).getMoment().size() > 0) {
                                            for (HomeScreenModel.Data.Moment model : responseModel.getData().get(i).getMoment()) {
                                                DisplayMomentModel momentModel = new DisplayMomentModel();
                                                momentModel.setMomentId(model.getId());
                                                momentModel.setFavourite(Utils.setFavouriteItemFromLocal("" + model.getId(), "moment"));
                                                momentModel.setTitle(responseModel.getData().get(i).getTitle());
                                                momentModel.setType(0);
                                                if (model.getMultipleImages() != null && model.getMultipleImages().size() > 0) {
                                                    momentModel.setMediaType(model.getMultipleImages().get(0).getType());
                                                    momentModel.setMediaUrl(model.getMultipleImages().get(0).getPath());
                                                    momentModel.setMediaUrlThumbnail(model.getMultipleImages().get(0).getThumbnailPath());
                                                }
                                                momentModelArrayList.add(momentModel);
                                            }

                                            displayModel.setType(25);
                                            displayModel.setMoments(momentModelArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "quiz":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getQuiz() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getQuiz())) {
                                            displayModel.setType(20);
                                            displayModel.setQuiz(responseModel.getData().get(i).getQuiz());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "forum":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<ForumDisplayModel> forumDisplayModelArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getForum() != null && responseModel.getData().get(i).getForum().size() > 0) {
                                            ForumDisplayModel forumModel = new ForumDisplayModel();
                                            forumModel.setType(1);
                                            forumModel.setTitle(responseModel.getData().get(i).getTitle());
                                            forumModel.setForumCategoryId(responseModel.getData().get(i).getCategoryId() + "");

                                            forumDisplayModelArrayList.add(forumModel);

                                            for (HomeScreenModel.Data.Forum forum : responseModel.getData().get(i).getForum()) {
                                                forumModel = new ForumDisplayModel();
                                                forumModel.setCategoryId(forum.getCategoryId());
                                                forumModel.setCategoryName(forum.getCategoryName());
                                                forumModel.setCommentCount(forum.getCommentCount());
                                                forumModel.setCreatedAt(forum.getCreatedAt());
                                                forumModel.setCreatedUser(forum.getCreatedUser());
                                                forumModel.setId(forum.getId());
                                                forumModel.setLastCommentDate(forum.getLastCommentDate());
                                                forumModel.setLastSeenBy(forum.getLastSeenBy());
                                                forumModel.setLastSeenProfilePics(forum.getLastSeenProfilePics());
                                                forumModel.setLikeCount(forum.getLikeCount());
                                                forumModel.setName(forum.getName());
                                                forumModel.setProfilePath(forum.getProfilePath());
                                                forumModel.setViewCount(forum.getViewCount());
                                                forumModel.setType(0);

                                                forumDisplayModelArrayList.add(forumModel);
                                            }
                                            displayModel.setType(14);
                                            displayModel.setForum(forumDisplayModelArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "offer":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayOfferModel> arrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getOffersForYou() != null && responseModel.getData().get(i).getOffersForYou().size() > 0) {
                                            for (HomeScreenModel.Data.offer offer : responseModel.getData().get(i).getOffersForYou()) {
                                                DisplayOfferModel offerModel = new DisplayOfferModel();
                                                offerModel.setOfferId(offer.getOffersId());
                                                offerModel.setImage(offer.getImage());
                                                offerModel.setOfferType(offer.getOfferType());
                                                offerModel.setName(offer.getName());
                                                offerModel.setFilterOptions(offer.getFilterOptions());
                                                offerModel.setTitle(responseModel.getData().get(i).getTitle());
                                                offerModel.setSuperCategoryId(offer.getCategoryId());
                                                offerModel.setType(0);
                                                arrayList.add(offerModel);
                                            }

                                            displayModel.setType(27);
                                            displayModel.setOffers(arrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "reminder":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<ReminderDisplayModel> reminderDisplayModels = new ArrayList<>();
                                        if (responseModel.getData().get(i).getReminder() != null && responseModel.getData().get(i).getReminder().size() > 0) {
                                            for (HomeScreenModel.Data.Reminder model : responseModel.getData().get(i).getReminder()) {
                                                // Reminders whose id is in the user's discarded ids
                                                // are left out. If every reminder is discarded, the
                                                // section is still added with an empty list.
                                                if (jUser.getDicardId() != null && jUser.getDicardId().contains(model.getReminderId())) {
                                                    continue;
                                                }
                                                ReminderDisplayModel reminderModel = new ReminderDisplayModel();
                                                reminderModel.setDescription(model.getDescription());
                                                reminderModel.setReminderDate(model.getReminderDate());
                                                reminderModel.setReminderId(model.getReminderId());
                                                reminderModel.setReminderNotifyUserId(model.getReminderId());
                                                reminderModel.setTitle(model.getTitle());
                                                if (model.getReminderNotifyUser() != null && model.getReminderNotifyUser().size() > 0) {
                                                    reminderModel.setHaveNotifyUser(true);
                                                } else {
                                                    reminderModel.setHaveNotifyUser(false);
                                                }
                                                reminderDisplayModels.add(reminderModel);
                                            }
                                            displayModel.setType(28);
                                            displayModel.setReminder(reminderDisplayModels);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "shopping":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getPartners() != null && responseModel.getData().get(i).getPartners().size() > 0) {
                                            displayModel.setType(29);
                                            displayModel.setImageCart(responseModel.getData().get(i).getKidscoinData().getCartImage());
                                            displayModel.setImageShopping(responseModel.getData().get(i).getKidscoinData().getBagImage());
                                            displayModel.setPointToRupees(responseModel.getData().get(i).getPointToRupees());
                                            displayModel.setRupeesValue(responseModel.getData().get(i).getRupeesValue());
                                            displayModel.setAvailablePoints(responseModel.getData().get(i).getAvailablePoints());
                                            displayModel.setKidCoinsText(responseModel.getData().get(i).getKidcoineText());
                                            displayModel.setKidCoinsText1(responseModel.getData().get(i).getKidcoineText1());
                                            displayModel.setKidCoinsText2(responseModel.getData().get(i).getKidcoineText2());
                                            displayModel.setKidCoinsText2(responseModel.getData().get(i).getKidcoineText2());
                                            displayModel.setKidCoinsText3(responseModel.getData().get(i).getKidcoineText3());
                                            displayModel.setPartnerArrayList(responseModel.getData().get(i).getPartners());
                                            displayModel.setHomeCategoryArrayList(responseModel.getData().get(i).getHomeCategory());
                                            displayModel.setShoppingTitle(responseModel.getData().get(i).getTitle());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "kid_coins":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getPoints() != null && !TextUtils.isEmpty("" + responseModel.getData().get(i).getPoints())) {
                                            displayModel.setType(30);
                                            displayModel.setPoits(responseModel.getData().get(i).getPoints());
                                            // The kid coins row carries the location currently
                                            // held by NewHomeUiActivity.
                                            displayModel.setSetLocation(NewHomeUiActivity.location);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "brand":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayBrandModel> brandDisplayModelArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getBrand() != null && responseModel.getData().get(i).getBrand().size() > 0) {
                                            for (HomeScreenModel.Data.Brand model : responseModel.getData().get(i).getBrand()) {
                                                DisplayBrandModel displayBrandModel = new DisplayBrandModel();
                                                displayBrandModel.setBrandName(model.getBrandName());
                                                displayBrandModel.setId(model.getId());
                                                displayBrandModel.setUrl(model.getImage());
                                                brandDisplayModelArrayList.add(displayBrandModel);
                                            }
                                            displayModel.setType(31);
                                            displayModel.setBrandTitle(responseModel.getData().get(i).getTitle());
                                            displayModel.setDisplayBrandModelArrayList(brandDisplayModelArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "invitation":
                                        // An invitation entry adds no row. It only passes its
                                        // count on to the listener.
                                        listener.childInviteCountRefresh(responseModel.getData().get(i).getInvitationCount());

                                        break;
                                    case "expert":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList = new ArrayList<>();
                                        ArrayList<DisplayExpertSuggestionTag> displayExpertSuggestionTagArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getExpert() != null && responseModel.getData().get(i).getExpert().size() > 0) {
                                            for (HomeScreenModel.Data.Expert model : responseModel.getData().get(i).getExpert()) {
                                                DisplayExpertSuggestionTag suggestionTag = new DisplayExpertSuggestionTag();
                                                suggestionTag.setId("" + model.getCategoryId());
                                                suggestionTag.setName(model.getCategoryName());
                                                boolean isPresent = false;
                                                for (int j = 0; j < displayExpertSuggestionTagArrayList.size(); j++) {
                                                    // A tag is skipped when any existing tag name
                                                    // contains this category name, not only when the two
                                                    // are equal. For example, with "Baby Care" already
                                                    // present, a later "Care" is not added, but "Baby
                                                    // Care" after "Care" is.
                                                    if (displayExpertSuggestionTagArrayList.get(j).getName().contains(model.getCategoryName())) {
                                                        isPresent = true;
                                                    }
                                                }
                                                if (!isPresent) {
                                                    displayExpertSuggestionTagArrayList.add(suggestionTag);
                                                }
                                                DisplayVideoBlogExpertSuggestion displayVideoBlogExpertSuggestion = new DisplayVideoBlogExpertSuggestion();
                                                displayVideoBlogExpertSuggestion.setId("" + model.getId());
                                                displayVideoBlogExpertSuggestion.setDescription(model.getDescription());
                                                displayVideoBlogExpertSuggestion.setName(model.getName());
                                                displayVideoBlogExpertSuggestion.setType(model.getType());
                                                displayVideoBlogExpertSuggestion.setUrl(model.getUrl());
                                                displayVideoBlogExpertSuggestion.setDuration(model.getDuration());
                                                displayVideoBlogExpertSuggestion.setViewCount(model.getViewCount());
                                                displayVideoBlogExpertSuggestion.setLikeCount(model.getLikeCount() + "");
                                                displayVideoBlogExpertSuggestion.setCategoryName(model.getCategoryName());
                                                displayVideoBlogExpertSuggestion.setCategoryId(model.getCategoryId() + "");
                                                // The favourite lookup key depends on the type:
                                                // "VIDEO" items are looked up as videos and every
                                                // other type as a blog.
                                                if (TextUtils.equals("VIDEO", model.getType())){
                                                    displayVideoBlogExpertSuggestion.setFavourite(Utils.setFavouriteItemFromLocal(model.getId()+"","video"));
                                                }else {
                                                    displayVideoBlogExpertSuggestion.setFavourite(Utils.setFavouriteItemFromLocal(model.getId()+"","blog"));
                                                }

                                                displayVideoBlogExpertSuggestionArrayList.add(displayVideoBlogExpertSuggestion);
                                            }
                                            // The expert items are also saved on the user so they
                                            // can be used outside this list.
                                            if (jUser != null) {
                                                jUser.setDisplayVideoBlogExpertSuggestionArrayList(displayVideoBlogExpertSuggestionArrayList);
                                                jUser.save(getLifecycleActivity());
                                            }
                                            displayModel.setType(32);
                                            displayModel.setDisplayExpertSuggestionTagArrayList(displayExpertSuggestionTagArrayList);
                                            displayModel.setDisplayVideoBlogExpertSuggestionArrayList(displayVideoBlogExpertSuggestionArrayList);
                                            // The expert section starts scrolled to its first tag.
                                            displayModel.setScrollToTag(0);
                                            displayModel.setTitleExpertSuggestion(responseModel.getData().get(i).getTitle());
                                            data.add(displayModel);
                                        }

                                        break;
                                }
                            }
                        }
                    }
                }
                // This runs even when the result is null, unsuccessful or has no entries. In those
                // cases `data` is not cleared, so the previous sections stay on screen.
                homeParentAdapter.notifyDataSetChanged();
                break;
            case "v1/moments/likes":
                if (data != null && data.size() > 0) {
                    // mainPosition selects the section in `data` and position selects the moment
                    // within it. An index out of range throws.
                    if (data.get(commonValueModel.mainPosition).getMoments() != null && data.get(commonValueModel.mainPosition).getMoments().size() > 0) {
                        // A successful like adds one to the local count and marks the moment as a
                        // favourite, without reloading from the server.
                        data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).setLikeCount(
                                data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).getLikeCount() + 1
                        );

                        data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).setFavourite(true);
                        Utils.addFavouriteItemIntoLocal("" + data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).getMomentId(), "moment");
                        homeParentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "userForums":
                if (data.get(commonValueModel.mainPosition).getVideos() != null) {
                    // The like count is stored as text and must parse as an integer, otherwise
                    // NumberFormatException is thrown. For example, "12" becomes "13".
                    int c = Integer.parseInt(data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).getNoOfLikes());
                    c += 1;
                    data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).setNoOfLikes(c + "");
                    data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).setFavourite(true);
                    Utils.addFavouriteItemIntoLocal("" + data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).getId(), "video");
                    homeParentAdapter.notifyDataSetChanged();
                }
                break;
            case "/ecom/product/list":
                if (!commonValueModel.isForClear) {
                    if (data.get(commonValueModel.mainPosition).getProductModelArrayList() != null && data.get(commonValueModel.mainPosition).getProductModelArrayList().size() < 0) {
                        data.get(commonValueModel.mainPosition).getProductModelArrayList().clear();
                    }
                    homeParentAdapter.notifyDataSetChanged();
                }

                if (result != null) {
                    RfProductList recordResponse = APIClient.getGsonAsConvert().fromJson(result, RfProductList.class);
                    Log.d(TAG, " shopping " + new Gson().toJson(recordResponse));
                    if (recordResponse != null && recordResponse.isSuccess()) {
                        // itemLoading is false after a successful product page and true after a
                        // failed one. It is left unchanged when the result is null.
                        itemLoading = false;
                        NewHomeDisplayModel displayModel = new NewHomeDisplayModel();
                        ArrayList<DisplayShoppingProductModel> arrayList = new ArrayList<>();
                        // With isForClear set, the fetched products are appended to the list
                        // already shown. Otherwise a fresh list holding only this page replaces
                        // it.
                        if (commonValueModel.isForClear) {
                            arrayList = data.get(commonValueModel.mainPosition).getProductModelArrayList();
                        }
                        for (RfProductList.ProductListModel productListModel : recordResponse.getProductList()) {
                            DisplayShoppingProductModel displayShoppingProductModel = new DisplayShoppingProductModel();
                            displayShoppingProductModel.setBrand(productListModel.brand);
                            displayShoppingProductModel.setId(productListModel.id);
                            displayShoppingProductModel.setMrpPrice(productListModel.mrpPrice);
                            displayShoppingProductModel.setName(productListModel.name);
                            displayShoppingProductModel.setPath(productListModel.path);
                            displayShoppingProductModel.setPrice(productListModel.price);
                            displayShoppingProductModel.setUrl(productListModel.url);
                            displayShoppingProductModel.setVendorId(productListModel.vendor_id);
                            arrayList.add(displayShoppingProductModel);
                        }
                        data.get(commonValueModel.mainPosition).setProductModelArrayList(arrayList);
                    } else {
                        itemLoading = true;
                    }
                }
                homeParentAdapter.notifyDataSetChanged();
                break;
        }
    }
}
