/*
 * Runs the app's main screen: a side drawer, a child switcher in a bottom sheet, a five-icon
 * bottom bar, and a create popup, with the tab fragments swapped into the container view. onCreate
 * must run its steps in order. The child bottom sheet and its adapter are built before the child
 * list is loaded, and the default child is set before the drawer header reads it. A deep link or
 * push extras may redirect away at once. Picking a child goes through childSelectedAt, which
 * rewrites the child table so the chosen child is stored first, reloads the list, and calls
 * selectedChild to publish it to App and JUser. Push payloads, notification-list taps and activity
 * results are each routed through integer switches to target activities.
 */
package com.teltero.pinknblue.homenewui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerTipOfTheDay;
import com.teltero.pinknblue.WorkManager.WorkerMediaUpload;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.ChildProfileActivity;
import com.teltero.pinknblue.activity.CreateChildProfileActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.EditUserProfileActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.intro.TrackersActivity;
import com.teltero.pinknblue.activity.InviteActivity;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.broadcastreciever.network.NetworkReceiver;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.database.tables.TableTagModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.favorite.FavoritesActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.homenewui.addrelative.AddRelativesActivity;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragment;
import com.teltero.pinknblue.homenewui.fragment.NewMomentFragment;
import com.teltero.pinknblue.presentation.SearchDialogFragment;
import com.teltero.pinknblue.presentation.gallery.GPVLibraryActivity;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.InvitationResponseModel;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.teltero.pinknblue.tabprofile.activity.InvitationSyncActivity;
import com.teltero.pinknblue.tabprofile.activity.PurchaseHistoryActivity;
import com.teltero.pinknblue.tabprofile.activity.SettingsActivity;
import com.teltero.pinknblue.tabprofile.childlist.ChildListActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * Implements several callback interfaces so fragments, the child adapter and the notification
 * dialog can call back into this screen for child reloads, child picks, tapped notifications and
 * the snackbar.
 */
public class NewHomeUiActivity2 extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CustomChildAdapter.OnChildItemClickListener, NotificationByChildDialogFragment.OnNotificationClickListener, NotificationByChildDialogFragment.OnTempDismis, NewHomeFragment.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast {

    /**
     * Request code matched in onActivityResult, where an OK result only writes a log line.
     */
    private static final int IGNORE_BATTERY_OPTIMIZATION_REQUEST = 1002;
    /**
     * Request code for the system video capture started in callVideoIntentBase. Its result is
     * turned into a file path and forwarded to PostMomentActivity.
     */
    private static final int REQUEST_FOR_VIDEO = 3333;
    public static final String BROADCAST_IS_CHILD_CHANGED = "is_child_change";
    public static final String BROADCAST_CHILD_CHANGED = "child_changed";
    ChildNameAdapter childNameAdapter;
    /**
     * Static so the static setVis can reach it without an instance. It is assigned in initView
     * each time the activity is created.
     */
    public static LinearLayout bottomTab;
    DrawerLayout drawer;
    ImageView homeImageVw, momentImageVw, resourceImageVw, createImageVw, searchImageVw;
    TextView kidsMenuTxt, parentNameTxt, parentRelationTitleTxt, favoritesTxt, leaderShipCountTxt;
    NavigationView navigationView;
    /**
     * Yes/No dialog builder shared by every feature that refuses a dummy child. Its Yes button
     * opens the dummy child's profile for editing, and the result comes back under
     * REQUEST_CHILD_LIST.
     */
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;
    private AlertDialog adError, adErrorOk;
    /**
     * Set only when getUserDetails finds no phone number. The OK button of adErrorOk reads and
     * clears it to decide whether to send the user to the phone update screen.
     */
    private boolean isPhoneNumber;
    JUser jUser;
    /**
     * Whole years of the selected child, from getChildAge. The diaper menu entry is allowed only
     * when this is 3 or less, and a child without a parseable date of birth gets 0, which passes.
     */
    private int age;
    TextView childNameTxt;
    private Snackbar snackbar;

    private Animation startRotateAnim, startReverseRotateAnim;
    private Animation showPicker, hidePicker;
    private Animation momentShowPicker, momentHidePicker;
    private Animation reminderShowPicker, reminderHidePicker;
    private RelativeLayout mainViewRelLay, parentAnimationViewRelLay;
    private LinearLayout blackTopBarLinLay;
    private LinearLayout bgLinLay;
    private ImageView ivClose;
    SimpleDraweeView childPicImgVw;
    private LinearLayout llAddKidsProfile;
    RelativeLayout topBarRelLay, frame_layout;
    private LinearLayout uploadMomentLinLay, createReminderLinLay;
    /**
     * Emits the moment string returned by PostMomentActivity, 200 ms after a moment is created.
     * The same string is also sent as a BR_MOMENT_CREATED broadcast.
     */
    public static PublishSubject<String> eventMoment = PublishSubject.create();
    public static String BR_MOMENT_CREATED = "br_moment_created";

    /**
     * One instance is reused for every search press. changeFragment returns early while it is
     * already added, so a second press never shows it twice.
     */
    private SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
    private Subscription switchTabSubscription;
    private CircleImageView parentPicImg;
    LinearLayout container;
    /**
     * File the camera writes to. It is set in onClickCameraIntentBase before the camera starts and
     * read back under REQUEST_CAMERA_CODE in onActivityResult.
     */
    File capturedFile;
    /**
     * Request code for PostMomentActivity, used for new moments, edits from notifications and
     * media picked from gallery, camera or video. An OK result switches to the moments tab.
     */
    public static final int REQUEST_CODE_CREATE_MOMENT = 2324;
    /**
     * Request code for GPVLibraryActivity. Its OK result forwards the picked image and video path
     * arrays to PostMomentActivity.
     */
    public static final int REQUEST_CODE_GALLERY = 2323;

    public static final int REQUEST_CODE_REMINDER = 0;
    /**
     * Request code for the still-photo camera intent. Only an OK result with an existing
     * capturedFile moves on to PostMomentActivity.
     */
    private int REQUEST_CAMERA_CODE = 6600;
    BottomSheetDialog bottomSheetDialog;
    private Boolean isClickOnCreate = false;
    /**
     * Request code shared by child-list, forum-category and create or edit child screens. An OK
     * result reloads children and selects the child whose id comes back in the "child_id" extra.
     */
    public static final int REQUEST_CHILD_LIST = 18;
    /**
     * Request code for EditUserProfileActivity. An OK result redraws the drawer header from JUser.
     */
    public static final int CALLBACK_EDIT_PROFILE = 9;
    /**
     * Recorded by changeFragment for the home, moment and resource tabs. The create and search
     * cases leave it unchanged.
     */
    private String handleClickOnTab;

    /**
     * Returns the instance stored at the very start of onCreate. It stays null until the first
     * onCreate runs.
     */
    public static NewHomeUiActivity2 getNewHomeActivity() {
        return newHomeActivity;
    }

    public ShareDialogFragment getShareDialogFragment() {
        return fragmentShareDialog;
    }


    /**
     * Stores the fragment in a static field, so it is shared by every instance of this activity.
     */
    public void setResourceCategoryFragment(ResourceCategoryFragment resourceCategoryFragment) {
        NewHomeUiActivity2.resourceCategoryFragment = resourceCategoryFragment;
    }

    static ResourceCategoryFragment resourceCategoryFragment;

    /**
     * Static handle to the most recently created instance, assigned first thing in onCreate.
     */
    static NewHomeUiActivity2 newHomeActivity = null;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds the notification dialog built in onClick. onTempDismis, onBackP and several push
     * routes dismiss it through this field.
     */
    AlertDialog adShare;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything reached during the base class setup that
        // calls getNewHomeActivity already gets this instance.
        newHomeActivity = this;
        // Passes the screen name and a flag to BaseActivity before the layout is inflated. Every
        // findViewById below depends on the setContentView that follows.
        super.onCreate(savedInstanceState, "HOME_SCREEN", true);
        setContentView(R.layout.activity_newhomeui2);

        // NetworkReceiver is registered for connectivity changes in
        // registerNetworkBroadcastForNougat and unregistered in onDestroy through
        // unregisterNetworkChanges.
        broadcastReceiver = new NetworkReceiver();
        registerNetworkBroadcastForNougat();
        // Listens for the app's own "broadcast_internet" action. The receiver locks or unlocks the
        // drawer from jUser.isNetwork(); it is unregistered in onDestroy.
        registerReceiver(broadcastReceiverInternet, new IntentFilter("broadcast_internet"));

        // Resolves a Firebase dynamic link carried by the launch intent. Listeners attached with
        // an Activity are removed when the activity stops, so a late result after that is dropped.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Get deep link from result (may be null if no link is found)
                    Intent intent = null;
                    if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        String type = deepLink.getQueryParameter("type");
                        String id = deepLink.getQueryParameter("id");

                        // The "type" query parameter picks the target screen. An unknown or
                        // missing type leaves intent null, and the home screen stays shown.
                        if (type != null && type.length() > 0) {
                            switch (type) {
                                case "Invitation":
                                    intent = new Intent(NewHomeUiActivity2.this, InviteActivity.class);
                                    break;

                                case "blog":
                                    intent = new Intent(NewHomeUiActivity2.this, BlogWebViewActivity.class);
                                    break;

                                case "forum":
                                    intent = new Intent(NewHomeUiActivity2.this, ForumListActivity.class);
                                    break;

                                case "hospital":
                                    intent = new Intent(NewHomeUiActivity2.this, HospitalDetailsActivity.class);
                                    break;

                                case "moment":
                                    intent = new Intent(NewHomeUiActivity2.this, MomentViewActivity.class);
                                    break;

                                case "school":
                                    intent = new Intent(NewHomeUiActivity2.this, SchoolDetailsActivity.class);
                                    break;

                                case "video":
                                    intent = new Intent(NewHomeUiActivity2.this, YouTubePlayerActivity.class);
                                    break;

                                case "vaccination":
                                    intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                                    break;
                            }
                            // The target receives "redirect" = "deeplinking" plus the link's id
                            // and type. The home activity then finishes, so backing out of the
                            // target does not return here.
                            if (intent != null) {
                                intent.putExtra("redirect", "deeplinking");
                                intent.putExtra("id", id);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                NewHomeUiActivity2.this.finish();
                            }
                        }


                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed link lookup is only logged, and the home screen carries on
                        // normally.
                        Log.w("", "getDynamicLink:onFailure", e);
                    }
                });

        // Refreshes the favourite list through Utils. The drawer later shows
        // jUser.getFavoritesCount() next to the favourites label.
        Utils.getFavouriteList();

        // Must be assigned before getDeviceWidth and getDeviceHight, which get the WindowManager
        // from this field.
        context = NewHomeUiActivity2.this;
        Fresco.initialize(NewHomeUiActivity2.this);

        jUser = JUser.getInstance(getApplicationContext());
        // Both vaccine terms are cleared and saved every time this screen is created, so a term
        // set earlier never survives a fresh home screen.
        jUser.setVaccineTerm("");
        jUser.setVaccineTermAdult("");
        jUser.save(NewHomeUiActivity2.this);

        // The OK dialog is also used for plain alerts, such as the diaper age limit. Only when
        // isPhoneNumber is set does OK open LoginSignUpActivity with IS_FOR_UPDATE_PHONE and close
        // every activity of this task.
        builderErrorOk = new JSimpleBuilder(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adErrorOk.dismiss();
                if (isPhoneNumber) {
                    isPhoneNumber = false;
                    Intent intent1 = new Intent(NewHomeUiActivity2.this, LoginSignUpActivity.class);
                    intent1.putExtra("IS_FOR_UPDATE_PHONE", true);
                    startActivity(intent1);
                    finishAffinity();
                }
            }
        });
        adErrorOk = builderErrorOk.create();
        adErrorOk.setCancelable(false);
        // A transparent window background lets the custom dialog layout draw its own rounded frame
        // without the default dialog box behind it.
        adErrorOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Utils.PnBLog(TAG, " userPhoneNumber " + (jUser.getMobileNumber()));

        // Pixel sizes of the default display are saved into JUser so other screens can read them.
        // Full screen is also reset to false here.
        width = getDeviceWidth();
        height = getDeviceHight();
        jUser.setDeviceWidth(width);
        jUser.setDeviceHeight(height);
        jUser.setFullScreen(false);
        jUser.save(NewHomeUiActivity2.this);
        Utils.PnBLog(TAG, " width " + width);


        // Read before initView, because getChildListFromDB uses selectedChildPos to pick the
        // header child and resets it to 0 when it points past the list.
        selectedChildPos = JUser.getInstance(this).getSelectedChildPosition();
        // initView also posts the first changeFragment("home") and may route a push payload. That
        // routing can call into the child list before it has been loaded below.
        initView();
        // Must come before getChildListFromDB: refreshChildren calls
        // childNameAdapter.notifyDataSetChanged, and that adapter is created here.
        initializeChildBottomBarBottomBar();

        getChildListFromDB();
        if (null != childModelArrayList && childModelArrayList.size() > 0) {
            // Uses the position stored in JUser, which getChildListFromDB has just clamped to 0 if
            // it was out of range. For example, a stored 3 with two children becomes 0, the first
            // child.
            App.setDefaultChild(childModelArrayList.get(jUser.getSelectedChildPosition()));
        } else {
            // This is a second attempt for when the first load found no children. If the list is
            // still empty, get() throws, the exception is swallowed, and no default child is set.
            try {
                getChildListFromDB();
                App.setDefaultChild(childModelArrayList.get(jUser.getSelectedChildPosition()));
            }catch(Exception e)
            {

            }

        }



        // Runs after the default child is set above, because the drawer header reads
        // App.getDefaultChild to choose between the add-kid prompt and the relation title.
        initDrawerLay();
        Utils.getS3Credential();



        // Fetches tags from the server only when the local tag table is empty.
        getTagListFromDB();

        // isOnHome drives onBackPressed. While it is true, back shows the exit snackbar instead of
        // switching tabs.
        isOnHome = true;

        // The exit snackbar's OK clears every Fresco cache, brings up the launcher home screen in
        // a new task, and finishes all activities of this task.
        snackbar = Snackbar
                .make(frame_layout, "Do you want to exit...", Snackbar.LENGTH_SHORT)
                .setAction("OK", v -> {

                    Fresco.getImagePipeline().clearDiskCaches();
                    Fresco.getImagePipeline().clearCaches();
                    Fresco.getImagePipeline().clearMemoryCaches();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finishAffinity();


                });

        // The search dialog can ask for the moments tab through this subject. The subscription is
        // released in onDestroy.
        switchTabSubscription = SearchDialogFragment.psSwitchTabToMoment1.subscribe(aVoid -> {
            isOnHome = false;
            changeTab("moments");
        });

        // One listener serves all three buttons of the Yes/No dialog. Close and No only dismiss
        // it, while Yes also opens the dummy child's profile for editing.
        builderError = new JSimpleBuilderYesNo(this, v -> {

            switch (v.getId()) {

                case R.id.llClose:
                case R.id.btnNo:
                    adError.dismiss();
                    break;

                case R.id.btnYes:
                    adError.dismiss();
                    if (null != App.getDefaultChild() && App.getDefaultChild().isDummy()) {
                        Intent intent = new Intent(NewHomeUiActivity2.this, CreateChildProfileActivity.class);
                        intent.putExtra("is_for_edit", true);
                        intent.putExtra("position", jUser.getSelectedChildPosition());
                        intent.putExtra("child_id", App.getDefaultChild().getChildId());
                        startActivityForResult(intent, REQUEST_CHILD_LIST);
                    }

                    break;
            }
        });
        adError = builderError.create();
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // Any failure while removing the folder is ignored so startup continues.
            Utils.deleteRecursiveFolder("/PinknBlu");
        } catch (Exception e) {

        }
    }

    private void batteryOptimizationCheck() {
    }


    int width, height;

    private void initView() {
        // Anchor view for the exit snackbar built in onCreate.
        frame_layout = findViewById(R.id.frame_layout);
        llAddKidsProfile = findViewById(R.id.llAddKidsProfile);
        llAddKidsProfile.setOnClickListener(this);

        // Also stored in the static bottomTab so setVis can hide or show the whole bottom bar from
        // elsewhere.
        bottomTab = findViewById(R.id.bottomTab);
        homeImageVw = findViewById(R.id.homeImageVw);

        momentImageVw = findViewById(R.id.momentImageVw);
        resourceImageVw = findViewById(R.id.resourceImageVw);
        createImageVw = findViewById(R.id.createImageVw);
        searchImageVw = findViewById(R.id.searchImageVw);

        topBarRelLay = findViewById(R.id.topBarRelLay);
        homeImageVw.setOnClickListener(this);
        momentImageVw.setOnClickListener(this);
        resourceImageVw.setOnClickListener(this);
        // The first tap only arms the button; later taps open the create popup
        createImageVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createImageVw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMomentRemainderAnimation();
                    }
                });
            }
        });
        searchImageVw.setOnClickListener(this);

        kidsMenuTxt = findViewById(R.id.kidsMenuTxt);
        parentNameTxt = findViewById(R.id.parentNameTxt);
        parentRelationTitleTxt = findViewById(R.id.parentRelationTitleTxt);
        favoritesTxt = findViewById(R.id.favoritesTxt);
        // The count comes from JUser at this moment. The menu icon, onNavigationItemSelected and
        // refreshFavouriteCount refresh it later.
        favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
        leaderShipCountTxt = findViewById(R.id.leaderShipCountTxt);

        // Every drawer row below is routed through this activity's onClick, so all of them share
        // its 3 second double-tap guard.
        View view = findViewById(R.id.kidLinLay);
        view.setOnClickListener(this);
        findViewById(R.id.vaccinationsLinLay).setOnClickListener(this);
        findViewById(R.id.blockLinLay).setOnClickListener(this);
        findViewById(R.id.forumLinLay).setOnClickListener(this);
        findViewById(R.id.schoolLinLay).setOnClickListener(this);
        findViewById(R.id.favoritesLinLay).setOnClickListener(this);
        findViewById(R.id.medicalCareLinLay).setOnClickListener(this);
        findViewById(R.id.addRelativeLinLay).setOnClickListener(this);
        findViewById(R.id.purchaseHistoryLinLay).setOnClickListener(this);
        findViewById(R.id.inviteFriendsLinLay).setOnClickListener(this);
        findViewById(R.id.settingLinLay).setOnClickListener(this);
        findViewById(R.id.editProfileImg).setOnClickListener(this);
        findViewById(R.id.diaperLinLay).setOnClickListener(this);
        findViewById(R.id.llQuiz).setOnClickListener(this);
        findViewById(R.id.llTracker).setOnClickListener(this);
        findViewById(R.id.llDocumentLocker).setOnClickListener(this);
        parentPicImg = findViewById(R.id.parentPicImg);
        childPicImgVw = findViewById(R.id.childPicImgVw);
        view = findViewById(R.id.notificationImgVw);
        view.setOnClickListener(this);

        // Draws the child photo as a circle with a 2 px pink border. The Fresco rounding applies
        // only to the view hierarchy, not to the image source.
        final int color = getResources().getColor(R.color.pnb_pink);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        roundingParams.setBorder(color, 2.0f);
        roundingParams.setRoundAsCircle(true);

        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);


        childNameTxt = findViewById(R.id.childNameTxt);

        findViewById(R.id.childParentRelLay).setOnClickListener(this);
        // Shows the home fragment before any push redirection below. The fragment change is
        // posted, so it runs after onCreate returns.
        changeFragment("home");
        initCreateMoment();


        // Push notifications start this activity with extras. A redirect happens only for a
        // completed profile (status 2), and never for the "chat" category.
        Intent intent = getIntent();
        boolean isFromPush = intent.getBooleanExtra("is_from_push", false);
        Utils.PnBLog(TAG, " isFromPush " + isFromPush);
        String category = intent.getStringExtra("category");
        String resourceId = intent.getStringExtra("resource_id");
        String childId = intent.getStringExtra("child_id");
        String pushURL = intent.getStringExtra("url");
        Utils.PnBLog(TAG, " is_from_push before");
        if (isFromPush) {
            Utils.PnBLog(TAG, " is_from_push after");
            if (JUser.getInstance(this).getProfileStatus() == 2) {
                // Clears the flag on the activity's own intent, so a later read of getIntent does
                // not route the same push twice.
                intent.putExtra("is_from_push", false);
                if (!TextUtils.equals("chat", category.toLowerCase())) {
                    Utils.PnBLog(TAG, " is_from_pushcategory " + category);
                    if (Utility.checkInternetConnection(NewHomeUiActivity2.this)) {
                        GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION", null);
                    }
                    redirectionUsingPush(category, resourceId, childId, pushURL);
                }
            }

        }


    }


    private void getUserDetails() {
        APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        // Asks the server for the user's details and keeps only "data.phone".
        Call<ResponseBody> call = apiService.getUserDetailsForPhone(jUser.getHeader(), jUser.getUserId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && null != response.body()) {

                    try {
                        String response1 = new String(response.body().string());
                        Utils.PnBLog(TAG, " getUserDetails " + response1);

                        JSONObject jsonObject1 = new JSONObject(response1);
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        jUser.setMobileNumber(jsonObject.getString("phone"));
                        jUser.save(NewHomeUiActivity2.this);
                        // Android's JSONObject.getString returns the text "null" for a JSON null.
                        // That is why the literal "null" counts as missing, together with null and
                        // empty, and all three trigger the add-phone alert.
                        if (null == (jUser.getMobileNumber()) || TextUtils.isEmpty(jUser.getMobileNumber()) || TextUtils.equals("null", jUser.getMobileNumber())) {
                            isPhoneNumber = true;
                            builderErrorOk.setErrorMessage("Alert!", "Add your phone number");
                            adErrorOk.show();
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the create popup only when online. The content and four tab icons are hidden, while
     * the create icon stays in place.
     */
    private void openMomentRemainderAnimation() {

        if (Utility.checkInternetConnection(NewHomeUiActivity2.this)) {
            mainViewRelLay.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.GONE);
            homeImageVw.setVisibility(View.GONE);
            momentImageVw.setVisibility(View.GONE);
            resourceImageVw.setVisibility(View.GONE);
            searchImageVw.setVisibility(View.GONE);
            // Animates in only when the popup is fully hidden, so a second call while it is open
            // does nothing. startRotateAnim's end listener then slides in the moment and reminder
            // rows.
            if (parentAnimationViewRelLay.getVisibility() == View.GONE) {
                ivClose.startAnimation(startRotateAnim);
                parentAnimationViewRelLay.startAnimation(showPicker);
                parentAnimationViewRelLay.setVisibility(View.VISIBLE);
            }

        } else {
            showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }

    }

    /**
     * Binds the create popup and loads its animations. Called from initView after the tab icons
     * are bound, because the button handlers restore those icons.
     */
    public void initCreateMoment() {
        ivClose = (ImageView) findViewById(R.id.ivClose);

        mainViewRelLay = findViewById(R.id.mainViewRelLay);
        blackTopBarLinLay = findViewById(R.id.blackTopBarLinLay);

        parentAnimationViewRelLay = findViewById(R.id.parentAnimationViewRelLay);
        bgLinLay = findViewById(R.id.bgLinLay);
        ivClose.setOnClickListener(this);
        uploadMomentLinLay = findViewById(R.id.uploadMomentLinLay);
        createReminderLinLay = findViewById(R.id.createReminderLinLay);

        View viewById = findViewById(R.id.btnSetReminder);
        // The popup is closed before the reminder screen starts. Its result uses
        // REQUEST_CODE_REMINDER, and onActivityResult has no branch for that code.
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.container).setVisibility(View.VISIBLE);
                homeImageVw.setVisibility(View.VISIBLE);
                momentImageVw.setVisibility(View.VISIBLE);
                resourceImageVw.setVisibility(View.VISIBLE);
                searchImageVw.setVisibility(View.VISIBLE);
                if (parentAnimationViewRelLay.getVisibility() == View.VISIBLE) {
                    blackTopBarLinLay.setVisibility(View.GONE);
                    parentAnimationViewRelLay.startAnimation(hidePicker);
                    ivClose.startAnimation(startReverseRotateAnim);
                }
                startActivityForResult(new Intent(NewHomeUiActivity2.this, CreateReminderActivity.class), REQUEST_CODE_REMINDER);
            }
        });

        viewById = findViewById(R.id.btnUploadMoment);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.container).setVisibility(View.VISIBLE);
                homeImageVw.setVisibility(View.VISIBLE);
                momentImageVw.setVisibility(View.VISIBLE);
                resourceImageVw.setVisibility(View.VISIBLE);
                searchImageVw.setVisibility(View.VISIBLE);
                if (parentAnimationViewRelLay.getVisibility() == View.VISIBLE) {
                    blackTopBarLinLay.setVisibility(View.GONE);
                    parentAnimationViewRelLay.startAnimation(hidePicker);
                    ivClose.startAnimation(startReverseRotateAnim);
                }

                // A dummy child cannot post moments: validationForHypotheticalChild offers to
                // create a real profile. Otherwise the storage permission check runs with
                // "GALLERY", and on grant readWriteStoragePermissionAllow shows the camera,
                // gallery and video sheet.
                if (null != App.getDefaultChild()) {
                    if (App.getDefaultChild().isDummy()) {
                        validationForHypotheticalChild();
                    } else {
                        checkReadWriteStoragePermission("GALLERY");
                    }
                }

            }
        });
        // A zero-length alpha animation with fill-after keeps the popup invisible from the start.
        // Starting showPicker later replaces it and makes the popup visible.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        parentAnimationViewRelLay.startAnimation(alphaAnimation);

        // All pairs share one listener per pair, which tells show from hide by comparing the
        // animation reference.
        showPicker = AnimationUtils.loadAnimation(this, R.anim.create_popup_slide_up);
        hidePicker = AnimationUtils.loadAnimation(this, R.anim.create_popup_slide_down);
        showPicker.setAnimationListener(animListener);
        hidePicker.setAnimationListener(animListener);

        momentShowPicker = AnimationUtils.loadAnimation(this, R.anim.moment_slide_up);
        momentHidePicker = AnimationUtils.loadAnimation(this, R.anim.moment_slide_down);
        momentShowPicker.setAnimationListener(momentAnimListener);
        momentHidePicker.setAnimationListener(momentAnimListener);

        reminderShowPicker = AnimationUtils.loadAnimation(this, R.anim.reminder_slide_up);
        reminderHidePicker = AnimationUtils.loadAnimation(this, R.anim.reminder_slide_down);
        reminderShowPicker.setAnimationListener(reminderAnimListener);
        reminderHidePicker.setAnimationListener(reminderAnimListener);

        startRotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        startRotateAnim.setAnimationListener(rotateAnimListener);

        startReverseRotateAnim = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        startReverseRotateAnim.setAnimationListener(reverseRotateAnimListener);


        // This lambda replaces the listener set on ivClose a few lines above, so taps on ivClose
        // are handled only here and never reach onClick. It toggles the popup open or closed.
        ivClose.setOnClickListener(v -> {
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            homeImageVw.setVisibility(View.VISIBLE);
            momentImageVw.setVisibility(View.VISIBLE);
            resourceImageVw.setVisibility(View.VISIBLE);
            searchImageVw.setVisibility(View.VISIBLE);
            if (parentAnimationViewRelLay.getVisibility() == View.GONE) {
                ivClose.startAnimation(startRotateAnim);
                parentAnimationViewRelLay.startAnimation(showPicker);
                parentAnimationViewRelLay.setVisibility(View.VISIBLE);
            } else {

                blackTopBarLinLay.setVisibility(View.GONE);
                parentAnimationViewRelLay.startAnimation(hidePicker);
                ivClose.startAnimation(startReverseRotateAnim);
            }
        });
    }


    /**
     * Links the popup slide to the rest of the screen. Opening clears the media folder and locks
     * the drawer, and the top bar appears only once the slide ends.
     */
    private Animation.AnimationListener animListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

            if (animation == showPicker) {
                deleteFolder();
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                parentAnimationViewRelLay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            if (animation == showPicker) {
                parentAnimationViewRelLay.setVisibility(View.VISIBLE);
                blackTopBarLinLay.setVisibility(View.VISIBLE);
            }
            // After sliding out, both the overlay and the popup are set GONE, which is the state
            // openMomentRemainderAnimation and the ivClose handler test for.
            if (animation == hidePicker) {
                mainViewRelLay.setVisibility(View.GONE);
                parentAnimationViewRelLay.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Keeps the upload-moment row visible at the start and end of its slide-up. The slide-down
     * needs no handling here.
     */
    private Animation.AnimationListener momentAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

            if (animation == momentShowPicker) {
                uploadMomentLinLay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            if (animation == momentShowPicker) {
                uploadMomentLinLay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Sets the reminder row visible or gone at both the start and end of its slide, depending on
     * which animation is running.
     */
    private Animation.AnimationListener reminderAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

            if (animation == reminderShowPicker) {
                createReminderLinLay.setVisibility(View.VISIBLE);
            }
            if (animation == reminderHidePicker) {
                createReminderLinLay.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            if (animation == reminderShowPicker) {
                createReminderLinLay.setVisibility(View.VISIBLE);
            }
            if (animation == reminderHidePicker) {
                createReminderLinLay.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * When the close icon finishes rotating open, each row that is still GONE is made visible and
     * slides up. A row already visible is left alone and is not animated again.
     */
    private Animation.AnimationListener rotateAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            if (uploadMomentLinLay.getVisibility() == View.GONE) {
                uploadMomentLinLay.setVisibility(View.VISIBLE);
                uploadMomentLinLay.startAnimation(momentShowPicker);
            }
            if (createReminderLinLay.getVisibility() == View.GONE) {
                createReminderLinLay.setVisibility(View.VISIBLE);
                createReminderLinLay.startAnimation(reminderShowPicker);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Nothing reacts to the close icon rotating back. Hiding the popup is handled by hidePicker's
     * end callback in animListener.
     */
    private Animation.AnimationListener reverseRotateAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Utils.getNotificationType turns the push category into an int. Each case opens its own
     * screen with the resource or child id, and unlisted values fall to default and do nothing.
     */
    private void redirectionUsingPush(String category, String resourceId, String childId, String pushURL) {
        Intent intent;
        switch (Utils.getNotificationType(category)) {
            case 1:
                intent = new Intent(NewHomeUiActivity2.this, ReminderDetailsActivity.class);
                intent.putExtra("reminderId", resourceId);
                startActivity(intent);
                break;

            case 2:
                intent = new Intent(NewHomeUiActivity2.this, InviteActivity.class);
                intent.putExtra("isFromInvitation", true);
                intent.putExtra("notificationId", resourceId);
                startActivity(intent);
                break;

            case 3:
                intent = new Intent(NewHomeUiActivity2.this, PostMomentActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("is_from_notification", true);
                // Integer.parseInt needs a numeric resource id here and in cases 5 to 7. Text that
                // is not a number throws NumberFormatException.
                intent.putExtra("moment_id", Integer.parseInt(resourceId));
                startActivityForResult(intent, REQUEST_CODE_CREATE_MOMENT);
                break;

            case 4:
            case 10:
                // Forum pushes load the forum by id first. getForumDetailById opens the
                // conversation only when the server returns at least one forum.
                getForumDetailById(resourceId);
                break;

            case 5:
            case 6:
            case 7:
                intent = new Intent(NewHomeUiActivity2.this, MomentViewActivity.class);
                intent.putExtra("moment_id", Integer.parseInt(resourceId));
                startActivity(intent);
                break;

            case 8:
                intent = new Intent(NewHomeUiActivity2.this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivity(intent);
                break;

            case 11:
                startActivity(new Intent(NewHomeUiActivity2.this, CreateForumActivity.class));
                break;

            case 13: {
                // The bottom sheet and list are rebuilt and reloaded so the push child can be
                // found. pos stays 0 when no id matches, and the last match wins; with children
                // [A, B] and id B, pos is 1.
                initializeChildBottomBarBottomBar();
                getChildListFromDB();
                if (adShare != null) {
                    adShare.dismiss();
                }
                int pos = 0;

                for (TableChildModel model : childModelArrayList) {
                    if (TextUtils.equals(model.getChildId(), childId)) {
                        pos = childModelArrayList.indexOf(model);
                    }
                }

                // Passing false reorders the stored children so the push child comes first. The
                // vaccination screen opens 300 ms later, before childSelectedAt's own 500 ms
                // header refresh has run.
                childSelectedAt(pos, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                        intent.putExtra("vaccination_coming_from", "push_all");
                        startActivity(intent);
                    }
                }, 300);
                break;
            }

            case 15: {
                Utils.PnBLog(TAG, " TYPE_TRENDING_VIDEO");
                final Intent intentTrending = new Intent(NewHomeUiActivity2.this, TrendingVideoActivity.class);
                // When no default child exists yet, the launch is retried once after 300 ms. If
                // there is still no child by then, nothing opens.
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                    intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intentTrending);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                                intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                                intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                                intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                                startActivity(intentTrending);
                            }
                        }
                    }, 300);
                }
                break;
            }

            case 16:
                intent = new Intent(NewHomeUiActivity2.this, VideoChannelsActivity.class);
                // Unlike case 15 there is no retry: without a default child this push opens
                // nothing.
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, "0");
                    intent.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intent);
                }
                break;

            case 17:
                intent = new Intent(NewHomeUiActivity2.this, HospitalReCategoryActivity.class);
                intent.putExtra("resource_type", 0);
                intent.putExtra("title", "Hospital");
                startActivity(intent);
                break;

            case 18:
                intent = new Intent(NewHomeUiActivity2.this, SchoolListActivity.class);
                intent.putExtra("resource_type", 1);
                intent.putExtra("title", "School");
                intent.putExtra("category_id", "");
                startActivity(intent);
                break;

            case 19: {
                final Intent intentTrendingBlog = new Intent(NewHomeUiActivity2.this, TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {

                    intentTrendingBlog.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrendingBlog.putExtra(BlogsActivity.GENDER, "0");
                    intentTrendingBlog.putExtra(BlogsActivity.AGE, "-1");
                    startActivity(intentTrendingBlog);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {

                                intentTrendingBlog.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                                intentTrendingBlog.putExtra(BlogsActivity.GENDER, "0");
                                intentTrendingBlog.putExtra(BlogsActivity.AGE, "-1");
                                startActivity(intentTrendingBlog);
                            }
                        }
                    }, 300);

                }

                break;
            }

            case 20:
                intent = new Intent(NewHomeUiActivity2.this, CreateReminderActivity.class);
                startActivity(intent);
                break;

            case 21:
                if (adShare != null) {
                    adShare.dismiss();
                }
                openMomentRemainderAnimation();
                break;

            case 22:
                try {
                    // Opens the store app through a market link. When no app handles it,
                    // ActivityNotFoundException falls back to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teltero.pinknblue")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teltero.pinknblue")));
                }
                break;

            case 23:
                if (adShare != null) {
                    adShare.dismiss();
                }
                intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                intent.putExtra("vaccination_coming_from", "push_all");
                startActivity(intent);
                break;

            case 24: {
                initializeChildBottomBarBottomBar();
                getChildListFromDB();
                if (adShare != null) {
                    adShare.dismiss();
                }
                int pos = 0;

                for (TableChildModel model : childModelArrayList) {
                    if (TextUtils.equals(model.getChildId(), childId)) {
                        pos = childModelArrayList.indexOf(model);
                    }
                }

                childSelectedAt(pos, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                        intent.putExtra("vaccination_coming_from", "push_upcoming");
                        startActivity(intent);
                    }
                }, 300);
                break;
            }

            case 25:
                if (adShare != null) {
                    adShare.dismiss();
                }
                getForumDetailById(resourceId);
                break;

            case 26:
                intent = new Intent(this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivity(intent);
                break;

            case 27:
                intent = new Intent(this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivity(intent);
                break;

            case 28:
                intent = new Intent(this, BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW", "BLOG_RESOURCE_VIEW", null);
                startActivity(intent);
                break;

            case 29:
                if (adShare != null) {
                    adShare.dismiss();
                }
                if (jUser != null) {
                    // Clearing the tip-of-the-day map and saving JUser is the whole action, apart
                    // from closing the notification dialog.
                    jUser.hashMapTipOfTheDay.clear();
                    jUser.save(this);
                }
                break;

            case 30:
                intent = new Intent(this, YouTubePlayerActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("isFrom", false);
                intent.putExtra("comingFrom", "youtube");
                intent.putExtra("from", "home");
                intent.putExtra("id", resourceId);
                intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                // Request code 1111 is not matched in onActivityResult, so the player's result is
                // ignored.
                startActivityForResult(intent, 1111);
                break;

            case 31:
                intent = new Intent(this, BlogWebViewActivity.class);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                intent.putExtra("from", "push");
                intent.putExtra("id", resourceId);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(intent);
                break;

            case 32:
                if (adShare != null) {
                    adShare.dismiss();
                }
                break;

            case 34:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ", null);
                }
                startActivity(new Intent(this, QuizInfoActivity.class));
                break;

            case 35:
                // Only records the analytics tag when online, and opens no screen.
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME", null);
                }
                break;

            case 36:
                if (Utility.checkInternetConnection(this)) {
                    // The diaper tracker opens directly when JUser reports isDiaperFirstTime,
                    // otherwise the info dialog activity opens. Nothing opens when offline.
                    if (null != jUser && jUser.isDiaperFirstTime()) {
                        startActivity(new Intent(this, DiaperTrackerActivity.class));
                    } else {
                        startActivity(new Intent(this, DialogInfoDialogActivity.class));
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the S3 credentials every time the screen returns to the foreground.
        getRefreshS3Credential(NewHomeUiActivity2.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and up hands pending media to callUnUploadVideo in the base class. Older
            // devices schedule WorkerMediaUpload every 15 minutes, the shortest interval
            // WorkManager allows for periodic work.
            callUnUploadVideo(false);
        } else {
            PeriodicWorkRequest periodicWorkRequest =
                    new PeriodicWorkRequest.Builder(WorkerMediaUpload.class, 15,
                            TimeUnit.MINUTES).build();
            // KEEP leaves an existing "media_upload_work" schedule in place, so calling this on
            // every resume does not restart its timer.
            WorkManager.getInstance()
                    .enqueueUniquePeriodicWork("media_upload_work",
                            ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
        }
        // Silent-push child refreshes are only received while the screen is in the foreground. The
        // unregister in onPause pairs with this, and the catch absorbs the exception thrown for a
        // receiver that is not registered.
        try {
            if (brRefreshChildThroughBroadcast != null)
                registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter(
                        "broadcast_silent_push"));
        } catch (IllegalArgumentException ex) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            if (brRefreshChildThroughBroadcast != null)
                unregisterReceiver(brRefreshChildThroughBroadcast);
        } catch (IllegalArgumentException ex) {
        }
    }

    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime, which does not jump when
     * the wall clock changes.
     */
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {

        // Taps within 3000 ms of the last accepted one are dropped, tab icons included. An
        // accepted tap at 10,000 ms blocks a tap at 12,500 ms (2,500 ms apart), and the next tap
        // is accepted from 13,000 ms.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        Intent intent;
        switch (v.getId()) {
            case R.id.editProfileImg:
                drawer.closeDrawer(GravityCompat.START);
                intent = new Intent(NewHomeUiActivity2.this, EditUserProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                startActivityForResult(intent, CALLBACK_EDIT_PROFILE);
                break;

            case R.id.kidLinLay:
                GoogleTagManager.logTag("LEFT_MENU_KID_LIST", null);
                drawer.closeDrawer(GravityCompat.START);
                intent = new Intent(NewHomeUiActivity2.this, ChildListActivity.class);
                startActivityForResult(intent, REQUEST_CHILD_LIST);
                break;

            case R.id.vaccinationsLinLay:
                // Dummy children get the offer to create a profile. A null default child does
                // nothing and the drawer stays open.
                if (null != App.getDefaultChild()) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!",
                                "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        drawer.closeDrawer(GravityCompat.START);
                        GoogleTagManager.logTag("LEFT_MENU_VACCINATION", null);
                        intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.diaperLinLay:
                if (null != App.getDefaultChild()) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!",
                                "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        // The age check only applies to real children. For example, a child aged 4
                        // gets the 0 to 3 alert, while 3 or less opens the tracker or its info
                        // screen.
                        if (age <= 3) {
                            drawer.closeDrawer(GravityCompat.START);
                            GoogleTagManager.logTag("LEFT_MENU_DIAPER_TRACKING", null);
                            if (jUser.isDiaperFirstTime()) {
                                startActivity(new Intent(this, DiaperTrackerActivity.class));
                            } else {
                                startActivity(new Intent(this, DialogInfoDialogActivity.class));
                            }
                        } else {
                            builderErrorOk.setErrorMessage("Alert!",
                                    "This feature is only\nfor kids of 0-3 age group.");
                            adErrorOk.show();
                        }
                    }
                }
                break;

            case R.id.llTracker:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_TRACKER_OPTION_FROM_LEFT_MENU", null);
                    drawer.closeDrawer(GravityCompat.START);
                    // Request code 9999 comes back to onActivityResult, which for a dummy child
                    // opens the create profile screen.
                    startActivityForResult(new Intent(NewHomeUiActivity2.this, TrackersActivity.class), 9999);
                }
                break;

            case R.id.blockLinLay:
                GoogleTagManager.logTag("LEFT_MENU_BLOGS", null);
                drawer.closeDrawer(GravityCompat.START);

                Intent intent1 = new Intent(this, BlogActivityActivity.class);
                startActivity(intent1);

                break;

            case R.id.forumLinLay:
                drawer.closeDrawer(GravityCompat.START);
                GoogleTagManager.logTag("LEFT_MENU_FORUM", null);
                // Started under REQUEST_CHILD_LIST, so an OK result from the forum screens reloads
                // and reselects children from the returned "child_id".
                startActivityForResult(new Intent(NewHomeUiActivity2.this, ForumCategoryActivity.class), REQUEST_CHILD_LIST);
                break;

            case R.id.addRelativeLinLay:
                GoogleTagManager.logTag("LEFT_MENU_ADDRELATIVES", null);
                if (null != App.getDefaultChild()) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to Add relative for your kid!",
                                "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(NewHomeUiActivity2.this, AddRelativesActivity.class);
                        intent.putExtra("child_id", App.getDefaultChild().getChildId());
                        startActivity(intent);
                    }
                }
                break;

            case R.id.schoolLinLay:
                drawer.closeDrawer(GravityCompat.START);
                GoogleTagManager.logTag("LEFT_MENU_SCHOOL", null);

                intent = new Intent(NewHomeUiActivity2.this, SchoolListActivity.class);
                intent.putExtra("resource_type", 1);
                intent.putExtra("title", "School");
                intent.putExtra("category_id", "");
                Utils.logEvent("SCHOOL_RESOURCE_VIEW", "SCHOOL_RESOURCE_VIEW", null);
                startActivity(intent);
                break;

            case R.id.medicalCareLinLay:
                drawer.closeDrawer(GravityCompat.START);
                GoogleTagManager.logTag("LEFT_MENU_HOSPITAL", null);

                intent = new Intent(NewHomeUiActivity2.this, HospitalReCategoryActivity.class);
                intent.putExtra("resource_type", 0);
                intent.putExtra("title", "Hospital");
                Utils.logEvent("HOSPITAL_RESOURCE_VIEW", "HOSPITAL_RESOURCE_VIEW", null);
                startActivity(intent);
                break;

            case R.id.favoritesLinLay:
                drawer.closeDrawer(GravityCompat.START);
                GoogleTagManager.logTag("LEFT_MENU_FAVOURITES", null);
                startActivity(new Intent(this, FavoritesActivity.class));
                // Redraws the favourites label right after starting FavoritesActivity, using the
                // count JUser holds at that moment.
                favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
                break;

            case R.id.purchaseHistoryLinLay:
                drawer.closeDrawer(GravityCompat.START);
                GoogleTagManager.logTag("LEFT_MENU_PURCHASE_HISTORY", null);
                startActivity(new Intent(this, PurchaseHistoryActivity.class));
                break;

            case R.id.inviteFriendsLinLay:
                drawer.closeDrawer(GravityCompat.START);
                GoogleTagManager.logTag("LEFT_MENU_INVITE_FRIENDS", null);
                openIvitationShareDialog(this, "You have invitation for PinkNBlu App. by user " + JUser.getInstance(this).getUserFullName() + "https://pinknblu.com/?app=download");
                break;

            case R.id.settingLinLay:
                drawer.closeDrawer(GravityCompat.START);
                GoogleTagManager.logTag("LEFT_MENU_SETTINGS", null);
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            case R.id.childParentRelLay:
                if (Utility.checkInternetConnection(this)) {
                    // The child switcher sheet is offered only when online.
                    bottomSheetDialog.show();
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;

            case R.id.notificationImgVw:
                if (Utility.checkInternetConnection(this)) {
                    // A fresh notification dialog is built on every tap and kept in adShare so
                    // notification handlers can dismiss it.
                    adShare = new NotificationByChildDialogFragment(NewHomeUiActivity2.this, this).create();
                    adShare.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adShare.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
                    adShare.show();
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;

            case R.id.searchImageVw:
                if (Utility.checkInternetConnection(this))
                    changeTab("search");
                else
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));

                break;

            // Home and moments switch tabs even offline, while resource and search need a
            // connection.
            case R.id.homeImageVw:
                isOnHome = true;
                changeTab("home");

                break;

            case R.id.momentImageVw:
                isOnHome = false;
                changeTab("moments");
                break;

            case R.id.resourceImageVw:
                if (Utility.checkInternetConnection(this)) {
                    isOnHome = false;
                    changeTab("resource");
                } else
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                break;

            case R.id.llQuiz:
                if (Utility.checkInternetConnection(NewHomeUiActivity2.this)) {
                    GoogleTagManager.logTag("LEFT_MENU_QUIZ", null);
                    if (null != App.getDefaultChild()) {
                        {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!",
                                        "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else {
                                drawer.closeDrawer(GravityCompat.START);
                                startActivity(new Intent(this, QuizInfoActivity.class));
                            }
                        }
                    }
                }

                break;
            case R.id.llDocumentLocker:
                if (Utility.checkInternetConnection(NewHomeUiActivity2.this))
                    if (null != App.getDefaultChild()) {
                        {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!",
                                        "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else {
                                // Resets the document grid to its first position before opening
                                // the locker. The result returns under code 1001, which
                                // onActivityResult does not match.
                                jUser.setDocumentListGridPosition(0);
                                drawer.closeDrawer(GravityCompat.START);
                                startActivityForResult(new Intent(NewHomeUiActivity2.this, DocumentLockerHomeActivity.class), 1001);

                            }
                        }
                    }

                break;
            case R.id.llAddKidsProfile:
                // This row is visible only when the default child is a dummy, as set in
                // initDrawerLay, onChildItemClick, selectedChild and the edit-profile result.
                intent = new Intent(NewHomeUiActivity2.this, CreateChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("position", jUser.getSelectedChildPosition());
                intent.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(intent, REQUEST_CHILD_LIST);

                break;
        }
    }


    /**
     * Reloads every TableChildModel row into the shared list in table order, which the adapter
     * also holds. CHILD_ADD selects the last row, CHILD_REFRESH and CHILD_ACTION_FROM_PUSH select
     * position, and CHILD_NO_ACTION changes nothing.
     */
    public void refreshChildren(String operation, int position) {
        List<TableChildModel> contacts = new Select().from(TableChildModel.class).execute();

        // Clearing and refilling the same ArrayList, rather than assigning a new one, keeps
        // ChildNameAdapter pointing at current data.
        childModelArrayList.clear();
        childModelArrayList.addAll(contacts);
        childNameAdapter.notifyDataSetChanged();

        if (TextUtils.equals(operation, childRefresh.CHILD_ADD)) {
            childSelectedAt(childModelArrayList.size() - 1, false);
        } else if (TextUtils.equals(operation, childRefresh.CHILD_REFRESH)) {
            childSelectedAt(position, false);
        } else if (TextUtils.equals(operation, childRefresh.CHILD_ACTION_FROM_PUSH)) {
            childSelectedAt(position, false);
        }
    }

    /**
     * This reloads without reordering and updates the header from selectedChildPos. The header is
     * left unchanged when there are no children. A stored position past the end of the list (a
     * child was removed) falls back to the first child.
     */
    public void getChildListFromDB() {
        refreshChildren(childRefresh.CHILD_NO_ACTION, 0);
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            if (selectedChildPos >= childModelArrayList.size()) {
                selectedChildPos = 0;
                jUser.setSelectedChildPosition(0);
            }

            // selectedChildPos is usually 0 after a selection, because childSelectedAt moves the
            // chosen child to the first row.
            childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            // The child photo URL is the JUser cloud base URL with the stored picture path
            // appended, cached on disk and cropped to a circle.
            Glide
                    .with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(requestOptions)
                    .into(childPicImgVw);

            kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");
        }
    }

    /**
     * Reloads the child list after a silent push or a fragment broadcast
     * and refreshes the header views.
     */

    private void getOrUpdateChildListFromDB() {
         // CHILD_ACTION_FROM_PUSH with 0 runs childSelectedAt(0, false), which rewrites the table
         // with the current first child kept first. The header below reads selectedChildPos
         // without the range check getChildListFromDB performs.
         refreshChildren(childRefresh.CHILD_ACTION_FROM_PUSH,0);
        if (childModelArrayList.size() > 0) {
            childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            Glide
                    .with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(requestOptions)
                    .into(childPicImgVw);

            kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");
            // Rebinds the rows again after the header is updated.
            childNameAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reloads the list without writing the table. With isBroadcastFromAdd, the last row, the
     * newest child, is shown in the header, and true keeps updateListOperation from reordering it
     * to the front.
     */
    public void refreshChildrenFromBroasdCast(boolean isBroadcastFromAdd) {

        List<TableChildModel> contacts = new Select().from(TableChildModel.class).execute();
        childModelArrayList.clear();
        childModelArrayList.addAll(contacts);
        childNameAdapter.notifyDataSetChanged();


        if (isBroadcastFromAdd) {
            childSelectedAt(childModelArrayList.size() - 1, true);
        }

    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes without a named constant: 1000 does nothing, 1010 reloads children, and
        // 444 returns from creating a new child.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // nothing to refresh for this request

        } else if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            getChildListFromDB();

        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            getChildListFromDB();
            // After an add, the last stored row is selected, which is the child just created, and
            // it is then rewritten to the front.
            refreshChildren(childRefresh.CHILD_ADD, 0);

        } else if (requestCode == REQUEST_CHILD_LIST && resultCode == RESULT_OK) {
            getChildListFromDB();
            int pos = 0;

            // pos stays 0 when data carries no matching id. For example, with children [A, B, C]
            // and a returned id of C, pos becomes 2, and refreshChildren moves C first.
            for (TableChildModel model : childModelArrayList) {
                if (TextUtils.equals(model.getChildId(), data.getStringExtra("child_id"))) {
                    pos = childModelArrayList.indexOf(model);
                }
            }
            Utils.PnBLog(TAG, " retvalPosition " + pos);

            refreshChildren(childRefresh.CHILD_REFRESH, pos);

            // MOMENT CODE
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            try {
                // capturedFile was created before the camera started. The camera fills it through
                // the FileProvider URI, so the file is checked for existence before it is posted.
                if (capturedFile != null && capturedFile.exists()) {
                    String[] allPath = new String[1];
                    allPath[0] = capturedFile.getAbsolutePath();

                    Intent intent = new Intent(NewHomeUiActivity2.this, PostMomentActivity.class);
                    intent.putExtra("all_path", allPath);
                    startActivityForResult(intent, REQUEST_CODE_CREATE_MOMENT);
                }
            } catch (Exception e) {

            }

        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            try {
                Intent intent = new Intent(NewHomeUiActivity2.this, PostMomentActivity.class);
                // The picker returns separate image and video path arrays, and both are forwarded
                // as they are.
                intent.putExtra("all_path", data.getStringArrayExtra("all_path"));
                intent.putExtra("all_path_video", data.getStringArrayExtra("all_path_video"));

                startActivityForResult(intent, REQUEST_CODE_CREATE_MOMENT);
            } catch (Exception e) {

            }

        } else if (requestCode == REQUEST_FOR_VIDEO && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // The capture result is a content URI. Utility.getRealPathFromURI turns it
                    // into a file path, and a null path stops here without opening
                    // PostMomentActivity.
                    String path = Utility.getRealPathFromURI(this, data.getData());
                    if (path != null) {
                        String[] allPath = new String[1];
                        allPath[0] = path;
                        Intent intent = new Intent(NewHomeUiActivity2.this, PostMomentActivity.class);
                        intent.putExtra("all_path_video", allPath);
                        startActivityForResult(intent, REQUEST_CODE_CREATE_MOMENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_CREATE_MOMENT && resultCode == RESULT_OK) {
            // Icons are set for the moments tab; changeTab below applies the same set again and
            // posts the fragment change.
            momentImageVw.setImageDrawable(null);
            momentImageVw.setImageResource(R.drawable.moment_selected_icon);

            homeImageVw.setImageDrawable(null);
            homeImageVw.setImageResource(R.drawable.home_svg);

            createImageVw.setImageDrawable(null);
            createImageVw.setImageResource(R.drawable.create_unselected_icon);

            resourceImageVw.setImageDrawable(null);
            resourceImageVw.setImageResource(R.drawable.resource_unselected_icon);

            searchImageVw.setImageDrawable(null);
            searchImageVw.setImageResource(R.drawable.search_unselected_icon);
            isOnHome = false;
            changeTab("moments");
            // The 200 ms delay gives the moments fragment transaction posted by changeTab time to
            // run before the new moment is emitted and broadcast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventMoment.onNext(data.getStringExtra("moment"));
                    Intent intentMoment = new Intent(BR_MOMENT_CREATED);
                    intentMoment.putExtra("moment", data.getStringExtra("moment"));
                    sendBroadcast(intentMoment);
                }
            }, 200);
        } else if (requestCode == CALLBACK_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            try {
                // An empty picture path shows the placeholder as a background. Otherwise Glide
                // loads the path and shows the placeholder on error.
                if (TextUtils.isEmpty(jUser.getPicPath())) {
                    parentPicImg.setBackgroundResource(R.drawable.bitmap_ic_user_dummy);
                } else {
                    Glide
                            .with(this).load(jUser.getPicPath())
                            .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy))
                            .into(parentPicImg);
                }

                parentNameTxt.setText(jUser.firstName + " " + jUser.lastName);

                if (null != App.getDefaultChild()) {
                    if (App.getDefaultChild().isDummy()) {
                        llAddKidsProfile.setVisibility(View.VISIBLE);
                        parentRelationTitleTxt.setVisibility(View.GONE);

                    } else {
                        llAddKidsProfile.setVisibility(View.GONE);
                        parentRelationTitleTxt.setVisibility(View.VISIBLE);
                        // The relation title reads "Super " plus the relationship type. When the
                        // type is "Other", the child's free-text otherRelation is used instead.
                        if (TextUtils.equals(App.getDefaultChild().getRelationshipType(), "Other")) {
                            parentRelationTitleTxt.setText("Super " + App.getDefaultChild().otherRelation);
                        } else {
                            parentRelationTitleTxt.setText("Super " + App.getDefaultChild().getRelationshipType());
                        }
                    }
                }
            } catch (Exception e) {

            }


        } else if (requestCode == 2019 && resultCode == RESULT_OK) {
            // Request code 2019 reopens the create popup.
            Utils.PnBLog(TAG, " retvalPosition ");

            openMomentRemainderAnimation();

        } else if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {

            // A tracker result of OK for a dummy child leads straight to editing that child's
            // profile.
            if (null != App.getDefaultChild() && App.getDefaultChild().isDummy()) {
                Intent intent = new Intent(NewHomeUiActivity2.this, CreateChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("position", jUser.getSelectedChildPosition());
                intent.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(intent, REQUEST_CHILD_LIST);
            }

        } else if (requestCode == IGNORE_BATTERY_OPTIMIZATION_REQUEST && resultCode == Activity.RESULT_OK) {
            Utils.PnBLog(TAG, " batteryCallBack");
        }

    }

    /**
     * Binds the drawer and fills its header from JUser and the default child. It must run after
     * App.setDefaultChild in onCreate, and before any tap that calls drawer.
     */
    private void initDrawerLay() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (null != jUser) {
            if (TextUtils.isEmpty(jUser.getPicPath())) {
                parentPicImg.setBackgroundResource(R.drawable.bitmap_ic_user_dummy);
            } else {
                Glide
                        .with(this).load(jUser.getPicPath())
                        .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy))
                        .into(parentPicImg);
            }

            parentNameTxt.setText(jUser.firstName + " " + jUser.lastName);

            if (null != App.getDefaultChild()) {
                if (App.getDefaultChild().isDummy()) {
                    llAddKidsProfile.setVisibility(View.VISIBLE);
                    parentRelationTitleTxt.setVisibility(View.GONE);

                } else {
                    llAddKidsProfile.setVisibility(View.GONE);
                    parentRelationTitleTxt.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(App.getDefaultChild().getRelationshipType(), "Other")) {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().otherRelation);
                    } else {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().getRelationshipType());
                    }
                }
            }
            // The leadership count shows this literal value, not a value read from JUser or the
            // server.
            int totalContestCount = 132365;

            leaderShipCountTxt.setText("" + totalContestCount);
        }

        // The menu icon toggles the drawer
        findViewById(R.id.menuIconImgVw).setOnClickListener(v -> {
            if (Utility.checkInternetConnection(this)) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                if (favoritesTxt != null)
                    favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
            } else {
                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        });
        // The toggle only listens for drawer events. Its indicator is disabled, so the menu icon
        // above does the opening.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.empty_str, R.string.empty_str);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /*
     * Closes the drawer and refreshes the favourites count
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        //CloseDrawer
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the item as selected.
        if (favoritesTxt != null)
            favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
        return true;
    }

    /**
     * Maps a tab name to a slot and updates the bottom icons before posting the fragment change.
     * An unknown name maps to -1 and does nothing. "create" and "search" leave the icons as they
     * are.
     */
    public void changeTab(String pos) {
        int position = -1;
        switch (pos) {
            case "home":
                position = 0;
                break;

            case "moments":
                position = 1;
                break;

            case "create":
                position = 2;
                break;

            case "resource":
                position = 3;
                break;

            case "search":
                position = 4;
                break;
        }
        switch (position) {
            case 0:
                homeImageVw.setImageDrawable(null);
                homeImageVw.setImageResource(R.drawable.home_selectedicon);

                momentImageVw.setImageDrawable(null);
                momentImageVw.setImageResource(R.drawable.moment_unselected_icon);

                createImageVw.setImageDrawable(null);
                createImageVw.setImageResource(R.drawable.create_unselected_icon);

                resourceImageVw.setImageDrawable(null);
                resourceImageVw.setImageResource(R.drawable.resource_unselected_icon);

                searchImageVw.setImageDrawable(null);
                searchImageVw.setImageResource(R.drawable.search_unselected_icon);

                changeFragment("home");
                break;
            case 1:
                momentImageVw.setImageDrawable(null);
                momentImageVw.setImageResource(R.drawable.moment_selected_icon);

                homeImageVw.setImageDrawable(null);
                homeImageVw.setImageResource(R.drawable.home_svg);

                createImageVw.setImageDrawable(null);
                createImageVw.setImageResource(R.drawable.create_unselected_icon);

                resourceImageVw.setImageDrawable(null);
                resourceImageVw.setImageResource(R.drawable.resource_unselected_icon);

                searchImageVw.setImageDrawable(null);
                searchImageVw.setImageResource(R.drawable.search_unselected_icon);


                changeFragment("moments");
                break;
            case 2:
                changeFragment("create");
                break;
            case 3:
                resourceImageVw.setImageDrawable(null);
                resourceImageVw.setImageResource(R.drawable.resource_selected_icon);

                homeImageVw.setImageDrawable(null);
                homeImageVw.setImageResource(R.drawable.home_svg);

                momentImageVw.setImageDrawable(null);
                momentImageVw.setImageResource(R.drawable.moment_unselected_icon);

                createImageVw.setImageDrawable(null);
                createImageVw.setImageResource(R.drawable.create_unselected_icon);

                searchImageVw.setImageDrawable(null);
                searchImageVw.setImageResource(R.drawable.search_unselected_icon);

                changeFragment("resource");
                break;
            case 4:
                changeFragment("search");
                break;
        }
    }

    /**
     * Log tag used with Utils.PnBLog throughout this screen.
     */
    private static final String TAG = "dNewHomeUiActivity2";
    /**
     * The one child list shared with ChildNameAdapter. It is filled in place by refreshChildren
     * and refreshChildrenFromBroasdCast, and cleared in place by childSelectedAt.
     */
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    /**
     * Id of the child last picked through onChildItemClick, saved into JUser there.
     */
    String childId = "";

    /**
     * The body is posted to the main looper, so it runs after the current callback returns. That
     * lets initView call this before initDrawerLay assigns drawer. commitAllowingStateLoss lets a
     * late change go through after the state is saved.
     */
    private void changeFragment(String tabPos) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                int position = -1;
                switch (tabPos) {
                    case "home":
                        position = 0;
                        break;

                    case "moments":
                        position = 1;
                        break;

                    case "create":
                        position = 2;
                        break;

                    case "resource":
                        position = 3;
                        break;

                    case "search":
                        position = 4;
                        break;
                }
                switch (position) {
                    case 0:
                        handleClickOnTab = "home";
                        topBarRelLay.setVisibility(View.VISIBLE);
                        if (drawer != null) {
                            // A true isNetwork() is treated as offline here, as in
                            // broadcastReceiverInternet: the drawer is locked and the
                            // check-internet snackbar shown. Otherwise the drawer is unlocked and
                            // closed.
                            if (jUser.isNetwork()) {
                                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                            } else {
                                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                drawer.closeDrawer(GravityCompat.START);
                            }
                        }
                        // Each visit creates a new fragment under a fixed tag, so returning to a
                        // tab always shows a fresh fragment, not a saved one.
                        ft.replace(R.id.container, new NewHomeFragment(), "first");

                        ft.commitAllowingStateLoss();
                        break;

                    case 1:
                        Utils.logEvent("MOMENTS_VIEWED", "MOMENTS_VIEWED", null);
                        handleClickOnTab = "moment";
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        topBarRelLay.setVisibility(View.GONE);
                        ft.replace(R.id.container, new NewMomentFragment(), "second");
                        ft.commitAllowingStateLoss();
                        break;
                    case 2:
                        // The create slot swaps no fragment. It only clears the media folder and
                        // locks the drawer.
                        deleteFolder();
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        break;

                    case 3:
                        handleClickOnTab = "resource";
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        topBarRelLay.setVisibility(View.GONE);
                        ft.replace(R.id.container, new ResourceCategoryFragment(), "third");
                        ft.commitAllowingStateLoss();
                        break;

                    case 4:
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                        // The search dialog is shown instead of a tab fragment, and a second show
                        // while it is attached is skipped.
                        if (searchDialogFragment != null && searchDialogFragment.isAdded()) return;
                        searchDialogFragment.show(getSupportFragmentManager(), "sdf");
                        break;
                }
            }
        });
    }

    /**
     * Removes the PinknBlu folder under external storage, including everything inside it.
     */
    public void deleteFolder() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/PinknBlu");
        if (folder.exists()) {
            deleteRecursive(folder);
        }
    }

    /**
     * Deletes depth first: children go before their folder, because File.delete fails on a
     * directory that is not empty.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {

            if (fileOrDirectory.listFiles() != null && fileOrDirectory.listFiles().length > 0) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursive(child);
                }
            }
        }
        if (fileOrDirectory != null) {
            fileOrDirectory.delete();
        }
    }

    /**
     * Formats as day, full month name and four-digit year in the device locale, for example "14
     * May" followed by the year in an English locale.
     */
    public static String getFormattedDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        return sdf.format(date);
    }

    Context context;
    /**
     * Index of the header child in childModelArrayList. onCreate loads it from JUser,
     * getChildListFromDB clamps it, and childSelectedAt resets it to 0.
     */
    int selectedChildPos = -1;

    private boolean isOnHome = false;


    /**
     * One share dialog fragment is kept per activity and handed out through
     * getShareDialogFragment.
     */
    private ShareDialogFragment fragmentShareDialog = new ShareDialogFragment();

    /**
     * Builds a new bottom sheet and a new adapter over the shared child list on every call. The
     * adapter must exist before refreshChildren runs, which is why onCreate and push cases 13 and
     * 24 call this first.
     */
    public void initializeChildBottomBarBottomBar() {

        bottomSheetDialog = new BottomSheetDialog(NewHomeUiActivity2.this);
        View contentView = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialog.setContentView(contentView);
        // The sheet container behind the content is made transparent so the inflated layout's own
        // background shows.
        contentView.setMinimumHeight(200);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        contentView.findViewById(R.id.ivArrowUp).setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });

        contentView.findViewById(R.id.addKidsLinLay).setOnClickListener(v -> {
            bottomSheetDialog.cancel();

            // For a dummy child, "add kid" edits that placeholder profile. Otherwise it creates a
            // new child, and the result returns under 444.
            if (null != App.getDefaultChild() && App.getDefaultChild().isDummy()) {
                Intent intent = new Intent(NewHomeUiActivity2.this, CreateChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("position", jUser.getSelectedChildPosition());
                intent.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(intent, REQUEST_CHILD_LIST);
            } else {
                startActivityForResult(new Intent(NewHomeUiActivity2.this, CreateChildProfileActivity.class), 444);
            }

        });

        RecyclerView childRecyclerView = contentView.findViewById(R.id.childListRV);
        childNameAdapter = new ChildNameAdapter(this, childModelArrayList);
        childRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        childRecyclerView.setAdapter(childNameAdapter);

    }


    /**
     * Picks a child without rewriting the stored order, unlike taps on the sheet rows, which go
     * through childSelectedAt. The header, JUser selection, App default child and relation title
     * are all updated here.
     */
    @Override
    public void onChildItemClick(int position) {
        bottomSheetDialog.cancel();
        if (childModelArrayList != null) {
            childId = childModelArrayList.get(position).childId; //selectedChildId is updated here
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            Glide
                    .with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(position).childPic)
                    .apply(requestOptions)
                    .into(childPicImgVw);
            childNameTxt.setText(childModelArrayList.get(position).childName);
            age = getChildAge(childModelArrayList.get(position).dob);

            jUser.setSelectedChildName(childModelArrayList.get(position).childName);
            jUser.setSelectedChildId(childId);
            jUser.setSelectedChildImage(childModelArrayList.get(position).childPic);
            jUser.save(this);

            childNameTxt.setText(childModelArrayList.get(position).childName);
            age = getChildAge(childModelArrayList.get(position).dob);
            kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");


            // The position is saved alongside the id so getChildListFromDB picks the same child on
            // the next start, as long as the table order is unchanged.
            App.setDefaultChild(childModelArrayList.get(position));
            jUser.setSelectedChildPosition(position);
            jUser.setGender(childModelArrayList.get(position).isMale());
            jUser.save(this);

            if (null != App.getDefaultChild()) {
                if (App.getDefaultChild().isDummy()) {
                    llAddKidsProfile.setVisibility(View.VISIBLE);
                    parentRelationTitleTxt.setVisibility(View.GONE);

                } else {
                    llAddKidsProfile.setVisibility(View.GONE);
                    parentRelationTitleTxt.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(App.getDefaultChild().getRelationshipType(), "Other")) {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().otherRelation);
                    } else {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().getRelationshipType());
                    }
                }
            }

        }

    }

    /**
     * Lists the children in the bottom sheet over the same ArrayList this activity refills, so
     * notifyDataSetChanged is all that is needed after a reload.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<ChildListVH> {

        private Context context;
        ArrayList<TableChildModel> data;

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
            TableChildModel model = data.get(position);
            String age = "";
            try {
                // Two date forms are read. In "yyyy-MM-dd HH:mm:ss" the parts run year, month,
                // day. In "dd/MM/yyyy" the parts are reversed to the same order; both "2019-05-14
                // 10:00:00" and "14/05/2019" give calculateAge(2019, 5, 14). A parse failure
                // leaves age empty.
                if (!TextUtils.isEmpty(model.dob)) {
                    if (model.dob.contains("-")) {
                        String[] dateVal = model.dob.split(" ");
                        String[] data = dateVal[0].split("-");
                        age = Utility.calculateAge(Integer.parseInt(data[0]), Integer.parseInt(data[1]), Integer.parseInt(data[2]));
                    } else if (model.dob.trim().contains("/")) {
                        String[] data = model.dob.split("/");
                        age = Utility.calculateAge(Integer.parseInt(data[2]), Integer.parseInt(data[1]), Integer.parseInt(data[0]));
                    }
                }
            } catch (Exception e) {

            }
            Log.e("Exception", "Exception" + model.dob);
            // With an age, the row shows the name and age in dark grey with a light grey bar
            // between them through Html.fromHtml. Without one, only the plain name is shown.
            if (age.length() != 0) {
                String ageWithName = "<font color=#404040>" + model.childName + "</font><font color=#E0E0E0> | </font><font color=#404040>" + age + "</font>";
                holder.childNameTxt.setText(Html.fromHtml(ageWithName));
            } else {
                holder.childNameTxt.setText(model.childName);
            }

            // Row 0 is bold with a rounded background, because childSelectedAt stores the selected
            // child first. Each position has its own view type, so a holder from row 0 is only
            // ever rebound at row 0.
            if (position == 0) {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            } else {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);

            }

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            Glide
                    .with(getApplicationContext())
                    .load(jUser.getCloudUrl() + model.getChildPic())
                    .apply(requestOptions)
                    .into(holder.childPicImgVw);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The item id is simply the position, and with stable ids not turned on it is not used to
         * match rows.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every row a separate view type, so holders are never reused
         * between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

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
                    // Tapping a row selects that child and rewrites the table so it is stored
                    // first. The sheet is cancelled inside childSelectedAt.
                    childSelectedAt(ChildListVH.this.getAdapterPosition(), false);
                }
            });
        }
    }

    @Override
    public void onContactShare() {
        // From API 23 the contacts permission is asked at runtime through the base class, whose
        // grant callback is readContactPermissionAllow. Below 23 it was granted at install, so the
        // sync screen opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkReadContactPermission();
        } else {
            startActivity(new Intent(this, InvitationSyncActivity.class));
        }
    }

    @Override
    protected void readContactPermissionAllow() {
        startActivity(new Intent(NewHomeUiActivity2.this, InvitationSyncActivity.class));
    }

    @Override
    protected void readContactPermissionDeny() {
        // The explanation dialog is shown only when Android still allows a rationale. After a
        // permanent denial nothing happens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(NewHomeUiActivity2.this, Manifest.permission.READ_CONTACTS)) {
            alertViewContact();
        }
    }

    /**
     * Routes a tapped notification from the list dialog, like redirectionUsingPush, but with ids
     * taken from the model. Reminders also pass notifyId, and forum cases show progress before
     * loading.
     */
    @Override
    public void onTempDismis(NotificationByChildModel model) {
        Intent intent;
        Boolean isShow = true;
        Boolean isDismiss = false;
        switch (model.getType()) {
            case 1:
                intent = new Intent(NewHomeUiActivity2.this, ReminderDetailsActivity.class);
                intent.putExtra("reminderId", model.getId());
                intent.putExtra("notifyId", model.getNotifyId());
                startActivity(intent);
                break;

            case 2:
                intent = new Intent(NewHomeUiActivity2.this, InviteActivity.class);
                intent.putExtra("isFromInvitation", true);
                intent.putExtra("notificationId", model.getId());
                startActivity(intent);
                break;

            case 3:
                intent = new Intent(NewHomeUiActivity2.this, PostMomentActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("is_from_notification", true);
                intent.putExtra("moment_id", Integer.parseInt(model.getId()));
                startActivityForResult(intent, REQUEST_CODE_CREATE_MOMENT);
                break;

            case 11:
                startActivity(new Intent(NewHomeUiActivity2.this, CreateForumActivity.class));
                // falls through to also open the forum detail

            case 4:
            case 10:
                // The progress shown here is closed by dismissProgress in both callbacks of
                // getForumDetailById.
                showProgress(isShow, isDismiss, isDismiss);
                getForumDetailById(model.getId());
                break;

            case 5:
            case 6:
            case 7:
                intent = new Intent(NewHomeUiActivity2.this, MomentViewActivity.class);
                intent.putExtra("moment_id", Integer.parseInt(model.getId()));
                startActivity(intent);
                break;

            case 8:
                intent = new Intent(NewHomeUiActivity2.this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", model.getChildId());
                startActivity(intent);
                break;

            case 13: {
                adShare.dismiss();
                int pos = 0;

                // Finds the child named by the notification. pos stays 0 when none matches, and a
                // later duplicate id would win.
                for (TableChildModel childModel : childModelArrayList) {
                    if (TextUtils.equals(childModel.getChildId(), model.getChildId())) {
                        pos = childModelArrayList.indexOf(childModel);
                    }
                }

                childSelectedAt(pos, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                        intent.putExtra("vaccination_coming_from", "push_all");
                        startActivity(intent);
                    }
                }, 300);
                break;
            }

            // Unlike the push route there is no delayed retry: without a default child nothing
            // opens.
            case 15:
                intent = new Intent(NewHomeUiActivity2.this, TrendingVideoActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, "0");
                    intent.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intent);
                }
                break;

            case 16:
                intent = new Intent(NewHomeUiActivity2.this, VideoChannelsActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, "0");
                    intent.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intent);
                }
                break;

            case 17:
                intent = new Intent(NewHomeUiActivity2.this, HospitalReCategoryActivity.class);
                intent.putExtra("resource_type", 0);
                intent.putExtra("title", "Hospital");
                startActivity(intent);
                break;

            case 18:
                intent = new Intent(NewHomeUiActivity2.this, SchoolListActivity.class);
                intent.putExtra("resource_type", 1);
                intent.putExtra("title", "School");
                intent.putExtra("category_id", "");
                startActivity(intent);
                break;

            case 19:
                intent = new Intent(NewHomeUiActivity2.this, TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    // The gender and age extras are built by string concatenation, giving "0" and
                    // "-1", the same values the push route passes as literals.
                    intent.putExtra(BlogsActivity.GENDER, "" + 0);
                    intent.putExtra(BlogsActivity.AGE, "" + -1);
                    startActivity(intent);
                }
                break;

            case 20:
                intent = new Intent(NewHomeUiActivity2.this, CreateReminderActivity.class);
                startActivity(intent);
                break;

            case 21:
                adShare.dismiss();
                openMomentRemainderAnimation();
                break;

            case 22:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teltero.pinknblue")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teltero.pinknblue")));
                }
                break;

            case 23:
                adShare.dismiss();
                intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                intent.putExtra("vaccination_coming_from", "push_all");
                startActivity(intent);
                break;

            case 24: {
                adShare.dismiss();
                int pos5 = 0;

                for (TableChildModel childModel : childModelArrayList) {
                    if (TextUtils.equals(childModel.getChildId(), model.getChildId())) {
                        pos5 = childModelArrayList.indexOf(childModel);
                    }
                }

                childSelectedAt(pos5, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(NewHomeUiActivity2.this, VaccinationActivity.class);
                        intent.putExtra("vaccination_coming_from", "push_upcoming");
                        startActivity(intent);
                    }
                }, 300);

                break;
            }

            case 25:
                adShare.dismiss();
                showProgress(isShow, isDismiss, isDismiss);
                getForumDetailById(model.getId());
                break;

            case 26:
                intent = new Intent(this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", model.getChildId());
                startActivity(intent);
                break;

            case 27:
                intent = new Intent(this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", model.getChildId());
                startActivity(intent);

                break;

            case 28:
                intent = new Intent(this, BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW", "BLOG_RESOURCE_VIEW", null);
                startActivity(intent);
                break;

            case 29:
                adShare.dismiss();
                if (jUser != null) {
                    jUser.hashMapTipOfTheDay.clear();
                    jUser.save(this);
                }
                break;

            case 30:
                adShare.dismiss();
                intent = new Intent(this, YouTubePlayerActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("isFrom", false);
                intent.putExtra("comingFrom", "youtube");
                intent.putExtra("from", "home");
                intent.putExtra("id", model.getId());
                intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                startActivityForResult(intent, 1111);
                break;

            case 31:
                adShare.dismiss();
                intent = new Intent(this, BlogWebViewActivity.class);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                intent.putExtra("from", "push");
                intent.putExtra("id", model.getId());
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(intent);
                break;

            case 32:
                if (adShare != null) {
                    adShare.dismiss();
                }
                break;

            case 34:
                adShare.dismiss();
                startActivity(new Intent(this, QuizInfoActivity.class));
                break;

            default:
                break;

        }
    }

    /**
     * Dismisses the notification dialog held in adShare when the dialog reports back.
     */
    @Override
    public void onBackP() {
        adShare.dismiss();
    }

    /**
     * Base class callback for getApiCall responses. Only the invitation detail endpoint is
     * handled, and a successful response opens the invite dialog with empty fields.
     */
    @Override
    protected void onSuccess(String response, String endPoint, Disposable disposable, CommonValueModel commonValueModel) {
        switch (endPoint) {
            case "invitation/detail/{uuid}":
                InvitationResponseModel invitationResponseModel = APIClient.getGsonAsConvert().fromJson(response, InvitationResponseModel.class);
                if (null != invitationResponseModel && invitationResponseModel.getSuccess()) {
                    inviteDialog(NewHomeUiActivity2.this, "", "", "", "");
                }
                break;

        }

    }

    @Override
    protected void onFailure(String response, String endPoint, Disposable disposable, CommonValueModel commonValueModel) {

    }

    /**
     * Shown when a dummy child tries to upload a moment. Yes then leads to editing that child's
     * profile.
     */
    @Override
    protected void validationForHypotheticalChild() {
        builderError.setErrorMessage("You don't have a valid kid's profile to create the Moment!",
                "Do you want to create a kid's profile.", "No", "Yes, Create");
        adError.show();
    }

    /**
     * Storage permission granted: shows the camera, gallery and video chooser in moment mode.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String statusForWithDrawAmount) {
        showCGVBottomSheet(this, "moment", false);
    }

    @Override
    protected void readWriteStoragePermissionDeny(String booleanOR) {
        // When Android will no longer show a rationale for storage or camera, as after a permanent
        // denial, only a settings hint toast is shown. Otherwise a dialog explains the denial and
        // can ask again under "GALLERY".
        if (!(ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                && !(ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE))
                && !(ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA))) {
            Toast.makeText(this,
                    "Go to Settings and Grant the permission For Camera and Storage.",
                    Toast.LENGTH_SHORT).show();

        } else {
            // Storage or camera access was not granted.
            alertViewDenyCameraGalleryPermission(this,
                    getString(R.string.permission_denied),
                    getString(R.string.str_gallery_camera),
                    getString(R.string.str_negative_btn),
                    getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    @Override
    protected void onClickCameraIntentBase() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Goes ahead only when some app can take photos. A failure to create the target file also
        // cancels the launch.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                capturedFile = photoFile = getImageFile();
                if (null == photoFile) return;
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // The authority must match the FileProvider declared in the app manifest, or
            // getUriForFile throws. The camera writes through this content URI.
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.teltero.pinknblue.file-provider",
                    photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            startActivityForResult(cameraIntent, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * Creates an empty file in the app's external Pictures folder. createTempFile names it
     * "JPEG_", then the yyyyMMdd_HHmmss time, an underscore, a generated number and ".jpg".
     */
    private File getImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    @Override
    protected void onClickGalleryIntentBase() {
        // Opens the app's media picker with images allowed. The result returns under
        // REQUEST_CODE_GALLERY with path arrays.
        Intent intent = new Intent(this, GPVLibraryActivity.class);
        intent.putExtra("is_for_image", false);
        intent.putExtra("is_for_block_video", true);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    @Override
    protected void callVideoIntentBase() {
        Intent intentCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Recording length and quality come from Utils. The activity starts only when some app can
        // record video.
        intentCamera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Utils.videoDuration);
        intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Utils.videoQuality);

        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intentCamera, REQUEST_FOR_VIDEO);
        }
    }

    public void getTagListFromDB() {


        List<TableTagModel> contacts = new Select().from(TableTagModel.class).execute();
        if (contacts.size() <= 0) {
            Utils.getTagList();

        }
    }

    /**
     * Uses plain enqueue, not a unique work name, so each call adds another 20-minute
     * tip-of-the-day schedule.
     */
    private void startWorkManager() {
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(WorkManagerTipOfTheDay.class, 20,
                        TimeUnit.MINUTES).build();
        WorkManager.getInstance().enqueue(periodicWorkRequest);
    }


    /**
     * Loads one forum by id and opens the first returned item in ForumConversationActivity.
     * Progress is dismissed on both success and failure before anything else happens.
     */
    public void getForumDetailById(String resourceId) {
        APIInterface service = APIClient.getClient(NewHomeUiActivity2.this).create(APIInterface.class);
        service.getForumDetailByIdFromCall(jUser.getHeader(), resourceId).enqueue(new Callback<ForumModelList>() {
            @Override
            public void onResponse(Call<ForumModelList> call, Response<ForumModelList> response) {
                dismissProgress(true);
                if (response.isSuccessful()) {
                    ForumModelList forumModel = response.body();
                    Utils.PnBLog(TAG, " responseForumDetails " + new Gson().toJson(response.body()));
                    ArrayList<ForumModelList.Datum> forumList = new ArrayList<>();
                    if (forumModel.isSuccess()) {
                        // The server list is copied item by item. An empty or unsuccessful result
                        // opens nothing.
                        for (ForumModelList.Datum dataForum : forumModel.getForumList()) {
                            forumList.add(dataForum);
                        }

                        if (!forumList.isEmpty()) {
                            Intent intent = new Intent(NewHomeUiActivity2.this, ForumConversationActivity.class);
                            intent.putExtra("model_data", (Serializable) forumList.get(0));
                            intent.putExtra("forum_list", "forumList");
                            intent.putExtra("category", forumList.get(0).getCategoryName());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumModelList> call, Throwable t) {
                dismissProgress(true);
            }
        });
    }

    /**
     * Reloads the child list, selects the child with the given id and returns to the home tab.
     *
     * @param resId unused
     * @param data  id of the child to select
     */
    @Override
    public void onUpdateChildListFromResource(int resId, String data) {
        // The list is reloaded first so the id search below sees the current rows. refreshChildren
        // then moves the found child to the front before the home tab is shown.
        getChildListFromDB();

        int pos = 0;

        for (TableChildModel model : childModelArrayList) {
            if (TextUtils.equals(model.getChildId(), data)) {
                pos = childModelArrayList.indexOf(model);
            }
        }
        Utils.PnBLog(TAG, " retvalPosition " + pos);

        refreshChildren(childRefresh.CHILD_REFRESH, pos);
        changeTab("home");

    }

    /**
     * Operation names passed to refreshChildren to choose which child, if any, gets selected after
     * a reload.
     */
    public interface childRefresh {
        String CHILD_ADD = "add";
        String CHILD_REFRESH = "refresh";
        String CHILD_NO_ACTION = "noaction";
        String CHILD_ACTION_FROM_PUSH = "child_action_from_push";
    }

    /**
     * Makes the child at the given position the selected one and refreshes the header views.
     *
     * @param position position of the child in the list.
     * @param doRemove when true the stored child order is left unchanged.
     */
    void childSelectedAt(final int position, boolean doRemove) {

        // selectedChildPos becomes 0 because the chosen child will be stored first.
        if (bottomSheetDialog != null)
            bottomSheetDialog.cancel();
        selectedChildPos = 0;
        if (!doRemove) {

            // Rewrites the database only. The in-memory list keeps its old order until
            // getChildListFromDB runs, which is why the delayed header code can still use the old
            // position.
            updateListOperation(position);
        }

        // After 500 ms the header shows the chosen child by its old index. selectedChild(0) then
        // reloads the now-reordered table and publishes row 0, which is that same child, as the
        // default.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bitmap_ic_user_dummy)
                        .circleCrop();

                Glide
                        .with(getApplicationContext())
                        .load(jUser.getCloudUrl() + childModelArrayList.get(position).childPic)
                        .apply(requestOptions)
                        .into(childPicImgVw);
                childNameTxt.setText(childModelArrayList.get(position).childName);
                age = getChildAge(childModelArrayList.get(position).dob);
                kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");

                selectedChild(selectedChildPos,true);

                // Clears and reloads the list on the main thread once more, so the adapter
                // reflects the rewritten table order.
                if (NewHomeUiActivity2.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            childModelArrayList.clear();
                            getChildListFromDB();
                        }

                    });
                }
            }
        }, 500);

    }

    // Rewrites the child table so that the chosen child is stored first
    private void updateListOperation(int position) {
        // Moves the chosen child to the front by copying rows through TableChildModelTemp. The
        // temp table is emptied, the chosen child is written, the remaining children are appended,
        // and TableChildModel is rebuilt in that order; picking C from [A, B, C] writes C, A, B.
        new Delete().from(TableChildModelTemp.class).execute();

        TableChildModelTemp childModelTemp = new TableChildModelTemp(childModelArrayList.get(position).getChildName(), childModelArrayList.get(position).relationshipId, childModelArrayList.get(position).getChildId(), childModelArrayList.get(position).getParentId(), childModelArrayList.get(position).getLatitude(),
                childModelArrayList.get(position).getLongitude(), childModelArrayList.get(position).isMale(), childModelArrayList.get(position).getChildPic(), childModelArrayList.get(position).dob, childModelArrayList.get(position).getOtherRelation(), childModelArrayList.get(position).getUserChildRelId(), childModelArrayList.get(position).isDummy(), childModelArrayList.get(position).isExpecting());
        childModelTemp.save();

        // The chosen child is removed from the live table first, so the copy loop below does not
        // write it twice.
        new Delete().from(TableChildModel.class).where("ChildId =?", childModelArrayList.get(position).childId).execute();

        List<TableChildModel> contacts = new Select().from(TableChildModel.class).execute();
        for (int i = 0; i < contacts.size(); i++) {
            TableChildModelTemp childModelTemp1 = new TableChildModelTemp(contacts.get(i).getChildName(), contacts.get(i).relationshipId, contacts.get(i).getChildId(), contacts.get(i).getParentId(), contacts.get(i).getLatitude(),
                    contacts.get(i).getLongitude(), contacts.get(i).isMale(), contacts.get(i).getChildPic(), contacts.get(i).dob, contacts.get(i).getOtherRelation(), contacts.get(i).getUserChildRelId(), contacts.get(i).isDummy(), contacts.get(i).isExpecting());
            childModelTemp1.save();
        }

        // Every live row is deleted before the rebuild. The temp table keeps the new order until
        // the next call empties it.
        new Delete().from(TableChildModel.class).execute();

        List<TableChildModelTemp> contactsTemp = new Select().from(TableChildModelTemp.class).execute();

        for (int i = 0; i < contactsTemp.size(); i++) {
            TableChildModel childModel = new TableChildModel(contactsTemp.get(i).getChildName(), contactsTemp.get(i).relationshipId, contactsTemp.get(i).getChildId(), contactsTemp.get(i).getParentId(), contactsTemp.get(i).getLatitude(),
                    contactsTemp.get(i).getLongitude(), contactsTemp.get(i).isMale(), contactsTemp.get(i).getChildPic(), contactsTemp.get(i).dob, contactsTemp.get(i).getOtherRelation(), contactsTemp.get(i).getUserChildRelId(), contactsTemp.get(i).isDummy(), contactsTemp.get(i).isExpecting());

            childModel.save();
        }


    }

    boolean isFirstTime = true;

    /**
     * Reloads children, then after 200 ms makes the row at position the default child in App and
     * JUser. It also flags only that in-memory row as default, without saving any row.
     */
    public void selectedChild(int position,boolean b) {

        getChildListFromDB();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                App.setDefaultChild(childModelArrayList.get(position));
                jUser.setSelectedChildPosition(position);

                jUser.setGender(childModelArrayList.get(position).isMale());
                jUser.setSelectedChildId(childModelArrayList.get(position).getChildId());

                // The default flag is cleared on every row and then set on one, so exactly one
                // in-memory child carries it.
                for (int i = 0; i < childModelArrayList.size(); i++) {
                    childModelArrayList.get(i).setDefaultChild(false);
                }
                childModelArrayList.get(position).setDefaultChild(true);
                jUser.save(NewHomeUiActivity2.this);

                if (null != App.getDefaultChild()) {
                    if (App.getDefaultChild().isDummy()) {
                        llAddKidsProfile.setVisibility(View.VISIBLE);
                        parentRelationTitleTxt.setVisibility(View.GONE);

                    } else {
                        llAddKidsProfile.setVisibility(View.GONE);
                        parentRelationTitleTxt.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(App.getDefaultChild().getRelationshipType(), "Other")) {
                            parentRelationTitleTxt.setText("Super " + App.getDefaultChild().otherRelation);
                        } else {
                            parentRelationTitleTxt.setText("Super " + App.getDefaultChild().getRelationshipType());

                        }
                    }

                }

                if (childNameAdapter != null)
                    childNameAdapter.notifyDataSetChanged();
            }
        }, 200);
        isFirstTime = false;
    }


    /**
     * Reports the default display's width in pixels from DisplayMetrics. getDeviceHight does the
     * same for height. Both need the context field to be set.
     */
    public int getDeviceWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return Math.round(metrics.widthPixels);
    }

    public int getDeviceHight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return Math.round(metrics.heightPixels);
    }

    /**
     * From any tab other than home, back returns to home. On home it shows the exit snackbar,
     * whose OK leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (isOnHome)
            snackbar.show();
        else {
            isOnHome = true;
            changeTab("home");
        }
    }


    /**
     * true hides the bottom tab bar and false shows it. The bar is the static view captured in
     * initView.
     */
    public static void setVis(boolean vis) {
        if (vis) {
            bottomTab.setVisibility(View.GONE);
        } else {
            bottomTab.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Silent pushes that change children reload the list and header. The receiver is registered
     * only between onResume and onPause.
     */
    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            getOrUpdateChildListFromDB();
        }
    };

    @Override
    public void refreshChildListFromBroadCast() {
        getOrUpdateChildListFromDB();
    }

    @Override
    public void refreshFavouriteCount() {
        // Redraws the favourites label from JUser's current count.
        if (favoritesTxt != null)
            favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
    }

    /**
     * Same flow as onUpdateChildListFromResource: reload, find the child by id (0 when none
     * matches), move it first, and return to the home tab.
     */
    @Override
    public void updateChildList(int resId, String data) {
        getChildListFromDB();

        int pos = 0;

        for (TableChildModel model : childModelArrayList) {
            if (TextUtils.equals(model.getChildId(), data)) {
                pos = childModelArrayList.indexOf(model);
            }
        }
        Utils.PnBLog(TAG, " retvalPosition " + pos);

        refreshChildren(childRefresh.CHILD_REFRESH, pos);
        changeTab("home");
    }

    @Override
    public void showSnackBar() {
        showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
    }

    @Override
    public void UpdateOtherChild() {
        Intent intent = new Intent(NewHomeUiActivity2.this, CreateChildProfileActivity.class);
        intent.putExtra("is_for_edit", true);
        intent.putExtra("position", jUser.getSelectedChildPosition());
        intent.putExtra("child_id", App.getDefaultChild().getChildId());
        startActivityForResult(intent, REQUEST_CHILD_LIST);
    }

    @Override
    public void onBannerCallBack(String bannerType) {
        if (TextUtils.equals("MOMENT_LIST", bannerType)) {
            isOnHome = false;
            changeTab("moments");
        } else {
            openMomentRemainderAnimation();
        }
    }

    /**
     * Builds an authorised request for one invitation by uuid. Progress is shown, and the reply
     * arrives in onSuccess under the same endpoint string.
     */
    private void getInvitationListFromServer(String uuid) {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.uuid = uuid;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        getApiCall(this, "invitation/detail/{uuid}", requestModel, commonValueModel);
    }

    /**
     * Reacts to the app's "broadcast_internet" action. Offline locks the drawer and shows the
     * snackbar, while online unlocks it only on the home tab, since other tabs keep it locked.
     */
    BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (jUser.isNetwork()) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            } else {
                if (isOnHome) {
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        }
    };

    /**
     * From Android 7, apps no longer receive CONNECTIVITY_ACTION through the manifest, so
     * NetworkReceiver is registered at runtime here.
     */
    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(broadcastReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(broadcastReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));

        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * caught and printed here.
     */
    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the network receiver, the tab switch subscription and the internet receiver
     * registered in onCreate. The silent-push receiver was already released in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterNetworkChanges();
        if (switchTabSubscription != null)
            switchTabSubscription.unsubscribe();
        try {
            if (broadcastReceiverInternet != null)
                unregisterReceiver(broadcastReceiverInternet);
        } catch (IllegalArgumentException ex) {
        }

    }

    /**
     * Returns 0 for a null or empty date or one with neither separator. It reads the same two date
     * forms as the adapter through calculateAgeForvalidation; "14/05/2019" becomes (2019, 5, 14).
     * A part that is not a number throws NumberFormatException to the caller.
     */
    private int getChildAge(String dob) {
        int age = 0;
        if (dob != null && !TextUtils.isEmpty(dob)) {
            if (dob.contains("-")) {
                String[] dateFormat = dob.split(" ");
                String[] date = dateFormat[0].split("-");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            } else if (dob.trim().contains("/")) {
                String[] dateFormat = dob.split("/");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(dateFormat[2]), Integer.parseInt(dateFormat[1]), Integer.parseInt(dateFormat[0]));
            }
        }
        return age;
    }

    /**
     * Moment taps need no handling on this screen.
     */
    @Override
    public void onMomentClicked(int position) {
    }
}
