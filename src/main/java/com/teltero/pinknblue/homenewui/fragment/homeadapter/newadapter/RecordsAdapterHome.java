/*
 * Shows tracker shortcuts in a RecyclerView, each with a title broken into lines at its spaces and
 * an icon chosen by tracker type. A tap is debounced per holder for 2000 ms. It is then reported,
 * with the position and the tracker type string, to HomeParentAdapters.newHomeFragments when that
 * is set. Two helpers recolour a LinearLayout's background shape and a TextView's text.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.HomeScreenModel;

import java.util.ArrayList;

public class RecordsAdapterHome extends RecyclerView.Adapter<RecordsAdapterHome.TrackerAdapterHomeVH> {
    private Activity activity;
    private JUser jUser;

    private ArrayList<HomeScreenModel.Data.Record> data;

    public RecordsAdapterHome(Activity activity, ArrayList<HomeScreenModel.Data.Record> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
    }


    public TrackerAdapterHomeVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_tracker, viewGroup, false);
        return new TrackerAdapterHomeVH(view);
    }

    public void onBindViewHolder(@NonNull TrackerAdapterHomeVH holder, int position) {
        // Binding does nothing when the list is null or empty.
        if (data != null && data.size() > 0) {
            HomeScreenModel.Data.Record record = data.get(position);

            // A row without a title or a type is left unbound, so a recycled holder keeps its old
            // title and icon.
            if (record != null && record.getTrackerTitle() != null && record.getTrackerType() != null) {
                // Every space becomes a line break. For example, "Diaper Tracker" shows "Diaper"
                // above "Tracker".
                if (record.getTrackerTitle().contains(" ")){
                    holder.tvTitle.setText(record.getTrackerTitle().replace(" ","\n"));
                }else {
                    holder.tvTitle.setText(record.getTrackerTitle());
                }

                // Types are matched exactly and case-sensitively: "health", "diaper",
                // "vaccination" and "locker". Any other type sets no icon, so a recycled holder
                // keeps its previous one.
                if (TextUtils.equals("health", record.getTrackerType())) {
                    holder.ivTracker.setBackgroundResource(R.drawable.ic_l_growth_tracker);
                } else if (TextUtils.equals("diaper", record.getTrackerType())) {
                    holder.ivTracker.setBackgroundResource(R.drawable.ic_l_diaper_tracker);
                } else if (TextUtils.equals("vaccination", record.getTrackerType())) {
                    holder.ivTracker.setBackgroundResource(R.drawable.ic_vaccination_l);
                } else if (TextUtils.equals("locker", record.getTrackerType())) {
                    holder.ivTracker.setBackgroundResource(R.drawable.ic_l_documents);
                }

                int rawColor = position % 10;
            }

        }
    }

    /**
     * The view's background must be a GradientDrawable, or the cast throws ClassCastException. The
     * fill and a 1-pixel stroke both get the given colour.
     */
    public void setBgColor(LinearLayout view, int color) {
        GradientDrawable bgShape = (GradientDrawable) view.getBackground();
        bgShape.setColor(color);
        bgShape.setStroke(1, color);
    }

    /**
     * color is an ARGB colour int, not a resource id.
     */
    public void setTvColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public int getItemCount() {
        return data.size();
    }


    /**
     * Signature of the callback used by the tracker click. Its url parameter receives the tracker
     * type string.
     */
    public interface onTrackerItemClickListener {
        void OnTrackerItemClicked(int position, String url);
    }


    public class TrackerAdapterHomeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Time of the last accepted tap on this holder, in elapsedRealtime milliseconds. Starting
         * at 0 lets the first tap through.
         */
        private long mLastClickTime = 0;
        TextView tvTitle;
        LinearLayout llMainTracker, llChildTracker;
        ImageView ivTracker;

        public TrackerAdapterHomeVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llMainTracker = itemView.findViewById(R.id.llMainTracker);
            llChildTracker = itemView.findViewById(R.id.llChildTracker);
            ivTracker = itemView.findViewById(R.id.ivTracker);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // mis-clicking prevention, using threshold of 2000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // When no home callback is set, the call is skipped. The tap still starts the 2000 ms
            // window, because the time is recorded first.
            if (HomeParentAdapters.newHomeFragments != null) {
                // The second argument is getTrackerType(), for example "diaper", not a URL.
                HomeParentAdapters.newHomeFragments.OnTrackerItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getTrackerType());
            }

        }
    }

}
