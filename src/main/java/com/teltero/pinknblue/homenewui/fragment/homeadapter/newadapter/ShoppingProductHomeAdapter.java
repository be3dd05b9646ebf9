/*
 * Lists shopping products, one row per DisplayShoppingProductModel in the caller's list, with
 * name, current price, struck-through MRP price and an image. Binding reads the model at the row's
 * position and fills the four views. Tapping a row hands the model's main position and the row's
 * adapter position to the static HomeParentAdapters.newHomeFragments listener.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayShoppingProductModel;

import java.util.ArrayList;

public class ShoppingProductHomeAdapter extends RecyclerView.Adapter<ShoppingProductHomeAdapter.ShoppingProductHomeAdapterVH> {

    private Context context;
    private ArrayList<DisplayShoppingProductModel> data;

    public ShoppingProductHomeAdapter(Context context, ArrayList<DisplayShoppingProductModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ShoppingProductHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_shopping_product, viewGroup, false);
        return new ShoppingProductHomeAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingProductHomeAdapterVH shoppingProductHomeAdapterVH, int i) {
        DisplayShoppingProductModel model = data.get(i);
        // A null entry binds nothing and leaves the holder's views untouched.
        if (model != null) {
            shoppingProductHomeAdapterVH.tvProductName.setText(model.getName());
            // Both prices get a rupee-sign prefix, so a price of 499 shows as "₹499".
            shoppingProductHomeAdapterVH.tvPrice.setText("\u20B9" + model.getPrice());
            shoppingProductHomeAdapterVH.tvMRPPrice.setText("\u20B9" + model.getMrpPrice());
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags. A later bind
            // sets a bit that is already set, so repeated binds change nothing further.
            shoppingProductHomeAdapterVH.tvMRPPrice.setPaintFlags(shoppingProductHomeAdapterVH.tvMRPPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The path is loaded as given, with no base URL added; if the load fails,
            // ic_no_image_available is shown instead.
            Glide.with(context)
                    .load(model.getPath())
                    .apply(new RequestOptions().error(R.drawable.ic_no_image_available))
                    .into(shoppingProductHomeAdapterVH.ivProductImage);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ShoppingProductHomeAdapterVH extends RecyclerView.ViewHolder {

        TextView tvProductName;
        TextView tvPrice;
        TextView tvMRPPrice;
        ImageView ivProductImage;

        public ShoppingProductHomeAdapterVH(final View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvMRPPrice = itemView.findViewById(R.id.tvMRPPrice);
            ivProductImage = itemView.findViewById(R.id.ivProductImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The argument order here is the model's main position first and the adapter
                    // position second, both read at tap time.
                    HomeParentAdapters.newHomeFragments.OnProductItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
                }
            });
        }
    }

    /**
     * Declares a two-int callback whose method name matches the call made from the row click.
     */
    public interface onProductItemClick {
        void OnProductItemClickedListener(int position, int mainPos);
    }
}
