package com.teltero.pinknblue.homenewui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.ChildProfileActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.InviteActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathActivity;
import com.teltero.pinknblue.activity.learning.edurific.EdurificLearningActivity;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuActivity;
import com.teltero.pinknblue.activity.learning.whj.WHJLearningActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.homenewui.addrelative.AddRelativesActivity;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CustomChildAdapter.OnChildItemClickListener, NotificationByChildDialogFragment.OnNotificationClickListener, NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {

    private String TAG = "dNewHomeUiActivity";


    private AlertDialog adError;
    private AlertDialog adErrorOk;
    AlertDialog adShare;
    private int age;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;
    JUser jUser;
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();


    // Routes a push notification to the screen or action that matches its type.
    private void redirectionUsingPush(final String pushType, final String typeId, final String childId, String deeplinkingTypeUrl) {
        // The numeric type comes from Utils.getNotificationType. Any value without a case below,
        // including an unrecognised push type, reaches default and does nothing.
        int _type = Utils.getNotificationType(pushType);
        Intent intent = null;

        switch (_type) {
            case 1:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_REMINDER_VIEW", null);
                }
                intent = new Intent(NewHomeUiActivity.this, ReminderDetailsActivity.class);
                intent.putExtra("is_from_home", true);
                intent.putExtra("reminderId", typeId);
                startActivity(intent);
                break;

            case 6:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_LIKE", null);
                }
                intent = new Intent(this, MomentViewActivity.class);
                // Integer.parseInt throws NumberFormatException if typeId is null or not a plain
                // integer, and nothing here catches it. Moment pushes must carry a numeric id, for
                // example "152" becomes 152.
                intent.putExtra("moment_id", Integer.parseInt(typeId));
                startActivity(intent);
                break;

            case 5:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_COMMENT", null);
                }
                intent = new Intent(this, MomentViewActivity.class);
                intent.putExtra("moment_id", Integer.parseInt(typeId));
                startActivity(intent);
                break;

            case 7:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_ADDED", null);
                }
                intent = new Intent(this, MomentViewActivity.class);
                intent.putExtra("moment_id", Integer.parseInt(typeId));
                startActivity(intent);
                break;

            case 9:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_SHARING", null);
                }
                break;

            case 8:
                // When the profile status is 7 the push is ignored and nothing opens. Cases 20,
                // 21, 11, 42, 39, 40 and 43 use the same guard. jUser must already be set before
                // any of these cases runs, because it is read without a null check.
                if (7 == jUser.getProfileStatus()) {
                    break;
                }
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_KID_SHARING", null);
                }
                intent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivity(intent);

                break;

            case 10:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_FORUM_LIKE", null);
                }
                getForumDetailById(typeId);
                break;

            case 4:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_FORUM_COMMENT", null);
                }
                getForumDetailById(typeId);
                break;

            case 2:
                intent = new Intent(NewHomeUiActivity.this, InviteActivity.class);
                intent.putExtra("isFromInvitation", true);
                intent.putExtra("notificationId", typeId);
                startActivity(intent);
                break;

            case 3:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_DRAFT", null);
                }
                intent = new Intent(this, PostMomentActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("is_from_notification", true);
                intent.putExtra("moment_id", Integer.parseInt(typeId));
                // Request code 2324 routes the draft editor's result back to this activity's
                // result handler. It must stay in step with the value checked there.
                startActivityForResult(intent, 2324);
                break;

            case 20:
                if (7 == jUser.getProfileStatus()) {
                    break;
                }
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_REMINDER_CREATE", null);
                }
                startActivity(new Intent(this, CreateReminderActivity.class));
                break;

            case 21:
                if (adShare != null) {
                    adShare.dismiss();
                }
                if (7 == jUser.getProfileStatus()) {
                    break;
                }
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_CREATE", null);
                }

                openMomentRemainderAnimation();
                break;

            case 11:
                if (7 == jUser.getProfileStatus()) {
                    break;
                }
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_FORUM_CREATE", null);
                }
                intent = new Intent(this, CreateForumActivity.class);
                startActivity(intent);
                break;
            case 27:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_CHILD_INVITATION_ACCEPT", null);
                }
                intent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivity(intent);
                break;
            case 26:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_CHILD_INVITATION_REJECT", null);
                }
                intent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivity(intent);
                break;
            case 53:
                intent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivityForResult(intent, 18);
                break;
            case 22:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_REDIRECT_TO_PLAY_STORE", null);
                }
                try {
                    // The market: scheme needs an installed store app. When none can handle it,
                    // startActivity throws ActivityNotFoundException and the same listing opens
                    // over https instead.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teltero.pinknblue"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teltero.pinknblue"));
                    startActivity(intent);
                }
                break;
            case 30:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_VIDEO_PLAY", null);
                }
                // The video is identified only by the "id" extra carrying typeId. "url" is
                // deliberately passed empty.
                Intent intent1 = new Intent(NewHomeUiActivity.this, YouTubePlayerActivity.class);
                intent1.putExtra("url", "");
                intent1.putExtra("isFrom", false);
                intent1.putExtra("comingFrom", "youtube");
                intent1.putExtra("from", "home");
                intent1.putExtra("id", typeId);
                intent1.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                // Request code 1111 ties the player's result to this activity's result handler.
                startActivityForResult(intent1, 1111);
                break;

            case 15:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_TRENDING_VIDEO", null);
                }
                Utils.PnBLog(TAG, " TYPE_TRENDING_VIDEO");
                final Intent intentTrending = new Intent(NewHomeUiActivity.this, TrendingVideoActivity.class);
                // The default child may not be loaded yet when a push is handled on launch.
                // Without a child id the screen is not opened right away.
                if (App.getDefaultChild() != null && (App.getDefaultChild().getChildId() != null)) {
                    intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                    intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intentTrending);
                } else {
                    // This retries exactly once after 300 ms. If the default child is still
                    // missing then, the push is dropped silently. The intent is final so that the
                    // Runnable can fill in and start the same instance.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (App.getDefaultChild() != null && (App.getDefaultChild().getChildId() != null)) {
                                intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                                intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                                intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                                startActivity(intentTrending);
                            }
                        }
                    }, 300L);
                }

                break;
            case 16:
                final Intent intentLike = new Intent(NewHomeUiActivity.this, VideoChannelsActivity.class);
                // Unlike the trending case there is no delayed retry here, so the channel list
                // opens only if the default child is already known.
                if (App.getDefaultChild() != null && (App.getDefaultChild().getChildId() != null)) {
                    intentLike.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentLike.putExtra(VideoHomeActivity.GENDER, "0");
                    intentLike.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intentLike);
                }
                break;
            case 31:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_BLOG_WEB_VIEW", null);
                }
                Intent intent3 = new Intent(this, BlogWebViewActivity.class);
                intent3.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                intent3.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                intent3.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                intent3.putExtra("from", "push");
                intent3.putExtra("id", typeId);
                intent3.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(intent3);
                break;
            case 41:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    // This screen opens only when online, while the hospital category case below
                    // opens regardless and only skips the tag. The category id is sent as a
                    // string.
                    GoogleTagManager.logTag("NOTIFICATION_HOSPITAL_LIST_HOME", null);
                    Intent intent4 = new Intent(NewHomeUiActivity.this, HospitalListActivity.class);
                    intent4.putExtra("resource_type", 0);
                    intent4.putExtra("title", "Hospital");
                    intent4.putExtra("category_id", "62");
                    startActivity(intent4);
                }
                break;
            case 17:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_HOSPITAL_CATEGORY_VIEW", null);
                }
                intent = new Intent(NewHomeUiActivity.this, HospitalReCategoryActivity.class);
                intent.putExtra("resource_type", 0);
                intent.putExtra("title", "Hospital");
                startActivity(intent);
                break;
            case 18:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_SCHOOL_LIST_VIEW", null);
                }
                Intent intent5 = new Intent(NewHomeUiActivity.this, SchoolListActivity.class);
                intent5.putExtra("resource_type", 1);
                intent5.putExtra("title", "School");
                // An empty category id is passed deliberately for the school list.
                intent5.putExtra("category_id", "");
                startActivity(intent5);
                break;
            case 28:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_BLOG_HOME", null);
                }
                Intent intent6 = new Intent(NewHomeUiActivity.this, BlogActivityActivity.class);
                // This logs through Utils.logEvent in addition to the tag manager, so a blog-home
                // push is counted twice in two different systems.
                Utils.logEvent("BLOG_RESOURCE_VIEW", "BLOG_RESOURCE_VIEW", null);
                startActivity(intent6);
                break;
            case 19:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_TRENDING_BLOG_LIST_VIEW", null);
                }
                final Intent intentTrendingBlog = new Intent(NewHomeUiActivity.this, TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && (App.getDefaultChild().getChildId() != null)) {
                    intentTrendingBlog.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrendingBlog.putExtra(BlogsActivity.GENDER, "0");
                    intentTrendingBlog.putExtra(BlogsActivity.AGE, "-1");
                    startActivity(intentTrendingBlog);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (App.getDefaultChild() != null && (App.getDefaultChild().getChildId() != null)) {
                                intentTrendingBlog.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                                intentTrendingBlog.putExtra(BlogsActivity.GENDER, "0");
                                intentTrendingBlog.putExtra(BlogsActivity.AGE, "-1");
                                startActivity(intentTrendingBlog);
                            }
                        }
                    }, 300L);
                }

                break;
            case 37:
                // return leaves the method entirely. Since nothing follows the switch, this has
                // the same effect as break, but it would skip any code added after the switch.
                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                    // The expecting-profile message is reused verbatim across the growth, diaper
                    // and add-relative cases.
                    builderErrorOk.setErrorMessage("Alert!", "You don't have a valid kid's profile to Add relative for your kid!");
                    adErrorOk.show();
                    return;
                }

                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_GROWTH_TRACKER_HOME", null);
                    // The growth tracker opens only when online. Offline, the push is consumed
                    // with no screen and no message.
                    startActivity(new Intent(NewHomeUiActivity.this, HeightWeightActivity.class));
                }
                break;
            case 36:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_DIAPER_HOME", null);

                    // With no default child the push does nothing, not even an error dialog.
                    if (App.getDefaultChild() != null) {

                        // The checks run in order: dummy profile, then expecting, then age. The
                        // first one that fails shows its dialog and returns.
                        if (App.getDefaultChild().isDummy()) {
                            builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                            adError.show();
                            return;
                        }

                        if (App.getDefaultChild().isExpecting()) {
                            builderErrorOk.setErrorMessage("Alert!", "You don't have a valid kid's profile to Add relative for your kid!");
                            adErrorOk.show();
                            return;
                        }
                        // The computed age is stored in the age field as a side effect, so later
                        // code reading it sees the value for the current default child. The value
                        // 3 is allowed; 4 and above is rejected.
                        age = getChildAge(App.getDefaultChild().dob);

                        if (age > 3) {
                            builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                            adErrorOk.show();
                            return;
                        }
                        // A null jUser falls through to the info dialog activity, not the tracker.
                        if (null != jUser && jUser.isDiaperFirstTime()) {
                            startActivity(new Intent(NewHomeUiActivity.this, DiaperTrackerActivity.class));
                        } else {
                            startActivity(new Intent(NewHomeUiActivity.this, DialogInfoDialogActivity.class));
                        }
                    }
                }
                break;

            case 42:
                if (7 == jUser.getProfileStatus()) {
                    break;
                }
                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                    builderErrorOk.setErrorMessage("Alert!", "You don't have a valid kid's profile to Add relative for your kid!");
                    adErrorOk.show();
                    return;
                }
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_ADD_RELATIVE", null);

                    if (App.getDefaultChild() != null) {
                        Intent intent7 = new Intent(this, AddRelativesActivity.class);
                        intent7.putExtra("child_id", App.getDefaultChild().getChildId());
                        startActivity(intent7);
                    }

                }
                break;
            case 44:
                // The connectivity result is discarded. This case only runs the check and opens
                // nothing.
                Utility.checkInternetConnection(this);
                break;
            case 34:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_QUIZ_INFO", null);
                }

                if (App.getDefaultChild() != null) {

                    // The first tag is sent for every quiz push. The second tag is sent only once
                    // the profile passes the dummy check.
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                        return;
                    }
                    if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                        GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ", null);
                    }
                    startActivity(new Intent(NewHomeUiActivity.this, QuizInfoActivity.class));
                }
                break;
            case 35:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    // This case only logs and opens no screen.
                    GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME", null);
                }
                break;
            case 47:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_EDURIFIC_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, EdurificLearningActivity.class));
                }
                break;
            case 38:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_DOCUMENT_LOCKER_HOME", null);
                    if (App.getDefaultChild() != null) {
                        if (App.getDefaultChild().isDummy()) {
                            builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                            adError.show();
                            return;
                        }
                        // TextUtils.equals is case-sensitive and null-safe. The relationship must
                        // be exactly "Mother" or "Father", and a null relationship is rejected.
                        if (!TextUtils.equals("Mother", App.getDefaultChild().getRelationshipType()) && !TextUtils.equals("Father", App.getDefaultChild().getRelationshipType())) {
                            builderErrorOk.setErrorMessage("Alert!", "This feature is enabled\nonly for 'Parents'");
                            adErrorOk.show();
                            return;
                        }
                        if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME", null);
                        }
                        startActivity(new Intent(NewHomeUiActivity.this, DocumentLockerHomeActivity.class));
                    }
                }
                break;
            case 40:
                // Being offline skips the tag and the screen together here. Older create cases
                // such as 20 and 11 still open the screen offline. Cases 39 and 43 behave
                // identically.
                if (7 == jUser.getProfileStatus() || !Utility.checkInternetConnection(this)) {
                    break;
                }
                GoogleTagManager.logTag("NOTIFICATION_REMINDER_CREATE", null);
                startActivity(new Intent(this, CreateReminderActivity.class));
                break;
            case 39:
                if (7 == jUser.getProfileStatus() || !Utility.checkInternetConnection(this)) {
                    break;
                }
                GoogleTagManager.logTag("NOTIFICATION_FORUM_CREATE", null);
                startActivity(new Intent(this, CreateForumActivity.class));
                break;
            case 43:
                if (7 == jUser.getProfileStatus() || !Utility.checkInternetConnection(this)) {
                    break;
                }
                GoogleTagManager.logTag("NOTIFICATION_FORUM_CREATE", null);
                startActivity(new Intent(this, CreateForumActivity.class));
                break;
            case 50:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION_KIDCOINS", null);
                    GoogleTagManager.logTag("NOTIFICATION_KIDCOINS_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, KidsCoinListActivity.class));
                }
                break;
            case 45:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_LEARNING_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, LearningActivity.class));
                }
                break;

            case 48:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_CUEMATH_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, OfferForCuemathActivity.class));
                }
                break;
            case 46:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_VEDANTU_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, OfferForVedantuActivity.class));
                }
                break;

            case 49:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_WHITEHATJUNIOR_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, WHJLearningActivity.class));
                }
                break;
            case 51:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_LEARNING_WEBVIEW", null);
                }
                Utils.PnBLog(TAG, " deeplinkingTypeUrl " + deeplinkingTypeUrl);

                Uri uriLearningWebView = Uri.parse(deeplinkingTypeUrl);
                // The type parameter is only logged. The id parameter alone decides the page that
                // is shown.
                String typeLearningWebView = uriLearningWebView.getQueryParameter("type");
                String urlLearningWebView = uriLearningWebView.getQueryParameter("id");

                Utils.PnBLog(TAG, " deeplinkingType " + typeLearningWebView);
                Utils.PnBLog(TAG, " deeplinkingId " + urlLearningWebView);
                startActivity(new Intent(NewHomeUiActivity.this, WHJWebViewActivity.class).putExtra("url", urlLearningWebView));
                break;

            case 52:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_LEARNING_COMPARISON", null);
                }
                Utils.PnBLog(TAG, " deeplinkingTypeUrl " + deeplinkingTypeUrl);

                // This case is handled the same way as 51 and differs only in the tag. Both open
                // the learning web view with the "id" query value.
                Uri uriLearningComparison = Uri.parse(deeplinkingTypeUrl);
                String typeLearningComparison = uriLearningComparison.getQueryParameter("type");
                String urlLearningComparison = uriLearningComparison.getQueryParameter("id");

                Utils.PnBLog(TAG, " typeLearningComparison " + typeLearningComparison);
                Utils.PnBLog(TAG, " urlLearningComparison " + urlLearningComparison);
                startActivity(new Intent(NewHomeUiActivity.this, WHJWebViewActivity.class).putExtra("url", urlLearningComparison));
                break;

            case 29:
                if (adShare != null) {
                    adShare.dismiss();
                }
                if (jUser != null) {
                    // The tip-of-the-day cache is cleared and persisted before the child-change
                    // broadcast, so receivers reload from an empty cache.
                    jUser.hashMapTipOfTheDay.clear();
                    jUser.save(this);
                }
                // The true argument is passed through to sendBroadcastForChildChange unchanged.
                sendBroadcastForChildChange(true);
                break;
            case 32:
                if (adShare != null) {
                    adShare.dismiss();
                }
                break;
            case 13:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_VACCINATION_DUE", null);
                }
                // The bottom bar and child list are rebuilt first, so that childModelArrayList
                // reflects the database before the notified child is looked up.
                initializeChildBottomBarBottomBar();
                getChildListFromDB();
                if (adShare != null) {
                    adShare.dismiss();
                }

                // If no child matches childId, including when childId is null and no id is null,
                // position 0 is selected. If several children share the id, the last match wins,
                // but indexOf returns the first equal element.
                int childposition = 0;
                for (final TableChildModel tableChildModel : childModelArrayList) {
                    if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                        childposition = childModelArrayList.indexOf(tableChildModel);
                    }
                }
                // The second argument is passed as false to childSelectedAt.
                childSelectedAt(childposition, false);

                // The 300 ms delay lets the child switch take effect before the vaccination screen
                // opens for that child.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent1 = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                        intent1.putExtra("vaccination_coming_from", "push_all");
                        startActivity(intent1);
                    }
                }, 300L);

                break;
            case 23:
                if (adShare != null) {
                    adShare.dismiss();
                }
                // Unlike 13 and 24, this opens the vaccination list immediately without
                // reselecting the child, so it shows whichever child is current.
                intent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                intent.putExtra("vaccination_coming_from", "push_all");
                startActivity(intent);
                break;
            case 24:

                initializeChildBottomBarBottomBar();
                getChildListFromDB();

                if (adShare != null) {
                    adShare.dismiss();
                }
                // Same lookup as the due-vaccination case. It falls back to the first child when
                // childId is not found.
                int childposition1 = 0;
                for (final TableChildModel tableChildModel : childModelArrayList) {
                    if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                        childposition1 = childModelArrayList.indexOf(tableChildModel);
                    }
                }
                childSelectedAt(childposition1, false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent1 = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                        // Only the extra differs from the due case: "push_upcoming" instead of
                        // "push_all".
                        intent1.putExtra("vaccination_coming_from", "push_upcoming");
                        startActivity(intent1);
                    }
                }, 300L);

                break;
            case 25:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_NEW_FORUM_CREATED_VIEW", null);
                }
                if (adShare != null) {
                    adShare.dismiss();
                }
                // Forum pushes of types 10, 4 and 25 all resolve through getForumDetailById with
                // the raw typeId.
                getForumDetailById(typeId);
                break;

            default:
                break;
        }
    }

}
