/*
 * Binds a list of ShoppingRecommandedProductsDisplayModel items to RecyclerView rows. It inflates
 * the same item layout as the category list and fills the same three view ids, using a product's
 * name in place of a category name. Each image address is the cloud URL from JUser followed by the
 * model's path. A row tap sends the position and the item's URL to the static
 * ShoppingHomeAdapter.shoppingHomeFragment.
 */
package com.teltero.pinknblue.homenewui.shoppinghome.adapter;

import android.app.Activity;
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
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.ShoppingRecommandedProductsDisplayModel;

import java.util.ArrayList;

public class ShoppingRecommandedProductsAdapter extends RecyclerView.Adapter<ShoppingRecommandedProductsAdapter.FeaturedBrandAdapterVH> {

    private Activity activity;
    private ArrayList<ShoppingRecommandedProductsDisplayModel> data ;
    private JUser jUser;

    /* Constructor */
    public ShoppingRecommandedProductsAdapter(Activity activity, ArrayList<ShoppingRecommandedProductsDisplayModel> data){
        this.activity = activity;
        this.data = data;

        // Obtained once and used as the URL prefix in every bind.
        this.jUser = JUser.getInstance(activity);
    }


    @NonNull
    @Override
    public FeaturedBrandAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The category row layout is reused here, so the holder's view ids must exist in that
        // layout; renaming them there affects both adapters.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_shopping_category, parent, false);
        return new FeaturedBrandAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedBrandAdapterVH holder, int position) {
        ShoppingRecommandedProductsDisplayModel model = data.get(position);

        // Default options shared by the two image loads below.
        RequestOptions options = new RequestOptions();

        // The product's main image goes into the view with id ivCategoryImage, which comes from
        // the shared layout.
        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + model.getImage())
                .apply(options)
                .into(holder.ivCategoryImage);

        // getName() fills the category-name field of the shared layout.
        holder.tvCategoryName.setText(model.getName());


        // The second image comes from getCategoryImage(), joined to the same prefix with no
        // separator added.
        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + model.getCategoryImage())
                .apply(options)
                .into(holder.ivBrandImage);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class FeaturedBrandAdapterVH extends RecyclerView.ViewHolder{


        /**
         * The field names follow the shared category layout's view ids, not this list's content.
         */
        ImageView ivCategoryImage, ivBrandImage;
        TextView tvCategoryName;

        public FeaturedBrandAdapterVH(@NonNull View itemView) {
            super(itemView);

            ivCategoryImage = (ImageView) itemView.findViewById(R.id.ivCategoryImage);
            ivBrandImage = (ImageView) itemView.findViewById(R.id.ivBrandImage);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tvCategoryName);


            // The listener is set once per holder, and the position is read on each tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the adapter position is NO_POSITION (-1) is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The product URL at the current position goes to the home fragment along with
                    // that position.
                    ShoppingHomeAdapter.shoppingHomeFragment.OnShoppingRecommendedProductClicked(pos,data.get(pos).getUrl());

                }
            });
        }
    }


    /**
     * Declares the callback that the recommended-product click handler calls on the home fragment.
     */
    public interface shoppingRecommendedProductClickListener{
        void OnShoppingRecommendedProductClicked(int pos, String redirectionUrl);
    }
}
