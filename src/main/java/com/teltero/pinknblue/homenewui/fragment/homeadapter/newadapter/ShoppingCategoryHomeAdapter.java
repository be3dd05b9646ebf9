/*
 * Shows shopping categories as tiles, each with the category name split onto one line per word, an
 * image fetched from a cloud base URL, and a selected or unselected style. onBindViewHolder reads
 * the DisplayShoppingCategoryModel at the bound position. Tapping a tile forwards the tapped
 * position and the model's main position to the static HomeParentAdapters.newHomeFragments
 * listener. The adapter keeps the caller's list by reference, so selection changes made to the
 * models show only after the adapter is notified and rebinds.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayShoppingCategoryModel;

import java.util.ArrayList;

public class ShoppingCategoryHomeAdapter extends RecyclerView.Adapter<ShoppingCategoryHomeAdapter.ShoppingCategoryHomeAdapterVH> {

    private Context context;
    private ArrayList<DisplayShoppingCategoryModel> data;
    private JUser jUser;

    public ShoppingCategoryHomeAdapter(Context context, ArrayList<DisplayShoppingCategoryModel> data) {
        this.context = context;
        this.data = data;
        // The JUser instance is fetched once here and supplies the base URL that is put in front
        // of every category image path in onBindViewHolder.
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public ShoppingCategoryHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_shopping, viewGroup, false);
        return new ShoppingCategoryHomeAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingCategoryHomeAdapterVH shoppingCategoryHomeAdapterVH, int i) {
        DisplayShoppingCategoryModel model = data.get(i);


        // Every space becomes a line break, so "Baby Care" renders as two lines and "Toys and
        // Games" as three; a one-word name is set unchanged.
        if (model.getName().contains(" ")) {
            shoppingCategoryHomeAdapterVH.tvTitle.setText(model.getName().replace(" ", "\n"));
        } else {
            shoppingCategoryHomeAdapterVH.tvTitle.setText(model.getName());
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        // A null or empty image path skips the Glide request and leaves ivShopping as it is.
        // Otherwise the path's "resources/ecom/" segment is swapped for "resources/ecomhomepage/",
        // so "resources/ecom/toys.png" loads from the cloud URL plus
        // "resources/ecomhomepage/toys.png". DiskCacheStrategy.ALL keeps both the fetched and the
        // center-cropped copies on disk.
        if (model.getImage() != null && !TextUtils.isEmpty(model.getImage())) {
            Glide.with(context)
                    .load(jUser.getCloudUrl() + model.getImage().replace("resources/ecom/", "resources/ecomhomepage/"))
                    .apply(options)
                    .into(shoppingCategoryHomeAdapterVH.ivShopping);
        }

        // Both branches set the background and the text colour, because a recycled holder may
        // still carry the other state from an earlier row.
        if (model.isSelected()) {
            shoppingCategoryHomeAdapterVH.flShopping.setBackgroundResource(R.drawable.bg_shopping_selected);
            shoppingCategoryHomeAdapterVH.tvTitle.setTextColor(context.getResources().getColor(R.color.color_FF0077));
        } else {
            shoppingCategoryHomeAdapterVH.flShopping.setBackgroundResource(R.drawable.bg_shopping_unselected);
            shoppingCategoryHomeAdapterVH.tvTitle.setTextColor(context.getResources().getColor(R.color.color_555555));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ShoppingCategoryHomeAdapterVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivShopping;
        FrameLayout flShopping;

        public ShoppingCategoryHomeAdapterVH(final View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivShopping = itemView.findViewById(R.id.ivShopping);
            flShopping = itemView.findViewById(R.id.flShopping);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind time, so it reflects
                    // the row's current place in the list.
                    HomeParentAdapters.newHomeFragments.OnCategoryItemClickedListener(getAdapterPosition(), data.get(getAdapterPosition()).getMainPosition());
                }
            });
        }
    }

    /**
     * Its method name and parameters match the call that the tile click makes on
     * HomeParentAdapters.newHomeFragments.
     */
    public interface onCategoryItemClick {
        void OnCategoryItemClickedListener(int position, int mainPos);
    }
}
