package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.activity.learning.webview.CrejoWebViewActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.reminder.ReminderListActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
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
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;

/**
 * Home screen fragment that receives click callbacks from every home list adapter and routes each
 * one to a screen, a dialog or the host activity. Shared state such as the selected video indices
 * and reminder details is kept in fields, because permission results arrive later through separate
 * callbacks.
 */
public class NewHomeFragments extends BaseFragment implements FragmentBaseListener, FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener,
        SlidingBannerHomeAdapters.onECommerceBannerItemClick, RecordsAdapterHome.onTrackerItemClickListener, HomeParentAdapters.onFrameItemClickListener,
        VideoAdapterHome.OnTrendingVideoItemClickListener, MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener,
        OfferForYouAdapterHome.OnOfferForYouItemClickListener, HomeReminderAdapter.onReminderItemClickListener, ShoppingCategoryHomeAdapter.onCategoryItemClick,
        ShoppingProductHomeAdapter.onProductItemClick, BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener,
        HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick,
     HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick, HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick
{
    private ArrayList<NewHomeDisplayModel> data = new ArrayList<>();
    JUser jUser;
    private AlertDialog adError;
    private AlertDialog adErrorOk;
    private Activity activity;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;
    private HomeParentAdapters homeParentAdapter;
    /**
     * Both share indices start at -1 so that a share callback arriving before any video has been
     * picked does nothing.
     */
    private int shareMomentPos = -1;
    private int shareMomentPosMain = -1;
    private OnChildRrfreshFromBroadCast listener;
    /**
     * reminderId, mainPosition and position are stored before the contact permission is requested,
     * so they are still available when the grant arrives in onReadContactPermissionAllow.
     */
    String reminderId;
    int mainPosition = -1, position = -1;

    @Override
    public void onReadContactPermissionAllow() {
            // Runs only after READ_CONTACTS is granted. The reminder's id and its list positions
            // are forwarded so the result can be matched back to the home list item.
            Intent intent = new Intent(getLifecycleActivity(), ReminderDetailsActivity.class);
            intent.putExtra("reminderId",reminderId);
            intent.putExtra("is_from_home", true);
            intent.putExtra("main_position", mainPosition);
            intent.putExtra("position", position);
            // Request code 8 is also used when VaccinationActivity is opened, so one result
            // handler receives both.
            startActivityForResult(intent, 8);


    }

    @Override
    public void onReadContactPermissionDeny() {
        // A false rationale flag after a denial usually means the user chose "don't ask again". In
        // that case only a toast pointing to Settings is shown, because a request dialog would not
        // appear.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                android.Manifest.permission.READ_CONTACTS);
        if (!showRationale) {
            Toast.makeText(activity, "Go to Settings and Grant the permission For Read Contact.", Toast.LENGTH_SHORT).show();
        } else {
            String title = getString(R.string.permission_denied);
            String message = getString(R.string.str_read_contact_permission_text);
            String negative = getString(R.string.str_negative_btn);
            String positive = getString(R.string.str_positive_btn);
            // The "CONTACT" key tells the shared deny-alert helper which permission this alert
            // concerns.
            String key = "CONTACT";
            alertViewDenyCameraGalleryPermission(activity, title, message, negative, positive, key);
        }
    }

    /**
     * Called once the storage permission for sharing is granted.
     * @param permission
     */
    @Override
    public void onReadWriteStoragePermissionAllowShare(String permission) {
        shareMomentItemAfterPermission();
    }

    /**
     * Shares the selected video of the home list.
     * @see #onReadWriteStoragePermissionAllowShare(String)
     */
    public void shareMomentItemAfterPermission() {
        // The share goes ahead unless both indices are still -1. shareMomentPosMain picks the home
        // section in data, and shareMomentPos picks the video inside that section.
        if (!((shareMomentPos<0) && (shareMomentPosMain<0))) {
            if (Utility.checkInternetConnection(activity)) {
                DisplayVideoModel model = data.get(shareMomentPosMain).getVideos().get(shareMomentPos);
                String url = "https://share.example/v/" + model.getId();
                String msg = "Please click on link to watch video" + "\n" + url;
                // Only YouTube videos open the share dialog. For any other video this method
                // builds the link and message, then does nothing with them.
                if (model.isForYouTube()) {
                    try {
                        // The preview image is built from the id extracted from the video's
                        // website URL. A malformed URL throws here and lands in the catch below.
                        String imgUrl = "http://img.youtube.com/vi/" + Utility.extractYoutubeId(model.getWebsiteUrl()) + "/0.jpg";
                        ShareDialogFragment shareFragment = new ShareDialogFragment();
                        // For profile status 7, the share title is prefixed with the default
                        // child's name and relationship, for example "Asha's Mother has shared"
                        // followed by the video name. Any other status uses the bare video name.
                        if (jUser.getProfileStatus()==7) {
                            shareFragment.show(getChildFragmentManager(), App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + model.getName(), imgUrl, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + model.getName(), msg, ""), 3, model.getWebsiteUrl());
                        } else {
                            shareFragment.show(getChildFragmentManager(), model.getName(), imgUrl, JUtils.getMomentSharingTemplate2(model.getName(), msg, ""), 3, model.getWebsiteUrl());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        }
    }



    @Override
    public void onFragmentApiFailure(String apiName, String errorMessage, Disposable disposable) {
        // Every API failure reported to this fragment just hides the progress indicator. The api
        // name and message are not used.
        dismissProgress(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnChildRrfreshFromBroadCast. If it does not, this cast
        // throws ClassCastException during attach.
        if(context!=null)
            listener = (OnChildRrfreshFromBroadCast) context;
    }

    @Override
    public void onFeatureHomeCategoryItemClickedListener(int position, String name, String webUrl) {
        // Every feature tile needs connectivity. When offline, the host shows its snackbar and no
        // branch below runs.
        if (Utility.checkInternetConnection(activity)) {
            // The view-more flag is saved on the user before the whole parent list is redrawn, so
            // the feature grid is rebuilt with the new expanded or collapsed state.
            if (TextUtils.equals("view_more", name)) { //view more
                jUser.setViewMore(true);
                jUser.save(activity);
                homeParentAdapter.notifyDataSetChanged();
            }else if (TextUtils.equals("less_more", name)) {
                jUser.setViewMore(false);
                jUser.save(activity);
                homeParentAdapter.notifyDataSetChanged();
            }else if (TextUtils.equals("shopping", name)) { // shopping
                listener.onBannerCallBack("SHOPPING");
            } else if (TextUtils.equals("blog", name)) {
                Intent intent = new Intent(getLifecycleActivity(), BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW","BLOG_RESOURCE_VIEW", null);
                startActivity(intent);
            } else if (TextUtils.equals("forum", name)) {
                GoogleTagManager.logTag("FORUM_RESOURCE_VIEW", null);
                Intent intent = new Intent(getLifecycleActivity(), ForumCategoryActivity.class);
                startActivityForResult(intent, 18);
            } else if (TextUtils.equals("diaper", name)) { // diaper_tracker
                // If there is no default child, the diaper tile does nothing: no dialog opens and
                // no screen starts. The health, locker, quiz and vaccination tiles behave the same
                // way.
                if (App.getDefaultChild() != null) {
                    // Checks run in a fixed order: a dummy profile gets the create-profile prompt,
                    // an expecting profile gets a plain alert, and only a real, born child
                    // continues.
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "Soon you will need it, but currently you can't use it");
                        adErrorOk.show();
                    } else {
                        // The diaper tracker is only for children aged 3 or younger. Any age above
                        // 3 is blocked with an alert.
                        if (getChildAge(App.getDefaultChild().dob) > 3) {
                            builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                            adErrorOk.show();
                        } else {
                            // When the first-time flag is set, the tracker opens directly.
                            // Otherwise, including when jUser is null, the info dialog activity
                            // opens instead.
                            if(jUser!=null && jUser.isDiaperFirstTime()) {
                                startActivity(new Intent(activity, DiaperTrackerActivity.class));
                            }else{
                                startActivity(new Intent(activity, DialogInfoDialogActivity.class));
                            }
                        }
                    }
                }
            } else if (TextUtils.equals("health", name)) {

                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the growth tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "Your baby growing in Womb, you can measure the growth once kid profile created");
                        adErrorOk.show();
                    } else {
                        Intent intent = new Intent(activity, HeightWeightActivity.class);
                        // This extra marks that the growth tracker was opened from the home
                        // features.
                        intent.putExtra("tracker_coming_from",true);
                        startActivity(intent);
                    }
                }

            } else if (TextUtils.equals("hospital", name)) { // hospital
                Intent intent = new Intent(getLifecycleActivity(), HospitalReCategoryActivity.class);
                // Resource type 0 opens the hospital list. The title check always evaluates true,
                // so the title here is always "Hospital".
                intent.putExtra("resource_type", Integer.parseInt("0"));
                intent.putExtra("title", TextUtils.equals("0", "0") ? "Hospital" : "School");
              Utils.logEvent("HOSPITAL_RESOURCE_VIEW","HOSPITAL_RESOURCE_VIEW", null);
                startActivity(intent);
            } else if (TextUtils.equals("moment", name)) {
                listener.onBannerCallBack("MOMENT_LIST");
            } else if (TextUtils.equals("locker", name)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        // The document locker opens only when the default child's relationship is
                        // exactly "Mother" or "Father". Any other relationship, including a null
                        // one, gets an alert.
                        if(TextUtils.equals("Mother", App.getDefaultChild().getRelationshipType()) || TextUtils.equals("Father", App.getDefaultChild().getRelationshipType())){
                            // The connectivity check only gates the analytics tag. The screen
                            // below opens either way.
                            if (Utility.checkInternetConnection(activity)) {
                                GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME", null);
                            }
                            startActivity(new Intent(activity, DocumentLockerHomeActivity.class));
                        }else{
                            builderErrorOk.setErrorMessage("Alert!", "This feature is enabled\nonly for 'Parents'");
                            adErrorOk.show();
                        }
                    }
                }

            } else if (TextUtils.equals("quiz", name)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        startActivity(new Intent(activity, QuizInfoActivity.class));
                    }
                }
            } else if (TextUtils.equals("reminder", name)) {
                // As with the locker, the reminder list opens whether or not the tag was logged.
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("REMINDER_CLICKED_FROM_FEATURES", null);
                }
                startActivity(new Intent(getLifecycleActivity(), ReminderListActivity.class));
            } else if (TextUtils.equals("school", name)) {

                Intent intent = new Intent(getLifecycleActivity(), SchoolListActivity.class);
                // Resource type 1 opens the school list. The title check always evaluates false,
                // so the title is always "School". An empty category_id is passed.
                intent.putExtra("resource_type", Integer.parseInt("1"));
                intent.putExtra("title", TextUtils.equals("0", "1") ? "Hospital" : "School");
                intent.putExtra("category_id", "");
                Utils.logEvent("SCHOOL_RESOURCE_VIEW","SCHOOL_RESOURCE_VIEW", null);
                startActivity(intent);

            } else if (TextUtils.equals("vaccination", name)) {

                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "Dear Expecting user, please create kid profile post delivery to use this feature");
                        adErrorOk.show();
                    } else {
                        // Vaccination opens for a result so the home list can react when it
                        // closes, and it shares request code 8 with reminder details.
                        startActivityForResult(new Intent(activity, VaccinationActivity.class), 8);
                    }
                }
            } else if (TextUtils.equals("video", name)) {
                Intent intent = new Intent(getLifecycleActivity(), VideoHomeActivity.class);
                Utils.logEvent("VIDEO_RESOURCE_VIEW","VIDEO_RESOURCE_VIEW", null);
                startActivity(intent);

            } else if (TextUtils.equals("learning", name)) { // learning
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("LEARNING_CLICKED_FROM_HOME", null);
                }
                startActivity(new Intent(activity, LearningActivity.class));
            } else if (TextUtils.equals("kidscoin", name)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("KC_CLICKED_FROM_FEATURE", null);
                }
                Intent intent = new Intent(activity, KidsCoinListActivity.class);
                intent.putExtra("isFromHome", true);
                // Request code 202 lets the result handler tell a return from the coins list apart
                // from other results.
                startActivityForResult(intent, 202);
            } else if (TextUtils.equals("activity", name)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("ACTIVITY_CLICKED_FROM_FEATURE", null);
                }
                Intent intent = new Intent(activity, CrejoWebViewActivity.class);
                intent.putExtra("is_for_top", true);
                // webUrl is appended as a path under the share host, and the query flag marks the
                // page as shown inside the app's webview. A null webUrl becomes the text "null".
                intent.putExtra("url", "https://share.example/" + webUrl + "?webviewpinknblu=true");
                startActivity(intent);
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Callbacks the host activity must provide. This fragment uses onBannerCallBack to switch tabs
     * and showSnackBar to report that there is no connection.
     */
    public interface OnChildRrfreshFromBroadCast {
        void refreshChildListFromBroadCast();
        void childInviteCountRefresh(int invitedListCount);
        void callAddRelative();
        void showSnackBar();
        void refreshFavouriteCount();
        void updateChildList(int childPostion,String childId);
        void setKidCoins(int coins);
        void UpdateOtherChild();
        void onBannerCallBack(String Name);
        void callCreateReminder();
        void gotoShopping();

    }
}
