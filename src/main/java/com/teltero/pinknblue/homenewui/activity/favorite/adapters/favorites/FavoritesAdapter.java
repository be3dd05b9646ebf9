/*
 * Builds the favourites screen as a list of titled rows. Each row holds its own horizontal
 * RecyclerView for one category, and the row's type picks which child adapter is created over that
 * row's sub-list. For five of the seven categories, every child model is first stamped with the
 * row's position, so a tap inside a strip can tell the activity both the item and the row. The
 * activity passed in is kept in a static field that the child adapters call directly when their
 * items are tapped.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.favorite.FavoritesActivity;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesBlogModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesProductModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayForum;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoritesVH> {


    private Context context;
    private List<HomeDisplayModel> data;
    /**
     * Static, so all instances share it and the latest construction replaces it. The child
     * adapters read it in their click handlers instead of taking a listener.
     */
    public static FavoritesActivity favoritesActivity;

    public FavoritesAdapter(Context context, List<HomeDisplayModel> data, FavoritesActivity favoritesActivity) {
        this.context = context;
        this.data = data;
        // Assigning through this still writes the single static field.
        this.favoritesActivity = favoritesActivity;
    }

    @Override
    public FavoritesVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
        return new FavoritesVH(view);
    }

    /**
     * Returning the category as the view type keeps recycled rows within one category, even though
     * every type inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public void onBindViewHolder(FavoritesVH holder, int position) {

        HomeDisplayModel homeDisplayModel = data.get(position);

        holder.favoritesHeaderLinLay.setVisibility(View.VISIBLE);
        holder.titleTxt.setText(homeDisplayModel.getFavoriteTitle());
        // A fresh layout manager is made on every bind because a layout manager can be attached to
        // only one RecyclerView. The inner list receives a new one each time it is rebound.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A type without a case below gets no layout manager or adapter here, so a newly created
        // row of that type shows an empty strip under its title.
        switch (data.get(position).getType()) {

            // moments
            case 0:

                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonHome.setLayoutManager(linearLayoutManager);

                // Writing the row position into every moment lets a tapped moment report which
                // outer row it came from. For example, a moments row at position 2 makes each of
                // its entries carry 2.
                for (DisplayFavoritesMomentModel displayFavoritesMomentModel : homeDisplayModel.getDisplayMoment()) {
                    displayFavoritesMomentModel.setMainPosition(position);
                }

                // The context is cast to Activity for every category, so this adapter must be
                // built with an Activity context. Otherwise binding throws ClassCastException.
                FavoritesMomentAdapter fodorsMomentAdapter = new FavoritesMomentAdapter((Activity) context, homeDisplayModel.getDisplayMoment());
                holder.rvCommonHome.setAdapter(fodorsMomentAdapter);
                fodorsMomentAdapter.notifyDataSetChanged();
                break;

            // blogs
            case 4:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonHome.setLayoutManager(linearLayoutManager);

                // Blogs get the same stamping as moments, so blog taps can pass their row index to
                // the activity.
                for (DisplayFavoritesBlogModel favoritesBlogModel : homeDisplayModel.getDisplayFavoritesBlogModels()) {
                    favoritesBlogModel.setMainPosition(position);
                }

                FavoritesBlogAdapter blogAdapter = new FavoritesBlogAdapter((Activity) context, homeDisplayModel.getDisplayFavoritesBlogModels());
                holder.rvCommonHome.setAdapter(blogAdapter);
                blogAdapter.notifyDataSetChanged();
                break;

            // videos
            case 11:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonHome.setLayoutManager(linearLayoutManager);

                // Videos are stamped the same way; FavoriteVideoAdapter's click handler reads this
                // value back.
                for (DisplayFavoritesVideoModel favoritesVideoModel : homeDisplayModel.getDisplayFavoritesVideoModels()) {
                    favoritesVideoModel.setMainPosition(position);
                }

                FavoriteVideoAdapter videoAdapter = new FavoriteVideoAdapter((Activity) context, homeDisplayModel.getDisplayFavoritesVideoModels());
                holder.rvCommonHome.setAdapter(videoAdapter);
                videoAdapter.notifyDataSetChanged();
                break;

            // forum
            case 14:
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonHome.setLayoutManager(linearLayoutManager);

                for (DisplayForum displayForum : homeDisplayModel.getDataForum()) {
                    displayForum.setMainPosition(position);
                }


                FavoritesForumAdapter homeForumAdapter = new FavoritesForumAdapter((Activity) context, homeDisplayModel.getDataForum());
                holder.rvCommonHome.setAdapter(homeForumAdapter);
                break;


            // schools
            case 12:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonHome.setLayoutManager(linearLayoutManager);

                // School and hospital entries are not stamped with a row position before their
                // adapters are built.
                FavoritesSchoolAdapter homeSchoolAdapter = new FavoritesSchoolAdapter((Activity) context, homeDisplayModel.getDataSchool());
                holder.rvCommonHome.setAdapter(homeSchoolAdapter);
                break;

            // hospitals
            case 13:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonHome.setLayoutManager(linearLayoutManager);

                FavoritesHospitalAdapter homeHospitalAdapter = new FavoritesHospitalAdapter((Activity) context, homeDisplayModel.getDataHospital());
                holder.rvCommonHome.setAdapter(homeHospitalAdapter);
                break;

            // products
            case 17:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonHome.setLayoutManager(linearLayoutManager);

                // Products are stamped with the row position the same way as moments, blogs,
                // videos and forum posts.
                for (DisplayFavoritesProductModel favoritesProductModel : homeDisplayModel.getDisplayFavoritesProductModelss()) {
                    favoritesProductModel.setMainPosition(position);
                }
                FavoritesProductAdapter productAdapter = new FavoritesProductAdapter((Activity) context, homeDisplayModel.getDisplayFavoritesProductModelss());
                holder.rvCommonHome.setAdapter(productAdapter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class FavoritesVH extends RecyclerView.ViewHolder {

        TextView titleTxt;
        RecyclerView rvCommonHome;
        LinearLayout favoritesHeaderLinLay;

        FavoritesVH(View itemView) {
            super(itemView);
            // The header title and the inner list share one layout for every category; only the
            // adapter placed in the inner list differs.
            titleTxt = itemView.findViewById(R.id.favTitleTxt);
            rvCommonHome = itemView.findViewById(R.id.rvCommonHome);
            titleTxt = itemView.findViewById(R.id.favTitleTxt);
            favoritesHeaderLinLay = itemView.findViewById(R.id.favoritesHeaderLinLay);
        }
    }
}
