/*
 * Lists reminder contacts as name and phone rows, each with a remove button. The adapter only
 * displays rows and reports taps on that button. The listener passed to the constructor decides
 * what to do with the tapped position, and any change to the list must be made through the list
 * the caller owns.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.CreateReminderModel;

import java.util.ArrayList;

public class CreateReminderAdapter extends RecyclerView.Adapter<CreateReminderAdapter.DataObjectHolder> {

    private Context context;
    /**
     * Same list object the caller holds, so rows removed there show after the caller notifies the
     * adapter.
     */
    private ArrayList<CreateReminderModel> data;
    /**
     * Called with the row position when a remove button is tapped; set once through the
     * constructor.
     */
    public OnIbRemoveClickListener listener;

    public interface OnIbRemoveClickListener {
        void onIbRemoveClicked(int position);
    }

    public CreateReminderAdapter(Context context, ArrayList<CreateReminderModel> data,OnIbRemoveClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_create_reminder_list_item, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        CreateReminderModel info = data.get(position);

        holder.tvName.setText(info.getName());
        holder.tvPhone.setText(info.getPhone());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLay;

        View view;

        TextView tvName, tvPhone;
        ImageView ib;

        DataObjectHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);

            parentLay = itemView.findViewById(R.id.parentLay);

            ib = itemView.findViewById(R.id.ib);

            // Set once per holder, not per bind, so the position is looked up when the tap happens
            // rather than captured.
            ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() gives the row's current index, or
                    // RecyclerView.NO_POSITION (-1) when the holder is not bound to a row.
                    listener.onIbRemoveClicked(getAdapterPosition());
                }
            });
        }
    }
}
