/*
 * Shows product categories as a row of selectable items: each row binds one ECommerceCaModel's
 * name and styles itself from the model's isSelected flag, choosing a blue or pink selected
 * background from JUser's isGender(). Taps go out through OnProductCategoryTypeListener with the
 * row position and its views. Nothing here changes isSelected, so a new selection shows only once
 * the caller updates the model and the row is rebound.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist.productcategory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;

import java.util.ArrayList;

public class ProductCategoryTypeAdapter extends RecyclerView.Adapter<ProductCategoryTypeAdapter.ProductCategoryTypeVH> {
    private Context context;
    private ArrayList<RfECommerceCategory.ECommerceCaModel> data;
    private OnProductCategoryTypeListener listener;
    /**
     * Read on each bind of a selected row to choose between the blue and pink backgrounds.
     */
    private JUser jUser;

    public ProductCategoryTypeAdapter(Context context, ArrayList<RfECommerceCategory.ECommerceCaModel> data,
                                      OnProductCategoryTypeListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        jUser = JUser.getInstance(context);
    }

    @Override
    public ProductCategoryTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_category_type, parent, false);
        return new ProductCategoryTypeVH(view);
    }

    @Override
    public void onBindViewHolder(ProductCategoryTypeVH holder, int position) {
        RfECommerceCategory.ECommerceCaModel category = data.get(position);
        holder.tvCategoryType.setText(category.categoryName);

        // Both branches set the background and the text colour, so a recycled row that was
        // selected does not keep its white text when rebound as unselected.
        if (category.isSelected) {
            if(jUser.isGender())
                holder.llMain.setBackgroundResource(R.drawable.bg_category_type_selected_blue);
            else
                holder.llMain.setBackgroundResource(R.drawable.bg_category_type_selected_pink);

            holder.tvCategoryType.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.llMain.setBackgroundResource(R.drawable.bg_category_type_unselected);
            holder.tvCategoryType.setTextColor(Color.parseColor("#FF404040"));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Click handling is wired here, once per inflated view, rather than on every bind.
     */
    class ProductCategoryTypeVH extends RecyclerView.ViewHolder {
        LinearLayout llMain;
        TextView tvCategoryType;

        ProductCategoryTypeVH(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            tvCategoryType = itemView.findViewById(R.id.tvCategoryType);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) during layout
                    // changes and is passed on unchanged; the views are passed so the listener can
                    // restyle the tapped row directly.
                    listener.onProductCategoryTypeItemClicked(getAdapterPosition(), llMain, tvCategoryType);
                }
            });
        }
    }

    public interface OnProductCategoryTypeListener {
        void onProductCategoryTypeItemClicked(int position, LinearLayout view, TextView tvCategoryType);
    }
}
