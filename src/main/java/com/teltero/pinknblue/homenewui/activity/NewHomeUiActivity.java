package com.teltero.pinknblue.homenewui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.eggheadgames.siren.ISirenListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.HomeFragmentListener;
import com.teltero.pinknblue.activity.InviteActivity;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.broadcastreciever.network.NetworkReceiver;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.SearchDialogFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.yanzhenjie.album.AlbumFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import rx.subjects.PublishSubject;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CustomChildAdapter.OnChildItemClickListener,
        NotificationByChildDialogFragment.OnNotificationClickListener, NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast,
        ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {

    public static final int REQUEST_CODE_GALLERY = 2323;
    public static final int REQUEST_CODE_CREATE_MOMENT = 2324;
    public static final int REQUEST_CODE_REMINDER = 0;
    public static LinearLayout llBottomCurve;
    public static LinearLayout llKidCoinsHeader;
    static NewHomeUiActivity newHomeActivity = null;
    static ResourceCategoryFragment resourceCategoryFragment;
    private static final int RC_SIGN_IN = 111;
    public static float latitude = 0;
    public static float longitude = 0;
    public static RelativeLayout bottomTab;
    public static PublishSubject<String> eventMoment = PublishSubject.create();
    public static String BR_MOMENT_CREATED = "br_moment_created";
    public static ImageView createImageVw;
    public static String location;
    public static final String BROADCAST_CHILD_CHANGED = "child_changed";
    public static final String BROADCAST_IS_CHILD_CHANGED = "is_child_change";
    public static final int REQUEST_CHILD_LIST = 18;
    public static final int CALLBACK_EDIT_PROFILE = 9;
    private static final int IGNORE_BATTERY_OPTIMIZATION_REQUEST = 1002;
    Context context;
    JUser jUser;
    private GoogleApiClient mGoogleApiClient;
    TextView tvChildInviteCount;
    ChildNameAdapter childNameAdapter;
    private String TAG = "dNewHomeUiActivity";
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    String childId = "";
    SignInButton signInButton;
    RelativeLayout frame_layout;
    BottomSheetDialog bottomSheetDialog;
    int height;
    int width;
    private int age;
    private BroadcastReceiver broadcastReceiver;
    File capturedFile;
    ArrayList<AlbumFile> mAlbumFiles;
    NavigationView navigationView;
    String notifyId;
    String reminderId;
    private HomeFragmentListener homeFragmentListener;
    private Snackbar snackbar;
    LinearLayout topBarRelLay;
    LinearLayout container;
    DrawerLayout drawer;
    private RelativeLayout mainViewRelLay;
    LinearLayout childParentRelLay;
    private RelativeLayout parentAnimationViewRelLay;
    private LinearLayout blackTopBarLinLay;
    private CircleImageView parentPicImg;
    ImageView menuIconImgVw;
    ImageView notificationImgVw;
    LinearLayout llHomeToolBar;
    LinearLayout llShoppingToolBar;
    SimpleDraweeView childPicImgVw;
    ImageView homeImageVw;
    ImageView ecomImageVw;
    ImageView momentImageVw;
    private LinearLayout bgLinLay;
    private LinearLayout llAddKidsProfile;
    TextView kidsMenuTxt;
    TextView favoritesTxt;
    TextView parentNameTxt;
    TextView tvSignIn;
    TextView parentRelationTitleTxt;
    LinearLayout searchImageVw;
    LinearLayout llLocationHome;
    TextView tvLocationHome;
    TextView tvPointsHome;

    ImageView ivSearchShopping;
    LinearLayout llKidCoins;
    ImageView ivArrowDown;
    TextView tvKidCoins;

    TextView leaderShipCountTxt;
    TextView childNameTxtHome;
    TextView childNameTxt;
    Button btnRedeemHome;
    int selectedChildPos = -1;
    AlertDialog adShare;
    AlertDialog adForceUpdate;
    AlertDialog adCreateLogout;
    private AlertDialog adErrorOk;
    private JSimpleBuilder builderErrorOk;
    private boolean isPhoneNumber;
    private boolean isOnHome = false;
    private SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
    private ImageView ivClose;
    private int REQUEST_CAMERA_CODE =  6600;
    private Boolean isClickOnCreate = false;
    private Animation startRotateAnim;
    private Animation startReverseRotateAnim;
    private Animation showPicker;
    private Animation hidePicker;
    private AlertDialog adError;
    private AlertDialog adSignup;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private ShareDialogFragment fragmentShareDialog = new ShareDialogFragment();
    String tabType = "";
    boolean isReminderNotificationCallback = false;
    private long mLastClickTime = 0L;
    boolean isFirstTime = true;
    public ShareDialogFragment getShareDialogFragment() {
        return fragmentShareDialog;
    }
    private static final int REQUEST_FOR_VIDEO = 3333;
    private LinearLayout uploadMomentLinLay;
    private Animation momentHidePicker, momentShowPicker;
    private Animation reminderHidePicker, reminderShowPicker;
    private LinearLayout createReminderLinLay;
    private String handleClickOnTab;

    ISirenListener sirenListener = new ISirenListener() {
        @Override
        public void onShowUpdateDialog() {
            Log.d(TAG, " onShowUpdateDialog");
        }

        @Override
        public void onLaunchGooglePlay() {
            Log.d(TAG, " onLaunchGooglePlay");
        }

        @Override
        public void onSkipVersion() {
            Log.d(TAG, " onSkipVersion");
        }

        @Override
        public void onCancel() {
            Log.d(TAG, " onCancel");
        }

        @Override
        public void onDetectNewVersionWithoutAlert(String s) {
            Log.d(TAG, " onDetectNewVersionWithoutAlert: " + s);
            // Only the silent detection path raises the forced update popup; the other callbacks
            // just log.
            showForceUpdatePopup();
        }

        @Override
        public void onError(Exception e) {
            Log.d(TAG, " onError");
            e.printStackTrace();
        }
    };

    /**
     * Any child-refresh broadcast reloads the child list from the local database.
     */
    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getOrUpdateChildListFromDB();
        }
    };

    BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The branch that runs when jUser.isNetwork() is true locks the drawer closed and
            // shows the no-internet snackbar, so isNetwork() true here means the connection is
            // down; inverting this test swaps the offline and online behaviour.
            if (jUser.isNetwork()) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            } else if (isOnHome) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    };

    private Animation.AnimationListener animListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Opening the picker deletes the leftover folder first and locks the drawer, so it
            // cannot be dragged open over the overlay.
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
            // The overlay views are hidden only after the hide animation ends, so the exit
            // animation stays visible.
            if (animation == hidePicker) {
                mainViewRelLay.setVisibility(View.GONE);
                parentAnimationViewRelLay.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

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

    // Once the rotation finishes, reveal the moment and reminder options that are still hidden
    private Animation.AnimationListener rotateAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Only options still GONE are animated in, so a second rotation does not replay a
            // visible panel.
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

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    private Animation.AnimationListener reverseRotateAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    private BroadcastReceiver setTabMoment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each icon is cleared before its new resource is set so all four tab icons redraw;
            // moments becomes selected and home, ecom and menu unselected.
            momentImageVw.setImageDrawable(null);
            momentImageVw.setImageResource(R.drawable.ic_moment_selected);
            homeImageVw.setImageDrawable(null);
            homeImageVw.setImageResource(R.drawable.ic_home_unselected);
            ecomImageVw.setImageDrawable(null);
            ecomImageVw.setImageResource(R.drawable.ic_ecom_unselected);
            menuIconImgVw.setImageDrawable(null);
            menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
            // Cleared so reconnecting while on moments does not unlock the drawer.
            isOnHome = false;
            changeTab("moments");
        }
    };

    public void setResourceCategoryFragment(ResourceCategoryFragment resourceCategoryFragment) {
        // The field is static, so the last fragment set here is shared by every instance of this
        // activity.
        this.resourceCategoryFragment = resourceCategoryFragment;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static reference is set before super.onCreate so code reached during base class
        // setup can already find this activity.
        newHomeActivity = this;
        // The base class takes a screen name and a flag in addition to the saved state.
        super.onCreate(savedInstanceState,"HOME_SCREEN",true);
        setContentView(R.layout.activity_newhomeui);
        broadcastReceiver = new NetworkReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(setTabMoment, new IntentFilter("set_moment_tab"));
        registerNetworkBroadcastForNougat();
        registerReceiver(broadcastReceiverInternet, new IntentFilter("broadcast_internet"));
        // A dynamic link whose type matches one of the cases below opens that screen and finishes
        // this activity, so home is not left under the deep-linked screen.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Opening the app normally gives null data or a null link, and the home screen
                    // is kept.
                    if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                        Uri data = pendingDynamicLinkData.getLink();
                        String type = data.getQueryParameter("type");
                        String id = data.getQueryParameter("id");
                        Intent intent = null;
                        // A missing or empty type, or one not in the switch, leaves intent null
                        // and nothing is launched.
                        if (type != null && type.length() > 0) {
                            switch (type) {
                                case "Invitation":
                                    intent = new Intent(NewHomeUiActivity.this, InviteActivity.class);
                                    break;
                                case "blog":
                                    intent = new Intent(NewHomeUiActivity.this, BlogWebViewActivity.class);
                                    break;
                                case "forum":
                                    intent = new Intent(NewHomeUiActivity.this, ForumListActivity.class);
                                    break;
                                case "hospital":
                                    intent = new Intent(NewHomeUiActivity.this, HospitalDetailsActivity.class);
                                    break;
                                case "moment":
                                    intent = new Intent(NewHomeUiActivity.this, MomentViewActivity.class);
                                    break;
                                case "school":
                                    intent = new Intent(NewHomeUiActivity.this, SchoolDetailsActivity.class);
                                    break;
                                case "video":
                                    intent = new Intent(NewHomeUiActivity.this, YouTubePlayerActivity.class);
                                    break;
                                case "vaccination":
                                    intent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                                    break;
                            }
                            if (intent != null) {
                                // Every deep-linked screen receives the same three extras;
                                // "redirect" tells it the launch came from a link, and id may be
                                // null when the link has no id parameter.
                                intent.putExtra("redirect", "deeplinking");
                                intent.putExtra("id", id);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }).addOnFailureListener(this, e -> Log.w("", "getDynamicLink:onFailure", e));
        Utils.getFavouriteList();

        context = NewHomeUiActivity.this;
        // Fresco must be initialised before any SimpleDraweeView is inflated or used; here it runs
        // after setContentView, so the layout must not rely on it at inflation time.
        Fresco.initialize(NewHomeUiActivity.this);
        jUser = JUser.getInstance(getApplicationContext());
        // The vaccine terms are cleared on every home launch and written back by save, so a stale
        // term never survives a restart.
        jUser.setVaccineTerm("");
        jUser.setVaccineTermAdult("");
        jUser.save(NewHomeUiActivity.this);

        builderErrorOk = new JSimpleBuilder(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adErrorOk.dismiss();
                // Only the phone number error goes on to login; the flag is reset first so a later
                // generic error just dismisses.
                if (isPhoneNumber) {
                    isPhoneNumber = false;
                    startActivity(new Intent(NewHomeUiActivity.this, LoginSignUpActivity.class).putExtra("IS_FOR_UPDATE_PHONE", true));
                    // finishAffinity clears the whole task so the user cannot navigate back to
                    // home without updating the phone number.
                    finishAffinity();
                }
            }
        });
        adErrorOk = builderErrorOk.create();
        adErrorOk.setCancelable(false);
        adErrorOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Utils.PnBLog(TAG, " userPhoneNumber " + jUser.getMobileNumber());
        // These log lines dereference the default child before it is picked from the database
        // below, so they read whatever child App held before.
        Utils.PnBLog(TAG, " latitude " + App.getDefaultChild().latitude);
        Utils.PnBLog(TAG, " longitude " + App.getDefaultChild().longitude);

        builderError = new JSimpleBuilderYesNo(this, view -> {
            switch (view.getId()) {
                case R.id.llClose:
                case R.id.btnNo:
                    adError.dismiss();
                    break;
                case R.id.btnYes:
                    adError.dismiss();
                    // Yes only leads to the edit screen when the current child is a dummy profile;
                    // for a real child the dialog just closes.
                    if (App.getDefaultChild()!=null && App.getDefaultChild().isDummy()) {
                        Intent intent = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
                        intent.putExtra("is_for_edit", true);
                        intent.putExtra("position", jUser.getSelectedChildPosition());
                        intent.putExtra("child_id", App.getDefaultChild().getChildId());
                        // The edit result returns under REQUEST_CHILD_LIST, the same code used for
                        // the child list.
                        startActivityForResult(intent, REQUEST_CHILD_LIST);
                    }
                    break;
            }
        });

        adError = builderError.create();
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {
            switch (view.getId()) {
                case R.id.llClose:
                    adSignup.dismiss();
                    break;
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;
            }
        });

        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Screen size is stored on the user object so other screens can read it without measuring
        // again.
        width = getDeviceWidth();
        height = getDeviceHight();
        jUser.setDeviceWidth(width);
        jUser.setDeviceHeight(height);
        jUser.setFullScreen(false);
        jUser.save(NewHomeUiActivity.this);
        Utils.PnBLog(TAG, " width " + width);
        // Read before initView so views that show the selected child start from the stored
        // position; -1 only remains if this line is skipped.
        selectedChildPos = JUser.getInstance(NewHomeUiActivity.this).getSelectedChildPosition();
        initView();
        initializeChildBottomBarBottomBar();


        // The default child must be chosen from the local list before initDrawerLay and the later
        // screens read App.getDefaultChild.
        getChildListFromDB();
        // The stored selected position indexes straight into the list, so it must be below the
        // list size; a stale position larger than the list throws here.
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            App.setDefaultChild(childModelArrayList.get(jUser.getSelectedChildPosition()));
        } else {
            // Second attempt when the first read returned nothing; if the list is still empty,
            // get() throws and the exception is swallowed, leaving the previous default child in
            // place.
            try {
                getChildListFromDB();
                App.setDefaultChild(childModelArrayList.get(jUser.getSelectedChildPosition()));
            } catch (Exception e) {

            }

        }
        initDrawerLay();
        Utils.getS3Credential();


        getTagListFromDB();

        // Set after setup so the internet receiver can unlock the drawer only while home is the
        // current tab.
        isOnHome = true;
        snackbar = Snackbar
                .make(frame_layout, "Do you want to exit...", Snackbar.LENGTH_SHORT)
                .setAction("OK", view -> {
                    Fresco.getImagePipeline().clearDiskCaches();
                    Fresco.getImagePipeline().clearCaches();
                    Fresco.getImagePipeline().clearMemoryCaches();
                    Intent a = new Intent(Intent.ACTION_MAIN);
                    a.addCategory(Intent.CATEGORY_HOME);
                    a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    a.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(a);
                    finishAffinity();

                });
        // A search result can switch to the moments tab; the flag is cleared first so the drawer
        // stays locked off home.
        SearchDialogFragment.psSwitchTabToMoment1.subscribe(s -> {
            isOnHome = false;
            changeTab("moments");
        });
        try {
            // Any failure while deleting the temporary folder is ignored so startup continues.
            Utils.deleteRecursiveFolder("/PinknBlu");
        } catch (Exception e) {
        }
    }
}
