/*
 * Shows the kids-coins screen as one RecyclerView list of mixed rows, each
 * LoyaltyPointDisplayModel picking its row kind through its type. getItemViewType passes that type
 * to onCreateViewHolder, which inflates the matching layout. The holder's constructor then finds
 * only the views of that kind. onBindViewHolder fills those views; for list rows it puts a child
 * RecyclerView with its own adapter inside the row. The header's redeem and back buttons call back
 * into the KidsCoinListActivity given to the constructor, passing the row's adapter position.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterearninfo.KCEarningInfoAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterexpirydetails.KCExpiryDetailsAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterloyaltyfeatures.KCLoyaltyFeaturesAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.EarningInfoDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.ExpiryInfoDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.LoyaltyFeatureDisplayModel;

import java.util.ArrayList;

public class KidsCoinListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to build the child adapters and layout managers. The child adapters
     * cast it to Activity, so it must be an Activity.
     */
    private Context context;
    /**
     * The backing list, held as given and not copied. getItemCount and getItemViewType read it
     * directly, so the caller must notify this adapter after changing it.
     */
    private ArrayList<LoyaltyPointDisplayModel> data;
    /**
     * Static field, yet the constructor overwrites it, so every instance shares the activity
     * passed last. The header's click listeners use this instance's own activity instead.
     */
    public static KidsCoinListActivity kidsCoinListActivity;
    /**
     * Receives the header's redeem and back clicks; set once in the constructor.
     */
    private KidsCoinListActivity activity;

    public KidsCoinListAdapter(Context context, ArrayList<LoyaltyPointDisplayModel> data, KidsCoinListActivity kidsCoinListActivity) {
        this.context = context;
        this.data = data;
        this.kidsCoinListActivity = kidsCoinListActivity;
        this.activity = kidsCoinListActivity;
    }

    /**
     * Each case pairs a view type with its layout, and the holder constructor switches on the same
     * numbers, so a new row kind needs matching cases in both places.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type outside 0 to 4, such as the 100 given for a null row, gets an empty view.
        KidsCoinListAdapterVH kidsCoinListAdapterVH = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kids_coins_details, parent, false);
                kidsCoinListAdapterVH = new KidsCoinListAdapterVH(view, viewType);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kc_rv_start_earning, parent, false);
                kidsCoinListAdapterVH = new KidsCoinListAdapterVH(view, viewType);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kc_rv_loyalty_feature, parent, false);
                kidsCoinListAdapterVH = new KidsCoinListAdapterVH(view, viewType);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kc_rv_expiry_now, parent, false);
                kidsCoinListAdapterVH = new KidsCoinListAdapterVH(view, viewType);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kc_reject, parent, false);
                kidsCoinListAdapterVH = new KidsCoinListAdapterVH(view, viewType);
                break;
            default:
                kidsCoinListAdapterVH = new KidsCoinListAdapterVH(new View(context), viewType);
                break;
        }

        return kidsCoinListAdapterVH;
    }

    /**
     * Refills every view on each bind, since a recycled holder still shows the last row's data.
     * Null rows and types outside 0 to 4 leave the view as it is.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof KidsCoinListAdapterVH && data.get(position) != null) {
            KidsCoinListAdapterVH holder = (KidsCoinListAdapterVH) viewHolder;
            LoyaltyPointDisplayModel loyaltyPointDisplayModel = data.get(position);
            KCEarningInfoAdapter kcEarningInfoAdapter;
            // Built on every bind but only set on rows of type 1 and 3; a LinearLayoutManager can
            // belong to one RecyclerView at a time, so a fresh one per bind is needed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            KCLoyaltyFeaturesAdapter kcLoyaltyFeaturesAdapter;
            KCExpiryDetailsAdapter kcExpiryDetailsAdapter;
            // Reads the type again instead of using the holder's view type; null rows are skipped
            // above.
            switch (data.get(position).getType()) {
                case 0:
                    // Plain ints turned into text by string concatenation, e.g. pointValue 10
                    // shows "10".
                    holder.tvPointValue.setText("" + loyaltyPointDisplayModel.getPointValue());
                    holder.tvRupeesValue.setText("" + loyaltyPointDisplayModel.getRupeesValue());
                    holder.tvAvailablePoints.setText(Utils.getFormatedNumber(loyaltyPointDisplayModel.getAvailablePointStr()));
                    // Uses two spaces before the rupee sign, e.g. availableRupees 250 shows "Equal
                    // to  ₹250".
                    holder.tvAvailableRupees.setText("Equal to  ₹" + loyaltyPointDisplayModel.getAvailableRupees());
                    break;
                case 1:
                    // A null or empty list skips the block, so the inner RecyclerView keeps
                    // whatever adapter it had before, if any.
                    if (loyaltyPointDisplayModel.getEarningInfoArrayList() != null && loyaltyPointDisplayModel.getEarningInfoArrayList().size() > 0) {
                        for (EarningInfoDisplayModel earningInfoDisplayModel : loyaltyPointDisplayModel.getEarningInfoArrayList()) {
                            // Gives each entry the outer row's index, e.g. every earning entry in
                            // row 1 gets mainPosition 1. The list is shared with the model, so the
                            // stamp stays on the model's own objects.
                            earningInfoDisplayModel.setMainPosition(position);
                        }

                        holder.rvEarnNow.setLayoutManager(linearLayoutManager);
                        // A new child adapter is made on each bind instead of reusing the holder's
                        // old one.
                        kcEarningInfoAdapter = new KCEarningInfoAdapter((Activity) context, loyaltyPointDisplayModel.getEarningInfoArrayList());
                        holder.rvEarnNow.setAdapter(kcEarningInfoAdapter);
                        kcEarningInfoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if (loyaltyPointDisplayModel.getLoyaltyFeatureArrayList() != null && loyaltyPointDisplayModel.getLoyaltyFeatureArrayList().size() > 0) {
                        for (LoyaltyFeatureDisplayModel loyaltyFeatureDisplayModel : loyaltyPointDisplayModel.getLoyaltyFeatureArrayList()) {
                            loyaltyFeatureDisplayModel.setMainPosition(position);
                        }

                        // Shows the feature entries three to a row.
                        final GridLayoutManager finalGridLayoutManager1 = new GridLayoutManager((Activity) context, 3);
                        holder.rvLoyaltyFeature.setLayoutManager(finalGridLayoutManager1);
                        kcLoyaltyFeaturesAdapter = new KCLoyaltyFeaturesAdapter((Activity) context, loyaltyPointDisplayModel.getLoyaltyFeatureArrayList());
                        holder.rvLoyaltyFeature.setAdapter(kcLoyaltyFeaturesAdapter);
                        kcLoyaltyFeaturesAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (loyaltyPointDisplayModel.getExpiryInfoDisplayModelArrayList() != null && loyaltyPointDisplayModel.getExpiryInfoDisplayModelArrayList().size() > 0) {
                        for (ExpiryInfoDisplayModel expiryInfoDisplayModel : loyaltyPointDisplayModel.getExpiryInfoDisplayModelArrayList()) {
                            expiryInfoDisplayModel.setMainPosition(position);
                        }
                        holder.rvExpiry.setLayoutManager(linearLayoutManager);
                        kcExpiryDetailsAdapter = new KCExpiryDetailsAdapter((Activity) context, loyaltyPointDisplayModel.getExpiryInfoDisplayModelArrayList());
                        holder.rvExpiry.setAdapter(kcExpiryDetailsAdapter);
                        kcExpiryDetailsAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    // The stored reject time goes through JUtils.utcToIst with a day, month name,
                    // year and 12-hour time pattern before it is shown.
                    holder.tvDateTime.setText(JUtils.utcToIst(loyaltyPointDisplayModel.getRejectDateTime(), "dd MMM yyyy, hh:mm a"));
                    holder.tvTitle.setText(loyaltyPointDisplayModel.getRejectTitle());
                    holder.tvDetails.setText(loyaltyPointDisplayModel.getRejectMessage());
                    holder.tvStatus.setText(loyaltyPointDisplayModel.getRejectStatus());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // 100 marks a null row; onCreateViewHolder gives it a blank View and onBindViewHolder
        // skips it.
        return data.get(position) != null ? data.get(position).getType() : 100;
    }


    /**
     * Callbacks for the header's redeem and back buttons; each gets the header's adapter position.
     */
    public interface onKidCoinsListItemCLick {
        void OnKidCoinsRedeemBtnClicked(int position);

        void OnKidCoinsBackBtnClicked(int position);

    }

    /**
     * Holds only the views of its own row kind; fields for the other kinds stay null, so binding
     * must use the same type that built the holder.
     */
    public class KidsCoinListAdapterVH extends RecyclerView.ViewHolder {

        View view;
        ImageView ivBack;
        Button btnRedeem;
        TextView tvPointValue;
        TextView tvRupeesValue;
        TextView tvAvailablePoints;
        TextView tvAvailableRupees;

        RecyclerView rvEarnNow, rvLoyaltyFeature, rvExpiry;

        TextView tvDateTime;
        TextView tvTitle;
        TextView tvDetails;
        TextView tvStatus;

        /**
         * viewType has to be the value that picked the layout in onCreateViewHolder, or
         * findViewById finds nothing and the fields stay null.
         */
        public KidsCoinListAdapterVH(@NonNull View itemView, int viewType) {
            super(itemView);
            view = itemView;

            switch (viewType) {
                case 0:
                    ivBack = itemView.findViewById(R.id.ivBack);
                    btnRedeem = itemView.findViewById(R.id.btnRedeem);
                    tvPointValue = itemView.findViewById(R.id.tvPointValue);
                    tvRupeesValue = itemView.findViewById(R.id.tvRupeesValue);
                    tvAvailablePoints = itemView.findViewById(R.id.tvAvailablePoints);
                    tvAvailableRupees = itemView.findViewById(R.id.tvAvailableRupees);

                    btnRedeem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition is read at click time, so the index stays current
                            // after inserts or removals above the header. While a layout is
                            // pending it can return RecyclerView.NO_POSITION (-1), and that value
                            // is passed on as is.
                            activity.OnKidCoinsRedeemBtnClicked(getAdapterPosition());
                        }
                    });

                    ivBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.OnKidCoinsBackBtnClicked(getAdapterPosition());
                        }
                    });
                    break;

                case 1:
                    rvEarnNow = itemView.findViewById(R.id.rvEarnNow);
                    break;

                case 2:
                    rvLoyaltyFeature = itemView.findViewById(R.id.rvLoyaltyFeature);
                    break;

                case 3:
                    rvExpiry = itemView.findViewById(R.id.rvExpiry);
                    break;

                // Reject rows hold four text fields, filled from the model's reject values.
                case 4:                    tvDateTime = itemView.findViewById(R.id.tvDateTime);
                    tvTitle = itemView.findViewById(R.id.tvTitle);
                    tvDetails = itemView.findViewById(R.id.tvDetails);
                    tvStatus = itemView.findViewById(R.id.tvStatus);
                    break;
            }


        }
    }

}
