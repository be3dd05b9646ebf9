/*
 * Binds a list of loyalty-coin transaction entries into RecyclerView rows, each showing a date, an
 * activity name, a signed coin amount and a status badge. The adapter keeps the caller's list and
 * inflates one row layout per holder. onBindViewHolder picks the sign, colour and badge from the
 * entry's status string. Each holder forwards row taps to the supplied listener with the row's
 * adapter position.
 */
package com.teltero.pinknblue.activity.loyaltypoints.transactionhistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;

import java.util.ArrayList;

public class KCTransactionHistoryAdapter extends RecyclerView.Adapter<KCTransactionHistoryAdapter.KCTransactionHistoryAdapterVH> {
    private Context context;
    /**
     * The caller's list itself is stored, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    private ArrayList<KCTransactionHistoryDisplayModel> data;
    OnKCTransactionItemClick listener;

    public KCTransactionHistoryAdapter(Context context, ArrayList<KCTransactionHistoryDisplayModel> data, OnKCTransactionItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public KCTransactionHistoryAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kc_transaction_details, parent, false);
        return new KCTransactionHistoryAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(KCTransactionHistoryAdapterVH holder, int position) {
        KCTransactionHistoryDisplayModel item = data.get(position);
        // Only the part of the expiry time before the first space is passed on, dropping any
        // time-of-day portion; a value with no space is passed whole.
        holder.tvDateTime.setText(Utils.convertDateIntoExpiry(item.getExpiryTime().split(" ")[0]));
        holder.tvTitle.setText(item.getActivityName());
        holder.tvStatus.setText(item.getStatus());
        // Earned coins are shown as "+ <n> Coins" in green with a Success badge, while Redeem and
        // Expired both use a "- " prefix in red. Matching is exact and case-sensitive through
        // TextUtils.equals, which also accepts a null status without throwing.
        if (TextUtils.equals("Earned", item.getStatus())) {
            holder.tvPointsDetails.setText("+ " + Utils.getFormatedNumber(item.getLoyaltyPoint()) + " Coins");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_success_kc);
            holder.tvStatus.setText("Success");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvPointsDetails.setTextColor(context.getResources().getColor(R.color.color_4CAF50));
        } else if (TextUtils.equals("Redeem", item.getStatus())) {
            // A redemption request status of 0 means the request is still pending; any other value
            // shows the Success badge.
            if (item.getRedemptionRequestStatus() == 0) {
                holder.tvStatus.setText("Redemption Request Under Review");
                holder.tvStatus.setBackgroundResource(R.drawable.bg_pending_kc);
            } else {
                holder.tvStatus.setText("Success");
                holder.tvStatus.setBackgroundResource(R.drawable.bg_success_kc);
            }
            holder.tvPointsDetails.setText("- " + Utils.getFormatedNumber(item.getLoyaltyPoint()) + " Coins");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvPointsDetails.setTextColor(context.getResources().getColor(R.color.color_EA2F2F));
        } else if (TextUtils.equals("Expired", item.getStatus())) {
            holder.tvStatus.setText("Failed");
            // For expired entries the "Failed" text and its badge background are set, but the
            // badge is hidden, so only the red debit amount is visible.
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvPointsDetails.setText("- " + Utils.getFormatedNumber(item.getLoyaltyPoint()) + " Coins");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_failed_kc);
            holder.tvPointsDetails.setTextColor(context.getResources().getColor(R.color.color_EA2F2F));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class KCTransactionHistoryAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDateTime, tvTitle, tvPointsDetails, tvStatus;

        public KCTransactionHistoryAdapterVH(View itemView) {
            super(itemView);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPointsDetails = itemView.findViewById(R.id.tvPointsDetails);
            tvStatus = itemView.findViewById(R.id.tvStatus);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, which RecyclerView gives as
            // NO_POSITION (-1) if the holder is no longer bound to an item.
            listener.OnKCTransactionItemClicked(getAdapterPosition());
        }
    }

    public interface OnKCTransactionItemClick {
        public void OnKCTransactionItemClicked(int position);
    }
}
