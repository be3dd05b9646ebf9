/*
 * Shows a blog home screen, hosted in a fragment, for one of the user's children. It reads the
 * child rows from the local ActiveAndroid table, picks the selected child, derives that child's
 * age and gender strings and requests the blog list for them. The reply becomes
 * BlogHomeDisplayModel rows (a search row and an optional trending row) that BlogHomeAdapter
 * draws, and the category data feeds a popup that opens BlogListActivity. View, like and share
 * actions post through the base fragment's API helpers, and the replies come back to
 * onFragmentApiSuccess under the same api string, where counts are updated in place. Picking
 * another child in the bottom sheet rewrites the child table so that child comes first, resets the
 * selection to index 0 and reloads the whole screen.
 */
package com.teltero.pinknblue.tabresource.blogs;

import android.app.Activity;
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
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesBlogSeeAllActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel.BlogHomeAdapter;
import com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel.BlogHomeDisplayModel;
import com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel.BlogTrendingAdapter;
import com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel.BlogTrendingModel;
import com.teltero.pinknblue.tabresource.blogs.bloglist.BlogListActivity;
import com.teltero.pinknblue.tabresource.blogs.search.BlogSearchActivity;
import com.teltero.pinknblue.tabresource.blogs.bloglist.adaptertop.BlogListTopAdapter;
import com.teltero.pinknblue.tabresource.blogs.topview.category.SliderPagerBlogAdapter;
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
import org.json.JSONObject;

/**
 * Fragment that acts as the listener for its own child bottom sheet, the trending pager, the date
 * picker, the base fragment's API and permission callbacks, and the blog row clicks. Several
 * fields are shared between those callbacks: childId, gender and age describe the current child
 * and are read by every request and every launched screen, so they must be refreshed, through
 * getChildListFromDB, before a reload.
 */
public class BlogsActivity extends BaseFragment implements View.OnClickListener, SliderPagerBlogAdapter.OnTopViewItemClickListener, DatePickerDialog.OnDateSetListener, FragmentBaseListener, BlogHomeAdapter.onBlogHomeItemClickListener, BlogTrendingAdapter.onBlogHomeItemClick {
    RecyclerView rvBlogHome;
    BlogHomeAdapter blogHomeAdapter;
    LinearLayout llMonth;
    LinearLayout llYear;
    ImageView ivBlogCategory, ivBlogFav;
    /**
     * Intent extra keys that pass the current age and gender strings to the blog list, trending
     * list and category screens.
     */
    public static String AGE = "age";
    public static String GENDER = "gender";
    /**
     * Result extra that holds the list of category indexes followed on BlogListActivity;
     * onActivityResult marks those entries in dataBlogCategory.
     */
    public static String CALLBACK_POSITION = "callback_position";
    /**
     * Result extra that holds the pager position that was liked on the trending screen;
     * onActivityResult reads it with a default of 0.
     */
    public static String TRENDING_CALL_BACK_POSITION = "trending_call_back_position";
    SliderPagerBlogAdapter pagerAdapter;
    private TextView tvBlogCaTitle;
    private BlogListTopAdapter adapter;
    private SimpleDraweeView childPicImgVw;
    LinearLayout childParentRelLay;
    ImageView ivArrowDown;
    private TextView childNameTxt;
    BottomSheetDialog bottomSheetDialogChild;
    private DatePickerDialog dpd;
    TextView tvMonth, tvYear;
    /**
     * Date last chosen in the picker, with the month stored one-based after onDateSet converts it.
     */
    private int year, month, day;
    private AlertDialog adSignup;
    public AlertDialog adCreate;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private ArrayList<Integer> dataFollow;
    RadioButton rbBoy, rbGirl;
    RadioGroup rgGender;
    private Activity activity;
    Spinner spinAge;
    private JUser jUser;
    private String TAG = "dBlogsActivity";
    /**
     * Items behind the trending pager; the unfavourite reply and the trending result both index
     * into this list by position.
     */
    ArrayList<RfTrendingBlogs.Datum> dataViewPager = new ArrayList<>();
    int page = 0;
    private int dotsCount;
    String trendingBlogId;
    int trendingBlogPosition;
    /**
     * Child rows from the database followed by one blank placeholder row added by
     * getChildListFromDB; the placeholder has no child id, and ChildListAdapter shows it as the
     * "Others" choice.
     */
    final List<TableChildModel> listChild = new ArrayList<>();
    /**
     * isFirstTime turns true after the first blog list reply, so the request in initView is sent
     * only while it is still false; isForBack comes from the fragment arguments and hides the back
     * button.
     */
    private boolean isFirstTime, isForOther, isForBack;
    /**
     * Gender code sent with each blog request: "0" means none is chosen, and the age dialog sets
     * "4" for boy and "5" for girl.
     */
    String gender = "0";
    /**
     * Age string sent with each blog request: whole years for a born child, "-" plus a week count
     * for an expecting child, and "-1" while the age dialog has nothing chosen.
     */
    String age = "-1";
    String otherAge = "-1";
    /**
     * Id of the selected child; it is sent with the blog request and passed to the search,
     * trending and category screens.
     */
    String childId;
    /**
     * Categories from the last blog reply; shown in the category popup, passed whole to
     * BlogListActivity, and indexed by the follow result.
     */
    ArrayList<RfTrendingBlogs.CategoryHomeBlog> dataBlogCategory = new ArrayList<>();
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Spinner entries for the age dialog; index 0 is a hint that cannot be picked, so index n maps
     * to the age n - 1 as text.
     */
    String[] spinAgeData = {"Select Age", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"};
    /**
     * Request codes that let onActivityResult tell the trending result (1331) apart from the
     * category follow result (1221).
     */
    private int TRENDING_CALL_BACK = 1331;

    /**
     * Child rows without the placeholder; this is the same list instance ChildNameAdapter draws,
     * so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    ChildNameAdapter childNameAdapter;
    /**
     * Index into childModelArrayList of the child whose blogs are shown; it must be inside that
     * list's range when getChildListFromDB runs, and it becomes 0 after a child is picked because
     * the picked child is moved to the front.
     */
    int selectedChildPos = -1;

    /**
     * Rows of the blog home list; this same instance is handed to BlogHomeAdapter, so it is
     * changed in place and followed by notifyDataSetChanged, and view and like replies index into
     * it by row and item position.
     */
    ArrayList<BlogHomeDisplayModel> data = new ArrayList<>();

    /**
     * Builds the fragment with its only argument, isForBack, which initView reads from the
     * arguments bundle.
     */
    public static BlogsActivity getInstance(boolean isForBack) {
        BlogsActivity fragment = new BlogsActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForBack", isForBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the screen in a fixed order: the bottom sheet first, because initView calls
     * getChildListFromDB, which notifies childNameAdapter; then the views and the first blog
     * request; then the sign-up dialog used by likes. The default child's age and gender worked
     * out here are kept only when the child table is empty, since getChildListFromDB overwrites
     * them from the selected row.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_blogs, container, false);
        activity = getActivity();
        setOnFragmentListener(this);
        jUser = JUser.getInstance(activity);
        if (App.getDefaultChild() != null) {
            // An expecting child whose date has already passed is treated as born and gets an age
            // in years; otherwise the age is the week count with a leading "-", for example 12
            // weeks gives "-12".
            if (App.getDefaultChild().isExpecting()) {
                if (initGetDateTime(App.getDefaultChild().dob)) {
                    age = "" + App.getChildAge(App.getDefaultChild().dob);
                } else {
                    age = "-" + App.getDefaultChild().getExpectingAgeInWeekNew(App.getDefaultChild().dob);
                }
            } else
                age = "" + App.getChildAge(App.getDefaultChild().dob);
            gender = App.getDefaultChild().gender();
        }

        initializeChildBottomBarBottomBar();
        initView(rootView);
        createSignUpDialog();
        return rootView;
    }

    /**
     * Returns true only when today is strictly later than the given date; both values go through
     * the same yyyy-MM-dd format, so a date equal to today returns false. DateFormat.parse reads
     * from the start of the text and can stop before its end, so a value with a time after the
     * date is still compared by its date part. A value that does not parse returns false.
     */
    private boolean initGetDateTime(String match_dob) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + currentDateandTime);
        try {
            if (sdf.parse(currentDateandTime).after(sdf.parse(match_dob))) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wires the list, the header buttons, the child picture and the date picker, loads the child
     * list, and sends the first blog request unless one has already been answered. getArguments
     * must be set, as getInstance does, or reading isForBack fails.
     */
    private void initView(View rootView) {
        isForBack = getArguments().getBoolean("isForBack");
        ImageButton ibBack = rootView.findViewById(R.id.ibBack);
        // The back button is hidden when isForBack is true and finishes the hosting activity
        // otherwise.
        if (isForBack) ibBack.setVisibility(View.GONE);
        ibBack.setOnClickListener(v -> activity.finish());
        rvBlogHome = rootView.findViewById(R.id.rvBlogHome);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvBlogHome.setLayoutManager(linearLayoutManager);
        rvBlogHome.setHasFixedSize(true);

        // The adapter keeps the shared data list, so later replies only need to fill that list and
        // notify it.
        blogHomeAdapter = new BlogHomeAdapter(activity, data, this);
        rvBlogHome.setAdapter(blogHomeAdapter);
        // The selected index must be set before getChildListFromDB below, which reads it to pick
        // the child.
        selectedChildPos = JUser.getInstance(activity).getSelectedChildPosition();

        ivBlogCategory = rootView.findViewById(R.id.ivBlogCategory);
        ivBlogFav = rootView.findViewById(R.id.ivBlogFav);
        ivBlogCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup gets the current category list and child values; a category pick comes
                // back through listener, which opens BlogListActivity.
                Utils.showCategoriesBlog(ivBlogCategory, dataBlogCategory, (AppCompatActivity) activity, listener, childId, age, gender);
            }
        });
        ivBlogFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FavoritesBlogSeeAllActivity.class);
                startActivity(intent);
            }
        });
        childParentRelLay = rootView.findViewById(R.id.childParentRelLay);
        childParentRelLay.setOnClickListener(this);
        childPicImgVw = rootView.findViewById(R.id.childPicImgVw);

        int colorWhite = getResources().getColor(R.color.pnb_pink);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        roundingParams.setBorder(colorWhite, 2.0f);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);

        childNameTxt = rootView.findViewById(R.id.childNameTxt);
        // Fills listChild, childModelArrayList and the child header, and sets childId, age and
        // gender for the request at the end of this method.
        getChildListFromDB();
        ivArrowDown = rootView.findViewById(R.id.ivArrowDown);
        ivArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The child sheet opens only while a network connection is found, the same check
                // as the header click in onClick.
                if (Utility.checkInternetConnection(activity))
                    bottomSheetDialogChild.show();
            }
        });
        // Created after getChildListFromDB has filled listChild; it keeps that list instance, so
        // later refills show through notifyDataSetChanged.
        adapterChild = new ChildListAdapter(listChild, activity);


        // The calendar is read once here, so the upper limit the picker enforces is the date the
        // view was built, not the date the picker is opened.
        final GregorianCalendar gc = new GregorianCalendar();
        // Dates after today are reset to today
        dpd = new DatePickerDialog(activity, this, gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH)) {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                // Each check resets the picker to the limit date: a later year, a later month in
                // the same year, or a later day in the same month and year.
                if (year > gc.get(Calendar.YEAR)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
                }
                if (month > gc.get(Calendar.MONTH) && year == gc.get(Calendar.YEAR)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
                }
                if (dayOfMonth > gc.get(Calendar.DAY_OF_MONTH) && year == gc.get(Calendar.YEAR) && month == gc.get(Calendar.MONTH)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
                }
            }
        };
        // listChild holds the database rows in the same order as childModelArrayList, with the
        // placeholder only at the end, so the stored index picks the same child here.
        childId = listChild.get(JUser.getInstance(activity).getSelectedChildPosition()).getChildId();

        // Only the first build of this fragment instance requests the list; once a reply has set
        // isFirstTime, a rebuilt view relies on the rows already held in data.
        if (!isFirstTime) {
            getBlogList(childId, gender, age);
        }

    }

    //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Child bottom sheet
    void childSelectedAt(int pos) {
        // Handles a tap on a row of the child sheet: closes the sheet, moves the tapped child to
        // the front of the table and reloads the screen for it half a second later.
        if (bottomSheetDialogChild != null)
            bottomSheetDialogChild.cancel();
        // After updateListOperation the tapped child is the first row in the table, so index 0
        // selects it.
        selectedChildPos = 0;
        updateListOperation(pos);
        // The reload is delayed by 500 ms and then posted to the UI thread; the host screen, when
        // present, is also told that child 0 is selected.
        new Handler().postDelayed(() -> {
            if (NewHomeUiActivity.getNewHomeActivity() != null)
                NewHomeUiActivity.getNewHomeActivity().selectedChild(0, true);
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The child list is read again first so childId, age and gender describe
                        // the new child before getBlogList reads them.
                        listChild.clear();
                        getChildListFromDB();
                        // The reply handler appends rows, so the old rows and categories are
                        // dropped here to keep the list from holding two sets.
                        data.clear();
                        dataBlogCategory.clear();
                        blogHomeAdapter.notifyDataSetChanged();
                        getBlogList(childId, gender, age);
                    }
                });
            }
        }, 500);

    }

    // Rewrites the child table so that the selected child comes first
    private void updateListOperation(int pos) {
        // Reorders the child table through the temp table: the tapped child is written to the
        // cleared temp table first, then removed from the main table. For a table holding children
        // A, B and C with C tapped, the temp table ends up with C, A and B (A and B in the order
        // Select returns them), and those rows are copied back to the emptied main table.
        new Delete().from(TableChildModelTemp.class).execute();
        // pos indexes listChild, so it has to point to a real child; the placeholder row at the
        // end has no child id.
        TableChildModelTemp childModel = new TableChildModelTemp(listChild.get(pos).getChildName(),
                listChild.get(pos).relationshipId, listChild.get(pos).getChildId(), listChild.get(pos).getParentId(),
                listChild.get(pos).getLatitude(), listChild.get(pos).getLongitude(), listChild.get(pos).isMale(),
                listChild.get(pos).getChildPic(), listChild.get(pos).dob, listChild.get(pos).getOtherRelation()
                , listChild.get(pos).getUserChildRelId(), listChild.get(pos).isDummy(), listChild.get(pos).isExpecting());
        childModel.save();
        new Delete().from(TableChildModel.class).where("ChildId =?", listChild.get(pos).getChildId()).execute();
        // The remaining rows follow the tapped child in the temp table.
        List<TableChildModel> users1 = new Select().from(TableChildModel.class).execute();
        for (int i = 0; i < users1.size(); i++) {
            TableChildModelTemp childModelTemp = new TableChildModelTemp(users1.get(i).getChildName(),
                    users1.get(i).relationshipId, users1.get(i).getChildId(), users1.get(i).getParentId(),
                    users1.get(i).getLatitude(), users1.get(i).getLongitude(), users1.get(i).isMale(),
                    users1.get(i).getChildPic(), users1.get(i).dob, users1.get(i).getOtherRelation()
                    , users1.get(i).getUserChildRelId(), users1.get(i).isDummy(), users1.get(i).isExpecting());
            childModelTemp.save();
        }
        // The main table is emptied and refilled from the temp table, which gives it the new
        // order; the temp rows stay until the next call clears them.
        new Delete().from(TableChildModel.class).execute();
        List<TableChildModelTemp> users = new Select().from(TableChildModelTemp.class).execute();
        for (int j = 0; j < users.size(); j++) {
            TableChildModel childModelTemp = new TableChildModel(users.get(j).getChildName(),
                    users.get(j).relationshipId, users.get(j).getChildId(), users.get(j).getParentId(),
                    users.get(j).getLatitude(), users.get(j).getLongitude(), users.get(j).isMale(),
                    users.get(j).getChildPic(), users.get(j).dob, users.get(j).getOtherRelation()
                    , users.get(j).getUserChildRelId(), users.get(j).isDummy(), users.get(j).isExpecting());
            childModelTemp.save();

        }

    }
    //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Child bottom sheet

    final void getBlogList(String childId, String gender, String age) {
        // Shows a progress indicator that cannot be cancelled and requests the blog list for the
        // given child, gender and age. The api string is also the key under which
        // onFragmentApiSuccess and onFragmentApiFailure handle the reply, and both branches
        // dismiss the progress indicator.
        Boolean isCancelable = false;
        Boolean isIndeterminate = true;
        showProgress(isCancelable, isIndeterminate, isIndeterminate);
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(activity).getHeader();
        model.childId = childId;
        model.gender = gender;
        model.age = age;
        // The path holds placeholders for child id, gender and age, with their values carried in
        // the model.
        getApiCall(activity, "blog/child/{child_id}/gender/{gender}/age/{age}", model, null);
    }


    /**
     * Fills activity from getActivity when it is still null; lifecycle methods and the age dialog
     * call this before they use activity.
     */
    private void initializeActivity() {
        try {
            if (activity == null) {
                activity = getActivity();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Handles the age dialog buttons, the child header and the date rows of the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                // Closing the dialog clears the gender and age picks back to their "none chosen"
                // values, "0" and "-1".
                if (isForOther) {
                    isForOther = false;
                }
                gender = "0";
                age = "-1";
                adCreate.dismiss();
                break;
            case R.id.childParentRelLay:
                if (Utility.checkInternetConnection(activity)) bottomSheetDialogChild.show();
                break;
            case R.id.btnUpdate:
                // Update needs both picks: gender still "0" or age still "-1" shows a message and
                // leaves the dialog open.
                if (TextUtils.equals("0", gender)) {
                    Toast.makeText(activity, "Please select gender", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.equals("-1", age)) {
                    Toast.makeText(activity, "Please select age", Toast.LENGTH_SHORT).show();
                    return;
                }
                adCreate.dismiss();
                // The last entry of listChild is the placeholder row; storing the age in its dob
                // makes ChildListAdapter show it as, for example, "  3  yrs old, Boy" instead of
                // the "Others" text.
                listChild.get(listChild.size() - 1).setDob(age);
                adapterChild.notifyDataSetChanged();

                // The new gender and age are then used for a fresh blog request.
                dataViewPager.clear();
                dataBlogCategory.clear();
                adapterChild.notifyDataSetChanged();
                getBlogList(childId, gender, age);
                break;
            // Both date rows open the same date picker, whose result arrives in onDateSet.
            case R.id.llYear:
            case R.id.llMonth:
                dpd.show();
                break;
            default:
                break;
        }
    }

    private ChildListAdapter adapterChild;

    /**
     * Called from the category popup; opens BlogListActivity with the whole category list, the
     * picked id as the position and the current child values. The result returns under
     * FOLLOW_CALLBACK with the followed indexes.
     */
    MyListenerBlogCategoryPopup listener = new MyListenerBlogCategoryPopup() {
        @Override
        public void callbackBlog(int id, int pos, String categoryName) {
            Intent intent = new Intent(activity, BlogListActivity.class);
            Bundle args = new Bundle();
            args.putSerializable(BlogListActivity.BLOG_CATEGORY_ARRAY_DATA, dataBlogCategory);
            intent.putExtra(BlogListActivity.BLOG_CATEGORY_BUNDLE_REQ, args);
            intent.putExtra(BlogListActivity.CHILD_ID, childId);
            intent.putExtra(BlogListActivity.POSITION, id);
            intent.putExtra(GENDER, gender);
            intent.putExtra(AGE, age);
            startActivityForResult(intent, FOLLOW_CALLBACK);
        }
    };
    /**
     * Request code for the category screen; onActivityResult only handles a RESULT_OK reply with
     * this code.
     */
    private int FOLLOW_CALLBACK = 1221;

    /**
     * Reloads the child rows and sets the header, childId, age and gender from the row at
     * selectedChildPos. Callers rely on these fields being set here before a blog request, and
     * childNameAdapter must already exist because it is notified. With an empty table nothing past
     * the notify runs, so the previous child values stay.
     */
    public void getChildListFromDB() {
        List<TableChildModel> users = new Select().from(TableChildModel.class).execute();
        // A blank row is added after the database rows; it is the "Others" entry that
        // ChildListAdapter draws.
        users.add(new TableChildModel());
        listChild.clear();
        listChild.addAll(users);

        // A second query fills the sheet's list with the database rows only, so the sheet never
        // shows the placeholder.
        childModelArrayList.clear();
        List<TableChildModel> childModelListExceptDummy = new Select().from(TableChildModel.class).execute();
        childModelArrayList.addAll(childModelListExceptDummy);
        childNameAdapter.notifyDataSetChanged();
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            childId = childModelArrayList.get(selectedChildPos).getChildId();
            // For an expecting child the header first shows the week count, taken from the date
            // part of dob moved back nine months up to today; 1 reads "1 Week", 5 reads "5 Weeks",
            // and 0 also uses the singular form.
            if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // This int age is local to the block; the assignments further down set the String
                // field age used by requests.
                int age = Utils.getExpectingAgeInWeek(new DateTime((childModelArrayList.get(selectedChildPos).dob.split(" "))[0]).minusMonths(9).toLocalDate().toString(), Utils.getCurrentDateTimeyyyyMMdd());
                if (age != 0 && 1 != age) {
                    childNameTxt.setText(age + " Weeks");
                } else {
                    childNameTxt.setText(age + " Week");
                }
            } else {
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            }
            if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // If the expecting date has already passed, the header goes back to the child's
                // name and the age is counted in years like a born child; otherwise it is "-" plus
                // the weeks, such as "-20".
                if (initGetDateTime(childModelArrayList.get(selectedChildPos).dob)) {
                    age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    age = "-" + childModelArrayList.get(selectedChildPos).getExpectingAgeInWeekNew(childModelArrayList.get(selectedChildPos).dob);
                }

            } else
                age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            // Gender is taken from the row too, so every child switch sends that child's own
            // gender code.
            gender = childModelArrayList.get(selectedChildPos).gender();

            // The picture URL is the user's cloud base plus the stored picture path, cropped to a
            // circle, with a placeholder while loading and disk caching of all variants.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            Glide.with(activity)
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(options).into(childPicImgVw);

        }

    }


    /**
     * Opens a pager item in the blog web view in reader mode, passing its URL, name and id.
     */
    @Override
    public void onTopViewItemClicked(int position) {
        RfTrendingBlogs.Datum trendingBlogs = dataViewPager.get(position);
        jUser.getProfileStatus();

        Intent mIntent = new Intent(activity, BlogWebViewActivity.class);
        mIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, trendingBlogs.getUrl());
        mIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, trendingBlogs.getName());
        mIntent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
        mIntent.putExtra("id", trendingBlogs.getId());
        mIntent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
        startActivity(mIntent);
    }

    /**
     * Search and trending screens get the current child id; the trending screen also gets gender
     * and age.
     */
    @Override
    public void onBlogSearchClicked() {
        Intent intent = new Intent(activity, BlogSearchActivity.class);
        intent.putExtra(BlogSearchActivity.CHILD_ID, childId);
        startActivity(intent);
    }

    @Override
    public void onBlogTrendingClicked() {
        Intent intent = new Intent(activity, TrendingBlogDetailsListActivity.class);
        intent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, childId);
        intent.putExtra(GENDER, gender);
        intent.putExtra(AGE, age);
        startActivity(intent);
    }

    /**
     * Opens a trending blog in the web view. Unless the profile status is 7, it first posts a view
     * once per item: isLike is set by the view reply, so later taps on the same loaded item send
     * no more view posts.
     */
    @Override
    public void OnBlogToClick(int mainPosition, int pos) {
        int profileStatus = jUser.getProfileStatus();
        if (7 != profileStatus) {
            if (!data.get(mainPosition).getDataTrending().get(pos).isLike())
                setViewCount(mainPosition, pos);
        }
        Intent mIntent = new Intent(activity, BlogWebViewActivity.class);
        mIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, data.get(mainPosition).getDataTrending().get(pos).getUrl());
        mIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, data.get(mainPosition).getDataTrending().get(pos).getName());
        mIntent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
        mIntent.putExtra("id", data.get(mainPosition).getDataTrending().get(pos).getId());
        mIntent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
        startActivity(mIntent);
    }

    /**
     * Users whose profile status is 7 see the sign-up dialog instead of liking; others post a like
     * only for items not yet marked favourite, so one item is liked once.
     */
    @Override
    public void OnBlogToLikeClick(int mainPosition, int pos) {
        int profileStatus = jUser.getProfileStatus();
        if (7 == profileStatus) {
            jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!",
                    "Do you want to SignUp?", "No", "Yes, SignUp");
            adSignup.show();
        } else if (!data.get(mainPosition).getDataTrending().get(pos).isFavourite())
            setFavoriteLike(mainPosition, pos);
    }

    /**
     * Positions of the blog waiting to be shared, kept across the permission request; -1 means
     * nothing is waiting.
     */
    int shareMainPos = -1, sharePos = -1;
    String shareUrl = "";

    /**
     * Saves the tapped item and asks for storage permission; the grant comes back through
     * onReadWriteStoragePermissionAllowShare, which builds the share.
     */
    @Override
    public void OnBlogToShareClick(int mainPos, int catPos) {
        if (Utility.checkInternetConnection(activity)) {
            shareMainPos = mainPos;
            sharePos = catPos;
            checkReadWriteStoragePermissionForShare("GALLERY");
        } else
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
    }

    /**
     * Builds a share text with a link made from the blog id and opens the share dialog for the
     * item saved in shareMainPos and sharePos.
     */
    public void shareBlogItemAfterPermission() {
        // Skips the share when no item was saved; the positions must still point into data, so the
        // list must not have been reloaded in between.
        if (shareMainPos != -1 || sharePos != -1) {
            if (Utility.checkInternetConnection(activity)) {
                BlogTrendingModel model = data.get(shareMainPos).getDataTrending().get(sharePos);
                shareUrl = "https://share.example/b/" + model.getId();
                String content = "Please click on link to view blog details" + "\n" + shareUrl;
                ShareDialogFragment fragment = null;
                // The host screen's share dialog is reused when it has one, otherwise a new one is
                // made.
                if (NewHomeUiActivity.getNewHomeActivity() != null && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null)
                    fragment = NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment();
                else
                    fragment = new ShareDialogFragment();
                // For profile status 7 the title names the default child and their relationship
                // type before the blog name; other users get the blog name alone.
                if (7 == jUser.getProfileStatus())
                    fragment.show(getFragmentManager(), null, model.getUrl(), JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + model.getName(), content, ""), ShareType.BLOG, "");
                else
                    fragment.show(getFragmentManager(), null, model.getUrl(), JUtils.getMomentSharingTemplate2(model.getName(), content, ""), ShareType.BLOG, "");
            } else
                showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }

    }

    /**
     * Unregisters the child refresh receiver registered in onResume; unregistering one that is not
     * registered throws IllegalArgumentException, which is caught here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            initializeActivity();
            if (brRefreshChildThroughBroadcast != null) {
                activity.unregisterReceiver(brRefreshChildThroughBroadcast);
            }
        } catch (IllegalArgumentException e) {
        }

    }

    /**
     * Handles every API reply of this fragment by its api string after disposing the request. The
     * blog list reply appends rows to data and categories to dataBlogCategory; the userForums
     * reply applies a like or view to the item named in commonValueModel; the unfavourite reply
     * updates the pager list.
     */
    @Override
    public void onFragmentApiSuccess(String response, String api, Disposable d, CommonValueModel commonValueModel) {
        d.dispose();
        Exception ex;
        switch (api) {
            case "blog/child/{child_id}/gender/{gender}/age/{age}":
                dismissProgress(false);
                RfTrendingBlogs rfTrendingBlogs = APIClient.getGsonAsConvert().fromJson(response, RfTrendingBlogs.class);
                // Any reply to the first request sets isFirstTime, so initView does not request
                // again for this instance.
                if (!isFirstTime) {
                    isFirstTime = true;
                }
                if (rfTrendingBlogs != null && rfTrendingBlogs.isSuccess()) {
                    BlogHomeDisplayModel model = new BlogHomeDisplayModel();
                    // A successful reply always starts with the search row; the trending row is
                    // added only when the reply has trending items, so the list can be the search
                    // row alone.
                    model.setType(BlogHomeType.BLOG_HOME_SEARCH);
                    data.add(model);

                    if (rfTrendingBlogs.getTrendingBlogList() != null && rfTrendingBlogs.getTrendingBlogList().size() > 0) {
                        BlogHomeDisplayModel model1 = new BlogHomeDisplayModel();
                        ArrayList<BlogTrendingModel> dataModels = new ArrayList<>();
                        for (int i = 0; i < rfTrendingBlogs.getTrendingBlogList().size(); i++) {
                            BlogTrendingModel trendingModel = new BlogTrendingModel();
                            trendingModel.setCategory(rfTrendingBlogs.getTrendingBlogList().get(i).getCategory());
                            trendingModel.setDescription(rfTrendingBlogs.getTrendingBlogList().get(i).description);
                            trendingModel.setId(rfTrendingBlogs.getTrendingBlogList().get(i).getId());
                            // Favourite state comes from the locally stored favourites, not the
                            // server, so a like saved on this device shows even before the server
                            // count changes.
                            trendingModel.setFavourite(Utils.setFavouriteItemFromLocal(rfTrendingBlogs.getTrendingBlogList().get(i).getId(), "blog"));
                            trendingModel.setLikeCount(rfTrendingBlogs.getTrendingBlogList().get(i).getLikeCount());
                            trendingModel.setName(rfTrendingBlogs.getTrendingBlogList().get(i).getName());
                            trendingModel.setUrl(rfTrendingBlogs.getTrendingBlogList().get(i).getUrl());
                            trendingModel.setViewCount(rfTrendingBlogs.getTrendingBlogList().get(i).getViewCount());
                            trendingModel.setWebsiteUrl(rfTrendingBlogs.getTrendingBlogList().get(i).websiteUrl);
                            dataModels.add(trendingModel);
                        }
                        model1.setType(BlogHomeType.BLOG_HOME_TRENDING);
                        model1.setDataTrending(dataModels);
                        data.add(model1);
                    }

                    // Categories are appended, not replaced; callers that reload clear
                    // dataBlogCategory first, as childSelectedAt does.
                    if (rfTrendingBlogs.getCategoryList() != null && rfTrendingBlogs.getCategoryList().size() > 0)
                        dataBlogCategory.addAll(rfTrendingBlogs.getCategoryList());

                    blogHomeAdapter.notifyDataSetChanged();

                } else {
                    // An error type of "401" shows the server message, removes the current child's
                    // row from the table and reloads the child list; other failures change
                    // nothing.
                    if (rfTrendingBlogs != null && TextUtils.equals(rfTrendingBlogs.getErrorType(), "401")) {
                        Toast.makeText(activity, rfTrendingBlogs.getMessage() + ". Please try again.", Toast.LENGTH_SHORT).show();
                        try {
                            new Delete().from(TableChildModel.class).where("ChildId =?", childId).execute();
                            updateChildList();
                        } catch (Exception e) {
                            ex = e;
                        }
                    }
                }
                break;

            case "userForums":
                try {
                    if (new JSONObject(response).getBoolean("success")) {
                        // The tag set in setFavoriteLike or setViewCount says which change to
                        // make, and the stored positions name the row and item it applies to.
                        switch (commonValueModel.apiValidationCheck) {
                            case "BLOG_LIKE":
                                // A like is stored locally as a favourite, the item is marked
                                // favourite and its text count rises by one, for example "12"
                                // becomes "13".
                                Utils.addFavouriteItemIntoLocal(data.get(commonValueModel.mainPosition).getDataTrending().get(commonValueModel.position).getId(), "blog");
                                data.get(commonValueModel.mainPosition).getDataTrending().get(commonValueModel.position).setFavourite(true);
                                int likeCount = Integer.parseInt(data.get(commonValueModel.mainPosition).getDataTrending().get(commonValueModel.position).getLikeCount()) + 1;
                                data.get(commonValueModel.mainPosition).getDataTrending().get(commonValueModel.position).setLikeCount(likeCount + "");
                                if (blogHomeAdapter != null) {
                                    blogHomeAdapter.notifyDataSetChanged();
                                }
                                break;
                            // A view raises the item's view count by one and sets isLike, which
                            // OnBlogToClick reads to avoid counting the same item twice.
                            case "BLOG_VIEW":
                                int viewCount = Integer.parseInt(data.get(commonValueModel.mainPosition).getDataTrending().get(commonValueModel.position).getViewCount()) + 1;
                                data.get(commonValueModel.mainPosition).getDataTrending().get(commonValueModel.position).setViewCount(viewCount + "");
                                data.get(commonValueModel.mainPosition).getDataTrending().get(commonValueModel.position).setLike(true);
                                if (blogHomeAdapter != null) {
                                    blogHomeAdapter.notifyDataSetChanged();
                                }
                                break;
                            default:
                                break;
                        }

                    } else showLog("Failed userForums Api", "api failed");
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());
                }
                break;
            // A successful unfavourite removes the local favourite and lowers the pager item's
            // like count by one; the pager is redrawn only when it exists and has items.
            case "unfavourite/{id}/{blog}":
                try {
                    if (response != null && new JSONObject(response).getBoolean("success")) {
                        Utils.removeFavouriteItemIntoLocal(dataViewPager.get(commonValueModel.position).getId(), "blog");
                        dataViewPager.get(commonValueModel.position).setFavourite(false);
                        int likeCount = Integer.parseInt(dataViewPager.get(commonValueModel.position).getLikeCount()) - 1;
                        dataViewPager.get(commonValueModel.position).setLikeCount(likeCount);
                        if (null != pagerAdapter && pagerAdapter.getCount() > 0) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception ex1) {
                    ex = ex1;

                }
                break;
            default:
                break;
        }
    }

    /**
     * Disposes the failed request; for the blog list only the progress indicator is dismissed, and
     * the list keeps what it had.
     */
    @Override
    public void onFragmentApiFailure(String response, String api, Disposable call) {
        call.dispose();
        switch (api) {
            case "blog/child/{child_id}/gender/{gender}/age/{age}":
                dismissProgress(false);
                break;
            case "unfavourite/{id}/{blog}":
                break;
            default:
                break;
        }
    }

//  ================================================= Like api call =====================

    private void setFavoriteLike(int mainPosition, int pos) {
        // Posts a like for the trending item at the given row and item positions; the positions
        // and the "BLOG_LIKE" tag travel in the value model, so the reply handler can find and
        // update the same item.
        Utils.logEvent("BLOG_LIKED", "BLOG_LIKED", null);
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = JUser.getInstance(activity).getHeader();
        requestModel.categoryForumCommentId = data.get(mainPosition).getDataTrending().get(pos).getId();
        requestModel.status = "like";
        requestModel.type = "blog";
        CommonValueModel valueModel = new CommonValueModel();
        valueModel.mainPosition = mainPosition;
        valueModel.position = pos;
        valueModel.apiValidationCheck = "BLOG_LIKE";
        postApiCall(activity, "userForums", requestModel, valueModel);

    }

    /**
     * Posts a view for the trending item at the given positions, tagged "BLOG_VIEW" for the reply
     * handler, which raises the count and marks the item as viewed.
     */
    private void setViewCount(int mainPosition, int pos) {
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = JUser.getInstance(activity).getHeader();
        requestModel.categoryForumCommentId = data.get(mainPosition).getDataTrending().get(pos).getId();
        requestModel.status = "view";
        requestModel.type = "blog";
        CommonValueModel valueModel = new CommonValueModel();
        valueModel.mainPosition = mainPosition;
        valueModel.position = pos;
        valueModel.apiValidationCheck = "BLOG_VIEW";
        postApiCall(activity, "userForums", requestModel, valueModel);

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String from) {

    }

    /**
     * The storage grant for sharing continues the share saved in OnBlogToShareClick.
     */
    @Override
    public void onReadWriteStoragePermissionAllowShare(String from) {
        shareBlogItemAfterPermission();
    }

    /**
     * When the system would show a rationale for storage or camera, an explaining dialog is shown;
     * otherwise the user is told to grant the permissions in Settings.
     */
    @Override
    public void onReadWriteStoragePermissionDenyShare(String from) {
        if ((ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) ||
                (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)) ||
                (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA))) {
            showAlertDialogDeny(getString(R.string.str_read_contact_permission_text), "GALLERY");
        } else {
            Toast.makeText(activity, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReadWriteStoragePermissionDeny(String from) {

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onShareImageUri(Uri imageUri) {

    }

    /**
     * Applies results from the category and trending screens, each only on RESULT_OK with a
     * non-null intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new empty list is set on every result, so an old follow list is never reused.
        dataFollow = new ArrayList<>();
        if (requestCode == FOLLOW_CALLBACK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    dataFollow = data.getIntegerArrayListExtra(CALLBACK_POSITION);
                    if (dataFollow.size() > 0) {
                        for (int i = 0; i < dataFollow.size(); i++) {
                            // Each returned index marks that category as followed; an index
                            // outside the list or a missing extra throws, and the catch below then
                            // ends the update without a redraw.
                            dataBlogCategory.get(dataFollow.get(i)).setFollow(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }

            }
        } else if (requestCode == TRENDING_CALL_BACK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing position reads as 0; only positions up to 9 are applied, each marking
                // that pager item as a local favourite with one more like.
                int position = data.getIntExtra(TRENDING_CALL_BACK_POSITION, 0);
                if (position <= 9) {
                    Utils.addFavouriteItemIntoLocal(dataViewPager.get(position).getId(), "blog");
                    dataViewPager.get(position).setFavourite(true);
                    int likeCount = Integer.parseInt(dataViewPager.get(position).getLikeCount()) + 1;
                    dataViewPager.get(position).setLikeCount(likeCount);
                    if (null != pagerAdapter && pagerAdapter.getCount() > 0) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    /**
     * Builds the age and gender dialog: the radio group sets gender, the spinner sets age, and the
     * date rows open the picker whose result also sets age. Its Close and Update buttons go to
     * onClick, which reads the same fields.
     */
    private AlertDialog createPlusDialog() {
        initializeActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog cannot be dismissed by tapping outside, so it closes only through Close or a
        // valid Update.
        builder.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_age_selection, null);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        view.findViewById(R.id.btnUpdate).setOnClickListener(this);
        rbBoy = view.findViewById(R.id.rbBoy);
        rbGirl = view.findViewById(R.id.rbGirl);
        rgGender = view.findViewById(R.id.rg);
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbBoy) {
                    // The boy choice sets gender "4" and the girl choice "5", and the chosen label
                    // is colored while the other turns black.
                    gender = "4";
                    rbBoy.setTextColor(getResources().getColor(R.color.color_F10070));
                    rbGirl.setTextColor(Color.BLACK);
                } else {
                    gender = "5";
                    rbGirl.setTextColor(getResources().getColor(R.color.color_F10070));
                    rbBoy.setTextColor(Color.BLACK);
                }
            }
        });

        spinAge = view.findViewById(R.id.spinAge);
        // The first spinner entry is a disabled gray hint, so the user cannot pick it from the
        // list.
        ArrayAdapter<String> spinAgeSetData = new ArrayAdapter<String>(activity, R.layout.spinner_item, spinAgeData) {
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
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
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
        spinAgeSetData.setDropDownViewResource(R.layout.spinner_item);
        spinAge.setAdapter(spinAgeSetData);
        spinAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry sets age to its text, for example "7"; the hint position sets
                // "-1", which Update rejects.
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
        tvYear = view.findViewById(R.id.tvYear);
        tvMonth = view.findViewById(R.id.tvMonth);
        llYear = view.findViewById(R.id.llYear);
        llMonth = view.findViewById(R.id.llMonth);
        llYear.setOnClickListener(this);
        llMonth.setOnClickListener(this);

        builder.setView(view);

        AlertDialog dialog = builder.create();
        // A transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;

    }

    /**
     * Date of birth text built in onDateSet as year-month-day with a one-based month and no zero
     * padding.
     */
    String dob = "0";

    /**
     * Receives the date picked in the age dialog and sets both the shown year and month and the
     * age.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month; after adding one, 0 becomes 1, months[0] shows
        // "Jan", and month - 1 gives the zero-based value back to getAgeFromDOB.
        monthOfYear = monthOfYear + 1;
        dob = year + "-" + monthOfYear + "-" + dayOfMonth;
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        tvYear.setText(year + "");
        tvMonth.setText(months[monthOfYear - 1]);
        otherAge = JUtils.getAgeFromDOB(year, month - 1, day);
        age = otherAge;
    }

    /**
     * Registers the child refresh receiver for the "broadcast_silent_push" action each time the
     * fragment resumes; onDestroy unregisters it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            initializeActivity();
            if (brRefreshChildThroughBroadcast != null) {
                activity.registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Reloads the child list, then redraws the dropdown adapter 200 ms later on the main looper.
     */
    private void updateChildList() {
        listChild.clear();
        getChildListFromDB();
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapterChild.notifyDataSetChanged();
                }
            }, 200);
        } catch (Exception e) {
        }
    }

    /**
     * On the silent push broadcast, rereads the child table, which updates the selected child's
     * header and fields, and redraws the dropdown adapter after 200 ms.
     */
    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getChildListFromDB();
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapterChild.notifyDataSetChanged();
                    }
                }, 200);
            } catch (Exception e) {
            }
        }
    };


    /**
     * Builds the sign-up dialog once; OnBlogToLikeClick sets its message and shows it. Close and
     * No only dismiss it, while Yes opens LoginSignUpActivity flagged as coming from sign-up.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.llClose:
                        adSignup.dismiss();
                        break;
                    case R.id.btnNo:
                        adSignup.dismiss();
                        break;
                    case R.id.btnYes:
                        adSignup.dismiss();
                        Intent intent = new Intent(activity, LoginSignUpActivity.class);
                        intent.putExtra("is_from_child", false);
                        intent.putExtra("is_from_signup", true);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Child bottom sheet
    public void initializeChildBottomBarBottomBar() {
        // Builds the child picker sheet; it must run before getChildListFromDB, because that
        // method notifies childNameAdapter, which is created here.
        bottomSheetDialogChild = new BottomSheetDialog(activity);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialogChild.setContentView(sheetView);
        sheetView.setMinimumHeight(200);
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // The sheet closes through its up arrow, and its add-kids row is hidden, so the sheet only
        // switches between existing children.
        sheetView.findViewById(R.id.ivArrowUp).setOnClickListener(view -> bottomSheetDialogChild.cancel());
        sheetView.findViewById(R.id.addKidsLinLay).setVisibility(View.GONE);
        RecyclerView childName = sheetView.findViewById(R.id.childListRV);
        // The adapter keeps childModelArrayList itself, so each refill of that list shows after
        // notify without a new adapter.
        childNameAdapter = new ChildNameAdapter(activity, childModelArrayList);
        childName.setLayoutManager(new LinearLayoutManager(activity));
        childName.setAdapter(childNameAdapter);

    }

    /**
     * Returns the age in years as text from a dob string, or "0" when dob is null, empty or in
     * neither format.
     */
    private String getChildAge(String dob) {
        String age = "0";
        if (dob != null) {
            if (!TextUtils.isEmpty(dob)) {
                if (dob.contains("-")) {

                    // For a dob with "-", only the part before the first space is used, split as
                    // year, month and day.
                    String[] parts = dob.split(" ")[0].split("-");
                    age = "" + Utility.calculateAgeForvalidation(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                } else if (dob.trim().contains("/")) {
                    // For a dob with "/", the parts are read in day, month and year order and
                    // passed to the same calculation as year, month and day.
                    String[] parts = dob.split("/");
                    age = "" + Utility.calculateAgeForvalidation(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
                }
            }

        }
        return age;
    }

    /**
     * Draws the child sheet rows over the list it was given; each row shows the name with an age
     * or an expecting label, the picture, and bold text plus a rounded background for the first
     * row, which is the selected child.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<ChildListVH> {
        private Context context;
        ArrayList<TableChildModel> data;

        public ChildNameAdapter(Context context, ArrayList<TableChildModel> dataList) {
            this.context = context;
            this.data = dataList;
        }


        @Override
        public ChildListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            return new ChildListVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ChildListVH holder, int position) {
            // The age text stays empty when dob is empty, in neither format, or does not parse;
            // the row then shows the name alone.
            TableChildModel model = data.get(position);
            String age = "";
            try {
                if (!TextUtils.isEmpty(model.dob)) {
                    if (model.dob.contains("-")) {
                        String[] parts = model.dob.split(" ")[0].split("-");
                        age = Utility.calculateAge(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));

                    } else if (model.dob.trim().contains("/")) {
                        String[] parts = model.dob.split("/");
                        age = Utility.calculateAge(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));

                    }
                }
            } catch (Exception ex) {

            }
            Log.e("Exception", "Exception" + model.dob);
            // For an expecting child the weeks are counted from the date part of dob moved back
            // nine months up to today; a date that has passed shows the name with "| Kid",
            // otherwise the row shows "Expecting | N Weeks", with the singular form for 0 and 1.
            if (model.isExpecting()) {
                int age1 = Utils.getExpectingAgeInWeek(new DateTime((model.dob.split(" "))[0]).minusMonths(9).toLocalDate().toString(), Utils.getCurrentDateTimeyyyyMMdd());
                String childName = "";
                if (age1 != 0 && 1 != age1) {
                    childName = "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + age1 + " Weeks</font>";
                } else {
                    childName = "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + age1 + " Week</font>";
                }
                if (initGetDateTime(model.dob)) {
                    holder.childNameTxt.setText(model.childName + " | Kid");
                } else {
                    holder.childNameTxt.setText(Html.fromHtml(childName));
                }

            } else if (age.length() != 0) {
                String htmlString = "<font color=#404040>" + model.childName + "</font><font color=#E0E0E0> | </font><font color=#404040>" + age + "</font>";
                holder.childNameTxt.setText(Html.fromHtml(htmlString));
            } else {
                holder.childNameTxt.setText(model.childName);
            }

            // Position 0 is the selected child after a pick, since updateListOperation moves that
            // child to the front of the table.
            if (position == 0) {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            } else {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);

            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            Glide.with(context)
                    .load(jUser.getCloudUrl() + model.getChildPic())
                    .apply(options)
                    .into(holder.childPicImgVw);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position is its own view type, so a holder is only reused for the same position,
         * and the rounded background set for position 0 is not carried to other rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Holds one child sheet row; a tap on the row passes its adapter position to childSelectedAt,
     * which reorders the table and reloads the screen.
     */
    public class ChildListVH extends RecyclerView.ViewHolder {

        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(@NonNull View v) {
            super(v);
            childPicImgVw = v.findViewById(R.id.childPicImgVw);
            childNameTxt = v.findViewById(R.id.childNameTxt);
            llRounded = v.findViewById(R.id.llRounded);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    childSelectedAt(getAdapterPosition());
                }
            });


        }
    }


    /**
     * Draws listChild, including the placeholder row at the end: real children show their name,
     * and the placeholder shows "Others" until Update stores an age in its dob.
     */
    private class ChildListAdapter extends BaseAdapter {
        private List<TableChildModel> data;
        private Context context;

        public ChildListAdapter(List<TableChildModel> dataList, Context context) {
            this.data = dataList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // New rows are inflated without a parent, with their left padding set to 0 and the
            // rest kept.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_child_list_video, null);
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }
            TextView tv = view.findViewById(R.id.tv);
            View vView = view.findViewById(R.id.vView);
            TableChildModel _data = data.get(i);
            // A row with no child id is the placeholder; an empty dob means no age has been chosen
            // yet.
            if (_data.getChildId() == null) {
                if (_data.getDob().length() == 0) {
                    tv.setText("Others (Select age & gender)");
                } else if (_data.getDob() != null && _data.getDob().length() > 0) {
                    // The gender label comes from the fragment's current gender, where "4" reads
                    // Boy and every other code reads Girl.
                    String gen = TextUtils.equals("4", gender) ? "Boy" : "Girl";
                    tv.setText("  " + _data.getDob() + "  yrs old, " + gen);
                }

            } else
                tv.setText(data.get(i).getChildName());
            return view;
        }
    }
    //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Child bottom sheet

}
