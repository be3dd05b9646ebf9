/*
 * Shows a list of WHJPackageModel rows in a RecyclerView and uses each model's type as the view
 * type. Type 0 inflates a top layout with two images and an optional LC button. Type 1 inflates a
 * package card with a name, coupon, class count and prices. onCreateViewHolder and the holder
 * constructor both switch on that type to pick the layout and look up only that layout's views,
 * and onBindViewHolder fills them from the model at the same position. Button and text clicks go
 * back through onWHJItemClickListener with the row's adapter position.
 */
package com.teltero.pinknblue.activity.learning.whj;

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

public class WHJLearningAdapter extends RecyclerView.Adapter<WHJLearningAdapter.WHJLearningAdapterVH> {

    private Context context;
    private ArrayList<WHJPackageModel> data;
    /**
     * Public so it can be replaced after construction; holders read it at click time, so a new
     * listener also takes effect for rows already on screen.
     */
    public onWHJItemClickListener listener;
    private JUser jUser;

    public WHJLearningAdapter(Context context, ArrayList<WHJPackageModel> data, onWHJItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        jUser = JUser.getInstance(context);
    }

    @Override
    public WHJLearningAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 get a layout, and the same viewType is passed to the holder so it
        // looks up ids that exist in that layout.
        switch (viewType){
            case 0:
                View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_whj_learning_top,parent,false);
                return new WHJLearningAdapterVH(v,viewType);
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_whj_learning,parent,false);
                return new WHJLearningAdapterVH(view,viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(WHJLearningAdapterVH holder, int position) {
        WHJPackageModel model = data.get(position);

        if (model!=null){
            // Only type 1 holders have these text views assigned, so this branch must stay keyed
            // on the same type the holder was built for.
            if (model.getType() == 1){
                holder.tvPackage.setText(model.getName().toUpperCase());
                holder.tvCouponCode.setText(model.getCouponCode());
                // The count is checked for null before it is compared, so an unset count is not
                // unboxed; 3 gives "3 Classes" and 1 gives "1 Class".
                if(model.getNoOfClasses() != null && model.getNoOfClasses() > 1){
                    holder.tvNoOfClasses.setText(model.getNoOfClasses()+" Classes");
                }else {
                    holder.tvNoOfClasses.setText(model.getNoOfClasses()+" Class");
                }
                // Prices are strings and are shown as given after the prefix, so "499" becomes
                // "Rs. 499"; no formatting or arithmetic happens here.
                holder.tvStandardPrice.setText("Rs. "+model.getPrice());
                holder.tvDiscount.setText("Rs. "+model.getDiscountPrice());
                holder.tvOfferedPrice.setText("Rs. "+model.getPnbPrice());
                // The percentage is shown as a whole number, e.g. 25 gives "25% OFF".
                holder.tvDiscountPercent.setText(model.getDiscountPercentage().intValue()+"% OFF");
            }else if (model.getType() == 0){
                // The LC button's text and visibility are set only when isForLC is true; otherwise
                // this method leaves the button alone.
                if (model.isForLC()){
                    holder.btnLC.setText(model.getTitleLC());
                    holder.btnLC.setVisibility(View.VISIBLE);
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
        super.getItemViewType(position);
        // The model's type field doubles as the RecyclerView view type, so it must be 0 or 1 for
        // onCreateViewHolder to build a holder.
        return data.get(position).getType();
    }

    /**
     * Each callback gets the adapter position of the clicked row, which indexes the same data list
     * the adapter shows.
     */
    public interface onWHJItemClickListener{
        void onWHJViewCoursesClicked(int position);
        void onWHJBookNowClicked(int position);
        void onLCClicked(int position);
    }

    public class WHJLearningAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvPackage,tvViewCourses,tvCouponCode,tvNoOfClasses,tvStandardPrice,tvDiscount,tvOfferedPrice,tvDiscountPercent;
        Button btnBookNow;
        ImageView ivWHJ,ivBannerCoding;
        Button btnLC;
        public WHJLearningAdapterVH(View itemView, int viewType) {
            super(itemView);

            // The fields for the other view type stay null, which is why binding and clicks only
            // touch views of the holder's own type.
            switch (viewType){
                case 1:
                    tvPackage = (TextView)itemView.findViewById(R.id.tvPackage);
                    tvViewCourses = (TextView)itemView.findViewById(R.id.tvViewCourses);
                    tvCouponCode = (TextView)itemView.findViewById(R.id.tvCouponCode);
                    tvNoOfClasses = (TextView)itemView.findViewById(R.id.tvNoOfClasses);
                    tvStandardPrice = (TextView)itemView.findViewById(R.id.tvStandardPrice);
                    tvDiscount = (TextView)itemView.findViewById(R.id.tvDiscount);
                    tvOfferedPrice = (TextView)itemView.findViewById(R.id.tvOfferedPrice);
                    tvDiscountPercent = (TextView)itemView.findViewById(R.id.tvDiscountPercent);
                    btnBookNow = (Button)itemView.findViewById(R.id.btnBookNow);

                    tvViewCourses.setOnClickListener(this);
                    btnBookNow.setOnClickListener(this);
                    break;
                case 0:
                    ivWHJ = (ImageView)itemView.findViewById(R.id.ivWHJ);
                    ivBannerCoding = (ImageView)itemView.findViewById(R.id.ivBannerCoding);
                    btnLC = (Button)itemView.findViewById(R.id.btnLC);
                    btnLC.setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id; getAdapterPosition can return RecyclerView.NO_POSITION (-1)
            // while the row is being removed or laid out, and that value is passed on unchanged.
            switch (v.getId()){
                case R.id.btnLC:
                    listener.onLCClicked(getAdapterPosition());
                    break;
                case R.id.btnBookNow:
                    listener.onWHJBookNowClicked(getAdapterPosition());
                    break;
                case R.id.tvViewCourses:
                    listener.onWHJViewCoursesClicked(getAdapterPosition());
                    break;
            }
        }
    }
}
