/*
 * Feeds a horizontal strip of favourite videos in which each entry is either a video card (type 0)
 * or a trailing "see all" tile (type 1). Video cards show a title, a duration and a thumbnail.
 * Taps do not go through a listener passed in. Instead they call the activity held in
 * FavoritesAdapter's static field, so a FavoritesAdapter must have been constructed before any
 * tap. A video tap also reports the outer row index stored in its model.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesVideoModel;

import java.util.ArrayList;

public class FavoriteVideoAdapter extends RecyclerView.Adapter<FavoriteVideoAdapter.VideoHomeAdapterVH> {

    private Activity activity;
    private ArrayList<DisplayFavoritesVideoModel> data;
    private RoundingParams roundingParams;
    int overlayColor;


    public FavoriteVideoAdapter(Activity activity, ArrayList<DisplayFavoritesVideoModel> data) {
        this.activity = activity;
        this.data = data;
        // A single rounding setting is built once and shared by every thumbnail this adapter
        // binds.
        roundingParams = RoundingParams.fromCornersRadii(15, 15, 0, 0);
    }


    /**
     * Declares the two callbacks a host receives. The click handler below calls methods with the
     * same names directly on the activity.
     */
    public interface OnFavoritesVideoItemClickListener {
        void onFavoritesVideoItemClicked(int position, String id,int mainPostion);
        void onFavoritesVideoSeeAllItemClicked(int position);
    }

    @Override
    public VideoHomeAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoHomeAdapterVH videoAdapterVH = null;
        View view;
        // View types come from getItemViewType, which returns the model's own type, so 0 and 1 are
        // the only values inflated here.
        switch (viewType) {

            // video item
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_favorites_video, parent, false);
                videoAdapterVH = new VideoHomeAdapterVH(view, viewType);
                break;

            // "see all" item
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                videoAdapterVH = new VideoHomeAdapterVH(view, viewType);
                break;
        }

        return videoAdapterVH;
    }

    @Override
    public void onBindViewHolder(VideoHomeAdapterVH holder, int position) {

        DisplayFavoritesVideoModel VideoDisplayModel = data.get(position);

        // See-all entries have nothing to bind; only their click matters.
        if (VideoDisplayModel.getType() == 0) {
            holder.videoTitleTxt.setText(VideoDisplayModel.getName());
            holder.durationTxt.setText(VideoDisplayModel.getDuration());
            holder.videoImgVw.getHierarchy().setRoundingParams(roundingParams);
            Log.e("video","video "+VideoDisplayModel.getVideoThumbnail());
            // The thumbnail string is parsed as a URI exactly as stored, so it must be a full
            // address that Fresco can fetch.
            holder.videoImgVw.setImageURI(Uri.parse(VideoDisplayModel.getVideoThumbnail()));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class VideoHomeAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView videoTitleTxt, durationTxt;
        SimpleDraweeView videoImgVw;
        LinearLayout videoParent, llSeeAll;

        VideoHomeAdapterVH(View itemView, int viewType) {
            super(itemView);
            // Only the views of the inflated layout are looked up. On a see-all holder the video
            // fields stay null, which is why binding checks the type first.
            if (viewType == 0) {
                videoTitleTxt = (TextView) itemView.findViewById(R.id.videoTitleTxt);
                durationTxt = (TextView) itemView.findViewById(R.id.durationTxt);
                videoImgVw = (SimpleDraweeView) itemView.findViewById(R.id.videoImgVw);
                videoParent = (LinearLayout) itemView.findViewById(R.id.videoParent);
                itemView.setOnClickListener(this);
            } else {
                llSeeAll = (LinearLayout) itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A see-all click comes from the tile's inner layout, which its id identifies. Every
            // other click comes from the whole video card.
            switch (v.getId()) {
                case R.id.llSeeAll:
                    FavoritesAdapter.favoritesActivity.onFavoritesVideoSeeAllItemClicked(getAdapterPosition());
                    break;
                default:
                    // mainPosition is the outer favourites row this strip belongs to.
                    // FavoritesAdapter writes it into each model before creating this adapter.
                    FavoritesAdapter.favoritesActivity.onFavoritesVideoItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId(),data.get(getAdapterPosition()).getMainPosition());
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return data.get(position).getType();
    }
}
