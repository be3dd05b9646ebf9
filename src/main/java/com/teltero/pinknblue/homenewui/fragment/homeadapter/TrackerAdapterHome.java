/*
 * Shows the home screen's row of tracker shortcuts, one card per DisplayTrackerModel in the list
 * passed in. getItemViewType returns each model's own type, onCreateViewHolder inflates the
 * tracker card for type 0 or the see-all cell for type 1, and the holder looks up its views only
 * for type 0. onBindViewHolder fills in the title and icon based on the tracker type. A tap on a
 * card is reported with its position and tracker type through the static
 * HomeParentAdapter.newHomeFragment. The list is kept by reference, so its owner must notify the
 * adapter after changing it.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrackerModel;

import java.util.ArrayList;

public class TrackerAdapterHome extends RecyclerView.Adapter<TrackerAdapterHome.TrackerAdapterHomeVH> {

    private ArrayList<DisplayTrackerModel> data;
    private Activity activity;
    private JUser jUser;

    /**
     * Describes the tracker tap callback; the holder below calls a method of this name on
     * HomeParentAdapter.newHomeFragment.
     */
    public interface onTrackerItemClickListener {
        void OnTrackerItemClicked(int position, String trackerType);
    }

    public TrackerAdapterHome(Activity activity, ArrayList<DisplayTrackerModel> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
    }

    @Override
    public TrackerAdapterHomeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the tracker card and type 1 gets the see-all cell. The type comes from
        // getItemViewType, so it is the model's own getType value.
        switch (viewType) {
            case 0: {
                View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_item_tracker, parent, false);
                return new TrackerAdapterHomeVH(convertView, viewType);
            }

            case 1: {
                View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new TrackerAdapterHomeVH(convertView, viewType);
            }

        }
        return null;
    }

    @Override
    public void onBindViewHolder(TrackerAdapterHomeVH holder, int position) {
        DisplayTrackerModel trackerModel = data.get(position);
        // Only type 0 rows are filled in; a type 1 see-all row has no views looked up and nothing
        // to bind.
        if (trackerModel.getType() == 0) {


            // The "health" tracker always gets a fixed two-line title. Other trackers break their
            // title at every space, so "Diaper Tracker" becomes "Diaper\nTracker" and a three-word
            // title takes three lines. For those trackers the title must be non-null.
            if (TextUtils.equals(trackerModel.getTrackerType(), "health")) {
                holder.tvTitle.setText("Height & Weight\nTracker");
            } else {
                if (trackerModel.getTrackerTitle().contains(" ")){
                    holder.tvTitle.setText(trackerModel.getTrackerTitle().replace(" ","\n"));
                } else {
                    holder.tvTitle.setText(trackerModel.getTrackerTitle());
                }

            }

            // Icons are set for four tracker types. Any other type sets no background here, so the
            // card shows whatever background the view already has.
            if (TextUtils.equals("health",trackerModel.getTrackerType())){
                holder.ivTracker.setBackgroundResource(R.drawable.ic_l_growth_tracker);
            } else if (TextUtils.equals("diaper",trackerModel.getTrackerType())){
                holder.ivTracker.setBackgroundResource(R.drawable.ic_l_diaper_tracker);
            }else if (TextUtils.equals("vaccination",trackerModel.getTrackerType())){
                holder.ivTracker.setBackgroundResource(R.drawable.ic_l_vaccine);
            }else if (TextUtils.equals("locker",trackerModel.getTrackerType())){
                holder.ivTracker.setBackgroundResource(R.drawable.ic_l_documents);
            }
            int relativePosition = position % 10;

        }
    }

    /**
     * Assumes the layout's background is a GradientDrawable; any other drawable makes the cast
     * throw. The fill and a 1-pixel stroke get the same colour, so the border matches the fill.
     */
    public void setBgColor(LinearLayout linearLayout, int color) {
        GradientDrawable bgBlogGd = (GradientDrawable) linearLayout.getBackground();
        bgBlogGd.setColor(color);
        bgBlogGd.setStroke(1, color);
    }

    public void setTvColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass result is discarded; the model's type alone picks the layout.
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public class TrackerAdapterHomeVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * This is kept per holder, so the two-second throttle below applies to taps on this one
         * card, not across cards.
         */
        private long mLastClickTime = 0;
        TextView tvTitle;
        ImageView ivTracker;
        LinearLayout llMainTracker;
        LinearLayout llChildTracker;

        public TrackerAdapterHomeVH(View itemView, int viewType) {
            super(itemView);
            // Only type 0 cards look up views and listen for taps; the see-all cell created for
            // type 1 gets no click listener here.
            switch (viewType) {
                case 0:
                    tvTitle = itemView.findViewById(R.id.tvTitle);
                    llMainTracker = itemView.findViewById(R.id.llMainTracker);
                    llChildTracker = itemView.findViewById(R.id.llChildTracker);
                    ivTracker = itemView.findViewById(R.id.ivTracker);
                    itemView.setOnClickListener(this);
                    break;

                case 1:

                    break;
            }

        }

        @Override
        public void onClick(View view) {
            // Drops a tap that comes less than 2000 ms after the last accepted one. For taps at
            // 10000 and 11500 ms the gap is 1500, so the second tap is ignored, while a tap at
            // 12100 ms is handled.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // Taps go nowhere until HomeParentAdapter.newHomeFragment has been set. The position
            // and its tracker type are read at tap time through getAdapterPosition.
            if (HomeParentAdapter.newHomeFragment != null) {
                HomeParentAdapter.newHomeFragment.OnTrackerItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getTrackerType());
            }
        }
    }
}
