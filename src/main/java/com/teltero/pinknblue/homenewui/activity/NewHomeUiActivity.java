/*
 * Drives the app's home screen. A bottom tab bar swaps a home feed, a moments feed and a shopping
 * fragment into one container, while a right-hand drawer, a child-picker bottom sheet and a create
 * popup open many other activities. onCreate builds the shared dialogs and loads the local
 * TableChildModel rows into childModelArrayList. It then makes the saved row App's default child,
 * picks the opening tab from a one-shot JUser flag and routes any push or dynamic-link extras.
 * Choosing a child rewrites the child table so that child is stored first, reloads the list,
 * persists the choice in JUser and broadcasts "child_changed" so fragments refresh. Screens
 * started for a result report back through onActivityResult, and receivers registered in onCreate
 * and onResume are released in onDestroy and onPause.
 */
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

import rx.Subscription;
import rx.subjects.PublishSubject;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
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
import com.eggheadgames.siren.Siren;
import com.eggheadgames.siren.SirenAlertType;
import com.eggheadgames.siren.SirenVersionCheckType;
import com.facebook.drawee.generic.RoundingParams;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderForceUpdate;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerTipOfTheDay;
import com.teltero.pinknblue.WorkManager.WorkerMediaUpload;
import com.teltero.pinknblue.activity.ChildProfileActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.EditUserProfileActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.intro.TrackersActivity;
import com.teltero.pinknblue.activity.OtpVerificationAfterLogoutActivity;
import com.teltero.pinknblue.activity.childinvitation.ChildInvitationActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathActivity;
import com.teltero.pinknblue.activity.learning.edurific.EdurificLearningActivity;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuActivity;
import com.teltero.pinknblue.activity.learning.whj.WHJLearningActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.activity.loyaltypoints.redeemcoins.RedeemKidsCoinsActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.database.tables.TableTagModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.favorite.FavoritesActivity;
import com.teltero.pinknblue.homenewui.addrelative.AddRelativesActivity;
import com.teltero.pinknblue.homenewui.fragment.NewMomentFragment;
import com.teltero.pinknblue.homenewui.shoppinghome.search.ShoppingSearchActivity;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModel;
import com.teltero.pinknblue.servermanager.responsemodel.InvitationResponseModel;
import com.teltero.pinknblue.servermanager.responsemodel.LoginModel;
import com.teltero.pinknblue.servermanager.responsemodel.locationmodel.LocationHomeModel;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.teltero.pinknblue.tabprofile.activity.InvitationSyncActivity;
import com.teltero.pinknblue.tabprofile.activity.PurchaseHistoryActivity;
import com.teltero.pinknblue.tabprofile.activity.SettingsActivity;
import com.teltero.pinknblue.tabprofile.childlist.ChildListActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import io.reactivex.disposables.Disposable;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import okhttp3.ResponseBody;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CustomChildAdapter.OnChildItemClickListener,
        NotificationByChildDialogFragment.OnNotificationClickListener, NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast,
        ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {

    /**
     * Request codes matched in onActivityResult. REQUEST_CODE_CREATE_MOMENT is passed by the
     * camera, gallery, video, album and draft-edit launches of PostMomentActivity, so a successful
     * post from any of them ends on the moments tab with the new moment emitted.
     */
    public static final int REQUEST_CODE_GALLERY = 2323;
    public static final int REQUEST_CODE_CREATE_MOMENT = 2324;
    /**
     * Passed when the create popup starts CreateReminderActivity; onActivityResult has no branch
     * that compares against it, so the reminder screen's result causes no follow-up here.
     */
    public static final int REQUEST_CODE_REMINDER = 0;
    /**
     * Static so hideViews, showViews and setVis can toggle the kid-coins header without an
     * instance; they hold views of whichever instance ran initView last, so calling those helpers
     * before initView has run throws NullPointerException.
     */
    public static LinearLayout llBottomCurve;
    public static LinearLayout llKidCoinsHeader;
    /**
     * Assigned as the first statement of onCreate and returned by getNewHomeActivity, letting
     * other classes reach the most recently created home screen.
     */
    static NewHomeUiActivity newHomeActivity = null;
    static ResourceCategoryFragment resourceCategoryFragment;
    /**
     * Request code for the Google sign-in intent; onActivityResult handles it before checking
     * resultCode, so a cancelled sign-in also reaches handleSignInResult and shows its failure
     * toast.
     */
    private static final int RC_SIGN_IN = 111;
    /**
     * Shared coordinates read by other classes. initView and onUpdateAccordingChild fill them from
     * the selected child's stored position, from the cached location API JSON in JUser, or from
     * the fixed default city, and they stay 0 until one of those paths runs.
     */
    public static float latitude = 0;
    public static float longitude = 0;
    public static RelativeLayout bottomTab;
    /**
     * Emits the created moment's payload string 200 ms after PostMomentActivity returns OK, giving
     * subscribers the new moment without a reload; the global BR_MOMENT_CREATED broadcast carries
     * the same string.
     */
    public static PublishSubject<String> eventMoment = PublishSubject.create();
    public static String BR_MOMENT_CREATED = "br_moment_created";
    public static ImageView createImageVw;
    /**
     * Static city name shown in tvLocationHome; because it is static it survives across instances
     * of this screen, which matters for the default-city check in initView.
     */
    public static String location;
    /**
     * Action and extra key of the child-change broadcast. sendBroadcastForChildChange spells out
     * the same literals instead of referring to these constants, so renaming one side means
     * changing the other too.
     */
    public static final String BROADCAST_CHILD_CHANGED = "child_changed";
    public static final String BROADCAST_IS_CHILD_CHANGED = "is_child_change";
    /**
     * Result code for child create, edit and list screens. Its OK branch in onActivityResult reads
     * a child_id extra from data and reselects that child.
     */
    public static final int REQUEST_CHILD_LIST = 18;
    /**
     * Result code for EditUserProfileActivity; an OK result redraws the drawer header picture,
     * name and relation title from JUser and the default child.
     */
    public static final int CALLBACK_EDIT_PROFILE = 9;
    private static final int IGNORE_BATTERY_OPTIMIZATION_REQUEST = 1002;
    /**
     * Assigned in onCreate before getDeviceWidth and getDeviceHight run; both read it to reach the
     * WindowManager, so they must not be called earlier.
     */
    Context context;
    /**
     * Singleton holding session data and preferences such as profile status, selected child, cloud
     * base URL and cached location; changes made here are persisted by calling save.
     */
    JUser jUser;
    /**
     * Created by initGooglePlusSignInLogout each time the login popup opens, auto-managed by this
     * activity, and detached and disconnected in onPause.
     */
    private GoogleApiClient mGoogleApiClient;
    TextView tvChildInviteCount;
    /**
     * Adapter for the child bottom sheet. It wraps the childModelArrayList object itself, so the
     * list is cleared and refilled in place and then notified rather than replaced.
     */
    ChildNameAdapter childNameAdapter;
    //New Home Page UI
    private String TAG = "dNewHomeUiActivity";
    /**
     * In-memory copy of the TableChildModel rows in query order. After childSelectedAt reorders
     * the table, the chosen child is row 0, which the adapter renders bold and selectedChild
     * publishes as default.
     */
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    /**
     * Id of the child last picked through onChildItemClick; written to JUser as the selected child
     * id.
     */
    String childId = "";
    SignInButton signInButton;
    /**
     * Anchor view for the exit-confirmation snackbar built in onCreate.
     */
    RelativeLayout frame_layout;
    BottomSheetDialog bottomSheetDialog;
    int height;
    int width;
    /**
     * Age in whole years from getChildAge for the child last shown in the header. The drawer's
     * diaper row refuses when it is above 3, using this cached value rather than recomputing.
     */
    private int age;
    /**
     * NetworkReceiver instance registered for connectivity changes by
     * registerNetworkBroadcastForNougat and removed by unregisterNetworkChanges in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Temp file the camera app writes into; set by onClickCameraIntentBase and read when
     * REQUEST_CAMERA_CODE returns RESULT_OK.
     */
    File capturedFile;
    ArrayList<AlbumFile> mAlbumFiles;
    NavigationView navigationView;
    /**
     * Stored by onTempDismis for notification type 1 and read by readContactPermissionAllow, which
     * runs only after the contacts permission flow finishes and has no other way to get them.
     */
    String notifyId;
    String reminderId;
    /**
     * Set by a fragment through setFragmentRefreshListener; sendBroadcastForChildChange calls its
     * onRefresh before sending the broadcast, and nothing is called when it is null.
     */
    private HomeFragmentListener homeFragmentListener;
    /**
     * Exit confirmation shown by onBackPressed while the home tab is active; its OK action clears
     * Fresco caches and leaves the app.
     */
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
    /**
     * Row index that the header-drawing methods read. It starts from the position saved in JUser,
     * and childSelectedAt resets it to 0, matching the table after the chosen child has been moved
     * to the front.
     */
    int selectedChildPos = -1;
    /**
     * Notification-by-child dialog, rebuilt on every tap of the notification icon. Many
     * notification actions dismiss it before navigating, and redirectionUsingPush does so only
     * when it is non-null.
     */
    AlertDialog adShare;
    AlertDialog adForceUpdate;
    /**
     * Login popup built by loginPopup; closed by its close icon, after a successful OTP request,
     * and when the user/signup result arrives.
     */
    AlertDialog adCreateLogout;
    /**
     * Single-button alert reused for many messages. When isPhoneNumber is set, its button sends
     * the user to the phone-update flow instead of just closing.
     */
    private AlertDialog adErrorOk;
    private JSimpleBuilder builderErrorOk;
    private boolean isPhoneNumber;
    /**
     * True while the home tab is active. Back shows the exit snackbar only when it is true, the
     * internet receiver unlocks the drawer only when it is true, and the create popup's buttons
     * re-show the search and notification icons only when it is true.
     */
    private boolean isOnHome = false;
    /**
     * One instance reused for every search request; changeFragment returns early while it is
     * already added, because showing a DialogFragment that is already added throws
     * IllegalStateException.
     */
    private SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
    private ImageView ivClose;
    /**
     * Request code for the full-size camera capture started in onClickCameraIntentBase.
     */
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
    /**
     * Exposed through getShareDialogFragment so callers can reuse one share dialog instead of
     * creating their own.
     */
    private ShareDialogFragment fragmentShareDialog = new ShareDialogFragment();
    /**
     * Name of the last tab the user picked. The child selector logs a shopping-specific analytics
     * tag when it equals "ecom", and the ecom tap stores it even when offline.
     */
    String tabType = "";
    /**
     * Tells readContactPermissionAllow which screen to open: reminder details when set by
     * onTempDismis type 1, otherwise the invitation sync screen. It is cleared as soon as it is
     * consumed.
     */
    boolean isReminderNotificationCallback = false;
    /**
     * Time of the last accepted tap in onClick, used for its 3-second debounce.
     */
    private long mLastClickTime = 0L;
    /**
     * Read inside selectedChild's delayed runnable to decide whether to send the child-change
     * broadcast; selectedChild sets it to false right after posting that runnable.
     */
    boolean isFirstTime = true;
    public ShareDialogFragment getShareDialogFragment() {
        return fragmentShareDialog;
    }
    /**
     * Request code for the video capture intent; an OK result resolves the returned URI to a file
     * path for PostMomentActivity.
     */
    private static final int REQUEST_FOR_VIDEO = 3333;
    private LinearLayout uploadMomentLinLay;
    private Animation momentHidePicker, momentShowPicker;
    private Animation reminderHidePicker, reminderShowPicker;
    private LinearLayout createReminderLinLay;
    /**
     * Records which fragment changeFragment installed last: "home", "moment" or "ecom".
     */
    private String handleClickOnTab;
    /**
     * Subscription to the search dialog's switch-to-moments subject; kept so onDestroy can
     * unsubscribe and the subject stops calling into this activity.
     */
    private Subscription switchTabToMomentSubscription;

    /**
     * Callbacks from the Siren version check. checkForceUpdateUsingSiren sets every alert type to
     * NONE, so a newer store version is reported through onDetectNewVersionWithoutAlert instead of
     * a library dialog, and the other callbacks only log.
     */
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
            // Builds and shows a new non-cancelable update dialog; since the check runs on every
            // onResume, returning to this screen can detect the update again.
            showForceUpdatePopup();
        }

        @Override
        public void onError(Exception e) {
            Log.d(TAG, " onError");
            e.printStackTrace();
        }
    };

    /**
     * Registered for "broadcast_silent_push" between onResume and onPause; each delivery reloads
     * the children and redraws the header through getOrUpdateChildListFromDB.
     */
    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getOrUpdateChildListFromDB();
        }
    };

    /**
     * Listens for the app's "broadcast_internet" action, registered in onCreate and removed in
     * onDestroy. When jUser.isNetwork() returns true the drawer is locked closed and the
     * check-internet snackbar appears; otherwise the drawer is unlocked, but only on the home tab,
     * because the other tabs keep it locked.
     */
    BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (jUser.isNetwork()) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            } else if (isOnHome) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    };

    /**
     * Shared by showPicker and hidePicker, telling them apart by identity. The slide-up start
     * clears the temp media folder and locks the drawer, its end shows the black top bar; the
     * slide-down end hides the whole create overlay.
     */
    private Animation.AnimationListener animListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation == showPicker) {
                // The temp media folder is wiped every time the create popup starts to open,
                // before the user picks new media.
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
     * Keeps the upload-moment row visible at both the start and the end of its slide-up so it
     * cannot end up hidden.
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
     * Sets the reminder row visible for the slide-up and gone for the slide-down at both start and
     * end, so the row finishes in the matching state.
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

    // Once the rotation finishes, reveal the moment and reminder options that are still hidden
    private Animation.AnimationListener rotateAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // The GONE checks keep rows that are already on screen from replaying their slide-up
            // when the close icon rotates again.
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

    /**
     * Local broadcast "set_moment_tab" from elsewhere in the app switches to the moments tab. It
     * sets the same icons that changeTab("moments") sets again, and clears isOnHome so back
     * returns to home.
     */
    private BroadcastReceiver setTabMoment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            momentImageVw.setImageDrawable(null);
            momentImageVw.setImageResource(R.drawable.ic_moment_selected);
            homeImageVw.setImageDrawable(null);
            homeImageVw.setImageResource(R.drawable.ic_home_unselected);
            ecomImageVw.setImageDrawable(null);
            ecomImageVw.setImageResource(R.drawable.ic_ecom_unselected);
            menuIconImgVw.setImageDrawable(null);
            menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
            isOnHome = false;
            changeTab("moments");
        }
    };

    /**
     * Writes the static field through this, so the fragment set here is shared by every instance
     * of this activity.
     */
    public void setResourceCategoryFragment(ResourceCategoryFragment resourceCategoryFragment) {
        this.resourceCategoryFragment = resourceCategoryFragment;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before any other setup so getNewHomeActivity already returns this instance
        // while the rest of onCreate runs.
        newHomeActivity = this;
        super.onCreate(savedInstanceState,"HOME_SCREEN",true);
        setContentView(R.layout.activity_newhomeui);
        broadcastReceiver = new NetworkReceiver();
        // Registered on the local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach it; onDestroy removes it there.
        LocalBroadcastManager.getInstance(this).registerReceiver(setTabMoment, new IntentFilter("set_moment_tab"));
        // Starts connectivity monitoring with NetworkReceiver; unregisterNetworkChanges in
        // onDestroy is the matching release.
        registerNetworkBroadcastForNougat();
        // A global registration, unlike setTabMoment above; onDestroy unregisters it and ignores
        // IllegalArgumentException.
        registerReceiver(broadcastReceiverInternet, new IntentFilter("broadcast_internet"));
        // Resolves a dynamic link carried by the launch intent. When its type query parameter
        // names a known screen, that screen starts with redirect "deeplinking" plus the link's id
        // and type, and this activity finishes. For example type=blog with id=42 opens
        // BlogWebViewActivity with id "42"; a missing or unrecognised type leaves the home screen
        // as it is.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                        Uri data = pendingDynamicLinkData.getLink();
                        String type = data.getQueryParameter("type");
                        String id = data.getQueryParameter("id");
                        Intent intent = null;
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
                                intent.putExtra("redirect", "deeplinking");
                                intent.putExtra("id", id);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                // Finishing removes this instance, so back from the deep-linked
                                // screen does not return to it.
                                finish();
                            }
                        }
                    }
                }).addOnFailureListener(this, e -> Log.w("", "getDynamicLink:onFailure", e));
        Utils.getFavouriteList();

        context = NewHomeUiActivity.this;
        // Initialises Fresco's image pipeline, which SimpleDraweeView and the exit snackbar's
        // cache clearing rely on.
        Fresco.initialize(NewHomeUiActivity.this);
        jUser = JUser.getInstance(getApplicationContext());
        // Vaccine search terms are reset to empty on each creation of the home screen and saved at
        // once.
        jUser.setVaccineTerm("");
        jUser.setVaccineTermAdult("");
        jUser.save(NewHomeUiActivity.this);

        // OK-only alert. After getUserDetails sets isPhoneNumber, the button opens
        // LoginSignUpActivity in phone-update mode and finishAffinity closes this activity and the
        // ones below it in the task.
        builderErrorOk = new JSimpleBuilder(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adErrorOk.dismiss();
                if (isPhoneNumber) {
                    isPhoneNumber = false;
                    startActivity(new Intent(NewHomeUiActivity.this, LoginSignUpActivity.class).putExtra("IS_FOR_UPDATE_PHONE", true));
                    finishAffinity();
                }
            }
        });
        adErrorOk = builderErrorOk.create();
        // Non-cancelable, so back or an outside tap cannot skip the phone-update redirect.
        adErrorOk.setCancelable(false);
        adErrorOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Utils.PnBLog(TAG, " userPhoneNumber " + jUser.getMobileNumber());
        Utils.PnBLog(TAG, " latitude " + App.getDefaultChild().latitude);
        Utils.PnBLog(TAG, " longitude " + App.getDefaultChild().longitude);

        // Yes/no prompt shown when the selected child is a placeholder (isDummy). Yes reopens that
        // child in CreateNewChildProfileActivity in edit mode with its saved position and id, and
        // the result returns through REQUEST_CHILD_LIST.
        builderError = new JSimpleBuilderYesNo(this, view -> {
            switch (view.getId()) {
                case R.id.llClose:
                case R.id.btnNo:
                    adError.dismiss();
                    break;
                case R.id.btnYes:
                    adError.dismiss();
                    if (App.getDefaultChild()!=null && App.getDefaultChild().isDummy()) {
                        Intent intent = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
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

        // Each of the three handled ids just dismisses the sign-up dialog; the dialog is
        // non-cancelable, so those buttons are the way out.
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


        // Screen size in pixels is saved in JUser so other screens can read it later; context must
        // already be set because these helpers read the WindowManager through it.
        width = getDeviceWidth();
        height = getDeviceHight();
        jUser.setDeviceWidth(width);
        jUser.setDeviceHeight(height);
        jUser.setFullScreen(false);
        jUser.save(NewHomeUiActivity.this);
        Utils.PnBLog(TAG, " width " + width);
        // Row index used by getChildListFromDB below to pick which child the header shows.
        selectedChildPos = JUser.getInstance(NewHomeUiActivity.this).getSelectedChildPosition();
        // initView runs before the default child is taken from the table below, so its location
        // lookup reads whatever App.getDefaultChild held before this screen started.
        initView();
        // Must run before getChildListFromDB: refreshChildren notifies childNameAdapter, which is
        // created here, and the name views it writes were bound in initView.
        initializeChildBottomBarBottomBar();


        // Reloads the rows and redraws the header. With rows present, the saved position picks the
        // default child; for example a saved position 2 with three rows publishes the third row.
        getChildListFromDB();
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            App.setDefaultChild(childModelArrayList.get(jUser.getSelectedChildPosition()));
        } else {
            // With no rows the retry's get throws, and the empty catch leaves App's default child
            // as it was.
            try {
                getChildListFromDB();
                App.setDefaultChild(childModelArrayList.get(jUser.getSelectedChildPosition()));
            } catch (Exception e) {

            }

        }
        // Runs after the default child is set, because the drawer header text and the add-profile
        // row read App.getDefaultChild.
        initDrawerLay();
        Utils.getS3Credential();


        // Asks the server for tags only when the local tag table is empty.
        getTagListFromDB();

        isOnHome = true;
        // Exit confirmation. OK clears Fresco's disk, memory and pipeline caches, brings up the
        // device's home screen and calls finishAffinity to close this activity and those below it
        // in the task.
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
        // The search dialog publishes on this subject to switch to the moments tab; the
        // subscription is kept so onDestroy can release it.
        switchTabToMomentSubscription = SearchDialogFragment.psSwitchTabToMoment1.subscribe(s -> {
            isOnHome = false;
            changeTab("moments");
        });
        // Any failure while removing the temp media folder is ignored so it cannot stop the screen
        // from starting.
        try {
            Utils.deleteRecursiveFolder("/PinknBlu");
        } catch (Exception e) {
        }
    }


    /**
     * Returns the most recently created home instance, or null before the first onCreate.
     */
    public static NewHomeUiActivity getNewHomeActivity() {
        return newHomeActivity;
    }

    /**
     * Divides pixels by the display density; for example 43 px at density 2.0 gives 21.5 dp. Here
     * it only feeds a log line.
     */
    public float convertPxToDp(Context context, float px) {
        return px  / context.getResources().getDisplayMetrics().density;
    }


    /**
     * Resolves the location, binds the toolbar, tab bar and drawer views, picks the opening tab,
     * prepares the create popup and finally handles a push intent. Location comes from the default
     * child's coordinates when they exist and are not "0" or "0.0", otherwise from the cached
     * location API JSON in JUser, otherwise from a fixed default city.
     */
    private void initView() {
        // Function for Location

        if (App.getDefaultChild() != null && App.getDefaultChild().latitude != null && App.getDefaultChild().longitude != null &&
                !TextUtils.equals("0", App.getDefaultChild().latitude) && !TextUtils.equals("0", App.getDefaultChild().longitude)&&

                !TextUtils.equals("0.0", App.getDefaultChild().latitude) && !TextUtils.equals("0.0", App.getDefaultChild().longitude)) {
            // Reached only with coordinate strings other than "0" and "0.0"; a value such as
            // "0.00" still passes this test and is geocoded.
            Utils.PnBLog(TAG," insideChildLocation : ");
            try {
                // A parse failure is swallowed, leaving latitude and longitude at their previous
                // static values, which are then geocoded anyway.
                latitude = Float.valueOf(App.getDefaultChild().latitude);
                longitude = Float.valueOf(App.getDefaultChild().longitude);
            }catch(Exception e){}
            Geocoder geocoder;
            List<Address> addresses;
            // Geocoder.getFromLocation blocks until it answers; only the first result's locality
            // is used, and on IOException or no result the location text keeps its previous value.
            geocoder = new Geocoder(context, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1); // 1 = max number of results

                if (addresses != null && addresses.size() > 0) {

                    location = addresses.get(0).getLocality();
                    Utils.PnBLog(TAG,"location : " + addresses.get(0).getLocality());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Utils.PnBLog(TAG," insideChildLocation : else");
            // Falls back to the location API response cached as JSON in JUser; an unsuccessful or
            // unparsable response leaves the location unchanged.
            if (jUser.getLocationResult() != null && !TextUtils.isEmpty(jUser.getLocationResult())) {
                LocationHomeModel locationHomeModel = APIClient.getGsonAsConvert().fromJson(jUser.getLocationResult(), LocationHomeModel.class);
                if (locationHomeModel != null && locationHomeModel.isSuccess()) {
                    // Walks every entry and overwrites on each one, so only the last entry
                    // decides: if its name equals getLocationAPI its coordinates win, otherwise
                    // JUser's stored location and coordinates do. With entries A and B and a saved
                    // API location of A, the final values come from JUser.
                    if (jUser.isForLocationCheck()) {
                        Utils.PnBLog(TAG," insideChildLocation : isForLocationCheck");
                        Utils.PnBLog(TAG," jUser.getLocationAPI() " + jUser.getLocationAPI());
                        for (int i= 0; i < locationHomeModel.getData().size(); i++) {
                            if (TextUtils.equals(locationHomeModel.getData().get(i).getName(),jUser.getLocationAPI())) {
                                location = locationHomeModel.getData().get(i).getName();
                                latitude = locationHomeModel.getData().get(i).getLatitude();
                                longitude = locationHomeModel.getData().get(i).getLongitude();
                            } else {
                                location = jUser.getLocationAPI();
                                latitude = jUser.getLatitude();
                                longitude = jUser.getLongitude();
                            }
                        }
                    } else {
                        // Without the location-check flag, the first entry becomes the location
                        // and its coordinates are also saved into JUser for later runs.
                        Utils.PnBLog(TAG," insideChildLocation : else");
                        jUser.setLatitude(locationHomeModel.getData().get(0).getLatitude());
                        jUser.setLongitude(locationHomeModel.getData().get(0).getLongitude());
                        jUser.save(this);
                        location = locationHomeModel.getData().get(0).getName();
                        latitude = locationHomeModel.getData().get(0).getLatitude();
                        longitude = locationHomeModel.getData().get(0).getLongitude();
                    }
                }

            } else {
                // The default city applies only while location is still empty, so a city resolved
                // by an earlier instance in the same process is kept.
                try {
                    // Default city when no location is known
                    if (TextUtils.isEmpty(location) || location == null) {

                        location = "Ahmedabad";
                        latitude = (float) 23.022505;
                        longitude = (float) 72.571365;
                    }
                } catch (Exception e) {

                }
            }
        }
        // The location text is set here, after resolution, so it shows whichever source won above.
        tvLocationHome = (TextView) findViewById(R.id.tvLocationHome);
        llLocationHome = (LinearLayout) findViewById(R.id.llLocationHome);
        tvLocationHome.setText(location);
        llLocationHome.setOnClickListener(this);
        Log.d(TAG, " convert " + convertPxToDp(this,43));
        frame_layout = (RelativeLayout) findViewById(R.id.frame_layout);
        llAddKidsProfile = (LinearLayout) findViewById(R.id.llAddKidsProfile);
        llAddKidsProfile.setOnClickListener(this);
        bottomTab = (RelativeLayout) findViewById(R.id.bottomTab);
        homeImageVw = (ImageView) findViewById(R.id.homeImageVw);
        momentImageVw = (ImageView) findViewById(R.id.momentImageVw);
        ecomImageVw = (ImageView) findViewById(R.id.ecomImageVw);
        createImageVw = (ImageView) findViewById(R.id.createImageVw);
        llBottomCurve = (LinearLayout) findViewById(R.id.llBottomCurve);
        menuIconImgVw = (ImageView) findViewById(R.id.menuIconImgVw);
        searchImageVw = (LinearLayout) findViewById(R.id.searchImageVw);
        ivSearchShopping = (ImageView) findViewById(R.id.ivSearchShopping);
        notificationImgVw = (ImageView) findViewById(R.id.notificationImgVw);
        tvKidCoins = (TextView) findViewById(R.id.tvKidCoins);
        topBarRelLay = (LinearLayout) findViewById(R.id.topBarRelLay);
        llKidCoinsHeader = (LinearLayout) findViewById(R.id.llKidCoinsHeader);
        llShoppingToolBar = (LinearLayout) findViewById(R.id.llShoppingToolBar);
        llHomeToolBar = (LinearLayout) findViewById(R.id.llHomeToolBar);



        llKidCoins = (LinearLayout) findViewById(R.id.llKidCoins);
        llKidCoins.setOnClickListener(this);
        homeImageVw.setOnClickListener(this);
        momentImageVw.setOnClickListener(this);
        ecomImageVw.setOnClickListener(this);
        // Profile status 7 gets the sign-up dialog instead of the create popup. This listener is
        // set directly on the view, so the 3-second debounce in onClick does not apply to it.
        createImageVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (7 == jUser.getProfileStatus()) {

                    showSignUpDialog();

                } else {
                    openMomentRemainderAnimation();
                }
            }
        });
        searchImageVw.setOnClickListener(this);
        ivSearchShopping.setOnClickListener(this);
        kidsMenuTxt = (TextView) findViewById(R.id.kidsMenuTxt);
        parentNameTxt = (TextView) findViewById(R.id.parentNameTxt);
        tvSignIn =(TextView) findViewById(R.id.tvSignIn);
        tvSignIn.setOnClickListener(this);
        parentRelationTitleTxt = (TextView)findViewById(R.id.parentRelationTitleTxt);
        favoritesTxt = (TextView) findViewById(R.id.favoritesTxt);
        favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
        leaderShipCountTxt = (TextView) findViewById(R.id.leaderShipCountTxt);
        // Every drawer row is routed to onClick, where one shared 3-second debounce covers them
        // all together.
        findViewById(R.id.kidLinLay).setOnClickListener(this);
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
        findViewById(R.id.childInviteLinLay).setOnClickListener(this);
        findViewById(R.id.llLogout).setOnClickListener(this);
        findViewById(R.id.learningLinLay).setOnClickListener(this);
        findViewById(R.id.editProfileImg).setOnClickListener(this);
        findViewById(R.id.diaperLinLay).setOnClickListener(this);
        findViewById(R.id.llQuiz).setOnClickListener(this);
        findViewById(R.id.llTracker).setOnClickListener(this);
        findViewById(R.id.llDocumentLocker).setOnClickListener(this);
        parentPicImg = (CircleImageView) findViewById(R.id.parentPicImg);

        btnRedeemHome = (Button) findViewById(R.id.btnRedeemHome);
        tvPointsHome = (TextView) findViewById(R.id.tvPointsHome);
        btnRedeemHome.setOnClickListener(this);
        childParentRelLay = (LinearLayout) findViewById(R.id.childParentRelLay);
        childPicImgVw = (SimpleDraweeView) findViewById(R.id.childPicImgVw);
        findViewById(R.id.notificationImgVw).setOnClickListener(this);
        // Fresco draws the child picture as a circle with a 2 px pink border.
        int borderColor = getResources().getColor(R.color.pnb_pink);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        roundingParams.setBorder(borderColor, 2.0f);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
        childNameTxt = (TextView) findViewById(R.id.childNameTxt);
        ivArrowDown = (ImageView) findViewById(R.id.ivArrowDown);
        childNameTxtHome = (TextView) findViewById(R.id.childNameTxtHome);
        findViewById(R.id.childParentRelLay).setOnClickListener(this);
        // One-shot flag saved by another screen: "learning" opens home and then LearningActivity
        // after 300 ms, "shopping" opens the shopping tab, and any other value opens home. Each
        // branch clears the flag and saves, so the choice applies only to this launch.
        if (TextUtils.equals("learning",jUser.getShoppingLearning())) {
            changeTab("home");
            this.tabType = "home";
            jUser.setShoppingLearning("");
            jUser.save(NewHomeUiActivity.this);
            // Posted with a 300 ms delay after changeTab, whose fragment swap is itself posted, so
            // the home swap is queued ahead of the learning screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(NewHomeUiActivity.this,LearningActivity.class);
                    startActivity(intent);
                }
            },300);
        } else if (TextUtils.equals("shopping",jUser.getShoppingLearning())) {
            changeTab("ecom");
            this.tabType = "ecom";
            jUser.setShoppingLearning("");
            jUser.save(NewHomeUiActivity.this);
        } else if (TextUtils.equals("shopping_home",jUser.getShoppingLearning())) {
            jUser.setShoppingLearning("");
            jUser.save(NewHomeUiActivity.this);
            changeTab("home");
            this.tabType = "home";
        } else {
            jUser.setShoppingLearning("");
            jUser.save(NewHomeUiActivity.this);
            changeTab("home");
            this.tabType = "home";
        }
        // Must come before the push handling below, since a create-moment push opens the popup
        // whose views and animations are set up here.
        initCreateMoment();

        // Push extras copied onto the launch intent: the category decides the route, resource_id
        // and child_id identify the target, and url carries a link for the learning types.
        Intent intent = getIntent();
        boolean isFromPush = intent.getBooleanExtra("is_from_push", false);
        Utils.PnBLog(TAG, " isFromPush " + isFromPush);
        String category = intent.getStringExtra("category");
        String resourceId = intent.getStringExtra("resource_id");
        String childId = intent.getStringExtra("child_id");
        String url = intent.getStringExtra("url");
        Utils.PnBLog(TAG, " is_from_push before");
        if (isFromPush) {
            Utils.PnBLog(TAG, " is_from_push after");
            // Push routing runs only for profile status 2. The extra is then set to false on this
            // same intent, so re-reading it later does not route the push a second time.
            if (JUser.getInstance(this).getProfileStatus() == 2) {
                intent.putExtra("is_from_push",false);
                // Chat pushes are left unrouted here; every other category goes through
                // redirectionUsingPush.
                if (!TextUtils.equals("chat", category.toLowerCase())) {
                    Utils.PnBLog(TAG, " is_from_pushcategory " + category);
                    if (Utility.checkInternetConnection(this)) {
                        GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION", null);
                    }
                    redirectionUsingPush(category, resourceId, childId, url);
                }
            }
        }


    }

    /**
     * Requires initView to have bound llKidCoinsHeader, otherwise these static helpers throw
     * NullPointerException.
     */
    public static void hideViews() {
        llKidCoinsHeader.setVisibility(View.GONE);
    }

    public static void showViews() {
        llKidCoinsHeader.setVisibility(View.VISIBLE);
    }
    /**
     * Fetches the user's phone from the server and saves it. If the saved number is null, empty or
     * the text "null", the OK alert asks for one and its button leads to the phone-update flow;
     * network failures and parse errors are ignored.
     */
    private void getUserDetails() {
        APIClient.getClient(getApplicationContext()).create(APIInterface.class).getUserDetailsForPhone(jUser.getHeader(), jUser.getUserId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        Utils.PnBLog(TAG, " getUserDetails " + responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);
                        JSONObject jsonobject = jsonObject.getJSONObject("data");
                        jUser.setMobileNumber(jsonobject.getString("phone"));
                        jUser.save(NewHomeUiActivity.this);
                        // A JSON null phone comes back from getString as the text "null", hence
                        // the third check.
                        if (jUser.getMobileNumber() == null || TextUtils.isEmpty(jUser.getMobileNumber()) || TextUtils.equals("null",jUser.getMobileNumber())) {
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
     * Resolves an image shared through EXTRA_STREAM to a file path via the MediaStore DATA column
     * and opens PostMomentActivity with it. If the query returns no cursor, nothing opens and only
     * the URI path is logged.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            Cursor cursor = managedQuery(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                cursor.moveToFirst();
                String shareImagepath = cursor.getString(column_index);
                cursor.close();
                Utils.PnBLog(TAG, " shareImagepath : " + shareImagepath);
                Intent intentSt = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                intentSt.putExtra("share_from_gallery","share_from_gallery");
                intentSt.putExtra("image", shareImagepath);
                startActivity(intentSt);
            }
            Utils.PnBLog(TAG, " 1shareImagepath : imageUri" + imageUri.getPath());
        }
    }
    /**
     * Offline, only the check-internet snackbar appears. Online, the create overlay is shown and
     * the tab icons, child selector, search, notification and menu icons are hidden; the slide-up
     * and close-icon rotation start only when the popup is not already visible, and the rotation's
     * end listener then reveals the moment and reminder rows.
     */
    private void openMomentRemainderAnimation() {
        if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
            mainViewRelLay.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.GONE);
            homeImageVw.setVisibility(View.GONE);
            childParentRelLay.setVisibility(View.GONE);
            momentImageVw.setVisibility(View.GONE);
            ecomImageVw.setVisibility(View.GONE);
            searchImageVw.setVisibility(View.GONE);
            notificationImgVw.setVisibility(View.GONE);
            menuIconImgVw.setVisibility(View.GONE);
            if (parentAnimationViewRelLay.getVisibility() == View.GONE) {
                ivClose.startAnimation(startRotateAnim);
                parentAnimationViewRelLay.startAnimation(showPicker);
                parentAnimationViewRelLay.setVisibility(View.VISIBLE);
            }
        } else {
            showSnackBar(this.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Binds the create overlay, wires its reminder and upload buttons and the close icon, and
     * loads the slide and rotate animations with their listeners. openMomentRemainderAnimation
     * relies on everything set here, so this must run first.
     */
    public void initCreateMoment() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        mainViewRelLay = (RelativeLayout) findViewById(R.id.mainViewRelLay);
        blackTopBarLinLay = (LinearLayout) findViewById(R.id.blackTopBarLinLay);
        parentAnimationViewRelLay = (RelativeLayout) findViewById(R.id.parentAnimationViewRelLay);
        bgLinLay = (LinearLayout) findViewById(R.id.bgLinLay);
        ivClose.setOnClickListener(this);

        uploadMomentLinLay = (LinearLayout) findViewById(R.id.uploadMomentLinLay);
        createReminderLinLay = (LinearLayout) findViewById(R.id.createReminderLinLay);

        // Restores the views the popup hid before leaving for reminder creation. Search and
        // notification icons come back only on the home tab, since the other tabs keep them
        // hidden.
        findViewById(R.id.btnSetReminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.container).setVisibility(View.VISIBLE);
                homeImageVw.setVisibility(View.VISIBLE);
                childParentRelLay.setVisibility(View.VISIBLE);
                if (isOnHome) {
                    searchImageVw.setVisibility(View.VISIBLE);
                    notificationImgVw.setVisibility(View.VISIBLE);
                }
                momentImageVw.setVisibility(View.VISIBLE);
                ecomImageVw.setVisibility(View.VISIBLE);
                menuIconImgVw.setVisibility(View.VISIBLE);
                // The popup is animated away only when it is showing, so a second tap does not
                // replay the slide-down.
                if (parentAnimationViewRelLay.getVisibility() == View.VISIBLE) {
                    blackTopBarLinLay.setVisibility(View.GONE);
                    parentAnimationViewRelLay.startAnimation(hidePicker);
                    ivClose.startAnimation(startReverseRotateAnim);
                }

                if(Utility.checkInternetConnection(NewHomeUiActivity.this)){
                    GoogleTagManager.logTag("ADD_REMINDER",null);
                }
                startActivityForResult(new Intent(NewHomeUiActivity.this, CreateReminderActivity.class), REQUEST_CODE_REMINDER);
            }
        });

        // Placeholder children get the create-profile prompt. Real children go through the storage
        // permission check, whose allow hook calls showCGVBottomSheet; with no default child the
        // tap only restores the views.
        findViewById(R.id.btnUploadMoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.container).setVisibility(View.VISIBLE);
                homeImageVw.setVisibility(View.VISIBLE);
                if (isOnHome) {
                    searchImageVw.setVisibility(View.VISIBLE);
                    notificationImgVw.setVisibility(View.VISIBLE);
                }
                childParentRelLay.setVisibility(View.VISIBLE);
                momentImageVw.setVisibility(View.VISIBLE);
                ecomImageVw.setVisibility(View.VISIBLE);
                menuIconImgVw.setVisibility(View.VISIBLE);
                if (parentAnimationViewRelLay.getVisibility() == View.VISIBLE) {
                    blackTopBarLinLay.setVisibility(View.GONE);
                    parentAnimationViewRelLay.startAnimation(hidePicker);
                    ivClose.startAnimation(startReverseRotateAnim);
                }
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy())
                        validationForHypotheticalChild();
                    else
                        checkReadWriteStoragePermission("GALLERY");
                }
            }
        });

        // Hide the popup instantly until it is first shown
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(0);
        // fillAfter keeps the zero alpha after the instant animation ends; without it the view
        // would go back to fully opaque.
        alphaAnimation.setFillAfter(true);
        parentAnimationViewRelLay.startAnimation(alphaAnimation);

        // Each listener tells its show and hide animations apart by identity, so these exact
        // instances must be the ones started later.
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

        // Replaces the listener set at the top of this method; a view keeps only its last click
        // listener, so onClick never receives taps on ivClose.
        ivClose.setOnClickListener(view -> {
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            homeImageVw.setVisibility(View.VISIBLE);
            childParentRelLay.setVisibility(View.VISIBLE);
            momentImageVw.setVisibility(View.VISIBLE);
            ecomImageVw.setVisibility(View.VISIBLE);
            // Unlike the two popup buttons, closing re-shows the search and notification icons
            // whatever tab is active.
            searchImageVw.setVisibility(View.VISIBLE);
            notificationImgVw.setVisibility(View.VISIBLE);
            menuIconImgVw.setVisibility(View.VISIBLE);
            // Toggles the popup: when hidden it slides up with the forward rotation, otherwise it
            // slides down with the reverse rotation.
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


    // Routes a push notification to the screen or action that matches its type.
    private void redirectionUsingPush(final String pushType, final String typeId, final String childId, String deeplinkingTypeUrl) {
        // Utils.getNotificationType turns the push category into the numeric type switched on
        // below; types without a case reach default and do nothing. Most cases log an analytics
        // tag only when online and navigate regardless, while some, such as 41, 36, 38, 37, 42 and
        // the learning offers, navigate only when online.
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
                // typeId must be a decimal moment id here; a non-numeric id makes Integer.parseInt
                // throw NumberFormatException.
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

            // Type 9 only records the analytics tag; no screen opens.
            case 9:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_SHARING", null);
                }
                break;

            case 8:
                // Profile status 7 ends routing here without opening the child profile.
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

            // Invitations open whether or not the device is online, with the push id passed as the
            // notification id.
            case 2:
                intent = new Intent(NewHomeUiActivity.this, InviteActivity.class);
                intent.putExtra("isFromInvitation", true);
                intent.putExtra("notificationId", typeId);
                startActivity(intent);
                break;

            // Opens the draft in PostMomentActivity for editing; a successful post returns through
            // REQUEST_CODE_CREATE_MOMENT and lands on the moments tab.
            case 3:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_MOMENT_DRAFT", null);
                }
                intent = new Intent(this, PostMomentActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("is_from_notification", true);
                intent.putExtra("moment_id", Integer.parseInt(typeId));
                startActivityForResult(intent, REQUEST_CODE_CREATE_MOMENT);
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

            // Any open notification dialog is closed first so the create popup is not covered.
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
            // Accepted and rejected child invitations both open the child's profile in edit mode,
            // with the child id from the push.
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
            // Unlike types 26 and 27 this waits for a result, so an OK return reselects the child
            // through the REQUEST_CHILD_LIST branch.
            case 53:
                intent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("child_id", childId);
                startActivityForResult(intent, REQUEST_CHILD_LIST);
                break;
            // Tries the store app's market URI first; when no app handles it,
            // ActivityNotFoundException switches to the web listing.
            case 22:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_REDIRECT_TO_PLAY_STORE", null);
                }
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teltero.pinknblue"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teltero.pinknblue"));
                    startActivity(intent);
                }
                break;
            // Request code 1111 has no branch in onActivityResult, so the player's result is not
            // acted on.
            case 30:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_VIDEO_PLAY", null);
                }
                Intent intent1 = new Intent(NewHomeUiActivity.this, YouTubePlayerActivity.class);
                intent1.putExtra("url", "");
                intent1.putExtra("isFrom", false);
                intent1.putExtra("comingFrom", "youtube");
                intent1.putExtra("from", "home");
                intent1.putExtra("id", typeId);
                intent1.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                startActivityForResult(intent1, 1111);
                break;

            // When no default child is available yet, the same intent is retried once after 300
            // ms; if there is still none, nothing opens. Fixed gender and age extras are passed
            // along with the child id.
            case 15:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_TRENDING_VIDEO", null);
                }
                Utils.PnBLog(TAG, " TYPE_TRENDING_VIDEO");
                final Intent intentTrending = new Intent(NewHomeUiActivity.this, TrendingVideoActivity.class);
                if (App.getDefaultChild() != null && (App.getDefaultChild().getChildId() != null)) {
                    intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                    intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intentTrending);
                } else {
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
            // Unlike type 15 there is no delayed retry; without a default child nothing opens.
            case 16:
                final Intent intentLike = new Intent(NewHomeUiActivity.this, VideoChannelsActivity.class);
                if (App.getDefaultChild() != null && (App.getDefaultChild().getChildId() != null)) {
                    intentLike.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentLike.putExtra(VideoHomeActivity.GENDER, "0");
                    intentLike.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intentLike);
                }
                break;
            // Opens the blog reader by id; the empty url and title extras make the screen load the
            // post from the id.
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
            // Opens the hospital list only when online, with a fixed category id.
            case 41:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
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
                intent5.putExtra("category_id", "");
                startActivity(intent5);
                break;
            case 28:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_BLOG_HOME", null);
                }
                Intent intent6 = new Intent(NewHomeUiActivity.this, BlogActivityActivity.class);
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
            // An expecting child gets an alert and the method returns; otherwise the growth
            // tracker opens only when online.
            case 37:
                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                    builderErrorOk.setErrorMessage("Alert!", "You don't have a valid kid's profile to Add relative for your kid!");
                    adErrorOk.show();
                    return;
                }

                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_GROWTH_TRACKER_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, HeightWeightActivity.class));
                }
                break;
            // Checks run in order: placeholder child gets the create-profile prompt, expecting
            // child gets an alert, age above 3 gets the age alert. Age is recomputed from dob
            // here, whereas the drawer's diaper row uses the cached field.
            case 36:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_DIAPER_HOME", null);

                    if (App.getDefaultChild() != null) {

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
                        age = getChildAge(App.getDefaultChild().dob);

                        if (age > 3) {
                            builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                            adErrorOk.show();
                            return;
                        }
                        // A true diaper first-time flag opens the tracker directly; otherwise the
                        // info dialog activity opens instead.
                        if (null != jUser && jUser.isDiaperFirstTime()) {
                            startActivity(new Intent(NewHomeUiActivity.this, DiaperTrackerActivity.class));
                        } else {
                            startActivity(new Intent(NewHomeUiActivity.this, DialogInfoDialogActivity.class));
                        }
                    }
                }
                break;

            // Add-relative is skipped for profile status 7, refused for an expecting child, and
            // opened only when online with a default child present.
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
                Utility.checkInternetConnection(this);
                break;
            // The quiz opens for a real default child even offline; only the analytics tags depend
            // on the connection.
            case 34:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_QUIZ_INFO", null);
                }

                if (App.getDefaultChild() != null) {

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
            // Type 35 only records the analytics tag; no screen opens.
            case 35:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME", null);
                }
                break;
            case 47:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_EDURIFIC_HOME", null);
                    startActivity(new Intent(NewHomeUiActivity.this, EdurificLearningActivity.class));
                }
                break;
            // Document locker needs a connection, a non-placeholder child, and a relationship of
            // exactly "Mother" or "Father"; other relationships get an alert.
            case 38:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_DOCUMENT_LOCKER_HOME", null);
                    if (App.getDefaultChild() != null) {
                        if (App.getDefaultChild().isDummy()) {
                            builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                            adError.show();
                            return;
                        }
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
            // Types 40, 39 and 43 are dropped entirely for profile status 7 or when offline;
            // otherwise the tag is logged and the create screen opens.
            case 40:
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
            // deeplinkingTypeUrl is the push's url extra; its id query parameter, not its type,
            // becomes the web view url. A url whose query is type=learningwebview&id=abc passes
            // "abc".
            case 51:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    GoogleTagManager.logTag("NOTIFICATION_LEARNING_WEBVIEW", null);
                }
                Utils.PnBLog(TAG, " deeplinkingTypeUrl " + deeplinkingTypeUrl);

                Uri uriLearningWebView = Uri.parse(deeplinkingTypeUrl);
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

                Uri uriLearningComparison = Uri.parse(deeplinkingTypeUrl);
                String typeLearningComparison = uriLearningComparison.getQueryParameter("type");
                String urlLearningComparison = uriLearningComparison.getQueryParameter("id");

                Utils.PnBLog(TAG, " typeLearningComparison " + typeLearningComparison);
                Utils.PnBLog(TAG, " urlLearningComparison " + urlLearningComparison);
                startActivity(new Intent(NewHomeUiActivity.this, WHJWebViewActivity.class).putExtra("url", urlLearningComparison));
                break;

            // Clears the tip-of-the-day cache so it reloads, then runs the child-change path,
            // which also refreshes the location and the home fragment listener.
            case 29:
                if (adShare != null) {
                    adShare.dismiss();
                }
                if (jUser != null) {
                    jUser.hashMapTipOfTheDay.clear();
                    jUser.save(this);
                }
                sendBroadcastForChildChange(true);
                break;
            case 32:
                if (adShare != null) {
                    adShare.dismiss();
                }
                break;
            // Rebuilds the child sheet, reloads the rows and looks up the push's child id; the
            // last match wins and a missing id keeps 0. childSelectedAt moves that child to the
            // front of the table, and the vaccination screen opens after 300 ms, before
            // childSelectedAt's own 500 ms redraw.
            case 13:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_VACCINATION_DUE", null);
                }
                initializeChildBottomBarBottomBar();
                getChildListFromDB();
                if (adShare != null) {
                    adShare.dismiss();
                }

                int childposition = 0;
                for (final TableChildModel tableChildModel : childModelArrayList) {
                    if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                        childposition = childModelArrayList.indexOf(tableChildModel);
                    }
                }
                childSelectedAt(childposition, false);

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
                intent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                intent.putExtra("vaccination_coming_from", "push_all");
                startActivity(intent);
                break;
            // Same reload and reselect as type 13, but the vaccination screen opens in the
            // upcoming mode.
            case 24:

                initializeChildBottomBarBottomBar();
                getChildListFromDB();

                if (adShare != null) {
                    adShare.dismiss();
                }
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
                        intent1.putExtra("vaccination_coming_from", "push_upcoming");
                        startActivity(intent1);
                    }
                }, 300L);

                break;
            // Forum details are fetched asynchronously and open the conversation screen only if
            // the server returns a forum.
            case 25:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("NOTIFICATION_NEW_FORUM_CREATED_VIEW", null);
                }
                if (adShare != null) {
                    adShare.dismiss();
                }
                getForumDetailById(typeId);
                break;

            default:
                break;
        }
    }

    /**
     * Second dynamic-link resolver that acts only on type "learningwebview", opening
     * WHJWebViewActivity with the link's id parameter as the url. It declares a local jUser that
     * hides the field of the same name.
     */
    public void checkDeepLInk()
    {
        JUser jUser = JUser.getInstance(NewHomeUiActivity.this);
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>()
                {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData)
                    {
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null)
                        {
                            // Get deep link from result
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            String typeValue = deepLink.getQueryParameter("type");
                            String idUrl = deepLink.getQueryParameter("id");

                            if (typeValue != null && typeValue.length() > 0)
                            {
                                jUser.getProfileStatus();
                                if (TextUtils.equals("learningwebview", typeValue))
                                {
                                    Intent intent = new Intent(NewHomeUiActivity.this, WHJWebViewActivity.class);
                                    intent.putExtra("url", idUrl);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener()
                {
                    @Override
                    public void onFailure(Exception e)
                    {
                        Log.w("", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Reads the version JSON address from the settings preferences, falling back to a built-in
     * address, and asks Siren to check immediately. Every alert type is set to NONE, so detection
     * reaches sirenListener without a library dialog.
     */
    private void checkForceUpdateUsingSiren() {
        // checking for forceUpdate
        final Siren siren = Siren.getInstance(getApplicationContext());
        siren.setSirenListener(sirenListener);
        siren.setMajorUpdateAlertType(SirenAlertType.NONE);
        siren.setMinorUpdateAlertType(SirenAlertType.NONE);
        siren.setPatchUpdateAlertType(SirenAlertType.NONE);
        siren.setRevisionUpdateAlertType(SirenAlertType.NONE);
        siren.setVersionCodeUpdateAlertType(SirenAlertType.NONE);
        siren.checkVersion(this, SirenVersionCheckType.IMMEDIATELY, getSharedPreferences(APIClient.PREFS_SETTINGS, MODE_PRIVATE).getString("version_url", "https://kidscircle.example/version.json"));
    }
    /**
     * Each resume repeats the version check, refreshes the storage credentials and cloud base URL,
     * schedules media uploads and registers the silent-push receiver that onPause removes.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        checkForceUpdateUsingSiren();

        getRefreshS3Credential(this);
        getCloudUrl(this);

        // From API 26 uploads go through callUnUploadVideo. Below that a WorkerMediaUpload job is
        // enqueued every 15 minutes, the shortest interval WorkManager allows for periodic work,
        // and KEEP leaves an existing job under the same unique name untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            callUnUploadVideo(false);
        }
        else
        {
            PeriodicWorkRequest.Builder myWorkBuilder =
                    new PeriodicWorkRequest.Builder(WorkerMediaUpload.class, 15, TimeUnit.MINUTES);

            PeriodicWorkRequest myWork = myWorkBuilder.build();
            WorkManager.getInstance().enqueueUniquePeriodicWork(
                    "media_upload_work", ExistingPeriodicWorkPolicy.KEEP, myWork);
        }



        // Registration is paired with the unregister in onPause, so the receiver is active only
        // while the screen is in the foreground; IllegalArgumentException is ignored.
        try
        {
            if (brRefreshChildThroughBroadcast != null)
            {
                registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
            }
        }
        catch (IllegalArgumentException e)
        {

        }


    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * swallowed. The Google client is then released from auto-management and disconnected, leaving
     * a disconnected client until loginPopup builds a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (brRefreshChildThroughBroadcast != null) {
                unregisterReceiver(brRefreshChildThroughBroadcast);
            }
        } catch (IllegalArgumentException e) {

        }

        if (mGoogleApiClient != null) {
            mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onClick(View view) {
        // mis-clicking prevention
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) return;
        // The window is 3000 ms on the elapsed-time clock and is shared by every view routed here:
        // a tap 1.5 s after the last accepted one is ignored, one 3.1 s later passes.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            // tabType is stored before the connectivity check, so it reads "ecom" even when the
            // offline snackbar stops the switch.
            case R.id.ecomImageVw:
                tabType = "ecom";
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    isOnHome = false;
                    changeTab("ecom");
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;
            // Search opens as a dialog through changeTab, leaving the current fragment and tab
            // icons in place.
            case R.id.searchImageVw:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    tabType = "search";
                    changeTab("search");
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;
            // Moments switches without a connectivity check, unlike the ecom and search tabs.
            case R.id.momentImageVw:
                isOnHome = false;
                tabType = "moments";
                changeTab("moments");
                break;
            case R.id.homeImageVw:
                isOnHome = true;
                tabType = "home";
                changeTab("home");
                break;
            // Drawer rows close the drawer before navigating so it is shut on return.
            case R.id.childInviteLinLay:
                drawer.closeDrawer(Gravity.END);
                startActivity(new Intent(NewHomeUiActivity.this, ChildInvitationActivity.class));
                break;
            // Profile status 7 cannot edit the profile and gets the sign-up dialog; others open
            // the editor for a result handled by CALLBACK_EDIT_PROFILE.
            case R.id.editProfileImg:
                drawer.closeDrawer(Gravity.END);
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                } else {
                    Intent intent = new Intent(NewHomeUiActivity.this, EditUserProfileActivity.class);
                    intent.putExtra("is_for_edit", true);
                    startActivityForResult(intent, CALLBACK_EDIT_PROFILE);
                }
                break;
            // Placeholder child gets the create-profile prompt, expecting child gets an alert,
            // profile status 7 gets the sign-up dialog, and otherwise add-relatives opens for the
            // default child. With no default child only the drawer closes.
            case R.id.addRelativeLinLay:
                GoogleTagManager.logTag("LEFT_MENU_ADDRELATIVES", null);
                drawer.closeDrawer(Gravity.END);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to Add relative for your kid!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "You don't have a valid kid's profile to Add relative for your kid!");
                        adErrorOk.show();
                    } else {
                        if (7 == jUser.getProfileStatus())
                        {
                            showSignUpDialog();
                        }
                        else
                        {
                            Intent intent = new Intent(NewHomeUiActivity.this, AddRelativesActivity.class);
                            intent.putExtra("child_id", App.getDefaultChild().getChildId());
                            startActivity(intent);
                        }

                    }
                }



                break;
            // Uses the cached age from the last header redraw. On refusal the drawer stays open,
            // because closeDrawer runs only on the success path.
            case R.id.diaperLinLay:
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "You don't have a valid kid's profile to Add relative for your kid!");
                        adErrorOk.show();
                    } else if (age > 3) {
                        builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                        adErrorOk.show();
                    } else {
                        drawer.closeDrawer(Gravity.END);

                        GoogleTagManager.logTag("LEFT_MENU_DIAPER_TRACKING", null);

                        if (NewHomeUiActivity.this.jUser.isDiaperFirstTime()) {
                            startActivity(new Intent(NewHomeUiActivity.this, DiaperTrackerActivity.class));
                        } else {
                            startActivity(new Intent(NewHomeUiActivity.this, DialogInfoDialogActivity.class));
                        }
                    }
                }
                break;
            // The count is set right after starting the favorites screen, so it shows the value
            // from before any change there; refreshFavouriteCount and the menu toggle update it
            // later.
            case R.id.favoritesLinLay:
                drawer.closeDrawer(Gravity.END);
                if (7 == jUser.getProfileStatus())
                {
                    showSignUpDialog();
                }
                else
                {
                    GoogleTagManager.logTag("LEFT_MENU_FAVOURITES", null);
                    startActivity(new Intent(NewHomeUiActivity.this, FavoritesActivity.class));
                    favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
                }


                break;
            // Waits for a result so an OK return reselects the returned child through
            // REQUEST_CHILD_LIST.
            case R.id.kidLinLay:
                GoogleTagManager.logTag("LEFT_MENU_KID_LIST", null);
                drawer.closeDrawer(Gravity.END);
                startActivityForResult(new Intent(NewHomeUiActivity.this, ChildListActivity.class), REQUEST_CHILD_LIST);
                break;
            case R.id.vaccinationsLinLay:
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        drawer.closeDrawer(Gravity.END);
                        GoogleTagManager.logTag("LEFT_MENU_VACCINATION", null);
                        startActivity(new Intent(NewHomeUiActivity.this, VaccinationActivity.class));
                    }
                }
                break;
            case R.id.schoolLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_SCHOOL", null);
                Intent intent = new Intent(NewHomeUiActivity.this, SchoolListActivity.class);
                intent.putExtra("resource_type", 1);
                intent.putExtra("title", "School");
                intent.putExtra("category_id", "");
                Utils.logEvent("SCHOOL_RESOURCE_VIEW", "SCHOOL_RESOURCE_VIEW", null);
                startActivity(intent);
                break;
            case R.id.medicalCareLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_HOSPITAL", null);
                Intent intent2 = new Intent(NewHomeUiActivity.this, HospitalReCategoryActivity.class);
                intent2.putExtra("resource_type", 0);
                intent2.putExtra("title", "Hospital");
                Utils.logEvent("HOSPITAL_RESOURCE_VIEW", "HOSPITAL_RESOURCE_VIEW", null);
                startActivity(intent2);
                break;
            case R.id.purchaseHistoryLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_PURCHASE_HISTORY", null);
                startActivity(new Intent(NewHomeUiActivity.this, PurchaseHistoryActivity.class));
                break;
            case R.id.settingLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_SETTINGS", null);
                startActivity(new Intent(NewHomeUiActivity.this, SettingsActivity.class));
                break;
            // Opens the child-picker sheet when online; the shopping tag is logged only when
            // tabType is "ecom".
            case R.id.childParentRelLay:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {

                    if (TextUtils.equals("ecom", tabType))
                    {
                        GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_KID_NAME", null);
                    }

                    bottomSheetDialog.show();
                }
                else
                {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;
            // A new dialog is built on each tap with this activity as its listener, so its item
            // taps come back through onTempDismis and its back press through onBackP.
            case R.id.notificationImgVw:


                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    adShare = new NotificationByChildDialogFragment(NewHomeUiActivity.this, this).create();
                    adShare.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adShare.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
                    adShare.show();
                }
                else
                {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }


                break;
            case R.id.tvSignIn:

                Intent intent_signIn = new Intent(NewHomeUiActivity.this, LoginSignUpActivity.class);
                intent_signIn.putExtra("is_from_child", true);
                intent_signIn.putExtra("is_from_signup", true);
                startActivity(intent_signIn);
                break;
            // This row is shown only while the default child is a placeholder, as set in
            // initDrawerLay, so getDefaultChild is expected to be non-null here; the child then
            // opens in edit mode.
            case R.id.llAddKidsProfile:
                Intent intentAddProfile = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
                intentAddProfile.putExtra("is_for_edit", true);
                intentAddProfile.putExtra("position", jUser.getSelectedChildPosition());
                intentAddProfile.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(intentAddProfile, REQUEST_CHILD_LIST);
                break;
            case R.id.blockLinLay:
                GoogleTagManager.logTag("LEFT_MENU_BLOGS", null);
                drawer.closeDrawer(Gravity.END);
                startActivity(new Intent(NewHomeUiActivity.this, BlogActivityActivity.class));
                break;
            case R.id.forumLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_FORUM", null);
                // Request code 18 equals REQUEST_CHILD_LIST, so an OK result from the forum screen
                // runs the child-reload branch of onActivityResult, which reads a child_id extra
                // from its data.
                startActivityForResult(new Intent(NewHomeUiActivity.this, ForumCategoryActivity.class), 18);
                break;
            // Builds the invite text from the user's full name plus a download link and hands it
            // to the base share dialog.
            case R.id.inviteFriendsLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_INVITE_FRIENDS", null);
                String vid = "You have invitation for KidsCircle App. by user " + JUser.getInstance(NewHomeUiActivity.this).getUserFullName() + " https://kidscircle.example/?app=download";
                openIvitationShareDialog(NewHomeUiActivity.this, vid);
                break;
            // The search screen opens even offline; only the analytics tag depends on the
            // connection.
            case R.id.ivSearchShopping:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_SEARCH", null);
                }
                startActivity(new Intent(NewHomeUiActivity.this, ShoppingSearchActivity.class));
                break;
            // Passes the coin total currently shown in the header as the points extra, so it is
            // only as fresh as the last OnUpdateKidCoinsFromAPI call.
            case R.id.llKidCoins:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_KIDCOINS", null);
                }
                Intent intentRedeem = new Intent(NewHomeUiActivity.this, RedeemKidsCoinsActivity.class);
                intentRedeem.putExtra("points", tvKidCoins.getText().toString().trim());
                startActivity(intentRedeem);
                break;
            // Request code 1 returns to the home tab on RESULT_OK.
            case R.id.btnRedeemHome:


                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("KC_CLICKED_REDEEM_NOW_FROM_HOME", null);
                }
                Intent intentRedeemActivity = new Intent(NewHomeUiActivity.this, RedeemKidsCoinsActivity.class);
                intentRedeemActivity.putExtra("points", tvPointsHome.getText().toString().trim());
                startActivityForResult(intentRedeemActivity, 1);
                break;
            // Opens trackers only when online; an OK result with a placeholder child leads to the
            // profile editor.
            case R.id.llTracker:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("CLICKED_TRACKER_OPTION_FROM_LEFT_MENU", null);
                    drawer.closeDrawer(Gravity.END);
                    Intent intentTracker = new Intent(NewHomeUiActivity.this, TrackersActivity.class);
                    startActivityForResult(intentTracker, 9999);
                }

                break;

            case R.id.llQuiz:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("LEFT_MENU_QUIZ", null);
                    if (App.getDefaultChild() != null) {
                        if (App.getDefaultChild().isDummy()) {
                            builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                            adError.show();
                        } else {
                            drawer.closeDrawer(Gravity.END);
                            Intent intentQuiz = new Intent(NewHomeUiActivity.this, QuizInfoActivity.class);
                            startActivity(intentQuiz);
                        }
                    }
                }

                break;


            // Resets the saved document grid position to 0 before opening the locker; the position
            // is not saved to storage here.
            case R.id.llDocumentLocker:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    if (App.getDefaultChild() != null) {
                        if (App.getDefaultChild().isDummy()) {
                            builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                            adError.show();
                        } else {
                            jUser.setDocumentListGridPosition(0);
                            drawer.closeDrawer(Gravity.END);
                            startActivityForResult(new Intent(NewHomeUiActivity.this, DocumentLockerHomeActivity.class), 1001);
                        }
                    }
                }

                break;

            // Profile status 7 gets the sign-up dialog instead of logging out; others call the
            // base logout.
            case R.id.llLogout:
                drawer.closeDrawer(Gravity.END);
                if (7 == jUser.getProfileStatus())
                {
                    showSignUpDialog();
                }
                else
                {
                    if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                    {
                        GoogleTagManager.logTag("CLICKED_LOGOUT", null);
                    }
                    logout(NewHomeUiActivity.this);
                }
                break;
        }
    }

    /**
     * Reloads every TableChildModel row into the shared list in place and notifies the sheet.
     * "add" selects the last row, "refresh" and "child_action_from_push" select mChildPosition,
     * and other actions such as "noaction" only reload. After adding a third child, "add" selects
     * index 2 through childSelectedAt, which reorders the table.
     */
    public void refreshChildren(String childAction, int mChildPosition)
    {
        List<TableChildModel> tableChildModelList = new Select()
                .from(TableChildModel.class)
                .execute();

        childModelArrayList.clear();
        childModelArrayList.addAll(tableChildModelList);
        childNameAdapter.notifyDataSetChanged();

        if (TextUtils.equals(childAction, "add"))
        {
            childSelectedAt(childModelArrayList.size() - 1, false);
        }
        else if (TextUtils.equals(childAction, "refresh"))
        {
            childSelectedAt(mChildPosition, false);
        }
        else if (TextUtils.equals(childAction, "child_action_from_push"))
        {
            childSelectedAt(mChildPosition, false);
        }
    }

    /**
     * Names longer than 8 characters keep their first 8 plus "..", so "ABCDEFGHIJ" shows as
     * "ABCDEFGH.."; both the shopping and home labels get the same text.
     */
    private void changeTextSize(String fullname)
    {
        if (fullname.length() > 8)
        {
            String firstLetterCap = fullname.substring(0, 8) + "..";
            childNameTxt.setText(firstLetterCap);
            childNameTxtHome.setText(firstLetterCap);
        }
        else
        {
            childNameTxt.setText(fullname);
            childNameTxtHome.setText(fullname);
        }
    }

    /**
     * Reloads the rows, then redraws the header for the row at selectedChildPos. Placeholders show
     * their stored name, expecting children a week count, profile status 7 the full name at a
     * smaller size, and others the first word through changeTextSize. Age, picture and the
     * drawer's kid count are refreshed too; an empty table leaves everything unchanged.
     */
    public void getChildListFromDB() {
        refreshChildren("noaction", 0);
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            if (childModelArrayList.get(selectedChildPos).isDummy()) {
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
            } else if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // For an expecting child, dob is treated as the end date: subtracting 9 months
                // gives the start, and getExpectingAgeInWeek counts weeks from there to today. A
                // date six months ahead gives a start about three months back, roughly 13 weeks.
                DateTime currentDate = new DateTime(childModelArrayList.get(selectedChildPos).dob.split(" ")[0]);
                String date = currentDate.minusMonths(9).toLocalDate().toString();
                String month = currentDate.minusMonths(9).monthOfYear().toString();
                Utils.PnBLog(TAG, " date2  " + date);
                Utils.PnBLog(TAG, " dateDate : " + Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd()));
                int dateDate = Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd());
                // Once today is past the stored date the name replaces the week count.
                if (initGetDateTime(childModelArrayList.get(selectedChildPos).dob)) {
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                    childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    // 0 and 1 take the singular "Week"; 2 or more take "Weeks".
                    if (0 == dateDate || 1 == dateDate) {
                        childNameTxt.setText(dateDate + " Week");
                        childNameTxtHome.setText(dateDate + " Week");
                    } else {
                        childNameTxt.setText(dateDate + " Weeks");
                        childNameTxtHome.setText(dateDate + " Weeks");
                    }
                }

            } else {
                if (7 == jUser.getProfileStatus()) {
                    childNameTxtHome.setTextSize(12);
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                    childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    // Only the first space-separated word of the name is shown before truncation.
                    changeTextSize(childModelArrayList.get(selectedChildPos).childName.split(" ")[0]);
                }
            }

            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions mOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            // The picture URL is the cloud base URL from JUser joined directly to the stored
            // relative path.
            Glide.with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(mOptions).into(childPicImgVw);
            kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");
        }
    }

    private void updateLocalDBForExpecting(String childId, String childName) {
        List<TableChildModel> tableChildModels = new Select().from(TableChildModel.class).execute();
        if (tableChildModels.size() > 0) {
            for (int i = 0; i < tableChildModels.size(); i++) {
                if (TextUtils.equals(childId, tableChildModels.get(i).childId)) {
                    TableChildModel tc = new TableChildModel();
                    tc.updateChildName(childName);
                    tc.save();
                }
            }
        }
    }

    /**
     * Formats today as yyyy-MM-dd and parses it back to midnight, then parses the leading date of
     * dBofDate; DateFormat.parse ignores any trailing time. Returns true only when today is
     * strictly after that date, so the date itself gives false, and a string in another layout
     * such as dd/MM/yyyy fails to parse and also gives false.
     */
    private boolean initGetDateTime(String dBofDate) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        String dateTime = formatter.format(date);
        Utils.PnBLog(TAG, " dateTime " + dateTime);
        try {
            Date date1 = formatter.parse(dateTime);
            Date date2 = formatter.parse(dBofDate);
            if (date1.after(date2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Used by the silent-push receiver and refreshChildListFromBroadCast.
     * refreshChildren("child_action_from_push", 0) reloads and reselects row 0 through
     * childSelectedAt, then the header is redrawn like getChildListFromDB but without the
     * expecting week label, and the sheet is notified again.
     */
    private void getOrUpdateChildListFromDB() {

        refreshChildren("child_action_from_push", 0);
        if (childModelArrayList.size() > 0) {
            if (childModelArrayList.get(selectedChildPos).isDummy()) {
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
            } else {
                if (7 == jUser.getProfileStatus()) {
                    childNameTxtHome.setTextSize(12);
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                    childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    changeTextSize(childModelArrayList.get(selectedChildPos).childName.split(" ")[0]);
                }
            }

            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions mOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            Glide.with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(mOptions).into(childPicImgVw);
            kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");
            childNameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the rows in place; with isFromCreate it selects the last row and passes isUpdated
     * true, which skips the table reorder in childSelectedAt.
     */
    public void refreshChildrenFromBroasdCast(boolean isFromCreate) {
        List<TableChildModel> tableChildModels = new Select().from(TableChildModel.class).execute();
        childModelArrayList.clear();
        childModelArrayList.addAll(tableChildModels);
        childNameAdapter.notifyDataSetChanged();
        if (isFromCreate)
            childSelectedAt(childModelArrayList.size() - 1, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes reload the rows; 444 comes back from the bottom sheet's add-kid flow and also
        // selects the new last row through refreshChildren("add").
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            getChildListFromDB();
        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            getChildListFromDB();
            refreshChildren("add", 0);
        } else if (requestCode == REQUEST_CHILD_LIST && resultCode == RESULT_OK) {
            getChildListFromDB();
            int retvalPosition = 0;
            for (TableChildModel cModel : childModelArrayList) {
                if (TextUtils.equals(cModel.getChildId(), data.getStringExtra("child_id"))) {
                    retvalPosition = childModelArrayList.indexOf(cModel);
                }
            }
            Utils.PnBLog(TAG, " retvalPosition " + retvalPosition);
            refreshChildren("refresh", retvalPosition);
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {// camera
            try {
                if (capturedFile.exists()) {
                    String[] paths = new String[1];
                    paths[0] = capturedFile.getAbsolutePath();
                    Intent i = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                    i.putExtra("all_path", paths);
                    i.putExtra("is_for", "camera");
                    startActivityForResult(i, REQUEST_CODE_CREATE_MOMENT);
                }
            } catch (Exception e) {
                // ignored
            }

        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            try {
                Intent intent = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                intent.putExtra("result", data.getStringArrayListExtra("result"));
                intent.putExtra("is_for", "gallery");
                startActivityForResult(intent, REQUEST_CODE_CREATE_MOMENT);
            } catch (Exception e) {
                // ignored
            }
        } else if (requestCode == REQUEST_FOR_VIDEO && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    String path = Utility.getRealPathFromURI(this, data.getData());
                    if (path != null) {
                        String[] paths = new String[1];
                        paths[0] = path;
                        Intent i = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                        i.putExtra("all_path_video", paths);
                        i.putExtra("is_for", "camera");
                        startActivityForResult(i, REQUEST_CODE_CREATE_MOMENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_CREATE_MOMENT && resultCode == RESULT_OK) {

            // Selects the moments icons, then changeTab swaps in the moments fragment and clears
            // isOnHome so back returns home.
            momentImageVw.setImageDrawable(null);
            momentImageVw.setImageResource(R.drawable.ic_moment_selected);
            homeImageVw.setImageDrawable(null);
            homeImageVw.setImageResource(R.drawable.ic_home_unselected);
            ecomImageVw.setImageDrawable(null);
            ecomImageVw.setImageResource(R.drawable.ic_ecom_unselected);
            menuIconImgVw.setImageDrawable(null);
            menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);

            isOnHome = false;
            changeTab("moments");

            // The 200 ms delay queues the emit after the fragment swap that changeFragment posts.
            // The same payload goes out through eventMoment and the global BR_MOMENT_CREATED
            // broadcast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventMoment.onNext(data.getStringExtra("moment"));
                    Intent intent1 = new Intent(BR_MOMENT_CREATED);
                    intent1.putExtra("moment", data.getStringExtra("moment"));
                    sendBroadcast(intent1);
                }
            }, 200);

        } else if (requestCode == CALLBACK_EDIT_PROFILE && resultCode == RESULT_OK) {
            // Redraws the drawer header the same way initDrawerLay does; any exception is
            // swallowed so a missing default child cannot crash the result handler.
            try {
                if (TextUtils.isEmpty(jUser.getPicPath()))
                    parentPicImg.setBackgroundResource(R.drawable.bitmap_ic_user_dummy);
                else
                    Glide.with(this)
                            .load(jUser.getPicPath())
                            .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy))
                            .into(parentPicImg);
                Utils.PnBLog(TAG, " name : " + jUser.firstName + " " + jUser.lastName);
                // The child-based label is used only when both names are null; otherwise the
                // stored first and last names are shown.
                if (jUser.firstName == null && jUser.lastName == null && TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                    if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                        DateTime currentDate = new DateTime(App.getDefaultChild().dob.split(" ")[0]);
                        String date = currentDate.minusMonths(9).toLocalDate().toString();
                        String month = currentDate.minusMonths(9).monthOfYear().toString();
                        int dateDate = Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd());
                        if (initGetDateTime(App.getDefaultChild().dob)) {
                            // After the stored date has passed, the label combines the child's
                            // name with the relationship; before it, the week count.
                            parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s Kid's" + App.getDefaultChild().getRelationshipType());
                        } else {
                            if (0 == dateDate || 1 == dateDate) {
                                parentNameTxt.setText(dateDate + " Week Kid's " + App.getDefaultChild().getRelationshipType());
                            } else {
                                parentNameTxt.setText(dateDate + " Weeks Kid's " + App.getDefaultChild().getRelationshipType());
                            }
                        }

                    } else {
                        parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType());
                    }
                } else {
                    parentNameTxt.setText(jUser.firstName + " " + jUser.lastName);
                }
                if (App.getDefaultChild() != null) {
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
            } catch (Exception e) {
                // ignored
            }
        } else if (requestCode == 2019 && resultCode == RESULT_OK) {
            // Request code 2019 reopens the create popup.
            Utils.PnBLog(TAG, " retvalPosition ");
            openMomentRemainderAnimation();
        } else if (requestCode == 9999 && resultCode == RESULT_OK) {
            // open the placeholder child's profile for editing
            if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                Intent intent = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("position", jUser.getSelectedChildPosition());
                intent.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(intent, REQUEST_CHILD_LIST);
            }
        } else if (requestCode == IGNORE_BATTERY_OPTIMIZATION_REQUEST && resultCode == RESULT_OK) {
            Utils.PnBLog(TAG, " batteryCallBack");
        } else if (requestCode == RC_SIGN_IN) {
            //from google signin result
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                isOnHome = true;
                tabType = "home";
                changeTab("home");
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Fills the drawer header from JUser and the default child: stored picture or placeholder, a
     * sign-in link instead of the name for profile status 7, the name or a child-based label, and
     * either the add-profile row for a placeholder child or a "Super" relation title. Then wires
     * the menu icon and a drawer toggle with its indicator disabled.
     */
    private void initDrawerLay() {
        tvChildInviteCount = (TextView) findViewById(R.id.tvChildInviteCount);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (null != jUser) {
            if (TextUtils.isEmpty(jUser.getPicPath()))
                parentPicImg.setBackgroundResource(R.drawable.bitmap_ic_user_dummy);
            else
                Glide.with(this)
                        .load(jUser.getPicPath())
                        .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy))
                        .into(parentPicImg);
            // Profile status 7 sees the sign-in link in place of a name.
            if (7 == jUser.getProfileStatus()) {
                parentNameTxt.setVisibility(View.GONE);
                tvSignIn.setVisibility(View.VISIBLE);
            } else {
                parentNameTxt.setVisibility(View.VISIBLE);
                tvSignIn.setVisibility(View.GONE);
            }
            Utils.PnBLog(TAG, " name : " + jUser.firstName + " " + jUser.lastName);
            if (jUser.firstName == null && jUser.lastName == null && TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                    DateTime currentDate = new DateTime(App.getDefaultChild().dob.split(" ")[0]);
                    String date = currentDate.minusMonths(9).toLocalDate().toString();
                    String month = currentDate.minusMonths(9).monthOfYear().toString();
                    int dateDate = Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd());
                    if (initGetDateTime(App.getDefaultChild().dob)) {
                        parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s Kid's" + App.getDefaultChild().getRelationshipType());
                    } else {
                        if (0 == dateDate || 1 == dateDate) {
                            parentNameTxt.setText(dateDate + " Week Kid's " + App.getDefaultChild().getRelationshipType());
                        } else {
                            parentNameTxt.setText(dateDate + " Weeks Kid's " + App.getDefaultChild().getRelationshipType());
                        }
                    }
                } else {
                    parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType());
                }
            } else {
                parentNameTxt.setText(jUser.firstName + " " + jUser.lastName);
            }
            if (App.getDefaultChild() != null) {
                if (App.getDefaultChild().isDummy()) {
                    llAddKidsProfile.setVisibility(View.VISIBLE);
                    parentRelationTitleTxt.setVisibility(View.GONE);
                } else {
                    llAddKidsProfile.setVisibility(View.GONE);
                    parentRelationTitleTxt.setVisibility(View.VISIBLE);
                    // "Other" relationships show the free-text relation stored on the child
                    // instead of the type.
                    if (TextUtils.equals(App.getDefaultChild().getRelationshipType(), "Other")) {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().otherRelation);
                    } else {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().getRelationshipType());
                    }
                }
            }

            leaderShipCountTxt.setText("132365");
        }


        // The drawer toggles only when online; both branches set the same unselected menu icon,
        // and the favorites count is refreshed on each toggle.
        findViewById(R.id.menuIconImgVw).setOnClickListener(view -> {
            if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                if (drawer.isDrawerOpen(Gravity.END)) {
                    drawer.closeDrawer(Gravity.END);
                    menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
                } else {
                    drawer.openDrawer(Gravity.END);
                    menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
                }
                if (favoritesTxt != null) {
                    favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
                }
            } else {
                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }

        });


        // The toggle is registered as a drawer listener with its indicator disabled, so the custom
        // menu icon is what opens the drawer.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.empty_str, R.string.empty_str);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Closes the drawer and refreshes the favorites count; returning true tells NavigationView to
     * show the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.END);
        menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
        if (favoritesTxt != null) {
            favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
        }
        return true;
    }

    /**
     * Sets the bottom-bar icons for home, moments and ecom, then delegates to changeFragment.
     * "search" and "create" change no icons, and unknown ids do nothing.
     */
    public void changeTab(String tabId) {
        switch (tabId) {
            case "home":
                homeImageVw.setImageDrawable(null);
                homeImageVw.setImageResource(R.drawable.ic_home_selected);
                momentImageVw.setImageDrawable(null);
                momentImageVw.setImageResource(R.drawable.ic_moment_unselected);
                ecomImageVw.setImageDrawable(null);
                ecomImageVw.setImageResource(R.drawable.ic_ecom_unselected);
                menuIconImgVw.setImageDrawable(null);
                menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
                changeFragment("home");
                break;
            case "moments":
                momentImageVw.setImageDrawable(null);
                momentImageVw.setImageResource(R.drawable.ic_moment_selected);
                homeImageVw.setImageDrawable(null);
                homeImageVw.setImageResource(R.drawable.ic_home_unselected);
                ecomImageVw.setImageDrawable(null);
                ecomImageVw.setImageResource(R.drawable.ic_ecom_unselected);
                menuIconImgVw.setImageDrawable(null);
                menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
                changeFragment("moments");
                break;

            case "ecom":
                ecomImageVw.setImageDrawable(null);
                ecomImageVw.setImageResource(R.drawable.ic_ecom_selected);
                homeImageVw.setImageDrawable(null);
                homeImageVw.setImageResource(R.drawable.ic_home_unselected);
                momentImageVw.setImageDrawable(null);
                momentImageVw.setImageResource(R.drawable.ic_moment_unselected);
                menuIconImgVw.setImageDrawable(null);
                menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
                changeFragment("ecom");
                break;
            case "search":
                changeFragment("search");
                break;
            case "create":
                changeFragment("create");
                break;
            default:
                break;
        }
    }


    /**
     * Posts the work to the main looper, so it runs after the current call finishes, for example
     * after initView has bound every view. Each tab replaces the container with a new fragment
     * tagged "first", "second" or "third", and commitAllowingStateLoss lets a switch after state
     * saving proceed instead of throwing.
     */
    private void changeFragment(String position) {

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction;
                transaction = getSupportFragmentManager().beginTransaction();
                switch (position) {
                    case "home": {
                        handleClickOnTab = "home";
                        topBarRelLay.setVisibility(View.VISIBLE);
                        ivArrowDown.setBackgroundResource(R.drawable.ic_arrow_d_black);
                        childParentRelLay.setBackgroundResource(R.drawable.bg_child_selected);
                        childNameTxtHome.setVisibility(View.VISIBLE);
                        childNameTxtHome.setVisibility(View.VISIBLE);
                        childNameTxt.setVisibility(View.GONE);
                        topBarRelLay.setBackgroundColor(getResources().getColor(R.color.white));
                        llHomeToolBar.setVisibility(View.VISIBLE);
                        searchImageVw.setVisibility(View.VISIBLE);
                        notificationImgVw.setVisibility(View.VISIBLE);
                        notificationImgVw.setBackgroundResource(R.drawable.ic_notification_w);
                        llShoppingToolBar.setVisibility(View.GONE);

                        // When jUser.isNetwork() returns true the drawer is locked and the
                        // check-internet snackbar shows; otherwise it is unlocked and closed.
                        if (drawer != null) {
                            if (jUser.isNetwork()) {
                                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                            } else {
                                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                drawer.closeDrawer(Gravity.END);
                            }
                        }
                        transaction.replace(R.id.container, new NewHomeFragments(), "first");
                        transaction.commitAllowingStateLoss();
                        break;
                    }
                    case "moments": {
                        Utils.logEvent("MOMENTS_VIEWED", "MOMENTS_VIEWED", null);
                        handleClickOnTab = "moment";
                        // Moments hides the whole top bar and locks the drawer, leaving the bottom
                        // tabs as the way out.
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                        topBarRelLay.setVisibility(View.GONE);
                        searchImageVw.setVisibility(View.GONE);
                        notificationImgVw.setVisibility(View.GONE);
                        llHomeToolBar.setVisibility(View.GONE);
                        llShoppingToolBar.setVisibility(View.GONE);
                        transaction.replace(R.id.container, new NewMomentFragment(), "second");
                        transaction.commitAllowingStateLoss();
                        break;
                    }

                    // "create" swaps no fragment; it only clears the temp media folder and locks
                    // the drawer.
                    case "create": {
                        deleteFolder();
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        break;
                    }
                    case "ecom":
                        handleClickOnTab="ecom";
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        topBarRelLay.setBackgroundColor(getResources().getColor(R.color.white));
                        ivArrowDown.setBackgroundResource(R.drawable.ic_arrow_d_svg);
                        childParentRelLay.setBackgroundResource(R.drawable.bg_child_selected);
                        topBarRelLay.setVisibility(View.VISIBLE);
                        childNameTxtHome.setVisibility(View.GONE);
                        childNameTxt.setVisibility(View.VISIBLE);
                        llHomeToolBar.setVisibility(View.VISIBLE);
                        llShoppingToolBar.setVisibility(View.VISIBLE);
                        searchImageVw.setVisibility(View.GONE);
                        notificationImgVw.setBackgroundResource(R.drawable.ic_notification_l_svg);
                        notificationImgVw.setVisibility(View.GONE);
                        // getInstance(false) is called on a fresh instance, and the fragment it
                        // returns is the one placed in the container.
                        transaction.replace(R.id.container, new ShoppingHomeFragment().getInstance(false), "third");
                        transaction.commitAllowingStateLoss();
                        break;
                    case "search":
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        // Returning from run leaves the begun transaction uncommitted, which is
                        // harmless because nothing was added to it.
                        if (searchDialogFragment != null && searchDialogFragment.isAdded()) {
                            return;
                        }
                        searchDialogFragment.show(getSupportFragmentManager(), "sdf");
                        break;
                }

            }
        });

    }

    /**
     * Deletes the app's temp media folder at the root of external storage, if it exists.
     */
    public void deleteFolder() {
        File fileForDelete = new File(Environment
                .getExternalStorageDirectory() + "/PinknBlu");
        if (fileForDelete.exists()) {
            deleteRecursive(fileForDelete);
        }
    }

    /**
     * Depth-first: contents are removed before the directory, because File.delete fails on a
     * directory that still has entries. delete's boolean result is ignored, so failures go
     * unreported.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null && fileOrDirectory.listFiles().length > 0) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        if (fileOrDirectory != null) {
            fileOrDirectory.delete();
        }
    }

    /**
     * Creates a new bottom sheet and adapter on each call; the adapter wraps childModelArrayList
     * itself. Redraw paths such as notification types 13 and 24 call it again, replacing the
     * earlier sheet.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialog.setContentView(sheetView);
        // Gives the sheet a minimum height of 200 px even with a short list.
        sheetView.setMinimumHeight(200);
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        sheetView.findViewById(R.id.ivArrowUp).setOnClickListener(view -> {
            bottomSheetDialog.cancel();
        });

        // With a placeholder default child the add button edits that child; otherwise profile
        // status 7 gets the sign-up dialog, and everyone else creates a new child with request
        // code 444.
        sheetView.findViewById(R.id.addKidsLinLay).setOnClickListener(view -> {
            bottomSheetDialog.cancel();
            if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                Intent editIntent = new Intent(this, CreateNewChildProfileActivity.class);
                editIntent.putExtra("is_for_edit", true);
                editIntent.putExtra("position", jUser.getSelectedChildPosition());
                editIntent.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(editIntent, REQUEST_CHILD_LIST);
            } else {
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                } else {
                    startActivityForResult(new Intent(this, CreateNewChildProfileActivity.class), 444);
                }
            }
        });

        RecyclerView childListRv = (RecyclerView) sheetView.findViewById(R.id.childListRV);
        childNameAdapter = new ChildNameAdapter(this, childModelArrayList);
        childListRv.setLayoutManager(new LinearLayoutManager(this));
        childListRv.setAdapter(childNameAdapter);
    }

    /**
     * Picks a child from CustomChildAdapter without reordering the table, unlike childSelectedAt.
     * The chosen row's name, id, picture, position and gender are saved in JUser, the row becomes
     * App's default child, and the drawer header is redrawn.
     */
    @Override
    public void onChildItemClick(int position) {
        bottomSheetDialog.cancel();
        if (childModelArrayList != null) {
            childId = childModelArrayList.get(position).childId;

            RequestOptions options1 = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            Glide.with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(position).childPic)
                    .apply(options1)
                    .into(childPicImgVw);

            if (childModelArrayList.get(selectedChildPos).isDummy()) {
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
            } else if (jUser.getProfileStatus() == 7) {
                childNameTxtHome.setTextSize(12);
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
            } else {
                changeTextSize(childModelArrayList.get(position).childName.split(" ")[0]);
            }
            // Age is recomputed from the chosen row's dob so the diaper gate in the drawer matches
            // this child.
            age = getChildAge(childModelArrayList.get(position).dob);
            jUser.setSelectedChildName(childModelArrayList.get(position).childName);
            jUser.setSelectedChildId(childId);
            jUser.setSelectedChildImage(childModelArrayList.get(position).childPic);

            jUser.save(NewHomeUiActivity.this);
            if (childModelArrayList.get(selectedChildPos).isDummy()) {
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
            } else if (jUser.getProfileStatus() == 7) {
                childNameTxtHome.setTextSize(12);
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
            } else {
                changeTextSize(childModelArrayList.get(position).childName.split(" ")[0]);
            }
            age = getChildAge(childModelArrayList.get(position).dob);
            kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");
            App.setDefaultChild(childModelArrayList.get(position));
            jUser.setSelectedChildPosition(position);
            jUser.setGender(childModelArrayList.get(position).isMale());
            jUser.save(NewHomeUiActivity.this);


            if (jUser.firstName == null && jUser.lastName == null && TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                    org.joda.time.DateTime dt = new org.joda.time.DateTime(App.getDefaultChild().dob.split(" ")[0]);
                    String month = dt.minusMonths(9).toLocalDate().toString();
                    String monthsss = dt.minusMonths(9).monthOfYear().toString();
                    int count = Utils.getExpectingAgeInWeek(month, Utils.getCurrentDateTimeyyyyMMdd());
                    boolean isToday = initGetDateTime(App.getDefaultChild().dob);
                    if (isToday) {
                        parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s" + " Kid's" + App.getDefaultChild().getRelationshipType());
                    } else {
                        if (count == 0 || count == 1) {
                            parentNameTxt.setText(count + " Week Kid's "+ App.getDefaultChild().getRelationshipType());
                        } else {
                            parentNameTxt.setText(count + " Weeks Kid's "+ App.getDefaultChild().getRelationshipType());
                        }

                    }
                } else {
                    parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType());
                }
            }
            if (App.getDefaultChild() != null) {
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
     * Runtime permissions exist from API 23; there checkReadContactPermission runs and its allow
     * hook opens the invitation sync screen.
     */
    @Override
    public void onContactShare() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //Method for granting runtime permissions for read contacts.
            checkReadContactPermission();
        } else {
            //Directly fire the intent without asking permissions.
            startActivity(new Intent(NewHomeUiActivity.this, InvitationSyncActivity.class));
        }
    }

    /**
     * Shared allow hook for the contacts permission: the reminder flow stashed by onTempDismis
     * type 1 takes priority, and the flag is cleared before use so the next grant goes to the
     * invitation sync screen.
     */
    @Override
    protected void readContactPermissionAllow() {
        if (isReminderNotificationCallback) {
            isReminderNotificationCallback = false;
            Intent reminderIntent = new Intent(this, ReminderDetailsActivity.class);
            reminderIntent.putExtra("reminderId", reminderId);
            reminderIntent.putExtra("is_from_home", true);
            reminderIntent.putExtra("notifyId", notifyId);
            startActivity(reminderIntent);
        } else {
            startActivity(new Intent(NewHomeUiActivity.this, InvitationSyncActivity.class));
        }
    }

    /**
     * shouldShowRequestPermissionRationale is false after "don't ask again", so in that case the
     * denial is silent and no explanation dialog appears.
     */
    @Override
    protected void readContactPermissionDeny() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_CONTACTS)) {

            alertViewContact();
        }
    }

    /**
     * Formats as two-digit day, full month name and four-digit year, using the device locale for
     * the month name.
     */
    public static String getFormattedDate(Date date) {
        SimpleDateFormat smp = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        return smp.format(date);

    }

    /**
     * Handles a tap on a notification-dialog item using the same numeric types as
     * redirectionUsingPush, but with the id and child id from the model instead of push extras.
     * Several branches dismiss adShare before navigating.
     */
    @Override
    public void onTempDismis(NotificationByChildModel notificationByChildModel) {
        // A profile status of 7 blocks the actions that create or edit content
        switch (notificationByChildModel.getType()) {
            // The reminder opens only after the contacts permission flow; its ids are stashed for
            // readContactPermissionAllow.
            case 1:
                if (7 == jUser.getProfileStatus()) {
                    return;
                }
                isReminderNotificationCallback = true;
                reminderId = notificationByChildModel.getId();
                notifyId = notificationByChildModel.getNotifyId();
                checkReadContactPermissionForReminder();
                break;
            case 2:
                Intent inviteIntent = new Intent(NewHomeUiActivity.this, InviteActivity.class);
                inviteIntent.putExtra("isFromInvitation", true);
                inviteIntent.putExtra("notificationId", notificationByChildModel.getId());
                startActivity(inviteIntent);
                break;
            // Progress is shown here and dismissed by getForumDetailById's callback on success or
            // failure.
            case 25:
                adShare.dismiss();
                showProgress(true, false,false);
                getForumDetailById(notificationByChildModel.getId());
                break;
            case 31:
                adShare.dismiss();
                Intent blogIntent = new Intent(NewHomeUiActivity.this, BlogWebViewActivity.class);
                blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                blogIntent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                blogIntent.putExtra("from", "push");
                blogIntent.putExtra("id", notificationByChildModel.getId());
                blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(blogIntent);
                break;
            case 30:
                adShare.dismiss();
                Intent videoIntent = new Intent(NewHomeUiActivity.this, YouTubePlayerActivity.class);
                videoIntent.putExtra("url", "");
                videoIntent.putExtra("isFrom", false);
                videoIntent.putExtra("comingFrom", "youtube");
                videoIntent.putExtra("from", "home");
                videoIntent.putExtra("id", notificationByChildModel.getId());
                videoIntent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                startActivityForResult(videoIntent, 1111);
                break;
            case 4:
            case 10:
                showProgress(true, false,false);
                getForumDetailById(notificationByChildModel.getId());
                break;
            // Creates a forum for users without profile status 7 and then also fetches the
            // notified forum's details.
            case 11:
                if (7 != jUser.getProfileStatus()) {
                    Intent conversationForum = new Intent(NewHomeUiActivity.this, CreateForumActivity.class);
                    startActivity(conversationForum);
                }
                showProgress(true, false,false);
                getForumDetailById(notificationByChildModel.getId());
                break;
            case 3:
                if (7 == jUser.getProfileStatus()) {
                    return;
                }

                Intent editMomentIntent = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                editMomentIntent.putExtra("is_for_edit", true);
                editMomentIntent.putExtra("is_from_notification", true);
                // The model's id must be a decimal moment id; a non-numeric id makes parseInt
                // throw NumberFormatException.
                int momentId = Integer.parseInt(notificationByChildModel.getId());

                editMomentIntent.putExtra("moment_id", momentId);
                startActivityForResult(editMomentIntent, REQUEST_CODE_CREATE_MOMENT);
                break;
            case 5:
            case 6:
            case 7:
                // Likes, comments and new moments all open the same moment view.
                Intent momentViewIntent = new Intent(NewHomeUiActivity.this, MomentViewActivity.class);
                momentViewIntent.putExtra("moment_id", Integer.parseInt(notificationByChildModel.getId()));
                startActivity(momentViewIntent);
                break;
            case 8:
                if (7 == jUser.getProfileStatus()) {
                    return;
                }

                Intent editChildIntent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                editChildIntent.putExtra("is_for_edit", true);
                editChildIntent.putExtra("child_id", notificationByChildModel.getChildId());
                startActivity(editChildIntent);
                break;
            case 26:
            case 27:
                Intent childProfileIntent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                childProfileIntent.putExtra("is_for_edit", true);
                childProfileIntent.putExtra("child_id", notificationByChildModel.getChildId());
                startActivity(childProfileIntent);
                break;
            case 29:
                adShare.dismiss();
                if (jUser != null) {
                    jUser.hashMapTipOfTheDay.clear();
                    jUser.save(NewHomeUiActivity.this);
                }
                sendBroadcastForChildChange(true);
                break;
            case 21:
                adShare.dismiss();
                if (7 == jUser.getProfileStatus()) {
                    return;
                }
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
                Intent vaccIntent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                vaccIntent.putExtra("vaccination_coming_from", "push_all");
                startActivity(vaccIntent);
                break;
            // Finds the notified child in the current list; the last match wins. childSelectedAt
            // moves it to the front, and the vaccination screen opens after 300 ms.
            case 13:
                adShare.dismiss();
                String childId = notificationByChildModel.getChildId();
                int retvalPosition = 0; // Default child position is at index 0
                for (TableChildModel tableChildModel : childModelArrayList) {
                    if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                        retvalPosition = childModelArrayList.indexOf(tableChildModel);
                    }
                }
                childSelectedAt(retvalPosition, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent vaccIntent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                        vaccIntent.putExtra("vaccination_coming_from", "push_all");
                        startActivity(vaccIntent);
                    }
                }, 300);

                break;
            case 24:
                adShare.dismiss();
                String childId1 = notificationByChildModel.getChildId();
                int retvalPosition1 = 0; // Default child position is at index 0
                for (TableChildModel tableChildModel : childModelArrayList) {
                    if (TextUtils.equals(tableChildModel.getChildId(), childId1)) {
                        retvalPosition1 = childModelArrayList.indexOf(tableChildModel);
                    }
                }
                childSelectedAt(retvalPosition1, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent upcommingIntent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                        upcommingIntent.putExtra("vaccination_coming_from", "push_upcoming");
                        startActivity(upcommingIntent);
                    }
                }, 300);

                break;
            case 18:
                Intent schoolIntent = new Intent(NewHomeUiActivity.this, SchoolListActivity.class);
                schoolIntent.putExtra("resource_type", 1);
                schoolIntent.putExtra("title", "School");
                schoolIntent.putExtra("category_id", "");

                startActivity(schoolIntent);
                break;
            case 17:
                Intent hospitalReCategoryIntent = new Intent(NewHomeUiActivity.this, HospitalReCategoryActivity.class);
                hospitalReCategoryIntent.putExtra("resource_type", 0);
                hospitalReCategoryIntent.putExtra("title", "Hospital");
                startActivity(hospitalReCategoryIntent);
                break;
            case 16:
                Intent videoChannelsList = new Intent(NewHomeUiActivity.this, VideoChannelsActivity.class);

                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    videoChannelsList.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    videoChannelsList.putExtra(VideoHomeActivity.GENDER, "0");
                    videoChannelsList.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(videoChannelsList);
                }
                break;
            case 15:
                Intent trendingVideoIntent = new Intent(NewHomeUiActivity.this, TrendingVideoActivity.class);

                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    trendingVideoIntent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    trendingVideoIntent.putExtra(VideoHomeActivity.GENDER, "0");
                    trendingVideoIntent.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(trendingVideoIntent);
                }
                break;
            case 19:
                Intent blogTrendingIntent = new Intent(NewHomeUiActivity.this, TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    blogTrendingIntent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    blogTrendingIntent.putExtra(BlogsActivity.GENDER, "0");
                    blogTrendingIntent.putExtra(BlogsActivity.AGE, "-1");
                    startActivity(blogTrendingIntent);
                }
                break;
            case 28:
                Intent blogResource = new Intent(NewHomeUiActivity.this, BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW", "BLOG_RESOURCE_VIEW", null);
                startActivity(blogResource);
                break;
            // The intent is built before the profile check but discarded for profile status 7.
            case 20:
                Intent createReminderIntent = new Intent(NewHomeUiActivity.this, CreateReminderActivity.class);
                if (7 == jUser.getProfileStatus()) {
                    return;
                }
                startActivity(createReminderIntent);
                break;
            case 32:
                if (adShare != null)
                    adShare.dismiss();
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
     * Called when the notification dialog reports a back press; it closes that dialog.
     */
    @Override
    public void onBackP() {
        adShare.dismiss();
    }

    /**
     * Shown when a moment is requested for a placeholder child; Yes in the prompt opens that
     * child's profile for editing.
     */
    @Override
    protected void validationForHypotheticalChild() {
        builderError.setErrorMessage("You don't have a valid kid's profile to create the Moment!", "Do you want to create a kid's profile.", "No", "Yes, Create");
        adError.show();
    }

    /**
     * The from argument is ignored; the media sheet always opens in moment mode.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String from) {
        showCGVBottomSheet(NewHomeUiActivity.this, "moment", false);
    }

    /**
     * When none of the storage and camera rationale flags is set, which includes "don't ask
     * again", only a toast points to Settings. Otherwise the base dialog explains the need again
     * for the "GALLERY" request.
     */
    @Override
    protected void readWriteStoragePermissionDeny(String from) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(NewHomeUiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(NewHomeUiActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(NewHomeUiActivity.this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(NewHomeUiActivity.this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    @Override
    protected void onClickCameraIntentBase() {
        // Captures a full-size photo: a temp JPEG is created, exposed through the app's
        // FileProvider authority and handed to the camera app as EXTRA_OUTPUT, while capturedFile
        // keeps the path for the result. If the file cannot be created, nothing starts.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File tmpFile = null;
            try {
                tmpFile = getImageFile();
                capturedFile = tmpFile;
            } catch (IOException e) {
                return;
            }

            // Continue only if the File was successfully created
            if (tmpFile != null) {
                Uri photoURI = FileProvider.getUriForFile(NewHomeUiActivity.this,
                        "com.teltero.pinknblue.file-provider",
                        tmpFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA_CODE);
            }
        }
    }

    /**
     * The name is JPEG_ plus a timestamp and underscore, to which createTempFile appends random
     * digits and the .jpg suffix; a null external directory makes createTempFile use the system
     * temp directory.
     */
    private File getImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    @Override
    protected void onClickGalleryIntentBase() {

        selectAlbum();
    }

    /**
     * Opens a multi-select picker for up to 20 items in a two-column grid with its own camera
     * disabled. The chosen list goes to PostMomentActivity as a Serializable inside a bundle, and
     * cancelling shows a toast.
     */
    private void selectAlbum() {
        Album.album(NewHomeUiActivity.this)
                .multipleChoice()
                .columnCount(2)
                .selectCount(20)
                .camera(false)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(Integer.MAX_VALUE)
                .cameraVideoLimitBytes(Integer.MAX_VALUE)
                .widget(
                        Widget.newDarkBuilder(NewHomeUiActivity.this)
                                .title("")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(ContextCompat.getColor(NewHomeUiActivity.this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(NewHomeUiActivity.this, R.color.albumSelectorNormal), ContextCompat.getColor(NewHomeUiActivity.this, R.color.color_0174FE))
                                .bucketItemCheckSelector(ContextCompat.getColor(NewHomeUiActivity.this, R.color.albumSelectorNormal), ContextCompat.getColor(NewHomeUiActivity.this, R.color.color_0174FE))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        Bundle bundle = new Bundle();
                        Intent editMomentIntent = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                        bundle.putSerializable("gallery_data", (Serializable) mAlbumFiles);
                        editMomentIntent.putExtra("gallery_data_bundle", bundle);
                        editMomentIntent.putExtra("is_for", "gallery");
                        startActivityForResult(editMomentIntent, REQUEST_CODE_CREATE_MOMENT);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(NewHomeUiActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Duration and quality limits come from Utils; the capture starts only when some app can
     * handle it, and the result arrives under REQUEST_FOR_VIDEO.
     */
    @Override
    protected void callVideoIntentBase() {
        Intent videocapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videocapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        videocapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        videocapture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Utils.videoDuration);
        videocapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Utils.videoQuality);

        if (videocapture.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(videocapture, REQUEST_FOR_VIDEO);
        }
    }

    /**
     * Tags are fetched from the server only when the local tag table is empty.
     */
    public void getTagListFromDB() {
        List<TableTagModel> tagModelsFromDB = new Select().from(TableTagModel.class).execute();
        if (tagModelsFromDB.size() <= 0) {
            Utils.getTagList();
        }
    }

    /**
     * Uses plain enqueue rather than a unique name, so each call schedules another 20-minute
     * periodic job.
     */
    private void startWorkManager() {
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(WorkManagerTipOfTheDay.class, 20, TimeUnit.MINUTES)
                        .build();
        WorkManager
                .getInstance()
                .enqueue(periodicWorkRequest);
    }

    /**
     * Loads the details of the given forum and opens its conversation screen.
     */
    public void getForumDetailById(String forumId) {
        // Progress is dismissed on both outcomes. The first forum in the response opens
        // ForumConversationActivity; an HTTP error, a false success flag or an empty list opens
        // nothing.
        Call<ForumModelList> callForum = APIClient.getClient(NewHomeUiActivity.this).create(APIInterface.class).getForumDetailByIdFromCall(jUser.getHeader(), forumId);
        callForum.enqueue(new Callback<ForumModelList>() {
            @Override
            public void onResponse(Call<ForumModelList> call, Response<ForumModelList> response) {
                dismissProgress(true);
                if (response.isSuccessful()) {
                    ForumModelList localForumModelList = response.body();
                    Utils.PnBLog(TAG, " responseForumDetails " + new Gson().toJson(response.body()));
                    ArrayList<ForumModelList.Datum> forumModelLists = new ArrayList<>();
                    if (localForumModelList.isSuccess()) {
                        for (ForumModelList.Datum childModel : localForumModelList.getForumList()) {
                            forumModelLists.add(childModel);
                        }
                        if (!forumModelLists.isEmpty()) {
                            Intent intent = new Intent(NewHomeUiActivity.this, ForumConversationActivity.class);
                            intent.putExtra("model_data", (Serializable) forumModelLists.get(0));
                            intent.putExtra("forum_list", "forumList");
                            intent.putExtra("category", forumModelLists.get(0).getCategoryName());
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
     * Reloads the rows, finds the given child id (the last match wins, a missing id keeps 0),
     * reselects it through refreshChildren("refresh") and returns to the home tab.
     */
    @Override
    public void onUpdateChildListFromResource(int frgPosition, String childId) {
        getChildListFromDB();
        int retvalPosition = 0; // Default child position is at index 0

        for (TableChildModel tableChildModel : childModelArrayList) {
            if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                retvalPosition = childModelArrayList.indexOf(tableChildModel);
            }
        }
        Utils.PnBLog(TAG, " retvalPosition " + retvalPosition);
        refreshChildren("refresh", retvalPosition);
        changeTab("home");
    }

    /**
     * Google Play services connection failures only show a toast.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "Google sign in failed!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the coin total reported by the shopping fragment in the header; it is also the value
     * passed when the kid-coins header is tapped.
     */
    @Override
    public void OnUpdateKidCoinsFromAPI(int kidCoins) {
        tvKidCoins.setText(""+kidCoins);
    }

    /**
     * Central child switch. It closes the sheet, resets selectedChildPos to 0 and, unless
     * isUpdated, moves the row at position to the front of the table. After 500 ms it loads the
     * picture and label, then selectedChild(0, true) publishes row 0 and the list is reloaded.
     * Picking position 2 of three stores that child first, so after the reload it is row 0.
     */
    void childSelectedAt(final int position, boolean isUpdated) {

        if (bottomSheetDialog!=null){
            bottomSheetDialog.cancel();
        }


        selectedChildPos=0;

        if (!isUpdated) {
            updateListOperation(position);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bitmap_ic_user_dummy)
                        .circleCrop();
                // position still indexes the in-memory list, which has not been reloaded since the
                // table was rewritten, so it points at the chosen child.
                Glide.with(getApplicationContext())
                        .load(jUser.getCloudUrl() + childModelArrayList.get(position).childPic)
                        .apply(options)
                        .into(childPicImgVw);
                if (childModelArrayList.get(selectedChildPos).isDummy()) {
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                    childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    if (7 == jUser.getProfileStatus()) {
                        childNameTxtHome.setTextSize(12);
                        childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                        childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
                    } else {
                        changeTextSize(childModelArrayList.get(position).childName);
                    }
                }
                age = getChildAge(childModelArrayList.get(position).dob);
                kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");

                selectedChild(selectedChildPos, true);
                if (NewHomeUiActivity.this != null) {
                    // Already on the main thread, so runOnUiThread runs this reload at once,
                    // before selectedChild's 200 ms runnable reads the list.
                    NewHomeUiActivity.this.runOnUiThread(new Runnable() {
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


    // Rewrites the child table so that the child at the given position is stored first.
    private void updateListOperation(int position) {
        // TableChildModelTemp is used as scratch: clear it, write the chosen child, delete that
        // child from the main table, append the remaining rows in query order, then empty the main
        // table and copy the temp rows back. Rows A, B, C with position 1 become B, A, C.
        new Delete().from(TableChildModelTemp.class).execute();
        new TableChildModelTemp(childModelArrayList.get(position).getChildName(),
                childModelArrayList.get(position).relationshipId, childModelArrayList.get(position).getChildId(),
                childModelArrayList.get(position).getParentId(), childModelArrayList.get(position).getLatitude(),
                childModelArrayList.get(position).getLongitude(), childModelArrayList.get(position).isMale(),
                childModelArrayList.get(position).getChildPic(), childModelArrayList.get(position).dob,
                childModelArrayList.get(position).getOtherRelation(), childModelArrayList.get(position).getUserChildRelId(), childModelArrayList.get(position).isDummy(), childModelArrayList.get(position).isExpecting()).save();

        // Removing the chosen row before copying the rest keeps it from being written twice.
        new Delete().from(TableChildModel.class).where("ChildId =?", childModelArrayList.get(position).childId).execute();

        List<TableChildModel> childListGs = new Select().from(TableChildModel.class).execute();

        for (int i = 0; i < childListGs.size(); i++) {
            new TableChildModelTemp(childListGs.get(i).getChildName(),
                    childListGs.get(i).relationshipId, childListGs.get(i).getChildId(),
                    childListGs.get(i).getParentId(), childListGs.get(i).getLatitude(),
                    childListGs.get(i).getLongitude(), childListGs.get(i).isMale(),
                    childListGs.get(i).getChildPic(), childListGs.get(i).dob,
                    childListGs.get(i).getOtherRelation(), childListGs.get(i).getUserChildRelId(), childListGs.get(i).isDummy(), childListGs.get(i).isExpecting()).save();
        }


        // The main table is emptied only after every row is safely in the temp table, then
        // refilled from it in temp-table order.
        new Delete().from(TableChildModel.class).execute();
        List<TableChildModelTemp> childListGsTemp = new Select().from(TableChildModelTemp.class).execute();
        for (int i = 0; i < childListGsTemp.size(); i++) {
            new TableChildModel(
                    childListGsTemp.get(i).getChildName(),childListGsTemp.get(i).relationshipId, childListGsTemp.get(i).getChildId(),
                    childListGsTemp.get(i).getParentId(), childListGsTemp.get(i).getLatitude(),
                    childListGsTemp.get(i).getLongitude(), childListGsTemp.get(i).isMale(),
                    childListGsTemp.get(i).getChildPic(), childListGsTemp.get(i).dob,
                    childListGsTemp.get(i).getOtherRelation(), childListGsTemp.get(i).getUserChildRelId(), childListGsTemp.get(i).isDummy(), childListGsTemp.get(i).isExpecting()).save();
        }
    }

    /**
     * Reloads the rows, then after 200 ms publishes the row at position as App's default child,
     * stores position, gender and id in JUser, marks only that row as default, redraws the drawer
     * header and the sheet, and broadcasts the change when isFirstTime reads false.
     */
    public void selectedChild(final int position, boolean isChildChange) {
        getChildListFromDB();

        new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        App.setDefaultChild(childModelArrayList.get(position));
                        jUser.setSelectedChildPosition(position);
                        jUser.setGender(childModelArrayList.get(position).isMale());
                        jUser.setSelectedChildId(childModelArrayList.get(position).getChildId());

                        for (int i = 0; i < childModelArrayList.size(); i++) {
                            // These default flags are set on the in-memory rows only; nothing here
                            // saves them to the table.
                            childModelArrayList.get(i).setDefaultChild(false);
                        }

                        childModelArrayList.get(position).setDefaultChild(true);

                        jUser.save(NewHomeUiActivity.this);


                        // The child-based label is written only when both stored names are null;
                        // otherwise the header keeps its current name.
                        if (jUser.firstName == null && jUser.lastName == null) {
                            if (TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {

                                    DateTime dateTime = new DateTime(App.getDefaultChild().dob.split(" ")[0]);
                                    String date = dateTime.minusMonths(9).toLocalDate().toString();
                                    String month = dateTime.minusMonths(9).monthOfYear().toString();
                                    int age = Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd());
                                    if (initGetDateTime(App.getDefaultChild().dob)) {
                                        parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s Kid's" + App.getDefaultChild().getRelationshipType());
                                    } else {
                                        if (age == 0 || age == 1) {
                                            parentNameTxt.setText(age + " Week Kid's " + App.getDefaultChild().getRelationshipType());

                                        } else {
                                            parentNameTxt.setText(age + " Weeks Kid's " + App.getDefaultChild().getRelationshipType());

                                        }
                                    }
                                } else {
                                    parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType());
                                }
                            }
                        }


                        if (App.getDefaultChild() != null) {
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

                        if (childNameAdapter != null) {
                            childNameAdapter.notifyDataSetChanged();
                        }

                        if (!isFirstTime) {
                            sendBroadcastForChildChange(isChildChange);

                        }
                    }
                }
                , 200);
        // Runs as soon as the delayed runnable is posted, before it executes.
        isFirstTime = false;
    }

    /**
     * Same location resolution as initView, run on each child change; tvLocationHome is updated
     * only in the coordinate branch. In the cached-API branch only an entry whose name equals
     * getLocationAPI changes the values, so no match leaves the previous ones. A malformed
     * coordinate string makes Float.valueOf throw NumberFormatException, which is not caught here.
     */
    private void onUpdateAccordingChild() {

        if (App.getDefaultChild() != null && App.getDefaultChild().latitude != null && App.getDefaultChild().longitude != null && !TextUtils.equals("0", App.getDefaultChild().latitude) && !TextUtils.equals("0", App.getDefaultChild().longitude) && !TextUtils.equals("0.0", App.getDefaultChild().latitude) && !TextUtils.equals("0.0", App.getDefaultChild().longitude)) {
            Utils.PnBLog(TAG, " insideChildLocation : ");

            latitude = Float.valueOf(App.getDefaultChild().latitude);
            longitude = Float.valueOf(App.getDefaultChild().longitude);

            List<Address> addresses = null;
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());

            try {
                addresses = geocoder.getFromLocation(
                        Double.valueOf(latitude), Double.valueOf(longitude),
                        // Get just a single address.
                        1);
            } catch (IOException ioException) {
                // Catch network or other I/O problems.
                ioException.printStackTrace();
            }

            if (addresses != null && addresses.size() > 0) {
                location = addresses.get(0).getLocality();
                Utils.PnBLog(TAG, "location : " + addresses.get(0).getLocality());
            }

            tvLocationHome.setText(location);

        } else {
            Utils.PnBLog(TAG, " insideChildLocation : else");


            if (jUser.getLocationResult() != null && !TextUtils.isEmpty(jUser.getLocationResult())) {
                //Location Feature
                LocationHomeModel response = APIClient.getGsonAsConvert().fromJson(jUser.getLocationResult(), LocationHomeModel.class);

                if (response != null && response.isSuccess()) {
                    if (jUser.isForLocationCheck()) {
                        Utils.PnBLog(TAG, " insideChildLocation : isForLocationCheck");

                        Utils.PnBLog(TAG, " jUser.getLocationAPI() " + jUser.getLocationAPI());
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (TextUtils.equals(response.getData().get(i).getName(), jUser.getLocationAPI())) {
                                location = response.getData().get(i).getName();
                                latitude = response.getData().get(i).getLatitude();
                                longitude = response.getData().get(i).getLongitude();
                            }
                        }
                    } else {
                        Utils.PnBLog(TAG, " insideChildLocationElse : else");

                        jUser.setLatitude(response.getData().get(0).getLatitude());
                        jUser.setLongitude(response.getData().get(0).getLongitude());
                        jUser.save(this);

                        location = response.getData().get(0).getName();
                        latitude = response.getData().get(0).getLatitude();
                        longitude = response.getData().get(0).getLongitude();
                    }
                }
            }
        }
    }

    /**
     * The location statics are updated before the fragment listener and the broadcast, so both see
     * the new child's coordinates; the broadcast goes out globally, not through
     * LocalBroadcastManager.
     */
    private void sendBroadcastForChildChange(boolean isChildChange) {

        onUpdateAccordingChild();
        if (getFragmentRefreshListener() != null) {
            getFragmentRefreshListener().onRefresh();
        }
        Intent intent = new Intent("child_changed");
        intent.putExtra("is_child_change", isChildChange);
//send broadcast
        sendBroadcast(intent);
    }

    /**
     * Reads the default display's pixel metrics through the WindowManager obtained from context.
     */
    public int getDeviceWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        int _deviceWidth = Math.round(displayMetrics.widthPixels);
        return _deviceWidth;
    }

    public int getDeviceHight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        int _devicehight = Math.round(displayMetrics.heightPixels);
        return _devicehight;
    }

    /**
     * super is never called, so back never closes the screen directly: on home it shows the exit
     * snackbar, elsewhere it switches to home.
     */
    @Override
    public void onBackPressed() {
        if (isOnHome) {
            snackbar.show();
        } else {
            isOnHome = true;
            changeTab("home");
        }
    }

    /**
     * Same static header toggle as hideViews and showViews, chosen by a flag; it also needs
     * initView to have run.
     */
    public static void setVis(boolean value) {
        if (value) {
            llKidCoinsHeader.setVisibility(View.VISIBLE);
        } else {
            llKidCoinsHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Fragment callback that reloads the children and redraws the header.
     */
    @Override
    public void refreshChildListFromBroadCast() {
        getOrUpdateChildListFromDB();
    }

    @Override
    public void refreshFavouriteCount() {
        if (favoritesTxt != null)
            favoritesTxt.setText(getResources().getString(R.string.favorites)+" "+jUser.getFavoritesCount());
    }


    /**
     * isFromPos is ignored; the child is found by id, reselected through
     * refreshChildren("refresh") and the home tab is shown.
     */
    @Override
    public void updateChildList(int isFromPos, String childId) {


        getChildListFromDB();
        int retvalPosition=0;
        for (TableChildModel tableChildModel : childModelArrayList) {
            if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                retvalPosition=childModelArrayList.indexOf(tableChildModel);
            }
        }

        Utils.PnBLog(TAG, " retvalPosition " + retvalPosition);
        refreshChildren("refresh",retvalPosition);
        changeTab("home");
    }

    @Override
    public void showSnackBar() {
        showSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.check_internet));
    }

    /**
     * Opens the current default child in edit mode; the result comes back through
     * REQUEST_CHILD_LIST.
     */
    @Override
    public void UpdateOtherChild() {
        Intent in = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
        in.putExtra("is_for_edit", true);
        in.putExtra("position", jUser.getSelectedChildPosition());
        in.putExtra("child_id", App.getDefaultChild().getChildId());
        startActivityForResult(in, REQUEST_CHILD_LIST);
    }

    /**
     * Banner types: "MOMENT_LIST" opens moments, "SHOPPING" opens the shop, and any other value
     * opens the create popup, or the sign-up dialog for profile status 7.
     */
    @Override
    public void onBannerCallBack(String type) {
        if (TextUtils.equals("MOMENT_LIST", type)) {
            isOnHome = false;
            changeTab("moments");

        } else if (TextUtils.equals("SHOPPING", type)) {
            isOnHome = false;
            changeTab("ecom");

        } else {
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();
            } else {
                openMomentRemainderAnimation();
            }
        }
    }

    /**
     * Same checks as the drawer's add-relative row: placeholder gets the prompt, expecting child
     * gets an alert, profile status 7 gets the sign-up dialog. The drawer is closed only on the
     * last two paths.
     */
    @Override
    public void callAddRelative() {
        if (App.getDefaultChild() != null) {
            if (App.getDefaultChild().isDummy()) {
                builderError.setErrorMessage("You don't have a valid kid's profile to Add relative for your kid!",
                        "Do you want to create a kid's profile.", "No", "Yes, Create");
                adError.show();
            } else {
                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {

                    builderErrorOk.setErrorMessage("Alert!", "You don't have a valid kid's profile to Add relative for your kid!");
                    adErrorOk.show();
                } else {
                    drawer.closeDrawer(GravityCompat.END);
                    if (7 == jUser.getProfileStatus()) {
                        showSignUpDialog();
                    } else {
                        Intent intent1 = new Intent(NewHomeUiActivity.this, AddRelativesActivity.class);

                        intent1.putExtra("child_id", App.getDefaultChild().getChildId());
                        startActivity(intent1);
                    }
                }
            }
        }
    }

    @Override
    public void callCreateReminder() {
        Intent intent1 = new Intent(NewHomeUiActivity.this, CreateReminderActivity.class);
        startActivity(intent1);
    }

    /**
     * The shop opens only when online; otherwise the check-internet snackbar shows.
     */
    @Override
    public void gotoShopping() {
        if (Utility.checkInternetConnection(this)) {
            isOnHome = false;
            changeTab("ecom");
        } else {
            showSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.check_internet));
        }
    }

    @Override
    public void setKidCoins(int kidCoins) {
        tvPointsHome.setText(kidCoins+"");
    }

    /**
     * Only a positive count updates the text and colour; a later count of 0 leaves the previous
     * text in place.
     */
    @Override
    public void childInviteCountRefresh(int pendingChildInvitCount) {
        if(pendingChildInvitCount>0){
            tvChildInviteCount.setText("Pending Child Invite (" + pendingChildInvitCount + ")");
            tvChildInviteCount.setTextColor(getResources().getColor(R.color.color_FF0077));
        }
    }

    /**
     * Requests invitation details for the given sender id with a progress indicator; the reply is
     * handled under the same path in onSuccess.
     */
    private void getInvitationListFromServer(String senderRemoteUserId) {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.uuid = senderRemoteUserId;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        getApiCall(this, "invitation/detail/{uuid}", requestModel, commonValueModel);
    }

    /**
     * Maps the endpoint path to a local token, then acts on it; unknown paths get -1 and match no
     * case. The invitation reply opens inviteDialog, the logout reply is only logged, the signup
     * reply logs out on success, and the OTP reply opens OTP verification.
     */
    @Override
    protected void onSuccess(String result, String methodName, Disposable callTag, CommonValueModel object) {
        final int TOKEN_INVITATION = 0, TOKEN_LOGOUT = 1, TOKEN_UPDATE_EMAIL = 2, TOKEN_OTP = 3;
        int a = -1;
        switch (methodName) {
            case "invitation/detail/{uuid}":
                a = 0;
                break;
            case "v1/auth/logout":
                a = 1;
                break;
            case "user/signup":
                a = 2;
                break;
            case "v1/auth/generate/otp":
                a = 3;
                break;
        }
        switch (a) {
            case TOKEN_INVITATION:
                InvitationResponseModel invitationResponseModel = APIClient.getGsonAsConvert().fromJson(result, InvitationResponseModel.class);
                if (invitationResponseModel != null && invitationResponseModel.getSuccess()) {
                    inviteDialog(this, "", "", "", "");
                }
                break;

            case TOKEN_LOGOUT:
                Utils.PnBLog(TAG, " logout : " + result);
                break;

            // Reply to the Google email update: on success a logout request follows; otherwise the
            // message is shown and the Google account is signed out and reconnected so the user
            // can pick another.
            case TOKEN_UPDATE_EMAIL:
                if (adCreateLogout != null)
                    adCreateLogout.dismiss();
                if (result != null) {
                    SuccessModel successModel = APIClient.getGsonAsConvert().fromJson(result, SuccessModel.class);
                    Utils.PnBLog(TAG, " AddEmail : " + result);
                    if (successModel != null && successModel.isSuccess()) {
                        GetRequestModel getLogoutRequestModel = new GetRequestModel();
                        getLogoutRequestModel.auth = JUser.getInstance(NewHomeUiActivity.this).getHeader();
                        getApiCall(NewHomeUiActivity.this, "v1/auth/logout", getLogoutRequestModel, null);
                    } else {
                        Toast.makeText(context, successModel.getMessage(), Toast.LENGTH_SHORT).show();
                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                            mGoogleApiClient.clearDefaultAccountAndReconnect();
                            mGoogleApiClient.disconnect();
                            mGoogleApiClient.connect();
                        }
                    }
                }
                break;
            // On success the phone saved in CommonValueModel by validatePhoneNumber is passed to
            // the OTP screen and finishAffinity closes this task's activities; otherwise the
            // server's error is shown.
            case TOKEN_OTP:
                dismissProgress(true);
                Utils.PnBLog(TAG, " resultOtp " + result);
                try {
                    LoginModel loginModel = APIClient.getGsonAsConvert().fromJson(result, LoginModel.class);
                    if (loginModel.getSuccess()) {
                        if (adCreateLogout != null)
                            adCreateLogout.dismiss();
                        showShortToast("OTP sent successfully");
                        Intent intent = new Intent(NewHomeUiActivity.this, OtpVerificationAfterLogoutActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("PHONE_NUMBER", object.phone);
                        intent.putExtra("COUNTRY_CODE", "+91");
                        intent.putExtra("IS_FOR_UPDATE_PHONE", false);
                        startActivity(intent);
                        finishAffinity();
                    } else
                        showLongToast(loginModel.getError());
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    protected void onFailure(String error, String methodName, Disposable callTag, CommonValueModel object) {

    }

    /**
     * Registers NetworkReceiver at runtime for CONNECTIVITY_ACTION, which apps targeting API 24 or
     * later no longer receive through manifest-declared receivers.
     */
    private void registerNetworkBroadcastForNougat() {

        if (Build.VERSION.SDK_INT >= 24) {
            registerReceiver(broadcastReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (Build.VERSION.SDK_INT >= 23) {
            registerReceiver(broadcastReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }


    }

    /**
     * IllegalArgumentException from unregistering a receiver that is not registered is caught and
     * logged.
     */
    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the connectivity receiver, the local moment-tab receiver, the search subscription
     * and the internet receiver; the silent-push receiver is handled by onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(setTabMoment);
        if (switchTabToMomentSubscription != null) {
            switchTabToMomentSubscription.unsubscribe();
        }
        try {
            if (broadcastReceiverInternet != null)
                unregisterReceiver(broadcastReceiverInternet);
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Action names accepted by refreshChildren; that method compares against the same literals
     * directly.
     */
    public interface childRefresh {
        String CHILD_ADD = "add";
        String CHILD_REFRESH = "refresh";
        String CHILD_ACTION_FROM_PUSH = "child_action_from_push";
        String CHILD_NO_ACTION="noaction";
    }

    /**
     * Holder for a child row in the bottom sheet; tapping a row selects that child through
     * childSelectedAt, which moves it to the front of the table.
     */
    public class ChildListVH extends RecyclerView.ViewHolder {
        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(View view) {
            super(view);
            childPicImgVw = (SimpleDraweeView) view.findViewById(R.id.childPicImgVw);
            childNameTxt = (TextView) view.findViewById(R.id.childNameTxt);
            llRounded = (LinearLayout) view.findViewById(R.id.llRounded);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childSelectedAt(getAdapterPosition(), false);
                }
            });
        }
    }


    /**
     * Accepts yyyy-MM-dd with an optional trailing time, or dd/MM/yyyy, and passes year, month and
     * day to Utility.calculateAgeForvalidation. Null, empty or other layouts give 0, and a
     * non-numeric part throws NumberFormatException.
     */
    private int getChildAge(String dob) {
        int ageInYear = 0;
        if (dob != null && !TextUtils.isEmpty(dob)) {
            if (dob.contains("-")) {
                String dobStr = dob.split(" ")[0];
                String[] arr=dobStr.split("-");
                ageInYear = Utility.calculateAgeForvalidation(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
            } else if (dob.trim().contains("/")) {
                String[] arr = dob.split("/");
                ageInYear = Utility.calculateAgeForvalidation(Integer.parseInt(arr[2]),Integer.parseInt(arr[1]),Integer.parseInt(arr[0]));
            }
        }

        return ageInYear;

    }

    /**
     * Creates a Firebase email and password account and stores the uid on success. onComplete
     * fires only once the task has finished, so the isComplete branch covers every failure,
     * including an existing account, and falls back to signing in with the same credentials.
     */
    private void firebaseSignUp(String userId, String userPassword) {
        final FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(userId, userPassword)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(NewHomeUiActivity.this, "Successfully Registered", Toast.LENGTH_LONG).show();
                            if (auth.getCurrentUser() != null) {
                                final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                Utils.PnBLog(TAG, " userLog : uId" + uid);
                                jUser.setFireBaseUId(uid);
                                jUser.save(NewHomeUiActivity.this);
                            } else {
                                Utils.PnBLog(TAG, " userLog : uId null");
                            }
                        } else if (task.isComplete()) {
                            Toast.makeText(NewHomeUiActivity.this, "Successfully Completed", Toast.LENGTH_LONG).show();
                            //Call Sign in API after Sign Up
                            firebaseSignIn(userId, userPassword, auth);

                        }
                    }
                });
    }

    /**
     * The toast shows whether or not sign-in succeeded; the uid is saved only when FirebaseAuth
     * reports a current user.
     */
    private void firebaseSignIn(String userId, String userPassword, FirebaseAuth auth) {
        auth.signInWithEmailAndPassword(userId, userPassword)
                .addOnCompleteListener(NewHomeUiActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Toast.makeText(NewHomeUiActivity.this, "Successfully Logged In", Toast.LENGTH_LONG).show();

                        if (auth.getCurrentUser() != null) {
                            final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                            Utils.PnBLog(TAG, " userLog : uId" + uid);
                            jUser.setFireBaseUId(uid);
                            jUser.save(NewHomeUiActivity.this);
                        } else {
                            Utils.PnBLog(TAG, " userLog : uId null");
                        }
                    }
                });
    }

    /**
     * Rebuilds the placeholder-child prompt exactly as onCreate does, replacing builderError and
     * adError.
     */
    private void createDialog() {
        builderError = new JSimpleBuilderYesNo(this, view -> {
            int id = view.getId();
            if (id == R.id.btnNo || id == R.id.llClose) {
                adError.dismiss();
            } else if (id == R.id.btnYes) {
                adError.dismiss();
                if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    intent.putExtra("is_for_edit", true);
                    intent.putExtra("position", jUser.getSelectedChildPosition());
                    intent.putExtra("child_id", App.getDefaultChild().getChildId());
                    startActivityForResult(intent, REQUEST_CHILD_LIST);
                }
            }
        });
        adError = builderError.create();
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sends the logout request; the reply is only logged in onSuccess.
     */
    @Override
    protected void onClickLogout() {
        GetRequestModel getLogoutRequestModel = new GetRequestModel();
        getLogoutRequestModel.auth = JUser.getInstance(this).getHeader();
        getApiCall(this, "v1/auth/logout", getLogoutRequestModel, null);
    }

    @Override
    protected void onGoogleLoginClick() {
        loginPopup(this);
    }

    /**
     * Login popup offering a phone OTP or Google sign-in. The Google client is built after show by
     * initGooglePlusSignInLogout, which needs the signInButton found here.
     */
    protected void loginPopup(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View mParentView = LayoutInflater.from(this).inflate(R.layout.dialog_for_email_phone, null);
        builder.setView(mParentView);
        adCreateLogout = builder.create();
        adCreateLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreateLogout.setCanceledOnTouchOutside(false);
        EditText etPhone = (EditText) mParentView.findViewById(R.id.etPhone);
        Button btnSubmit = (Button) mParentView.findViewById(R.id.btnSubmit);
        signInButton = (SignInButton) mParentView.findViewById(R.id.sign_in_button);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePhoneNumber(etPhone.getText().toString().trim());
            }
        });
        mParentView.findViewById(R.id.ivClose).setOnClickListener(v -> adCreateLogout.dismiss());

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("CLICKED_GMAIL_ON_LOGOUT",null);
                }

                googlePlusSignIn();
            }
        });
        adCreateLogout.show();
        initGooglePlusSignInLogout();
    }

    /**
     * Empty input and numbers rejected by checkMobileNo get a toast. Valid numbers request an OTP
     * with a fixed country code, and the number is kept in CommonValueModel so onSuccess can pass
     * it on.
     */
    private void validatePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            Toast.makeText(NewHomeUiActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
        else if (!checkMobileNo(phoneNumber))
            Toast.makeText(NewHomeUiActivity.this, "Please enter correct 10 digit mobile number", Toast.LENGTH_SHORT).show();
        else {
            if(Utility.checkInternetConnection(NewHomeUiActivity.this))
            {
                GoogleTagManager.logTag("CLICKED_MOBILE_ON_LOGOUT",null);
            }
            showProgress(false, true, true);
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.auth = jUser.getHeader();
            postRequestModel.phone = phoneNumber;
            postRequestModel.country_code = "+91";
            postRequestModel.height_weight_recordsArrayList = null;
            postRequestModel.files = null;
            CommonValueModel object = new CommonValueModel();
            object.phone = phoneNumber;
            object.isForHeader=true;
            postApiCall(this, "v1/auth/generate/otp", postRequestModel, object);
        }

    }

    /**
     * Requests an ID token and email. Any previous client is released first because
     * enableAutoManage allows one auto-managed client per id per activity and throws
     * IllegalStateException on a second.
     */
    private void initGooglePlusSignInLogout() {
        getString(R.string.server_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setScopes(gso.getScopeArray());
    }

    /**
     * When connected, clearing the default account makes the account chooser appear instead of
     * reusing the last account.
     */
    private void googlePlusSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.clearDefaultAccountAndReconnect();
        }
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * The display name is split on spaces: the first word is the given name and the remaining
     * words are joined without spaces, so "A B C" gives "A" and "BC". The Google id and email are
     * then sent to user/signup.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Utils.PnBLog(TAG, " result.getStatus()aaaa; " + result.getStatus());
            String givenName = "", email, familyName = "";
            Utils.PnBLog(TAG, " givenName " + acct.getGivenName());
            Utils.PnBLog(TAG, " givenFamilyName " + acct.getFamilyName());
            Utils.PnBLog(TAG, " getIdToken " + acct.getIdToken());
            Utils.PnBLog(TAG, " getAccount " + acct.getAccount());
            if (!TextUtils.isEmpty(acct.getDisplayName())) {
                if (acct.getDisplayName().contains(" ")) {
                    String[] permissions = acct.getDisplayName().split(" ");
                    givenName = permissions[0];
                    if (permissions.length > 1) {
                        for (int i = 1; i < permissions.length; i++) {
                            familyName += permissions[i];
                        }
                    }
                } else
                    givenName = acct.getDisplayName();
            }
            email = acct.getEmail();
            String image = acct.getPhotoUrl() == null ? null : acct.getPhotoUrl().toString();
            onGetUserDetails("google", acct.getId(), givenName, familyName, email, image);
        } else {
            Toast.makeText(this, "Google sign in failed. Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the email and Google id to user/signup with the session header; the reply is handled
     * as TOKEN_UPDATE_EMAIL in onSuccess.
     */
    private void onGetUserDetails(final String temp, String data, String firstName, String lastName, String email, String profileImage) {
        PostRequestModel onsignUpRequestModel = new PostRequestModel();
        onsignUpRequestModel.auth = jUser.getHeader();
        onsignUpRequestModel.email = email;
        onsignUpRequestModel.google_id = data;
        onsignUpRequestModel.height_weight_recordsArrayList = null;
        onsignUpRequestModel.files = null;
        String json1 = Utils.getGson().toJson(onsignUpRequestModel);
        Utils.PnBLog(TAG, " updateEmailBeforeLogout " + json1);
        CommonValueModel object = new CommonValueModel();
        object.isForHeader=true;
        postApiCall(this, "user/signup", onsignUpRequestModel, object);
    }

    /**
     * Non-cancelable update prompt; Update closes it and opens this package's store listing,
     * falling back to the web listing when no store app is installed.
     */
    private void showForceUpdatePopup() {

        adForceUpdate = new JSimpleBuilderForceUpdate(this, view -> {
            if (view.getId() == R.id.btnUpdate) {
                adForceUpdate.dismiss();
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        }).create();
        adForceUpdate.setCancelable(false);
        adForceUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adForceUpdate.show();
    }

    /**
     * Listener installed by a fragment and called on each child change.
     */
    public HomeFragmentListener getFragmentRefreshListener() {
        return homeFragmentListener;
    }

    public void setFragmentRefreshListener(HomeFragmentListener listener) {
        homeFragmentListener = listener;
    }

    private void batteryOptimizationCheck() {

    }

    @Override
    public void onMomentClicked(int i) {

    }

    /**
     * Renders the child rows: name and age from Utility.calculateAge, or an expecting label with
     * weeks, and bold text with a rounded background at position 0, the child most recently moved
     * to the front.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<NewHomeUiActivity.ChildListVH> {

        private Context context;
        ArrayList<TableChildModel> data;
        public ChildNameAdapter(Context context, ArrayList<TableChildModel> data) {
            this.context=context;
            this.data=data;

        }
        @NonNull
        @Override
        public NewHomeUiActivity.ChildListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            return new NewHomeUiActivity.ChildListVH(view);

        }

        @Override
        public void onBindViewHolder(@NonNull NewHomeUiActivity.ChildListVH holder, int position) {

            final TableChildModel rowItem = data.get(position);
            String age = "";

            try {
                if (!TextUtils.isEmpty(rowItem.dob)) {
                    if (rowItem.dob.contains("-")) {
                        String[] strDate = rowItem.dob.split(" ")[0].split("-");
                        age = Utility.calculateAge(Integer.parseInt(strDate[0]), Integer.parseInt(strDate[1]), Integer.parseInt(strDate[2]));
                    } else if (rowItem.dob.trim().contains("/")) {
                        String[] strDate = rowItem.dob.split("/");
                        age = Utility.calculateAge(Integer.parseInt(strDate[2]), Integer.parseInt(strDate[1]), Integer.parseInt(strDate[0]));
                    }

                }
            } catch (Exception e) {

            }
            Log.e("Exception", "Exception"+rowItem.dob);
            if (rowItem.isExpecting()) {
                // Same 9-month back-calculation as the header; once the stored date has passed,
                // the row shows the name with " | Kid".
                String calculateDobStandardFormat = new DateTime(rowItem.dob.split(" ")[0]).minusMonths(9).toLocalDate().toString();
                int expectingAgeInWeek = Utils.getExpectingAgeInWeek(calculateDobStandardFormat, Utils.getCurrentDateTimeyyyyMMdd());
                String strExtra = expectingAgeInWeek == 0 || (1 == expectingAgeInWeek) ? "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + expectingAgeInWeek + " Week</font>"
                        : "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + expectingAgeInWeek + " Weeks</font>";
                if(initGetDateTime(rowItem.dob)) {
                    holder.childNameTxt.setText(rowItem.childName + " | Kid");
                } else {
                holder.childNameTxt.setText(Html.fromHtml(strExtra));
                    }
            } else if (age.length() == 0) {
                holder.childNameTxt.setText(rowItem.childName);
            } else {
                String s = "<font color=#404040>" + rowItem.childName + "</font><font color=#E0E0E0> | </font><font color=#404040>" + age + "</font>";
                holder.childNameTxt.setText(Html.fromHtml(s));
            }
            // Row 0 is the child childSelectedAt moved to the front, so it is drawn as the
            // selected one.
            if(position==0){
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            }else{
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            Glide.with(NewHomeUiActivity.this.getApplicationContext())
                    .load(jUser.getCloudUrl() + rowItem.getChildPic())
                    .apply(options)
                    .into( holder.childPicImgVw);

        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Returning the position as the view type gives each row its own type, so RecyclerView
         * does not reuse a holder across positions and row 0's background does not leak into other
         * rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
