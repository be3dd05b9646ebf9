/*
 * Lists reminders, where each model's reminder type value picks the row layout: 2 inflates a title
 * layout, and any other value inflates the time item layout. Every row binds its title and
 * optional header and subheader. Type 1 rows also bind the date and description and offer edit and
 * delete buttons, but only for an unread reminder created by the signed-in user. The holder
 * handles its own clicks and passes the adapter position to OnReminderListClickListener for
 * delete, edit or opening details.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.ReminderListModel;

import java.util.ArrayList;

public class  ReminderListAdapter  extends RecyclerView.Adapter<ReminderListAdapter.ReminderListVH> {
    private ArrayList<ReminderListModel> data;
    private Context context;
    private OnReminderListClickListener listener;

    public ReminderListAdapter(ArrayList<ReminderListModel> data, Context context, OnReminderListClickListener listener) {
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ReminderListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_reminder_list_item_time, parent, false);
        // The time layout is inflated first and replaced only for type 2, so every type other than
        // 2 uses the time layout.
        if (viewType == 2) view = LayoutInflater.from(context).inflate(R.layout.adapter_reminder_list_title, parent, false);
        return new ReminderListVH(view, viewType);
    }

    @Override
    public void onBindViewHolder(ReminderListVH holder, int position) {
        ReminderListModel model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        // The date, description and buttons are looked up only for type 1 holders, so only type 1
        // binds them.
        if (model.getReminderTypeValue() == 1) {
            holder.tvDescription.setText(model.getDescription());
            holder.tvDate.setText(model.getDate());

            // isRead is compared as a String, so a numeric 0 and "0" both count as unread, and a
            // null reads as "null" and counts as read.
            if(TextUtils.equals("0", ""+ model.getIsRead())) {
                // The owner check compares both ids as Strings.
                if (TextUtils.equals( JUser.getInstance(context).getUserId(), "" + model.getUserId())) {
                    holder.imgEditReminder.setVisibility(View.VISIBLE);
                    holder.imgDelReminder.setVisibility(View.VISIBLE);
                } else {
                    holder.imgEditReminder.setVisibility(View.GONE);
                    holder.imgDelReminder.setVisibility(View.GONE);
                }
            } else {
                holder.imgEditReminder.setVisibility(View.GONE);
                holder.imgDelReminder.setVisibility(View.GONE);
            }
        }
        // pastView, tvHeader and tvSubHeader are looked up for every view type.
        holder.pastView.setVisibility(View.GONE);

        // The date is logged at error level on every bind.
        Log.e("getDate", "@@@@@@@@getDate=   "+model.getDate());
        // getHeader() and getSubHeader() must be non-null, because length() is called on them.
        if (model.getHeader().length() > 0) {
            holder.tvHeader.setText(model.getHeader());
            // The pastView marker appears only under a "Past" header whose model has
            // getHasComing() true; it is hidden first on every bind because holders are reused.
            if(model.getHeader().equals("Past") && model.getHasComing()) {
                holder.pastView.setVisibility(View.VISIBLE);
            }
            holder.tvHeader.setVisibility(View.VISIBLE);
        } else
            holder.tvHeader.setVisibility(View.GONE);
        if (model.getSubHeader().length() > 0) {
            holder.tvSubHeader.setText(model.getSubHeader());
            holder.tvSubHeader.setVisibility(View.VISIBLE);
        } else
            holder.tvSubHeader.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type value is the view type and is passed to the holder constructor through
        // onCreateViewHolder.
        return data.get(position).getReminderTypeValue();
    }

    /**
     * The holder is the click listener for its own edit, delete and row views.
     */
    class ReminderListVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvTitle;
        TextView tvDate;
        TextView tvDescription;
        ImageView imgEditReminder;
        ImageView imgDelReminder;
        View pastView;
        TextView tvHeader;
        TextView tvSubHeader;
        LinearLayout llReminderMain;
        ReminderListVH(View itemView, int viewType) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            pastView = itemView.findViewById(R.id.pastView);
            tvHeader = (TextView) itemView.findViewById(R.id.tvHeader);
            tvSubHeader = (TextView) itemView.findViewById(R.id.tvSubHeader);
            // Only type 1 rows register click listeners, so taps on title rows do nothing.
            if (viewType == 1) {
                tvDate = (TextView) itemView.findViewById(R.id.tvDate);
                tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
                imgEditReminder = (ImageView) itemView.findViewById(R.id.imgEditReminder);
                imgEditReminder.setOnClickListener(this);
                imgDelReminder = (ImageView) itemView.findViewById(R.id.imgDelReminder);
                imgDelReminder.setOnClickListener(this);
                llReminderMain = (LinearLayout) itemView.findViewById(R.id.llReminderMain);
                llReminderMain.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Delete and the main row are matched by id, and any other view goes to edit, since
            // imgEditReminder is the only other registered view; the listener must be non-null or
            // a click throws NullPointerException.
            if (id == R.id.imgDelReminder) {
                listener.onReminderListDelClicked(getAdapterPosition());
            } else if (id == R.id.llReminderMain) {
                listener.onSwitchToReminderDetailsScreen(getAdapterPosition());
            } else {
                listener.onReminderListEditClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Positions passed in are adapter positions from getAdapterPosition.
     */
    public interface OnReminderListClickListener {
        void onReminderListEditClicked(int pos);
        void onReminderListDelClicked(int pos);
        void onSwitchToReminderDetailsScreen(int pos);
    }
}
