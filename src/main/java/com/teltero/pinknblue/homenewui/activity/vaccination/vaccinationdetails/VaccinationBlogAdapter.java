/*
 * Binds a list of blog entries into horizontal cards for the vaccination details screen. Each row
 * takes its text and background colours from two constant palettes, chosen by position modulo 10.
 * It shows a rounded image, or a placeholder when the image path is blank. Only the last card of a
 * 3-to-10-item list gets a right margin. A tap is sent to the static
 * VaccinationDetailsAdapter.vaccinationDetailsActivity rather than to a listener held here, so
 * that field must be set before any row is tapped.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationBlogModel;

import java.util.ArrayList;

public class VaccinationBlogAdapter extends RecyclerView.Adapter<VaccinationBlogAdapter.VaccinationBlogAdapterVh> {

    GlideImageUtils glideImageUtils;
    private Activity activity;
    /**
     * Held by reference, so getItemCount, binding and clicks all read the caller's list as it is
     * at that moment.
     */
    private ArrayList<VaccinationBlogModel> data;

    VaccinationBlogAdapter(Activity activity, ArrayList<VaccinationBlogModel> data) {
        this.activity = activity;
        this.data = data;
        glideImageUtils = new GlideImageUtils();
    }

    @Override
    public VaccinationBlogAdapterVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_vaccination_details_blog, parent, false);
        return new VaccinationBlogAdapterVh(view);
    }

    @Override
    public void onBindViewHolder(VaccinationBlogAdapterVh holder, int position) {
        VaccinationBlogModel model = data.get(position);
        holder.blogTitleTxt.setText(model.getName().trim());
        // Cycles 0 to 9 so the palettes repeat every ten rows: position 13 gives 3 and uses entry
        // 3 of both arrays, so each array needs at least ten entries.
        int i = position % 10;
        holder.blogTitleTxt.setText(model.getName());
        // Color.parseColor throws IllegalArgumentException if a palette string is not a valid
        // colour.
        holder.blogTitleTxt.setTextColor(Color.parseColor(Constants.BLOG_TEXT_ARRAY[i]));
        Utility.setBgColor(holder.blogTitleLinLay, Color.parseColor(Constants.BLOG_BG_ARRAY[i]));

        // trim() makes a path of only spaces count as empty, so it falls to the placeholder.
        // getBlogImage must not be null here.
        if (model.getBlogImage().trim().length() > 0) {
            glideImageUtils.setImageRoundedCornerImage(activity, holder.blogImageVw, model.getBlogImage(), R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
        } else {
            glideImageUtils.setDefaultImage(holder.blogImageVw, R.drawable.ic_no_image_available_moment);
        }

        // With five items, only position 4 matches and gets a 20-pixel right margin. Lists of two
        // or fewer, or more than ten, never get it.
        if (data.size() > 2 && data.size() < 11 && position == data.size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 20, 0);
            holder.llMainBlog.setLayoutParams(params);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnVaccinationBLogItemClickListener {
        void onBlogItemClickedListener(int mainPositionId, int positionId, String contentId);
    }

    /**
     * Caches the row's views once and handles taps on the whole item view.
     */
    class VaccinationBlogAdapterVh extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView blogTitleTxt;
        LinearLayout parentBgBlogLinLay;
        SimpleDraweeView blogImageVw;
        LinearLayout llMainBlog, blogTitleLinLay;

        VaccinationBlogAdapterVh(View itemView) {
            super(itemView);

            blogTitleTxt = itemView.findViewById(R.id.blogTitleTxt);
            parentBgBlogLinLay = itemView.findViewById(R.id.parentBgBlogLinLay);
            blogImageVw = itemView.findViewById(R.id.blogImageVw);
            llMainBlog = itemView.findViewById(R.id.llMainBlog);
            blogTitleLinLay = itemView.findViewById(R.id.blogTitleLinLay);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Passes the entry's main position, the row's current adapter position, and the id
            // turned into a String by concatenation with "".
            VaccinationDetailsAdapter.vaccinationDetailsActivity.onBlogItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition(), "" + data.get(getAdapterPosition()).getId());
        }
    }
}
