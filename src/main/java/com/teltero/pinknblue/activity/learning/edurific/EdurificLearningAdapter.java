/*
 * Renders the shared list of WHJPackageModel rows, using each row's type to pick the layout: 0 is
 * a banner image and 1 is a package card with prices and two buttons. getItemViewType returns the
 * row type, onCreateViewHolder inflates the matching layout, and the view holder looks up only the
 * views that layout has. Clicks on "view courses" and "book now" are forwarded to the listener
 * with the holder's adapter position, and the listener reads the row back from the same list.
 */
package com.teltero.pinknblue.activity.learning.edurific;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.whj.WHJPackageModel;

import java.util.ArrayList;

public class EdurificLearningAdapter extends RecyclerView.Adapter<EdurificLearningAdapter.EdurificLearningAdapterVH> {

    /**
     * Receives the view-courses and book-now clicks from every package row.
     */
    public onWHJItemClickListener listener;
    private Context context;
    private ArrayList<WHJPackageModel> data;
    private JUser jUser;

    public EdurificLearningAdapter(Context context, ArrayList<WHJPackageModel> data, onWHJItemClickListener listener) {
        this.context = context;
        // Keeps the caller's list by reference, so the caller must call a notify method after
        // changing it.
        this.data = data;
        this.listener = listener;
        // Provides the cloud URL prefix for banner images.
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public EdurificLearningAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 = top banner section, 1 = package section
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_edurific_learning_top, parent, false);
                return new EdurificLearningAdapterVH(itemView, viewType);
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_edurific_learning, parent, false);
                return new EdurificLearningAdapterVH(view, viewType);
        }
        // View types other than 0 and 1 get no holder here.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull EdurificLearningAdapterVH holder, int position) {
        // Null rows are left unbound.
        WHJPackageModel model = data.get(position);
        if (model != null) {
            if (model.getType() == 1) {
                holder.tvPackage.setText(model.getName().toUpperCase());
                holder.tvCouponCode.setText(model.getCouponCode());
                // Chooses the plural for more than one class, so 3 shows "3 Classes" and 1 shows
                // "1 Class".
                if (model.getNoOfClasses() != null && model.getNoOfClasses() > 1)
                    holder.tvNoOfClasses.setText(model.getNoOfClasses() + " Classes");
                else
                    holder.tvNoOfClasses.setText(model.getNoOfClasses() + " Class");
                holder.tvStandardPrice.setText("Rs. " + model.getPrice());
                holder.tvDiscount.setText("Rs. " + model.getDiscountPrice());
                holder.tvOfferedPrice.setText("Rs. " + model.getPnbPrice());
                // intValue drops any fraction, so a value of 12.7 would show as "12% OFF".
                holder.tvDiscountPercent.setText(model.getDiscountPercentage().intValue() + "% OFF");
            } else {
                if (model.getType() == 0) {
                    // Banner rows load the cloud prefix joined with the row's url, not its banner
                    // image. DiskCacheStrategy.ALL caches both the original and the resized image
                    // on disk.
                    Glide.with(context)
                            .load(jUser.getCloudUrl() + model.getUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.ivEdurific);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base class result is discarded; the row's own type decides the layout.
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    /**
     * Both callbacks receive the holder's adapter position, which can be -1.
     */
    public interface onWHJItemClickListener {
        void onWHJViewCoursesClicked(int id);

        void onWHJBookNowClicked(int id);
    }

    public class EdurificLearningAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvPackage, tvViewCourses, tvCouponCode, tvNoOfClasses, tvStandardPrice, tvDiscount, tvOfferedPrice, tvDiscountPercent;
        Button btnBookNow;
        ImageView ivEdurific;

        public EdurificLearningAdapterVH(@NonNull View itemView, int viewType) {
            super(itemView);
            // Only package holders get text views and the button, and only banner holders get the
            // image, so the other fields stay null for each type.
            if (viewType == 1) {
                tvPackage = itemView.findViewById(R.id.tvPackage);
                tvViewCourses = itemView.findViewById(R.id.tvViewCourses);
                tvCouponCode = itemView.findViewById(R.id.tvCouponCode);
                tvNoOfClasses = itemView.findViewById(R.id.tvNoOfClasses);
                tvStandardPrice = itemView.findViewById(R.id.tvStandardPrice);
                tvDiscount = itemView.findViewById(R.id.tvDiscount);
                tvOfferedPrice = itemView.findViewById(R.id.tvOfferedPrice);
                tvDiscountPercent = itemView.findViewById(R.id.tvDiscountPercent);
                btnBookNow = itemView.findViewById(R.id.btnBookNow);

                // The holder handles both clicks itself and tells them apart by view id in
                // onClick.
                tvViewCourses.setOnClickListener(this);
                btnBookNow.setOnClickListener(this);
            } else if (viewType == 0) {
                ivEdurific = itemView.findViewById(R.id.ivEdurific);
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvViewCourses:
                    // getAdapterPosition can be NO_POSITION (-1) while the list is changing, so
                    // the listener must check it.
                    listener.onWHJViewCoursesClicked(getAdapterPosition());
                    break;
                case R.id.btnBookNow:
                    listener.onWHJBookNowClicked(getAdapterPosition());
                    break;
            }
        }
    }
}
