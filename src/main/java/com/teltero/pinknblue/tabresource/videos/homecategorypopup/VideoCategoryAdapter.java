/*
 * Shows categories, each as a circular image with the category name under it. The list comes from
 * the constructor or from setData. Binding splits the name at its first space for the label. The
 * image is loaded with Glide from JUtils.getCategoryImages, using the name with every space
 * removed as the key.
 */
package com.teltero.pinknblue.tabresource.videos.homecategorypopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.tabresource.ecommerce.MyListenerCategoryPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.VideoCategoryAdapterVH> {

    private Context context;
    /**
     * Starts empty, so an adapter made with the one-argument constructor reports zero items until
     * setData is called; passing null instead would make getItemCount throw.
     */
    private ArrayList<VideoCategory.Datum> data = new ArrayList<>();
    PopupWindow pwindow;
    MyListenerCategoryPopup myListener;

    public VideoCategoryAdapter(Context context) {
        this.context = context;
    }

    public VideoCategoryAdapter(Context context, ArrayList<VideoCategory.Datum> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must call a notify
     * method for the new items to show.
     */
    public void setData(ArrayList<VideoCategory.Datum> data) {
        this.data = data;
    }

    public void setPwindow(PopupWindow pwindow) {
        this.pwindow = pwindow;
    }

    public void setMyListener(MyListenerCategoryPopup myListener) {
        this.myListener = myListener;
    }

    @Override
    public VideoCategoryAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_category, parent, false);
        VideoCategoryAdapterVH vh = new VideoCategoryAdapterVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VideoCategoryAdapterVH holder, int position) {
        VideoCategory.Datum item = data.get(position);
        // Only the first space becomes a line break, e.g. "Home Decor Items" is shown as "Home"
        // over "Decor Items"; a null name throws here.
        if (item.getName().contains(" "))
            holder.tvName.setText(item.getName().replaceFirst(" ", "\n"));
        else
            holder.tvName.setText(item.getName());
        // Every space is removed for the image key, e.g. "Home Decor" becomes "HomeDecor".
        // DiskCacheStrategy.ALL caches both the original and the resized image on disk.
        Glide.with(context).load(JUtils.getCategoryImages(item.getName().replace(" ", ""))).apply(
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.civ);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VideoCategoryAdapterVH extends RecyclerView.ViewHolder {
        CircleImageView civ;
        TextView tvName;

        public VideoCategoryAdapterVH(View itemView) {
            super(itemView);
            civ = itemView.findViewById(R.id.civ);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

}
