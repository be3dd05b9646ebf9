package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerFlipkart;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathActivity;
import com.teltero.pinknblue.activity.learning.edurific.EdurificLearningActivity;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuActivity;
import com.teltero.pinknblue.activity.learning.webview.CrejoWebViewActivity;
import com.teltero.pinknblue.activity.learning.whj.WHJLearningActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.quiz.WinnerUserDetailsActivity;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.VaccinationDetailsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsAdultActivity;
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
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.blogs.bloglist.BlogListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.VideoChannelsViewActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import java.util.ArrayList;

public class NewHomeFragments extends BaseFragment  implements FragmentBaseListener ,
        FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener,
        SlidingBannerHomeAdapters.onECommerceBannerItemClick,
        RecordsAdapterHome.onTrackerItemClickListener,
        HomeParentAdapters.onFrameItemClickListener ,
        VideoAdapterHome.OnTrendingVideoItemClickListener,
        MomentAdapterHome.OnMomentItemClickListener,
        ForumAdapterHome.OnForumItemClickListener,
        OfferForYouAdapterHome.OnOfferForYouItemClickListener,
        HomeReminderAdapter.onReminderItemClickListener,
        ShoppingCategoryHomeAdapter.onCategoryItemClick,
        ShoppingProductHomeAdapter.onProductItemClick,
        BrandAdapterHome.OnBrandItemClickListener,
        HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener,
        HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick,
        HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick,
        HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick
{
    private String TAG="dNewHomeFragment";
    private ArrayList<NewHomeDisplayModel> data=new ArrayList<>();
    private Activity activity;
    private OnChildRrfreshFromBroadCast listener;
    JUser jUser;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;
    private AlertDialog adError,adErrorOk;
    private JSimpleBuilder builderErrorOk ;
    private JSimpleBuilderYesNo builderError;

    @Override
    public void OnECommerceBannerItemClickedListener(int position,int subPosition, int bannerId, String bannerKey, int itemId, String url) {
        // The whole dispatch is gated on connectivity, so the inner checkInternetConnection calls
        // only re-test before logging; when offline nothing opens and the listener shows a
        // snackbar instead.
        if(Utility.checkInternetConnection(activity)) {
            if(TextUtils.equals("QUIZ_HOME",bannerKey)){
                GoogleTagManager.logTag("QUIZ_CLICKED_FROM_HOME_BANNER",null);
                GoogleTagManager.logTag("BANNER_QUIZ_HOME",null);
                // With no default child loaded, the quiz tap only logs the two tags and opens
                // nothing.
                if(App.getDefaultChild()!=null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    } else {
                        Intent intent = new Intent(activity, QuizInfoActivity.class);
                        startActivity(intent);
                    }
                }
            }
            else if(TextUtils.equals("home",bannerKey)) {
                GoogleTagManager.logTag("ECOM_BANNER_CLICKED_FROM_HOME", null);
                // Position is the banner's index in the slider; indexes 0 to 3 get their own tag
                // and anything higher reuses the generic tag already logged above, so that tag is
                // logged twice for those.
                if(position>=0) {
                    switch (position) {
                        case 0:
                            GoogleTagManager.logTag("ECOM_FIRST_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        case 1:
                            GoogleTagManager.logTag("ECOM_SECOND_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        case 2:
                            GoogleTagManager.logTag("ECOM_THIRD_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        case 3:
                            GoogleTagManager.logTag("ECOM_FOURTH_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        default:
                            GoogleTagManager.logTag("ECOM_BANNER_CLICKED_FROM_HOME", null);
                            break;
                    }
                }
                Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra(ProductListActivity.COMING_FROM, "from_home_new_banner");
                intent.putExtra("is_hide_smile", true);
                intent.putExtra(ProductListActivity.catid, 0);
                intent.putExtra("banner_id", bannerId);
                intent.putExtra(ProductListActivity.genderid, 0);
                // This branch dereferences the default child without a null check and parses its
                // id as an int, so a missing child or a non-numeric id throws here.
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
                startActivity(intent);
            }

            else if(TextUtils.equals("VIDEO_TRENDING",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_TRENDING", null);
                }
                final Intent intentTrending = new Intent(getLifecycleActivity(), TrendingVideoActivity.class);
                // Gender and age are sent only when a child with an id is already available;
                // otherwise the intent is held for a delayed retry.
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrending.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intentTrending.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intentTrending);
                } else {
                    // Retry shortly in case the default child is not loaded yet
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                                intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                                // On the retry path gender is sent as "0" and age as "-1" instead
                                // of the child's real values.
                                intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                                intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                                startActivity(intentTrending);
                            }

                        }
                    }, 300);
                }
            }
            else if(TextUtils.equals("SCHOOL_LIST",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_SCHOOL_LIST", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), SchoolListActivity.class);
                intent.putExtra("resource_type",1);
                intent.putExtra("title","School");
                intent.putExtra("category_id","");
                startActivity(intent);
            }

            else if(TextUtils.equals("HOSPITAL_LIST",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_HOSPITAL_LIST", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), HospitalListActivity.class);
                intent.putExtra("resource_type",0);
                intent.putExtra("title","Hospital");
                // Hospital lists open under the fixed category id "62" while schools pass an empty
                // category id; resource_type 0 and 1 tell the two list screens apart.
                intent.putExtra("category_id","62");
                startActivity(intent);
            }
            else if(TextUtils.equals("Videos Channel",bannerKey)) {
                Intent intent = new Intent(getLifecycleActivity(), VideoChannelsActivity.class);
                // Unlike VIDEO_CHANNEL, this key logs no tag, and without a loaded child with an
                // id nothing opens.
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intent.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("VIDEO_DETAIL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_DETAIL", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), YouTubePlayerActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("isFrom", false);
                intent.putExtra("comingFrom", "youtube");
                intent.putExtra("from", "home");
                intent.putExtra("id",  "" + itemId);
                intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                // Request code 1111 lets the result from the player come back to this fragment.
                startActivityForResult(intent, 1111);
            }

            else if(TextUtils.equals("BLOG_TRENDING",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_TRENDING", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intent.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("BLOG_HOME",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_HOME", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW","BLOG_RESOURCE_VIEW",null);
                startActivity(intent);
            }

            else if(TextUtils.equals("REMINDER_CREATE",bannerKey)) {
                // Profile status 7 is treated as a user without a full profile; such users are
                // offered sign-up instead of reminder creation.
                if(7==jUser.getProfileStatus()){
                    jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!","Do you want to SignUp?","No","Yes, SignUp");
                    adSignup.show();
                }else{
                    if (Utility.checkInternetConnection(activity)) {
                        GoogleTagManager.logTag("BANNER_REMINDER_CREATE", null);
                    }
                    Intent intent = new Intent(getLifecycleActivity(), CreateReminderActivity.class);
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("BLOG_DETAIL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_DETAIL", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), BlogWebViewActivity.class);
                // Url and title are left empty; the id extra carries the item id as a string, and
                // the "push" value for from is kept as the existing contract with the blog screen.
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                intent.putExtra("from", "push");
                intent.putExtra("id",  "" + itemId);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(intent);
            }

            else if(TextUtils.equals("FORUM_CREATE",bannerKey)) {
                if(7==jUser.getProfileStatus()){
                    jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!","Do you want to SignUp?","No","Yes, SignUp");
                    adSignup.show();
                } else if(App.getDefaultChild()!=null){
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the forum!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_FORUM_CREATE", null);
                        }
                        Intent intent = new Intent(getLifecycleActivity(), CreateForumActivity.class);
                        startActivity(intent);
                    }
                }
            }
            else if(TextUtils.equals("MOMENT_CREATE",bannerKey)) {
                if(7==jUser.getProfileStatus()){
                    jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!","Do you want to SignUp?","No","Yes, SignUp");
                    adSignup.show();
                } else if(App.getDefaultChild()!=null){
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the moment!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_MOMENT_CREATE", null);
                        }
                        // Moment creation is not started here but handed to the listener, which
                        // owns the moment screen.
                        listener.onBannerCallBack("MOMENT_CREATE");
                    }
                }
            }
            else if(TextUtils.equals("VIDEO_CHANNEL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CHANNEL", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), VideoChannelsActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intent.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("VIDEO_HOME",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_HOME", null);
                }
                Intent intent = new Intent(getLifecycleActivity(), VideoHomeActivity.class);
                startActivity(intent);
            }
            else if(TextUtils.equals("DAIPER_HOME",bannerKey)) {
                // Dummy children are prompted to create a profile, and expecting children get an
                // OK-only alert, before the tracker is reachable.
                if (App.getDefaultChild() != null) {
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                }
                    else if(App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!","Soon you will need it, but currently you can't use it");
                        adErrorOk.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_DAIPER_HOME", null);
                        }
                        // A true isDiaperFirstTime opens the tracker directly; false shows the
                        // info screen first.
                        if (jUser.isDiaperFirstTime()) {
                            Intent intent = new Intent(getLifecycleActivity(), DiaperTrackerActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intentInfo = new Intent(getLifecycleActivity(), DialogInfoDialogActivity.class);
                            startActivity(intentInfo);
                        }
                    }
                }
            }
            else if(TextUtils.equals("HEALTH_HOME",bannerKey)) {
                if (App.getDefaultChild() != null) {
                    if(App.getDefaultChild().isDummy()){
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the height & weight tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                         adError.show();
                    }else if(App.getDefaultChild().isExpecting()){
                        builderErrorOk.setErrorMessage("Alert!","Your baby growing in Womb, you can measure the growth once kid profile created");
                        adErrorOk.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_HEALTH_HOME", null);
                        }
                        Intent intent = new Intent(activity, HeightWeightActivity.class);
                        intent.putExtra("tracker_coming_from", true);
                        startActivity(intent);
                    }
                }
            }

            else if(TextUtils.equals("LOCKER_HOME",bannerKey)) {
                if(App.getDefaultChild()!=null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_LOCKER_HOME", null);
                        }
                        // The document locker opens only when the relationship is exactly "Mother"
                        // or "Father"; any other value, including null, gets the parents-only
                        // alert.
                        if (TextUtils.equals("Mother", App.getDefaultChild().getRelationshipType()) || TextUtils.equals("Father", App.getDefaultChild().getRelationshipType())) {
                            if (Utility.checkInternetConnection(activity)) {
                                // This tag is logged in addition to BANNER_LOCKER_HOME, so one tap
                                // records two events.
                                GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME", null);
                            }
                             Intent intent = new Intent(getLifecycleActivity(), DocumentLockerHomeActivity.class);
                            startActivity(intent);
                        }
                        else {
                            builderErrorOk.setErrorMessage("Alert!","This feature is enabled\nonly for 'Parents'");
                            adErrorOk.show();
                        }
                    }
                }
            }

            else if(TextUtils.equals("FORUM_HOME",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_FORUM_HOME", null);
                }
                Intent intent = new Intent(activity, ForumCategoryActivity.class);
                startActivity(intent);
            }
            else if(TextUtils.equals("QUIZ_WINNER_DETAIL",bannerKey)) {
                if(App.getDefaultChild() != null){
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz winner!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    }
                    else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_QUIZ_WINNER_DETAIL", null);
                        }
                        Intent intent = new Intent(activity, WinnerUserDetailsActivity.class);
                        intent.putExtra("is_coming_from_home", true);
                        intent.putExtra("resource_id", itemId);
                        startActivity(intent);
                    }
                }
            }

            else if(TextUtils.equals("MOMENT_LIST",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_MOMENT_LIST", null);
                }
                listener.onBannerCallBack("MOMENT_LIST");
            }
            else if(TextUtils.equals("VIDEO_CHANNEL_DETAIL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CHANNEL_DETAIL", null);
                }
                Intent intent=new Intent(activity, VideoChannelsViewActivity.class);
                intent.putExtra(VideoChannelsViewActivity.NAME,"");
                intent.putExtra(VideoChannelsViewActivity.DESCRIPTION,"");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH, jUser.getCloudUrl() + "resources/video/");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, jUser.getCloudUrl() + "resources/video/");
                intent.putExtra(VideoChannelsViewActivity.ID, "" + itemId);
                // These detail branches read the default child without a null check, so they
                // assume it is loaded by the time banners are tappable.
                intent.putExtra(VideoChannelsViewActivity.CHILD_ID, App.getDefaultChild().getChildId());
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, false);
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, true);
                intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                intent.putExtra(VideoHomeActivity.AGE,""+App.getChildAge(App.getDefaultChild().dob));
                startActivity(intent);
            }

            else if(TextUtils.equals("VIDEO_CATEGORY_DETAIL",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CATEGORY_DETAIL", null);
                }
                Intent intent=new Intent(activity, VideoCategoriesListActivity.class);
                intent.putExtra("isComingFromHome",true);
                // The banner position is forwarded as the category list position.
                intent.putExtra(VideoCategoriesListActivity.POSITION,position);
                intent.putExtra("category_id",""+itemId);
                intent.putExtra("category_name","");
                intent.putExtra("childId",App.getDefaultChild().childId);
                intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                intent.putExtra(VideoHomeActivity.AGE,""+App.getChildAge(App.getDefaultChild().dob));
                startActivity(intent);
            }

            else if(TextUtils.equals("BLOG_CATEGORY_DETAIL",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_CATEGORY_DETAIL", null);
                }
                Intent intent=new Intent(activity, BlogListActivity.class);
                intent.putExtra("isComingFromHome",true);
                intent.putExtra("category_id",""+itemId);
                intent.putExtra("category_name","");
                intent.putExtra(BlogListActivity.CHILD_ID, App.getDefaultChild().childId);
                intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                intent.putExtra(VideoHomeActivity.AGE,""+App.getChildAge(App.getDefaultChild().dob));
                startActivity(intent);
            }

            else if(TextUtils.equals("FORUM_CATEGORY_DETAIL",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_FORUM_CATEGORY_DETAIL", null);
                }
                Intent intent=new Intent(activity, ForumListActivity.class);
                intent.putExtra("category","");
                intent.putExtra("category_id",""+itemId);
                startActivity(intent);
            }

            else if(TextUtils.equals("VACCINATION_DETAIL",bannerKey)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    } else {
                        if(Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_VACCINATION_DETAIL", null);
                        }
                        Intent intent = new Intent(activity, VaccinationDetailsActivity.class);
                        intent.putExtra("is_from_home",true);
                        intent.putExtra("vaccination_name","");
                        // Only the vaccination id is real; the other fields are empty or default
                        // because the details screen is opened from home rather than from a listed
                        // dose.
                        intent.putExtra("vaccination_id","" + itemId);
                        intent.putExtra("vaccination_date","");
                        intent.putExtra("status",false);
                        intent.putExtra("vaccination_dose_id","");
                        intent.putExtra("position",0);
                        startActivity(intent);
                    }
                }
            }
            else if(TextUtils.equals("ECOMMERCE",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_ECOMMERCE", null);
                }
                // Shopping is switched to by the listener, not by starting an activity.
                listener.gotoShopping();
            }
            else if(TextUtils.equals("VACCINATION_WEBVIEW",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VACCINATION_WEBVIEW", null);
                }
                Intent intent = new Intent(activity, VaccinationTermsActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if(TextUtils.equals("VACCINATION_WEBVIEW_ADULT",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VACCINATION_WEBVIEW_ADULT", null);
                }
                Intent intent = new Intent(activity, VaccinationTermsAdultActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("is_for_adult", true);
                startActivity(intent);
            } else if(TextUtils.equals("WHITEHATJUNIOR_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, WHJLearningActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("LEARNING_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("LEARNING_BANNER_CLICKED_FROM_HOME",null);
                }
                Intent intent = new Intent(activity, LearningActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("VEDANTU_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("VEDANTU_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, OfferForVedantuActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("EDURIFIC_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("EDURIFIC_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, EdurificLearningActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("CUEMATH_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("CUEMATH_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, OfferForCuemathActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("FLIPKART_BBD",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    Bundle bundle = new Bundle();
                    // The user id is appended as affExtParam1 with a leading "&", which assumes
                    // the banner url already has a query string; e.g. "…?a=1" becomes
                    // "…?a=1&affExtParam1=42".
                    bundle.putString("url",url+"&affExtParam1="+jUser.getUserId());
                    GoogleTagManager.logTag("AFFILIATE_BANNER_CLICKED_FROM_HOME",bundle);
                }

                // The same tagged url is handed to a one-time background work request, so it is
                // recorded whether or not the user goes on to the web view.
                Data floInput = new Data.Builder()
                        .putString("url", url+"&affExtParam1="+jUser.getUserId())
                        .build();
                OneTimeWorkRequest build = new OneTimeWorkRequest.Builder(WorkManagerFlipkart.class).setInputData(floInput).build();

                if(WorkManager.getInstance()!=null){
                    WorkManager.getInstance().enqueue(build);
                }


                // A status-7 user gets the shopping dialog with the untagged url, while others
                // open the tagged url in the in-app web view.
                if(7==jUser.getProfileStatus()){
                    showShoppingLearningDialog(url,"shopping_home");
                }else {
                    Intent intent = new Intent(activity, BlogWebViewActivity.class);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url+"&affExtParam1="+jUser.getUserId());
                    Utils.PnBLog(TAG," urslBDD "+url+"&affExtParam1="+jUser.getUserId());
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                    startActivity(intent);
                }
            } else if(TextUtils.equals("KID_COINS",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("KDCNS_CLICKED_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, KidsCoinListActivity.class);
                intent.putExtra("isFromHome", true);
                // Request code 202 brings the kids-coins result back to this fragment.
                startActivityForResult(intent,202);
            } else if(TextUtils.equals("LEARNING_WEBVIEW",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_LEARNING_WEBVIEW", null);
                }
                Intent intent = new Intent(activity, WHJWebViewActivity.class);
                // The marker parameter is appended with "?", which assumes the learning url has no
                // query string yet; e.g. "…/course" becomes "…/course?webviewpinknblu=true".
                intent.putExtra("url", url+"?webviewpinknblu=true");
                startActivity(intent);
            } else if(TextUtils.equals("LEARNING_COMPARISON",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_LEARNING_COMPARISON", null);
                }
                Intent intent = new Intent(activity, WHJWebViewActivity.class);
                // is_for_top is the only difference from LEARNING_WEBVIEW.
                intent.putExtra("is_for_top", true);
                intent.putExtra("url", url+"?webviewpinknblu=true");
                startActivity(intent);
            }
            else if(TextUtils.equals("CREJO_ACTIVITY",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_CREJO_CLIKCED", null);
                }
                Intent intent = new Intent(activity, CrejoWebViewActivity.class);
                intent.putExtra("is_for_top", true);
                intent.putExtra("url", url+"?webviewpinknblu=true");
                startActivity(intent);
            }
            else  if (url != null && !TextUtils.isEmpty(url)) {
                if(7==jUser.getProfileStatus()){
                    showShoppingLearningDialog(url,"shopping_home");
                }else {
                    Intent intent = new Intent(activity, BlogWebViewActivity.class);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                    startActivity(intent);
                }
            }else{
                // A banner with no known key and no url is treated as decorative: only a tag is
                // logged.
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_NON_CLICKABLE", null);
                }
            }
        }
        else{
            listener.showSnackBar();
        }
    }

}
