package com.teltero.pinknblue.homenewui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.fragment.NewMomentFragment;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.SearchDialogFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.tabprofile.activity.InvitationSyncActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class NewHomeUiActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        CustomChildAdapter.OnChildItemClickListener, NotificationByChildDialogFragment.OnNotificationClickListener,
        NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast,
        ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {
    private int age;
    BottomSheetDialog bottomSheetDialog;
    ChildNameAdapter childNameAdapter;
    DrawerLayout drawer;
    LinearLayout container;
    ImageView homeImageVw;
    ImageView momentImageVw;
    ImageView ecomImageVw;
    ImageView menuIconImgVw;
    LinearLayout searchImageVw;
    TextView parentNameTxt;
    TextView parentRelationTitleTxt;
    TextView kidsMenuTxt;
    TextView childNameTxt;
    TextView childNameTxtHome;
    LinearLayout topBarRelLay;
    LinearLayout childParentRelLay;
    ImageView ivArrowDown;
    SimpleDraweeView childPicImgVw;
    ImageView notificationImgVw;
    private LinearLayout llAddKidsProfile;
    private String handleClickOnTab;
    JUser jUser;
    LinearLayout llHomeToolBar;
    LinearLayout llShoppingToolBar;
    String notifyId;
    String reminderId;
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    String childId = "";
    private SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
    int selectedChildPos = -1;
    boolean isReminderNotificationCallback = false;

    /**
     * Unknown tab ids fall through to default and do nothing. Search and create leave the tab
     * icons unchanged.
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


    private void changeFragment(String position) {

        // The transaction is posted to the main thread's queue rather than run inline, so the tab
        // icons set by changeTab are applied before the fragment swap runs, and the swap happens
        // after any work already queued.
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

                        if (drawer != null) {
                            // The drawer lock mode depends on jUser.isNetwork(). When it returns
                            // true, the drawer is locked closed and the check_internet message is
                            // shown. Otherwise the drawer is unlocked and closed from the end
                            // edge.
                            if (jUser.isNetwork()) {
                                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                            } else {
                                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                drawer.closeDrawer(Gravity.END);
                            }
                        }
                        transaction.replace(R.id.container, new NewHomeFragments(), "first");
                        // commitAllowingStateLoss is used because the posted runnable may run
                        // after the activity has saved its state; a plain commit would throw in
                        // that case, and this accepts that the swap can be lost on restore.
                        transaction.commitAllowingStateLoss();
                        break;
                    }
                    case "moments": {
                        Utils.logEvent("MOMENTS_VIEWED", "MOMENTS_VIEWED", null);
                        handleClickOnTab = "moment";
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

                    // The create tab does not swap fragments. It clears the app's folder on
                    // external storage and locks the drawer.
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
                        // Each tab replaces the same container with a new fragment instance under
                        // its own tag ("first", "second", "third"), so only one tab fragment is
                        // attached at a time.
                        transaction.replace(R.id.container, new ShoppingHomeFragment().getInstance(false), "third");
                        transaction.commitAllowingStateLoss();
                        break;
                    case "search":
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        // The search dialog is shown at most once: if it is already attached to
                        // the fragment manager, the return leaves the runnable before show is
                        // called again, which would otherwise throw.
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
     * Removes the "PinknBlu" directory under the external storage root, with everything in it,
     * only when it exists.
     */
    public void deleteFolder() {
        File fileForDelete = new File(Environment
                .getExternalStorageDirectory() + "/PinknBlu");
        if (fileForDelete.exists()) {
            deleteRecursive(fileForDelete);
        }
    }

    /**
     * Depth-first delete. Children are removed before their parent, because File.delete fails on a
     * directory that is not empty. listFiles returns null for a file or an unreadable directory,
     * so that case is checked before iterating.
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
     * Builds the child-picker bottom sheet. The adapter is given the same childModelArrayList
     * instance the activity holds, so changes to that list show up after the adapter is notified.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialog.setContentView(sheetView);
        sheetView.setMinimumHeight(200);
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        sheetView.findViewById(R.id.ivArrowUp).setOnClickListener(view -> {
            bottomSheetDialog.cancel();
        });

        // If the current default child is a dummy, the button edits that placeholder (request 18)
        // instead of creating a new profile. A profile status of 7 gets the sign-up dialog
        // instead. Otherwise a new child is created (request 444). The request codes are how the
        // results are told apart.
        sheetView.findViewById(R.id.addKidsLinLay).setOnClickListener(view -> {
            bottomSheetDialog.cancel();
            if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                Intent editIntent = new Intent(this, CreateNewChildProfileActivity.class);
                editIntent.putExtra("is_for_edit", true);
                editIntent.putExtra("position", jUser.getSelectedChildPosition());
                editIntent.putExtra("child_id", App.getDefaultChild().getChildId());
                startActivityForResult(editIntent, 18);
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
     * Handles a tap on a child row in the bottom sheet. The sheet is dismissed first, then the
     * selection is persisted to jUser and App, and the header views are refreshed.
     */
    @Override
    public void onChildItemClick(int position) {
        bottomSheetDialog.cancel();
        if (childModelArrayList != null) {
            // position indexes childModelArrayList and must be within its bounds. The adapter is
            // built on this same list.
            childId = childModelArrayList.get(position).childId;

            RequestOptions options1 = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            // The picture URL is jUser's cloud URL with the child's stored picture path appended.
            // Disk caching is ALL, and a placeholder is shown while it loads.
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
                // Only the first word of the child's name is passed on. For example, "Anna Maria"
                // becomes "Anna".
                changeTextSize(childModelArrayList.get(position).childName.split(" ")[0]);
            }
            age = getChildAge(childModelArrayList.get(position).dob);
            jUser.setSelectedChildName(childModelArrayList.get(position).childName);
            jUser.setSelectedChildId(childId);
            jUser.setSelectedChildImage(childModelArrayList.get(position).childPic);

            // The selected name, id and image are saved here. Position and gender are set and
            // saved again a few lines below.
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
            // The menu label shows the total number of children, for example "Kids (3)".
            kidsMenuTxt.setText("Kids (" + childModelArrayList.size() + ")");
            // App's default child is updated before the header logic below, which reads the child
            // back through App.getDefaultChild().
            App.setDefaultChild(childModelArrayList.get(position));
            jUser.setSelectedChildPosition(position);
            jUser.setGender(childModelArrayList.get(position).isMale());
            jUser.save(NewHomeUiActivity.this);


            if (jUser.firstName == null && jUser.lastName == null && TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                    // Only the date part of dob, the text before the first space, is parsed by
                    // Joda DateTime.
                    org.joda.time.DateTime dt = new org.joda.time.DateTime(App.getDefaultChild().dob.split(" ")[0]);
                    // Counting back 9 months from the expected date gives the start date used for
                    // the week count. For example, an expected date of 2024-10-15 gives
                    // 2024-01-15.
                    String month = dt.minusMonths(9).toLocalDate().toString();
                    String monthsss = dt.minusMonths(9).monthOfYear().toString();
                    int count = Utils.getExpectingAgeInWeek(month, Utils.getCurrentDateTimeyyyyMMdd());
                    boolean isToday = initGetDateTime(App.getDefaultChild().dob);
                    if (isToday) {
                        parentNameTxt.setText(App.getDefaultChild().getChildName() + "'s" + " Kid's" + App.getDefaultChild().getRelationshipType());
                    } else {
                        // A count of 0 or 1 uses the singular "Week". Any other count uses
                        // "Weeks".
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
            // A dummy child shows the add-kids prompt and hides the relation title. A real child
            // shows "Super " plus its relation, or plus its custom relation when the type is
            // "Other".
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


    @Override
    public void onContactShare() {
        // Read contacts is a runtime permission from Android M (API 23) on. Earlier versions grant
        // it at install, so the invitation screen can be opened directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //Method for granting runtime permissions for read contacts.
            checkReadContactPermission();
        } else {
            //Directly fire the intent without asking permissions.
            startActivity(new Intent(NewHomeUiActivity.this, InvitationSyncActivity.class));
        }
    }

    /**
     * One permission callback serves two flows. If a reminder notification started the request,
     * the flag is cleared first so a later contact share goes to the invitation screen, and the
     * reminder details open with the stored ids.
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
     * The explanatory alert appears only when the system says a rationale should be shown. After a
     * permanent denial nothing is shown.
     */
    @Override
    protected void readContactPermissionDeny() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_CONTACTS)) {

            alertViewContact();
        }
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. It uses
     * the default locale, so month names are localized, for example "05 March 2024".
     */
    public static String getFormattedDate(Date date) {
        SimpleDateFormat smp = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        return smp.format(date);

    }
}
