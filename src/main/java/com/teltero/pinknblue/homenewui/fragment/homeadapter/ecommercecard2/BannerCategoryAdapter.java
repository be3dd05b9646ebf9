/*
 * Shows banner categories in a RecyclerView: each row inflates adapter_banner_category, shows the
 * category name as text and loads the category image through Fresco's SimpleDraweeView from a URL
 * made by putting the JUser cloud URL in front of the category's image value.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.model.ECommerceBannerDataModel;

import java.util.ArrayList;

public class BannerCategoryAdapter extends RecyclerView.Adapter<BannerCategoryAdapter.BannerCategoryAdapterVH> {

    /**
     * Holds the list passed to the constructor itself, so the caller and this adapter share the
     * same items, and changes made to it later need a notify call before RecyclerView shows them.
     */
    ArrayList<ECommerceBannerDataModel.Category> categoryArrayList = new ArrayList<>();
    Activity activity;
    private JUser jUser;
    public interface OnBannerHomeItemClickListener{
    }

    public BannerCategoryAdapter(Activity activity, ArrayList<ECommerceBannerDataModel.Category> categoryArrayList ){
        this.activity = activity;
        this.categoryArrayList=categoryArrayList;
        jUser = JUser.getInstance(activity);
    }


    @Override
    public BannerCategoryAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_banner_category, parent, false);
        BannerCategoryAdapterVH categoryAdapterVH = new BannerCategoryAdapterVH(view);
        return categoryAdapterVH;
    }

    @Override
    public void onBindViewHolder(final BannerCategoryAdapterVH holder, int position) {

        if (categoryArrayList.size()>0) {

            holder.categoryTitleImg.setText(categoryArrayList.get(position).getName());
            // The URL is a plain concatenation with no separator added: a cloud URL ending in a
            // slash followed by an image value of cat.png gives that URL with cat.png appended, so
            // one of the two values has to supply the slash.
            holder.categoryImg.setImageURI(Uri.parse(jUser.getCloudUrl() + categoryArrayList.get(position).getImage()));


        }
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    class BannerCategoryAdapterVH extends RecyclerView.ViewHolder{

        SimpleDraweeView categoryImg;
        TextView categoryTitleImg;

        BannerCategoryAdapterVH(View itemView) {
            super(itemView);

            categoryImg= itemView.findViewById(R.id.categoryImg);
            categoryTitleImg= itemView.findViewById(R.id.categoryTitleImg);

            itemView.setOnClickListener(v -> {
            });

        }

    }
}
