package com.teltero.pinknblue.homenewui.fragment;

import android.text.TextUtils;
import androidx.work.Data;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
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
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayOfferModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ForumDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.HomeScreenModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ReminderDisplayModel;
import com.teltero.pinknblue.servermanager.APIClient;
import java.net.MalformedURLException;
import java.util.ArrayList;

public class NewHomeFragments extends BaseFragment implements FragmentBaseListener, FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener, SlidingBannerHomeAdapters.onECommerceBannerItemClick, RecordsAdapterHome.onTrackerItemClickListener, HomeParentAdapters.onFrameItemClickListener, VideoAdapterHome.OnTrendingVideoItemClickListener, MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener, OfferForYouAdapterHome.OnOfferForYouItemClickListener, HomeReminderAdapter.onReminderItemClickListener, ShoppingCategoryHomeAdapter.onCategoryItemClick, ShoppingProductHomeAdapter.onProductItemClick, BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener, HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick, HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick, HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick {

    private HomeParentAdapters homeParentAdapter;
    private ArrayList<NewHomeDisplayModel> data=new ArrayList<>();
    JUser jUser;
    private OnChildRrfreshFromBroadCast listener;
     /**
      * Rebuilds the home feed from a cached JSON string. Each section in the payload becomes at
      * most one row in the list behind homeParentAdapter, and rows keep the order the sections
      * arrive in. A null string, a payload that fails to parse to a successful response, or an
      * empty section list leaves the old rows as they were. The adapter is still told to refresh
      * in every case.
      */
     private void parseLocalData(String jsonData){
        if (jsonData!=null) {
            HomeScreenModel homeScreenModel = APIClient.getGsonAsConvert().fromJson(jsonData, HomeScreenModel.class);
            if (homeScreenModel!=null && homeScreenModel.isSuccess() && homeScreenModel.getData()!=null && homeScreenModel.getData().size()>0) {

                // once a banner section has gallery or feature items, this stays set for later banner sections too
                boolean is = false;
                // The list is cleared only after the payload has passed the success and non-empty
                // checks. A bad or empty payload therefore never wipes rows that are already on
                // screen.
                if (data!=null){
                    data.clear();
                }
                for (int k = 0; k <homeScreenModel.getData().size() ; k++) {


                    // Each case builds its row in its own block. A section that is missing its
                    // payload or has an empty payload adds nothing, except for banner, which is
                    // added whenever the banner object exists.
                    switch (homeScreenModel.getData().get(k).getType()) {




                        case "banner": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();

                              if (homeScreenModel.getData().get(k).getBanner() != null) {

                                if (homeScreenModel.getData().get(k).getBanner().getGallery() != null && homeScreenModel.getData().get(k).getBanner().getGallery().size() > 0) {
                                    model.setBanner(homeScreenModel.getData().get(k).getBanner().getGallery());
                                    is = true;
                                }

                                if (homeScreenModel.getData().get(k).getBanner().getFeature() != null && homeScreenModel.getData().get(k).getBanner().getFeature().size() > 0) {
                                    model.setFeatures(homeScreenModel.getData().get(k).getBanner().getFeature());
                                    is = true;
                                }

                                // The row type is set to 0 only when this or an earlier banner
                                // section had gallery or feature items. Otherwise the row is added
                                // with whatever type NewHomeDisplayModel starts with.
                                if (is) {
                                    model.setType(0);

                                }

                                  // The row is added whenever the banner object exists, even when
                                  // both the gallery and the feature lists are empty.
                                  data.add(model);

                            }

                        }
                        break;


                        case "video": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                             ArrayList<DisplayVideoModel> displayVideo = new ArrayList<>();
                            if (homeScreenModel.getData().get(k).getVideo() != null && homeScreenModel.getData().get(k).getVideo().size() > 0) {

                                // A header entry of type 1 carrying the section title goes first
                                // in the list. Video entries of type 0 follow it, so the child
                                // adapter can tell the header apart by its type.
                                DisplayVideoModel mHeader = new DisplayVideoModel();
                                mHeader.setType(1);
                                mHeader.setTitle(homeScreenModel.getData().get(k).getTitle());
                                displayVideo.add(mHeader);
                                DisplayVideoModel displayModel = null;
                                for (int l=0;l<homeScreenModel.getData().get(k).getVideo().size();l++){
                                    displayModel = new DisplayVideoModel();
                                    // Ids and counts are turned into strings by concatenating with
                                    // "". A count of 12 becomes "12", and a null boxed value would
                                    // become "null".
                                    displayModel.setId(""+homeScreenModel.getData().get(k).getVideo().get(l).getId());
                                    displayModel.setType(0);
                                    displayModel.setName(homeScreenModel.getData().get(k).getVideo().get(l).getName());
                                    displayModel.setNoOfLikes(""+homeScreenModel.getData().get(k).getVideo().get(l).getLikeCount());
                                    displayModel.setNoOfViews(""+homeScreenModel.getData().get(k).getVideo().get(l).getViewCount());
                                    // The favourite flag comes from local storage, keyed by the
                                    // video id as a string plus the kind "video". A favourite
                                    // saved on this device therefore shows even if the server
                                    // payload is older.
                                    displayModel.setFavourite(Utils.setFavouriteItemFromLocal(""+homeScreenModel.getData().get(k).getVideo().get(l).getId(), "video"));
                                    displayModel.setDuration(homeScreenModel.getData().get(k).getVideo().get(l).getDuration());
                                    displayModel.setWebsiteUrl(homeScreenModel.getData().get(k).getVideo().get(l).getWebsiteUrl());
                                    try {
                                        // The thumbnail URL is built from the id that
                                        // Utility.extractYoutubeId pulls out of the website URL.
                                        // If that call throws MalformedURLException, the trace is
                                        // printed and the entry is still added with no thumbnail.
                                        displayModel.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(homeScreenModel.getData().get(k).getVideo().get(l).getWebsiteUrl())+"/mqdefault.jpg");
                                    }catch (MalformedURLException e){
                                        e.printStackTrace();
                                    }
                                    displayVideo.add(displayModel);

                                }

                                     // Row type numbers select the child view. The values 24 for
                                     // videos, 25 moments, 14 forum, 27 offers, 28 reminders, 29
                                     // shopping, 20 to 23 and 19 single-text rows, 18 records, 31
                                     // brands and 30 kid coins must stay the same as the ones
                                     // HomeParentAdapters expects.
                                     model.setType(24);
                                     model.setVideos(displayVideo);
                                     data.add(model);


                            }

                        }
                        break;


                        case "moment":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<DisplayMomentModel> momentdata=new ArrayList<>();

                            if (homeScreenModel.getData().get(k).getMoment() != null && homeScreenModel.getData().get(k).getMoment().size() > 0) {
                                DisplayMomentModel displayModel;
                                for (HomeScreenModel.Data.Moment moment : homeScreenModel.getData().get(k).getMoment()) {
                                    displayModel = new DisplayMomentModel();
                                    displayModel.setMomentId(moment.getId());
                                    // Same local favourite lookup as for videos, keyed by the kind
                                    // "moment".
                                    displayModel.setFavourite(Utils.setFavouriteItemFromLocal("" + moment.getId(), "moment"));
                                    // Each moment carries the section title itself, because this
                                    // list has no separate header entry, unlike the video and
                                    // forum lists.
                                    displayModel.setTitle(homeScreenModel.getData().get(k).getTitle());
                                    displayModel.setType(0);

                                    // Only the first image of a moment is used for media type, URL
                                    // and thumbnail. A moment with no images keeps these fields
                                    // unset, but it is still added.
                                    if (moment.getMultipleImages()!=null && moment.getMultipleImages().size()>0){
                                        displayModel.setMediaType(moment.getMultipleImages().get(0).getType());
                                        displayModel.setMediaUrl(moment.getMultipleImages().get(0).getPath());
                                        displayModel.setMediaUrlThumbnail(moment.getMultipleImages().get(0).getThumbnailPath());
                                    }
                                    momentdata.add(displayModel);
                                }
                                model.setType(25);
                                model.setMoments(momentdata);
                                data.add(model);

                            }
                        }
                        break;



                        case "forum":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<ForumDisplayModel> displayForum = new ArrayList<>();

                            if (homeScreenModel.getData().get(k).getForum() != null && homeScreenModel.getData().get(k).getForum().size() > 0) {

                                // The forum list follows the same layout as videos: a type 1
                                // header with the section title, then one type 0 entry per forum
                                // post.
                                ForumDisplayModel mHeader = new ForumDisplayModel();
                                mHeader.setType(1);
                                mHeader.setTitle(homeScreenModel.getData().get(k).getTitle());
                                displayForum.add(mHeader);
                                ForumDisplayModel displayModel = null;
                                for (HomeScreenModel.Data.Forum forum : homeScreenModel.getData().get(k).getForum()) {
                                    displayModel = new ForumDisplayModel();
                                    displayModel.setCategoryId(forum.getCategoryId());
                                    displayModel.setCategoryName(forum.getCategoryName());
                                    displayModel.setCommentCount(forum.getCommentCount());
                                    displayModel.setCreatedAt(forum.getCreatedAt());
                                    displayModel.setCreatedUser(forum.getCreatedUser());
                                    displayModel.setId(forum.getId());
                                    displayModel.setLastCommentDate(forum.getLastCommentDate());
                                    displayModel.setLastSeenBy(forum.getLastSeenBy());
                                    displayModel.setLastSeenProfilePics(forum.getLastSeenProfilePics());
                                    displayModel.setLikeCount(forum.getLikeCount());
                                    displayModel.setName(forum.getName());
                                    displayModel.setProfilePath(forum.getProfilePath());
                                    displayModel.setViewCount(forum.getViewCount());
                                    displayModel.setType(0);
                                    displayForum.add(displayModel);
                                }
                                model.setType(14);
                                model.setForum(displayForum);
                                data.add(model);

                            }
                        }
                        break;
                        case "offer": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<DisplayOfferModel> model1 = new ArrayList<>();
                            DisplayOfferModel model2 = null;

                            if (homeScreenModel.getData().get(k).getOffersForYou() != null && homeScreenModel.getData().get(k).getOffersForYou().size() > 0) {


                                for (HomeScreenModel.Data.offer offerForYou : homeScreenModel.getData().get(k).getOffersForYou()) {
                                    model2 = new DisplayOfferModel();
                                    model2.setOfferId(offerForYou.getOffersId());
                                    model2.setImage(offerForYou.getImage());
                                    model2.setOfferType(offerForYou.getOfferType());
                                    model2.setName(offerForYou.getName());
                                    model2.setFilterOptions(offerForYou.getFilterOptions());
                                    // Every offer carries the section title, since the offer list
                                    // has no header entry.
                                    model2.setTitle(homeScreenModel.getData().get(k).getTitle());
                                    // The offer's category id is stored as the super category id
                                    // on the display model.
                                    model2.setSuperCategoryId(offerForYou.getCategoryId());
                                    model2.setType(0);
                                    model1.add(model2);
                                }

                                model.setType(27);
                                model.setOffers(model1);
                                data.add(model);
                            }
                        }
                        break;
                        case "reminder": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<ReminderDisplayModel> model1 = new ArrayList<>();
                            ReminderDisplayModel model2 = null;

                            if (homeScreenModel.getData().get(k).getReminder() != null && homeScreenModel.getData().get(k).getReminder().size() > 0) {

                                for (HomeScreenModel.Data.Reminder reminder : homeScreenModel.getData().get(k).getReminder()) {

                                    // Reminders whose id is in the user's discard list are
                                    // skipped, so a reminder the user has dismissed does not come
                                    // back when the cache is parsed again. This needs jUser to be
                                    // set before a reminder section is parsed.
                                    if (jUser.getDicardId()!=null && jUser.getDicardId().contains(reminder.getReminderId()))
                                        continue;


                                    model2 = new ReminderDisplayModel();

                                    model2.setDescription(reminder.getDescription());
                                    model2.setReminderDate(reminder.getReminderDate());
                                    model2.setReminderId(reminder.getReminderId());
                                    model2.setReminderNotifyUserId(reminder.getReminderId());
                                    model2.setTitle(reminder.getTitle());

                                    // The flag is true only when the reminder has at least one
                                    // notify user. A null list and an empty list both give false.
                                    if (reminder.getReminderNotifyUser()!=null && reminder.getReminderNotifyUser().size()>0)
                                    model2.setHaveNotifyUser(true);
                                    else
                                        model2.setHaveNotifyUser(false);
                                    model1.add(model2);
                                }

                                // If every reminder was skipped as discarded, a type 28 row is
                                // still added, holding an empty list.
                                model.setType(28);
                                model.setReminder(model1);
                                data.add(model);
                            }
                        }
                        break;

                        case "shopping" :
                        {
                            NewHomeDisplayModel model= new NewHomeDisplayModel();
                            // The shopping row is built only when the partner list is non-empty.
                            // The cart and bag images are read from the kid coins data of the same
                            // section.
                            if (homeScreenModel.getData().get(k).getPartners()!=null && homeScreenModel.getData().get(k).getPartners().size()>0)
                            {
                             model.setType(29);
                             model.setImageCart(homeScreenModel.getData().get(k).getKidscoinData().getCartImage());
                             model.setImageShopping(homeScreenModel.getData().get(k).getKidscoinData().getBagImage());
                             model.setPointToRupees(homeScreenModel.getData().get(k).getPointToRupees());
                             model.setRupeesValue(homeScreenModel.getData().get(k).getRupeesValue());
                             model.setAvailablePoints(homeScreenModel.getData().get(k).getAvailablePoints());
                             model.setKidCoinsText(homeScreenModel.getData().get(k).getKidcoineText());
                             model.setKidCoinsText1(homeScreenModel.getData().get(k).getKidcoineText1());
                             model.setKidCoinsText2(homeScreenModel.getData().get(k).getKidcoineText2());
                             model.setKidCoinsText2(homeScreenModel.getData().get(k).getKidcoineText2());
                             model.setKidCoinsText3(homeScreenModel.getData().get(k).getKidcoineText3());
                             model.setPartnerArrayList(homeScreenModel.getData().get(k).getPartners());
                             model.setHomeCategoryArrayList(homeScreenModel.getData().get(k).getHomeCategory());
                             model.setShoppingTitle(homeScreenModel.getData().get(k).getTitle());
                             data.add(model);

                            }
                        }
                        break;

                        case "quiz": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            // For single-text sections (quiz, create_reminder, ask_question,
                            // sharing_app, add_relative), TextUtils.isEmpty already treats null as
                            // empty. A row is added only for non-empty text.
                            if (homeScreenModel.getData().get(k).getQuiz() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getQuiz())) {
                                model.setType(20);
                                model.setQuiz(homeScreenModel.getData().get(k).getQuiz());
                                data.add(model);
                            }
                        }
                        break;

                        case "invitation":
                        {
                            // An invitation section adds no row. It only passes its count to the
                            // listener, so the listener must be set before any payload containing
                            // this section is parsed.
                            listener.childInviteCountRefresh(homeScreenModel.getData().get(k).getInvitationCount());
                        }
                        break;
                        case "create_reminder": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getCreateReminder() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getCreateReminder())) {
                                model.setType(21);
                                model.setCreateReminder(homeScreenModel.getData().get(k).getCreateReminder());
                                data.add(model);
                            }
                        }
                        break;

                        case "ask_question": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getAskQuestion() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getAskQuestion())) {
                                model.setType(22);
                                model.setAskQuestion(homeScreenModel.getData().get(k).getAskQuestion());
                                data.add(model);
                            }
                        }
                        break;

                        case "sharing_app": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getSharingApp() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getSharingApp())) {
                                model.setType(23);
                                model.setShareApp(homeScreenModel.getData().get(k).getSharingApp());
                                data.add(model);

                            }
                        }
                        break;

                        case "add_relative": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getAddRelative() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getAddRelative())) {
                                model.setType(19);
                                model.setAddRelative(homeScreenModel.getData().get(k).getAddRelative());
                                data.add(model);
                            }
                        }
                        break;
                        case "record": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            // The record list is handed to the row as it is, together with the
                            // section title, and only when it is non-empty.
                            if (homeScreenModel.getData().get(k).getRecord() != null && homeScreenModel.getData().get(k).getRecord().size() > 0) {


                                model.setType(18);
                                model.setRecordTitle(homeScreenModel.getData().get(k).getTitle());
                                model.setRecords(homeScreenModel.getData().get(k).getRecord());
                                data.add(model);
                            }
                        }
                        break;

                        case "brand":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<DisplayBrandModel> displayBrandModelArrayList = new ArrayList<>();
                            DisplayBrandModel model1 = null;

                            if (homeScreenModel.getData().get(k).getBrand() != null && homeScreenModel.getData().get(k).getBrand().size() > 0) {


                                // Brand image paths are stored as the display model's URL.
                                for (HomeScreenModel.Data.Brand brand : homeScreenModel.getData().get(k).getBrand()) {
                                    model1 = new DisplayBrandModel();
                                    model1.setBrandName(brand.getBrandName());
                                    model1.setId(brand.getId());
                                    model1.setUrl(brand.getImage());
                                    displayBrandModelArrayList.add(model1);
                                }

                                model.setType(31);
                                model.setBrandTitle(homeScreenModel.getData().get(k).getTitle());
                                model.setDisplayBrandModelArrayList(displayBrandModelArrayList);
                                data.add(model);
                            }

                        }
                        break;
                        case "kid_coins":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            // The points are concatenated with "", so a non-null value always
                            // gives a non-empty string. In practice only the null check decides
                            // whether this row is added.
                            if (homeScreenModel.getData().get(k).getPoints() != null && !TextUtils.isEmpty("" + homeScreenModel.getData().get(k).getPoints())) {
                                model.setType(30);
                                model.setPoits(homeScreenModel.getData().get(k).getPoints());
                                // The row takes whatever value NewHomeUiActivity.location holds at
                                // parse time. It is not updated if that value changes later.
                                model.setSetLocation(NewHomeUiActivity.location);
                                data.add(model);
                            }

                        }
                        break;

                        // Section types not listed here are ignored, and no row is added for them.
                        default:
                            break;
                    }


                }
            }
        }
        // Runs on every path, including when nothing was parsed, so the adapter must already be
        // set up before this method is called.
        homeParentAdapter.notifyDataSetChanged();

    }

}
