/*
 * Renders a month-style calendar grid as a RecyclerView, with one cell per CalenderModel laid out
 * in rows of seven. Each cell looks up its date string in a shared map of diaper-usage lists. A
 * non-empty list switches the cell to a compact layout showing the day number plus the usage
 * count; otherwise only a large day number is shown. The model's type code (1, 2 or 3) picks the
 * text colour and circular background, and for type 2 matchCurrentDate decides whether the cell is
 * today and gets the pink highlight. Tapping a cell with usage forwards that day's list and date
 * to the static DiaperDashboardAdapter.fragment.
 */
package com.teltero.pinknblue.activity.DiaperTracker.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.activity.DiaperTracker.model.CalenderModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperUsedListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.CalenderAdapterVH> {


    private Context context;
    private Utils utils;
    private ArrayList<CalenderModel> calenderModelArrayList;
    /**
     * Keyed by the strings that CalenderModel.getDate() returns. The constructor replaces this
     * default empty map with the caller's map, so both sides share one instance and the caller's
     * later changes show after a rebind.
     */
    private HashMap<String, ArrayList<DiaperUsedListModel>> monthlyDiaperUsedHashMap = new HashMap<>();

    /**
     * Package-private, so only classes in this package can create it. The model list and usage map
     * are kept by reference, not copied.
     */
    CalenderAdapter(Context context, ArrayList<CalenderModel> calenderModelArrayList, HashMap<String, ArrayList<DiaperUsedListModel>> monthlyDiaperUsedHashMap) {

        this.context = context;
        this.calenderModelArrayList = calenderModelArrayList;
        this.monthlyDiaperUsedHashMap = monthlyDiaperUsedHashMap;
        this.utils = new Utils();
    }

    @Override
    public CalenderAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_calender, parent, false);
        return new CalenderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(CalenderAdapterVH holder, int position) {
        final CalenderModel calenderModel = calenderModelArrayList.get(position);
        Log.e("%%%%&&&&@@@@", calenderModel.getDays() + "-" + calenderModel.getMonth() + "-" + calenderModel.getYear());

        // Positions 0 to 6 form the first row of the seven-column grid and get no top divider.
        // From position 7 onward every cell shows one; for example, position 7 starts the second
        // row.
        if (position > 6) {
            holder.horizontalDiv.setVisibility(View.VISIBLE);
        } else {
            holder.horizontalDiv.setVisibility(View.GONE);
        }

        // The last cell of each row hides its right divider. Position 6 gives (6 + 1) % 7 == 0,
        // and so do 13, 20 and so on.
        if ((position + 1) % 7 == 0) {
            holder.verticalDiv.setVisibility(View.GONE);
        } else {
            holder.verticalDiv.setVisibility(View.VISIBLE);
        }

        // The lambda captures the bound position and re-reads the model when tapped. A day with no
        // entry, or with an empty list, ignores the tap.
        holder.parenLinLay.setOnClickListener(v -> {
            CalenderModel calenderModel1 = calenderModelArrayList.get(position);
            if (monthlyDiaperUsedHashMap.get(calenderModel1.getDate()) != null && monthlyDiaperUsedHashMap.get(calenderModel1.getDate()).size() > 0) {
                DiaperDashboardAdapter.fragment.onCalenderItemClickedListener(monthlyDiaperUsedHashMap.get(calenderModel1.getDate()), calenderModel1.getDate());
            }
        });
        // A date counts as having usage only when its list exists and holds at least one entry.
        // Null and empty lists both fall through to the big-number layout in the else branch.
        if (monthlyDiaperUsedHashMap.get(calenderModel.getDate()) != null && monthlyDiaperUsedHashMap.get(calenderModel.getDate()).size() > 0) {
            holder.smallLinLay.setVisibility(View.VISIBLE);
            holder.bigDayTxt.setVisibility(View.GONE);
            holder.dayTxt.setText(calenderModel.getDays());
            // In the compact layout diaperTxt shows the list size, so three entries for the date
            // display "3". Only the colours and background differ between the type codes.
            switch (calenderModel.getType()) {
                case 1:
                    holder.dayTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_75707070));
                    holder.dayTxt.setBackgroundResource(R.drawable.bg_circular_white);
                    holder.diaperTxt.setText("" + monthlyDiaperUsedHashMap.get(calenderModel.getDate()).size());
                    holder.diaperTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_75707070));
                    break;
                case 2:
                    // Type 2 cells get the pink circle and white text only when the date string
                    // equals today's.
                    if (matchCurrentDate(calenderModel.getDate())) {
                        holder.dayTxt.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.dayTxt.setBackgroundResource(R.drawable.bg_circular_pink);
                    } else {
                        holder.dayTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_75707070));
                        holder.dayTxt.setBackgroundResource(R.drawable.bg_circular_white);
                    }
                    holder.diaperTxt.setText("" + monthlyDiaperUsedHashMap.get(calenderModel.getDate()).size());
                    holder.diaperTxt.setTextColor(Color.parseColor("#7B7B7B"));
                    break;
                case 3:
                    holder.dayTxt.setBackgroundResource(R.drawable.bg_circular_white);
                    holder.dayTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_707070));
                    holder.diaperTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_707070));
                    holder.diaperTxt.setText("" + monthlyDiaperUsedHashMap.get(calenderModel.getDate()).size());
                    break;


            }


        } else {
            // Without usage, the compact block is hidden and the day number is shown alone in
            // bigDayTxt, styled by the same type codes.
            holder.bigDayTxt.setText(calenderModel.getDays());
            holder.bigDayTxt.setVisibility(View.VISIBLE);
            holder.smallLinLay.setVisibility(View.GONE);
            switch (calenderModel.getType()) {
                case 1:
                    holder.bigDayTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_75707070));
                    holder.bigDayTxt.setBackgroundResource(R.drawable.bg_circular_white);
                    break;

                case 2:
                    // This uses the same today check as the compact layout, so today is
                    // highlighted whether or not it has usage.
                    if (matchCurrentDate(calenderModel.getDate())) {
                        holder.bigDayTxt.setTextColor(context.getResources().getColor(R.color.white));
                        holder.bigDayTxt.setBackgroundResource(R.drawable.bg_circular_pink);
                    } else {
                        holder.bigDayTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_707070));
                        holder.bigDayTxt.setBackgroundResource(R.drawable.bg_circular_white);
                    }
                    break;
                case 3:
                    holder.bigDayTxt.setBackgroundResource(R.drawable.bg_circular_white);
                    holder.bigDayTxt.setTextColor(context.getResources().getColor(R.color.bg_fifth_707070));
                    break;
            }
        }


    }

    /**
     * Implemented by whatever DiaperDashboardAdapter.fragment refers to. It receives the non-empty
     * usage list for the tapped day together with that day's date string.
     */
    public interface OnCalenderItemClickListener {
        void onCalenderItemClickedListener(ArrayList<DiaperUsedListModel> itemDetailsArrayList, String date);

    }


    /**
     * Formats the current device time as "yyyy-MM-dd" in Locale.US and compares it to dateFetched
     * with equals. Only an exact string in that zero-padded form matches; a month or day written
     * without a leading zero never does. A null argument returns false without reading the clock.
     */
    Boolean matchCurrentDate(String dateFetched) {

        boolean matchCurrentDate = false;

        if (dateFetched != null) {
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate = df.format(currentTime);
            if (formattedDate.equals(dateFetched)) {
                matchCurrentDate = true;
            } else {
                matchCurrentDate = false;
            }
        }

        return matchCurrentDate;
    }


    @Override
    public int getItemCount() {
        // The cell count is exactly the size of the model list.
        return calenderModelArrayList.size();
    }

    /**
     * Holds two alternative day views: smallLinLay (day number plus count) and bigDayTxt (number
     * alone). onBindViewHolder makes exactly one of them visible.
     */
    class CalenderAdapterVH extends RecyclerView.ViewHolder {

        TextView bigDayTxt, diaperTxt, dayTxt;
        View horizontalDiv;
        View verticalDiv;
        LinearLayout smallLinLay, parenLinLay;

        CalenderAdapterVH(View v) {
            super(v);
            dayTxt = v.findViewById(R.id.dayTxt);
            bigDayTxt = v.findViewById(R.id.bigDayTxt);
            diaperTxt = v.findViewById(R.id.diaperTxt);
            horizontalDiv = v.findViewById(R.id.horizontalDiv);
            verticalDiv = v.findViewById(R.id.verticalDiv);
            smallLinLay = v.findViewById(R.id.smallLinLay);
            parenLinLay = v.findViewById(R.id.parenLinLay);

            v.setOnClickListener(view -> {
                getAdapterPosition();

            });

        }
    }


}
