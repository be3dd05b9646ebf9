/*
 * Shows favourite videos as RecyclerView rows with a title, view count, like count and duration.
 * For YouTube entries it also shows a thumbnail, loaded into a Fresco SimpleDraweeView from a URL
 * built from the video id. A rounded-corner style with a thin translucent border is built once in
 * the constructor and applied to each thumbnail. Taps on the row, the favourite icon and the share
 * area go to the listener with the row's current adapter position.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.favideolist.RfFaVideoList;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class FavoritesVideoSeeAllAdapter extends RecyclerView.Adapter<FavoritesVideoSeeAllAdapter.FaBlogSeeAllAdapterVH> {

    private Context context;
    ArrayList<RfFaVideoList.DatumFaVideoModel> data ;
    private OnVideoItemClickListener listener;
    /**
     * Colour of the thumbnail border, read once from resources.
     */
    private int overlayColor;
    private RoundingParams roundingParams;

    public FavoritesVideoSeeAllAdapter(Context context, ArrayList<RfFaVideoList.DatumFaVideoModel> data,
                                       OnVideoItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        overlayColor = context.getResources().getColor(R.color.trans_15);
        // A single RoundingParams with a 5f radius on every corner is shared by all holders.
        roundingParams = RoundingParams.fromCornersRadii(5f, 5f, 5f, 5f);
        roundingParams.setBorder(overlayColor, 1.0f);
    }

    @NonNull
    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fav_video_see_all, parent, false);
        return new FaBlogSeeAllAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaBlogSeeAllAdapterVH holder, int position) {

        RfFaVideoList.DatumFaVideoModel dataSchoolModel = data.get(position);
        holder.videoTitle1Txt.setText(dataSchoolModel.getName());
        // A view count of 120 shows as "120 Views".
        holder.viewCountTxt.setText(dataSchoolModel.getNoOfViews()+" Views");
        holder.favVideoCountTxt.setText(dataSchoolModel.getNoOfLikes());
        holder.tvDuration.setText(dataSchoolModel.getDuration());

        // The image is cleared first, so a recycled holder does not keep the previous row's
        // thumbnail.
        holder.videoImgVw.setImageURI((Uri) null);
        // Items that are not YouTube videos keep the cleared image, so they show no thumbnail.
        if (dataSchoolModel.isForYouTube()){

            try {
                // Any exception from building the URL is caught below, and the row keeps an empty
                // image.
                String videoPlayUrl = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(position).getWebsiteUrl()) + "/0.jpg";

                // The rounding is set on the hierarchy before the image URI is given.
                holder.videoImgVw.getHierarchy().setRoundingParams(roundingParams);
                holder.videoImgVw.setImageURI(Uri.parse(videoPlayUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public String extractYoutubeId(String videoUrl) throws MalformedURLException {
        String query = new URL(videoUrl).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            // Every parameter is scanned, so if "v" appears twice the last value wins.
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }

    @Override
    public int getItemCount() {
        // Always the size of the list passed in, with no separate count kept.
        return data.size();
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder {

        TextView videoTitle1Txt,viewCountTxt,favVideoCountTxt,tvDuration;
        ImageView videoShareImg,favoritesImg;
        LinearLayout llShare;
        SimpleDraweeView videoImgVw;

        FaBlogSeeAllAdapterVH(@NonNull View itemView) {
            super(itemView);

            videoImgVw = itemView.findViewById(R.id.videoImgVw);
            videoTitle1Txt = itemView.findViewById(R.id.videoTitle1Txt);
            favVideoCountTxt = itemView.findViewById(R.id.favVideoCountTxt);
            videoShareImg = itemView.findViewById(R.id.videoShareImg);
            llShare = itemView.findViewById(R.id.llShare);
            viewCountTxt = itemView.findViewById(R.id.viewCountTxt);
            favoritesImg = itemView.findViewById(R.id.favoritesImg);
            tvDuration = itemView.findViewById(R.id.tvDuration);

            // Each of the three listeners passes the adapter position read at click time.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVideoItemClicked(getAdapterPosition());
                }
            });

            favoritesImg.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVideoLikeItemClicked(getAdapterPosition());
                }
            });
            llShare.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVideoShareItemClicked(getAdapterPosition());
                }
            });
        }
    }


    /**
     * Callback for opening a video, toggling its favourite state and sharing it, each given the
     * row's adapter position.
     */
    public interface OnVideoItemClickListener {
        void onVideoItemClicked(int position);
        void onVideoLikeItemClicked(int position);
        void onVideoShareItemClicked(int position);
    }

}
