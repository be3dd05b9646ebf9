/*
 * Binds a list of FeaturedBrandModel items to RecyclerView rows. onCreateViewHolder inflates a
 * row, and its holder finds the views once; onBindViewHolder then fills two images and an offers
 * text for the item at that position. Each image address is the cloud URL from the JUser taken in
 * the constructor, followed by the model's path. A tap on a row sends its position and the item's
 * URL to the static ShoppingHomeAdapter.shoppingHomeFragment, which is read at tap time. The list
 * is held by reference and not copied, so changes to it must be followed by notify calls on this
 * adapter.
 */
package com.teltero.pinknblue.homenewui.shoppinghome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.FeaturedBrandModel;

import java.util.ArrayList;

public class FeaturedBrandAdapter extends RecyclerView.Adapter<FeaturedBrandAdapter.FeaturedBrandAdapterVH> {

    private Activity activity;
    /**
     * getItemCount, binding and the click handler all index into this same list, so a position
     * stays valid only while changes to the list are reported to the adapter.
     */
    private ArrayList<FeaturedBrandModel> data ;
    private JUser jUser;

    /* Constructor */
    public FeaturedBrandAdapter(Activity activity, ArrayList<FeaturedBrandModel> data){
        this.activity = activity;
        this.data = data;

        // Fetched once and reused by every bind to build image URLs.
        this.jUser = JUser.getInstance(activity);
    }


    @NonNull
    @Override
    public FeaturedBrandAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size parameters apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_shopping_feature_brand, parent, false);
        return new FeaturedBrandAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedBrandAdapterVH holder, int position) {
        FeaturedBrandModel model = data.get(position);

        // Empty options, so both loads below use Glide's defaults.
        RequestOptions options = new RequestOptions();

        // No separator is added between the two parts: with prefix P and image path "b/1.png" the
        // request is P + "b/1.png". Loading into a recycled holder's ImageView replaces the
        // earlier request on that view.
        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + model.getImageUrl())
                .apply(options)
                .into(holder.ivBrand);

        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + model.getBrandImage())
                .apply(options)
                .into(holder.ivBrandImage);

        holder.tvOffers.setText(model.getDiscount());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views so that binding does not search the layout again.
     */
    public class FeaturedBrandAdapterVH extends RecyclerView.ViewHolder{


        ImageView ivBrandImage, ivBrand;
        TextView tvOffers;
        LinearLayout llMain;

        public FeaturedBrandAdapterVH(@NonNull View itemView) {
            super(itemView);

            ivBrandImage = (ImageView) itemView.findViewById(R.id.ivBrandImage);
            ivBrand = (ImageView) itemView.findViewById(R.id.ivBrand);
            tvOffers = (TextView) itemView.findViewById(R.id.tvOffers);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the list is
                    // being laid out, so such taps are ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read when the tap happens, so after notified inserts or
                    // removals it still maps to the item now shown.
                    ShoppingHomeAdapter.shoppingHomeFragment.OnShoppingFeaturedBrandClicked(pos,data.get(pos).getUrl());
                }
            });
        }
    }


    /**
     * Declares the callback that the row's click handler calls on the home fragment, with the
     * tapped position and the item's URL.
     */
    public interface shoppingFeaturedBrandClickListener{
        void OnShoppingFeaturedBrandClicked(int pos, String redirectionUrl);
    }
}
