/*
 * Shows media items in a RecyclerView using Fresco's SimpleDraweeView, with a play overlay on
 * videos. A local video gets a small thumbnail read from its file path, and every other item loads
 * from MediaModel.getUri. Each row has a button ib that reports onImageCallback, and a tap on the
 * rest of the row reports onItemClickCallback; both pass the adapter position to the ImageCallBack
 * given to the constructor.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.localmodel.MediaModel;

import java.util.ArrayList;

public class SlideShowAdapter extends RecyclerView.Adapter<SlideShowAdapter.SlideShowVH> {
    private ArrayList<MediaModel> data;
    private Context context;
    private ImageCallBack imageCallBack;

    public SlideShowAdapter(ArrayList<MediaModel> data, Context context, ImageCallBack imageCallBack) {
        this.data = data;
        this.context = context;
        this.imageCallBack = imageCallBack;
    }

    @Override
    public SlideShowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_slide_show, parent, false);
        return new SlideShowVH(view);
    }

    @Override
    public void onBindViewHolder(SlideShowVH holder, int position) {
        MediaModel model = data.get(position);
        // The overlay is shown or hidden on every bind because holders are recycled between videos
        // and images.
        if (model.isVideo) {
            holder.ivVideo.setVisibility(View.VISIBLE);
            // The thumbnail is built on the main thread at each bind; it may be null when no frame
            // can be read, leaving the view blank.
            // A stored (server) video shows its uploaded thumbnail instead.
            if (model.isLocal()) {
                // MICRO_KIND requests the smallest thumbnail size that ThumbnailUtils offers.
                holder.iv.setImageBitmap(ThumbnailUtils.createVideoThumbnail(model.path, MediaStore.Images.Thumbnails.MICRO_KIND));
            } else {
                holder.iv.setImageURI(model.getUri(context));
            }
        } else {
            holder.ivVideo.setVisibility(View.GONE);
            // A local file or, for a stored item, its cloud URL.
            holder.iv.setImageURI(model.getUri(context));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * One holder type serves every row; the adapter declares no view types.
     */
    public class SlideShowVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView ivVideo;
        SimpleDraweeView iv;
        ImageButton ib;
        SlideShowVH(View view) {
            super(view);
            ivVideo = (ImageView) view.findViewById(R.id.ivVideo);
            iv = (SimpleDraweeView) view.findViewById(R.id.iv);
            ib = (ImageButton) view.findViewById(R.id.ib);
            // The button and the whole row share one listener, which onClick tells apart by view
            // id.
            ib.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Any click whose view id is not ib is treated as a row tap.
            if (view.getId() == R.id.ib) {
                imageCallBack.onImageCallback(getAdapterPosition());
            } else {
                imageCallBack.onItemClickCallback(getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by the caller; positions are adapter positions and may be NO_POSITION for a
     * holder that is not bound.
     */
    public interface ImageCallBack {
        void onImageCallback(int pos);
        void onItemClickCallback(int pos);
    }
}
