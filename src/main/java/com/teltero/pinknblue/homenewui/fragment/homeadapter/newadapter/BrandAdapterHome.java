/*
 * Binds a list of brand images. For each DisplayBrandModel row, the model URL is prefixed with the
 * JUser cloud URL and loaded center-cropped into the image. A tap on the image passes a two-second
 * debounce kept by each holder, then goes to the static newHomeFragments listener on
 * HomeParentAdapters with the row's position, id, brand name and main position.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayBrandModel;

import java.util.ArrayList;

public class BrandAdapterHome extends RecyclerView.Adapter<BrandAdapterHome.BrandAdapterHomeVH> {

    private String TAG = "dBrandAdapterHome";
    private Activity activity;
    private ArrayList<DisplayBrandModel> data;
    private JUser jUser;

    public interface OnBrandItemClickListener {
        void onBrandClicked(int position, int id, String brandName, int mainPosition);
    }

    public BrandAdapterHome(Activity activity, ArrayList<DisplayBrandModel> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
    }

    @NonNull
    @Override
    public BrandAdapterHomeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_feature_brand, parent, false);
        return new BrandAdapterHomeVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandAdapterHomeVH holder, int position) {
        DisplayBrandModel model = data.get(position);
        RequestOptions options = new RequestOptions()
                .centerCrop();

        // The cloud URL and the model URL are joined by plain concatenation, so the model URL has
        // to be a path relative to the cloud URL.
        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + model.getUrl())
                .apply(options)
                .into(holder.ivBrand);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class BrandAdapterHomeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivBrand;
        /**
         * Each holder has its own timestamp, so the debounce limits repeated taps on one row view,
         * not taps spread across different rows.
         */
        private long mLastClickTime = 0;

        BrandAdapterHomeVH(View view) {
            super(view);
            ivBrand = view.findViewById(R.id.ivBrand);
            ivBrand.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap less than 2000 ms after the last accepted one is ignored. For example, a tap
            // accepted at 10,000 ms drops a tap at 11,500, and a tap at 12,100 goes through.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            switch (view.getId()) {
                case R.id.ivBrand:
                    // newHomeFragments must be set before any tap, or this call throws a
                    // NullPointerException.
                    HomeParentAdapters.newHomeFragments.onBrandClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getBrandName(), data.get(getAdapterPosition()).getMainPosition());
                    break;
            }
        }
    }

}
