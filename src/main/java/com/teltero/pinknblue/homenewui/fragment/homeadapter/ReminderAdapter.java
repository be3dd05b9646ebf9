/*
 * Shows DisplayReminder items as rows with a title and a date from getDateForReminder, each
 * inflated from adapter_item_reminder. The adapter keeps the caller's ArrayList reference, and
 * binding, counting and clicks all read that one list. Taps on a row or its discard button are
 * throttled per holder, checked for a valid adapter position, and forwarded to
 * HomeParentAdapter.newHomeFragment through onReminderItemClickListener.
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
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayReminder;

import java.util.ArrayList;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderAdapterVH> {

    /**
     * Shared with the caller rather than copied, so adapter positions must line up with this
     * list's indices.
     */
    private ArrayList<DisplayReminder> data;

    private Activity activity;

    public ReminderAdapter(Activity activity, ArrayList<DisplayReminder> data) {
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
        DisplayReminder reminder = data.get(position);
        // A null entry is counted but not bound, so a recycled holder shows the previous item's
        // title and date.
        if (reminder != null) {
            holder.tvTitle.setText(reminder.getTitle());
            holder.tvDateTime.setText(reminder.getDateForReminder());
            // Logged on every bind, so each row that scrolls into view writes the list size again.
            Utils.PnBLog("dReminderAdapter ", " size " + data.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An inner class so that onClick can read the adapter's data list.
     */
    public class ReminderAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout llMainReminder;
        TextView tvTitle;
        TextView tvDateTime;
        Button btnDiscard;
        /**
         * One timer per holder, so taps on two different rows are not throttled against each
         * other.
         */
        private long mLastClickTime = 0;

        public ReminderAdapterVH(View view) {
            super(view);
            llMainReminder = (LinearLayout) view.findViewById(R.id.llMainReminder);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDateTime = (TextView) view.findViewById(R.id.tvDateTime);
            btnDiscard = (Button) view.findViewById(R.id.btnDiscard);

            // One listener serves both the row and the discard button, and the view id in onClick
            // decides which callback fires.
            view.setOnClickListener(this);
            btnDiscard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Preventing multiple clicks, using threshold of 2 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The timestamp is stored only after the position check, so a tap dropped for
            // NO_POSITION does not start the window. If a tap at 5000 ms falls during layout, a
            // retap at 5500 ms still gets through.
            mLastClickTime = SystemClock.elapsedRealtime();
            if (v.getId() != R.id.btnDiscard) {
                // An open tap sends getId(), while a discard sends getReminderNotifyUserId() plus
                // mainPosition. These are two different id kinds. A tap while getAdapterPosition()
                // is -1 (during a layout pass) is ignored above.
                HomeParentAdapter.newHomeFragment.OnReminderItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId());
            } else {
                // The notify user id is passed on as it is, with no string conversion, together
                // with the item's main position.
                HomeParentAdapter.newHomeFragment.OnReminderDiscardItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getReminderNotifyUserId(),data.get(getAdapterPosition()).getMainPosition());
            }
        }
    }

    /**
     * Unlike the discard callback, the open callback carries no main position.
     */
    public interface onReminderItemClickListener {
        void OnReminderItemClicked(int position, String id);

        void OnReminderDiscardItemClicked(int position, String id, int mainPosition);
    }
}
