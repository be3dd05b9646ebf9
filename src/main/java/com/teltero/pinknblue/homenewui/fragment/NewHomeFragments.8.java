package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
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
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Home screen fragment. It keeps one row list in data, shown by homeParentAdapter, and receives
 * the click callbacks of every nested home adapter.
 */
public class NewHomeFragments extends BaseFragment implements FragmentBaseListener, FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener,
        SlidingBannerHomeAdapters.onECommerceBannerItemClick, RecordsAdapterHome.onTrackerItemClickListener, HomeParentAdapters.onFrameItemClickListener,
        VideoAdapterHome.OnTrendingVideoItemClickListener, MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener,
        OfferForYouAdapterHome.OnOfferForYouItemClickListener, HomeReminderAdapter.onReminderItemClickListener, ShoppingCategoryHomeAdapter.onCategoryItemClick,
        ShoppingProductHomeAdapter.onProductItemClick, BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener,
        HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick, HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick,
        HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick {
    private String TAG = "dNewHomeFragment";
    private OnChildRrfreshFromBroadCast listener;
    private RecyclerView rv;
    private ArrayList<NewHomeDisplayModel> data = new ArrayList<>();
    private HomeParentAdapters homeParentAdapter;

    private Activity activity;

    JUser jUser;
    private int CALLBACK_FORUM_CREATE = 24;

    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;

    /**
     * "0" means no expert-suggestion tag is selected, so the list is unfiltered. Any other value
     * is the id of the selected tag.
     */
    private String expertSuggestionId = "0";

    /**
     * Forwards the "broadcast_silent_push" broadcast to listener. Listener must be set before
     * onResume registers this receiver, or onReceive throws.
     */
    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.refreshChildListFromBroadCast();
        }
    };

    /**
     * mainpos picks the home row and pos picks the tag inside it. Tapping the selected tag clears
     * the filter. Tapping another tag makes it the only selected one.
     */
    @Override
    public void OnVideoBlogExpertSuggestionTagClicked(int pos, int mainpos) {
        // With a null or empty tag list the tap is ignored and no refresh happens.
        if (data.get(mainpos).getDisplayExpertSuggestionTagArrayList() != null && data.get(mainpos).getDisplayExpertSuggestionTagArrayList().size() > 0) {
            if (data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).isSelected()) {
                expertSuggestionId = "0";
                data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).setSelected(false);
            } else {
                // Clears every tag first so at most one tag stays selected.
                for (int i = 0; i < data.get(mainpos).getDisplayExpertSuggestionTagArrayList().size(); i++) {
                    data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(i).setSelected(false);
                }
                expertSuggestionId = data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).getId();
                data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).setSelected(true);
                // Remembers the tapped tag so the row can scroll its tag strip back to it.
                data.get(mainpos).setScrollToTag(pos);
            }

            // Rebuilds the row's list from jUser's full list, not from the current row list. This
            // way a narrower filter never hides items that a later tag or the cleared filter
            // should show.
            ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList = new ArrayList<>();
            // The rebuild only happens when the row already shows items. An empty row stays empty
            // even after a tag change.
            if (data.get(mainpos).getDisplayVideoBlogExpertSuggestionArrayList() != null && data.get(mainpos).getDisplayVideoBlogExpertSuggestionArrayList().size() > 0) {
                for (DisplayVideoBlogExpertSuggestion modelVideoBlogExpertSuggestion : jUser.getDisplayVideoBlogExpertSuggestionArrayList()) {
                    DisplayVideoBlogExpertSuggestion displayModelVideoBlogExpertSuggestion = new DisplayVideoBlogExpertSuggestion();
                    // With the "0" filter every item is copied. Otherwise only items whose
                    // category name equals the tapped tag's name are kept. The match is by name,
                    // not by id.
                    if (TextUtils.equals("0", expertSuggestionId)) {
                        displayModelVideoBlogExpertSuggestion.setId("" + modelVideoBlogExpertSuggestion.getId());
                        displayModelVideoBlogExpertSuggestion.setDescription(modelVideoBlogExpertSuggestion.getDescription());
                        displayModelVideoBlogExpertSuggestion.setName(modelVideoBlogExpertSuggestion.getName());
                        displayModelVideoBlogExpertSuggestion.setType(modelVideoBlogExpertSuggestion.getType());
                        displayModelVideoBlogExpertSuggestion.setUrl(modelVideoBlogExpertSuggestion.getUrl());
                        displayModelVideoBlogExpertSuggestion.setDuration(modelVideoBlogExpertSuggestion.getDuration());
                        displayModelVideoBlogExpertSuggestion.setViewCount(modelVideoBlogExpertSuggestion.getViewCount());
                        displayModelVideoBlogExpertSuggestion.setLikeCount("" + modelVideoBlogExpertSuggestion.getLikeCount());
                        displayModelVideoBlogExpertSuggestion.setCategoryName(modelVideoBlogExpertSuggestion.getCategoryName());
                        displayModelVideoBlogExpertSuggestion.setCategoryId(modelVideoBlogExpertSuggestion.getCategoryId());
                        displayVideoBlogExpertSuggestionArrayList.add(displayModelVideoBlogExpertSuggestion);
                    } else {
                        if (TextUtils.equals(data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).getName(), modelVideoBlogExpertSuggestion.getCategoryName())) {
                            displayModelVideoBlogExpertSuggestion.setId("" + modelVideoBlogExpertSuggestion.getId());
                            displayModelVideoBlogExpertSuggestion.setDescription(modelVideoBlogExpertSuggestion.getDescription());
                            displayModelVideoBlogExpertSuggestion.setName(modelVideoBlogExpertSuggestion.getName());
                            displayModelVideoBlogExpertSuggestion.setType(modelVideoBlogExpertSuggestion.getType());
                            displayModelVideoBlogExpertSuggestion.setUrl(modelVideoBlogExpertSuggestion.getUrl());
                            displayModelVideoBlogExpertSuggestion.setDuration(modelVideoBlogExpertSuggestion.getDuration());
                            displayModelVideoBlogExpertSuggestion.setViewCount(modelVideoBlogExpertSuggestion.getViewCount());
                            displayModelVideoBlogExpertSuggestion.setLikeCount("" + modelVideoBlogExpertSuggestion.getLikeCount());
                            displayModelVideoBlogExpertSuggestion.setCategoryName(modelVideoBlogExpertSuggestion.getCategoryName());
                            displayModelVideoBlogExpertSuggestion.setCategoryId(modelVideoBlogExpertSuggestion.getCategoryId());
                            displayVideoBlogExpertSuggestionArrayList.add(displayModelVideoBlogExpertSuggestion);
                        }
                    }
                }
                data.get(mainpos).setDisplayVideoBlogExpertSuggestionArrayList(displayVideoBlogExpertSuggestionArrayList);
            }
            homeParentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the age in years from a birth date, or 0 for null, empty or unrecognised input.
     * Parts that are not numbers throw NumberFormatException to the caller.
     */
    private int getChildAge(String date) {
        int years = 0;
        if (date != null && !TextUtils.isEmpty(date)) {
            // Dash form is year-month-day, with an optional time after a space. "2019-04-07 10:00"
            // gives year 2019, month 4, day 7.
            if (date.contains("-")) {
                String birthDate = date.split(" ")[0];
                String[] splitStr = birthDate.split("-");
                int year = Integer.parseInt(splitStr[0]);
                int month = Integer.parseInt(splitStr[1]);
                int day = Integer.parseInt(splitStr[2]);

                int age = Utility.calculateAgeForvalidation(year, month, day);
                years = age;
            } else if (date.trim().contains("/")) {
                String birthDate = date;
                String[] splitStr = birthDate.split("/");
                int year = Integer.parseInt(splitStr[2]);
                int month = Integer.parseInt(splitStr[1]);
                int day = Integer.parseInt(splitStr[0]);
                int age = Utility.calculateAgeForvalidation(year, month, day);
                years = age;

            }


        }
        return years;
    }


    /**
     * Receivers are registered here and unregistered in onPause. Broadcasts are therefore only
     * handled while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (brChildChange != null) {
                activity.registerReceiver(brChildChange, new IntentFilter("child_changed"));
            }
            if (brRefreshChildThroughBroadcast != null) {
                activity.registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
            }
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (brChildChange != null) {
                activity.unregisterReceiver(brChildChange);
            }
            if (brRefreshChildThroughBroadcast != null) {
                activity.unregisterReceiver(brRefreshChildThroughBroadcast);
            }
        } catch (IllegalArgumentException e) {

        }
    }


    /**
     * Every branch only acts on RESULT_OK. Any exception, such as a missing or non-numeric extra
     * or a stale position, is swallowed by the outer catch. Changes made before the failure stay
     * in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Forum detail result. The extras arrive as strings. "position" is the forum item and
            // "mainPosition" is the home row.
            if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {

                int mainpos = Integer.parseInt(data.getStringExtra("position"));
                int mPos = Integer.parseInt(data.getStringExtra("mainPosition"));
                boolean isLiked = data.getBooleanExtra("isFavourite", false);

                // Each return from the detail screen counts as one more view.
                int viewCount = this.data.get(mPos).getForum().get(mainpos).getViewCount() + 1;
                this.data.get(mPos).getForum().get(mainpos).setViewCount(viewCount);

                this.data.get(mPos).getForum().get(mainpos).setCommentCount(Integer.parseInt(data.getStringExtra("commentCount")));

                // A like adds one to the count. No like leaves the count as it is.
                if (isLiked) {
                    int likeCount = this.data.get(mPos).getForum().get(mainpos).getLikeCount() + 1;
                    this.data.get(mPos).getForum().get(mainpos).setLikeCount(likeCount);
                }
                this.data.get(mPos).getForum().get(mainpos).setLastSeenBy(jUser.getUserFullName());

                // Put the current user's picture first and keep at most three pictures.
                if (!contains((ArrayList<String>) this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics(), jUser.getPicPath())) {
                    if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 0) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    } else if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 1) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(0));
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    } else if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 2) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(0));
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(1));
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    } else if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 3) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(0));
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(1));
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    }
                }

                homeParentAdapter.notifyDataSetChanged();
            } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                // Full refresh: scroll to the top while rows still exist, empty the list, notify
                // the adapter so it does not bind stale rows, then reload from the server.
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == CALLBACK_FORUM_CREATE && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
                Intent i = new Intent();
                int pos_of_child = data.getIntExtra("position", 0);
                String is_from_edit_profile = data.getStringExtra("child_id");
                activity.setResult(Activity.RESULT_OK, i);
                listener.updateChildList(pos_of_child, is_from_edit_profile);
            } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // nothing to refresh
            } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
                Intent i = new Intent();
                int pos_of_child = data.getIntExtra("position", 0);
                String is_from_edit_profile = data.getStringExtra("child_id");
                activity.setResult(Activity.RESULT_OK, i);
                listener.updateChildList(pos_of_child, is_from_edit_profile);
            } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
                // Removes one reminder from the given row. A row index of 0 or a missing index
                // (-1) leaves the data unchanged.
                if (this.data.size() > 0) {
                    int mPos = data.getIntExtra("main_position", -1);
                    int childPos = data.getIntExtra("position", -1);
                    if (mPos > 0 && childPos > -1) this.data.get(mPos).getReminder().remove(childPos);
                    homeParentAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
                // When returning from shopping, the shopping screen is opened instead of reloading
                // home.
                boolean isFromShopping = data.getBooleanExtra("isFromShopping", false);
                if (isFromShopping) {
                    listener.gotoShopping();
                } else {
                    if (this.data.size() > 0)
                        rv.scrollToPosition(0);
                    this.data.clear();
                    if (homeParentAdapter != null)
                        homeParentAdapter.notifyDataSetChanged();
                    getNewHomeDataFromServer();
                }
            } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 91 && resultCode == Activity.RESULT_OK) {
                jUser.setForLocationCheck(true);
                int pos = data.getIntExtra("position", 0);
                float latitude = data.getFloatExtra("latitude", 0);
                float longitude = data.getFloatExtra("longitude", 0);
                boolean is_premise = data.getBooleanExtra("gps", false);
                String locationName = data.getStringExtra("location");
                jUser.setLatitude(latitude);
                jUser.setLongitude(longitude);
                jUser.setLocationAPI(locationName);
                jUser.save(activity);
                this.data.get(pos).setSetLocation(locationName);
                NewHomeUiActivity.location = locationName;
                NewHomeUiActivity.latitude = latitude;
                NewHomeUiActivity.longitude = longitude;
                homeParentAdapter.notifyDataSetChanged();
                // With "gps" set, the city is looked up only to log it. It changes no data.
                if (is_premise) {
                    String lat = latitude + "";
                    String lng = longitude + "";
                    String city = "";
                    Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        // Geocoder asks for at most one address. An IOException leaves addresses
                        // null and skips the log.
                        addresses = geocoder.getFromLocation(Double.valueOf(lat), Double.valueOf(lng), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null && addresses.size() > 0) {
                        city = addresses.get(0).getLocality();
                        Utils.PnBLog(TAG, "location : " + city);
                    }
                }
                // The full reload runs 200 ms later on the main thread, after the location row has
                // been redrawn.
                new Handler().postDelayed(() -> {
                    if (this.data.size() > 0)
                        rv.scrollToPosition(0);
                    this.data.clear();
                    if (homeParentAdapter != null)
                        homeParentAdapter.notifyDataSetChanged();
                    getNewHomeDataFromServer();
                }, 200);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true if any entry equals name. An empty list returns false, and a null name never
     * matches.
     */
    boolean contains(final ArrayList<String> list, final String name) {
        for (String item : list) {
            if (item.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callbacks to the host for actions this fragment cannot do itself, such as refreshing the
     * child list or switching to shopping.
     */
    public interface OnChildRrfreshFromBroadCast {
        void UpdateOtherChild();

        void refreshChildListFromBroadCast();

        void setKidCoins(int coins);

        void showSnackBar();

        void childInviteCountRefresh(int count);

        void callCreateReminder();

        void gotoShopping();

        void updateChildList(int pos_of_child, String child_id);

        void refreshFavouriteCount();

        void callAddRelative();

        void onBannerCallBack(String link);
    }


    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String type) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String type) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String type) {

    }

    @Override
    public void onShareImageUri(Uri uri) {

    }


    /**
     * Builds a set ordered by EmpComp and logs each entry. Entries with a name already present are
     * dropped, whatever their id.
     */
    private void methodForTreeSet() {
        Set<Emp> e1 = new TreeSet<Emp>(new EmpComp());
        e1.add(new Emp(201, "Avery", 40000));
        e1.add(new Emp(302, "Blake", 44500));
        e1.add(new Emp(146, "Casey", 20000));
        e1.add(new Emp(543, "Drew", 10000));
        e1.add(new Emp(12, "Emery", 50000));
        e1.add(new Emp(146, "Casey", 20000));
        e1.add(new Emp(111, "Casey", 20000));
        e1.add(new Emp(222, "Casey", 20000));
        for (Emp e : e1)
            Log.d(TAG, "EmpComp : " + e);
    }

    public class Emp {
        private int empId;
        private String empName;
        private int empSal;

        public Emp(int eid, String e, int s) {
            empId = eid;
            empName = e;
            empSal = s;
        }

        public int getEmpId() {
            return empId;
        }

        public void setEmpId(int empId) {
            this.empId = empId;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public int getEmpSal() {
            return empSal;
        }

        public void setEmpSal(int empSal) {
            this.empSal = empSal;
        }

        @Override
        public String toString() {
            return empId + " : " + empName + " : " + empSal;
        }

    }

    /**
     * Orders Emp by name only.
     */
    class EmpComp implements Comparator<Emp> {

        // Equal names count as duplicates; any other pair is ordered as "less than".
        @Override
        public int compare(Emp obj1, Emp obj2) {
            int value = obj1.getEmpName().compareTo(obj2.getEmpName());
            Utils.PnBLog(TAG, " resultCompare " + value);
            if (value == 0) {
                return 0;

            } else {
                return -1;
            }
        }

    }


    /**
     * The dialog is not cancelable, so only its three buttons close it. Yes opens sign-up with
     * "is_from_signup" set.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(getLifecycleActivity(), view -> {
            int i = view.getId();
            if (i == R.id.btnNo) {
                adSignup.dismiss();
            } else if (i == R.id.btnYes) {
                adSignup.dismiss();
                Intent i1 = new Intent(activity, LoginSignUpActivity.class);
                i1.putExtra("is_from_child", false);
                i1.putExtra("is_from_signup", true);
                startActivity(i1);
            } else if (i == R.id.llClose) {
                adSignup.dismiss();
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        // The transparent window background lets the dialog layout's own shape show instead of the
        // default dialog box.
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
