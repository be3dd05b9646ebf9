/*
 * Drives a RecyclerView dashboard for a child's growth measurements, turning each HWDashboardModel
 * in the supplied list into one of twelve row kinds chosen by the model's type: height and weight
 * line graphs, collapsible head and mid-arm graphs, a pictorial bar comparing a current height or
 * weight with its expected value, horizontal banner and video lists, two rows of blog cards, and a
 * blank row with an update button. getItemViewType hands the model's type to onCreateViewHolder,
 * whose inflated layout decides which ViewHolder fields are looked up, and onBindViewHolder fills
 * exactly those fields. Bar rows go through setChildGraph, which calls setSideBar to build the
 * scale labels and refill the shared value list, then reads that list to size the bar. Clicks on
 * blog cards and on the update button are forwarded to the static fragment field.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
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
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBannerModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperVideoModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightDashboardFragment;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HWDashboardModel;
import com.github.mikephil.charting.charts.LineChart;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Row kinds are plain integers shared by getItemViewType, onCreateViewHolder, the ViewHolder
 * constructor and onBindViewHolder, so a new kind must be added to all four under the same number.
 */
public class DashBoardHWAdapter extends RecyclerView.Adapter<DashBoardHWAdapter.ViewHolder> {

    /**
     * Kept by reference as passed in, with no copy, so its order is the on-screen row order and
     * changes the caller makes show up after a notify call.
     */
    private ArrayList<HWDashboardModel> hwDashboardModelArrayList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Static, so every adapter instance shares it and the latest constructor call wins; the blog
     * card and update button listeners read it when clicked, not when bound.
     */
    public static HeightWeightDashboardFragment fragment;
    /**
     * Formats to exactly two decimals with US symbols, so the output always uses a dot and parses
     * back with Double.parseDouble under any device locale; for example 33.3333 becomes "33.33"
     * and 0.5 becomes ".50", which still parses.
     */
    private NumberFormat formatter = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Scale values written by setSideBar from the top label down and read by setChildGraph when it
     * looks for the two neighbouring labels around a measurement; every bar row bind overwrites
     * it, so it only describes the most recently drawn scale.
     */
    private ArrayList<Double> value = new ArrayList<>();
    /**
     * Elapsed-realtime milliseconds of the last accepted blog card tap; shared by every card in
     * both blog rows, so a tap within 2000 ms of any accepted tap is dropped.
     */
    private long mLastClickTime = 0;

    /**
     * The context must be an Activity for video rows, because the video case casts it; the
     * inflater fetched here is used only to build blog cards.
     */
    public DashBoardHWAdapter(Context context, ArrayList<HWDashboardModel> hwDashboardModelArrayList, HeightWeightDashboardFragment fragment) {
        this.hwDashboardModelArrayList = hwDashboardModelArrayList;
        this.context = context;
        this.fragment = fragment;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Picks the layout from the view type; height and weight share one graph layout, every other
     * type has its own.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // v stays null for a type outside 1 to 12, and the RecyclerView.ViewHolder constructor
        // rejects a null item view, so an unknown model type fails here rather than showing an
        // empty row.
        View v = null;
        switch (viewType) {
            case 1: // past height graph
            case 2: // past weight graph
                // Types 1 and 2 fall through to the same layout; binding tells them apart only by
                // title text and dot color.
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_past_graph, parent, false);
                break;
            case 3: // past head circumference
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_past_head_view, parent, false);
                break;
            case 4: // past mid arm circumference
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_past_mid_arm_view, parent, false);
                break;
            case 5: // today height
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_today_height, parent, false);
                break;
            case 6: // today weight
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_today_weight, parent, false);
                break;
            case 7: // today head circumference
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_today_head_view, parent, false);
                break;
            case 8: // today mid arm circumference
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_today_mid_arm_view, parent, false);
                break;
            case 9: // banners
                v = LayoutInflater.from(context).inflate(R.layout.adapter_h_w_banners, parent, false);
                break;
            case 10: // videos
                v = LayoutInflater.from(context).inflate(R.layout.adapter_diaper_item_rv, parent, false);
                break;
            case 11: // blogs
                v = LayoutInflater.from(context).inflate(R.layout.adapter_diaper_item_blog_double_card, parent, false);
                break;
            case 12: // blank with "update now" button
                v = LayoutInflater.from(context).inflate(R.layout.adapter_hw_blank, parent, false);
                break;
        }
        // The view type travels into the holder so its constructor looks up only ids that exist in
        // the layout just inflated.
        ViewHolder lastBlankViewHolder = new ViewHolder(v, viewType);

        return lastBlankViewHolder;
    }

    /**
     * Fills the holder of the row at position according to its model's type; every branch reads
     * only the holder fields its type's constructor case assigned.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        HWDashboardModel hwDashboardModel = hwDashboardModelArrayList.get(position);
        // A fresh layout manager per bind is needed because a LayoutManager can be attached to
        // only one RecyclerView, and recycled banner or video holders set one on their inner list
        // again; it is built for every row type but only types 9 and 10 use it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Type 12 has no branch here: its only behaviour, the update button listener, is set once
        // in the ViewHolder constructor.
        switch (hwDashboardModel.getType()) {
            case 1:

                // The shared graph layout carries both header styles; types 1 and 2 show the
                // height/weight header and hide the head/mid-arm one.
                holder.heightWeightTitleLinLay.setVisibility(View.VISIBLE);
                holder.midArmHeadTitleLinLay.setVisibility(View.GONE);
                holder.heightWeightExpectedTitleTxt.setText(context.getResources().getString(R.string.expected_height));

                Utility.setBgWithOutStrokeColor(holder.heightWeightDotLinLay, context.getResources().getColor(R.color.color_45F4544F));
                holder.heightWeightTitleTxt.setText(context.getResources().getString(R.string.height));

                holder.heightChart.setVisibility(View.VISIBLE);

                // Without a graph model only the tip box is hidden; the chart and the last record
                // text are left as they are.
                if (hwDashboardModel.getCommonGraphModel() != null) {
                    if (hwDashboardModel.getCommonGraphModel().getTipsArrayList() != null && hwDashboardModel.getCommonGraphModel().getTipsArrayList().size() > 0) {
                        if (hwDashboardModel.getCommonGraphModel().getTipsArrayList().size() > 1) {

                            // Draws an index from 1 to size - 1: with 4 tips, Math.random() * 3 +
                            // 1 lies in [1, 4) and the cast yields 1, 2 or 3, so index 0 is shown
                            // only when the list holds exactly one tip. The pick repeats on every
                            // bind, so scrolling a row back into view can show a different tip.
                            int commonTip = (int) (Math.random() * (hwDashboardModel.getCommonGraphModel().getTipsArrayList().size() - 1) + 1);
                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonGraphModel().getTipsArrayList().get(commonTip));
                        } else {

                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonGraphModel().getTipsArrayList().get(0));
                        }
                        holder.commonPastTipLinLay.setVisibility(View.VISIBLE);
                    } else {
                        holder.commonPastTipLinLay.setVisibility(View.GONE);
                    }

                    holder.lastRecordTxt.setText(hwDashboardModel.getCommonGraphModel().getLastUpdateValue());
                    // Hands the model's reference series, user series, colors, age and birth date
                    // to Utils.drawCommonGraph; the height and weight rows pass an age-derived
                    // last argument, while the head and mid-arm rows pass 0.
                    Utils.drawCommonGraph(context, holder.heightChart, hwDashboardModel.getCommonGraphModel().getUnit(),
                            hwDashboardModel.getCommonGraphModel().getWhoEntries(),
                            hwDashboardModel.getCommonGraphModel().getUserEntries(),
                            hwDashboardModel.getCommonGraphModel().getYear(),
                            hwDashboardModel.getCommonGraphModel().getDateValue(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundWho(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundUserInput(),
                            hwDashboardModel.getCommonGraphModel().getColorTransparent(),
                            hwDashboardModel.getCommonGraphModel().getColor(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth(),
                            hwDashboardModel.getCommonGraphModel().getChildDob(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth() / 60 * 60);
                } else {
                    holder.commonPastTipLinLay.setVisibility(View.GONE);
                }
                break;
            // Same as type 1 apart from the weight strings and its own dot color; here the tip box
            // is made visible before the tip is picked rather than after.
            case 2:
                holder.heightWeightTitleLinLay.setVisibility(View.VISIBLE);
                holder.midArmHeadTitleLinLay.setVisibility(View.GONE);
                holder.heightWeightExpectedTitleTxt.setText(context.getResources().getString(R.string.expected_weight));

                Utility.setBgWithOutStrokeColor(holder.heightWeightDotLinLay, context.getResources().getColor(R.color.color_4542D0C2));
                holder.heightWeightTitleTxt.setText(context.getResources().getString(R.string.weight));
                holder.heightChart.setVisibility(View.VISIBLE);

                if (hwDashboardModel.getCommonGraphModel() != null) {

                    if (hwDashboardModel.getCommonGraphModel().getTipsArrayList() != null && hwDashboardModel.getCommonGraphModel().getTipsArrayList().size() > 0) {
                        holder.commonPastTipLinLay.setVisibility(View.VISIBLE);
                        if (hwDashboardModel.getCommonGraphModel().getTipsArrayList().size() > 1) {

                            int commonTip = (int) (Math.random() * (hwDashboardModel.getCommonGraphModel().getTipsArrayList().size() - 1) + 1);

                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonGraphModel().getTipsArrayList().get(commonTip));
                        } else {

                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonGraphModel().getTipsArrayList().get(0));
                        }
                    } else {
                        holder.commonPastTipLinLay.setVisibility(View.GONE);
                    }

                    holder.lastRecordTxt.setText(hwDashboardModel.getCommonGraphModel().getLastUpdateValue());

                    Utils.drawCommonGraph(context, holder.heightChart, hwDashboardModel.getCommonGraphModel().getUnit(),
                            hwDashboardModel.getCommonGraphModel().getWhoEntries(),
                            hwDashboardModel.getCommonGraphModel().getUserEntries(),
                            hwDashboardModel.getCommonGraphModel().getYear(),
                            hwDashboardModel.getCommonGraphModel().getDateValue(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundWho(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundUserInput(),
                            hwDashboardModel.getCommonGraphModel().getColorTransparent(),
                            hwDashboardModel.getCommonGraphModel().getColor(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth(),
                            hwDashboardModel.getCommonGraphModel().getChildDob(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth() / 60 * 60);
                } else {
                    holder.commonPastTipLinLay.setVisibility(View.GONE);
                }
                break;
            case 3:
                // The listener is set again on every bind so it captures this holder's current
                // views; tapping the header shows or hides the title row and the chart together
                // through setDownAndUp.
                holder.headerAllLinLay.setOnClickListener(view -> setDownAndUp(holder.midArmHeadTitleLinLay, holder.pastHeadChart, holder.arrowUpDownImgVw, holder.commonNormsTxt));

                holder.midArmHeadExpectedTitleTxt.setText(context.getResources().getString(R.string.expected_head_circumference));

                Utility.setBgWithOutStrokeColor(holder.midArmHeadDotImgLinLay, context.getResources().getColor(R.color.color_45D17ADB));
                holder.midArmGraphTitleTxt.setText(context.getResources().getString(R.string.head_circumference));

                // Without a graph model the header and titles are still set, but neither the last
                // record text nor the chart is touched.
                if (hwDashboardModel.getCommonGraphModel() != null) {
                    holder.lastRecordTxt.setText(hwDashboardModel.getCommonGraphModel().getLastUpdateValue());
                    Utils.drawCommonGraph(context, holder.pastHeadChart, hwDashboardModel.getCommonGraphModel().getUnit(),
                            hwDashboardModel.getCommonGraphModel().getWhoEntries(),
                            hwDashboardModel.getCommonGraphModel().getUserEntries(),
                            hwDashboardModel.getCommonGraphModel().getYear(),
                            hwDashboardModel.getCommonGraphModel().getDateValue(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundWho(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundUserInput(),
                            hwDashboardModel.getCommonGraphModel().getColorTransparent(),
                            hwDashboardModel.getCommonGraphModel().getColor(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth(),
                            hwDashboardModel.getCommonGraphModel().getChildDob(), 0);
                }

                break;
            case 4:
                holder.headerAllLinLay.setOnClickListener(view -> setDownAndUp(holder.midArmHeadTitleLinLay, holder.pastMidArmChart, holder.arrowUpDownImgVw, holder.commonNormsTxt));
                holder.midArmHeadExpectedTitleTxt.setText(context.getResources().getString(R.string.expected_mid_arm_circumference));

                Utility.setBgWithOutStrokeColor(holder.midArmHeadDotImgLinLay, context.getResources().getColor(R.color.color_85C85D));
                holder.midArmGraphTitleTxt.setText(context.getResources().getString(R.string.baby_mid_arm_circumference));

                if (hwDashboardModel.getCommonGraphModel() != null) {
                    holder.lastRecordTxt.setText(hwDashboardModel.getCommonGraphModel().getLastUpdateValue());
                    Utils.drawCommonGraph(context, holder.pastMidArmChart, hwDashboardModel.getCommonGraphModel().getUnit(),
                            hwDashboardModel.getCommonGraphModel().getWhoEntries(),
                            hwDashboardModel.getCommonGraphModel().getUserEntries(),
                            hwDashboardModel.getCommonGraphModel().getYear(),
                            hwDashboardModel.getCommonGraphModel().getDateValue(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundWho(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundUserInput(),
                            hwDashboardModel.getCommonGraphModel().getColorTransparent(),
                            hwDashboardModel.getCommonGraphModel().getColor(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth(),
                            hwDashboardModel.getCommonGraphModel().getChildDob(), 0);
                }
                break;
            // Height bar: both divider views shown; the bar always uses 4 rows, and the unit
            // passed is the cm string, which keeps setChildGraph from adding the stand height.
            case 5:
                holder.headingHwTxt.setText(context.getResources().getString(R.string.height));
                holder.characterDivideView.setVisibility(View.VISIBLE);
                holder.barDivideView.setVisibility(View.VISIBLE);

                // Only the first child entry is read; with a null or empty list none of the row's
                // texts, figure or bar are touched.
                if (hwDashboardModel.getCommonChildGraphArrayList() != null && hwDashboardModel.getCommonChildGraphArrayList().size() > 0) {
                    holder.kidNameUnitTxt.setText(context.getResources().getString(R.string.height));
                    holder.kidNameTxt.setText(hwDashboardModel.getCommonChildGraphArrayList().get(0).getChildName());

                    holder.childStandImg.setVisibility(View.GONE);

                    holder.expectedHWTitleTxt.setText(context.getResources().getString(R.string.expected_height));
                    // gender 4 is shown in blue, anything else in pink
                    if (hwDashboardModel.getCommonChildGraphArrayList().get(0).getGender() == 4) {
                        holder.kidNameTxt.setTextColor(context.getResources().getColor(R.color.pnb_blue));
                        holder.kidNameUnitTxt.setTextColor(context.getResources().getColor(R.color.pnb_blue));
                    } else {

                        holder.kidNameTxt.setTextColor(context.getResources().getColor(R.color.pnb_pink));
                        holder.kidNameUnitTxt.setTextColor(context.getResources().getColor(R.color.pnb_pink));
                    }
                    // The entry's image range picks which figure drawing and size setChildGraph
                    // uses; its measured and expected values set the bar and scale.
                    setChildGraph(true, holder.yAxisLineView, holder.lineParent, holder.unitLinLay, holder.childViewImg,
                            holder.expectedHWValueTxt, holder.unitValueTxt, holder.barLinLay, holder.childStandImg, hwDashboardModel.getCommonChildGraphArrayList().get(0).getChildImageRange(),
                            hwDashboardModel.getCommonChildGraphArrayList().get(0).getGender(), hwDashboardModel.getCommonChildGraphArrayList().get(0).getValue()
                            , hwDashboardModel.getCommonChildGraphArrayList().get(0).getWhoValue(), context.getResources().getString(R.string.cm), 4);

                    // Same tip rule as the graph rows: a random index from 1 to size - 1 when more
                    // than one tip exists, index 0 when there is one.
                    if (hwDashboardModel.getCommonChildGraphArrayList().get(0) != null && hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList() != null
                            && hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().size() > 0) {
                        holder.commonPastTipLinLay.setVisibility(View.VISIBLE);
                        if (hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().size() > 1) {

                            int commonTip = (int) (Math.random() * (hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().size() - 1) + 1);
                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().get(commonTip));
                        } else {

                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().get(0));
                        }
                    } else {
                        holder.commonPastTipLinLay.setVisibility(View.GONE);
                    }

                }
                break;
            // Weight bar: dividers hidden and the stand image shown beneath the figure.
            case 6:

                holder.headingHwTxt.setText(context.getResources().getString(R.string.weight));
                holder.characterDivideView.setVisibility(View.GONE);
                holder.barDivideView.setVisibility(View.GONE);
                if (hwDashboardModel.getCommonChildGraphArrayList() != null && hwDashboardModel.getCommonChildGraphArrayList().size() > 0) {

                    holder.kidNameTxt.setText(hwDashboardModel.getCommonChildGraphArrayList().get(0).getChildName());
                    holder.kidNameUnitTxt.setText(context.getResources().getString(R.string.weight));
                    holder.childStandImg.setVisibility(View.VISIBLE);
                    if (hwDashboardModel.getCommonChildGraphArrayList().get(0).getGender() == 4) {
                        holder.kidNameTxt.setTextColor(context.getResources().getColor(R.color.pnb_blue));
                        holder.kidNameUnitTxt.setTextColor(context.getResources().getColor(R.color.pnb_blue));
                    } else {

                        holder.kidNameTxt.setTextColor(context.getResources().getColor(R.color.pnb_pink));
                        holder.kidNameUnitTxt.setTextColor(context.getResources().getColor(R.color.pnb_pink));
                    }
                    holder.expectedHWTitleTxt.setText(context.getResources().getString(R.string.expected_weight));
                    DecimalFormat decimalFormat = new DecimalFormat("###");
                    // Rounds the expected weight to a whole number to serve as the row count;
                    // DecimalFormat("###") rounds half-even, so 9.4 gives "9" and 3.6 gives "4".
                    // An expected 8.2 kg gives 8, which the cap below turns into 5, so each row
                    // stands for 8.2 / 5 = 1.64 kg.
                    int rowCount = Integer.parseInt(decimalFormat.format(hwDashboardModel.getCommonChildGraphArrayList().get(0).getWhoValue()));

                    // at most 5 rows in the weight bar
                    if (rowCount < 5) {
                    } else {
                        rowCount = 5;
                    }
                    // Passing the kg string is what makes setChildGraph add the stand height to
                    // the figure height.
                    setChildGraph(false, holder.yAxisLineView, holder.lineParent, holder.unitLinLay, holder.childViewImg,
                            holder.expectedHWValueTxt, holder.unitValueTxt, holder.barLinLay, holder.childStandImg, hwDashboardModel.getCommonChildGraphArrayList().get(0).getChildImageRange(),
                            hwDashboardModel.getCommonChildGraphArrayList().get(0).getGender(), hwDashboardModel.getCommonChildGraphArrayList().get(0).getValue()
                            , hwDashboardModel.getCommonChildGraphArrayList().get(0).getWhoValue(), context.getResources().getString(R.string.kg), rowCount);

                    if (hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList() != null
                            && hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().size() > 0 && hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList() != null
                            && hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().size() > 0) {

                        if (hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().size() > 1) {

                            int commonTip = (int) (Math.random() * (hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().size() - 1) + 1);

                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().get(commonTip));
                        } else {
                            holder.commonPastTipTxt.setText(hwDashboardModel.getCommonChildGraphArrayList().get(0).getTipsArrayList().get(0));
                        }
                        holder.commonPastTipLinLay.setVisibility(View.VISIBLE);
                    } else {
                        holder.commonPastTipLinLay.setVisibility(View.GONE);

                    }

                }
                break;
            // Today's head row: same header toggle and titles as type 3, but the chart drawn is
            // todayHeadChart.
            case 7:
                if (hwDashboardModel.getCommonGraphModel() != null) {
                    holder.lastRecordTxt.setText(hwDashboardModel.getCommonGraphModel().getLastUpdateValue());
                }

                holder.headerAllLinLay.setOnClickListener(view -> setDownAndUp(holder.midArmHeadTitleLinLay, holder.todayHeadChart, holder.arrowUpDownImgVw, holder.commonNormsTxt));

                holder.midArmHeadExpectedTitleTxt.setText(context.getResources().getString(R.string.expected_head_circumference));

                Utility.setBgWithOutStrokeColor(holder.midArmHeadDotImgLinLay, context.getResources().getColor(R.color.color_45D17ADB));
                holder.midArmGraphTitleTxt.setText(context.getResources().getString(R.string.head_circumference));

                if (hwDashboardModel.getCommonGraphModel() != null) {
                    holder.lastRecordTxt.setText(hwDashboardModel.getCommonGraphModel().getLastUpdateValue());
                    Utils.drawCommonGraph(context, holder.todayHeadChart, hwDashboardModel.getCommonGraphModel().getUnit(),
                            hwDashboardModel.getCommonGraphModel().getWhoEntries(),
                            hwDashboardModel.getCommonGraphModel().getUserEntries(),
                            hwDashboardModel.getCommonGraphModel().getYear(),
                            hwDashboardModel.getCommonGraphModel().getDateValue(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundWho(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundUserInput(),
                            hwDashboardModel.getCommonGraphModel().getColorTransparent(),
                            hwDashboardModel.getCommonGraphModel().getColor(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth(),
                            hwDashboardModel.getCommonGraphModel().getChildDob(), 0);
                }
                break;
            // Today's mid-arm row: same as type 4 but drawing into todayMidArmChart.
            case 8:
                holder.headerAllLinLay.setOnClickListener(view -> setDownAndUp(holder.midArmHeadTitleLinLay, holder.todayMidArmChart, holder.arrowUpDownImgVw, holder.commonNormsTxt));
                holder.midArmHeadExpectedTitleTxt.setText(context.getResources().getString(R.string.expected_mid_arm_circumference));

                Utility.setBgWithOutStrokeColor(holder.midArmHeadDotImgLinLay, context.getResources().getColor(R.color.color_85C85D));
                holder.midArmGraphTitleTxt.setText(context.getResources().getString(R.string.baby_mid_arm_circumference));

                if (hwDashboardModel.getCommonGraphModel() != null) {
                    holder.lastRecordTxt.setText(hwDashboardModel.getCommonGraphModel().getLastUpdateValue());
                    Utils.drawCommonGraph(context, holder.todayMidArmChart, hwDashboardModel.getCommonGraphModel().getUnit(),
                            hwDashboardModel.getCommonGraphModel().getWhoEntries(),
                            hwDashboardModel.getCommonGraphModel().getUserEntries(),
                            hwDashboardModel.getCommonGraphModel().getYear(),
                            hwDashboardModel.getCommonGraphModel().getDateValue(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundWho(),
                            hwDashboardModel.getCommonGraphModel().getBackgroundUserInput(),
                            hwDashboardModel.getCommonGraphModel().getColorTransparent(),
                            hwDashboardModel.getCommonGraphModel().getColor(),
                            hwDashboardModel.getCommonGraphModel().getAgeInMonth(),
                            hwDashboardModel.getCommonGraphModel().getChildDob(), 0);
                }
                break;
            case 9:
                // Header and plain title are set before the list check, so an empty banner list
                // still shows the heading, just without a count.
                holder.headerLinLay.setVisibility(View.VISIBLE);
                holder.bannerTitleTxt.setText(context.getResources().getString(R.string.products));
                if (hwDashboardModel.getBannerModelArrayList() != null && hwDashboardModel.getBannerModelArrayList().size() > 0) {
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonDiaper.setLayoutManager(layoutManager);

                    // Each banner records the adapter position of the row holding it, refreshed on
                    // every bind so it follows the row when positions shift.
                    for (DiaperBannerModel diaperBannerModel : hwDashboardModel.getBannerModelArrayList()) {
                        diaperBannerModel.setMainPosition(position);
                    }
                    // A new child adapter per bind replaces whatever a recycled holder showed; the
                    // title then gets the count appended, e.g. three banners give the products
                    // string followed by " (3)".
                    HeightWeightBannerAdapter diaperBannerAdapter = new HeightWeightBannerAdapter(context, hwDashboardModel.getBannerModelArrayList());
                    holder.rvCommonDiaper.setAdapter(diaperBannerAdapter);
                    diaperBannerAdapter.notifyDataSetChanged();

                    holder.bannerTitleTxt.setText(context.getResources().getString(R.string.products) + " (" + hwDashboardModel.getBannerModelArrayList().size() + ")");
                }
                break;
            case 10:
                holder.videoTitleTxt.setText(context.getResources().getString(R.string.videos));
                holder.headerLinLay.setVisibility(View.VISIBLE);
                if (hwDashboardModel.getVideoModelArrayList() != null && hwDashboardModel.getVideoModelArrayList().size() > 0) {
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonDiaper.setLayoutManager(layoutManager);

                    for (DiaperVideoModel videoModel : hwDashboardModel.getVideoModelArrayList()) {
                        videoModel.setMainPosition(position);
                    }
                    // The cast needs the adapter's context to be an Activity; any other Context
                    // throws ClassCastException here.
                    HeightWeightVideoAdapter diaperVideoAdapter = new HeightWeightVideoAdapter((Activity) context, hwDashboardModel.getVideoModelArrayList());
                    holder.rvCommonDiaper.setAdapter(diaperVideoAdapter);
                    diaperVideoAdapter.notifyDataSetChanged();
                }
                break;
            case 11:
                // A recycled blog holder still contains the cards it got last time, so both rows
                // are emptied first; without this every rebind would append a second set of cards.
                holder.firstViewLinLay.removeAllViews();
                holder.secondViewLinLay.removeAllViews();
                holder.blogTitleTxt.setText(context.getResources().getString(R.string.blogs));
                if (hwDashboardModel.getBlogDoubleCard1ModelArrayList() != null && hwDashboardModel.getBlogDoubleCard1ModelArrayList().size() > 0) {

                    for (int i = 0; i < hwDashboardModel.getBlogDoubleCard1ModelArrayList().size(); i++) {
                        // Inflated with no parent; the card receives its layout params when
                        // addView adds it to the row.
                        View item = layoutInflater.inflate(R.layout.adapter_h_w_blog_double, null);
                        // Colors repeat every 10 cards, e.g. card 12 uses pair 2, so the index
                        // into the text and background arrays always stays within 0 to 9.
                        int mod = i % 10;
                        LinearLayout llBlogMain = item.findViewById(R.id.llBlogMain);
                        LinearLayout blogParentLinLay = item.findViewById(R.id.blogParentLinLay);
                        hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).setMainPosition(position);
                        // The loop variable i is not effectively final and cannot be captured by
                        // the click lambda, so the card's index travels in the tag and is read
                        // back on click.
                        llBlogMain.setTag(i);
                        TextView blogTitleTxt = item.findViewById(R.id.blogTitleTxt);
                        blogTitleTxt.setText(hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).getBlogTitle());
                        blogTitleTxt.setTextColor(Color.parseColor(Constants.BLOG_TEXT_ARRAY[mod]));
                        Utility.setBgColor(blogParentLinLay, Color.parseColor(Constants.BLOG_BG_ARRAY[mod]));

                        ImageView rivBlog = item.findViewById(R.id.rivBlog);
                        LinearLayout blogImageBgLinLay = item.findViewById(R.id.blogImageBgLinLay);
                        // An empty image URL skips loading and gives the image area the default
                        // top background instead.
                        if (hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).getImageUrl().length() > 0) {
                            // 45 is the radius of the rounded top corners, in pixels, handed to
                            // the corner transformation.
                            setImageRoundedTopCornerImage(context, rivBlog, hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(i).getImageUrl(), R.drawable.ic_no_image_available_moment, 45, blogImageBgLinLay);
                        } else {
                            blogImageBgLinLay.setBackgroundResource(R.drawable.bg_blog_top);
                        }
                        llBlogMain.setOnClickListener(v -> {
                            // Drops the tap when less than 2000 ms have passed since the last
                            // accepted tap on any blog card.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            int position1 = Integer.parseInt(v.getTag().toString());
                            // Passes the card's index within its own list, the row's adapter
                            // position stored during bind, the blog URL, the title, and the id
                            // turned into a string.
                            fragment.onBlogDoubleCardItemClick(position1, hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(position1).getMainPosition(),
                                    hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(position1).getBlogUrl(),
                                    hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(position1).getBlogTitle(),
                                    hwDashboardModel.getBlogDoubleCard1ModelArrayList().get(position1).getBlogId() + "");
                        });
                        holder.firstViewLinLay.addView(item);
                    }
                }
                // The second row mirrors the first but reads the second list and the forum color
                // arrays; its indexes restart at 0, so the index handed to the fragment is
                // relative to this list.
                if (hwDashboardModel.getBlogDoubleCard2ModelArrayList() != null && hwDashboardModel.getBlogDoubleCard2ModelArrayList().size() > 0) {

                    for (int i = 0; i < hwDashboardModel.getBlogDoubleCard2ModelArrayList().size(); i++) {
                        View item = layoutInflater.inflate(R.layout.adapter_h_w_blog_double, null);
                        hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).setMainPosition(position);
                        TextView blogTitleTxt = item.findViewById(R.id.blogTitleTxt);
                        blogTitleTxt.setText(hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).getBlogTitle());
                        LinearLayout llBlogMain = item.findViewById(R.id.llBlogMain);
                        LinearLayout blogParentLinLay = item.findViewById(R.id.blogParentLinLay);
                        llBlogMain.setTag(i);

                        int mod = i % 10;
                        blogTitleTxt.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[mod]));
                        Utility.setBgColor(blogParentLinLay, Color.parseColor(Constants.FORUM_BG_ARRAY[mod]));

                        ImageView rivBlog = item.findViewById(R.id.rivBlog);
                        LinearLayout blogImageBgLinLay = item.findViewById(R.id.blogImageBgLinLay);
                        if (hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).getImageUrl().length() > 0) {
                            setImageRoundedTopCornerImage(context, rivBlog, hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(i).getImageUrl(), R.drawable.ic_no_image_available_moment, 45, blogImageBgLinLay);
                        } else {
                            blogImageBgLinLay.setBackgroundResource(R.drawable.bg_blog_top);
                        }

                        llBlogMain.setOnClickListener(v -> {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            int position1 = Integer.parseInt(v.getTag().toString());
                            fragment.onBlogDoubleCardItemClick(position1, hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(position1).getMainPosition(),
                                    hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(position1).getBlogUrl(),
                                    hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(position1).getBlogTitle(),
                                    hwDashboardModel.getBlogDoubleCard2ModelArrayList().get(position1).getBlogId() + "");
                        });
                        holder.secondViewLinLay.addView(item);
                    }
                }
                break;
        }
    }

    /**
     * Using the model type as view type means RecyclerView only reuses a holder for rows of the
     * same type, so its looked-up fields always match the layout it binds.
     */
    @Override
    public int getItemViewType(int position) {
        return hwDashboardModelArrayList.get(position).getType();
    }

    /**
     * Read live from the shared list, so the caller must notify the adapter after changing that
     * list.
     */
    @Override
    public int getItemCount() {
        return hwDashboardModelArrayList.size();
    }

    /**
     * Holds the union of views the twelve layouts need; each constructor case looks up only its
     * own type's views and leaves the rest null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        int viewType;
        Button updateNowBtn;

        LineChart pastMidArmChart;
        TextView midArmHeadExpectedTitleTxt, midArmGraphTitleTxt, lastRecordTxt, commonNormsTxt, expectedHWTitleTxt, expectedHWValueTxt
                , unitValueTxt, kidNameUnitTxt, kidNameTxt, commonPastTipTxt, headingHwTxt, bannerTitleTxt, videoTitleTxt, blogTitleTxt;
        LineChart pastHeadChart, todayHeadChart, todayMidArmChart, heightChart;

        ImageView arrowUpDownImgVw, childStandImg, childViewImg;

        LinearLayout midArmHeadTitleLinLay, headerLinLay, headerAllLinLay, firstViewLinLay, secondViewLinLay
                , midArmHeadDotImgLinLay, unitLinLay, lineParent, barLinLay, horizontalParentLinLay;

        TextView heightWeightTitleTxt, heightWeightExpectedTitleTxt;
        LinearLayout heightWeightTitleLinLay, heightWeightDotLinLay;

        View yAxisLineView, barDivideView, characterDivideView;
        RecyclerView rvCommonDiaper;
        RelativeLayout commonPastTipLinLay;
        HorizontalScrollView horizontalScrollView;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            switch (viewType) {
                case 1:
                case 2:

                    // Types 1 and 2 also look up the head/mid-arm header views, because the shared
                    // graph layout has both headers and binding hides that one.
                    heightChart = itemView.findViewById(R.id.heightChart);
                    lastRecordTxt = itemView.findViewById(R.id.lastRecordTxt);
                    commonPastTipTxt = itemView.findViewById(R.id.commonPastTipTxt);
                    commonPastTipLinLay = itemView.findViewById(R.id.commonPastTipLinLay);

                    heightWeightTitleTxt = itemView.findViewById(R.id.heightWeightTitleTxt);
                    heightWeightExpectedTitleTxt = itemView.findViewById(R.id.heightWeightExpectedTitleTxt);

                    heightWeightTitleLinLay = itemView.findViewById(R.id.heightWeightTitleLinLay);
                    heightWeightDotLinLay = itemView.findViewById(R.id.heightWeightDotLinLay);

                    midArmHeadTitleLinLay = itemView.findViewById(R.id.midArmHeadTitleLinLay);

                    midArmHeadDotImgLinLay = itemView.findViewById(R.id.midArmHeadDotLinLay);
                    midArmGraphTitleTxt = itemView.findViewById(R.id.midArmGraphTitleTxt);
                    midArmHeadExpectedTitleTxt = itemView.findViewById(R.id.midArmHeadExpectedTitleTxt);
                    break;
                case 3:
                    // Types 3, 4, 7 and 8 look up the same header, arrow and title views and
                    // differ only in which chart field receives their chart.
                    lastRecordTxt = itemView.findViewById(R.id.lastRecordTxt);

                    commonNormsTxt = itemView.findViewById(R.id.commonNormsTxt);

                    arrowUpDownImgVw = itemView.findViewById(R.id.arrowUpDownImg);
                    headerAllLinLay = itemView.findViewById(R.id.headerAllLinLay);

                    pastHeadChart = itemView.findViewById(R.id.pastHeadChart);
                    midArmHeadTitleLinLay = itemView.findViewById(R.id.midArmHeadTitleLinLay);

                    midArmHeadDotImgLinLay = itemView.findViewById(R.id.midArmHeadDotLinLay);
                    midArmGraphTitleTxt = itemView.findViewById(R.id.midArmGraphTitleTxt);
                    midArmHeadExpectedTitleTxt = itemView.findViewById(R.id.midArmHeadExpectedTitleTxt);
                    break;
                case 4:
                    lastRecordTxt = itemView.findViewById(R.id.lastRecordTxt);

                    commonNormsTxt = itemView.findViewById(R.id.commonNormsTxt);

                    arrowUpDownImgVw = itemView.findViewById(R.id.arrowUpDownImg);
                    headerAllLinLay = itemView.findViewById(R.id.headerAllLinLay);

                    pastMidArmChart = itemView.findViewById(R.id.pastMidArmChart);
                    midArmHeadTitleLinLay = itemView.findViewById(R.id.midArmHeadTitleLinLay);

                    midArmHeadDotImgLinLay = itemView.findViewById(R.id.midArmHeadDotLinLay);
                    midArmGraphTitleTxt = itemView.findViewById(R.id.midArmGraphTitleTxt);
                    midArmHeadExpectedTitleTxt = itemView.findViewById(R.id.midArmHeadExpectedTitleTxt);
                    break;
                case 5:
                case 6:
                    // Types 5 and 6 share the bar layout, so they share the whole field set for
                    // figure, scale, bar and tip.
                    yAxisLineView = itemView.findViewById(R.id.yAxisLineView);
                    headingHwTxt = itemView.findViewById(R.id.headingHwTxt);
                    barDivideView = itemView.findViewById(R.id.barDivideView);
                    characterDivideView = itemView.findViewById(R.id.characterDivideView);
                    lineParent = itemView.findViewById(R.id.lineParent);
                    barLinLay = itemView.findViewById(R.id.barLinLay);
                    childViewImg = itemView.findViewById(R.id.childViewImg);

                    childStandImg = itemView.findViewById(R.id.childStandImg);
                    unitLinLay = itemView.findViewById(R.id.unitLinLay);

                    kidNameTxt = itemView.findViewById(R.id.kidNameTxt);
                    kidNameUnitTxt = itemView.findViewById(R.id.kidNameUnitTxt);

                    unitValueTxt = itemView.findViewById(R.id.unitValueTxt);
                    expectedHWValueTxt = itemView.findViewById(R.id.expectedHWValueTxt);

                    expectedHWTitleTxt = itemView.findViewById(R.id.expectedHWTitleTxt);
                    commonPastTipTxt = itemView.findViewById(R.id.commonPastTipTxt);

                    commonPastTipLinLay = itemView.findViewById(R.id.commonPastTipLinLay);
                    break;
                case 7:
                    lastRecordTxt = itemView.findViewById(R.id.lastRecordTxt);

                    commonNormsTxt = itemView.findViewById(R.id.commonNormsTxt);

                    arrowUpDownImgVw = itemView.findViewById(R.id.arrowUpDownImg);
                    headerAllLinLay = itemView.findViewById(R.id.headerAllLinLay);

                    todayHeadChart = itemView.findViewById(R.id.todayHeadChart);
                    midArmHeadTitleLinLay = itemView.findViewById(R.id.midArmHeadTitleLinLay);

                    midArmHeadDotImgLinLay = itemView.findViewById(R.id.midArmHeadDotLinLay);
                    midArmGraphTitleTxt = itemView.findViewById(R.id.midArmGraphTitleTxt);
                    midArmHeadExpectedTitleTxt = itemView.findViewById(R.id.midArmHeadExpectedTitleTxt);
                    break;
                case 8:
                    lastRecordTxt = itemView.findViewById(R.id.lastRecordTxt);

                    commonNormsTxt = itemView.findViewById(R.id.commonNormsTxt);

                    arrowUpDownImgVw = itemView.findViewById(R.id.arrowUpDownImg);
                    headerAllLinLay = itemView.findViewById(R.id.headerAllLinLay);

                    todayMidArmChart = itemView.findViewById(R.id.todayMidArmChart);
                    midArmHeadTitleLinLay = itemView.findViewById(R.id.midArmHeadTitleLinLay);

                    midArmHeadDotImgLinLay = itemView.findViewById(R.id.midArmHeadDotLinLay);
                    midArmGraphTitleTxt = itemView.findViewById(R.id.midArmGraphTitleTxt);
                    midArmHeadExpectedTitleTxt = itemView.findViewById(R.id.midArmHeadExpectedTitleTxt);
                    break;
                case 9:
                    bannerTitleTxt = itemView.findViewById(R.id.bannerTitleTxt);
                    headerLinLay = itemView.findViewById(R.id.headerLinLay);
                    rvCommonDiaper = itemView.findViewById(R.id.rvCommonDiaper);
                    break;
                case 10:
                    videoTitleTxt = itemView.findViewById(R.id.videoTitleTxt);
                    headerLinLay = itemView.findViewById(R.id.headerLinLay);
                    rvCommonDiaper = itemView.findViewById(R.id.rvCommonDiaper);
                    break;
                case 11:
                    blogTitleTxt = itemView.findViewById(R.id.blogTitleTxt);
                    firstViewLinLay = itemView.findViewById(R.id.firstViewLinLay);
                    secondViewLinLay = itemView.findViewById(R.id.secondViewLinLay);
                    horizontalParentLinLay = itemView.findViewById(R.id.horizontalParentLinLay);
                    horizontalScrollView = itemView.findViewById(R.id.horizontalScrollView);
                    break;
                case 12:
                    updateNowBtn = itemView.findViewById(R.id.updateNowBtn);

                    // Set once at creation since this row has no bind branch; it reads the static
                    // fragment at click time and does nothing while none is set.
                    updateNowBtn.setOnClickListener(v -> {
                        if (fragment != null) {
                            fragment.onUpdateNowItemClick();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Loads url into imageView with Glide when a context exists; on any failure the image view and
     * its container fall back to fixed drawables instead of staying blank.
     */
    private void setImageRoundedTopCornerImage(Context context, ImageView imageView, final String url, final int placeholder, final int borderRadius, LinearLayout linearLayout) {
        if (context != null) {
            try {
                // CenterCrop runs first, so the image fills the view before its top corners are
                // rounded by borderRadius with no margin.
                final MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(borderRadius, 0, RoundedCornersTransformation.CornerType.TOP));
                Glide.with(context).load(url).apply(new RequestOptions().transform(multi))
                        .listener(new RequestListener<Drawable>() {
                            // On a failed load the bitmap is cleared, the placeholder becomes the
                            // stretched background and the container gets the default top
                            // background; returning false lets Glide continue its own failure
                            // handling.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                imageView.setImageBitmap(null);
                                imageView.setBackgroundResource(placeholder);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                linearLayout.setBackgroundResource(R.drawable.bg_blog_top);
                                return false;
                            }

                            // Returning false leaves putting the loaded drawable into the view to
                            // Glide.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(imageView);
            } catch (Exception e) {
                // Exceptions thrown while starting the request, such as Glide.with on a destroyed
                // Activity, get the same fallback as a failed load.
                Log.e("Exception ", "^^^^^&&&&((* Exception $$%^^&&***((((" + e.toString());
                imageView.setImageBitmap(null);
                imageView.setBackgroundResource(placeholder);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                linearLayout.setBackgroundResource(R.drawable.bg_blog_top);
            }
        }
    }

    /**
     * Builds the height or weight bar: sizes the child figure for rowValue and gender, splits the
     * figure's height into rowCount row heights, writes the measured and expected values, builds
     * the scale with setSideBar, then stacks colored blocks into barLinLay to a height
     * proportional to the measurement. rowCount must be positive, since the figure height is
     * divided by it. Finally the y-axis line gets the scale height plus 7 pixels.
     */
    void setChildGraph(boolean isFromHeight, View yAxisLineView, LinearLayout lineParent, LinearLayout unitLinLay, ImageView childViewImg,
                       TextView expectedHWValueTxt, TextView unitValueTxt, LinearLayout barLinLay, ImageView childStandImg,
                       int rowValue, int gender, double currentWeightHeightValue, double expectedValue, String unitCountryStr, int rowCount) {

        // Recycled holders still carry the previous bar, so its blocks are removed before new ones
        // are added.
        barLinLay.removeAllViews();

        int color = context.getResources().getColor(R.color.pnb_pink);

        int childImageWidth = 0, childImageHeight = 0;
        // Density turns dp into pixels; at density 2.0 the 176.8 dp tall figure becomes (int)
        // 353.6 = 353 px.
        final float scale = context.getResources().getDisplayMetrics().density;

        // rowValue picks the age range image, gender 4 uses the boy images
        switch (rowValue) {
            case 1:
                if (gender == 4) {
                    color = context.getResources().getColor(R.color.pnb_blue);

                    childImageWidth = (int) (58.8 * scale);
                    childImageHeight = (int) (104.1 * scale);
                    childViewImg.setBackgroundResource(R.drawable.boy_h_w_0_1_img);

                } else {
                    color = context.getResources().getColor(R.color.pnb_pink);

                    childImageWidth = (int) (57.64 * scale);
                    childImageHeight = (int) (101.64 * scale);
                    childViewImg.setBackgroundResource(R.drawable.girl_h_w_0_1_img);
                }
                break;
            case 2:

                if (gender == 4) {
                    color = context.getResources().getColor(R.color.pnb_blue);

                    childImageWidth = (int) (102.75 * scale);
                    childImageHeight = (int) (155.25 * scale);
                    childViewImg.setBackgroundResource(R.drawable.boy_h_w_1_3_img);

                } else {
                    color = context.getResources().getColor(R.color.pnb_pink);

                    childImageWidth = (int) (102.75 * scale);
                    childImageHeight = (int) (159.75 * scale);
                    childViewImg.setBackgroundResource(R.drawable.girl_h_w_1_3_img);
                }
                break;
            case 3:
                if (gender == 4) {
                    color = context.getResources().getColor(R.color.pnb_blue);
                    childImageWidth = (int) (74f * scale);
                    childImageHeight = (int) (176.8 * scale);
                    childViewImg.setBackgroundResource(R.drawable.boy_h_w_3_7_img);
                } else {
                    color = context.getResources().getColor(R.color.pnb_pink);
                    childImageWidth = (int) (74f * scale);
                    childImageHeight = (int) (176.8 * scale);
                    childViewImg.setBackgroundResource(R.drawable.girl_h_w_3_7_img);
                }
                break;
            case 4:

                if (gender == 4) {
                    color = context.getResources().getColor(R.color.pnb_blue);

                    childImageWidth = (int) (74.25 * scale);
                    childImageHeight = (int) (181.35 * scale);
                    childViewImg.setBackgroundResource(R.drawable.boy_h_w_7_16_img);
                } else {
                    color = context.getResources().getColor(R.color.pnb_pink);

                    childImageWidth = (int) (74.25 * scale);
                    childImageHeight = (int) (181.8 * scale);
                    childViewImg.setBackgroundResource(R.drawable.girl_h_w_7_16_img);
                }

                break;
        }

        // Any rowValue outside 1 to 4 leaves both sizes at 0, so the figure collapses and every
        // row height computed from it is 0.
        LinearLayout.LayoutParams imgLayoutParms = new LinearLayout.LayoutParams(childImageWidth, childImageHeight);
        imgLayoutParms.gravity = Gravity.CENTER;
        childViewImg.setLayoutParams(imgLayoutParms);

        // Weight rows add the 15.3 dp stand to the height the rows share: at density 2.0 a 353 px
        // figure plus a 30 px stand gives 383 px, so 5 rows get 76 px each.
        if (unitCountryStr.equals(context.getResources().getString(R.string.kg))) {
            int standHeight = (int) (15.3 * scale);
            childImageHeight = childImageHeight + standHeight;

            childStandImg.setBackgroundResource(R.drawable.child_weight_stand);
            LinearLayout.LayoutParams imgLayoutParms1 = new LinearLayout.LayoutParams((int) (88.8 * scale), standHeight);
            imgLayoutParms1.gravity = Gravity.CENTER;
            childStandImg.setLayoutParams(imgLayoutParms1);
        }

        // convertIntoTwoDigitDecimal returns a Double, so trailing zeros vanish in the text: 72.5
        // reads "72.5 kg" and 90 reads "90.0 cm".
        unitValueTxt.setText(convertIntoTwoDigitDecimal(currentWeightHeightValue) + " " + unitCountryStr);
        expectedHWValueTxt.setText(convertIntoTwoDigitDecimal(expectedValue) + " " + unitCountryStr);

        // Each bar block is 65 dp wide, converted to pixels.
        int buttonWidth = (int) (65 * scale);
        // Integer pixel height of one scale row; a 353 px figure over 4 rows gives 88 px, the
        // remainder being dropped.
        int height = childImageHeight / rowCount;

        // Extra scale height below the rows, chosen per image range: with 88 px rows, range 3 or 4
        // adds 176 px and range 1 for a non-4 gender adds 88 × 70 / 100 = 61 plus 176, i.e. 237
        // px; any other range adds 4 px.
        int rowRemaining = 0;
        switch (rowValue) {
            case 1:

                if (gender == 4) {
                    rowRemaining = height * 3;
                } else {
                    rowRemaining = (height * 70) / 100;
                    rowRemaining = (height * 2) + rowRemaining;
                }
                break;
            case 2:
                if (isFromHeight) {
                    rowRemaining = (height * 45) / 100;
                } else {
                    rowRemaining = (height * 25) / 100;
                }
                rowRemaining = height * 2 + rowRemaining;
                break;
            case 3:
            case 4:
                rowRemaining = height * 2;
                break;
            default:
                rowRemaining = 4;
                break;

        }

        // Value one row stands for; an expected 100 cm over 4 rows gives 25 cm per row.
        Double rowValueNew = expectedValue / rowCount;

        int k = 0;
        // Up to the expected value the scale stays at rowCount rows and k covers rowCount + 1
        // rows. Trace with 90 cm against 100, 88 px rows and range 3: k = 5 × 88 = 440, container
        // height = 440 − 88 + 176 = 528 px, and setSideBar writes labels 125, 100, 75, 50, 25.
        if (currentWeightHeightValue <= expectedValue) {
            k = ((rowCount + 1) * height);
            lineParent.getLayoutParams().height = (k - height) + rowRemaining;
            lineParent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            setSideBar(rowCount, rowValueNew, height, unitLinLay, unitCountryStr);
        } else {
            // Above the expected value the scale grows to the number of whole rows the measurement
            // spans, truncated: 130 cm at 25 per row gives (int) 5.2 = 5 rows, so labels run from
            // 150 down to 25 and k covers 6 rows.
            int rowCountNew = (int) (currentWeightHeightValue / rowValueNew);
            lineParent.getLayoutParams().height = (rowCountNew * height) + rowRemaining;
            lineParent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            k = (rowCountNew + 1) * height;

            setSideBar(rowCountNew, rowValueNew, height, unitLinLay, unitCountryStr);

        }

        // Exact multiples of the expected value draw only full rows: 100 of 100 draws rowCount
        // blocks and 200 of 100 draws rowCount × 2. The non-zero test keeps a zero measurement
        // out, since 0 % x is 0; it falls to the next branch and gets a single 0 px block.
        if (currentWeightHeightValue != 0 && currentWeightHeightValue % expectedValue == 0) {

            if (currentWeightHeightValue / expectedValue > 1) {
                for (int l = 0; l < rowCount * (int) (currentWeightHeightValue / expectedValue); l++) {
                    // Buttons serve only as colored blocks; clickable and focus flags are turned
                    // off so they neither take taps nor focus from the row.
                    Button myButton = new Button(context);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(buttonWidth, height);
                    myButton.setLayoutParams(lparams);
                    myButton.setBackgroundColor(color);
                    myButton.setClickable(false);
                    myButton.setFocusable(false);
                    myButton.setFocusableInTouchMode(false);
                    barLinLay.addView(myButton);
                }
            } else {

                for (int l = 0; l < rowCount; l++) {
                    Button myButton = new Button(context);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(buttonWidth, height);
                    myButton.setLayoutParams(lparams);
                    myButton.setBackgroundColor(color);
                    myButton.setClickable(false);
                    myButton.setFocusable(false);
                    myButton.setFocusableInTouchMode(false);
                    barLinLay.addView(myButton);
                }
            }
        } else if (currentWeightHeightValue < rowValueNew) {

            // Below one row a single partial block is drawn, scaled by the measurement's share of
            // a row value rounded to two decimals: 10 against 25 gives 40 percent, so 88 × 40 /
            // 100 = 35 px.
            int percentageValue = (int) ((currentWeightHeightValue / Double.parseDouble(formatter.format(rowValueNew))) * 100);

            int heightNew = (height * percentageValue) / 100;

            Button myButton = new Button(context);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(buttonWidth, heightNew);
            myButton.setLayoutParams(lparams);
            myButton.setBackgroundColor(color);
            myButton.setClickable(false);
            myButton.setFocusable(false);
            myButton.setFocusableInTouchMode(false);
            barLinLay.addView(myButton);
        } else {
            // Otherwise it pairs neighbouring scale labels: the value list runs top-down, so entry
            // i + 1 is the lower bound and entry i the upper, and keys count down from the list
            // size. Labels 125, 100, 75, 50, 25 give 5 → "100.0,125.0", 4 → "75.0,100.0", 3 →
            // "50.0,75.0", 2 → "25.0,50.0"; a matched key is the number of blocks to draw.
            ArrayMap sba = new ArrayMap();
            int p = value.size();
            for (int i = 0; i < value.size(); i++) {
                if (i != (value.size() - 1) && value.get(i) != null && value.get(i + 1) != null) {
                    sba.put(p, String.valueOf(value.get(i + 1)) + "," + String.valueOf(value.get(i)));
                    p--;
                }
            }

            if (sba.size() > 0) {
                // ArrayMap keeps entries sorted by key hash and an Integer hashes to its own
                // value, so pairs are tried from the lowest range upward and the first match ends
                // the search.
                for (int l = 0; l < sba.size(); l++) {
                    int keyId = (int) sba.keyAt(l);
                    String value = (String) sba.valueAt(l);
                    String range[] = value.split(",");

                    // A measurement equal to either bound gets keyId full blocks, e.g. 75 matches
                    // pair 3 ("50.0,75.0") at its upper bound and draws 3 rows.
                    if (currentWeightHeightValue == Double.parseDouble(range[0])) {
                        for (int i = 0; i < keyId; i++) {
                            Button myButton = new Button(context);
                            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(buttonWidth, height);
                            myButton.setLayoutParams(lparams);
                            myButton.setBackgroundColor(color);
                            myButton.setClickable(false);
                            myButton.setFocusable(false);
                            myButton.setFocusableInTouchMode(false);
                            barLinLay.addView(myButton);
                        }
                        break;
                    } else if ((currentWeightHeightValue == Double.parseDouble(range[1]))) {
                        for (int i = 0; i < keyId; i++) {
                            Button myButton = new Button(context);
                            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(buttonWidth, height);
                            myButton.setLayoutParams(lparams);
                            myButton.setBackgroundColor(color);
                            myButton.setClickable(false);
                            myButton.setFocusable(false);
                            myButton.setFocusableInTouchMode(false);
                            barLinLay.addView(myButton);
                        }
                        break;
                    } else if ((Double.parseDouble(range[0]) < (currentWeightHeightValue) && (currentWeightHeightValue) < (Double.parseDouble(range[1])))) {

                        // Strictly inside a pair, keyId blocks are drawn with only the last
                        // partial: 90 falls in pair 4 ("75.0,100.0"), so three 88 px blocks are
                        // followed by one at (90 − 75) / 25 = 60 percent, i.e. 52 px, showing 3 ×
                        // 25 + 15 = 90.
                        for (int i = 0; i < keyId; i++) {
                            Button myButton = new Button(context);

                            if (i == keyId - 1) {
                                int percentageValue = (int) (((currentWeightHeightValue - Double.parseDouble(range[0])) / Double.parseDouble(formatter.format(rowValueNew))) * 100);
                                int heightNew = (height * percentageValue) / 100;

                                LinearLayout.LayoutParams myButtonParams = new LinearLayout.LayoutParams(buttonWidth, heightNew);
                                myButton.setLayoutParams(myButtonParams);
                            } else {

                                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(buttonWidth, height);
                                myButton.setLayoutParams(lparams);
                            }

                            myButton.setBackgroundColor(color);
                            myButton.setClickable(false);
                            myButton.setFocusable(false);
                            myButton.setFocusableInTouchMode(false);
                            barLinLay.addView(myButton);
                        }
                        break;
                    }
                }
            }
        }

        // The axis line's height becomes k plus 7 pixels, 447 px in the 90 cm trace.
        ViewGroup.LayoutParams params = yAxisLineView.getLayoutParams();
        k = k + 7;
        params.height = k;
    }

    /**
     * Adds rowCount + 1 labels top to bottom, each one row tall and top-aligned, reading (i + 1) ×
     * value with no decimals plus the unit, so the top label sits one step above the highest full
     * row. It refills the value field in the same order with two-decimal numbers, which
     * setChildGraph's bracket search relies on, so it has to run before the bar is drawn.
     */
    private void setSideBar(int rowCount, Double value, int height, LinearLayout unitLinLay, String unit) {
        unitLinLay.removeAllViews();
        this.value.clear();
        // "###" rounds half-even to whole numbers, e.g. 1.64 × 3 = 4.92 is shown as "5 kg" while
        // the stored value keeps 4.92.
        DecimalFormat df = new DecimalFormat("###");

        for (int i = rowCount; i >= 0; i--) {
            final TextView txtView = new TextView(context);
            final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    height);
            txtView.setLayoutParams(param);
            txtView.setText(df.format((value * (i + 1))) + " " + unit + " ");
            txtView.setClickable(false);
            txtView.setFocusable(false);
            txtView.setFocusableInTouchMode(false);

            this.value.add(Double.parseDouble(formatter.format(value * (i + 1))));
            txtView.setTextColor(Color.parseColor("#A7A7A7"));
            txtView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            unitLinLay.addView(txtView);
        }
    }

    /**
     * Rounds to two decimals through a US-locale format so the string always parses back, e.g.
     * 3.14159 → "3.14" → 3.14.
     */
    private Double convertIntoTwoDigitDecimal(Double value) {
        DecimalFormat decimalFormat = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(decimalFormat.format(value));
    }

    /**
     * The title row's visibility is the only toggle state: when it is hidden, it and the chart are
     * both shown and the arrow points up; otherwise both are hidden and the arrow points down.
     */
    private void setDownAndUp(LinearLayout midArmHeadTitleLinLay, LineChart midArmChart, ImageView arrowUpDownImgVw, TextView commonNormsTxt) {
        if (midArmHeadTitleLinLay.getVisibility() == View.GONE) {
            arrowUpDownImgVw.setImageResource(R.drawable.angle_up);
            midArmHeadTitleLinLay.setVisibility(View.VISIBLE);
            midArmChart.setVisibility(View.VISIBLE);
        } else {
            arrowUpDownImgVw.setImageResource(R.drawable.angle_down);
            midArmHeadTitleLinLay.setVisibility(View.GONE);
            midArmChart.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks matching the calls this adapter makes on the fragment: a blog card click carrying
     * its index within its list, the row's adapter position, URL, title and id as a string, and
     * the update button click.
     */
    public interface OnBlogDoubleCardClickListener {
        void onBlogDoubleCardItemClick(int cardPosition, int position, String blogUrl, String blogTitle, String blogId);

        void onUpdateNowItemClick();
    }
}
