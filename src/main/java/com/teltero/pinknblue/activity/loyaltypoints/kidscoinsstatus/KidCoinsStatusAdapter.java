/*
 * Binds each coin claim record into a list row showing title, date, course name and
 * status-dependent points, badge text and colours. Row taps are forwarded by adapter position
 * through the onKidCoinsItemClick interface, which KidCoinsStatusActivity implements to open its
 * detail sheet.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinsstatus;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.servermanager.responsemodel.kidcoinsstatus.KidCoinsStatusModel;

import java.util.ArrayList;

public class KidCoinsStatusAdapter extends RecyclerView.Adapter<KidCoinsStatusAdapter.KidCoinsStatusAdapterVH> {
    /**
     * The same list instance the activity fills, so getItemCount always reflects its current size.
     */
    private ArrayList<KidCoinsStatusModel.Datum> data;
    private Context context;
    onKidCoinsItemClick listener;

    public KidCoinsStatusAdapter(Context context, ArrayList<KidCoinsStatusModel.Datum> data, onKidCoinsItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public KidCoinsStatusAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kc_status, parent, false);
        return new KidCoinsStatusAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KidCoinsStatusAdapterVH holder, int position) {
        KidCoinsStatusModel.Datum dataModel = data.get(position);
        // A null record is skipped, so a recycled holder keeps whatever text it showed before.
        if (dataModel != null) {
            holder.tvTitle.setText(dataModel.getClaimTypeName());
            // The date shown is the part of createdAt before the first space, the same derivation
            // the detail sheet uses.
            holder.tvDateTime.setText(Utils.convertDateIntoExpiry(dataModel.getCreatedAt().split(" ")[0]));
            holder.tvCourseName.setText(dataModel.getCourseName());
            // Status strings map to badge labels as in the detail sheet. An unrecognised status
            // sets neither points nor badge, so a recycled holder keeps its earlier values.
            if (TextUtils.equals("Approved", dataModel.getStatus())) {
                holder.tvPointsDetails.setText(Utils.getFormatedNumber("" + dataModel.getLoyaltyPoint()) + " Coins");
                holder.tvStatus.setText("Success");
                holder.tvStatus.setBackgroundResource(R.drawable.bg_success_kc);
                holder.tvPointsDetails.setTextColor(context.getResources().getColor(R.color.color_4CAF50));
            } else if (TextUtils.equals("Reject", dataModel.getStatus())) {
                holder.tvPointsDetails.setText(Utils.getFormatedNumber("" + dataModel.getLoyaltyPoint()) + " Coins");
                holder.tvStatus.setText("Rejected");
                holder.tvStatus.setBackgroundResource(R.drawable.bg_failed_kc);
                holder.tvPointsDetails.setTextColor(context.getResources().getColor(R.color.color_EA2F2F));
            } else if (TextUtils.equals("Pending", dataModel.getStatus())) {
                holder.tvStatus.setText("In Review");
                holder.tvPointsDetails.setText(Utils.getFormatedNumber("" + dataModel.getLoyaltyPoint()) + " Coins");
                holder.tvStatus.setBackgroundResource(R.drawable.bg_pending_kc);
                holder.tvPointsDetails.setTextColor(context.getResources().getColor(R.color.color_FD863C));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Declared as an inner class so its click handler can reach the adapter's listener field.
     */
    public class KidCoinsStatusAdapterVH extends RecyclerView.ViewHolder {
        TextView tvDateTime, tvTitle, tvPointsDetails, tvStatus, tvCourseName;

        public KidCoinsStatusAdapterVH(View itemView) {
            super(itemView);
            tvDateTime = (TextView) itemView.findViewById(R.id.tvDateTime);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPointsDetails = (TextView) itemView.findViewById(R.id.tvPointsDetails);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvCourseName = (TextView) itemView.findViewById(R.id.tvCourseName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is forwarded as reported; it can be RecyclerView.NO_POSITION
                    // while a layout update is pending.
                    listener.OnKidCoinsItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The single callback through which a row tap reaches the host, which resolves the record from
     * its own list.
     */
    public interface onKidCoinsItemClick {
        void OnKidCoinsItemClick(int position);
    }
}
