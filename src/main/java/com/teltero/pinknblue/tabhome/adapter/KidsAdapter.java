/*
 * Lists the child records with a remove icon on each row. A born child shows its name. An
 * expecting record computes a pregnancy week count from its dob, treated as a due date, and shows
 * that count until the due date has passed, then the name. Remove taps go to the listener given to
 * the constructor, and the list stays owned by the caller.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.database.tables.TableChildModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class KidsAdapter extends RecyclerView.Adapter<KidsAdapter.DataObjectHolder> {

    private Context context;
    /**
     * The caller's own list; the adapter only reads it.
     */
    private List<TableChildModel> alData;

    OnAdapterKidsListener listener;

    public interface OnAdapterKidsListener {
        void onAdapterKidsRemoveClicked(int pos);

    }

    public KidsAdapter(Context context, List<TableChildModel> al,OnAdapterKidsListener listener) {
        this.context = context;
        alData = al;
        this.listener = listener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_kids, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // With an empty list no rows are bound, so this check never fails while binding.
        if(alData.size()>0) {
            // When childName is null the text is not set, so a recycled row keeps whatever it
            // showed before.
            if (alData.get(position).getChildName() != null) {

                if (alData.get(position).isExpecting()){
                    // Keeps only the text before the first space, so "yyyy-MM-dd HH:mm:ss" yields
                    // "yyyy-MM-dd", which DateTime parses as an ISO date. Subtracting nine months
                    // from the due date gives the start used for counting weeks.
                    DateTime dateTime = new DateTime(alData.get(position).dob.split(" ")[0]);
                    dateTime =  dateTime.minusMonths(9);

                    // Wraps "<weeks> Weeks" in HTML font markup, so the text view gets a styled
                    // span from Html.fromHtml.
                    String weeks = "</font><font color=#404040>"  +Utils.getExpectingAgeInWeek(dateTime.toLocalDate().toString(),Utils.getCurrentDateTimeyyyyMMdd())+  " Weeks</font>";

                    holder.tvName.setText(Html.fromHtml(weeks));

                    // Once today is past the due date the name replaces the week count; until then
                    // the weeks text is set.
                    boolean boolDate = initGetDateTime(alData.get(position).dob);
                    if (boolDate){
                        holder.tvName.setText(alData.get(position).childName);
                    }else {
                        holder.tvName.setText(Html.fromHtml(weeks));
                    }
                }else{
                    holder.tvName.setText(alData.get(position).getChildName());
                }


            }

            // The listener is replaced on each bind, and a null listener makes the tap do nothing.
            // It passes the position given to this bind.
            holder.ivRemove.setOnClickListener(view -> {
                if (listener != null)
                    listener.onAdapterKidsRemoveClicked(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return alData.size();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {

        View view;

        TextView tvName;
        ImageView ivRemove;
        DataObjectHolder(View itemView) {
            super(itemView);
            ivRemove = itemView.findViewById(R.id.ivRemove);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
    // True when today is after the given due date.
    private boolean initGetDateTime(String dob) {

        boolean isColourChabge=false;

        // Formatting today and parsing it back drops the time of day, so the comparison is by
        // calendar day only. If the due date is today, after() is false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDateTime = simpleDateFormat.format(new Date());

        Date c = null;
        try {
            c = simpleDateFormat.parse(currentDateTime);
            // DateFormat.parse(String) reads the leading date and ignores trailing text, so a dob
            // with a time part still parses to midnight of that day.
            Date date = simpleDateFormat.parse(dob);

            if (c.after(date)) {
                isColourChabge = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isColourChabge;
    }

}
