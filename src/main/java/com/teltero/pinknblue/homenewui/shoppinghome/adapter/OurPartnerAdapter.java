/*
 * Binds a list of OurPartnerModel items to RecyclerView rows, each showing one partner image.
 * onBindViewHolder loads the cloud URL from JUser, followed by the model's image path, and scales
 * the result with fitCenter. Only a tap on the image, and not on the whole row, sends the position
 * and the item's URL to the static ShoppingHomeAdapter.shoppingHomeFragment.
 */
package com.teltero.pinknblue.homenewui.shoppinghome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.OurPartnerModel;

import java.util.ArrayList;

public class OurPartnerAdapter extends RecyclerView.Adapter<OurPartnerAdapter.FeaturedBrandAdapterVH> {

    private Activity activity;
    private ArrayList<OurPartnerModel> data ;
    private JUser jUser;

    /* Constructor */
    public OurPartnerAdapter(Activity activity, ArrayList<OurPartnerModel> data){
        this.activity = activity;
        this.data = data;

        // Taken once so that each bind can prefix image paths without looking it up again.
        this.jUser = JUser.getInstance(activity);
    }


    @NonNull
    @Override
    public FeaturedBrandAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView adds it when it places the holder.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_shopping_our_partner, parent, false);
        return new FeaturedBrandAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedBrandAdapterVH holder, int position) {
        OurPartnerModel model = data.get(position);

        // fitCenter scales the whole image to fit inside the view while keeping its aspect ratio,
        // so partner images are not cropped.
        RequestOptions options = new RequestOptions().fitCenter();

        // The prefix and the path are joined as they are, with no separator added.
        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + model.getImageUrl())
                .apply(options)
                .into(holder.ivPartner);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class FeaturedBrandAdapterVH extends RecyclerView.ViewHolder{


        ImageView ivPartner;
        LinearLayout llLinear;

        public FeaturedBrandAdapterVH(@NonNull View itemView) {
            super(itemView);

            ivPartner = (ImageView) itemView.findViewById(R.id.ivPartner);

            // The listener is on ivPartner, so a tap elsewhere in the row does nothing.
            ivPartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // getAdapterPosition() returns NO_POSITION (-1) while the item is being
                    // removed or the layout is pending; without this check data.get(-1) would
                    // throw.
                    if (pos == RecyclerView.NO_POSITION) return;
                    ShoppingHomeAdapter.shoppingHomeFragment.OnShoppingOurPartnerClicked(pos,data.get(pos).getUrl());
                }
            });
        }
    }

    /**
     * Declares the callback that the partner click handler calls on the home fragment.
     */
    public interface shoppingOurPartnerClickListener{
        void OnShoppingOurPartnerClicked(int pos, String redirectionUrl);
    }
}
