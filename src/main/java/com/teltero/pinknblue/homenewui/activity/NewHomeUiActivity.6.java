package com.teltero.pinknblue.homenewui.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.subjects.PublishSubject;

public class NewHomeUiActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener,
        CustomChildAdapter.OnChildItemClickListener,
        NotificationByChildDialogFragment.OnNotificationClickListener,
        NotificationByChildDialogFragment.OnTempDismis,
        NewHomeFragments.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast,
        GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {

    private String TAG = "dNewHomeUiActivity";
    ChildNameAdapter childNameAdapter;
    private CircleImageView parentPicImg;
    TextView leaderShipCountTxt;
    TextView childNameTxt;
    private int age;

    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    SimpleDraweeView childPicImgVw;

    TextView favoritesTxt;
    TextView parentNameTxt;
    TextView parentRelationTitleTxt;
    TextView kidsMenuTxt;
    DrawerLayout drawer;
    private LinearLayout llAddKidsProfile;
    JUser jUser;
    /**
     * A single static subject is shared by every instance. Subscribers get the moment string that
     * the 2324 result publishes.
     */
    public static PublishSubject<String> eventMoment = PublishSubject.create();
    public static String BR_MOMENT_CREATED = "br_moment_created";

    NavigationView navigationView;
    File capturedFile;
    private int REQUEST_CAMERA_CODE = 6600;
    TextView tvChildInviteCount;
    TextView childNameTxtHome;

    ImageView ecomImageVw;
    ImageView homeImageVw;
    ImageView menuIconImgVw;
    ImageView momentImageVw;

    /**
     * -1 means no child has been selected yet.
     */
    int selectedChildPos = -1;
    private boolean isOnHome = false;
    String tabType = "";
    TextView tvSignIn;

    public void getChildListFromDB() {
        refreshChildren("noaction", 0);
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            // selectedChildPos starts at -1, so every get(selectedChildPos) below needs
            // refreshChildren to have left it at a valid index into childModelArrayList.
            if (childModelArrayList.get(selectedChildPos).isDummy()) {
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
            } else if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // dob may carry a time part after a space, so only the first token (the date) goes
                // to DateTime. Stepping back nine months from it gives the start date that the
                // week count is measured from.
                DateTime currentDate = new DateTime(childModelArrayList.get(selectedChildPos).dob.split(" ")[0]);
                String date = currentDate.minusMonths(9).toLocalDate().toString();
                String month = currentDate.minusMonths(9).monthOfYear().toString();
                Utils.PnBLog(TAG, " date2  " + date);
                Utils.PnBLog(TAG, " dateDate : " + Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd()));
                // The week count runs from nine months before dob up to today. With a dob exactly
                // nine months ahead the count is about 0, and three weeks later it is 3.
                int dateDate = Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd());
                // initGetDateTime is true only once today is strictly after the dob date. From
                // then on the child's name is shown instead of a week count.
                if (initGetDateTime(childModelArrayList.get(selectedChildPos).dob)) {
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                    childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    // Counts of 0 and 1 take the singular "Week". Every other count, including
                    // negatives, takes "Weeks".
                    if (0 == dateDate || 1 == dateDate) {
                        childNameTxt.setText(dateDate + " Week");
                        childNameTxtHome.setText(dateDate + " Week");
                    } else {
                        childNameTxt.setText(dateDate + " Weeks");
                        childNameTxtHome.setText(dateDate + " Weeks");
                    }
                }

            } else {
                // Profile status 7 shows the full name at text size 12. Any other status passes
                // only the first word of the name to changeTextSize.
                if (7 == jUser.getProfileStatus()) {
                    childNameTxtHome.setTextSize(12);
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                    childNameTxtHome.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    changeTextSize(childModelArrayList.get(selectedChildPos).childName.split(" ")[0]);
                }
            }

            // The age is recomputed from the selected child's dob each time the list is reloaded.
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions mOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            // The picture URL is the cloud base URL with the child's relative picture path
            // appended. The dummy user image is shown while it loads and stays if it is missing.
            Glide.with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(mOptions).into(childPicImgVw);
            // The menu label shows how many children are in the list, for example "Kids (3)".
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
     * Both sides are compared at day precision, because today is formatted to yyyy-MM-dd and
     * parsed back. A dob on today's date therefore returns false. A dob with a trailing time still
     * parses, since only the leading date is read. An unparseable dob returns false.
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
     * This mirrors getChildListFromDB with no expecting branch, and it also refreshes the child
     * name adapter.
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
     * The in-memory list is replaced wholesale with every stored child row. When called after
     * creating a child, the last row in the list is selected; an empty list would pass -1.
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
        // Each request code is matched together with RESULT_OK, except 111, which is handled
        // whatever the result code.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            getChildListFromDB();
        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            getChildListFromDB();
            refreshChildren("add", 0);
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            // For an edited child, the position of the child whose id matches the returned
            // "child_id" is found. If several match, the last one wins. If none match, position 0
            // is used.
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
                    // Camera, gallery and video captures all open PostMomentActivity with request
                    // code 2324, whose result is handled further down.
                    startActivityForResult(i, 2324);
                }
            } catch (Exception e) {
                // ignored
            }

        } else if (requestCode == 2323 && resultCode == RESULT_OK) {
            try {
                Intent intent = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                intent.putExtra("result", data.getStringArrayListExtra("result"));
                intent.putExtra("is_for", "gallery");
                startActivityForResult(intent, 2324);
            } catch (Exception e) {
                // ignored
            }
        } else if (requestCode == 3333 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // The content URI is resolved to a file path. A null path means nothing is
                    // opened.
                    String path = Utility.getRealPathFromURI(this, data.getData());
                    if (path != null) {
                        String[] paths = new String[1];
                        paths[0] = path;
                        Intent i = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                        i.putExtra("all_path_video", paths);
                        i.putExtra("is_for", "camera");
                        startActivityForResult(i, 2324);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2324 && resultCode == RESULT_OK) {

            // Each icon is cleared before its resource is set, leaving only the moments icon in
            // its selected state.
            momentImageVw.setImageDrawable(null);
            momentImageVw.setImageResource(R.drawable.ic_moment_selected);
            homeImageVw.setImageDrawable(null);
            homeImageVw.setImageResource(R.drawable.ic_home_unselected);
            ecomImageVw.setImageDrawable(null);
            ecomImageVw.setImageResource(R.drawable.ic_ecom_unselected);
            menuIconImgVw.setImageDrawable(null);
            menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);

            isOnHome = false;
            // isOnHome is cleared before changing tab, so the activity no longer counts as being
            // on home while moments is shown.
            changeTab("moments");

            // The new moment is published on the shared subject and as a broadcast 200 ms after
            // changeTab has run, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventMoment.onNext(data.getStringExtra("moment"));
                    Intent intent1 = new Intent(BR_MOMENT_CREATED);
                    intent1.putExtra("moment", data.getStringExtra("moment"));
                    sendBroadcast(intent1);
                }
            }, 200);

        } else if (requestCode == 9 && resultCode == RESULT_OK) {
            try {
                if (TextUtils.isEmpty(jUser.getPicPath()))
                    parentPicImg.setBackgroundResource(R.drawable.bitmap_ic_user_dummy);
                else
                    Glide.with(this)
                            .load(jUser.getPicPath())
                            .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy))
                            .into(parentPicImg);
                Utils.PnBLog(TAG, " name : " + jUser.firstName + " " + jUser.lastName);
                // This branch is taken only when both names are null; empty but non-null names
                // fall through to the full-name branch.
                if (jUser.firstName == null && jUser.lastName == null && TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                    if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                        DateTime currentDate = new DateTime(App.getDefaultChild().dob.split(" ")[0]);
                        String date = currentDate.minusMonths(9).toLocalDate().toString();
                        String month = currentDate.minusMonths(9).monthOfYear().toString();
                        int dateDate = Utils.getExpectingAgeInWeek(date, Utils.getCurrentDateTimeyyyyMMdd());
                        if (initGetDateTime(App.getDefaultChild().dob)) {
                            // Once the due date has passed, the label reads as the child's name
                            // followed by the relationship type.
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
                        // For the relationship type "Other", the free-text otherRelation is shown
                        // after "Super" instead of the type itself.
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
            Utils.PnBLog(TAG, " retvalPosition ");
            openMomentRemainderAnimation();
        } else if (requestCode == 9999 && resultCode == RESULT_OK) {
            // open the placeholder child's profile for editing
            if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                Intent intent = new Intent(NewHomeUiActivity.this, CreateNewChildProfileActivity.class);
                intent.putExtra("is_for_edit", true);
                intent.putExtra("position", jUser.getSelectedChildPosition());
                intent.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(intent, 18);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            Utils.PnBLog(TAG, " batteryCallBack");
        } else if (requestCode == 111) {
            //from google signin result
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                // Coming back with request code 1 resets the screen to the home tab.
                isOnHome = true;
                tabType = "home";
                changeTab("home");
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Sets up the end-side drawer and fills its header from jUser. The whole header block is
     * skipped when jUser is null.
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
            // Profile status 7 hides the parent name and shows the sign-in entry instead.
            if (7 == jUser.getProfileStatus()) {
                parentNameTxt.setVisibility(View.GONE);
                tvSignIn.setVisibility(View.VISIBLE);
            } else {
                parentNameTxt.setVisibility(View.VISIBLE);
                tvSignIn.setVisibility(View.GONE);
            }
            Utils.PnBLog(TAG, " name : " + jUser.firstName + " " + jUser.lastName);
            // This uses the same naming rules as the request code 9 result, so the header reads
            // the same after start-up and after a profile edit.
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
                    if (TextUtils.equals(App.getDefaultChild().getRelationshipType(), "Other")) {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().otherRelation);
                    } else {
                        parentRelationTitleTxt.setText("Super " + App.getDefaultChild().getRelationshipType());
                    }
                }
            }

            // The leadership count is a fixed string here and is not read from jUser.
            leaderShipCountTxt.setText("132365");
        }


        // The drawer toggles only while a connection is available; otherwise a snackbar is shown
        // and the drawer stays as it was. The favorites count is refreshed each time the drawer is
        // toggled.
        findViewById(R.id.menuIconImgVw).setOnClickListener(view -> {
            if (Utility.checkInternetConnection(NewHomeUiActivity.this)) {
                // The drawer is attached at Gravity.END, so opening and closing must use END as
                // well.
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


        // The toggle's own indicator is disabled, so the drawer is opened only through
        // menuIconImgVw. The empty strings only fill the accessibility text arguments.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.empty_str, R.string.empty_str);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Any selected menu item closes the drawer and resets the menu icon. The method always
        // returns true, so the item is shown as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.END);
        menuIconImgVw.setImageResource(R.drawable.ic_menu_unselected);
        if (favoritesTxt != null) {
            favoritesTxt.setText(getResources().getString(R.string.favorites) + " " + jUser.getFavoritesCount());
        }
        return true;
    }

}
