package com.teltero.pinknblue.homenewui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.locationmodel.LocationHomeModel;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHomeUiActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        CustomChildAdapter.OnChildItemClickListener, NotificationByChildDialogFragment.OnNotificationClickListener,
        NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast,
        ResourceCategoryFragment.OnUpdateChildFromBroadCast,
        GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {


    private String TAG = "dNewHomeUiActivity";
    public static LinearLayout llKidCoinsHeader;
    public static float latitude = 0;
    public static float longitude = 0;
    public static String location;
    RelativeLayout frame_layout;
    public static RelativeLayout bottomTab;
    JUser jUser;
    ImageView homeImageVw, momentImageVw, ecomImageVw,
            menuIconImgVw,notificationImgVw, ivSearchShopping,ivArrowDown;
    LinearLayout searchImageVw, topBarRelLay,llKidCoins,llLocationHome,llHomeToolBar,llShoppingToolBar;
    TextView favoritesTxt, tvSignIn,tvPointsHome,tvLocationHome,parentRelationTitleTxt,tvKidCoins,childNameTxt,childNameTxtHome,
            kidsMenuTxt,  parentNameTxt,leaderShipCountTxt;
    static NewHomeUiActivity newHomeActivity = null;
    private RelativeLayout mainViewRelLay;
    private CircleImageView parentPicImg;
    private ImageView ivClose;
    private RelativeLayout parentAnimationViewRelLay;
    private LinearLayout llAddKidsProfile;
    LinearLayout childParentRelLay;

    private Animation showPicker;
    private Animation startRotateAnim;
    public  static  LinearLayout llBottomCurve;
    private boolean isPhoneNumber;
    private AlertDialog adErrorOk;
    private JSimpleBuilder builderErrorOk;
    SimpleDraweeView childPicImgVw;
    Button  btnRedeemHome;
    Context context;
    public static ImageView createImageVw ;
    String tabType = "";


    /**
     * Returns the static instance field, which may be null.
     */
    public static NewHomeUiActivity getNewHomeActivity() {
        return newHomeActivity;
    }

    /**
     * Divides pixels by the display density; on a density of 2.0, 43 px gives 21.5 dp.
     */
    public float convertPxToDp(Context context, float px) {
        return px  / ((float)context.getResources().getDisplayMetrics().density);
    }


    /**
     * Works out the location in a set order (child coordinates, then cached server result, then
     * default city), then binds views and listeners, picks the start tab and handles push extras.
     */
    private void initView() {
        // Function for Location

        if (App.getDefaultChild() != null && App.getDefaultChild().latitude != null && App.getDefaultChild().longitude != null &&
                !TextUtils.equals("0", App.getDefaultChild().latitude) && !TextUtils.equals("0", App.getDefaultChild().longitude)&&

                !TextUtils.equals("0.0", App.getDefaultChild().latitude) && !TextUtils.equals("0.0", App.getDefaultChild().longitude)) {
            Utils.PnBLog(TAG," insideChildLocation : ");
            // If either string does not parse as a float, the exception is swallowed and the
            // previous static latitude and longitude stay in place, so the geocoder then runs on
            // those older values.
            try {
                latitude = Float.valueOf(App.getDefaultChild().latitude);
                longitude = Float.valueOf(App.getDefaultChild().longitude);
            }catch(Exception e){}
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // Asks for at most one address; only its locality is used, and with no match the
                // static location keeps its earlier value.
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
            if (jUser.getLocationResult() != null && !TextUtils.isEmpty(jUser.getLocationResult())) {
                // The cached location result is stored as JSON text and parsed again here on every
                // call.
                LocationHomeModel locationHomeModel = APIClient.getGsonAsConvert().fromJson(jUser.getLocationResult(), LocationHomeModel.class);
                if (locationHomeModel != null && locationHomeModel.isSuccess()) {
                    if (jUser.isForLocationCheck()) {
                        Utils.PnBLog(TAG," insideChildLocation : isForLocationCheck");
                        Utils.PnBLog(TAG," jUser.getLocationAPI() " + jUser.getLocationAPI());
                        // Each entry overwrites the location, so the last entry in the list
                        // decides the result: its own coordinates when its name equals the stored
                        // location name, otherwise the stored name and coordinates.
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
                        Utils.PnBLog(TAG," insideChildLocation : else");
                        // The first server entry becomes the saved default, so later launches read
                        // the same coordinates back from the user record.
                        jUser.setLatitude(locationHomeModel.getData().get(0).getLatitude());
                        jUser.setLongitude(locationHomeModel.getData().get(0).getLongitude());
                        jUser.save(this);
                        location = locationHomeModel.getData().get(0).getName();
                        latitude = locationHomeModel.getData().get(0).getLatitude();
                        longitude = locationHomeModel.getData().get(0).getLongitude();
                    }
                }

            } else {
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
        tvLocationHome = (TextView) findViewById(R.id.tvLocationHome);
        llLocationHome = (LinearLayout) findViewById(R.id.llLocationHome);
        // The location has to be worked out before this point, since the text is set once here and
        // is not refreshed when the static field changes later.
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
        createImageVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A profile status of 7 gets the sign-up dialog instead of the moment picker.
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
        int borderColor = getResources().getColor(R.color.pnb_pink);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        roundingParams.setBorder(borderColor, 2.0f);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
        childNameTxt = (TextView) findViewById(R.id.childNameTxt);
        ivArrowDown = (ImageView) findViewById(R.id.ivArrowDown);
        childNameTxtHome = (TextView) findViewById(R.id.childNameTxtHome);
        findViewById(R.id.childParentRelLay).setOnClickListener(this);
        // The shopping or learning flag is a one-shot request: every branch clears it and saves
        // the user, so the next launch opens the home tab unless it is set again.
        if (TextUtils.equals("learning",jUser.getShoppingLearning())) {
            changeTab("home");
            this.tabType = "home";
            jUser.setShoppingLearning("");
            jUser.save(NewHomeUiActivity.this);
            // The learning screen opens 300 ms after the home tab is selected, so it is shown on
            // top of an already chosen tab.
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
        initCreateMoment();

        Intent intent = getIntent();
        // Push extras are read after the tab is chosen, so any redirection from a notification
        // happens on top of the home or shopping tab.
        boolean isFromPush = intent.getBooleanExtra("is_from_push", false);
        Utils.PnBLog(TAG, " isFromPush " + isFromPush);
        String category = intent.getStringExtra("category");
        String resourceId = intent.getStringExtra("resource_id");
        String childId = intent.getStringExtra("child_id");
        String url = intent.getStringExtra("url");
        Utils.PnBLog(TAG, " is_from_push before");
        if (isFromPush) {
            Utils.PnBLog(TAG, " is_from_push after");
            if (JUser.getInstance(this).getProfileStatus() == 2) {
                // The flag is cleared on the intent so that calling this again with the same
                // intent does not repeat the redirection.
                intent.putExtra("is_from_push",false);
                // Chat notifications are not redirected from here; the category is lowercased
                // first, so its case does not matter.
                if (!TextUtils.equals("chat", category.toLowerCase())) {
                    Utils.PnBLog(TAG, " is_from_pushcategory " + category);
                    // The tag event is logged only when online; the redirection runs either way.
                    if (Utility.checkInternetConnection(this)) {
                        GoogleTagManager.logTag("CLICK_ON_PUSH_NOTIFICATION", null);
                    }
                    redirectionUsingPush(category, resourceId, childId, url);
                }
            }
        }


    }

    /**
     * Static helpers act on the static header view, so they need initView to have run first.
     */
    public static void hideViews() {
        llKidCoinsHeader.setVisibility(View.GONE);
    }

    public static void showViews() {
        llKidCoinsHeader.setVisibility(View.VISIBLE);
    }
    private void getUserDetails() {
        // Loads the phone number and saves it on the user; when the stored number is empty or the
        // text "null", the flag is set and the alert is shown.
        APIClient.getClient(getApplicationContext()).create(APIInterface.class).getUserDetailsForPhone(jUser.getHeader(), jUser.getUserId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        Utils.PnBLog(TAG, " getUserDetails " + responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // A missing "data" object or "phone" key throws JSONException, which is
                        // only printed, and nothing else is changed.
                        JSONObject jsonobject = jsonObject.getJSONObject("data");
                        jUser.setMobileNumber(jsonobject.getString("phone"));
                        jUser.save(NewHomeUiActivity.this);
                        // The server can send the word "null" as text, which is treated the same
                        // as no number.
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
     * Turns a shared image into a file path through the media store DATA column and opens the
     * moment screen with it.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            Uri selectedImageUri = imageUri;
            // When no cursor is returned, nothing is opened and only the URI path is logged.
            Cursor cursor = managedQuery(selectedImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                // Reads the first row; the path comes from that single row.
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
     * Needs a connection; offline, only a snackbar is shown and the views stay as they are.
     */
    private void openMomentRemainderAnimation() {
        if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
            // Hides the fragment container and the toolbar icons so the moment overlay takes the
            // screen.
            mainViewRelLay.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.GONE);
            homeImageVw.setVisibility(View.GONE);
            childParentRelLay.setVisibility(View.GONE);
            momentImageVw.setVisibility(View.GONE);
            ecomImageVw.setVisibility(View.GONE);
            searchImageVw.setVisibility(View.GONE);
            notificationImgVw.setVisibility(View.GONE);
            menuIconImgVw.setVisibility(View.GONE);
            // The open animation runs only while the overlay is hidden, so repeated taps do not
            // start it again.
            if (parentAnimationViewRelLay.getVisibility() == View.GONE) {
                ivClose.startAnimation(startRotateAnim);
                parentAnimationViewRelLay.startAnimation(showPicker);
                parentAnimationViewRelLay.setVisibility(View.VISIBLE);
            }
        } else {
            showSnackBar(this.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

}
