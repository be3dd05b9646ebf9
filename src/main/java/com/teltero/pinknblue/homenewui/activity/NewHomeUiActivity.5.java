package com.teltero.pinknblue.homenewui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.activeandroid.query.Select;
import com.eggheadgames.siren.Siren;
import com.eggheadgames.siren.SirenAlertType;
import com.eggheadgames.siren.SirenVersionCheckType;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkerMediaUpload;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.EditUserProfileActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.intro.TrackersActivity;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.childinvitation.ChildInvitationActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.activity.loyaltypoints.redeemcoins.RedeemKidsCoinsActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.favorite.FavoritesActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.homenewui.addrelative.AddRelativesActivity;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.homenewui.shoppinghome.search.ShoppingSearchActivity;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.tabprofile.activity.PurchaseHistoryActivity;
import com.teltero.pinknblue.tabprofile.activity.SettingsActivity;
import com.teltero.pinknblue.tabprofile.childlist.ChildListActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, CustomChildAdapter.OnChildItemClickListener,
        NotificationByChildDialogFragment.OnNotificationClickListener,
        NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast,
        ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener,
        ShoppingHomeFragment.OnUpdateKidCoins
{

    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;
    private AlertDialog adErrorOk, adError;
    private int age;
    DrawerLayout drawer;
    TextView favoritesTxt;
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    JUser jUser;
    BottomSheetDialog bottomSheetDialog;
    ChildNameAdapter childNameAdapter;
    private boolean isOnHome = false;
    String tabType = "";


    TextView tvPointsHome, tvKidCoins;

    TextView childNameTxt, childNameTxtHome;

    private GoogleApiClient mGoogleApiClient;

    AlertDialog adShare;

    private long mLastClickTime = 0;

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

    private void checkForceUpdateUsingSiren() {
        // checking for forceUpdate
        final Siren siren = Siren.getInstance(getApplicationContext());
        siren.setSirenListener(sirenListener);
        siren.setMajorUpdateAlertType(SirenAlertType.NONE);
        siren.setMinorUpdateAlertType(SirenAlertType.NONE);
        siren.setPatchUpdateAlertType(SirenAlertType.NONE);
        siren.setRevisionUpdateAlertType(SirenAlertType.NONE);
        siren.setVersionCodeUpdateAlertType(SirenAlertType.NONE);
        siren.checkVersion(this, SirenVersionCheckType.IMMEDIATELY, "https://kidscircle.example/version.json");
    }

    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getOrUpdateChildListFromDB();
        }
    };
    @Override
    public void onResume()
    {
        super.onResume();

        checkForceUpdateUsingSiren();

        getRefreshS3Credential(this);
        getCloudUrl(this);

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
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.ecomImageVw:
                tabType = "ecom";
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    isOnHome = false;
                    changeTab("ecom");
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;
            case R.id.searchImageVw:
                if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                    tabType = "search";
                    changeTab("search");
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;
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
            case R.id.childInviteLinLay:
                drawer.closeDrawer(Gravity.END);
                startActivity(new Intent(NewHomeUiActivity.this, ChildInvitationActivity.class));
                break;
            case R.id.editProfileImg:
                drawer.closeDrawer(Gravity.END);
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                } else {
                    Intent intent = new Intent(NewHomeUiActivity.this, EditUserProfileActivity.class);
                    intent.putExtra("is_for_edit", true);
                    startActivityForResult(intent, 9);
                }
                break;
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
            case R.id.kidLinLay:
                GoogleTagManager.logTag("LEFT_MENU_KID_LIST", null);
                drawer.closeDrawer(Gravity.END);
                startActivityForResult(new Intent(NewHomeUiActivity.this, ChildListActivity.class), 18);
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
            case R.id.llAddKidsProfile:
                Intent intentAddProfile = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
                intentAddProfile.putExtra("is_for_edit", true);
                intentAddProfile.putExtra("position", jUser.getSelectedChildPosition());
                intentAddProfile.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(intentAddProfile, 18);
                break;
            case R.id.blockLinLay:
                GoogleTagManager.logTag("LEFT_MENU_BLOGS", null);
                drawer.closeDrawer(Gravity.END);
                startActivity(new Intent(NewHomeUiActivity.this, BlogActivityActivity.class));
                break;
            case R.id.forumLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_FORUM", null);
                startActivityForResult(new Intent(NewHomeUiActivity.this, ForumCategoryActivity.class), 18);
                break;
            case R.id.inviteFriendsLinLay:
                drawer.closeDrawer(Gravity.END);
                GoogleTagManager.logTag("LEFT_MENU_INVITE_FRIENDS", null);
                String vid = "You have invitation for KidsCircle App. by user " + JUser.getInstance(NewHomeUiActivity.this).getUserFullName() + " https://kidscircle.example/?app=download";
                openIvitationShareDialog(NewHomeUiActivity.this, vid);
                break;
            case R.id.ivSearchShopping:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_SEARCH", null);
                }
                startActivity(new Intent(NewHomeUiActivity.this, ShoppingSearchActivity.class));
                break;
            case R.id.llKidCoins:

                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("SHOPPING_HOME_CLICKED_KIDCOINS", null);
                }
                Intent intentRedeem = new Intent(NewHomeUiActivity.this, RedeemKidsCoinsActivity.class);
                intentRedeem.putExtra("points", tvKidCoins.getText().toString().trim());
                startActivity(intentRedeem);
                break;
            case R.id.btnRedeemHome:


                if (Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("KC_CLICKED_REDEEM_NOW_FROM_HOME", null);
                }
                Intent intentRedeemActivity = new Intent(NewHomeUiActivity.this, RedeemKidsCoinsActivity.class);
                intentRedeemActivity.putExtra("points", tvPointsHome.getText().toString().trim());
                startActivityForResult(intentRedeemActivity, 1);
                break;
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
}
