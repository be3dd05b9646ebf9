/*
 * Shows a row of category shortcuts, each with its name, set on two lines when it contains a
 * space, and a round icon taken from a local image resource matched to the name. The item's
 * isColor flag picks a dark primary or a grey text colour. A tap on the whole item passes its
 * adapter position to the listener given to the constructor.
 */
package com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.topview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList.RfCategory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CategoryVideoTopAdapter extends RecyclerView.Adapter<CategoryVideoTopAdapter.CategoryVideoTopVH> {
    /**
     * Per instance, so each adapter's clicks reach only its own listener.
     */
    private OnCategoryTopItemClick listener;
    private Context context;
    private ArrayList<RfCategory> data;

    public CategoryVideoTopAdapter(Context context, ArrayList<RfCategory> data, OnCategoryTopItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }


    @NonNull
    @Override
    public CategoryVideoTopVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_category_video_top, viewGroup, false);
        return new CategoryVideoTopVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryVideoTopVH viewHolder, int i) {
        RfCategory categories = data.get(i);

        // Both colours are set explicitly because holders are reused across categories.
        if (categories.isColor()) {
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            viewHolder.tvName.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
        }

        // Split two-word names over two lines
        if (categories.getCategoryName().contains(" "))
            viewHolder.tvName.setText(categories.getCategoryName().replaceFirst(" ", "\n"));
        else
            viewHolder.tvName.setText(categories.getCategoryName());

        // Spaces are removed before the lookup, so Baby Care is looked up as BabyCare, and the
        // result is made an Integer so Glide loads it as a drawable resource id. Only the first
        // space became a line break above, so Baby Care Tips shows as Baby on one line and Care
        // Tips on the next.
        Glide.with(context)
                .load(Integer.valueOf(JUtils.getCategoryImages(categories.getCategoryName().replace(" ",""))))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(viewHolder.civ);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnCategoryTopItemClick {

        void onCategoryTopItemClicked(int position);

    }

    public class CategoryVideoTopVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;

        CircleImageView civ;

        CategoryVideoTopVH(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            civ = itemView.findViewById(R.id.civ);
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // The position is passed unchecked and can be NO_POSITION (-1) while the list is being
            // laid out again.
            listener.onCategoryTopItemClicked(getAdapterPosition());
        }
    }
}
