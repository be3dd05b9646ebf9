/*
 * Shows a list of banner images, each loaded with Glide from the user's cloud base URL joined with
 * the banner's relative path. A tap reports the banner's main position, its row position, its id
 * and its web link to the static DiaperDashboardAdapter.fragment, which implements
 * OnBannerItemClickListener.
 */
package com.teltero.pinknblue.activity.DiaperTracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBannerModel;

import java.util.ArrayList;

public class DiaperBannerAdapter extends RecyclerView.Adapter<DiaperBannerAdapter.FaBlogSeeAllAdapterVH> {

    ArrayList<DiaperBannerModel> data;
    private Context context;
    /**
     * Supplies the base URL that every relative banner path is appended to.
     */
    private JUser jUser;

    DiaperBannerAdapter(Context context, ArrayList<DiaperBannerModel> data) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
    }

    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_diaper_item_banner, parent, false);
        return new FaBlogSeeAllAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(FaBlogSeeAllAdapterVH holder, int p) {
        final DiaperBannerModel data = this.data.get(p);

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result in Glide's
        // disk cache. The placeholder shows until the load finishes.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_no_image_available_moment);

        // The URL is built by plain concatenation with no separator added, so any slash between
        // base and path must come from one of the two parts.
        Glide.with(context)
                .load(jUser.getCloudUrl() + data.getUrl())
                .apply(options)
                .into(holder.bannerImgVw);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * mainPosition, itemId and websiteLink come from the banner model; position is the row inside
     * this adapter.
     */
    public interface OnBannerItemClickListener {
        void onBannerItemClickedListener(int mainPosition, int position, int itemId, String websiteLink);
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView bannerImgVw;

        FaBlogSeeAllAdapterVH(View v) {
            super(v);

            bannerImgVw = v.findViewById(R.id.bannerImgVw);

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The listener is read from the static field each time a banner is tapped, not stored
            // when the adapter is built.
            OnBannerItemClickListener listener = DiaperDashboardAdapter.fragment;
            listener.onBannerItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition(), data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getUrlWeb());
        }
    }
}
