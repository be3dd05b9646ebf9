/*
 * Shows favorite products in a RecyclerView where each row is either a product card or a "see all"
 * tile, chosen by the model's getType value. getItemViewType passes that type to
 * onCreateViewHolder, which inflates the matching layout, and the holder looks up only that
 * layout's views. For product cards, bind sets the name, an HTML-formatted price and an image that
 * Glide loads from the model's path. Clicks on either kind of row go to
 * FavoritesAdapter.favoritesActivity with values read from the shared data list.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesProductModel;

import java.util.ArrayList;

public class FavoritesProductAdapter extends RecyclerView.Adapter<FavoritesProductAdapter.FavoritesProductAdapterVH> {

    private Activity activity;
    /**
     * Backing list shared with the view holders; a row's index is also its adapter position.
     */
    private ArrayList<DisplayFavoritesProductModel> data;

    private RoundingParams roundingParams;

    int overlayColor;

    /**
     * Click listener to handle click events on the product list
     */
    public interface OnFavoritesProductItemClickListener {
        /**
         * Receives the adapter position, the product id and the main position read from the
         * clicked row's model.
         */
        void onFavoritesProductItemClicked(int position, String productId, int mainPosition);

        void onFavoritesProductSeeAllItemClicked(int position);
    }

    public FavoritesProductAdapter(Activity activity, ArrayList<DisplayFavoritesProductModel> data) {
        this.activity = activity;
        this.data = data;

        overlayColor = activity.getResources().getColor(R.color.white);
        roundingParams = RoundingParams.fromCornersRadii(15f, 15f, 0f, 0f);
    }


    @Override
    public FavoritesProductAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 0 is a product item, 1 is the "see all" item
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_favorites_product, parent, false);
                return new FavoritesProductAdapterVH(view, viewType);
            }
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new FavoritesProductAdapterVH(view, viewType);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(FavoritesProductAdapterVH holder, int position) {
        DisplayFavoritesProductModel model = data.get(position);
        // Only type 0 holders have their views looked up, so the type is checked before binding;
        // "see all" rows are left as inflated.
        if (model.getType() == 0) {
            holder.productNameTxt.setText(model.getName());
            // The currency string and the price are both colored #4A4A4A, and only the price is
            // bold; Html.fromHtml then turns this markup into styled text.
            String salePrice = "<font color=#4A4A4A>" + activity.getResources().getString(R.string.Rs) + " </font><font color=#4A4A4A><b>" + model.getPrice() + "</b></font>";

            holder.productPriceTxt.setText(Html.fromHtml(salePrice));

            // Logs each bound product's image path at error level under the tag "video".
            Log.e("video", "video " + model.getPath());

            // Glide fetches the image from the model's path and puts it into the product image
            // view.
            Glide.with(activity).load(model.getPath()).into(holder.productImgVw);

            // Only the last row is changed, and only when the list holds 3 to 10 items and that
            // row is a product: with 4 items, position 3 gets padding 20, 10, 20, 0 and
            // wrap_content size; with 2 or 11 items no row changes.
            if (data.size() > 2 && data.size() < 11 && position == data.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.productParent.setPadding(20, 10, 20, 0);
                holder.productParent.setLayoutParams(params);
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
    public class FavoritesProductAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView productNameTxt, productPriceTxt;
        SimpleDraweeView productImgVw;
        LinearLayout productParent;
        LinearLayout llSeeAll;

        FavoritesProductAdapterVH(View itemView, int ViewType) {
            super(itemView);
            // Product rows take clicks on the whole item view, while "see all" rows take them on
            // llSeeAll only, which onClick tells apart by view id.
            if (ViewType == 0) {
                productNameTxt = itemView.findViewById(R.id.productNameTxt);
                productPriceTxt = itemView.findViewById(R.id.productPriceTxt);
                productImgVw = itemView.findViewById(R.id.productImgVw);
                productParent = itemView.findViewById(R.id.productParent);

                itemView.setOnClickListener(this);
            } else {
                llSeeAll = itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.llSeeAll) {
                // getAdapterPosition gives the row's position at click time, used both as the
                // reported position and to fetch the product id and main position.
                FavoritesAdapter.favoritesActivity.onFavoritesProductItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getProductId(), data.get(getAdapterPosition()).getMainPosition());
            } else {
                // The see-all callback gets the adapter position of the tile itself.
                FavoritesAdapter.favoritesActivity.onFavoritesProductSeeAllItemClicked(getAdapterPosition());
            }
        }
    }
}
