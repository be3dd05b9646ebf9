/*
 * Shows partner banner images in a RecyclerView and sends taps to
 * HomeParentAdapters.newHomeFragments with the partner's position and URL. Each bind puts the
 * JUser cloud URL in front of the partner's homepage image path and loads the result with Glide.
 * The adapter reads the list passed to its constructor directly, so changes to that list need a
 * notify call.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.HomeScreenModel;

import java.util.ArrayList;

public class HomeShoppingOurPartnerAdapter extends RecyclerView.Adapter<HomeShoppingOurPartnerAdapter.HomeShoppingOurPartnerAdapterVH> {
    private Activity activity;
    private JUser jUser;
    private ArrayList<HomeScreenModel.Data.Partner> data;

    public HomeShoppingOurPartnerAdapter(Activity activity, ArrayList<HomeScreenModel.Data.Partner> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
    }

    public HomeShoppingOurPartnerAdapterVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_home_shopping_our_partner, viewGroup, false);
        return new HomeShoppingOurPartnerAdapterVH(view);
    }

    public void onBindViewHolder(@NonNull HomeShoppingOurPartnerAdapterVH holder, int position) {
        HomeScreenModel.Data.Partner partner = data.get(position);
        // fitCenter scales the whole image to fit inside the view without cropping it.
        RequestOptions requestOptions = new RequestOptions().fitCenter();
        Glide.with(activity).load(jUser.getCloudUrl() + partner.getHomepageImage()).
                apply(requestOptions).into(holder.ivPartner);
    }


    public int getItemCount() {
        return data.size();
    }

    /**
     * Signature of the partner-tap callback called from the image click below.
     */
    public interface homesSoppingOurPartnerClickListener {
        void OnHomeShoppingOurPartnerClicked(int position, String url);
    }

    public class HomeShoppingOurPartnerAdapterVH extends RecyclerView.ViewHolder {
        ImageView ivPartner;

        public HomeShoppingOurPartnerAdapterVH(@NonNull View itemView) {
            super(itemView);
            ivPartner = itemView.findViewById(R.id.ivPartner);
            // The listener is on the image view rather than the item view, so taps on the rest of
            // the row do nothing.
            ivPartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition() is read twice, and both reads pick the same tapped
                    // partner. Its URL comes from the adapter's current list.
                    HomeParentAdapters.newHomeFragments.OnHomeShoppingOurPartnerClicked(getAdapterPosition(), data.get(getAdapterPosition()).getUrl());
                }
            });
        }
    }
}
