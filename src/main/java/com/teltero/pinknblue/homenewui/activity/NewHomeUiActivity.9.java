package com.teltero.pinknblue.homenewui.activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.addrelative.AddRelativesActivity;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.locationmodel.LocationHomeModel;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, CustomChildAdapter.OnChildItemClickListener, NotificationByChildDialogFragment.OnNotificationClickListener,
        NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {

    private String TAG = "dNewHomeUiActivity";
    public static String location;
    private int age;
    public static float latitude = 0.0f;
    public static float longitude = 0.0f;
    BottomSheetDialog bottomSheetDialog;
    DrawerLayout drawer;
    private Snackbar snackbar;
    Context context;



    TextView parentNameTxt,kidsMenuTxt,parentRelationTitleTxt,childNameTxt,childNameTxtHome,favoritesTxt,tvPointsHome,tvLocationHome,tvChildInviteCount;
    SimpleDraweeView childPicImgVw;

    private LinearLayout llAddKidsProfile;

    ChildNameAdapter childNameAdapter;

    JUser jUser;

    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();

    public static LinearLayout llKidCoinsHeader;
    private AlertDialog adError, adErrorOk;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;

    int selectedChildPos=-1;

    private boolean isOnHome=false;
    boolean isFirstTime=true;

    void childSelectedAt(final int position, boolean isUpdated) {

        if (bottomSheetDialog!=null){
            bottomSheetDialog.cancel();
        }


        // Only index 0 is read for the name text and the selected child below. After
        // updateListOperation has moved the chosen child to the front of the table and the list is
        // reloaded, that child is at index 0.
        selectedChildPos=0;

        // Pass isUpdated=true when the table is already in the wanted order. Skipping the rewrite
        // avoids moving the first row back to the front a second time.
        if (!isUpdated) {
            updateListOperation(position);
        }

        // The 500 ms delay runs the UI refresh after the bottom sheet has been cancelled. The
        // picture and age still read childModelArrayList at the old position, so the list must not
        // be reloaded until this runnable has read those values.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bitmap_ic_user_dummy)
                        .circleCrop();
                Glide.with(getApplicationContext())
                        .load(jUser.getCloudUrl() + childModelArrayList.get(position).childPic)
                        .apply(options)
                        .into(childPicImgVw);
                // A dummy child, or a user with profile status 7, shows the plain name. Everyone
                // else goes through changeTextSize, which chooses the size from the name.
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
                // The count is taken before the list is cleared and reloaded below, so it reflects
                // the list as it was at selection time.
                kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");

                // selectedChild reloads the list itself, then reads it again 200 ms later. The
                // clear and reload that follow here replace the list once more. Any code that
                // reads by index must run after a reload.
                selectedChild(selectedChildPos, true);
                if (NewHomeUiActivity.this != null) {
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
        // The temp table is a staging area and is emptied first. Otherwise rows from an earlier
        // reorder would be copied back into TableChildModel.
        new Delete().from(TableChildModelTemp.class).execute();
        // The chosen child is saved to the temp table first, so it gets the lowest row order
        // there. It becomes the first row when the table is rebuilt.
        new TableChildModelTemp(childModelArrayList.get(position).getChildName(),
                childModelArrayList.get(position).relationshipId, childModelArrayList.get(position).getChildId(),
                childModelArrayList.get(position).getParentId(), childModelArrayList.get(position).getLatitude(),
                childModelArrayList.get(position).getLongitude(), childModelArrayList.get(position).isMale(),
                childModelArrayList.get(position).getChildPic(), childModelArrayList.get(position).dob,
                childModelArrayList.get(position).getOtherRelation(), childModelArrayList.get(position).getUserChildRelId(), childModelArrayList.get(position).isDummy(), childModelArrayList.get(position).isExpecting()).save();

        // The chosen child is removed from the main table so the copy loop below does not add it
        // to the temp table a second time.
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


        // The main table is emptied and then refilled from the temp table in its saved order.
        // Example: children A,B,C with position 2 become C,A,B. If a save fails partway, the main
        // table is left incomplete.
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
     * Updates the default child, the saved user and the header texts for the child at the given
     * position. The position must be a valid index into the list as reloaded by
     * getChildListFromDB.
     */
    public void selectedChild(final int position, boolean isChildChange) {
        getChildListFromDB();

        // The 200 ms delay lets the list reload first. The runnable reads childModelArrayList at
        // run time, not at posting time.
        new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        App.setDefaultChild(childModelArrayList.get(position));
                        jUser.setSelectedChildPosition(position);
                        jUser.setGender(childModelArrayList.get(position).isMale());
                        jUser.setSelectedChildId(childModelArrayList.get(position).getChildId());

                        for (int i = 0; i < childModelArrayList.size(); i++) {
                            childModelArrayList.get(i).setDefaultChild(false);
                        }

                        childModelArrayList.get(position).setDefaultChild(true);

                        jUser.save(NewHomeUiActivity.this);


                        // The header text is set only when both names are null. The isEmpty check
                        // inside is then always true.
                        if (jUser.firstName == null && jUser.lastName == null) {
                            if (TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {

                                    // For an expected child, dob holds the due date, and only the
                                    // part before the first space is parsed. Counting back nine
                                    // months gives an estimated start date, and the age in weeks
                                    // is measured from there to today.
                                    DateTime dateTime = new DateTime(App.getDefaultChild().dob.split(" ")[0]);
                                    String date = dateTime.minusMonths(9).toLocalDate().toString();
                                    String month = dateTime.minusMonths(9).monthOfYear().toString();
                                    int age = Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd());
                                    if (initGetDateTime(App.getDefaultChild().dob)) {
                                        parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s Kid's" + App.getDefaultChild().getRelationshipType());
                                    } else {
                                        // Ages 0 and 1 use the singular "Week". Any other value
                                        // uses "Weeks".
                                        if (age == 0 || age == 1) {
                                            parentNameTxt.setText(age + " Week Kid's " + App.getDefaultChild().getRelationshipType());

                                        } else {
                                            parentNameTxt.setText(age + " Weeks Kid's " + App.getDefaultChild().getRelationshipType());

                                        }
                                    }
                                } else {
                                    // This branch also runs when App.getDefaultChild() is null,
                                    // because the null check above sits in the same condition as
                                    // isExpecting.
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

                                // For the "Other" relationship the free-text otherRelation is
                                // shown in place of the type name.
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

                        // The broadcast is skipped on the first call, which is made while the
                        // screen is still being set up. isFirstTime is cleared right after the
                        // post, before the runnable runs, so even the first delayed runnable sees
                        // false.
                        if (!isFirstTime) {
                            sendBroadcastForChildChange(isChildChange);

                        }
                    }
                }
                , 200);
        // This runs at once, not inside the delayed runnable. Any later call to selectedChild will
        // broadcast.
        isFirstTime = false;
    }

    /**
     * Sets the static location, latitude and longitude. The child's own coordinates are used
     * unless they are null, "0" or "0.0". In that case the location list stored in jUser is used
     * instead.
     */
    private void onUpdateAccordingChild() {

        if (App.getDefaultChild() != null && App.getDefaultChild().latitude != null && App.getDefaultChild().longitude != null && !TextUtils.equals("0", App.getDefaultChild().latitude) && !TextUtils.equals("0", App.getDefaultChild().longitude) && !TextUtils.equals("0.0", App.getDefaultChild().latitude) && !TextUtils.equals("0.0", App.getDefaultChild().longitude)) {
            Utils.PnBLog(TAG, " insideChildLocation : ");

            // Float.valueOf throws NumberFormatException if the stored text is not a number.
            // Values such as "0.00" get past the zero checks above.
            latitude = Float.valueOf(App.getDefaultChild().latitude);
            longitude = Float.valueOf(App.getDefaultChild().longitude);

            List<Address> addresses = null;
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());

            try {
                // Geocoder lookups can block on the network. This call runs on the thread that
                // calls this method.
                addresses = geocoder.getFromLocation(
                        Double.valueOf(latitude), Double.valueOf(longitude),
                        // Get just a single address.
                        1);
            } catch (IOException ioException) {
                // Catch network or other I/O problems.
                ioException.printStackTrace();
            }

            // If the lookup fails or finds nothing, location keeps its previous value, which may
            // be from another child or null.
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
                    // When isForLocationCheck is set, the entry whose name equals getLocationAPI()
                    // is chosen. If several match, the last one wins. If none match, the previous
                    // values stay.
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

                        // Otherwise the first entry is used and its coordinates are saved to
                        // jUser. This expects getData() to contain at least one entry.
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

    private void sendBroadcastForChildChange(boolean isChildChange) {

        // The location is updated before the refresh and the broadcast, so listeners read the new
        // static values.
        onUpdateAccordingChild();
        if (getFragmentRefreshListener() != null) {
            getFragmentRefreshListener().onRefresh();
        }
        // Receivers registered for "child_changed" read "is_child_change" to tell a real switch
        // from a refresh.
        Intent intent = new Intent("child_changed");
        intent.putExtra("is_child_change", isChildChange);
//send broadcast
        sendBroadcast(intent);
    }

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

    @Override
    public void onBackPressed() {
        // The first back press returns to the home tab. A second press, while on home, only shows
        // the snackbar.
        if (isOnHome) {
            snackbar.show();
        } else {
            isOnHome = true;
            changeTab("home");
        }
    }

    /**
     * llKidCoinsHeader is static. It must be assigned before this is called, or this throws
     * NullPointerException.
     */
    public static void setVis(boolean value) {
        if (value) {
            llKidCoinsHeader.setVisibility(View.VISIBLE);
        } else {
            llKidCoinsHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshChildListFromBroadCast() {
        getOrUpdateChildListFromDB();
    }

    @Override
    public void refreshFavouriteCount() {
        if (favoritesTxt != null)
            favoritesTxt.setText(getResources().getString(R.string.favorites)+" "+jUser.getFavoritesCount());
    }


    @Override
    public void updateChildList(int isFromPos, String childId) {


        getChildListFromDB();
        // If childId is not found, position 0 is used. When the id occurs more than once, indexOf
        // returns the first equal element.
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

    @Override
    public void UpdateOtherChild() {
        Intent in = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
        in.putExtra("is_for_edit", true);
        in.putExtra("position", jUser.getSelectedChildPosition());
        in.putExtra("child_id", App.getDefaultChild().getChildId());
        // Request code 18 identifies this edit in onActivityResult.
        startActivityForResult(in, 18);
    }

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

    @Override
    public void callAddRelative() {
        if (App.getDefaultChild() != null) {
            if (App.getDefaultChild().isDummy()) {
                builderError.setErrorMessage("You don't have a valid kid's profile to Add relative for your kid!",
                        "Do you want to create a kid's profile.", "No", "Yes, Create");
                adError.show();
            } else {
                // The null check repeats the outer one. An expecting child cannot have relatives
                // added.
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

    @Override
    public void childInviteCountRefresh(int pendingChildInvitCount) {
        // A count of zero or less leaves the earlier text and colour unchanged.
        if(pendingChildInvitCount>0){
            tvChildInviteCount.setText("Pending Child Invite (" + pendingChildInvitCount + ")");
            tvChildInviteCount.setTextColor(getResources().getColor(R.color.color_FF0077));
        }
    }

    private void getInvitationListFromServer(String senderRemoteUserId) {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.uuid = senderRemoteUserId;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        getApiCall(this, "invitation/detail/{uuid}", requestModel, commonValueModel);
    }


}
