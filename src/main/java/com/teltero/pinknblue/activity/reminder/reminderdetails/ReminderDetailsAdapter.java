/*
 * Renders the activity's rows in a RecyclerView using two layouts chosen by each model's type.
 * Type 0 is the header with title, formatted date, an optional description and the notify label;
 * type 1 is a contact name with its bracketed number. The adapter keeps the caller's list
 * reference, so it shows whatever the activity adds or clears once notifyDataSetChanged is called.
 */
package com.teltero.pinknblue.activity.reminder.reminderdetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUtils;

import java.util.ArrayList;

public class ReminderDetailsAdapter extends RecyclerView.Adapter<ReminderDetailsAdapter.ReminderDetailsAdapterVH>
{
    private ArrayList<ReminderDetailsModel> data;
    private Context context;

    public ReminderDetailsAdapter(Context context, ArrayList<ReminderDetailsModel> data) {
        this.context=context;
        this.data=data;
    }
    @NonNull
    @Override
    public ReminderDetailsAdapter.ReminderDetailsAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType comes straight from getItemViewType, and only types 0 and 1 get a layout.
        switch (viewType){
            case 0:
                return new ReminderDetailsAdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_item_reminder_details_top,parent,false),viewType);
            case 1:
                return  new ReminderDetailsAdapterVH(LayoutInflater.from(context).inflate(R.layout.adapter_item_reminder_details_bottom,parent,false),viewType);
            default:
                return null;

        }

    }

    @Override
    public void onBindViewHolder(@NonNull ReminderDetailsAdapterVH holder, int position) {
        ReminderDetailsModel reminderDetailsModel=data.get(position);
        if(reminderDetailsModel.getType()==0){
            holder.tvTitle.setText(reminderDetailsModel.getTitle());
            // The stored date string goes through JUtils.utcToIst and is shown as weekday, day,
            // month name, year and 12-hour time.
            holder.tvDateTime.setText(JUtils.utcToIst(reminderDetailsModel.getDateTime(),"EEEE, dd MMMM yyyy hh:mm a"));

            // A null or empty description hides the view, so headers without text take no space.
            if(TextUtils.isEmpty(reminderDetailsModel.getDescription()))
                holder.tvDescription.setVisibility(View.GONE);else holder.tvDescription.setVisibility(View.VISIBLE);

            holder.tvDescription.setText(reminderDetailsModel.getDescription());

            if(reminderDetailsModel.isForNotify())
                holder.tvNotify.setVisibility(View.VISIBLE);else holder.tvNotify.setVisibility(View.GONE);

        }else {

            holder.tvName.setText(reminderDetailsModel.getName());
            holder.tvPhone.setText(reminderDetailsModel.getNumber());
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The row's type field doubles as the view type, so onCreateViewHolder and the holder
        // constructor must agree on 0 and 1.
        return data.get(position).getType();
    }


    public class ReminderDetailsAdapterVH extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDateTime, tvDescription,tvNotify,tvName,tvPhone;
        public ReminderDetailsAdapterVH(@NonNull View itemView,int type) {
            super(itemView);

            // Only the views of the inflated layout are looked up. The fields for the other type
            // stay null, so binding must branch on the same type.
            if(type==0) {
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDateTime = itemView.findViewById(R.id.tvDateTime);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                tvNotify = itemView.findViewById(R.id.tvNotify);
            }else {
                tvName = itemView.findViewById(R.id.tvName);
                tvPhone = itemView.findViewById(R.id.tvPhone);

            }

        }
    }
}
