/*
 * Binds a list of CueMathPackageModel rows into a RecyclerView with two row kinds chosen by each
 * model's getType(). Type 0 inflates a top banner layout holding two images, and type 1 inflates a
 * package card filled with name, coupon, class counts and prices. getItemViewType hands that
 * number to onCreateViewHolder, which picks the layout, and the same number reaches the holder
 * constructor so it looks up only the views that layout contains. Only package-card holders
 * register clicks, and those taps are forwarded with the row position to the listener given at
 * construction.
 */
package com.teltero.pinknblue.activity.learning.cuemath.onlinecodeingclasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;

import java.util.ArrayList;

public class CuemathOnlineCodingClassesAdapter extends RecyclerView.Adapter<CuemathOnlineCodingClassesAdapter.WHJLearningAdapterVH> {
    private Context context;
    /**
     * Held by reference to the caller's list, so rows the caller adds or removes show up only
     * after a notify call on this adapter.
     */
    private ArrayList<CueMathPackageModel> data;
    private JUser jUser;

    /**
     * Receives View Courses and Book Now taps from package-card rows; the holder calls it without
     * a null check, so it must be set before any card can be tapped.
     */
    public onCuemathItemClickListener listener;

    public CuemathOnlineCodingClassesAdapter(Context context, ArrayList<CueMathPackageModel> data, onCuemathItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        jUser = JUser.getInstance(context);
    }

    @Override
    public WHJLearningAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        /* INFLATE THE VIEW AND RETURN THE VIEWHOLDER */
        switch (viewType){
            case 0:
                View whj = LayoutInflater.from(context).inflate(R.layout.adapter_item_whj_learning_top, parent, false);
                return new WHJLearningAdapterVH(whj, viewType);
            case 1:
                View cuemath = LayoutInflater.from(context).inflate(R.layout.adapter_item_cuemath_learning, parent, false);
                return new WHJLearningAdapterVH(cuemath, viewType);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(WHJLearningAdapterVH holder, int position) {
        CueMathPackageModel model = data.get(position);

        if (model != null) {
            switch (model.getType()) {

                // Nothing is bound for type 0; its holder never looked up the text views, so they
                // are null on banner rows.
                case 0:

                    break;
                case 1:
                    // Fields are formatted for display: the name is upper-cased, classesPerWeek 2
                    // shows "2 Per Week", classesPerMonths 8 shows "8 Per Month", and price 4999
                    // shows "Rs. 4999".
                    holder.tvPackage.setText(model.getName().toUpperCase());
                    holder.tvCouponCode.setText(model.getCouponCode());
                    holder.tvNoOfClassesPerWeek.setText(model.getClassesPerWeek() + " Per Week");
                    holder.tvNoOfClassesPerMonth.setText(model.getClassesPerMonths() + " Per Month");
                    // The classes count view shows the coupon duration value.
                    holder.tvNoOfClasses.setText(model.getCouponDuration());
                    holder.tvStandardPrice.setText("Rs. " + model.getPrice());
                    holder.tvDiscount.setText("Rs. " + model.getDiscountPrice());
                    holder.tvOfferedPrice.setText("Rs. " + model.getPnbPrice());
                    holder.tvDiscountPercent.setText(model.getDiscountPercentage());
                    break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The type stored on each model decides which layout its row gets, so 0 and 1 are the only
        // values with a matching layout.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /* CALLBACKS FOR ITEM CLICKS */
    public interface onCuemathItemClickListener {
        void onCuemathViewCoursesClicked(int position);

        void onCuemathBookNowClicked(int position);
    }


    /* MAIN ViewHolder class of the Recyclerview*/
    public class WHJLearningAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvPackage, tvViewCourses, tvCouponCode, tvNoOfClasses, tvStandardPrice, tvDiscount, tvOfferedPrice, tvDiscountPercent, tvNoOfClassesPerWeek,
                tvNoOfClassesPerMonth;
        Button btnBookNow;
        /* Top */
        ImageView ivWHJ, ivBannerCoding;

        public WHJLearningAdapterVH(View itemView, int viewType) {
            super(itemView);

            // Type 0 fills only the two banner images and leaves every text view and the button
            // null; type 1 does the reverse.
            switch (viewType) {
                case 0:
                    ivWHJ = (ImageView) itemView.findViewById(R.id.ivWHJ);
                    ivBannerCoding = (ImageView) itemView.findViewById(R.id.ivBannerCoding);
                    break;
                case 1:
                    tvPackage = (TextView) itemView.findViewById(R.id.tvPackage);
                    tvViewCourses = (TextView) itemView.findViewById(R.id.tvViewCourses);
                    tvCouponCode = (TextView) itemView.findViewById(R.id.tvCouponCode);
                    tvNoOfClasses = (TextView) itemView.findViewById(R.id.tvNoOfClasses);
                    tvStandardPrice = (TextView) itemView.findViewById(R.id.tvStandardPrice);
                    tvDiscount = (TextView) itemView.findViewById(R.id.tvDiscount);
                    tvOfferedPrice = (TextView) itemView.findViewById(R.id.tvOfferedPrice);
                    tvDiscountPercent = (TextView) itemView.findViewById(R.id.tvDiscountPercent);
                    tvNoOfClassesPerWeek = itemView.findViewById(R.id.tvNoOfClassesPerWeek);
                    tvNoOfClassesPerMonth = itemView.findViewById(R.id.tvNoOfClassesPerMonth);
                    btnBookNow = (Button) itemView.findViewById(R.id.btnBookNow);

                    // Only these two views forward taps; the rest of the card does not reach the
                    // listener through this holder.
                    tvViewCourses.setOnClickListener(this);
                    btnBookNow.setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // One handler serves both views, so the tapped view's id decides which callback runs.
            switch (v.getId()) {

                case R.id.tvViewCourses:
                    // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being
                    // removed, and that value is passed on as is.
                    listener.onCuemathViewCoursesClicked(getAdapterPosition());
                    break;


                case R.id.btnBookNow:
                    listener.onCuemathBookNowClicked(getAdapterPosition());
                    break;
            }
        }
    }
}
