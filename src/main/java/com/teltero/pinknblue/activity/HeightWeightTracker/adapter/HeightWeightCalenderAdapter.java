/*
 * Draws a calendar grid of day cells, seven to a row, taking day labels and dates from the given
 * list. A day whose date string maps to a non-null record in the height/weight map gets a dot and
 * a bold label, and only such days report taps to the fragment. The constructor stores that
 * fragment in a static field, so the most recently built adapter decides which fragment receives
 * clicks for every instance. The list and map are kept by reference, not copied.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.DiaperTracker.model.CalenderModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightFragment;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightApiModel;

import java.util.ArrayList;
import java.util.HashMap;

public class HeightWeightCalenderAdapter extends RecyclerView.Adapter<HeightWeightCalenderAdapter.HeightWeightCalenderAdapterVH> {
  /**
   * Static, so it is shared by all instances and overwritten by each constructor call.
   */
  public static HeightWeightFragment fragment;
  /**
   * Keyed by the same string CalenderModel.getDate() returns; a day counts as having data only
   * when its key maps to a non-null value.
   */
  HashMap<String, HeightWeightApiModel> calenderHashMap = new HashMap<>();
  private Context context;
  private Utils utils;
  private ArrayList<CalenderModel> calenderModelArrayList;

  public HeightWeightCalenderAdapter(Context context, ArrayList<CalenderModel> calenderModelArrayList, HashMap<String, HeightWeightApiModel> calenderHashMapp, HeightWeightFragment fragmentt) {
    this.context = context;
    fragment = fragmentt;
    this.calenderModelArrayList = calenderModelArrayList;
    this.calenderHashMap = calenderHashMapp;
    utils = new Utils();
  }

  @Override
  public HeightWeightCalenderAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_height_weight_calender, parent, false);
    return new HeightWeightCalenderAdapterVH(view);
  }

  @Override
  public void onBindViewHolder(HeightWeightCalenderAdapterVH holder, int position) {
    // Indexes 0 to 6 form the first row and get no top divider; every cell from index 7 on sits
    // below another row and shows one.
    if (position > 6) {
      holder.horizontalDiv.setVisibility(View.VISIBLE);
    } else {
      holder.horizontalDiv.setVisibility(View.GONE);
    }
    // Hides the vertical divider in the seventh cell of each row: position 6 gives 7 % 7 == 0, and
    // position 13 gives 14 % 7 == 0.
    if ((position + 1) % 7 == 0) {
      holder.verticalDiv.setVisibility(View.GONE);
    } else {
      holder.verticalDiv.setVisibility(View.VISIBLE);
    }
    final CalenderModel _cur_day_date = calenderModelArrayList.get(position);
    holder.dayTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_707070));
    // The lambda captures the bound position, so the index it reports is the one from bind time.
    // Taps on days without data do nothing.
    holder.parenLinLay.setOnClickListener(v -> {
      if (calenderHashMap.get(_cur_day_date.getDate()) != null) {
        fragment.onCalenderHWItemClickedListener(position, _cur_day_date.getDate());
      }
    });
    Utility.setBgWithOutStrokeColor(holder.dotLinLay, Color.parseColor("#FF2C7A"));
    if (calenderHashMap.get(_cur_day_date.getDate()) != null) {
      holder.dotLinLay.setVisibility(View.VISIBLE);
      // Both branches set a new full-length label, so a recycled holder never keeps the bold text
      // of the day it showed before.
      SpannableString spannableString = new SpannableString(_cur_day_date.getDays());
      StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
      spannableString.setSpan(boldSpan, 0, _cur_day_date.getDays().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.dayTxt.setText(spannableString);
    } else {
      SpannableString spannableString = new SpannableString(_cur_day_date.getDays());
      StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
      spannableString.setSpan(styleSpan, 0, _cur_day_date.getDays().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.dayTxt.setText(spannableString);
      holder.dotLinLay.setVisibility(View.GONE);
    }

  }

  @Override
  public int getItemCount() {
    return calenderModelArrayList.size();
  }

  public interface OnHWCalenderItemClickListener {
    void onCalenderHWItemClickedListener(int position, String date);
  }

  class HeightWeightCalenderAdapterVH extends RecyclerView.ViewHolder {
    TextView dayTxt;
    View horizontalDiv, verticalDiv;
    LinearLayout parenLinLay, dotLinLay;

    HeightWeightCalenderAdapterVH(View itemView) {
      super(itemView);
      dayTxt = itemView.findViewById(R.id.dayTxt);
      horizontalDiv = itemView.findViewById(R.id.horizontalDiv);
      verticalDiv = itemView.findViewById(R.id.verticalDiv);
      parenLinLay = itemView.findViewById(R.id.parenLinLay);
      dotLinLay = itemView.findViewById(R.id.dotLinLay);
    }
  }
}
