/*
 * Binds one row's package cards from a list of TucoDetailsDisplayModel objects, joining the
 * server's text values with fixed labels such as "Grade " and "Rs. ". The view holder gives the
 * whole card and its register button one shared click handler. That handler looks up the card's
 * adapter position at tap time and passes the package's getRegisterUrl result to the listener, so
 * a package without its own registration link reports the shared TUCO page instead.
 */
package com.teltero.pinknblue.activity.learning.cuemath.tucodetails.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.learning.cuemath.tucodetails.TucoDetailsDisplayModel;

import java.util.ArrayList;

/**
 * Package cards of one TUCO row: name, grades, class counts, coupon, prices and description. A tap
 * on the card or its register button reports the package's registration address.
 */
public class TucoDetailsScreenAdapterTop extends RecyclerView.Adapter<TucoDetailsScreenAdapterTop.TucoPackageVH> {

    private final Context context;
    private final ArrayList<TucoDetailsDisplayModel> data;
    /**
     * May be null, in which case taps on cards do nothing.
     */
    private final onGridItemClicked listener;

    public TucoDetailsScreenAdapterTop(Context context, ArrayList<TucoDetailsDisplayModel> data, onGridItemClicked listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TucoPackageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_tuco_package, parent, false);
        return new TucoPackageVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TucoPackageVH holder, int position) {
        TucoDetailsDisplayModel model = data.get(position);
        holder.tvPackage.setText(model.getName());
        // For a garde of "6-10" the label reads "Grade 6-10"; the class counts get " Per Week" and
        // " Per Month" appended the same way.
        holder.tvGrade.setText("Grade " + model.getGarde());
        holder.tvNoOfClassesPerWeek.setText(model.getClassesPerWeek() + " Per Week");
        holder.tvNoOfClassesPerMonth.setText(model.getClassesPerMonths() + " Per Month");
        holder.tvCouponCode.setText(model.getCouponCode());
        // This view is filled with the coupon duration text, not with a class count.
        holder.tvNoOfClasses.setText(model.getCouponDuration());
        holder.tvDescription.setText(model.getDescription());
        // The description view is collapsed when the text is null or empty, so a card without one
        // takes no extra height.
        holder.tvDescription.setVisibility(TextUtils.isEmpty(model.getDescription()) ? View.GONE : View.VISIBLE);
        // Standard price, discount price and offered price each get the "Rs. " prefix, so a price
        // of "4999" displays as "Rs. 4999".
        holder.tvStandardPrice.setText("Rs. " + model.getPrice());
        holder.tvDiscount.setText("Rs. " + model.getDiscountPrice());
        holder.tvOfferedPrice.setText("Rs. " + model.getPnbPrice());
        holder.tvDiscountPercent.setText(model.getDiscountPercentage());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no cards.
        return data == null ? 0 : data.size();
    }

    /**
     * Told which registration page to open for a tapped package.
     */
    public interface onGridItemClicked {
        /**
         * Receives the address chosen by getRegisterUrl for the tapped card.
         */
        void OnGridItemClickedListener(String url);
    }

    /**
     * Not static, so the click handler can reach the adapter's data and listener.
     */
    public class TucoPackageVH extends RecyclerView.ViewHolder {
        TextView tvPackage, tvGrade, tvNoOfClassesPerWeek, tvNoOfClassesPerMonth, tvCouponCode, tvNoOfClasses,
                tvDescription, tvStandardPrice, tvDiscount, tvOfferedPrice, tvDiscountPercent;
        Button btnRegister;

        TucoPackageVH(View itemView) {
            super(itemView);
            tvPackage = itemView.findViewById(R.id.tvPackage);
            tvGrade = itemView.findViewById(R.id.tvGrade);
            tvNoOfClassesPerWeek = itemView.findViewById(R.id.tvNoOfClassesPerWeek);
            tvNoOfClassesPerMonth = itemView.findViewById(R.id.tvNoOfClassesPerMonth);
            tvCouponCode = itemView.findViewById(R.id.tvCouponCode);
            tvNoOfClasses = itemView.findViewById(R.id.tvNoOfClasses);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvStandardPrice = itemView.findViewById(R.id.tvStandardPrice);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvOfferedPrice = itemView.findViewById(R.id.tvOfferedPrice);
            tvDiscountPercent = itemView.findViewById(R.id.tvDiscountPercent);
            btnRegister = itemView.findViewById(R.id.btnRegister);

            // The position is read at tap time, not bind time, so a card that moved after binding
            // still reports the package it now shows. NO_POSITION, meaning the card is not tied to
            // a list item, drops the tap.
            View.OnClickListener register = v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.OnGridItemClickedListener(data.get(position).getRegisterUrl());
                }
            };
            itemView.setOnClickListener(register);
            btnRegister.setOnClickListener(register);
        }
    }
}
