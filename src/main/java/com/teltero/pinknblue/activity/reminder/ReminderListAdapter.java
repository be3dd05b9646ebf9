/*
 * Draws the reminder list from ReminderDisplayModel rows, using type 0 for section headers and
 * type 1 for reminder rows. Header and row styling both depend on the section title, with "Future"
 * getting its own colour or icon. Taps on a row body or its menu are forwarded with the adapter
 * position to the onReminderListItemClick listener. The menu tap also passes its anchor view.
 */
package com.teltero.pinknblue.activity.reminder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class ReminderListAdapter extends RecyclerView.Adapter<ReminderListAdapter.ReminderListAdapterVH> {

    private Context context;

    /**
     * Held by reference; the activity fills and clears this list and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<ReminderDisplayModel> data;

    public onReminderListItemClick listener;


    public ReminderListAdapter(Context context, ArrayList<ReminderDisplayModel> data, onReminderListItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ReminderListAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // The type comes from the row model, and only 0 and 1 map to layouts.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_reminder_top, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_reminder_bottom, parent, false);
                break;
            default:
                return null;
        }

        return new ReminderListAdapterVH(view, viewType);
    }

    @Override
    public void onBindViewHolder(ReminderListAdapterVH holder, int position) {
        ReminderDisplayModel searchHomeAdapterModel = data.get(position);

        // Header rows set only header views and reminder rows set only row views, matching the
        // views each holder type looked up.
        if(searchHomeAdapterModel.getType() == 0) {
            holder.tvHeader.setText(searchHomeAdapterModel.getTitleTop());
            // Any header title other than "Future", such as "Today" or "Tomorrow", gets the second
            // colour.
            if(TextUtils.equals("Future",searchHomeAdapterModel.getTitleTop())) {
                holder.llTop.setBackgroundColor(context.getResources().getColor(R.color.color_E8F1FD));
            }
            else
                holder.llTop.setBackgroundColor(context.getResources().getColor(R.color.color_FFEDF5));
        }
        else {
            if(TextUtils.equals("Future",searchHomeAdapterModel.getTitleTop())){
                holder.ivReminder.setImageResource(R.drawable.ic_reminder_list_future);
            }
            else
                holder.ivReminder.setImageResource(R.drawable.ic_reminder_list);
            holder.tvTitle.setText(searchHomeAdapterModel.getTitle());
            // The description view shows getReminderDateTime, not the reminder's description text.
            holder.tvDescription.setText(searchHomeAdapterModel.getReminderDateTime());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value from super is discarded, and the row's own type is returned.
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public class ReminderListAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvHeader, tvTitle, tvDescription;
        LinearLayout llTop;
        View vView;

        LinearLayout llMenu, llMain;
        ImageView ivReminder, ivMenu;

        public ReminderListAdapterVH(View itemView, int viewType) {
            super(itemView);
            // Header holders look up only the header views. Every other type gets the row views
            // and click listeners, so header rows are not clickable.
            switch (viewType) {
                case 0:
                    tvHeader = (TextView) itemView.findViewById(R.id.tvHeader);
                    llTop = (LinearLayout) itemView.findViewById(R.id.llTop);
                    break;
                default:
                    vView = itemView.findViewById(R.id.vView);
                    llMenu = (LinearLayout) itemView.findViewById(R.id.llMenu);
                    llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
                    ivReminder = (ImageView) itemView.findViewById(R.id.ivReminder);
                    ivMenu = (ImageView) itemView.findViewById(R.id.ivMenu);
                    tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                    tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
                    llMain.setOnClickListener(this);
                    llMenu.setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.llMain) {
                // The position is read at click time, and the activity uses it to index its list.
                listener.OnReminderListItemClickedListener(getAdapterPosition());
            } else if (id == R.id.llMenu) {
                // llMenu is passed so the popup can anchor under this row's menu button.
                listener.OnReminderMenuItemClickedListener(getAdapterPosition(), llMenu);
            }
        }
    }

    public interface onReminderListItemClick {
        void OnReminderListItemClickedListener(int position);
        void OnReminderMenuItemClickedListener(int position, LinearLayout llMenu);
    }
}
