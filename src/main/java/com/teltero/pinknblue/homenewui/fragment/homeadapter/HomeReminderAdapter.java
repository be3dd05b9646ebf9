/*
 * Shows ReminderDisplayModel items as rows with a title and a reminder time, each row inflated
 * from adapter_item_reminder. The adapter keeps the caller's ArrayList reference rather than a
 * copy, and getItemCount, binding and clicks all index into that same list. A tap on the row or on
 * its discard button is throttled per holder. It is then passed to
 * HomeParentAdapters.newHomeFragments together with the adapter position, a string id and the
 * item's main position.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ReminderDisplayModel;

import java.util.ArrayList;

public class HomeReminderAdapter extends RecyclerView.Adapter<HomeReminderAdapter.ReminderAdapterVH> {

    /**
     * Held by reference, so the caller's later edits show here once the adapter is notified;
     * positions from RecyclerView must match this list.
     */
    private ArrayList<ReminderDisplayModel> data;

    private Activity activity;

    public HomeReminderAdapter(Activity activity, ArrayList<ReminderDisplayModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ReminderAdapterVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_reminder, parent, false);
        return new ReminderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(ReminderAdapterVH holder, int position) {
        ReminderDisplayModel reminder = data.get(position);
        // A null entry still counts in getItemCount but is not bound, so its recycled holder keeps
        // the text of whatever item it showed before.
        if (reminder != null) {
            holder.tvTitle.setText(reminder.getTitle());
            holder.tvDateTime.setText(reminder.getReminderTime());
            // Runs on every bind, so scrolling logs the list size again for each row that comes
            // into view.
            Utils.PnBLog("dReminderAdapter ", " size " + data.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Not static, so onClick can read the adapter's data list directly.
     */
    public class ReminderAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout llMainReminder;
        TextView tvTitle;
        TextView tvDateTime;
        Button btnDiscard;
        /**
         * Each holder has its own timer, so two different rows can both be tapped within the same
         * 2000 ms.
         */
        private long mLastClickTime = 0;

        public ReminderAdapterVH(View view) {
            super(view);
            llMainReminder = (LinearLayout) view.findViewById(R.id.llMainReminder);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDateTime = (TextView) view.findViewById(R.id.tvDateTime);
            btnDiscard = (Button) view.findViewById(R.id.btnDiscard);

            // The row and its discard button share this listener, and onClick tells them apart by
            // view id.
            view.setOnClickListener(this);
            btnDiscard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Preventing multiple clicks, using threshold of 2 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            // The timestamp is stored before the position check, so a tap dropped for NO_POSITION
            // still blocks the window: a tap at 5000 ms is ignored, and a retap at 6500 ms is
            // ignored too, since 1500 < 2000.
            mLastClickTime = SystemClock.elapsedRealtime();
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() != R.id.btnDiscard) {
                // getAdapterPosition() can be NO_POSITION (-1) while a layout is pending; such a
                // click is ignored above. The numeric ids are turned into strings with +"".
                HomeParentAdapters.newHomeFragments.OnReminderItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getReminderId()+"",data.get(getAdapterPosition()).getMainPosition());
            } else {
                // Discard sends the reminder notify user id, not the reminder id that an open tap
                // sends. The listener gets a different kind of id in each callback.
                HomeParentAdapters.newHomeFragments.OnReminderDiscardItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getReminderNotifyUserId()+"",data.get(getAdapterPosition()).getMainPosition());
            }
        }
    }

    /**
     * Implemented by whatever HomeParentAdapters.newHomeFragments holds; both callbacks receive
     * the adapter position first and the item's main position last.
     */
    public interface onReminderItemClickListener {
        void OnReminderItemClicked(int position, String id, int mainPosition);

        void OnReminderDiscardItemClicked(int position, String id, int mainPosition);
    }
}
