/*
 * Builds a vertical dashboard list whose rows take one of four view types, read from each model's
 * getType(): a weekly chart or monthly calendar card (1), a horizontal banner strip (2), a
 * horizontal video strip with a header (3) and two strips of colored blog cards (4). Binding fills
 * each row from its DiaperDashboardModel and sends clicks to a DiaperDashboardFragment held in a
 * static field, which is asked to load new data for arrows, toggles, chart taps and blog taps. The
 * adapter-wide month and year fields, together with calenderModelArrayList, hold the calendar
 * month on screen. Arrow clicks move them, refill the list through customCalenderLogic and then
 * tell the fragment.
 */
package com.teltero.pinknblue.activity.DiaperTracker.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperDashboardFragment;
import com.teltero.pinknblue.activity.DiaperTracker.model.CalenderModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBannerModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperDashboardModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperUsedListModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperVideoModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.WeeklyGraphicDataModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rows come from the list passed to the constructor, which the adapter keeps by reference.
 * getItemCount and getItemViewType read that list directly, so changes to it show only after a
 * notify call.
 */
public class DiaperDashboardAdapter extends RecyclerView.Adapter<DiaperDashboardAdapter.ViewHolder> {

    private ArrayList<DiaperDashboardModel> diaperDashboardModels;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This field is static, so every adapter instance shares the fragment passed to the most
     * recent constructor. Click handlers read it at click time, and most of them check it for null
     * first.
     */
    public static DiaperDashboardFragment fragment;
    private Utils utils;
    /**
     * Month (1 to 12) and year of the calendar on screen. They are shared by every row and changed
     * in place by the arrow handlers, so they keep their values across rebinds until a monthly
     * bind sets them again.
     */
    private int month;
    private int year;
    /**
     * Day cells of the month on screen. This one list object is handed to each new CalenderAdapter
     * and is only ever cleared and refilled by customCalenderLogic, never replaced.
     */
    private ArrayList<CalenderModel> calenderModelArrayList = new ArrayList<>();

    /**
     * Birth month and year of the default child, parsed in the constructor. They stay 0 when there
     * is no child or no date, and then the left arrow can step back with no lower limit.
     */
    String childDob;
    int childMonth, childYear;

    /**
     * Holds the most recent calendar grid adapter, created on each monthly bind; the arrow
     * handlers notify it after the day list has been refilled.
     */
    private CalenderAdapter calenderAdapter = null;

    public DiaperDashboardAdapter(Context context, ArrayList<DiaperDashboardModel> diaperDashboardModels,
                                  DiaperDashboardFragment fragment) {
        this.diaperDashboardModels = diaperDashboardModels;
        this.context = context;
        this.fragment = fragment;
        utils = new Utils();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The stored birth date is in dd/MM/yyyy form and is converted to yyyy-MM-dd. After the
        // split on '-', index 0 is the year and index 1 the month, and parsing to int turns a
        // padded month such as 03 into 3.
        if (App.getDefaultChild() != null && App.getDefaultChild().getDobChildList() != null){
            childDob = App.getDefaultChild().getDobChildList();
            childDob = Utils.getChangeDateFormat(childDob, "dd/MM/yyyy",
                    "yyyy-MM-dd");
            // If the conversion gives null or an empty string, the split is skipped and the child
            // month and year stay 0.
            if (childDob != null && childDob.length() > 0){
                String[] dateParams = childDob.split("-");

                childMonth = Integer.parseInt(dateParams[1]);
                childYear = Integer.parseInt(dateParams[0]);


            }


        }
    }

    /**
     * Picks one layout per view type. Types 2 and 3 share the same list layout and are told apart
     * during binding by whether the header is shown. The type is passed on to ViewHolder so that
     * it looks up only the views of that layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        switch (viewType) {
            case 1: // weekly statistics
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_diaper_item_graph, parent, false);
                break;
            case 2: // banner
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_diaper_item_rv, parent, false);
                break;
            case 3: // video
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_diaper_item_rv, parent, false);
                break;
            case 4: // blogs double card
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_diaper_item_blog_double_card, parent, false);
                break;
        }
        return new ViewHolder(view, viewType);
    }

    /**
     * Dispatches on the model's type. getItemViewType returned the same value for this position,
     * so the views the holder looked up match the branch that runs here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaperDashboardModel diaperDashboardModel = diaperDashboardModels.get(position);
        // A new layout manager is created on every bind, but only the banner and video branches
        // use it, and each of them sets it horizontal.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        switch (diaperDashboardModel.getType()) {
            // A type 1 card shows either the weekly chart (toggle type 1) or the monthly calendar
            // (any other toggle type) and hides the other container.
            case 1:
                // The tip box is shown only for a non-empty tip.
                if (diaperDashboardModel.getTipOfTheDay().length() > 0){
                    holder.tipOfDayLinLay.setVisibility(View.VISIBLE);
                    holder.infoDescriptionTxt.setText(diaperDashboardModel.getTipOfTheDay());
                }else {
                    holder.tipOfDayLinLay.setVisibility(View.GONE);
                }
                if (diaperDashboardModel.getToggleType() == 1) {

                    holder.chartLinLay.setVisibility(View.VISIBLE);
                    holder.mChart.setVisibility(View.VISIBLE);
                    holder.calenderViewLinLay.setVisibility(View.GONE);

                    // Only the first weekly model is read. If there is no weekly data, nothing in
                    // the weekly section is updated on this bind.
                    if (diaperDashboardModel.getWeeklyModelArrayList() != null && diaperDashboardModel.getWeeklyModelArrayList().size() > 0) {
                        holder.diaperUsedWeeklyTitleTxt.setText(context.getResources().getString(R.string.diaper_used_weekly));
                        holder.diaperUsedWeeklyValueTxt.setText(diaperDashboardModel.getWeeklyModelArrayList().get(0).getNoOfDiaperUsed());
                        // The expenditure value is prefixed with the currency sign resource and a
                        // space.
                        holder.weeklyExpenditureValueTxt.setText(context.getResources().getString(R.string.rupiah_sign) + " " + diaperDashboardModel.getWeeklyModelArrayList().get(0).getWeeklyExpenditure());
                        holder.weeklyExpenditureTitleTxt.setText(context.getResources().getString(R.string.weekly_expenditure));

                        // setGraph is skipped for an empty point list, so the chart keeps any data
                        // it already had.
                        if (diaperDashboardModel.getWeeklyModelArrayList().get(0).getGraphDataModelArraylist() != null &&
                                diaperDashboardModel.getWeeklyModelArrayList().get(0).getGraphDataModelArraylist().size() > 0) {
                            setGraph(holder.mChart, diaperDashboardModel.getWeeklyModelArrayList().get(0).getGraphDataModelArraylist());
                        }
                        // Sets the chart title from the weekly model. The same text view shows the
                        // month title in calendar mode, so this overwrites whatever a monthly bind
                        // left in the holder.
                        holder.graphTitleTxt.setText(diaperDashboardModel.getWeeklyModelArrayList().get(0).getGraphTitle());

                    }

                } else {

                    holder.chartLinLay.setVisibility(View.GONE);
                    holder.calenderViewLinLay.setVisibility(View.VISIBLE);
                    holder.mChart.setVisibility(View.GONE);

                    if (diaperDashboardModel.getMonthlyCalenderArrayList() != null && diaperDashboardModel.getMonthlyCalenderArrayList().size() > 0) {

                        // If the first monthly model is flagged as updated, the calendar shows
                        // that model's own month and year. Otherwise it falls back to the current
                        // month from the device calendar.
                        if (diaperDashboardModel.getMonthlyCalenderArrayList().get(0).isCalenderUpdate()) {
                            month = diaperDashboardModel.getMonthlyCalenderArrayList().get(0).getMonth();
                            year = diaperDashboardModel.getMonthlyCalenderArrayList().get(0).getYear();

                            // Formats the first day of the month into a yyyy, MMMM title. The
                            // month is not zero-padded, so month 3 produces the string year-3-1
                            // before reformatting.
                            String Str = Utils.getChangeDateFormat(year + "-" + month + "-" + 1,
                                    "yyyy-MM-dd", "yyyy, MMMM");
                            holder.graphTitleTxt.setText(Str);

                        } else {

                            Calendar cal = Calendar.getInstance(Locale.getDefault());

                            // Calendar.MONTH is zero-based, so 1 is added to match the 1 to 12
                            // months used everywhere else in this adapter.
                            month = cal.get(Calendar.MONTH) + 1;
                            year = cal.get(Calendar.YEAR);

                            String Str = Utils.getChangeDateFormat(year + "-" + month + "-" + 1,
                                    "yyyy-MM-dd", "yyyy, MMMM");
                            holder.graphTitleTxt.setText(Str);
                        }


                        // Refills calenderModelArrayList for the chosen month before the new
                        // CalenderAdapter below receives that same list.
                        customCalenderLogic(month, year);

                        holder.diaperUsedMonthlyTitleTxt.setText(context.getResources().getString(R.string.diaper_used_monthly));
                        holder.diaperUsedMonthlyValueTxt.setText(diaperDashboardModel.getMonthlyCalenderArrayList().get(0).getNoOfDiaperUsed());
                        holder.monthlyExpenditureTitleTxt.setText(context.getResources().getString(R.string.monthly_expenditure));
                        holder.monthlyExpenditureValueTxt.setText(context.getResources().getString(R.string.rupiah_sign) + " " + diaperDashboardModel.getMonthlyCalenderArrayList().get(0).getMonthlyExpenditure());

                        // Seven columns, one per weekday, so the day cells wrap into weeks.
                        holder.calenderRv.setLayoutManager(new GridLayoutManager(context, 7));

                        // The grid adapter gets the first monthly model's per-day usage map
                        // together with the day cells.
                        calenderAdapter = new CalenderAdapter(context, calenderModelArrayList, diaperDashboardModel.getMonthlyCalenderArrayList().get(0).getMonthlyDaiperUsedHashMap());
                        holder.calenderRv.setAdapter(calenderAdapter);

                        // The title click listener is attached only for toggle type 2. It passes
                        // the title text shown at click time, which the arrow handlers may have
                        // changed since the bind.
                        if (diaperDashboardModel.getToggleType() == 2) {
                            holder.graphTitleTxt.setOnClickListener(view -> {
                                if (fragment != null) {
                                    fragment.onMonthlyDataChangeClickedListener(holder.graphTitleTxt.getText().toString());
                                }
                            });
                        }
                    }
                }

                // In toggle type 1 the left arrow asks the fragment to page the weekly chart. In
                // type 2 it steps the calendar back one month, bounded by the child's birth month.
                holder.leftArrowImageVw.setOnClickListener(view -> {
                    if (diaperDashboardModel.getToggleType() == 1) {
                        if (fragment != null) {
                            fragment.onGraphLeftArrowClick();
                        }
                    } else if (diaperDashboardModel.getToggleType() == 2) {

                        String currentYear = Utils.returnYearFromDates(utils.getCurrentDate("yyyy-MM-dd"));
                        String currentMonth = Utils.returnMonthFromDates(utils.getCurrentDate("yyyy-MM-dd"));
                        // When the shown year is the birth year, the arrow steps back only while
                        // the shown month is after the birth month. For example, with birth month
                        // 3 and month 5 shown it moves to 4, but with month 3 shown only the toast
                        // appears.
                        if (childYear  == year){
                            if (Utility.checkInternetConnection(context)) {
                                if (childMonth < month){
                                    // Wraps January back to December of the previous year.
                                    if ((month) > 1) {
                                        month = month - 1;
                                    } else {
                                        month = 12;
                                        year = year - 1;

                                    }

                                    // The steps run in this order: refill the list, update the
                                    // title, then notify the grid so it redraws with the new
                                    // cells.
                                    customCalenderLogic(month, year);


                                    String desiredDate = year + "-" + month + "-" + 1;
                                    String Str = Utils.getChangeDateFormat(desiredDate, "yyyy-MM-dd", "yyyy, MMMM");
                                    holder.graphTitleTxt.setText(Str);

                                    if (calenderAdapter != null){
                                        calenderAdapter.notifyDataSetChanged();
                                    }

                                    // Reports the new month and year to the fragment; this
                                    // same-year branch passes true as the last argument.
                                    if (fragment != null) {
                                        //isPrevious
                                        fragment.onCalenderNextPreviousClick(month, year, true);
                                    }

                                }else{
                                    Toast.makeText(context,"You can not select previous month, before kid's dob.",Toast.LENGTH_SHORT).show();

                                }





                            } else {
                                // Without a connection, month and year stay unchanged and only a
                                // toast is shown.
                                Toast.makeText(context, context.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                            }
                        }else if (childYear < year){
                            if (Utility.checkInternetConnection(context)) {
                                if ((month) > 1) {
                                    month = month - 1;
                                } else {
                                    month = 12;
                                    year = year - 1;

                                }

                                customCalenderLogic(month, year);


                                String desiredDate = year + "-" + month + "-" + 1;
                                String Str = Utils.getChangeDateFormat(desiredDate, "yyyy-MM-dd", "yyyy, MMMM");
                                holder.graphTitleTxt.setText(Str);

                                if (calenderAdapter != null){
                                    calenderAdapter.notifyDataSetChanged();
                                }

                                // Unlike the same-year branch, this one passes false as the last
                                // argument.
                                if (fragment != null) {
                                    //isPrevious
                                    fragment.onCalenderNextPreviousClick(month, year, false);
                                }


                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });

                // In toggle type 1 the right arrow asks the fragment to page the weekly chart. In
                // type 2 it steps the calendar forward one month, unless the check below rejects
                // that month.
                holder.rightArrowImageVw.setOnClickListener(view -> {

                    if (diaperDashboardModel.getToggleType() == 1) {
                        if (fragment != null) {
                            fragment.onGraphRightArrowClick();
                        }
                    } else if (diaperDashboardModel.getToggleType() == 2) {

                        if (Utility.checkInternetConnection(context)) {


                            String currentYear = Utils.returnYearFromDates(utils.getCurrentDate("yyyy-MM-dd"));
                            String currentMonth = Utils.returnMonthFromDates(utils.getCurrentDate("yyyy-MM-dd"));


                            // month that would be shown next
                            int displayMonth = month;
                            int displayYear = year;
                            // Month 12 wraps to 1 and the year goes up by one; any other month
                            // just adds one. For example 11 gives 12, and 12 gives 1 of the next
                            // year.
                            if (displayMonth > 11){
                                displayMonth = 1;
                                displayYear = displayYear + 1;
                            }else {
                                displayMonth = month + 1;
                                displayYear = displayYear;

                            }

                            // Builds the limit from the current month. getLastDayOfMonth receives
                            // the first-of-month string for this month plus its month and year
                            // numbers, and its result is the second argument of the comparison
                            // below.
                            String convertCurrentDateToUTC = utils.getLastDayOfMonth(currentYear + "-" + currentMonth + "-" + 1, Integer.parseInt(currentMonth), Integer.parseInt(currentYear));

                            // The step is applied only when compareTwoDates returns true for the
                            // candidate first-of-month against that limit. Otherwise the
                            // future-month toast appears and month and year keep their values.
                            if (Utils.compareTwoDates(displayYear + "-" + displayMonth + "-" + 1, convertCurrentDateToUTC)) {
                                // Applies the same wrap rule as displayMonth, this time to the
                                // shared fields, so month and year end up equal to displayMonth
                                // and displayYear.
                                if ((month) > 11) {
                                    month = 1;
                                    year = year + 1;

                                } else {
                                    month = month + 1;
                                }


                                // As with the left arrow, the day list is refilled before the
                                // title changes and the grid is notified.
                                customCalenderLogic(month, year);

                                String desiredDate = year + "-" + month + "-" + 1;

                                String Str = Utils.getChangeDateFormat(desiredDate, "yyyy-MM-dd", "yyyy, MMMM");
                                holder.graphTitleTxt.setText(Str);

                                if (calenderAdapter != null){
                                    calenderAdapter.notifyDataSetChanged();
                                }
                                if (fragment != null) {
                                    //isPrevious
                                    fragment.onCalenderNextPreviousClick(month, year, false);
                                }
                            } else {
                                Toast.makeText(context, "You can not select future month.", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                // Toggle button
                holder.toggleBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    // Checked means monthly: the monthly label is highlighted, the title becomes
                    // clickable and the fragment is asked for toggle type 2. Unchecked means
                    // weekly and type 1. The listener is set again on every bind, and this method
                    // never sets the button's checked state.
                    if (isChecked) {
                        holder.monthlyToggleTxt.setTextColor(Color.parseColor("#FF0077"));
                        holder.weeklyToggleTxt.setTextColor(Color.parseColor("#7B7B7B"));
                        if (fragment != null) {
                            holder.graphTitleTxt.setClickable(true);
                            fragment.onDiaperToggleClick(2);
                        }

                    } else if (isChecked == false) {
                        holder.monthlyToggleTxt.setTextColor(Color.parseColor("#7B7B7B"));
                        holder.weeklyToggleTxt.setTextColor(Color.parseColor("#FF0077"));
                        if (fragment != null) {
                            holder.graphTitleTxt.setClickable(false);
                            fragment.onDiaperToggleClick(1);
                        }

                    }
                });
                break;
            case 2:
                // Banner rows hide the shared header that video rows show.
                holder.headerLinLay.setVisibility(View.GONE);
                if (diaperDashboardModel.getDiaperBannerModelArrayList() != null && diaperDashboardModel.getDiaperBannerModelArrayList().size() > 0) {
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonDiaper.setLayoutManager(layoutManager);

                    // Records this row's adapter position on each banner model before the nested
                    // adapter receives the list.
                    for (DiaperBannerModel diaperBannerModel : diaperDashboardModel.getDiaperBannerModelArrayList()) {
                        diaperBannerModel.setMainPosition(position);
                    }

                    // A new nested adapter is created on every bind, so its scroll position starts
                    // fresh each time.
                    DiaperBannerAdapter diaperBannerAdapter = new DiaperBannerAdapter(context, diaperDashboardModel.getDiaperBannerModelArrayList());
                    holder.rvCommonDiaper.setAdapter(diaperBannerAdapter);
                    diaperBannerAdapter.notifyDataSetChanged();

                }
                break;
            case 3:
                holder.headerLinLay.setVisibility(View.VISIBLE);
                if (diaperDashboardModel.getDiaperVideoModelArrayList() != null && diaperDashboardModel.getDiaperVideoModelArrayList().size() > 0) {
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonDiaper.setLayoutManager(layoutManager);

                    // Records this row's adapter position on each video model before the nested
                    // adapter receives the list.
                    for (DiaperVideoModel diaperVideoModel : diaperDashboardModel.getDiaperVideoModelArrayList()) {
                        diaperVideoModel.setMainPosition(position);
                    }

                    // The context is cast to Activity, so video rows require the adapter to have
                    // been built with an Activity context. Any other Context type throws
                    // ClassCastException here.
                    DiaperVideoAdapter diaperVideoAdapter = new DiaperVideoAdapter((Activity) context, diaperDashboardModel.getDiaperVideoModelArrayList());
                    holder.rvCommonDiaper.setAdapter(diaperVideoAdapter);
                    diaperVideoAdapter.notifyDataSetChanged();

                }
                break;
            case 4:
                // Fills the first blog strip. removeAllViews runs first so that cards do not pile
                // up when a recycled holder is bound again.
                if (diaperDashboardModel.getBlogDoubleCard1ModelArrayList() != null && diaperDashboardModel.getBlogDoubleCard1ModelArrayList().size() > 0){
                    holder.firstViewLinLay.removeAllViews();

                    for (int i = 0; i < diaperDashboardModel.getBlogDoubleCard1ModelArrayList().size(); i++){

                        // The card is inflated with a null parent, so its root layout attributes
                        // from XML are dropped, and addView later gives it default layout
                        // parameters.
                        View view = layoutInflater.inflate(R.layout.adapter_diaper_blog_double, null);

                        // Colors cycle every ten cards: card i uses entry i % 10, so card 13 takes
                        // entry 3. BLOG_TEXT_ARRAY and BLOG_BG_ARRAY are therefore read only at
                        // indexes 0 to 9.
                        int diff = i % 10;
                        LinearLayout llBlogMain = view.findViewById(R.id.llBlogMain);
                        LinearLayout llHeight = view.findViewById(R.id.blogParentLinLay);
                        diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).setMainPosition(position);
                        // The card's index is stored as its tag and parsed back in the click
                        // listener to find the clicked model.
                        llBlogMain.setTag(i );

                        TextView viewTitleTextVw = view.findViewById(R.id.blogTitleTxt);
                        viewTitleTextVw.setText(diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).getBlogTitle());
                        viewTitleTextVw.setTextColor(Color.parseColor(Constants.BLOG_TEXT_ARRAY[diff]));

                        Utility.setBgColor(llHeight, Color.parseColor(Constants.BLOG_BG_ARRAY[diff]));

                        ImageView imageVw = view.findViewById(R.id.rivBlog);
                        String trimmedString = diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).getBlogTitle();
                        Character firstChar = trimmedString.charAt(0);
                        LinearLayout llBgImage = view.findViewById(R.id.blogImageBgLinLay);
                        // With an image URL, the picture is loaded with rounded top corners. With
                        // an empty URL, only the fallback top background is set and the ImageView
                        // is left as inflated.
                        if (diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).getImageUrl().length() > 0) {
                            setImageRoundedTopCornerImage(context, imageVw, diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).getImageUrl(),
                                    R.drawable.ic_no_image_available_moment, 45, llBgImage);
                        } else {
                            llBgImage.setBackgroundResource(R.drawable.bg_blog_top);

                        }

                        // The click passes the fragment the card's index, the row position stamped
                        // above, and the blog's URL, title and id (the id as a string).
                        llBlogMain.setOnClickListener(v -> {
                            int pos = Integer.parseInt(v.getTag().toString());

                            fragment.onBlogDoubleCardItemClick(pos, diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(pos).getMainPosition(),
                                    diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(pos).getBlogUrl(), diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(pos).getBlogTitle(),
                                    String.valueOf(diaperDashboardModel.getBlogDoubleCard1ModelArrayList().get(pos).getBlogId()));

                        });

                        holder.firstViewLinLay.addView(view);


                    }
                }

                // The second strip repeats the first but takes its colors from FORUM_TEXT_ARRAY
                // and FORUM_BG_ARRAY, with the same i % 10 cycling.
                if (diaperDashboardModel.getBlogDoubleCard2ModelArrayList() != null && diaperDashboardModel.getBlogDoubleCard2ModelArrayList().size() > 0){
                    holder.secondViewLinLay.removeAllViews();

                    for (int i = 0; i < diaperDashboardModel.getBlogDoubleCard2ModelArrayList().size(); i++){
                        View view = layoutInflater.inflate(R.layout.adapter_diaper_blog_double, null);

                        diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).setMainPosition(position);
                        TextView viewTitleTextVw = view.findViewById(R.id.blogTitleTxt);
                        viewTitleTextVw.setText(diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).getBlogTitle());

                        LinearLayout llBlogMain = view.findViewById(R.id.llBlogMain);
                        LinearLayout llHeight = view.findViewById(R.id.blogParentLinLay);
                        llBlogMain.setTag(i );
                        int diff  = i % 10;
                        viewTitleTextVw.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[diff]));

                        Utility.setBgColor(llHeight, Color.parseColor(Constants.FORUM_BG_ARRAY[diff]));

                        ImageView imageVw = view.findViewById(R.id.rivBlog);
                        LinearLayout llBgImage = view.findViewById(R.id.blogImageBgLinLay);
                        if (diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).getImageUrl().length() > 0) {
                            setImageRoundedTopCornerImage(context, imageVw, diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).getImageUrl(),
                                    R.drawable.ic_no_image_available_moment, 45, llBgImage);
                        } else {
                            llBgImage.setBackgroundResource(R.drawable.bg_blog_top);

                        }

                        llBlogMain.setOnClickListener(v -> {
                            int pos = Integer.parseInt(v.getTag().toString());

                            fragment.onBlogDoubleCardItemClick(pos, diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(pos).getMainPosition(),
                                    diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(pos).getBlogUrl(), diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(pos).getBlogTitle(),
                                    String.valueOf(diaperDashboardModel.getBlogDoubleCard2ModelArrayList().get(pos).getBlogId()));

                        });

                        holder.secondViewLinLay.addView(view);


                    }

                }
                break;
        }

    }

    /**
     * The row's model type is used as the view type, so it must be 1 to 4 for onCreateViewHolder
     * to inflate a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return diaperDashboardModels.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return diaperDashboardModels.size();
    }

    /**
     * Declares fields for all four layouts, but the constructor fills only those of its own view
     * type. Fields of other types stay null, so binding code must use only the fields of the type
     * it handles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLinLay;
        RecyclerView rvCommonDiaper;

        TextView monthlyToggleTxt, weeklyToggleTxt;
        ToggleButton toggleBtn;
        ImageView leftArrowImageVw, rightArrowImageVw;
        TextView graphTitleTxt;

        TextView diaperUsedWeeklyTitleTxt;
        TextView diaperUsedWeeklyValueTxt;


        TextView weeklyExpenditureTitleTxt;
        TextView weeklyExpenditureValueTxt;

        LinearLayout calenderViewLinLay;
        RecyclerView calenderRv;


        LinearLayout horizontalParentLinLay;

        LineChart mChart;
        LinearLayout chartLinLay,tipOfDayLinLay;

        TextView diaperUsedMonthlyTitleTxt;
        TextView diaperUsedMonthlyValueTxt;


        TextView monthlyExpenditureTitleTxt;
        TextView monthlyExpenditureValueTxt;

        TextView infoDescriptionTxt;

        LinearLayout firstViewLinLay, secondViewLinLay;
        HorizontalScrollView horizontalScrollView;

        int viewType;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;

            switch (viewType) {
                case 1:
                    monthlyToggleTxt = itemView.findViewById(R.id.monthlyToggleTxt);
                    weeklyToggleTxt = itemView.findViewById(R.id.weeklyToggleTxt);

                    toggleBtn = itemView.findViewById(R.id.toggleBtn);
                    leftArrowImageVw = itemView.findViewById(R.id.leftArrowImageVw);
                    rightArrowImageVw = itemView.findViewById(R.id.rightArrowImageVw);

                    graphTitleTxt = itemView.findViewById(R.id.graphTitleTxt);

                    diaperUsedWeeklyTitleTxt = itemView.findViewById(R.id.diaperUsedWeeklyTitleTxt);
                    diaperUsedWeeklyValueTxt = itemView.findViewById(R.id.diaperUsedWeeklyValueTxt);

                    weeklyExpenditureTitleTxt = itemView.findViewById(R.id.weeklyExpenditureTitleTxt);
                    weeklyExpenditureValueTxt = itemView.findViewById(R.id.weeklyExpenditureValueTxt);

                    calenderViewLinLay = itemView.findViewById(R.id.calenderViewLinLay);
                    calenderRv = itemView.findViewById(R.id.calenderRv);

                    chartLinLay = itemView.findViewById(R.id.chartLinLay);
                    mChart = itemView.findViewById(R.id.chart);


                    diaperUsedMonthlyTitleTxt = itemView.findViewById(R.id.diaperUsedMonthlyTitleTxt);
                    diaperUsedMonthlyValueTxt = itemView.findViewById(R.id.diaperUsedMonthlyValueTxt);

                    monthlyExpenditureTitleTxt = itemView.findViewById(R.id.monthlyExpenditureTitleTxt);
                    monthlyExpenditureValueTxt = itemView.findViewById(R.id.monthlyExpenditureValueTxt);

                    tipOfDayLinLay = itemView.findViewById(R.id.tipOfDayLinLay);
                    infoDescriptionTxt = itemView.findViewById(R.id.infoDescriptionTxt);
                    break;

                case 2:
                    headerLinLay = itemView.findViewById(R.id.headerLinLay);
                    rvCommonDiaper = itemView.findViewById(R.id.rvCommonDiaper);
                    break;
                case 3:
                    headerLinLay = itemView.findViewById(R.id.headerLinLay);
                    rvCommonDiaper = itemView.findViewById(R.id.rvCommonDiaper);
                    break;
                case 4:
                    firstViewLinLay = itemView.findViewById(R.id.firstViewLinLay);
                    secondViewLinLay = itemView.findViewById(R.id.secondViewLinLay);
                    horizontalParentLinLay = itemView.findViewById(R.id.horizontalParentLinLay);
                    horizontalScrollView = itemView.findViewById(R.id.horizontalScrollView);


                    break;
            }
        }

    }


    /**
     * Draws the week as one filled line with one entry per list element, where x is the element's
     * index, and fits the left axis to the largest count. A tap on a point sends that day's
     * used-diaper list and date to the fragment.
     */
    void setGraph(LineChart mChart, ArrayList<WeeklyGraphicDataModel> arrayListGraphData) {

        ArrayList<Entry> yValues = new ArrayList<>();
        // Maps each index to its value; the map is used below to find the largest value.
        TreeMap<Integer, Integer> map = new TreeMap<Integer, Integer>();
        for (int i = 0; i < arrayListGraphData.size(); i++) {
            yValues.add(new Entry(i, arrayListGraphData.get(i).getYAxisValue()));
            map.put(i, arrayListGraphData.get(i).getYAxisValue());
        }

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {


                // The entry's x is its index in the list, so it indexes the graph data again. The
                // lookup goes through the first dashboard row's first weekly model, not the list
                // passed to setGraph, and the fragment is called only when that day has a
                // non-empty used list.
                int selectedPosition = (int) e.getX();
                if (diaperDashboardModels.get(0).getWeeklyModelArrayList().get(0).getGraphDataModelArraylist().get(selectedPosition) != null && diaperDashboardModels.get(0).getWeeklyModelArrayList().get(0).getGraphDataModelArraylist().get(selectedPosition).getDiaperUsedListArrayList() != null
                        && diaperDashboardModels.get(0).getWeeklyModelArrayList().get(0).getGraphDataModelArraylist().get(selectedPosition).getDiaperUsedListArrayList().size() > 0) {

                    if (fragment != null) {
                        fragment.onGraphPointXYClick(diaperDashboardModels.get(0).getWeeklyModelArrayList().get(0).getGraphDataModelArraylist().get(selectedPosition).getDiaperUsedListArrayList(),
                                diaperDashboardModels.get(0).getWeeklyModelArrayList().get(0).getGraphDataModelArraylist().get(selectedPosition).getDate());
                    }
                }


            }

            @Override
            public void onNothingSelected() {

            }
        });

        XAxis xAxis = mChart.getXAxis();

        xAxis.setAxisLineColor(Color.parseColor("#12C4B3"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Seven single-letter labels. The formatter casts the axis value to int and uses it as the
        // index, so the labels line up with entry indexes 0 to 6.
        final String[] months = new String[]{"M", "T", "W", "T", "F", "S", "S"};

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return months[(int) value];
            }
        });

        xAxis.setGridLineWidth(1f);
        xAxis.setTextSize(14f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setYOffset(12f);


        xAxis.setGridColor(Color.parseColor("#12C4B3"));


        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setAxisLineColor(Color.parseColor("#12C4B3"));


        YAxis yAxis = mChart.getAxisLeft();

        // entries ordered by value, so the last one holds the highest value
        TreeMap<Integer, Integer> sorted = new TreeMap<>((o1, o2) -> map.get(o1).compareTo(map.get(o2)));

        // The comparator compares values, so indexes with equal values count as the same key and
        // only one of them survives. The largest value is still kept, and that is all the code
        // below needs.
        sorted.putAll(map);


        // valueLocal receives the values in ascending order, so its last element is the maximum.
        // For example, counts 3, 7 and 2 give 2, 3, 7 and a highest value of 7.
        ArrayList<Integer> valueLocal = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : sorted.entrySet()) {
            System.out.println("key ->" + entry.getKey() + ", value->" + entry.getValue());

            valueLocal.add(entry.getValue());
        }


        // Rounds the left axis up to a fixed ceiling: up to 5 gives 5, up to 10 gives 10, up to 20
        // gives 20, up to 30 gives 30 with 6 labels, up to 40 gives 40, and anything larger gives
        // 100 with 10 labels. A highest value of 7 gives a 0 to 10 axis with 5 labels.
        if (valueLocal.size() > 0 && valueLocal.get(valueLocal.size() - 1) != null) {
            int highestValue = valueLocal
                    .get(valueLocal.size() - 1);
            if (highestValue <= 5) {

                yAxis.setLabelCount(5);
                yAxis.setAxisMaximum(5);
                yAxis.setAxisMinimum(0f);


            } else if (5 < highestValue && highestValue <= 10) {
                yAxis.setLabelCount(5);
                yAxis.setAxisMaximum(10);
                yAxis.setAxisMinimum(0f);


            } else if (10 < highestValue && highestValue <= 20) {
                yAxis.setLabelCount(5);
                yAxis.setAxisMaximum(20);
                yAxis.setAxisMinimum(0f);


            } else if (20 < highestValue && highestValue <= 30) {
                yAxis.setLabelCount(6);
                yAxis.setAxisMaximum(30);
                yAxis.setAxisMinimum(0f);


            } else if (30 < highestValue && highestValue <= 40) {
                yAxis.setLabelCount(5);
                yAxis.setAxisMaximum(40);

                yAxis.setAxisMinimum(0f);


            } else {
                yAxis.setLabelCount(10);
                yAxis.setAxisMaximum(100);
                yAxis.setAxisMinimum(0f);

            }

        } else {
            // With no points, the axis defaults to 0 to 40 with 5 labels.
            yAxis.setLabelCount(5);
            yAxis.setAxisMaximum(40);
            yAxis.setAxisMinimum(0f);

        }
        yAxis.setTextSize(14f);
        yAxis.setGridLineWidth(2f);
        yAxis.setXOffset(12);


        yAxis.setGridColor(Color.parseColor("#12C4B3"));


        yAxis.setAxisLineColor(Color.parseColor("#12C4B3"));

        // The minimum of 0 is set again after the branches, so every path ends with the axis
        // starting at zero.
        yAxis.setAxisMinimum(0f);

        yAxisRight.setAxisMinimum(0f);


        LineDataSet set1;


        set1 = new LineDataSet(yValues, "");

        mChart.getAxisRight().setEnabled(false);

        set1.setDrawIcons(false);


        set1.setLineWidth(2f);
        set1.setColor(Color.parseColor("#12C4B3"));
        set1.setCircleRadius(9f);

        set1.setCircleHoleRadius(4f);

        set1.setDrawFilled(true);


        set1.setValueTextSize(0f);


        // Both highlight lines are off, so selecting a point draws no crosshair while the
        // selection listener still fires.
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);

        ArrayList<Integer> pointCircleColorArray = new ArrayList<>();
        // Seven identical colors, one per day, so every point circle is drawn in the same color.
        int selectedPosCicleColors[] = {Color.rgb(49, 204, 189), Color.rgb(49, 204, 189),
                Color.rgb(49, 204, 189), Color.rgb(49, 204, 189), Color.rgb(49, 204, 189),
                Color.rgb(49, 204, 189), Color.rgb(49, 204, 189)};
        ;
        for (int colors : selectedPosCicleColors) {
            pointCircleColorArray.add(colors);
        }
        set1.setCircleColors(pointCircleColorArray);


        // The area under the line is filled with the fade_blue drawable rather than a flat fill
        // color.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_blue);
        set1.setFillDrawable(drawable);


        Legend legend = mChart.getLegend();

        legend.setXEntrySpace(5f);
        legend.setForm(Legend.LegendForm.LINE);


        // Adds 30 of extra space below the chart content, alongside the x labels' Y offset of 12.
        mChart.setExtraOffsets(0f, 0f, 0f, 30f);
        mChart.getAxisLeft().setGridColor(Color.parseColor("#12C4B3"));
        mChart.getAxisRight().setGridColor(Color.parseColor("#12C4B3"));


        mChart.getXAxis().setGridColor(Color.parseColor("#12C4B3"));
        mChart.getXAxis().setGridLineWidth(0.5f);

        mChart.getAxisLeft().setGridLineWidth(1f);
        mChart.getXAxis().setAxisLineWidth(0.5f);
        mChart.getAxisRight().setGridLineWidth(1f);
        mChart.getXAxis().setAxisMinimum(0f);

        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);


        // setData runs after all axis and dataset settings are in place. animateX then redraws the
        // line from left to right over 1000 ms on every bind.
        LineData data = new LineData(set1);
        mChart.setData(data);
        mChart.animateX(1000);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPivotX(10);
        // Taps farther than 30 dp from a point select nothing, so onValueSelected fires only for
        // taps near a point.
        mChart.setMaxHighlightDistance(30f);


    }


    /**
     * Shape of the blog card tap callback: the card's index within its strip, the dashboard row
     * position, and the blog's URL, title and id. The adapter calls a method of the same name on
     * the fragment.
     */
    public interface OnBlogDoubleCardClickListener {
        void onBlogDoubleCardItemClick(int position, int mainPosition, String blogUrl, String TagName, String blogId);
    }

    /**
     * Loads imageUrl into imageVw with a center crop and then rounded top corners of radius
     * ROUNDED_CORNER (the blog cards pass 45). Nothing happens when the context is null.
     */
    private void setImageRoundedTopCornerImage(Context mActivity, ImageView imageVw, String imageUrl, int placeHolderID, int ROUNDED_CORNER, LinearLayout imageBgLin) {
        if (mActivity != null) {
            try {
                MultiTransformation multipleTransformations = new MultiTransformation(
                        new CenterCrop(), new RoundedCornersTransformation(ROUNDED_CORNER, 0,
                        RoundedCornersTransformation.CornerType.TOP));
                // Glide applies the transformations in the order listed, so the image is cropped
                // to the view before its top corners are rounded.
                Glide.with(mActivity).load(imageUrl).apply(new RequestOptions().
                        transform(multipleTransformations)).listener(new RequestListener<Drawable>() {


                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // On failure, the image is cleared, the placeholder is set as the
                        // background and stretched with FIT_XY, and the container gets the plain
                        // top background. Returning false lets Glide go on with its own failure
                        // handling.
                        imageVw.setImageBitmap(null);
                        imageVw.setBackgroundResource(placeHolderID);
                        imageVw.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageBgLin.setBackgroundResource(R.drawable.bg_blog_top);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the view as
                        // usual.
                        return false;

                    }
                }).into(imageVw);


            } catch (Exception e) {
                // If building or starting the request throws, the same fallback as for a failed
                // load is applied, so the card still shows the placeholder.
                Log.e("Exception ", "^^^^^&&&&((* Exception $$%^^&&***((((" + e.toString());
                imageVw.setImageBitmap(null);
                imageVw.setBackgroundResource(placeHolderID);
                imageVw.setScaleType(ImageView.ScaleType.FIT_XY);
                imageBgLin.setBackgroundResource(R.drawable.bg_blog_top);

            }
        }

    }

    /**
     * Callback set for the chart and calendar card. Its methods match those the adapter calls on
     * the fragment from the arrows, the toggle, the title and chart point taps.
     */
    public interface OnGraphCardClickListener {
        void onDiaperToggleClick(int toggleType);

        void onGraphLeftArrowClick();

        void onGraphRightArrowClick();

        /**
         * month is 1 to 12, as the adapter keeps it. Of the calls shown, only the left arrow in
         * the birth year passes true for isPrevious.
         */
        void onCalenderNextPreviousClick(int month, int year, boolean isPrevious);

        void onMonthlyDataChangeClickedListener(String value);

        void onGraphPointXYClick(ArrayList<DiaperUsedListModel> diaperUsedListModels, String date);
    }

    /**
     * Rebuilds the day cells for monthNo (1 to 12) and year. The shared list is cleared, utils is
     * given today's day of month and weekday from the device calendar, and the cells returned by
     * calculateCalenderDate are appended. Today's values are set before that calculation is
     * called.
     */
    private void customCalenderLogic(int monthNo, int year) {
        calenderModelArrayList.clear();

        Calendar calendar = Calendar.getInstance();

        utils.setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        utils.setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));


        calenderModelArrayList.addAll(utils.calculateCalenderDate(monthNo, year));

    }

}
