/*
 * Shows a video home screen for one child: a swipeable trending-video pager with dot indicators
 * and like and view counters, a grid of video categories and a grid of channels, all filled from
 * one GET request keyed by child id, gender and age. The child list is read from the local
 * TableChildModel table with an empty placeholder row appended. That list backs a spinner, where
 * the placeholder is an "Others" entry with a hand-picked age and gender, and a bottom sheet,
 * where a tap reorders the table so the chosen child comes first. The fields childId, gender and
 * age are shared state that every request and every launched screen reads. The three data lists
 * are cleared before each reload because the response handler only appends to them. Likes and
 * views post to one endpoint with the pager position attached, and the matching item's counts are
 * then adjusted locally in onSuccess or onActivityResult.
 */
package com.teltero.pinknblue.tabresource.videos;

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

import androidx.appcompat.app.AlertDialog;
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
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteVideoSeeAllActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.CategoryVideoAdapter;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.search.VideoSearchActivity;
import com.teltero.pinknblue.tabresource.videos.topview.SliderPagerAdapter;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.VideoChannelsViewActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelshome.VideoChannelsAdapter;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the slider's item-click callback for the trending pager, one click handler that
 * dispatches on view id for several views, and the date-set callback used by the age dialog's date
 * picker.
 */
public class VideoHomeActivity1 extends BaseActivity implements SliderPagerAdapter.OnTopViewItemClickListener
        , View.OnClickListener, DatePickerDialog.OnDateSetListener {
    TextView tvTrendingVideoName, tvSeeAllTrendingVideo, tvViewCount, tvLikeCount;
    LinearLayout llDots, videoslidetrend;
    ImageView ivLike, ivArrowDown;
    LinearLayout llContainerTopView;
    /**
     * Holds the stored child rows plus one trailing placeholder whose childId is null. The spinner
     * adapter keeps a reference to this same list object, so it is always cleared and refilled in
     * place rather than reassigned.
     */
    private final List<TableChildModel> listChild = new ArrayList<>();
    private LinearLayout llSearch;
    private String TAG = "dVideoHomeActivity";
    String trendingVideoId;
    int trendingVideoPosition;
    private JUser jUser;
    /**
     * Index of the pager page last selected by swiping.
     */
    int page = 0;
    /**
     * The value "0" means no gender has been chosen; btnUpdate refuses to load while gender is
     * still "0". The age dialog sets "4" for the boy button and "5" for the girl button.
     */
    String gender = "0";
    /**
     * The value "-1" means no age has been chosen; btnUpdate refuses to load while age is still
     * "-1".
     */
    String age = "-1";
    /**
     * Age picked in the age dialog for the "Others" entry, through either the age spinner or the
     * date picker; "-1" while nothing is picked.
     */
    String otherAge = "-1";
    /**
     * Birth date text: either copied from a selected child or built by onDateSet as
     * year-month-day.
     */
    String dob = "0";

    ChildNameAdapter childNameAdapter;

    LinearLayout childParentRelLay;
    RadioGroup rgGender;
    RadioButton rbBoy, rbGirl;
    Spinner spinAge;
    FlairSpinner spinChildList;
    Button btnClose, btnUpdate;

    private AlertDialog adSignup;

    private AlertDialog adCreate;
    private DatePickerDialog dpd;

    TextView tvYear, tvMonth;
    LinearLayout llMonth, llYear;
    /**
     * Last date from the picker. month is stored 1-based, so onDateSet subtracts one again before
     * computing the age.
     */
    int year, month, day;

    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private TextView childNameTxt;

    BottomSheetDialog bottomSheetDialogChild;

    /**
     * The same rows as listChild minus the placeholder. It backs the bottom-sheet list, so an
     * index here matches the same index in listChild.
     */
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<TableChildModel>();
    private SimpleDraweeView childPicImgVw;
    String childId;
    /**
     * Index into childModelArrayList used by getChildListFromDB to pick the header child. It
     * starts from the position stored in JUser and is reset to 0 after a bottom-sheet pick,
     * because the reordered table puts that child first.
     */
    int selectedChildPos = -1;
    /**
     * Request code for the trending list screen; its result marks one trending item as liked.
     */
    private int TRENDING_CALL_BACK = 1331;
    /**
     * Request code for the category list screens; their result marks categories as followed.
     */
    private int FOLLOW_CALLBACK = 1221;

    /**
     * Stays false until the first video-list response arrives. Spinner and bottom-sheet reloads
     * run only after it turns true, so the startup load in initView is the only request made
     * before that.
     */
    private boolean isFirstTime;
    /**
     * True while the "Others" spinner entry is chosen, so closing the age dialog knows to move the
     * spinner back to the stored child.
     */
    private boolean isForOther;

    private ChildListAdapter adapterChild;

    /**
     * Intent extra keys shared with the screens launched from here and with their results.
     */
    public static String AGE = "age";
    public static String GENDER = "gender";
    public static String CALLBACK_POSITION = "callback_position";
    public static String TRENDING_CALL_BACK_POSITION = "trending_call_back_position";

    ArrayList<RfHomeVideoList.RfTrendingDatum> dataViewPager = new ArrayList<>();
    private ArrayList<RfHomeVideoList.RfCategory> dataVCategory = new ArrayList<>();
    private ArrayList<RfHomeVideoList.RfChannelDatum> dataChannel = new ArrayList<>();
    /**
     * Position lists read back from finished screens in onActivityResult; they are recreated on
     * every result.
     */
    ArrayList<Integer> dataFollow, dataPosition, viewPosition;
    LinearLayout llTopView, llContainer;
    SliderPagerAdapter pagerAdapter;
    ViewPager viewPager;
    CategoryVideoAdapter videoAdapter;
    VideoChannelsAdapter channelsAdapter;
    private View viewVideoCategory, viewVideoChannels;
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private TextView tvVideoCaTitle, tvChannelsTitle;
    /**
     * Index 0 is a hint label; the age spinner adapter disables it, and choosing it resets the age
     * to "-1".
     */
    String[] spinAgeData = {"Select Age", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"};
    private ImageView ivVideoCategory;
    private ImageView ivVideoFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEO_CATEGORY_SCREEN", true);
        setContentView(R.layout.activity_category_video);
        jUser = JUser.getInstance(this);
        initPNBToolBar("", true, true, false, true, true, false);
        // Seeds age and gender from the app's default child before any view exists.
        // getChildListFromDB may then overwrite age from the selected row.
        if (App.getDefaultChild() != null) {
            age = "" + App.getChildAge(App.getDefaultChild().dob);
            gender = App.getDefaultChild().gender();
        }
        // The bottom sheet must be built before initView, because initView calls
        // getChildListFromDB, which notifies childNameAdapter; that adapter is created in
        // initializeChildBottomBarBottomBar.
        initHeader();
        initializeChildBottomBarBottomBar();
        initView();
        createSignUpDialog();

    }

    private void initHeader() {
        ivVideoCategory = findViewById(R.id.ivVideoCategory);
        ivVideoFav = findViewById(R.id.ivVideoFav);
        ivVideoCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a popup over the category icon listing the loaded categories. A pick is
                // handled by the listener field, which opens that category's list screen.
                Utils.showCategoriesVideo(ivVideoCategory, dataVCategory, VideoHomeActivity1.this, listener, childId, age, gender);
            }
        });
        ivVideoFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoHomeActivity1.this, FavoriteVideoSeeAllActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Restores the child position saved in JUser, which getChildListFromDB uses to fill the
        // header.
        selectedChildPos = JUser.getInstance(this).getSelectedChildPosition();
        childParentRelLay = findViewById(R.id.childParentRelLay);
        childParentRelLay.setOnClickListener(this);
        childPicImgVw = findViewById(R.id.childPicImgVw);
        // Draws the child picture as a circle with a 2-pixel pink border.
        int color = getResources().getColor(R.color.pnb_pink);
        RoundingParams params = RoundingParams.fromCornersRadius(2);
        params.setBorder(color, 2);
        params.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(params);
        childNameTxt = findViewById(R.id.childNameTxt);
        llSearch = findViewById(R.id.llSearch);
        videoslidetrend = findViewById(R.id.videoslidetrend);
        tvTrendingVideoName = findViewById(R.id.tvTrendingVideoName);
        tvSeeAllTrendingVideo = findViewById(R.id.tvSeeAll);
        tvViewCount = findViewById(R.id.tvViewCount);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        tvSeeAllTrendingVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoHomeActivity1.this, TrendingVideoActivity.class);
                intent.putExtra(TrendingVideoActivity.CHILD_ID, childId);
                intent.putExtra(GENDER, gender);
                intent.putExtra(AGE, age);
                // Started for a result so that a like made on the trending list can be copied onto
                // the matching pager item when the user returns.
                startActivityForResult(intent, TRENDING_CALL_BACK);
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoHomeActivity1.this, VideoSearchActivity.class);
                intent.putExtra(VideoSearchActivity.CHILD_ID, childId);
                startActivity(intent);
            }
        });
        llContainer = findViewById(R.id.ll);
        // The sections are built before any data arrives. Their adapters hold references to
        // dataVCategory, dataChannel and dataViewPager, which are later filled in place.
        initViewVideoCategory(llContainer);
        initViewVideoChannels(llContainer);
        initTopView();
        // Fills listChild and the header child. The next line takes childId from listChild at the
        // stored position, so a stored position equal to the number of children would land on the
        // placeholder and give a null id.
        getChildListFromDB();
        childId = listChild.get(jUser.getSelectedChildPosition()).getChildId();

        spinChildList = findViewById(R.id.spinChildList);
        spinChildList.setPopupBackgroundResource(R.drawable.rounded_shadow_child_list);
        spinChildList.setDropDownVerticalOffset(Utils.getDptoPx(4));


        // Clears the placeholder's birth date on every touch, so its "Others" label can be chosen
        // afresh. Returning false lets the spinner still handle the touch and open.
        spinChildList.setOnTouchListener((view, motionEvent) -> {
            listChild.get(listChild.size() - 1).setJustDOB(null);
            return false;
        });

        // Spinner picks split on the placeholder: a null childId means "Others", which opens the
        // age and gender dialog; any other row reloads videos for that child.
        spinChildList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TableChildModel model = listChild.get(position);
                // "Others" path. With profile status 7 only the sign-up dialog appears; otherwise
                // a fresh age dialog is built and shown, pre-set from the placeholder's gender and
                // birth date.
                if (model.getChildId() == null) {
                    isForOther = true;
                    age = otherAge;
                    if (listChild.size() > 0) {
                        if (7 == jUser.getProfileStatus()) {
                            showSignUpDialog();
                        } else {
                            adCreate = createPlusDialog();
                            gender = model.gender();
                            age = "" + App.getChildAge(model.dob);
                            adCreate.show();
                        }
                    }
                } else {
                    // Real-child path. The lists are cleared first because onSuccess appends to
                    // them.
                    dob = model.getJustDOB();
                    childId = model.getChildId();
                    dataViewPager.clear();
                    dataChannel.clear();
                    dataVCategory.clear();
                    // The "Others" age is dropped, and age and gender are reset to their unset
                    // values. They are then overwritten from the app's default child, not from the
                    // row just picked, so the reload uses the picked childId with the default
                    // child's gender and age.
                    otherAge = "-1";
                    age = otherAge;
                    gender = "0";
                    if (App.getDefaultChild() != null) {
                        age = "" + App.getChildAge(App.getDefaultChild().dob);
                        gender = App.getDefaultChild().gender();
                    }
                    if (Utils.isNetworkAvailable()) {
                        // While isFirstTime is still false, this skips the selection callback
                        // fired as the spinner is first set up, so it does not issue a second
                        // request next to the one at the end of initView.
                        if (isFirstTime)
                            getVideoList(childId, gender, age);
                    } else {
                        Toast.makeText(VideoHomeActivity1.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
                    }
                }
                // Redraws the spinner so the placeholder label reflects the current gender and
                // birth date.
                if (adapterChild != null)
                    adapterChild.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Utils.debugMe();
            }
        });

        ivArrowDown = findViewById(R.id.ivArrowDown);
        ivArrowDown.setOnClickListener(view -> {
            spinChildList.performClick();
        });

        adapterChild = new ChildListAdapter(listChild, this);
        spinChildList.setAdapter(adapterChild);
        // Selecting the stored position triggers the item-selected listener above once the spinner
        // is laid out.
        spinChildList.setSelection(JUser.getInstance(this).getSelectedChildPosition());
        ViewGroup.LayoutParams lp = spinChildList.getLayoutParams();
        lp.width = lp.width + lp.width;
        lp.height = lp.height + lp.height;
        spinChildList.setLayoutParams(lp);

        ivLike = findViewById(R.id.ivLike);
        ivLike.setOnClickListener(this);
        // Date picker that does not allow dates in the future
        final Calendar gc = new GregorianCalendar();
        // Opens on today's date. The anonymous subclass keeps the picker from moving past today.
        dpd = new DatePickerDialog(this, this, gc.get(Calendar.YEAR), gc.get(Calendar.MONTH),
                gc.get(Calendar.DATE)) {

            @Override
            public void onDateChanged(DatePicker view, int year, int month,
                                      int day) {
                // Each of the three checks snaps the picker back to today when the chosen year,
                // the month within this year, or the day within this month is later than today.
                // For example, when today is in month index 5 and the user scrolls to month index
                // 7 of the same year, the picker jumps back to today.
                if (year > gc.get(Calendar.YEAR)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH),
                            gc.get(Calendar.DATE));
                }

                if (month > gc.get(Calendar.MONTH)
                        && year == gc.get(Calendar.YEAR)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH),
                            gc.get(Calendar.DATE));
                }

                if (day > gc.get(Calendar.DAY_OF_MONTH)
                        && year == gc.get(Calendar.YEAR)
                        && month == gc.get(Calendar.MONTH)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH),
                            gc.get(Calendar.DATE));
                }
            }
        };
        // The first video request of the screen, made whether or not a network check passes.
        if (!isFirstTime)
            getVideoList(childId, gender, age);
    }

    /**
     * Handles a tap in the bottom-sheet child list: closes the sheet, reorders the stored children
     * so the tapped one is first, and after 500 ms tells the home screen to select index 0 and
     * reloads the child list and, once the first load has happened, the videos.
     */
    void childSelectedAt(int pos) {
        if (bottomSheetDialogChild != null) {
            bottomSheetDialogChild.cancel();
        }
        // After the reorder the tapped child sits at index 0, so the header reads from index 0.
        selectedChildPos = 0;
        updateListOperation(pos);
        // This Handler is created on the UI thread, so the delayed block runs there; the delay
        // gives the database rewrite and the home screen time before the list is read again.
        new Handler().postDelayed(() -> {
            if (NewHomeUiActivity.getNewHomeActivity() != null) {
                NewHomeUiActivity.getNewHomeActivity().selectedChild(0, true);
            }
            runOnUiThread(() -> {
                // listChild is emptied before reloading; getChildListFromDB clears it again
                // anyway, and sets childId, which the reload below uses.
                listChild.clear();
                getChildListFromDB();
                if (Utils.isNetworkAvailable()) {
                    dataViewPager.clear();
                    dataVCategory.clear();
                    dataChannel.clear();
                    if (isFirstTime)
                        getVideoList(childId, gender, age);
                } else {
                    Toast.makeText(VideoHomeActivity1.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
                }
            });
        }, 500);
    }

    // Moves the selected child to the front of the stored child list
    private void updateListOperation(int pos) {
        // The reorder goes through the temp table: the picked row is written first, it is removed
        // from the main table, the remaining rows are appended after it in the order the select
        // returns them, then the main table is emptied and refilled from the temp table. For
        // example, rows A, B, C with pos 2 become C, A, B. pos indexes listChild, whose leading
        // entries match childModelArrayList one for one.
        new Delete().from(TableChildModelTemp.class).execute();
        new TableChildModelTemp(listChild.get(pos).getChildName(), listChild.get(pos).relationshipId, listChild.get(pos).getChildId(), listChild.get(pos).getParentId(), listChild.get(pos).getLatitude(), listChild.get(pos).getLongitude(), listChild.get(pos).isMale(), listChild.get(pos).getChildPic(), listChild.get(pos).dob, listChild.get(pos).getOtherRelation(), listChild.get(pos).getUserChildRelId(), listChild.get(pos).isDummy(), listChild.get(pos).isExpecting()).save();
        new Delete().from(TableChildModel.class).where("ChildId =?", listChild.get(pos).childId).execute();
        List<TableChildModel> listOrdinary = new Select().from(TableChildModel.class).execute();
        for (int i = 0; i < listOrdinary.size(); i++) {
            new TableChildModelTemp(listOrdinary.get(i).getChildName(), listOrdinary.get(i).relationshipId, listOrdinary.get(i).getChildId(), listOrdinary.get(i).getParentId(), listOrdinary.get(i).getLatitude(), listOrdinary.get(i).getLongitude(), listOrdinary.get(i).isMale(), listOrdinary.get(i).getChildPic(), listOrdinary.get(i).dob, listOrdinary.get(i).getOtherRelation(), listOrdinary.get(i).getUserChildRelId(), listOrdinary.get(i).isDummy(), listOrdinary.get(i).isExpecting()).save();
        }
        new Delete().from(TableChildModel.class).execute();
        List<TableChildModelTemp> listTemp = new Select().from(TableChildModelTemp.class).execute();
        for (int i = 0; i < listTemp.size(); i++) {
            new TableChildModel(listTemp.get(i).getChildName(), listTemp.get(i).relationshipId, listTemp.get(i).getChildId(), listTemp.get(i).getParentId(), listTemp.get(i).getLatitude(), listTemp.get(i).getLongitude(), listTemp.get(i).isMale(), listTemp.get(i).getChildPic(), listTemp.get(i).dob, listTemp.get(i).getOtherRelation(), listTemp.get(i).getUserChildRelId(), listTemp.get(i).isDummy(), listTemp.get(i).isExpecting()).save();
        }
    }

    /**
     * Reads every stored child and appends one empty TableChildModel as the "Others" placeholder.
     * listChild receives all rows and childModelArrayList receives every row except that last one.
     * With an empty table only the placeholder is added, childModelArrayList stays empty and the
     * header is left unchanged.
     */
    public void getChildListFromDB() {
        List<TableChildModel> list = new Select().from(TableChildModel.class).execute();
        TableChildModel model = new TableChildModel();
        list.add(model);
        listChild.clear();
        listChild.addAll(list);
        childModelArrayList.clear();
        childModelArrayList.addAll(list.subList(0, list.size() - 1));
        // childNameAdapter must already exist here; onCreate builds the bottom sheet before
        // initView for this reason.
        childNameAdapter.notifyDataSetChanged();
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            childId = childModelArrayList.get(selectedChildPos).getChildId();
            childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            // Converts the stored birth date to a whole-year string with getChildAge; the result
            // is sent as the age of later video requests.
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();
            // The picture URL is the user's cloud base URL followed by the child's stored picture
            // path.
            Glide.with(getApplicationContext()).load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic).apply(options).into(childPicImgVw);

        }
    }

    private void initTopView() {
        llTopView = findViewById(R.id.llTopView);
        llContainerTopView = findViewById(R.id.llContainerTopView);
        llDots = findViewById(R.id.llDots);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new SliderPagerAdapter(this, dataViewPager, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the labels, like icon and dots below the pager in step with the page on
            // screen.
            public void onPageSelected(int i) {
                addBottomDots(i, llDots);
                page = i;
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Besides drawing the dots, this syncs the title, view count, like count, like icon,
     * trendingVideoId and trendingVideoPosition to the given page. The like button and
     * setViewCount act on whatever page this last received.
     */
    private void addBottomDots(int currentPage, LinearLayout dotsLayout) {
        tvTrendingVideoName.setText(dataViewPager.get(currentPage).getName());
        tvViewCount.setText(dataViewPager.get(currentPage).getViewCount());
        tvLikeCount.setText(dataViewPager.get(currentPage).getLikeCount());
        trendingVideoId = dataViewPager.get(currentPage).getId();
        trendingVideoPosition = currentPage;
        if (dataViewPager.get(currentPage).isFavourite()) {
            ivLike.setImageResource(R.drawable.ic_like_forum_pink);
        } else {
            ivLike.setImageResource(R.drawable.ic_like_moment);
        }


        // Rebuilds all dots on each call: one bullet per trending item, dark grey, with the
        // current one lighter. For example, with 4 items and page 2 it adds 4 bullets and
        // recolours the third.
        TextView[] dots = new TextView[dataViewPager.size()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#343434"));
            dotsLayout.addView(dots[i]);
        }
        // Skips the recolour when the list is empty; the label lines above still read
        // dataViewPager at currentPage.
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#A2A2A2"));
    }

    /**
     * Starts the progress indicator and requests the home video data for the given child, gender
     * and age. The returned lists are appended to the section lists, so callers clear those lists
     * first.
     */
    private void getVideoList(String childId, String gender, String age) {
        showProgress(false, false, false);
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.childId = childId;
        model.gender = gender;
        model.age = age;
        // The path template doubles as the apiName that onSuccess switches on, so both strings
        // must stay identical.
        getApiCall(this, "video/child/{child_id}/gender/{gender}/age/{age}/{tag}", model, null);
    }

    /**
     * Called after a successful load. It hides the category or channel section when its list is
     * empty, shows or hides the trending block, and returns the pager to page 0 with its labels,
     * before refreshing the adapters that have data.
     */
    private void showHide() {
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
        if (dataViewPager.size() > 0) {
            llContainerTopView.setVisibility(View.VISIBLE);
        } else {
            llContainerTopView.setVisibility(View.GONE);
        }
        // Resets to the first page so the labels and dots match the freshly loaded list.
        if (dataViewPager != null && dataViewPager.size() > 0) {
            viewPager.setCurrentItem(0);
            addBottomDots(0, llDots);
        }
        if (dataViewPager.size() > 0)
            pagerAdapter.notifyDataSetChanged();
        if (dataChannel.size() > 0)
            channelsAdapter.notifyDataSetChanged();
        if (dataVCategory.size() > 0)
            videoAdapter.notifyDataSetChanged();
    }

    private void initViewVideoCategory(View mainView) {
        // A tapped category opens its list screen with the whole category list passed as a
        // Serializable bundle plus the tapped position, started for a result so followed
        // categories can be marked here afterwards.
        videoAdapter = new CategoryVideoAdapter(this, dataVCategory, pos -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, VideoCategoriesListActivity.class);
            intent.putExtra(VideoCategoriesListActivity.CHILD_ID, childId);
            intent.putExtra(VideoCategoriesListActivity.POSITION, pos);
            bundle.putSerializable(VideoCategoriesListActivity.VIDEO_CATEGORY_ARRAY_DATA, dataVCategory);
            intent.putExtra(VideoCategoriesListActivity.VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            intent.putExtra(GENDER, gender);
            intent.putExtra(AGE, age);
            startActivityForResult(intent, FOLLOW_CALLBACK);
        });
        viewVideoCategory = mainView.findViewById(R.id.includeVideoCategory);

        tvVideoCaTitle = viewVideoCategory.findViewById(R.id.tv);
        tvVideoCaTitle.setText(getResources().getString(R.string.categories));
        TextView tvSeeAll = viewVideoCategory.findViewById(R.id.tvSeeAll);
        // The categories "see all" link is hidden; the header icon popup lists the categories
        // instead.
        tvSeeAll.setVisibility(View.GONE);
        tvSeeAll.setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoCategoriesListActivity.class);
            intent.putExtra(VideoCategoriesListActivity.CHILD_ID, childId);
            intent.putExtra(GENDER, gender);
            intent.putExtra(AGE, age);
            startActivity(intent);
        });
        RecyclerView rvCategories = viewVideoCategory.findViewById(R.id.rv);
        rvCategories.setNestedScrollingEnabled(false);
        // Both grids use three columns. Nested scrolling is off so the grids scroll with the outer
        // page.
        rvCategories.setLayoutManager(new GridLayoutManager(this, 3));
        rvCategories.setAdapter(videoAdapter);
    }

    private void initViewVideoChannels(View mainView) {
        // A tapped channel opens its detail screen with its name, description, image URL (cloud
        // base URL plus image path), id and the child filters, and also the whole channel item
        // serialised to JSON with Gson as "model_data".
        channelsAdapter = new VideoChannelsAdapter(this, dataChannel, position -> {
            Intent intent = new Intent(this, VideoChannelsViewActivity.class);
            intent.putExtra(VideoChannelsViewActivity.NAME, dataChannel.get(position).getChannelName());
            intent.putExtra(VideoChannelsViewActivity.DESCRIPTION, dataChannel.get(position).getChannelDescription());
            intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH, JUser.getInstance(this).getCloudUrl() + dataChannel.get(position).getChannelImage());
            intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, JUser.getInstance(this).getCloudUrl() + dataChannel.get(position).getChannelImage());
            intent.putExtra(VideoChannelsViewActivity.ID, dataChannel.get(position).getChannelId());
            intent.putExtra(VideoChannelsViewActivity.CHILD_ID, childId);
            intent.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, true);
            intent.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, true);
            intent.putExtra(GENDER, gender);
            intent.putExtra(AGE, age);

            intent.putExtra("model_data", Utils.getGson().toJson(dataChannel.get(position)));
            startActivity(intent);
        });
        viewVideoChannels = mainView.findViewById(R.id.includeVideoChannels);

        tvChannelsTitle = viewVideoChannels.findViewById(R.id.tv);
        tvChannelsTitle.setText("Channels");
        TextView tvSeeAll = viewVideoChannels.findViewById(R.id.tvSeeAll);
        tvSeeAll.setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoChannelsActivity.class);
            intent.putExtra(VideoChannelsActivity.CHILD_ID, childId);
            intent.putExtra(GENDER, gender);
            intent.putExtra(AGE, age);
            startActivity(intent);
        });
        RecyclerView rvChannels = viewVideoChannels.findViewById(R.id.rv);
        rvChannels.setNestedScrollingEnabled(false);
        rvChannels.setLayoutManager(new GridLayoutManager(this, 3));
        rvChannels.setAdapter(channelsAdapter);
    }

    /**
     * Builds a player list of every trending item so the player can move between them, starting at
     * the tapped position. View counts are parsed with Integer.parseInt, so a non-numeric count
     * throws here.
     */
    @Override
    public void onTopViewItemClicked(int position) {
        ArrayList<CommonPlayerModel> commonCategoryModels = new ArrayList<>();
        for (int i = 0; i < dataViewPager.size(); i++) {
            CommonPlayerModel item4 = new CommonPlayerModel(
                    dataViewPager.get(i).getId(),
                    dataViewPager.get(i).getName(),
                    dataViewPager.get(i).duration,
                    dataViewPager.get(i).getUrl(),
                    dataViewPager.get(i).isFavourite(),
                    Integer.parseInt(dataViewPager.get(i).getViewCount()),
                    dataViewPager.get(i).isLike());
            commonCategoryModels.add(item4);
        }

        // isLike is set to true once a view has been recorded (VIDEO_VIEW in onSuccess). A view is
        // posted only when the profile status is not 7 and the item has no recorded view yet, so
        // each loaded item records at most one view from this screen.
        RfHomeVideoList.RfTrendingDatum item = dataViewPager.get(position);
        if (7 != jUser.getProfileStatus() && !item.isLike()) {
            setViewCount();
        }
        // YouTube items open the in-app player under request code 1111, whose result returns the
        // liked and viewed positions. Other items go to any app that can view the URL, and nothing
        // happens when no app resolves it.
        if (item.isForYouTube()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
            bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, commonCategoryModels);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            startActivityForResult(intent, 1111);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Records a view for the page last shown by addBottomDots. The VIDEO_VIEW tag and the position
     * let onSuccess update that same item once the server confirms.
     */
    private void setViewCount() {
        PostRequestModel model = new PostRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.categoryForumCommentId = trendingVideoId;
        model.status = "view";
        model.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = trendingVideoPosition;
        commonValueModel.apiValidationCheck = "VIDEO_VIEW";
        postApiCall(this, "userForums", model, commonValueModel);
    }

    /**
     * Maps the endpoint name to a small code, then handles each response: unfavourite lowers a
     * like count, userForums raises a like or view count depending on the tag sent with the
     * request, and the video list fills the three sections.
     */
    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel md) {
        // The subscription is released before any parsing, so a parse exception below does not
        // leave it open.
        disposable.dispose();
        int apiStatus = -1;
        switch (apiName) {
            case "unfavourite/{id}":
                apiStatus = 0;
                break;
            case "userForums":
                apiStatus = 1;
                break;
            case "video/child/{child_id}/gender/{gender}/age/{age}/{tag}":
                apiStatus = 2;
                break;
        }
        switch (apiStatus) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // Undoes a like on the item at the position sent with the request: removes
                        // it from the local favourites, clears its flag and lowers its like count
                        // by one.
                        Utils.removeFavouriteItemIntoLocal(dataViewPager.get(md.position).getId() + "", "video");
                        dataViewPager.get(md.position).setFavourite(false);
                        // Counts are held as strings and parsed here; a non-numeric value throws
                        // and is only logged by the catch below.
                        int likeCount = Integer.parseInt(dataViewPager.get(md.position).getLikeCount());
                        likeCount -= 1;
                        dataViewPager.get(md.position).setLikeCount(likeCount);
                        tvLikeCount.setText(likeCount + "");
                        ivLike.setImageResource(R.drawable.ic_like_moment);
                        if (pagerAdapter.getCount() > 0)
                            pagerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // The tag set by setFavoriteLike or setViewCount decides which counter
                        // changes. The position sent with the request picks the item, so the
                        // update lands on the right item even if the user has swiped since.
                        switch (md.apiValidationCheck) {
                            case "VIDEO_LIKE":
                                Utils.addFavouriteItemIntoLocal(dataViewPager.get(md.position).getId(), "video");
                                dataViewPager.get(md.position).setFavourite(true);
                                int likeCount = Integer.parseInt(dataViewPager.get(md.position).getLikeCount());
                                likeCount += 1;
                                dataViewPager.get(md.position).setLikeCount(likeCount);
                                tvLikeCount.setText(likeCount + "");
                                ivLike.setImageResource(R.drawable.ic_like_forum_pink);
                                if (pagerAdapter.getCount() > 0)
                                    pagerAdapter.notifyDataSetChanged();
                                break;
                            case "VIDEO_VIEW":
                                // A confirmed view raises the count by one and sets isLike, which
                                // onTopViewItemClicked checks so the same item is not counted
                                // again.
                                int viewCount = Integer.parseInt(dataViewPager.get(md.position).getViewCount());
                                viewCount += 1;
                                dataViewPager.get(md.position).setViewCount(viewCount);
                                tvViewCount.setText(viewCount + "");
                                dataViewPager.get(md.position).setLike(true);
                                if (pagerAdapter.getCount() > 0)
                                    pagerAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        showLog("Failed userForums Api", "api failed");
                    }
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());
                }
                break;
            case 2:
                // Only this branch closes the progress indicator started by getVideoList.
                dismissProgress(false);
                RfHomeVideoList rfHomeVideoList = APIClient.getGsonAsConvert().fromJson(response, RfHomeVideoList.class);
                // Marks that the first response has arrived, which enables reloads from the
                // spinner and the bottom sheet.
                if (!isFirstTime) {
                    isFirstTime = true;
                }
                if (rfHomeVideoList != null && rfHomeVideoList.isSuccess()) {
                    if (rfHomeVideoList.getTrendingVideoList() != null && rfHomeVideoList.getTrendingVideoList().size() > 0) {
                        // Each list is appended to, not replaced; callers clear the lists before
                        // requesting, otherwise items would repeat.
                        dataViewPager.addAll(rfHomeVideoList.getTrendingVideoList());
                    }
                    if (rfHomeVideoList.getCategoryList() != null && rfHomeVideoList.getCategoryList().size() > 0) {
                        dataVCategory.addAll(rfHomeVideoList.getCategoryList());
                    }
                    if (rfHomeVideoList.getChannelList() != null && rfHomeVideoList.getChannelList().size() > 0) {
                        dataChannel.addAll(rfHomeVideoList.getChannelList());
                    }

                    showHide();
                }else {
                    // On a failed response with error type "401", the current child's row is
                    // deleted locally and the child list is reloaded, which selects the first
                    // remaining child. Exceptions from this are ignored.
                    if (rfHomeVideoList!=null && TextUtils.equals(rfHomeVideoList.getErrorType(),"401")){
                        Toast.makeText(this, rfHomeVideoList.getMessage() + ". Please try again.", Toast.LENGTH_SHORT).show();
                        try {
                            new Delete().from(TableChildModel.class).where("ChildId =?", childId).execute();
                            updateChildList();
                        } catch (Exception e) {

                        }

                    }
                }
                break;
        }

    }

    @Override
    protected void onFailure(String error, String apiName, Disposable disposable, CommonValueModel md) {
        disposable.dispose();
    }

    /**
     * One handler for the header child box, the like icon, the age dialog buttons and the date
     * rows, all registered with this activity as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The child bottom sheet opens only when a connection is available; otherwise a
            // snackbar explains why.
            case R.id.childParentRelLay:
                if (Utility.checkInternetConnection(VideoHomeActivity1.this)) {
                    bottomSheetDialogChild.show();
                } else {
                    showSnackBar(this.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;
            case R.id.ivLike:
                // With profile status 7 only the sign-up dialog appears. Otherwise the visible
                // trending item is liked only if it is not already a favourite; an existing like
                // is not removed from here.
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                    return;
                }
                if (!dataViewPager.get(trendingVideoPosition).isFavourite()) {
                    setFavoriteLike(trendingVideoId, trendingVideoPosition);
                }
                break;
            case R.id.btnClose:
                // Cancelling "Others" moves the spinner back to the stored child position, which
                // fires its selection listener, then clears the chosen gender and age.
                if (isForOther) {
                    spinChildList.setSelection(JUser.getInstance(this).getSelectedChildPosition());
                    isForOther = false;
                }
                gender = "0";
                age = "-1";
                adCreate.dismiss();
                break;
            case R.id.btnUpdate:
                // Both choices must be made: gender still "0" or age still "-1" stops the load
                // with a message.
                if (TextUtils.equals("0", gender)) {
                    Toast.makeText(this, "Please select gender", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals("-1", age)) {
                    Toast.makeText(this, "Please select age", Toast.LENGTH_SHORT).show();
                } else {
                    adCreate.dismiss();
                    dataViewPager.clear();
                    dataVCategory.clear();
                    dataChannel.clear();
                    // The chosen age is written into the placeholder's birth date so the spinner
                    // row reads "N yrs old, Boy" or "Girl". The reload then uses the last real
                    // childId with the chosen gender and age.
                    listChild.get(listChild.size() - 1).setDob(age);
                    adapterChild.notifyDataSetChanged();
                    getVideoList(childId, gender, age);
                }
                break;
            // Both date rows open the same date picker, whose result sets the age through
            // onDateSet.
            case R.id.llYear:
                dpd.show();
                break;
            case R.id.llMonth:
                dpd.show();
                break;
        }
    }

    /**
     * Likes the given video. The VIDEO_LIKE tag and position are passed through to onSuccess,
     * which raises that item's like count and marks it a favourite.
     */
    private void setFavoriteLike(String id, int position) {
        Utils.logEvent("VIDEO_LIKED", "VIDEO_LIKED", null);
        PostRequestModel model = new PostRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.categoryForumCommentId = id;
        model.status = "like";
        model.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "VIDEO_LIKE";
        postApiCall(this, "userForums", model, commonValueModel);
    }

    private void setUnFavoriteLike(String id, int position) {
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.id = id;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        getApiCall(this, "unfavourite/{id}", model, commonValueModel);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Applies changes made on screens started for a result. Category follows arrive as a list of
     * positions; trending likes as one position; the player returns two position lists, one of
     * liked items and one of viewed items. Any exception, such as from a missing list extra, is
     * swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, so a later result does not reuse positions from an earlier one.
        dataPosition = new ArrayList<>();
        viewPosition = new ArrayList<>();
        if (requestCode == FOLLOW_CALLBACK && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // Each returned index is a position in dataVCategory, as sent when the
                    // category screen was opened.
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
            // A missing position extra falls back to 0, the first trending item.
            if (data != null) {
                int clickPosition = data.getIntExtra(TRENDING_CALL_BACK_POSITION, 0);
                if (clickPosition <= 9) {
                    Utils.addFavouriteItemIntoLocal(dataViewPager.get(clickPosition).getId(), "video");
                    dataViewPager.get(clickPosition).setFavourite(true);
                    int likeCount = Integer.parseInt(dataViewPager.get(clickPosition).getLikeCount());
                    likeCount += 1;
                    dataViewPager.get(clickPosition).setLikeCount(likeCount);
                    // Redraws the labels for the liked item, which also makes it the current label
                    // page.
                    addBottomDots(clickPosition, llDots);
                    if (dataViewPager.size() > 0)
                        pagerAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            try {
                // Liked positions gain one like and the favourite flag; viewed positions gain one
                // view and have isLike set, the same flag that blocks a second view post from this
                // screen.
                dataPosition = data.getIntegerArrayListExtra("data_position");
                viewPosition = data.getIntegerArrayListExtra("view_position");
                if (dataPosition.size() > 0) {
                    for (int i = 0; i < dataPosition.size(); i++) {
                        Utils.addFavouriteItemIntoLocal(dataViewPager.get(dataPosition.get(i)).getId(), "video");
                        dataViewPager.get(dataPosition.get(i)).setFavourite(true);
                        int likeCount = Integer.parseInt(dataViewPager.get(dataPosition.get(i)).getLikeCount()) + 1;
                        dataViewPager.get(dataPosition.get(i)).setLikeCount(likeCount);
                        addBottomDots(dataPosition.get(i), llDots);
                    }
                    if (dataViewPager.size() > 0)
                        pagerAdapter.notifyDataSetChanged();
                }

                if (viewPosition.size() > 0) {
                    for (int i = 0; i < viewPosition.size(); i++) {
                        dataViewPager.get(viewPosition.get(i)).setLike(true);
                        String viewCount = dataViewPager.get(viewPosition.get(i)).getViewCount();
                        dataViewPager.get(viewPosition.get(i)).setViewCount(Integer.parseInt(viewCount) + 1);
                        addBottomDots(viewPosition.get(i), llDots);
                    }
                    if (dataViewPager.size() > 0)
                        pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds a new age and gender dialog on each call. It rebinds the dialog-view fields and sets
     * this activity as click handler for its buttons and date rows. It cannot be dismissed by
     * tapping outside, so btnClose or btnUpdate must close it.
     */
    private AlertDialog createPlusDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_age_selection, null);

        btnClose = v.findViewById(R.id.btnClose);
        btnUpdate = v.findViewById(R.id.btnUpdate);
        btnClose.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        rbBoy = v.findViewById(R.id.rbBoy);
        rbGirl = v.findViewById(R.id.rbGirl);
        rgGender = v.findViewById(R.id.rg);
        // The boy button sets gender "4" and any other check sets "5", highlighting the chosen
        // label.
        rgGender.setOnCheckedChangeListener((group, checkedId) -> {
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
        spinAge = v.findViewById(R.id.spinAge);

        // The age adapter greys out and disables item 0 so it serves only as a hint.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, R.layout.spinner_item, spinAgeData) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                    tv.setClickable(false);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.tv_black));
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinAge.setAdapter(adapter);
        spinAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real age becomes both otherAge and age. Position 0 resets them to "-1", so
                // btnUpdate asks for an age again.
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

        tvYear = v.findViewById(R.id.tvYear);
        tvMonth = v.findViewById(R.id.tvMonth);
        llYear = v.findViewById(R.id.llYear);
        llMonth = v.findViewById(R.id.llMonth);
        llYear.setOnClickListener(this);
        llMonth.setOnClickListener(this);

        adb.setView(v);
        AlertDialog ad = adb.create();
        // A transparent window background lets the dialog layout's own shape show.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return ad;
    }

    /**
     * Turns the picked date into a birth-date string and an age for the "Others" request. For
     * example, picker month index 2 is stored as month 3, shown as "Mar" through months[2], and
     * passed back as 2 to getAgeFromDOB.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // on below line we are setting date to our text view.
        String birthDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // The birth-date string uses a 1-based month without zero padding.
        dob = (birthDate);
        this.year = year;
        this.month = monthOfYear + 1;
        this.day = dayOfMonth;
        tvYear.setText(year + "");
        tvMonth.setText(months[monthOfYear]);
        otherAge = JUtils.getAgeFromDOB(year, month - 1, day);
        age = otherAge;
    }

    /**
     * Unregisters the child-refresh receiver. The exception raised when it is not registered is
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (brRefreshChildThroughBroadcast != null)
                unregisterReceiver(brRefreshChildThroughBroadcast);
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * Registers the child-refresh receiver for the "broadcast_silent_push" action each time the
     * screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (brRefreshChildThroughBroadcast != null)
                registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * Reloads the child list from the database, then after 200 ms selects the first spinner entry,
     * which fires its selection listener and so reloads videos for that child.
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

    /**
     * Does the same work as updateChildList whenever a "broadcast_silent_push" broadcast arrives
     * while registered.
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
     * Receives picks from the header category popup and opens the category list screen like a grid
     * tap, additionally passing the category id as text and the category name.
     */
    MyListenerVideoCategoryPopup listener = new MyListenerVideoCategoryPopup() {
        @Override
        public void callbackVideo(int pos, int categoryId, String categoryName) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(VideoHomeActivity1.this, VideoCategoriesListActivity.class);
            intent.putExtra(VideoCategoriesListActivity.CHILD_ID, childId);
            intent.putExtra(VideoCategoriesListActivity.POSITION, pos);
            bundle.putSerializable(VideoCategoriesListActivity.VIDEO_CATEGORY_ARRAY_DATA, dataVCategory);
            intent.putExtra(VideoCategoriesListActivity.VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            intent.putExtra("category_id", categoryId + "");
            intent.putExtra("category_name", categoryName);
            intent.putExtra(GENDER, gender);
            intent.putExtra(AGE, age);
            startActivityForResult(intent, FOLLOW_CALLBACK);
        }
    };


    /**
     * Builds the sign-up dialog once; each of its three buttons only dismisses it. It is not
     * cancelable, so one of those buttons must be used.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(VideoHomeActivity1.this, view -> {
            int id = view.getId();

            switch (id) {
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;

                case R.id.btnNo:
                    adSignup.dismiss();
                    break;

                case R.id.llClose:
                    adSignup.dismiss();
                    break;
            }
        });
        // The dialog is created here but only shown by showSignUpDialog when a restricted action
        // is tried.
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the child-picker bottom sheet. Its list adapter wraps childModelArrayList, which
     * getChildListFromDB refills, and the add-kids row is hidden.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialogChild = new BottomSheetDialog(this);
        View sheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialogChild.setContentView(sheetView);
        sheetView.setMinimumHeight(200);
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        sheetView.findViewById(R.id.ivArrowUp).setOnClickListener(v -> bottomSheetDialogChild.cancel());
        // The add-kids entry is hidden, so the sheet only switches between existing children.
        sheetView.findViewById(R.id.addKidsLinLay).setVisibility(View.GONE);
        RecyclerView childListRV = sheetView.findViewById(R.id.childListRV);
        // Must exist before getChildListFromDB runs, since that method notifies this adapter.
        childNameAdapter = new ChildNameAdapter(VideoHomeActivity1.this, childModelArrayList);
        childListRV.setLayoutManager(new LinearLayoutManager(VideoHomeActivity1.this));
        childListRV.setAdapter(childNameAdapter);
    }

    /**
     * Lists the real children in the bottom sheet, each with name, age and circular picture. The
     * first row, which after a reorder is the current child, is bold on a rounded background.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<VideoHomeActivity1.ChildListVH> {

        private Context context;
        ArrayList<TableChildModel> data;

        public ChildNameAdapter(Context context, ArrayList<TableChildModel> childModels) {
            this.context = context;
            this.data = childModels;
        }

        @Override
        public VideoHomeActivity1.ChildListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            return new VideoHomeActivity1.ChildListVH(view);
        }

        /**
         * Returning the position gives every row its own view type, so a holder is never reused at
         * another position. That keeps the rounded background set on row 0 from appearing on other
         * rows, since it is never cleared.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(VideoHomeActivity1.ChildListVH holder, int position) {
            TableChildModel tableChildModel = data.get(position);
            String age = "";
            try {
                // Two birth-date shapes are read: text with "-" is taken as year-month-day, with
                // any time part after a space dropped; text with "/" is taken as day/month/year
                // and passed in year, month, day order. Parse failures leave the age empty, and
                // only the name is shown.
                if (!TextUtils.isEmpty(tableChildModel.dob)) {
                    if (tableChildModel.dob.contains("-")) {
                        String str[] = tableChildModel.dob.split(" ");
                        str = str[0].split("-");
                        age = Utility.calculateAge(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]));

                    } else if (tableChildModel.dob.trim().contains("/")) {
                        String[] str = tableChildModel.dob.split("/");
                        age = Utility.calculateAge(Integer.parseInt(str[2]), Integer.parseInt(str[1]), Integer.parseInt(str[0]));
                    }
                }
            }
            catch (Exception e) {
            }
            Log.e("Exception", "Exception" + tableChildModel.dob);
            if (age.length() != 0) {
                // Shows the name and age separated by a light bar, using HTML font colours.
                String text = "<font color=#404040>" + tableChildModel.childName + "</font><font color=#E0E0E0> | </font><font color=#404040>" + age + "</font>";
                holder.childNameTxt.setText(Html.fromHtml(text));
            } else
                holder.childNameTxt.setText(tableChildModel.childName);
            if (position == 0) {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            } else {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            }
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();
            Glide.with(getApplicationContext()).load(jUser.getCloudUrl() + tableChildModel.getChildPic()).apply(options).into(holder.childPicImgVw);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();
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
            // A row tap passes the adapter position to childSelectedAt, which moves that child to
            // the front of the stored list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childSelectedAt(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Spinner adapter over listChild. Real children show their name; the trailing placeholder
     * shows "Others (Select age & gender)" until an age is set, then the chosen age and gender.
     */
    private class ChildListAdapter extends BaseAdapter {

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
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_child_list_video, null);
                // Inflated without a parent, with the left padding cleared.
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }
            TextView tv = view.findViewById(R.id.tv);
            View vView = view.findViewById(R.id.vView);
            vView.setVisibility(View.VISIBLE);
            TableChildModel model = data.get(i);

            if (model.getChildId() == null) {
                if (model.getDob().length() == 0) {
                    tv.setText("Others (Select age & gender)");
                } else if (model.getDob() != null && model.getDob().length() > 0) {
                    // The gender word comes from the activity's current gender field, where "4"
                    // reads Boy and any other value reads Girl, not from the row itself.
                    String makeGender = gender.equals("4") ? "Boy" : "Girl";
                    tv.setText("  " + model.getDob() + "  yrs old, " + makeGender);
                }
            } else {
                tv.setText(data.get(i).getChildName());
            }
            return view;
        }
    }

    /**
     * Converts a stored birth date to a whole-year age string. Null or empty text gives "0", as
     * does text containing neither "-" nor "/". Number format errors are not caught here.
     */
    private String getChildAge(String taskDob) {

        if (taskDob == null || TextUtils.isEmpty(taskDob)) return "0";

        // Year-month-day text, with any time part after a space dropped.
        if (taskDob.contains("-")) {
            String[] dob = taskDob.split(" ");
            dob = dob[0].split("-");
            return "" + Utility.calculateAgeForvalidation(
                    Integer.parseInt(dob[0]), Integer.parseInt(dob[1]), Integer.parseInt(dob[2]));
        } else if (taskDob.trim().contains("/")) {
            // Day/month/year text, passed in year, month, day order.
            String[] dob = taskDob.split("/");
            return "" + Utility.calculateAgeForvalidation(
                    Integer.parseInt(dob[2]), Integer.parseInt(dob[1]), Integer.parseInt(dob[0]));
        }
        return "0";
    }

}
