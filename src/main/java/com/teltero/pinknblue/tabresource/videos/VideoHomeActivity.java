/*
 * Shows a video home screen for one child. It reads children from the local ActiveAndroid tables
 * and derives a gender code and an age string for the selected child: whole years, or a negative
 * week count while an expecting child's stored date has not passed. It then requests a video feed
 * filtered by that child, gender, age and the selected tag. onSuccess turns the response into
 * typed rows (tags, search, trending, channels) for one RecyclerView and fills the category list.
 * Child changes come from a spinner, a bottom sheet that reorders the child tables, a broadcast,
 * or an "Others" age and gender dialog. Likes, views and unfavourites go through postApiCall or
 * getApiCall, and results from launched screens patch the lists in place.
 */
package com.teltero.pinknblue.tabresource.videos;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.FlairSpinner;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteVideoSeeAllActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;
import com.teltero.pinknblue.tabresource.videos.adaptervideotag.VideoTagAdapter;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.CategoryVideoAdapter;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.search.VideoSearchActivity;
import com.teltero.pinknblue.tabresource.videos.topview.SliderPagerAdapter;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.VideoTrendingAdapter;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.VideoChannelsViewActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelshome.VideoChannelsAdapter;
import com.teltero.pinknblue.tabresource.videos.videochannelshome.VideoChannelsHomeAdapter;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoChannelModel;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoHomeDisplayModel;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoTag;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoTrendingModel;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * Acts as the listener for the slider, plain view clicks, the date picker and every video adapter.
 * All callbacks from those components come back to methods of this activity and read or change the
 * same shared lists and filter fields.
 */
public class VideoHomeActivity extends BaseActivity implements SliderPagerAdapter.OnTopViewItemClickListener,
        View.OnClickListener
        , DatePickerDialog.OnDateSetListener
        , VideoTrendingAdapter.onVideoHomeItemClick
        , VideoChannelsHomeAdapter.OnAdapterVideoChannelsClick
        , VideoHomeAdapter.onVideoHomeItemClickListener, VideoTagAdapter.onVideoTagClick {

    /**
     * Intent extra keys under which every launched video screen receives the current age and
     * gender strings.
     */
    public static String AGE = "age";
    public static String GENDER = "gender";
    private String TAG = "dVideoHomeActivity";
    //region process
    public static String CALLBACK_POSITION = "callback_position";
    /**
     * Key for the slider index returned by the trending screen, which is started with request code
     * TRENDING_CALL_BACK (1331). CALLBACK_POSITION is the key for the list of category indices
     * returned for FOLLOW_CALLBACK.
     */
    public static String TRENDING_CALL_BACK_POSITION = "trending_call_back_position";
    /**
     * Filled from activity results. dataFollow holds category indices to mark as followed.
     * dataPosition and viewPosition hold indices of trending items that were favourited or viewed
     * in the player.
     */
    ArrayList<Integer> dataPosition, viewPosition, dataFollow;
    /**
     * Index of the slider page last selected, set in onPageSelected.
     */
    int page = 0;
    private ImageView ivVideoCategory, ivVideoFav;
    private View viewVideoCategory, viewVideoChannels;
    private TextView tvVideoCaTitle;
    TextView tvChannelsTitle;
    /**
     * isFirstTime stays false until the first feed response arrives. initView requests the feed
     * only while it is false, and spinner and bottom-sheet reloads request only once it is true,
     * so the first request is sent once. isForOther marks that the "Others" spinner entry opened
     * the age dialog, so btnClose can restore the previous selection.
     */
    private boolean isFirstTime, isForOther;
    /**
     * Child id sent with every feed request and passed to every launched video screen.
     */
    String childId;
    /**
     * "0" is treated as "no gender chosen" and "-1" as "no age chosen" by the btnUpdate check.
     * Otherwise gender holds the child's code, or "4" or "5" from the dialog's radio group, and
     * age holds years or a negative week count.
     */
    String gender = "0";
    String age = "-1";
    private JUser jUser;
    LinearLayout childParentRelLay;
    TextView tvTrendingVideoName;

    TextView tvSeeAllTrendingVideo;

    TextView tvViewCount;
    TextView tvLikeCount;
    ImageView ivLike;
    ImageView ivArrowDown;
    //endregion

    private int TRENDING_CALL_BACK = 1331;


    // region Variable
    RecyclerView rvVideoHome;
    ViewPager viewPager;
    SliderPagerAdapter pagerAdapter;
    LinearLayout llContainerTopView, llTopView, llDots;
    LinearLayout videoslidetrend, llContainer;
    LinearLayout llYear, llMonth;
    TextView tvYear, tvMonth;

    /**
     * Backing list of SliderPagerAdapter. addBottomDots, the like button, the unfavourite response
     * and the trending result all index it by pager position, so every index must be below its
     * size.
     */
    ArrayList<RfHomeVideoList.RfTrendingDatum> dataViewPager = new ArrayList<>();

    /**
     * Backing list of CategoryVideoAdapter and of the category popup. It is also sent whole to
     * VideoCategoriesListActivity, so indices returned in a FOLLOW_CALLBACK result refer to
     * positions in this list.
     */
    private ArrayList<RfHomeVideoList.RfCategory> dataVCategory = new ArrayList<>();
    CategoryVideoAdapter videoAdapter;
    /**
     * Backing list of VideoChannelsAdapter. Channel taps read the tapped entry by adapter
     * position.
     */
    private ArrayList<RfHomeVideoList.RfChannelDatum> dataChannel = new ArrayList<>();
    VideoChannelsAdapter channelsAdapter;

    /**
     * Rows of VideoHomeAdapter, each with a VideoHomeType and its own sublist. The mainPosition
     * argument of every adapter callback is an index into this list, and position is an index into
     * that row's sublist.
     */
    ArrayList<VideoHomeDisplayModel> data = new ArrayList<>();
    VideoHomeAdapter videoHomeAdapter;


    //    variable date for age gender
    Button btnUpdate, btnClose;
    /**
     * adCreate is the "Others" age and gender dialog and is rebuilt on each use by
     * createPlusDialog. adSignup is built once in createSignUpDialog.
     */
    private AlertDialog adCreate, adSignup;
    RadioButton rbBoy, rbGirl;
    RadioGroup rgGender;
    /**
     * Short month labels indexed by the zero-based month that the date picker reports.
     */
    private String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    int year;
    int month;
    int day;
    /**
     * Date string of the selected child, or the date picked in the dialog as year-month-day
     * without zero padding.
     */
    String dob = "0";
    /**
     * Age chosen in the "Others" dialog, copied into age. "-1" means nothing has been chosen yet.
     */
    String otherAge = "-1";
    /**
     * Tag id sent with the feed request and used to mark the selected tag in the response. It is 0
     * when no tag is selected.
     */
    int tag = 0;
    Spinner spinAge;
    private DatePickerDialog dpd;
    /**
     * Entries for the dialog's age spinner. Index 0 is a hint that the adapter disables. The rest
     * are year counts from 0 to 16, passed on as the age string.
     */
    String[] spinAgeData = {"Select Age", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"};

    //endregion

    //region Child
    private SimpleDraweeView childPicImgVw;
    private TextView childNameTxt;
    // endregion

    //region Child List
    private final List<TableChildModel> listChild = new ArrayList<>();
    /**
     * Spinner adapter over listChild. listChild holds every stored child plus one blank
     * TableChildModel at the end, and that entry's null childId marks the "Others" choice.
     */
    private ChildListAdapter adapterChild;
    FlairSpinner spinChildList;
    // endregion

    // region New Child2 List
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    /**
     * Bottom-sheet adapter over childModelArrayList, which holds only the stored children, without
     * the blank entry. selectedChildPos indexes that list, and childSelectedAt sets it to 0
     * because the chosen child is moved to the front.
     */
    ChildNameAdapter childNameAdapter;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    // endregion

    int selectedChildPos = -1;

    /**
     * The call order matters. initGetAgeGender sets defaults from the default child before
     * anything loads. initializeChildBottomBarBottomBar must run before initView, because
     * getChildListFromDB calls childNameAdapter.notifyDataSetChanged and the adapter is created in
     * the bottom-bar method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEO_CATEGORY_SCREEN", true);
        setContentView(R.layout.activity_category_video);
        jUser = JUser.getInstance(this);
        initPNBToolBar("", true, true, false, true, true, false);
        initGetAgeGender();
        initHeader();
        initializeChildBottomBarBottomBar();
        initView();
        createSignUpDialog();
    }

    /**
     * Sets age and gender from App's default child when there is one; otherwise the unset values
     * "0" and "-1" stay. An expecting child whose stored date has passed gets whole years.
     * Otherwise it gets the week count with a leading minus, so 20 weeks becomes "-20". A child
     * who is not expecting always gets years.
     */
    private void initGetAgeGender() {
        if (App.getDefaultChild() != null) {
            if (App.getDefaultChild().isExpecting()) {
                if (initGetDateTime(App.getDefaultChild().dob)) {
                    age = App.getChildAge(App.getDefaultChild().dob) + "";
                } else {
                    age = App.getDefaultChild().getExpectingAgeInWeekNew(App.getDefaultChild().dob) + "";
                    // The char '-' concatenated with a String yields a String, so this prefixes
                    // the minus sign rather than adding a number.
                    age = '-' + age;
                    Utils.PnBLog(TAG, " ageage :  " + age);
                }
            } else {
                age = App.getChildAge(App.getDefaultChild().dob) + "";
            }
            gender = App.getDefaultChild().gender();
            Utils.PnBLog(TAG, "isExpecting " + App.getDefaultChild().isExpecting());
        }
    }

    /**
     * Binds the two header icons. The category icon opens a popup over dataVCategory whose picks
     * go to listener.callbackVideo. The favourite icon opens the favourites list.
     */
    private void initHeader() {
        ivVideoCategory = findViewById(R.id.ivVideoCategory);
        ivVideoFav = findViewById(R.id.ivVideoFav);

        ivVideoCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showCategoriesVideo(ivVideoCategory, dataVCategory, VideoHomeActivity.this, listener, childId, age, gender);
            }
        });

        ivVideoFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goFavorite = new Intent(VideoHomeActivity.this, FavoriteVideoSeeAllActivity.class);
                startActivity(goFavorite);
            }
        });
    }

    /**
     * Returns true only when today is strictly after the given date. Today is formatted to
     * yyyy-MM-dd and parsed back, which drops the time of day, so a date equal to today returns
     * false. parse reads only the leading date, so a trailing time in dob is ignored. An
     * unparseable dob returns false, and expecting callers then take the week-count branch.
     */
    private boolean initGetDateTime(String dob) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = dateFormat.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + dateTime);
        try {
            Date currentDate = dateFormat.parse(dateTime);
            Date stringDate = dateFormat.parse(dob);
            if (currentDate.after(stringDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    //region initView
    private void initView() {
        // Builds the whole screen. It sets up the row list, header, slider, category and channel
        // grids, then loads the children and picks childId. It wires the child spinner and its
        // arrow, and creates the date picker that blocks future dates. Last, it sends the first
        // feed request, but only while isFirstTime is still false.
        rvVideoHome = findViewById(R.id.rvVideoHome);
        rvVideoHome.setLayoutManager(new LinearLayoutManager(this));

        // The adapter keeps a reference to data. Every later clear or add on data is followed by
        // notifyDataSetChanged so the list stays in step.
        videoHomeAdapter = new VideoHomeAdapter(this, data, this);
        rvVideoHome.setAdapter(videoHomeAdapter);

        selectedChildPos = JUser.getInstance(this).getSelectedChildPosition();

        childParentRelLay = (LinearLayout) findViewById(R.id.childParentRelLay);
        childParentRelLay.setOnClickListener(this);
        childPicImgVw = (SimpleDraweeView) findViewById(R.id.childPicImgVw);

        // Gives the header child picture a pink 2-pixel border and rounds it into a circle through
        // Fresco's RoundingParams.
        int borderColor = getResources().getColor(R.color.pnb_pink);
        float borderWidth = 2.0f;
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        roundingParams.setBorder(borderColor, borderWidth);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);

        childNameTxt = (TextView) findViewById(R.id.childNameTxt);

        videoslidetrend = findViewById(R.id.videoslidetrend);
        tvTrendingVideoName = findViewById(R.id.tvTrendingVideoName);

        tvSeeAllTrendingVideo = findViewById(R.id.tvSeeAll);
        tvViewCount = findViewById(R.id.tvViewCount);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        tvSeeAllTrendingVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gogetDataChannel = new Intent(VideoHomeActivity.this, TrendingVideoActivity.class);
                gogetDataChannel.putExtra(TrendingVideoActivity.CHILD_ID, childId);
                gogetDataChannel.putExtra(GENDER, gender);
                gogetDataChannel.putExtra(AGE, age);
                startActivityForResult(gogetDataChannel, TRENDING_CALL_BACK);
            }
        });

        llContainer = (LinearLayout) findViewById(R.id.ll);
        initViewVideoCategory(llContainer);
        initViewVideoChannels(llContainer);

        initTopView();
        // getChildListFromDB fills listChild. childId is then read at the position that JUser
        // stores as selected. That index counts the trailing blank entry, whose childId is null.
        getChildListFromDB();
        childId = listChild.get(jUser.getSelectedChildPosition()).getChildId();
        //region Spinner Child
        spinChildList = findViewById(R.id.spinChildList);
        spinChildList.setPopupBackgroundResource(R.drawable.rounded_shadow_child_list);
        spinChildList.setDropDownVerticalOffset(Utils.getDptoPx(4));

        // Each touch clears the trailing "Others" entry's JustDOB before the dropdown opens.
        // Returning false lets the spinner handle the touch as usual.
        spinChildList.setOnTouchListener((v, event) -> {
            listChild.get(listChild.size() - 1).setJustDOB(null);
            return false;
        });

        spinChildList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                // A null childId means the trailing "Others" entry. Profile status 7 shows the
                // sign-up dialog instead of the age dialog. The size check always passes, because
                // listChild always holds at least that entry.
                TableChildModel pos = listChild.get(position);

                if (pos.getChildId() == null) {
                    isForOther = true;
                    if (listChild.size() > 0) {
                        if (7 == jUser.getProfileStatus()) {
                            showSignUpDialog();
                        } else {
                            adCreate = createPlusDialog();
                            adCreate.show();
                        }
                    }
                } else {
                    // For a real child this copies its date, id and gender, then derives age with
                    // the same rule as initGetAgeGender. It empties all four display lists before
                    // reloading, because onSuccess appends to them rather than replacing them.
                    dob = pos.getJustDOB();
                    childId = pos.getChildId();
                    gender = pos.gender();
                    if (pos.isExpecting() && !initGetDateTime(pos.dob))
                        age = "-" + pos.getExpectingAgeInWeekNew(pos.dob);
                    else
                        age = getChildAge(pos.dob);

                    dataViewPager.clear();
                    dataChannel.clear();
                    dataVCategory.clear();
                    data.clear();

                    otherAge = "-1";
                    App.getDefaultChild();
                    if (Utils.isNetworkAvailable()) {
                        // The programmatic setSelection in initView also lands here. Requiring
                        // isFirstTime keeps that first callback from sending a second request
                        // alongside the one at the end of initView.
                        if (isFirstTime)
                            getVideoList(childId, gender, age);
                    } else
                        Toast.makeText(VideoHomeActivity.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
                }
                if (adapterChild != null)
                    adapterChild.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Utils.debugMe();
            }
        });

        ivArrowDown = findViewById(R.id.ivArrowDown);
        // The child bottom sheet opens only with a connection; otherwise a snackbar shows the
        // check_internet text.
        ivArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.checkInternetConnection(VideoHomeActivity.this)) {
                    bottomSheetDialogChild.show();
                } else
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        });

        adapterChild = new ChildListAdapter(listChild, this);

        spinChildList.setAdapter(adapterChild);
        // Restores the stored child position. The resulting onItemSelected callback sets the child
        // fields.
        spinChildList.setSelection(JUser.getInstance(this).getSelectedChildPosition());
        ViewGroup.LayoutParams params = spinChildList.getLayoutParams();
        // Doubles both layout dimensions, so a width of 100 px becomes 200 px.
        params.width += params.width;
        params.height += params.height;
        spinChildList.setLayoutParams(params);

        //endregion

        // region trending
        ivLike = findViewById(R.id.ivLike);
        ivLike.setOnClickListener(this);
        // endregion
        // region date picker
        final Calendar c = new GregorianCalendar();
        // The picker opens on today. onDateChanged snaps the date back to today when the year is
        // later than this year, when the month is later within this year, or when the day is later
        // within this month. c is captured once, so "today" is the day this activity built the
        // dialog.
        dpd = new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)) {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                // dates in the future are reset to today
                if (year > c.get(Calendar.YEAR))
                    view.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                if (month > c.get(Calendar.MONTH) && year == c.get(Calendar.YEAR))
                    view.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                if (day > c.get(Calendar.DAY_OF_MONTH) && year == c.get(Calendar.YEAR) && month == c.get(Calendar.MONTH))
                    view.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
        };
        // endregion
        if (!isFirstTime)
            getVideoList(childId, gender, age);
    }


    /**
     * Handles a tap in the child bottom sheet. It closes the sheet and rewrites the child tables
     * so the tapped child comes first, then selects index 0. After 500 ms it tells
     * NewHomeUiActivity to select index 0, re-reads the children and, when online and past the
     * first load, clears the lists and reloads the feed.
     */
    void childSelectedAt(final int position) {
        if (bottomSheetDialogChild != null) {
            bottomSheetDialogChild.cancel();
        }
        selectedChildPos = 0;
        updateListOperation(position);

        new Handler().postDelayed(() -> {
            if (NewHomeUiActivity.getNewHomeActivity() != null) {
                NewHomeUiActivity.getNewHomeActivity().selectedChild(0, true);
            }
            runOnUiThread(() -> {
                        listChild.clear();
                        getChildListFromDB();
                        /*refresh here*/
                        if (Utils.isNetworkAvailable()) {
                            dataViewPager.clear();
                            dataVCategory.clear();
                            dataChannel.clear();
                            data.clear();
                            if (isFirstTime)
                                getVideoList(childId, gender, age);
                        } else {
                            Toast.makeText(VideoHomeActivity.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }, 500);
    }

    /**
     * Rebuilds the child table so the child at position comes first, using TableChildModelTemp as
     * scratch. For children A, B and C, choosing C leaves C, A, B, with the others in the order
     * Select returns them. Position indexes listChild, whose stored children share
     * childModelArrayList's order.
     */
    private void updateListOperation(int position) {
        // The scratch table is emptied first, so the copy-back below holds only rows written by
        // this call.
        new Delete().from(TableChildModelTemp.class).execute();
        TableChildModelTemp tableChildModelTemp = new TableChildModelTemp(listChild.get(position).getChildName(),
                listChild.get(position).relationshipId,
                listChild.get(position).getChildId(),
                listChild.get(position).getParentId(),
                listChild.get(position).getLatitude(),
                listChild.get(position).getLongitude(),
                listChild.get(position).isMale(),
                listChild.get(position).getChildPic(), listChild.get(position).dob, listChild.get(position).getOtherRelation(), listChild.get(position).getUserChildRelId(), listChild.get(position).isDummy(), listChild.get(position).isExpecting());
        tableChildModelTemp.save();

        // Removes every stored row with the chosen child's id, so it appears only once, from the
        // temp row saved above.
        new Delete().from(TableChildModel.class).where("ChildId =?", listChild.get(position).childId).execute();

        List<TableChildModel> allChildren = new Select().from(TableChildModel.class).execute();
        /*copy the remaining children after the selected one*/
        for (int i = 0; i < allChildren.size(); i++) {
            TableChildModelTemp tableChildModelTemp1 = new TableChildModelTemp(allChildren.get(i).getChildName(),
                    allChildren.get(i).relationshipId,
                    allChildren.get(i).getChildId(),
                    allChildren.get(i).getParentId(),
                    allChildren.get(i).getLatitude(),
                    allChildren.get(i).getLongitude(),
                    allChildren.get(i).isMale(),
                    allChildren.get(i).getChildPic(), allChildren.get(i).dob, allChildren.get(i).getOtherRelation(), allChildren.get(i).getUserChildRelId(), allChildren.get(i).isDummy(), allChildren.get(i).isExpecting());
            tableChildModelTemp1.save();
        }

        /*delete all*/
        new Delete().from(TableChildModel.class).execute();
        List<TableChildModelTemp> allChildren1 = new Select().from(TableChildModelTemp.class).execute();

        /*again add*/
        for (int i = 0; i < allChildren1.size(); i++) {
            TableChildModel tableChildModelTemp1 = new TableChildModel(allChildren1.get(i).getChildName(),
                    allChildren1.get(i).relationshipId,
                    allChildren1.get(i).getChildId(),
                    allChildren1.get(i).getParentId(),
                    allChildren1.get(i).getLatitude(),
                    allChildren1.get(i).getLongitude(),
                    allChildren1.get(i).isMale(),
                    allChildren1.get(i).getChildPic(), allChildren1.get(i).dob, allChildren1.get(i).getOtherRelation(), allChildren1.get(i).getUserChildRelId(), allChildren1.get(i).isDummy(),
                    allChildren1.get(i).isExpecting());
            tableChildModelTemp1.save();
        }
    }

    // region use For Child
    public void getChildListFromDB() {
        // Refreshes both child lists from the table and the header for the child at
        // selectedChildPos. listChild gets the stored rows plus a blank "Others" entry;
        // childModelArrayList gets the stored rows only. It sets childId, age, gender, the label
        // and the picture. With no stored children only the lists change. childNameAdapter must
        // already exist.
        List<TableChildModel> allChildren = new Select().from(TableChildModel.class).execute();
        TableChildModel tableChildModel = new TableChildModel();
        allChildren.add(tableChildModel);
        listChild.clear();
        listChild.addAll(allChildren);

        // this is ui for update new child list
        childModelArrayList.clear();
        List<TableChildModel> allChildren2 = new Select().from(TableChildModel.class).execute();
        childModelArrayList.addAll(allChildren2);
        childNameAdapter.notifyDataSetChanged();

        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            childId = childModelArrayList.get(selectedChildPos).getChildId();
            if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // Only the date before the first space is passed to Joda's DateTime, which parses
                // ISO dates. The start point is that date minus nine months, and the week count
                // runs from there to today.
                DateTime dt = new DateTime(childModelArrayList.get(selectedChildPos).dob.split(" ")[0]);
                LocalDate expectingDate = dt.minusMonths(9).toLocalDate();
                int ageInWeek = Utils.getExpectingAgeInWeek(expectingDate.toString(), Utils.getCurrentDateTimeyyyyMMdd());
                // Singular for 0 and 1, so labels read "0 Week", "1 Week", "2 Weeks".
                if (ageInWeek == 0 || 1 == ageInWeek)
                    childNameTxt.setText(ageInWeek + " Week");
                else
                    childNameTxt.setText(ageInWeek + " Weeks");
            } else
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // An expecting child whose date has passed is shown by name with an age in years.
                // Otherwise age becomes the negative week count, as in initGetAgeGender.
                if (initGetDateTime(childModelArrayList.get(selectedChildPos).dob)) {
                    age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    age = childModelArrayList.get(selectedChildPos).getExpectingAgeInWeekNew(childModelArrayList.get(selectedChildPos).dob) + "";
                    age = '-' + age;
                    Utils.PnBLog(TAG, " ageage :  " + age);
                }
            } else {
                age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            }
            gender = childModelArrayList.get(selectedChildPos).gender();

            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            // The picture URL is the cloud base from JUser plus the child's picture path. Glide
            // circle-crops it, caches it on disk and shows a dummy image while loading.
            Glide.with(getApplicationContext()).load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic).apply(myOptions).into(childPicImgVw);
        }
    }
    // endregion

    private void initTopView() {
        // Binds the slider to dataViewPager. Each page change redraws the title, counts, like icon
        // and dots for that page and records it in page.
        llTopView = findViewById(R.id.llTopView);
        llContainerTopView = findViewById(R.id.llContainerTopView);
        llDots = findViewById(R.id.llDots);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new SliderPagerAdapter(this, dataViewPager, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(position, llDots);
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /*
     └ > addBottomDots()                                  : // add slide bar top view slide bar
     */
    private void addBottomDots(int position, LinearLayout llDots) {
        // Shows the item at position: its name, view and like counts, and a pink or plain like
        // icon. It stores its id and index for the like button. It rebuilds one bullet per item
        // and lightens the current one, so 4 items at position 2 give 4 dots with the third
        // lighter. The position must be a valid index of dataViewPager.
        tvTrendingVideoName.setText(dataViewPager.get(position).getName());
        tvViewCount.setText(dataViewPager.get(position).getViewCount());
        tvLikeCount.setText(dataViewPager.get(position).getLikeCount());

        trendingVideoId = dataViewPager.get(position).getId();
        this.trendingVideoPosition = position;
        if (dataViewPager.get(position).isFavourite())
            ivLike.setImageResource(R.drawable.ic_like_forum_pink);
        else
            ivLike.setImageResource(R.drawable.ic_like_moment);
        TextView[] dots = new TextView[dataViewPager.size()];

        llDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#343434"));
            llDots.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[position].setTextColor(Color.parseColor("#A2A2A2"));
        }
    }
    //endregion

    //region getHome video api call
    private void getVideoList(String childId, String gender, String age) {
        // Shows progress and requests the feed for the given child, gender, age and the current
        // tag. onSuccess chooses its branch by comparing the api name to this exact path template,
        // so the two strings must match.
        showProgress(false, false, false);
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.childId = childId;
        model.gender = gender;
        model.age = age;
        model.tag = tag;
        getApiCall(this, "video/child/{child_id}/gender/{gender}/age/{age}/{tag}", model, null);
    }

    private void showHide() {
        // Hides the category or channel block when its list is empty and resets its title when
        // not. The top slider is shown only when dataViewPager has items.
        llContainer.setVisibility(View.VISIBLE);
        if (dataVCategory.isEmpty()) {
            viewVideoCategory.setVisibility(View.GONE);
        } else {
            tvVideoCaTitle.setText("");
            tvVideoCaTitle.setText(getResources().getString(R.string.categories));
        }
        if (dataChannel.isEmpty()) {
            viewVideoChannels.setVisibility(View.GONE);
        } else {
            tvChannelsTitle.setText("");
            tvChannelsTitle.setText(getResources().getString(R.string.channels));
        }

        if (dataViewPager.size() > 0)
            llContainerTopView.setVisibility(View.VISIBLE);
        else
            llContainerTopView.setVisibility(View.GONE);

        if (dataViewPager != null && dataViewPager.size() > 0) {
            // Jumps back to the first page and redraws its info and dots, since the previous index
            // may not exist in new data.
            viewPager.setCurrentItem(0);
            addBottomDots(0, llDots);
        }

        if (dataViewPager.size() > 0) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (dataChannel.size() > 0) {
            channelsAdapter.notifyDataSetChanged();
        }
        if (dataVCategory.size() > 0) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives picks from the header category popup. It opens the category list with the pick's
     * position, the whole category list in a Bundle, the category id and name, and the child,
     * gender and age. It uses request code FOLLOW_CALLBACK (1221), so followed categories come
     * back through onActivityResult.
     */
    MyListenerVideoCategoryPopup listener = new MyListenerVideoCategoryPopup() {
        @Override
        public void callbackVideo(int position, int id, String name) {
            Bundle bundle = new Bundle();
            Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoCategoriesListActivity.class);
            gogetDataChannel.putExtra(VideoCategoriesListActivity.CHILD_ID, childId);
            gogetDataChannel.putExtra(VideoCategoriesListActivity.POSITION, position);
            bundle.putSerializable(VideoCategoriesListActivity.VIDEO_CATEGORY_ARRAY_DATA, dataVCategory);
            gogetDataChannel.putExtra(VideoCategoriesListActivity.VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            gogetDataChannel.putExtra("category_id", id + "");
            gogetDataChannel.putExtra("category_name", name);
            gogetDataChannel.putExtra(GENDER, gender);
            gogetDataChannel.putExtra(AGE, age);
            startActivityForResult(gogetDataChannel, FOLLOW_CALLBACK);
        }
    };

    private void initViewVideoCategory(View Category) {
        // A grid cell tap opens the same category list as the popup, but without category id and
        // name extras. The block's own "see all" link is hidden.
        videoAdapter = new CategoryVideoAdapter(this, dataVCategory, pos -> {
            Bundle bundle = new Bundle();
            Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoCategoriesListActivity.class);
            gogetDataChannel.putExtra(VideoCategoriesListActivity.CHILD_ID, childId);
            gogetDataChannel.putExtra(VideoCategoriesListActivity.POSITION, pos);
            bundle.putSerializable(VideoCategoriesListActivity.VIDEO_CATEGORY_ARRAY_DATA, dataVCategory);
            gogetDataChannel.putExtra(VideoCategoriesListActivity.VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            gogetDataChannel.putExtra(GENDER, gender);
            gogetDataChannel.putExtra(AGE, age);
            startActivityForResult(gogetDataChannel, FOLLOW_CALLBACK);
        });
        viewVideoCategory = Category.findViewById(R.id.includeVideoCategory);
        tvVideoCaTitle = viewVideoCategory.findViewById(R.id.tv);
        tvVideoCaTitle.setText(getResources().getString(R.string.categories));
        TextView seeAll = viewVideoCategory.findViewById(R.id.tvSeeAll);
        seeAll.setVisibility(View.GONE);
        seeAll.setOnClickListener(v -> {
            Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoCategoriesListActivity.class);
            gogetDataChannel.putExtra(VideoCategoriesListActivity.CHILD_ID, childId);
            gogetDataChannel.putExtra(GENDER, gender);
            gogetDataChannel.putExtra(AGE, age);
            startActivity(gogetDataChannel);
        });
        RecyclerView rvChannelsList = viewVideoCategory.findViewById(R.id.rv);
        // Nested scrolling is off so the grid scrolls with the enclosing layout, three items per
        // row.
        rvChannelsList.setNestedScrollingEnabled(false);
        rvChannelsList.setLayoutManager(new GridLayoutManager(this, 3));
        rvChannelsList.setAdapter(videoAdapter);
    }

    private void initViewVideoChannels(View Category) {
        // A channel tap opens the channel screen with its name, description, image URL and id. It
        // also passes IS_FOR_MODEL true and the full entry as Gson JSON under "model_data".
        channelsAdapter = new VideoChannelsAdapter(this, dataChannel, pos -> {
            Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoChannelsViewActivity.class);
            gogetDataChannel.putExtra(VideoChannelsViewActivity.NAME, dataChannel.get(pos).getChannelName());
            gogetDataChannel.putExtra(VideoChannelsViewActivity.DESCRIPTION, dataChannel.get(pos).getChannelDescription());
            gogetDataChannel.putExtra(VideoChannelsViewActivity.IMAGE_PATH, JUser.getInstance(VideoHomeActivity.this).getCloudUrl() + dataChannel.get(pos).getChannelImage());
            gogetDataChannel.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, JUser.getInstance(VideoHomeActivity.this).getCloudUrl() + dataChannel.get(pos).getChannelImage());
            gogetDataChannel.putExtra(VideoChannelsViewActivity.ID, dataChannel.get(pos).getChannelId());
            gogetDataChannel.putExtra(VideoChannelsViewActivity.CHILD_ID, childId);
            gogetDataChannel.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, true);
            gogetDataChannel.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, true);
            gogetDataChannel.putExtra(GENDER, gender);
            gogetDataChannel.putExtra(AGE, age);
            gogetDataChannel.putExtra("model_data", Utils.getGson().toJson(dataChannel.get(pos)));
            startActivity(gogetDataChannel);
        });
        viewVideoChannels = Category.findViewById(R.id.includeVideoChannels);
        tvChannelsTitle = viewVideoChannels.findViewById(R.id.tv);
        tvChannelsTitle.setText("Channels");
        TextView seeAll = viewVideoChannels.findViewById(R.id.tvSeeAll);
        seeAll.setOnClickListener(v -> {
            Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoChannelsActivity.class);
            gogetDataChannel.putExtra(VideoChannelsActivity.CHILD_ID, childId);
            gogetDataChannel.putExtra(GENDER, gender);
            gogetDataChannel.putExtra(AGE, age);
            startActivity(gogetDataChannel);
        });
        RecyclerView rvChannelsList = viewVideoChannels.findViewById(R.id.rv);
        rvChannelsList.setNestedScrollingEnabled(false);
        rvChannelsList.setLayoutManager(new GridLayoutManager(this, 3));
        rvChannelsList.setAdapter(channelsAdapter);
    }

    //region TOP VIEW CLICK
    @Override
    public void onTopViewItemClicked(int position) {
        // Plays the tapped slider item. Its entries are gathered into the player list, and a
        // YouTube item opens YouTubePlayerActivity with request code 1111. Any other URL goes to
        // an ACTION_VIEW intent, started only when resolveActivity finds an app, so no
        // ActivityNotFoundException is thrown when none exists.
        ArrayList<CommonPlayerModel> dataPlayer = new ArrayList<>();
        for (int i = 0; i < dataViewPager.size(); i++) {
            CommonPlayerModel m = new CommonPlayerModel(dataViewPager.get(i).getId()
                    , dataViewPager.get(i).getName()
                    , dataViewPager.get(i).duration
                    , dataViewPager.get(i).getUrl()
                    , dataViewPager.get(i).isFavourite()
                    , Integer.parseInt(dataViewPager.get(position).getViewCount())
                    , dataViewPager.get(position).isLike());
            dataPlayer.add(m);
        }
        RfHomeVideoList.RfTrendingDatum mAlVideoPlayer = dataViewPager.get(position);

        boolean isVideoLiked = false;

        if (7 != jUser.getProfileStatus())
            isVideoLiked = mAlVideoPlayer.isLike();

        if (mAlVideoPlayer.isForYouTube()) {
            Bundle bundle = new Bundle();
            Intent goUrlPlayer = new Intent(VideoHomeActivity.this, YouTubePlayerActivity.class);
            goUrlPlayer.putExtra("url", mAlVideoPlayer.getUrl());
            goUrlPlayer.putExtra("isFrom", false);
            goUrlPlayer.putExtra("comingFrom", "youtube");
            goUrlPlayer.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
            goUrlPlayer.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
            bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, dataPlayer);
            goUrlPlayer.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            startActivityForResult(goUrlPlayer, 1111);
        } else {
            Intent goUrlPlayer = new Intent(Intent.ACTION_VIEW, Uri.parse(mAlVideoPlayer.getUrl()));
            if (goUrlPlayer.resolveActivity(getPackageManager()) != null) {
                startActivity(goUrlPlayer);
            }
        }
    }
    //endregion

    //region API TO AND RESPONSE
    private void setViewCount(int mainPosition, int position) {
        // Posts a "view" status for one trending item. The CommonValueModel carries the row and
        // item indices with the "VIDEO_VIEW" marker, so onSuccess knows which item to patch.
        PostRequestModel request = new PostRequestModel();
        request.auth = JUser.getInstance(VideoHomeActivity.this).getHeader();
        request.categoryForumCommentId = data.get(mainPosition).getDataTrending().get(position).getId();
        request.status = "view";
        request.type = "video";
        CommonValueModel m = new CommonValueModel();
        m.mainPosition = mainPosition;
        m.position = position;
        m.apiValidationCheck = "VIDEO_VIEW";
        postApiCall(this, "userForums", request, m);
    }

    /**
     * Index and id of the slider item on screen, set by addBottomDots and read by the like button.
     */
    int trendingVideoPosition;
    String trendingVideoId;

    //--region FOR RESPONSE API
    @Override
    protected void onSuccess(String jsonResponse, String apiName, Disposable d, CommonValueModel m) {
        // The subscription is disposed first in every case. The api name then maps to a route: 2
        // for the feed, 1 for userForums, 0 for unfavourite. Any other name leaves route at -1,
        // and no case runs.
        d.dispose();

        int route = -1;
        switch (apiName) {
            case "video/child/{child_id}/gender/{gender}/age/{age}/{tag}":
                route = 2;
                break;
            case "userForums":
                route = 1;
                break;
            case "unfavourite/{id}":
                route = 0;
                break;
        }
        switch (route) {
            case 2:
                // Feed response. Progress is dismissed and isFirstTime is set, so later child or
                // tag changes send reloads. The lists were cleared before the request, so rows are
                // appended to an empty list.
                dismissProgress(false);
                RfHomeVideoList rfHomevideoList;
                rfHomevideoList = APIClient.getGsonAsConvert().fromJson(jsonResponse, RfHomeVideoList.class);
                if (!isFirstTime) {
                    isFirstTime = true;
                }
                if (rfHomevideoList != null && rfHomevideoList.isSuccess()) {
                    // Builds the tag row, marking the tag whose id equals tag. Its index is stored
                    // as the scroll target. For tag ids 3, 7 and 9 with tag 7, index 1 is selected
                    // and the row scrolls to 1. With no match it scrolls to 0.
                    if (rfHomevideoList.getVideoTags() != null && rfHomevideoList.getVideoTags().size() > 0) {
                        VideoHomeDisplayModel videoHomeDisplayModel = new VideoHomeDisplayModel();

                        ArrayList<VideoTag> dataVideoTag = new ArrayList<>();
                        int int1 = 0;
                        for (int i = 0; i < rfHomevideoList.getVideoTags().size(); i++) {
                            VideoTag tagHome = new VideoTag();
                            tagHome.setId(rfHomevideoList.getVideoTags().get(i).getId());
                            tagHome.setTagName(rfHomevideoList.getVideoTags().get(i).getName());
                            if (rfHomevideoList.getVideoTags().get(i).getId().intValue() == tag) {
                                tagHome.setTagSelected(true);
                                int1 = i;
                            } else
                                tagHome.setTagSelected(false);

                            dataVideoTag.add(tagHome);
                        }
                        videoHomeDisplayModel.setScrollTo(int1);
                        videoHomeDisplayModel.setType(VideoHomeType.VIDEO_HOME_TAG);
                        videoHomeDisplayModel.setDataTag(dataVideoTag);
                        data.add(videoHomeDisplayModel);
                    }

                    // The search row is added on every successful response. Rows therefore go tags
                    // (if any), search, trending (if any), channels (if any), and the search
                    // result handler expects tags at index 0.
                    VideoHomeDisplayModel search = new VideoHomeDisplayModel();
                    search.setType(VideoHomeType.VIDEO_HOME_SEARCH);
                    data.add(search);

                    if (rfHomevideoList.getTrendingVideoList() != null && rfHomevideoList.getTrendingVideoList().size() > 0) {
                        VideoHomeDisplayModel videoHomeDisplayModel = new VideoHomeDisplayModel();

                        ArrayList<VideoTrendingModel> dataTrending = new ArrayList<>();
                        for (int i = 0; i < rfHomevideoList.getTrendingVideoList().size(); i++) {
                            VideoTrendingModel trendingModel = new VideoTrendingModel();
                            trendingModel.setDescription(rfHomevideoList.getTrendingVideoList().get(i).description);
                            trendingModel.setDuration(rfHomevideoList.getTrendingVideoList().get(i).duration);

                            // The favourite flag comes from the local favourites store, not from
                            // the response.
                            boolean favouriteGet = Utils.setFavouriteItemFromLocal(rfHomevideoList.getTrendingVideoList().get(i).getId(), "video");
                            if (favouriteGet)
                                trendingModel.setFavourite(true);
                            else
                                trendingModel.setFavourite(false);

                            trendingModel.setId(rfHomevideoList.getTrendingVideoList().get(i).getId());
                            trendingModel.setLike(rfHomevideoList.getTrendingVideoList().get(i).isLike());
                            trendingModel.setLikeCount(rfHomevideoList.getTrendingVideoList().get(i).getLikeCount());
                            trendingModel.setName(rfHomevideoList.getTrendingVideoList().get(i).getName());
                            trendingModel.setViewCount(rfHomevideoList.getTrendingVideoList().get(i).getViewCount());
                            trendingModel.setWebsiteUrl(rfHomevideoList.getTrendingVideoList().get(i).getUrl());
                            dataTrending.add(trendingModel);
                        }
                        videoHomeDisplayModel.setType(VideoHomeType.VIDEO_HOME_TRENDING);
                        videoHomeDisplayModel.setDataTrending(dataTrending);
                        data.add(videoHomeDisplayModel);
                    }

                    // Categories feed the grid and popup through dataVCategory and do not become a
                    // row of data.
                    if (rfHomevideoList.getCategoryList() != null && rfHomevideoList.getCategoryList().size() > 0) {
                        dataVCategory.addAll(rfHomevideoList.getCategoryList());
                    }

                    if (rfHomevideoList.getChannelList() != null && rfHomevideoList.getChannelList().size() > 0) {
                        VideoHomeDisplayModel videoHomeDisplayModel = new VideoHomeDisplayModel();

                        ArrayList<VideoChannelModel> dataChannelAll = new ArrayList<>();
                        for (int i = 0; i < rfHomevideoList.getChannelList().size(); i++) {
                            VideoChannelModel m1 = new VideoChannelModel();
                            m1.setDescription(rfHomevideoList.getChannelList().get(i).description);
                            m1.setId(rfHomevideoList.getChannelList().get(i).getChannelId());
                            m1.setImage(rfHomevideoList.getChannelList().get(i).getChannelImage());
                            m1.setName(rfHomevideoList.getChannelList().get(i).getChannelName());
                            dataChannelAll.add(m1);
                        }
                        videoHomeDisplayModel.setType(VideoHomeType.VIDEO_HOME_CHANNEL);
                        videoHomeDisplayModel.setDataChannel(dataChannelAll);
                        data.add(videoHomeDisplayModel);
                    }

                    showHide();
                } else {
                    // On an error of type "401" the message is shown with a retry hint. The
                    // current child is deleted from the local table and the child list reloads.
                    // Any exception in that step is dropped.
                    if (rfHomevideoList != null)
                        if (TextUtils.equals(rfHomevideoList.getErrorType(), "401")) {
                            Toast.makeText(this, rfHomevideoList.getMessage() + ". Please try again.", Toast.LENGTH_SHORT).show();
                            try {
                                new Delete().from(TableChildModel.class).where("ChildId =?", childId).execute();
                                updateChildList();
                            } catch (Exception ex) {
                            }
                        }

                }
                // Runs on success and failure alike: the list returns to the top and the adapter
                // redraws.
                if (data.size() > 0) {
                    rvVideoHome.scrollToPosition(0);
                }
                videoHomeAdapter.notifyDataSetChanged();
                break;
            // userForums response for a view or a like. Nothing changes unless the JSON "success"
            // flag is true. A parse failure, or a count that is not an integer, ends in the catch
            // and is only logged.
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        switch (m.apiValidationCheck) {
                            case "VIDEO_VIEW":
                                // Adds one to the item's view count, so "41" becomes "42", and
                                // sets its like flag. OnVideoToPlayClick posts a view only while
                                // that flag is false, so each item gets one view post.
                                int view = Integer.parseInt(data.get(m.mainPosition).getDataTrending().get(m.position).getViewCount());
                                int incrementView = view + 1;
                                data.get(m.mainPosition).getDataTrending().get(m.position).setViewCount(incrementView + "");
                                tvViewCount.setText(incrementView + "");
                                data.get(m.mainPosition).getDataTrending().get(m.position).setLike(true);
                                if (videoHomeAdapter != null)
                                    videoHomeAdapter.notifyDataSetChanged();
                                break;
                            case "VIDEO_LIKE":
                                // Records the favourite locally, sets the flag, adds one to the
                                // like count and shows the count and pink icon in the slider info
                                // row.
                                Utils.addFavouriteItemIntoLocal(data.get(m.mainPosition).getDataTrending().get(m.position).getId(), "video");
                                data.get(m.mainPosition).getDataTrending().get(m.position).setFavourite(true);
                                int like = Integer.parseInt(data.get(m.mainPosition).getDataTrending().get(m.position).getLikeCount());
                                int incrementLike = like + 1;
                                data.get(m.mainPosition).getDataTrending().get(m.position).setLikeCount(incrementLike + "");
                                tvLikeCount.setText(incrementLike + "");
                                ivLike.setImageResource(R.drawable.ic_like_pink_svg);
                                videoHomeAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        showLog("Failed userForums Api", "api failed");
                    }
                } catch (Exception ex) {
                    showLog("Exception userForums Api", ex.toString());
                }
                break;
            // Unfavourite response. m.position indexes dataViewPager. On success the local
            // favourite is removed, the flag is cleared and the like count drops by one, so 5
            // becomes 4, with the slider text and icon updated to match.
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Utils.removeFavouriteItemIntoLocal(dataViewPager.get(m.position).getId() + "", "video");
                        dataViewPager.get(m.position).setFavourite(false);
                        int like = Integer.parseInt(dataViewPager.get(m.position).getLikeCount());
                        int decrementLike = like - 1;
                        dataViewPager.get(m.position).setLikeCount(decrementLike);
                        tvLikeCount.setText(decrementLike + "");
                        ivLike.setImageResource(R.drawable.ic_like_moment);
                        if (pagerAdapter.getCount() > 0)
                            pagerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
                break;
        }
    }

    /**
     * Only disposes the subscription; no lists or views change.
     */
    @Override
    protected void onFailure(String jsonResponse, String apiName, Disposable d, CommonValueModel m) {
        d.dispose();
    }

    @Override
    public void onClick(View view) {
        // llYear and llMonth open the date picker. btnUpdate checks the gender and age, then
        // clears the lists and writes age into the "Others" entry's dob. That entry then reads "
        // 5  yrs old, Boy" for age "5" and gender "4". Finally the feed reloads with the current
        // childId.
        switch (view.getId()) {
            case R.id.llYear:
            case R.id.llMonth:
                dpd.show();
                break;
            case R.id.btnUpdate:
                if (TextUtils.equals("0", gender)) {
                    Toast.makeText(this, "Please select gender", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.equals("-1", age)) {
                    Toast.makeText(this, "Please select age", Toast.LENGTH_SHORT).show();
                    break;
                }
                adCreate.dismiss();
                dataViewPager.clear();
                dataVCategory.clear();
                dataChannel.clear();
                data.clear();
                listChild.get(listChild.size() - 1).setDob(age);
                adapterChild.notifyDataSetChanged();
                getVideoList(childId, gender, age);
                break;
            // Closing the dialog returns the spinner to the stored child when it was opened from
            // "Others". gender and age go back to their unset values either way.
            case R.id.btnClose:
                if (isForOther) {
                    spinChildList.setSelection(JUser.getInstance(this).getSelectedChildPosition());
                    isForOther = false;
                }
                gender = "0";
                age = "-1";
                adCreate.dismiss();
                break;


            case R.id.childParentRelLay:
                if (Utility.checkInternetConnection(VideoHomeActivity.this)) {
                    bottomSheetDialogChild.show();
                } else
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                break;
            case R.id.ivLike:
                // Profile status 7 gets the sign-up dialog. Otherwise the on-screen slider item is
                // liked only if it is not already a favourite; this button does not unlike.
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                } else {
                    if (!dataViewPager.get(trendingVideoPosition).isFavourite()) {
                        setFavoriteLike(trendingVideoId, 0, trendingVideoPosition);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs an analytics event, then posts a "like" status. The VIDEO_LIKE marker and indices let
     * onSuccess patch data at mainPosition and position.
     */
    private void setFavoriteLike(String forumCommentId, int mainPosition, int position) {
        Utils.logEvent("VIDEO_LIKED", "VIDEO_LIKED", null);
        PostRequestModel request = new PostRequestModel();
        request.auth = JUser.getInstance(VideoHomeActivity.this).getHeader();
        request.categoryForumCommentId = forumCommentId;
        request.status = "like";
        request.type = "video";
        CommonValueModel m = new CommonValueModel();
        m.mainPosition = mainPosition;
        m.position = position;
        m.apiValidationCheck = "VIDEO_LIKE";
        postApiCall(this, "userForums", request, m);
    }

    /**
     * Sends a GET to unfavourite/{id}. position is kept so the response can patch dataViewPager at
     * that index.
     */
    private void setUnFavoriteLike(String like, int position) {
        GetRequestModel request = new GetRequestModel();
        request.auth = JUser.getInstance(VideoHomeActivity.this).getHeader();
        request.id = like;
        CommonValueModel m = new CommonValueModel();
        m.position = position;
        getApiCall(this, "unfavourite/{id}", request, m);
    }
    //--end region FOR RESPONSE API

    //region Video To Funcationality
    //OnVideoToPlayClick from adapter set in VideoHomeAdapter
    @Override
    public void OnVideoToPlayClick(int mainPosition, int position) {
        // Either index at -1 means nothing was tapped, and the call returns. The row's trending
        // items become a player list, and a view is posted unless the item is already marked. A
        // YouTube item opens the player with both indices, so result 1111 can patch this row.
        // Other URLs open through ACTION_VIEW when an app can handle them.
        ArrayList<CommonPlayerModel> dataPlayer = new ArrayList<>();

        if (mainPosition != -1 && position != -1) {
            if (data != null && data.get(mainPosition).getDataTrending() != null && data.get(mainPosition).getDataTrending().size() > 0) {
                for (int i = 0; i < data.get(mainPosition).getDataTrending().size(); i++) {
                    CommonPlayerModel m = new CommonPlayerModel(data.get(mainPosition).getDataTrending().get(i).getId()
                            , data.get(mainPosition).getDataTrending().get(i).getName()
                            , data.get(mainPosition).getDataTrending().get(i).getDuration()
                            , data.get(mainPosition).getDataTrending().get(i).getWebsiteUrl()
                            , data.get(mainPosition).getDataTrending().get(i).isFavourite()
                            , Integer.parseInt(data.get(mainPosition).getDataTrending().get(i).getViewCount())
                            , data.get(mainPosition).getDataTrending().get(i).isLike()
                            , data.get(mainPosition).getDataTrending().get(i).getLikeCount()
                            , data.get(mainPosition).getDataTrending().get(i).getDescription());
                    dataPlayer.add(m);
                }
                // isLiked starts true, so users with profile status 7 never post a view.
                boolean isLiked = true;
                if (7 != jUser.getProfileStatus()) {
                    isLiked = data.get(mainPosition).getDataTrending().get(position).isLike();
                    if (!isLiked)
                        setViewCount(mainPosition, position);
                }
                if (data.get(mainPosition).getDataTrending().get(position).isForYouTube()) {
                    Bundle bundle = new Bundle();
                    Intent goUrlPlayer = new Intent(VideoHomeActivity.this, YouTubePlayerActivity.class);
                    goUrlPlayer.putExtra("url", data.get(mainPosition).getDataTrending().get(position).getWebsiteUrl());
                    goUrlPlayer.putExtra("isFrom", false);
                    goUrlPlayer.putExtra("comingFrom", "youtube");
                    goUrlPlayer.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                    goUrlPlayer.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
                    goUrlPlayer.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainPosition);
                    bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, dataPlayer);
                    goUrlPlayer.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                    startActivityForResult(goUrlPlayer, 1111);
                } else {
                    Intent goUrlPlayer = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(mainPosition).getDataTrending().get(position).getWebsiteUrl()));
                    if (goUrlPlayer.resolveActivity(getPackageManager()) != null) {
                        startActivity(goUrlPlayer);
                    }
                }
            }
        }
    }

    @Override
    public void OnVideoToLikeClick(int mainPosition, int position) {
        // Profile status 7 gets the sign-up dialog. Otherwise a valid item in a non-empty trending
        // row is liked only when it is not yet a favourite.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            if (mainPosition != -1 && position != -1) {
                if (data != null && data.get(mainPosition).getDataTrending() != null && data.get(mainPosition).getDataTrending().size() > 0) {
                    if (!data.get(mainPosition).getDataTrending().get(position).isFavourite())
                        setFavoriteLike(data.get(mainPosition).getDataTrending().get(position).getId(), mainPosition, position);
                }
            }
        }
    }

    /**
     * Row and item of the video being shared, kept because the share continues in
     * readWriteStoragePermissionAllow after the permission result.
     */
    int shareVideoPos, shareVideoMainPos;

    @Override
    public void OnVideoToShareClick(int mainPosition, int position) {
        // Asks for storage permission with the "GALLERY" key; sharing happens only in the allow
        // callback.
        shareVideoMainPos = mainPosition;
        shareVideoPos = position;
        checkReadWriteStoragePermission("GALLERY");
    }

    @Override
    protected void readWriteStoragePermissionAllow(String check) {
        VideoTrendingModel mCategory = data.get(shareVideoMainPos).getDataTrending().get(shareVideoPos);
        String webSiteUrl = "https://share.example/v/" + mCategory.getId();
        String mVideoShareText = "Please click on link to watch video\n" + webSiteUrl;
        if (shareVideoPos < 0)
            return;
        String imageUrl = null;
        if (mCategory.isForYouTube()) {
            try {
                imageUrl = "http://img.youtube.com/vi/" + Utility.extractYoutubeId(mCategory.getWebsiteUrl()) + "/0.jpg";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (7 == jUser.getProfileStatus()) {
            ShareDialogFragment dialog = new ShareDialogFragment();
            dialog.show(getSupportFragmentManager(), App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + mCategory.getName(),
                    imageUrl, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + mCategory.getName(), mVideoShareText, ""), ShareType.VIDEO, mCategory.getWebsiteUrl());
        } else {
            ShareDialogFragment dialog = new ShareDialogFragment();
            dialog.show(getSupportFragmentManager(), mCategory.getName(),
                    imageUrl,
                    JUtils.getMomentSharingTemplate2(mCategory.getName(), mVideoShareText, ""),
                    ShareType.VIDEO,
                    mCategory.getWebsiteUrl());
        }
    }

    @Override
    protected void readWriteStoragePermissionDeny(String check) {
        // shouldShowRequestPermissionRationale is false for all three permissions, for example
        // after "don't ask again". In that case the user is sent to Settings with a toast;
        // otherwise a dialog explains the need and can retry with the "GALLERY" key.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(VideoHomeActivity.this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    //endregion

    //region Channel
    @Override
    public void onAdapterVideoChannelItemCLicked(int mainPosition, int position) {
        // Opens a channel from a channel row. Unlike a tap in the channel grid, it sends
        // IS_FOR_MODEL false and no "model_data" JSON.
        Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoChannelsViewActivity.class);
        gogetDataChannel.putExtra(VideoChannelsViewActivity.NAME, data.get(mainPosition).getDataChannel().get(position).getName());
        gogetDataChannel.putExtra(VideoChannelsViewActivity.DESCRIPTION, data.get(mainPosition).getDataChannel().get(position).getDescription());
        gogetDataChannel.putExtra(VideoChannelsViewActivity.IMAGE_PATH, JUser.getInstance(VideoHomeActivity.this).getCloudUrl() + data.get(mainPosition).getDataChannel().get(position).getImage());
        gogetDataChannel.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, JUser.getInstance(VideoHomeActivity.this).getCloudUrl() + data.get(mainPosition).getDataChannel().get(position).getImage());
        gogetDataChannel.putExtra(VideoChannelsViewActivity.ID, data.get(mainPosition).getDataChannel().get(position).getId());
        gogetDataChannel.putExtra(VideoChannelsViewActivity.CHILD_ID, childId);
        gogetDataChannel.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, true);
        gogetDataChannel.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, false);
        gogetDataChannel.putExtra(GENDER, gender);
        gogetDataChannel.putExtra(AGE, age);
        startActivity(gogetDataChannel);
    }

    @Override
    public void onVideoHomeChannelSeeAllClicked() {
        Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoChannelsActivity.class);
        gogetDataChannel.putExtra(VideoChannelsActivity.CHILD_ID, childId);
        gogetDataChannel.putExtra(GENDER, gender);
        gogetDataChannel.putExtra(AGE, age);
        startActivity(gogetDataChannel);
    }
    //endregion

    //region Search
    @Override
    public void onVideoSearchClicked() {
        // Opens search with the current tag under request code 321. The result can return a new
        // tag, which onActivityResult applies to row 0 before reloading.
        Intent gogetDataChannel = new Intent(VideoHomeActivity.this, VideoSearchActivity.class);
        gogetDataChannel.putExtra(VideoSearchActivity.CHILD_ID, childId);
        gogetDataChannel.putExtra("tag", tag);
        startActivityForResult(gogetDataChannel, 321);
    }
    //endregion

    //region Tag
    @Override
    public void OnVideoTagCLicked(int mainPosition, int position) {
        // Toggles a tag. Tapping the selected tag clears tag to 0. Tapping another deselects all,
        // selects it and sets tag to its id, so with 3 selected, tapping 7 makes tag 7. The lists
        // are then cleared and the feed reloads, and the response marks the selected tag again.
        if (data != null && data.get(mainPosition).getDataTag() != null && data.get(mainPosition).getDataTag().size() > 0) {
            if (data.get(mainPosition).getDataTag().get(position).isTagSelected()) {
                tag = 0;
                data.get(mainPosition).getDataTag().get(position).setTagSelected(false);
            } else {
                for (int i = 0; i < data.get(mainPosition).getDataTag().size(); i++) {
                    data.get(mainPosition).getDataTag().get(i).setTagSelected(false);
                }
                tag = data.get(mainPosition).getDataTag().get(position).getId();
                data.get(mainPosition).getDataTag().get(position).setTagSelected(true);
            }
            videoHomeAdapter.notifyDataSetChanged();
            dataViewPager.clear();
            dataVCategory.clear();
            dataChannel.clear();
            data.clear();
            getVideoList(childId, gender, age);
        }
    }

    //endregion

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * The parameter data shadows the row field, so rows are reached as this.data. FOLLOW_CALLBACK
     * marks the returned category indices as followed. The trending result patches one slider
     * item. 1111 patches the favourites and views from the player. 321 applies a tag picked in
     * search. Exceptions in the follow and player branches are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dataPosition = new ArrayList<>();
        viewPosition = new ArrayList<>();
        if (requestCode == FOLLOW_CALLBACK && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    dataFollow = data.getIntegerArrayListExtra(CALLBACK_POSITION);
                    if (dataFollow.size() > 0) {
                        for (int i = 0; i < dataFollow.size(); i++) {
                            dataVCategory.get(dataFollow.get(i)).setFollow(true);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                    videoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        } else if (requestCode == TRENDING_CALL_BACK && resultCode == RESULT_OK) {
            if (data != null) {
                int dataFollow = data.getIntExtra(TRENDING_CALL_BACK_POSITION, 0);
                // Only indices up to 9 are applied. The index defaults to 0 when the extra is
                // missing. The item is marked as a favourite and its like count goes up by one,
                // then the info row is redrawn for it.
                if (dataFollow <= 9) {
                    Utils.addFavouriteItemIntoLocal(dataViewPager.get(dataFollow).getId(), "video");
                    dataViewPager.get(dataFollow).setFavourite(true);
                    int like = Integer.parseInt(dataViewPager.get(dataFollow).getLikeCount());
                    int increment = like + 1;
                    dataViewPager.get(dataFollow).setLikeCount(increment);
                    addBottomDots(dataFollow, llDots);
                    if (dataViewPager.size() > 0)
                        pagerAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            try {
                // main_position names the trending row. Each index in data_position becomes a
                // favourite with one more like. Each index in view_position gets its like flag set
                // and one more view, so view_position [0, 2] raises items 0 and 2.
                int mainPosition = data.getIntExtra("main_position", 0);
                dataPosition = data.getIntegerArrayListExtra("data_position");
                viewPosition = data.getIntegerArrayListExtra("view_position");
                if (dataPosition.size() > 0) {
                    for (int i = 0; i < dataPosition.size(); i++) {
                        Utils.addFavouriteItemIntoLocal(this.data.get(mainPosition).getDataTrending().get(dataPosition.get(i)).getId(), "video");
                        this.data.get(mainPosition).getDataTrending().get(dataPosition.get(i)).setFavourite(true);
                        int like = Integer.parseInt(this.data.get(mainPosition).getDataTrending().get(dataPosition.get(i)).getLikeCount());
                        int increment = like + 1;
                        this.data.get(mainPosition).getDataTrending().get(dataPosition.get(i)).setLikeCount(increment + "");
                    }
                    if (videoHomeAdapter != null)
                        videoHomeAdapter.notifyDataSetChanged();
                }
                if (viewPosition.size() > 0) {
                    for (int i = 0; i < viewPosition.size(); i++) {
                        this.data.get(mainPosition).getDataTrending().get(viewPosition.get(i)).setLike(true);
                        String viewCount = this.data.get(mainPosition).getDataTrending().get(viewPosition.get(i)).getViewCount();
                        this.data.get(mainPosition).getDataTrending().get(viewPosition.get(i)).setViewCount((Integer.parseInt(viewCount) + 1) + "");
                    }
                    if (videoHomeAdapter != null)
                        videoHomeAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 321 && resultCode == RESULT_OK) {
            tag = data.getIntExtra("tag", 0);
            // A position of -1 means search returned no tag choice, and nothing changes. Otherwise
            // the matching tag in row 0 is marked, the lists are cleared and the feed reloads with
            // the new tag.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                if (this.data.get(0).getDataTag() != null)
                for (int i = 0; i < this.data.get(0).getDataTag().size(); i++) {
                    if (this.data.get(0).getDataTag().get(i).getId() == tag) {
                        this.data.get(0).getDataTag().get(i).setTagSelected(true);
                    } else
                        this.data.get(0).getDataTag().get(i).setTagSelected(false);
                }
                videoHomeAdapter.notifyDataSetChanged();
                dataViewPager.clear();
                dataVCategory.clear();
                dataChannel.clear();
                this.data.clear();
                getVideoList(childId, gender, age);
            }
        }
    }

    //region onDestroy onResume For Refresh Child
    @Override
    public void onDestroy() {
        // Unregisters the child-refresh receiver. IllegalArgumentException, thrown when it is not
        // registered, is ignored.
        super.onDestroy();

        try {
            if (brRefreshChildThroughBroadcast != null)
                unregisterReceiver(brRefreshChildThroughBroadcast);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (brRefreshChildThroughBroadcast != null)
                registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
        } catch (IllegalArgumentException e) {
        }
    }
    //endregion

    //region Age Gender
    private AlertDialog createPlusDialog() {
        // Builds a new, non-cancelable age and gender dialog, so only btnClose or btnUpdate
        // dismiss it. The button, radio, spinner and date fields are rebound to this dialog's
        // views each time. Its age comes from either the spinner or the date picker, whichever was
        // set last.
        AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        View addFollowDialog = LayoutInflater.from(this).inflate(R.layout.dialog_age_selection, null);
        btnClose = addFollowDialog.findViewById(R.id.btnClose);
        btnUpdate = addFollowDialog.findViewById(R.id.btnUpdate);
        btnClose.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        rbBoy = addFollowDialog.findViewById(R.id.rbBoy);
        rbGirl = addFollowDialog.findViewById(R.id.rbGirl);
        rgGender = addFollowDialog.findViewById(R.id.rg);

        rgGender.setOnCheckedChangeListener((group, checkedId) -> {
            // The boy radio sets gender "4"; any other checked button sets "5". The checked label
            // is pink and the other black.
            if (checkedId == R.id.rbBoy) {
                gender = "4";
                rbBoy.setTextColor(getResources().getColor(R.color.color_F10070));
                rbGirl.setTextColor(Color.BLACK);
            } else {
                gender = "5";
                rbGirl.setTextColor(getResources().getColor(R.color.color_F10070));
                rbBoy.setTextColor(Color.BLACK);
            }
        });

        spinAge = addFollowDialog.findViewById(R.id.spinAge);
        ArrayAdapter<String> dataAdp = new ArrayAdapter<String>(this, R.layout.spinner_item, spinAgeData) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Entry 0 is the hint: drawn grey and, through isEnabled, not selectable.
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                    tv.setClickable(false);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.tv_black));
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        dataAdp.setDropDownViewResource(R.layout.spinner_item);
        spinAge.setAdapter(dataAdp);
        spinAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a year count copies it into otherAge and age. The hint position resets
                // both to "-1". Setting the adapter makes the spinner report position 0 once laid
                // out, so age starts unset each time the dialog opens.
                if (position != 0) {
                    otherAge = (String) parent.getItemAtPosition(position);
                    age = otherAge;
                } else {
                    otherAge = "-1";
                    age = otherAge;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvYear = addFollowDialog.findViewById(R.id.tvYear);
        tvMonth = addFollowDialog.findViewById(R.id.tvMonth);


        llYear = addFollowDialog.findViewById(R.id.llYear);
        llMonth = addFollowDialog.findViewById(R.id.llMonth);
        llYear.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        builder.setView(addFollowDialog);

        final AlertDialog alert = builder.create();
        // A transparent window background lets the dialog layout's own shape show.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return alert;

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so monthOfYear 2 gives month 3 in dob and the label
        // "Mar". month - 1 passes the zero-based value back to JUtils.getAgeFromDOB, and the
        // resulting age replaces any spinner choice.
        dob = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

        this.year = year;
        this.month = monthOfYear + 1;
        this.day = dayOfMonth;

        tvYear.setText(year + "");
        tvMonth.setText(months[monthOfYear]);

        otherAge = JUtils.getAgeFromDOB(year, month - 1, day);
        age = otherAge;
    }
    //endregion

    private int FOLLOW_CALLBACK = 1221;

    /**
     * On a "broadcast_silent_push" broadcast it re-reads both child lists. After 200 ms it selects
     * the spinner's first entry and redraws the spinner. If that changes the selection,
     * onItemSelected reloads the feed.
     */
    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listChild.clear();
            getChildListFromDB();
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spinChildList.setSelection(0);
                        adapterChild.notifyDataSetChanged();
                    }
                }, 200);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Same refresh as the broadcast receiver, called after the feed reports a 401 and the child
     * row is deleted.
     */
    private void updateChildList() {
        listChild.clear();
        getChildListFromDB();
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spinChildList.setSelection(0);
                    adapterChild.notifyDataSetChanged();
                }
            }, 200);
        } catch (Exception e) {
        }
    }

    //region Sign Up Dialog
    private void createSignUpDialog() {
        // The close, no and yes controls of the sign-up dialog all just dismiss it; it cannot be
        // cancelled any other way.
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
    }

    //endregion

    //region Bottom Bar UI Handling Update Data handling
    BottomSheetDialog bottomSheetDialogChild;

    /**
     * Builds the child bottom sheet once. Its container background is made transparent, the
     * add-kids row is hidden and its list is bound to childModelArrayList. This must run before
     * getChildListFromDB, which notifies childNameAdapter.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialogChild = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialogChild.setContentView(sheetView);

        sheetView.setMinimumHeight(200);

        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        View arrowUp = sheetView.findViewById(R.id.ivArrowUp);
        arrowUp.setOnClickListener(v -> {
            bottomSheetDialogChild.cancel();
        });

        sheetView.findViewById(R.id.addKidsLinLay).setVisibility(View.GONE);

        RecyclerView childListRv = (RecyclerView) sheetView.findViewById(R.id.childListRV);
        childNameAdapter = new ChildNameAdapter(this, childModelArrayList);

        childListRv.setLayoutManager(new LinearLayoutManager(this));
        childListRv.setAdapter(childNameAdapter);
    }

    /**
     * Returns whole years as a string. A value with "-" is read as year-month-day from the part
     * before the first space; one with "/" is read as day/month/year. A null or empty value, or
     * one with neither separator, gives "0".
     */
    private String getChildAge(String dateTime) {
        if (dateTime != null && !TextUtils.isEmpty(dateTime)) {
            if (dateTime.contains("-")) {
                String[] dob = dateTime.split(" ")[0].split("-");
                return "" + Utility.calculateAgeForvalidation(Integer.parseInt(dob[0]), Integer.parseInt(dob[1]), Integer.parseInt(dob[2]));
            } else if (dateTime.trim().contains("/")) {
                String[] arrayDate = dateTime.split("/");
                return "" + Utility.calculateAgeForvalidation(Integer.parseInt(arrayDate[2]), Integer.parseInt(arrayDate[1]), Integer.parseInt(arrayDate[0]));
            }
        }
        return "0";
    }

    // region ChildName Adapter
    public class ChildNameAdapter extends RecyclerView.Adapter<ChildListVH> {
        /**
         * Rows of the bottom sheet. Row 0 is the chosen child after updateListOperation and is
         * drawn bold on a rounded background. getItemViewType returns the position, so each row
         * has its own type and no holder is reused at another position, which keeps row 0's
         * background off other rows.
         */
        private Context context;
        ArrayList<TableChildModel> childNameArray;

        public ChildNameAdapter(Context context, ArrayList<TableChildModel> rowItem) {
            this.context = context;
            this.childNameArray = rowItem;
        }

        @NonNull
        @Override
        public ChildListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            return new ChildListVH(headerView);
        }

        @Override
        public void onBindViewHolder(@NonNull ChildListVH holder, int position) {
            TableChildModel childModal = childNameArray.get(position);
            // Age is filled only when the date parses. Any failure leaves it empty, and the row
            // then shows the name alone.
            String age = "";
            try {
                if (!TextUtils.isEmpty(childModal.dob)) {
                    if (childModal.dob.contains("-")) {
                        String[] dob = childModal.dob.split(" ")[0].split("-");
                        age = Utility.calculateAge(Integer.parseInt(dob[0]), Integer.parseInt(dob[1]), Integer.parseInt(dob[2]));
                    } else if (childModal.dob.trim().contains("/")) {
                        String[] arrayDate = childModal.dob.split("/");
                        age = Utility.calculateAge(Integer.parseInt(arrayDate[2]), Integer.parseInt(arrayDate[1]), Integer.parseInt(arrayDate[0]));
                    }
                }
            } catch (Exception e) {
            }

            Log.e("Exception", "Exception" + childModal.dob);

            // An expecting child shows "Expecting | N Weeks" in coloured HTML, using the same
            // nine-month rule as the header. Once its date has passed, it shows the name followed
            // by "| Kid".
            if (childModal.isExpecting()) {
                DateTime dt = new DateTime(childModal.dob.split(" ")[0]);
                LocalDate expectingDate = dt.minusMonths(9).toLocalDate();
                int ageInWeek = Utils.getExpectingAgeInWeek(expectingDate.toString(), Utils.getCurrentDateTimeyyyyMMdd());
                String nameAge = "";
                if (ageInWeek == 0 || 1 == ageInWeek) {
                    nameAge = "<font color=#404040>Expecting</font>" + "<font color=#E0E0E0>" + " | " + "</font>" + "<font color=#404040>" + ageInWeek + " Week" + "</font>";
                } else {
                    nameAge = "<font color=#404040>Expecting</font>" + "<font color=#E0E0E0>" + " | " + "</font>" + "<font color=#404040>" + ageInWeek + " Weeks" + "</font>";
                }

                if (initGetDateTime(childModal.dob)) {
                    holder.childNameTxt.setText(childModal.childName + " | Kid");
                } else {
                    holder.childNameTxt.setText(Html.fromHtml(nameAge));
                }
            } else {
                if (age.length() != 0) {
                    holder.childNameTxt.setText(Html.fromHtml("<font color=#404040>" + childModal.childName + "</font>" + "<font color=#E0E0E0>" + " | " + "</font>" + "<font color=#404040>" + age + "</font>"));
                } else {
                    holder.childNameTxt.setText(childModal.childName);
                }
            }

            if (position == 0) {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            } else {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            }

            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            Glide.with(getApplicationContext()).load(jUser.getCloudUrl() + childModal.getChildPic()).apply(myOptions).into(holder.childPicImgVw);
        }

        @Override
        public int getItemCount() {
            return childNameArray.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    public class ChildListVH extends RecyclerView.ViewHolder {
        TextView childNameTxt;
        SimpleDraweeView childPicImgVw;
        LinearLayout llRounded;

        public ChildListVH(View itemView) {
            super(itemView);

            childPicImgVw = (SimpleDraweeView) itemView.findViewById(R.id.childPicImgVw);
            childNameTxt = (TextView) itemView.findViewById(R.id.childNameTxt);
            llRounded = itemView.findViewById(R.id.llRounded);
            // A row tap passes the holder's adapter position to childSelectedAt.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childSelectedAt(getAdapterPosition());
                }
            });
        }
    }

    // endregion

    //endregion

    //region Child List Adapter
    private class ChildListAdapter extends BaseAdapter {

        /**
         * Spinner adapter sharing listChild with the activity, so changes to that list appear
         * after notifyDataSetChanged. getItem returns null and getItemId returns 0 for every row,
         * and rows are drawn only through getView.
         */
        private List<TableChildModel> data;
        private Context context;

        ChildListAdapter(List<TableChildModel> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewgroup) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_child_list_video, null);

                convertView.setPadding(0, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
            }

            TextView tv = convertView.findViewById(R.id.tv);
            View view = convertView.findViewById(R.id.vView);
            view.setVisibility(View.VISIBLE);

            TableChildModel pos = data.get(position);

            // The blank "Others" entry shows a prompt while its dob is empty. After btnUpdate it
            // shows the age with "Boy" or "Girl", taken from the activity's current gender rather
            // than from the entry.
            if (pos.getChildId() == null) {
                if (pos.getDob().length() == 0) {
                    tv.setText("Others (Select age & gender)");
                } else if (pos.getDob() != null && pos.getDob().length() > 0) {
                    String gender = VideoHomeActivity.this.gender.equals("4") ? "Boy" : "Girl";
                    tv.setText("  " + pos.getDob() + "  yrs old, " + gender);
                }
            } else {
                tv.setText(data.get(position).getChildName());
            }

            return convertView;
        }
    }
    //endregion
}
