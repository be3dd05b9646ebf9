/*
 * Binds a list of ShoppingCategoryDisplayModel items to RecyclerView rows. Each row gets a
 * category image, a category name and a second image, and each image address is the cloud URL from
 * JUser followed by the model's path. A tap on a row sends the tapped position and that item's URL
 * to the static ShoppingHomeAdapter.shoppingHomeFragment. The holder looks up its views once in
 * its constructor, and later binds only set their content.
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
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.ShoppingCategoryDisplayModel;

import java.util.ArrayList;

public class ShoppingCategoryAdapter extends RecyclerView.Adapter<ShoppingCategoryAdapter.FeaturedBrandAdapterVH> {

    private Activity activity;
    private ArrayList<ShoppingCategoryDisplayModel> data ;
    private JUser jUser;

    /* Constructor */
    public ShoppingCategoryAdapter(Activity activity, ArrayList<ShoppingCategoryDisplayModel> data){
        this.activity = activity;
        this.data = data;

        // Reused on every bind, so the cloud URL prefix is read from the same JUser instance each
        // time.
        this.jUser = JUser.getInstance(activity);
    }


    @NonNull
    @Override
    public FeaturedBrandAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the parent so the layout's size parameters apply, but they are
        // not attached, because RecyclerView does that itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_shopping_category, parent, false);
        return new FeaturedBrandAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedBrandAdapterVH holder, int position) {
        ShoppingCategoryDisplayModel model = data.get(position);

        // One default options object is shared by both loads in this bind.
        RequestOptions options = new RequestOptions();

        // getImage() fills ivCategoryImage; if the path is empty, the request is the cloud URL
        // prefix alone.
        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + model.getImage())
                .apply(options)
                .into(holder.ivCategoryImage);

        // The name is set on every bind, so a recycled row never keeps the previous category's
        // name.
        holder.tvCategoryName.setText(model.getCategoryName());


        // getCategoryImage() fills the second image view, ivBrandImage, using the same prefix and
        // options.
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


        ImageView ivCategoryImage, ivBrandImage;
        TextView tvCategoryName;

        public FeaturedBrandAdapterVH(@NonNull View itemView) {
            super(itemView);

            ivCategoryImage = (ImageView) itemView.findViewById(R.id.ivCategoryImage);
            ivBrandImage = (ImageView) itemView.findViewById(R.id.ivBrandImage);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tvCategoryName);


            // The listener is set once per holder and not per bind, so it must look up the current
            // position when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read once at tap time; a tap at NO_POSITION (-1) is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Uses the item now at that position in data, so the URL sent matches the row
                    // the user sees.
                    ShoppingHomeAdapter.shoppingHomeFragment.OnShoppingCategoryClicked(pos,data.get(pos).getUrl());

                }
            });
        }
    }
    /**
     * Declares the callback that the category click handler calls on the home fragment.
     */
    public interface shoppingCategoryClickListener{
        void OnShoppingCategoryClicked(int pos, String redirectionUrl);
    }
}
