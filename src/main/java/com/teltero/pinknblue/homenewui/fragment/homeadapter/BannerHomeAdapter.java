/*
 * Shows a list of banner categories, each row a title and an image that Glide loads from the
 * user's cloud base URL joined with the category's image path. A tap on a row is throttled and
 * then forwarded to the static HomeParentAdapter.newHomeFragment with the row's position, id,
 * super-category id and name, so that field must be set before any row is tapped.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.model.ECommerceBannerDataModel;

import java.util.ArrayList;

public class BannerHomeAdapter extends RecyclerView.Adapter<BannerHomeAdapter.BannerHomeAdapterVH> {
    Activity activity;
    /**
     * This field belongs to the adapter, not to each holder, so a tap on one row also blocks taps
     * on every other row for the next 2000 ms.
     */
    private long mLastClickTime = 0;
    ArrayList<ECommerceBannerDataModel.Category> data;

    JUser jUser;
    public BannerHomeAdapter(Activity activity, ArrayList<ECommerceBannerDataModel.Category> data) {
        this.activity = activity;
        this.data = data;
        // The user instance is fetched once here, and its cloud URL is the prefix for every image
        // path loaded in onBindViewHolder.
        jUser = JUser.getInstance(activity);
    }

    @NonNull
    @Override
    public BannerHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_banner_category, viewGroup, false);
        return new BannerHomeAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHomeAdapterVH holder, int position) {
        ECommerceBannerDataModel.Category data1 = data.get(position);
        // A null entry skips binding, so the row keeps whatever text and image its views already
        // hold.
        if ( data1 != null) {
            holder.categoryTitleImg.setText(data1.getName());
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter();
            // The path segment "resources/ecom/" is replaced by "resources/ecomhomepage/" before
            // the URL is built. For example, base + "resources/ecom/a.png" loads base +
            // "resources/ecomhomepage/a.png", and a path without that segment is used unchanged.
            Glide.with(activity)
                    .load(jUser.getCloudUrl()+data1.getImage().replace("resources/ecom/","resources/ecomhomepage/"))
                    .apply(requestOptions).into(holder.categoryImg);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class BannerHomeAdapterVH extends RecyclerView.ViewHolder {
        SimpleDraweeView categoryImg;
        TextView categoryTitleImg;
        BannerHomeAdapterVH(@NonNull View itemView) {
            super(itemView);
            categoryImg = itemView.findViewById(R.id.categoryImg);
            categoryTitleImg = itemView.findViewById(R.id.categoryTitleImg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // preventing double, using threshold of 2000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // getAdapterPosition is read at click time, so the id, super-category id and
                    // name come from the item now at that place in data.
                    HomeParentAdapter.newHomeFragment.onBannerHomeCategoryItemClickedListener(getAdapterPosition(),
                            data.get(getAdapterPosition()).getId(),data.get(getAdapterPosition()).getSuperCategoryId(),
                            data.get(getAdapterPosition()).getName());
                }
            });
        }
    }

    /**
     * This is the callback the row click handler invokes on HomeParentAdapter.newHomeFragment.
     */
    public interface OnBannerHomeCategoryItemClickListener{
        void onBannerHomeCategoryItemClickedListener(int position,int catId,int superCatId,String title);
    }
}
