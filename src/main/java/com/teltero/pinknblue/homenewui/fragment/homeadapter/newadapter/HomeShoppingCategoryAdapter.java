/*
 * Shows home-screen shopping categories in a RecyclerView list. Each row has a name, a category
 * image and a featured-brand image, and a tap on a row is sent to
 * HomeParentAdapters.newHomeFragments. The adapter holds the caller's list by reference, so the
 * caller must call the notify methods after changing it. Image paths from the model are relative,
 * and the JUser cloud URL is put in front of them before Glide loads them.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.content.Context;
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
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewCategory;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.HomeScreenModel;

import java.util.ArrayList;

public class HomeShoppingCategoryAdapter extends RecyclerView.Adapter<HomeShoppingCategoryAdapter.HomeShoppingCategoryAdapterVH> {
    private Context context;
    private JUser jUser;
    private ArrayList<HomeScreenModel.Data.HomeCategory> data;
    public HomeShoppingCategoryAdapter(Context context, ArrayList<HomeScreenModel.Data.HomeCategory> data) {
        this.context = context;
        this.data = data;
        // JUser is fetched once here, and every bind reuses it to build image URLs.
        jUser = JUser.getInstance(context);
    }


    @Override
    public HomeShoppingCategoryAdapterVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_home_shopping_category, viewGroup, false);
        return new HomeShoppingCategoryAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeShoppingCategoryAdapterVH holder, int position) {
    HomeScreenModel.Data.HomeCategory homeCategory=data.get(position);
    // Nothing is reset for a null row, so a recycled holder keeps the name and images it showed
    // before.
    if (homeCategory!=null){
        holder.tvCategoryName.setText(homeCategory.getCategoryName());
        // The full URL is the cloud URL followed by the image path, with nothing added between
        // them. For example, a cloud URL ending in "/" and an image "cat/toys.png" load the path
        // under that base. If the load fails, the no-image drawable is shown.
        Glide.with(context).load(jUser.getCloudUrl() + homeCategory.getImage()).
                apply(new RequestOptions().error(R.drawable.ic_no_image_available)).into(holder.ivCategory);
        // The brand image has no error placeholder, and getOurPartner() is dereferenced for every
        // non-null category.
        Glide.with(context).load(jUser.getCloudUrl() + homeCategory.getOurPartner().getFeatureBrandImage()).
                apply(new RequestOptions()).into(holder.ivBrand);
    }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class HomeShoppingCategoryAdapterVH extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        ImageView ivBrand;
        RoundedImageViewCategory ivCategory;

        public HomeShoppingCategoryAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ivBrand = itemView.findViewById(R.id.ivBrand);
            ivCategory = itemView.findViewById(R.id.ivCategory);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() can be NO_POSITION (-1) while the layout is being
                    // updated; such taps are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The tapped row's position and its URL go to the shared home callback.
                    // data.get uses that same position, so the list must not shrink unless the
                    // adapter is notified.
                    HomeParentAdapters.newHomeFragments.OnHomeShoppingCategoryItemClickedListener(position,data.get(position).getUrl());
                }
            });
        }
    }
    /**
     * Declares the callback signature that the row click above calls through
     * HomeParentAdapters.newHomeFragments.
     */
    public interface onHomeSHoppingCategoryItemClick {
        void OnHomeShoppingCategoryItemClickedListener(int position, String url);
    }
}
