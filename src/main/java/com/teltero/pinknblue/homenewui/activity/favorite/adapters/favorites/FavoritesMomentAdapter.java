/*
 * Shows favorite moments in a RecyclerView where each row is either a moment thumbnail or a "see
 * all" tile, chosen by the model's getType value. The constructor builds one RoundingParams with
 * rounded corners and a thin border, which every moment bind applies to the thumbnail view. For a
 * moment row, the first media entry decides whether the video icon shows and whether its thumbnail
 * path or its own path is appended to the user's cloud URL to form the image URI. Clicks on either
 * kind of row go to FavoritesAdapter.favoritesActivity with values read from the shared list.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;

import java.util.ArrayList;
import java.util.List;

public class FavoritesMomentAdapter extends RecyclerView.Adapter<FavoritesMomentAdapter.FavoritesMomentAdapterVH> {

    private List<DisplayFavoritesMomentModel> data;
    /**
     * Read only for its cloud URL, the prefix of every image URI built in bind.
     */
    private JUser jUser;
    /**
     * Built once in the constructor and reused by every moment row.
     */
    private RoundingParams roundingParams;
    Activity activity;
    private int overlayColor;

    /**
     * Click listener to handle click events on the moment list
     */
    public interface onFavoritesMomentItemClickListener {
        void OnFavoritesMomentItemClicked(int position, int adapterPosition, String momentId);

        void OnFavoritesMomentSeeAllItemClicked(int position);
    }

    public FavoritesMomentAdapter(Activity activity, ArrayList<DisplayFavoritesMomentModel> data) {
        this.data = data;
        this.activity = activity;
        jUser = JUser.getInstance(activity);

        overlayColor = activity.getResources().getColor(R.color.list_item_un_selected_time_color);
        // Radius 15 on all four corners, then a 0.5 border in the un-selected-time color.
        roundingParams = RoundingParams.fromCornersRadii(15f, 15f, 15f, 15f);
        roundingParams.setBorder(overlayColor, 0.5f);

    }

    @Override
    public FavoritesMomentAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a moment item, 1 is the "see all" item
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_favorites_moment, parent, false);
                return new FavoritesMomentAdapterVH(view, viewType);
            }
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_see_all_moments, parent, false);
                return new FavoritesMomentAdapterVH(view, viewType);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(FavoritesMomentAdapterVH holder, int position) {
        DisplayFavoritesMomentModel momentModel = data.get(position);
        if (momentModel.getType() == 0) {
            holder.momentPicImage.getHierarchy().setRoundingParams(roundingParams);

            // Only the first media entry is checked. An empty list is skipped.
            if (momentModel.getMediaArrayList() != null && !momentModel.getMediaArrayList().isEmpty() && momentModel.getMediaArrayList().get(0) != null) {
                // Both branches set the video icon's visibility, so a reused holder does not keep
                // the icon state of the moment it showed before.
                if (momentModel.getMediaArrayList().get(0).isVideo()) {
                    holder.videoIconImg.setVisibility(View.VISIBLE);
                    // The URI is the cloud URL followed directly by the media path, with no
                    // separator added in between.
                    holder.momentPicImage.setImageURI(Uri.parse(jUser.getCloudUrl() + "" + momentModel.getMediaArrayList().get(0).getThumbnailPath()));
                } else {
                    holder.videoIconImg.setVisibility(View.GONE);
                    holder.momentPicImage.setImageURI(Uri.parse(jUser.getCloudUrl() + "" + momentModel.getMediaArrayList().get(0).getPath()));
                }
            }
            // Only the last row is changed, and only when the list holds 3 to 10 items and that
            // row is a moment: with 5 items, position 4 gets left padding 30, right padding 20 and
            // wrap_content size; with 2 or 11 items no row changes.
            if (data.size() > 2 && data.size() < 11 && position == data.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.mainRel.setPadding(30, 0, 20, 0);
                holder.mainRel.setLayoutParams(params);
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
        // The returned type must be 0 or 1 to match a case in onCreateViewHolder.
        return data.get(position).getType();
    }

    /**
     * Non-static so onClick can read the adapter's data list at the clicked position.
     */
    public class FavoritesMomentAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView momentPicImage;
        ImageView videoIconImg;
        LinearLayout mainRel;
        LinearLayout llSeeAll;

        FavoritesMomentAdapterVH(View itemView, int ViewType) {
            super(itemView);
            // Moment rows take clicks on the whole item view, while "see all" rows take them on
            // llSeeAll only, which onClick tells apart by view id.
            if (ViewType == 0) {
                momentPicImage = itemView.findViewById(R.id.picSimpleDraweeView);
                videoIconImg = itemView.findViewById(R.id.videoIconImg);
                itemView.setOnClickListener(this);
                mainRel = itemView.findViewById(R.id.mainRel);
            } else {
                llSeeAll = itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.llSeeAll) {
                // The argument order puts the model's main position first, then the adapter
                // position, then the moment id turned into a String by joining it to "".
                FavoritesAdapter.favoritesActivity.OnFavoritesMomentItemClicked(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition(), "" + data.get(getAdapterPosition()).getMomentId());
            } else {
                // The see-all callback gets the adapter position of the tile itself.
                FavoritesAdapter.favoritesActivity.OnFavoritesMomentSeeAllItemClicked(getAdapterPosition());
            }
        }
    }
}
