/*
 * Shows video categories as rows with a name and an image fetched from the user's cloud base URL,
 * with a placeholder drawable shown when the load fails. A tap anywhere on a row reports its
 * adapter position through a listener stored in a static field, so one callback is shared by every
 * instance of the adapter.
 */
package com.teltero.pinknblue.tabresource.videos.categoryvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList.RfCategory;

import java.util.ArrayList;

public class CategoryVideoAdapter extends RecyclerView.Adapter<CategoryVideoAdapter.CategoryVideoVH> {
    private Context context;
    private ArrayList<RfCategory> data;
    /**
     * Static, so each constructor call replaces it for all instances: after two adapters are
     * built, taps in either one reach the second one's listener.
     */
    public static OnAdapterVideoCategoryClickListener listener;

    public CategoryVideoAdapter(Context context, ArrayList<RfCategory> data, OnAdapterVideoCategoryClickListener listener) {
        this.context = context;
        this.data = data;
        CategoryVideoAdapter.listener = listener;
    }

    @NonNull
    @Override
    public CategoryVideoVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_category_video, viewGroup, false);
        return new CategoryVideoVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryVideoVH viewHolder, int i) {
        RfCategory Category = data.get(i);
        viewHolder.tvCategoryName.setText(Category.getCategoryName());

        // The image URL is the cloud URL and the category's image path joined as they are, with
        // nothing inserted between them.
        Glide.with(context)
                .load(JUser.getInstance(context).getCloudUrl() + Category.getCategoryImage())
                .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy_new))
                .into(viewHolder.sdv);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnAdapterVideoCategoryClickListener {
        void onAdapterVideoCategoryClicked(int postion);
    }

    public class CategoryVideoVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCategoryName;
        ImageView sdv;

        CategoryVideoVH(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            sdv = itemView.findViewById(R.id.sdv);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The position is forwarded unchecked, so it can be NO_POSITION (-1) when a row is
            // tapped while it is being removed or laid out again.
            listener.onAdapterVideoCategoryClicked(getAdapterPosition());
        }
    }
}
