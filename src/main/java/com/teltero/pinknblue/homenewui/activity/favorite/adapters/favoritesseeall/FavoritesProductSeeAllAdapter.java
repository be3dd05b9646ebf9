/*
 * Lists wishlist products on a see-all screen, treating a null entry in the list as a loading row.
 * getItemViewType maps each non-null item to type 1, which gets a product card, and each null item
 * to type 100, which gets a spinning progress bar. Product cards load their image with Glide and
 * show the product's name and price. Row taps and favorite-icon taps reach the listener passed to
 * the constructor.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.WishListItemList;

import java.util.ArrayList;

public class FavoritesProductSeeAllAdapter extends RecyclerView.Adapter {

    public interface OnProductItemClick {

        void onItemClicked(int position);
        void onUnFavoritesItemClicked(int position);

    }

    private Context context;
    private OnProductItemClick listener;
    private ArrayList<WishListItemList.Wishlist> data;

    public FavoritesProductSeeAllAdapter(Context context,
                                         ArrayList<WishListItemList.Wishlist> data,
                                         OnProductItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent,
                       int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Type 100 inflates the progress layout and type 1 the product card. These are the
            // only values getItemViewType returns, so the null starting holder is never returned
            // for rows of this list.
            case 100: {
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_progress_bar, parent, false);
                ProgressViewHolder progressViewHolder = new ProgressViewHolder(view);
                holder = progressViewHolder;
                break;
            }
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_fav_product_see_all, parent, false);
                DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
                holder = dataObjectHolder;
                break;
            }
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes a progress row and any product becomes type 1, matching the two
        // cases in onCreateViewHolder.
        return data.get(position) != null ? 1 : 100;
    }

    @Override
    public
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                          final int position) {

        // The bind branch is picked by holder class, which follows from the same null check as the
        // view type, so the two always agree.
        if (holder instanceof DataObjectHolder) {
            WishListItemList.Wishlist wishlist = data.get(position);
            // Glide loads the wishlist path into the product image, and calling into() on a
            // recycled view replaces that view's earlier request. The name and price follow, with
            // the price prefixed by the rupiah_sign string resource.
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(wishlist.getPath());
            builder.into(((DataObjectHolder) holder).productImgVw);

            ((DataObjectHolder) holder).productNameTxt.setText(data.get(position).getName());
            ((DataObjectHolder) holder).productPriceTxt.
                    setText(context.getResources().getString(R.string.rupiah_sign)
                            + data.get(position).getPrice());

            ((DataObjectHolder) holder).favoritesImg.setOnClickListener(view -> {
                // This listener is set again on every bind and reads the holder's position at tap
                // time. It skips taps while the holder has no position, such as during a removal,
                // so a stale index is never passed on.
                int currentPosition = holder.getAdapterPosition();
                if (listener != null && currentPosition != RecyclerView.NO_POSITION)
                    listener.onUnFavoritesItemClicked(currentPosition);
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Show progress
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        View view;

        /**
         * Keeps the row view and its progress bar. Binding sets the bar to indeterminate, so it
         * spins without a progress value.
         */
        ProgressViewHolder(View view) {
            super(view);
            this.view = view;
            progressBar = view.findViewById(R.id.progressBar);

        }
    }


    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView productNameTxt, productPriceTxt;
        ImageView productImgVw, favoritesImg;

        public DataObjectHolder(View itemView) {
            super(itemView);

            productImgVw = itemView.findViewById(R.id.productImgVw);
            favoritesImg = itemView.findViewById(R.id.favoritesImg);
            productNameTxt = itemView.findViewById(R.id.productNameTxt);
            productPriceTxt = itemView.findViewById(R.id.productPriceTxt);

            // Row taps are wired once per holder and pass the position read at tap time. A null
            // listener makes them no-ops.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClicked(getAdapterPosition());
            });
        }
    }
}
