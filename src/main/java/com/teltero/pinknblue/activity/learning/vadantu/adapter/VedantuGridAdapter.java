/*
 * Binds a list of VedantuDisplaymodel items into grid cells, filling a cell only when the item's
 * display type is "grid". Each cell takes one of two forms. When the item has a URL, it shows an
 * image fetched through Glide from the user's cloud base plus that URL, with the title beneath.
 * Otherwise it shows a text card with the name, a grade line and an optional description. Taps go
 * through the static OfferForVedantuAdapter.offerForVedantuActivity, whose
 * OnVedantuGridAdapterClicked receives the tapped position.
 */
package com.teltero.pinknblue.activity.learning.vadantu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuAdapter;
import com.teltero.pinknblue.activity.learning.vadantu.VedantuDisplaymodel;

import java.util.ArrayList;

public class VedantuGridAdapter extends RecyclerView.Adapter<VedantuGridAdapter.VedantuSingleAdapterVH> {

    private Context context;
    private JUser jUser;
    private ArrayList<VedantuDisplaymodel> data;

    public VedantuGridAdapter(Context context, ArrayList<VedantuDisplaymodel> data) {
        this.context = context;
        this.data = data;
        // The user object is fetched once here so every bind can prefix image paths with its cloud
        // URL.
        this.jUser = JUser.getInstance(context);
    }

    @Override
    public VedantuSingleAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_vadantu_grid, parent, false);
        return new VedantuSingleAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(VedantuSingleAdapterVH holder, int position) {
        VedantuDisplaymodel item = data.get(position);
        // Items that are null or of another display type return without touching the holder.
        if (item != null && TextUtils.equals("grid", item.getDisplayType())) {
            holder.tvGrade.setText(item.getGradeTitle());
            if (item.getUrl() != null && !TextUtils.isEmpty(item.getUrl())) {
                holder.ivOnlineCoding.setVisibility(View.VISIBLE);
                holder.tvCourse.setVisibility(View.GONE);

                // The stored URL is relative and is appended to jUser.getCloudUrl(). The same
                // drawable stands in while loading and when the load fails.
                Glide.with(context)
                        .load(jUser.getCloudUrl() + data.get(position).getUrl())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_no_image_available_moment)
                                .error(R.drawable.ic_no_image_available_moment)
                        )
                        .into(holder.ivOnlineCoding);

                holder.tvCourseDescription.setVisibility(View.VISIBLE);
                holder.tvCourseDescription.setText(item.getTitle());
            } else {
                holder.ivOnlineCoding.setVisibility(View.GONE);
                holder.tvCourse.setVisibility(View.VISIBLE);

                holder.tvCourse.setText(item.getName());

                // Grade falls back to the title: with gradeTitle "" and title "Class 5", tvGrade
                // is first set to "" above and then overwritten with "Class 5".
                if (TextUtils.isEmpty(item.getGradeTitle())) {
                    holder.tvGrade.setText(item.getTitle());
                }

                // An empty or null description hides the line so no blank gap remains in the cell.
                if (TextUtils.isEmpty(item.getDescription())) {
                    holder.tvCourseDescription.setVisibility(View.GONE);
                } else {
                    holder.tvCourseDescription.setVisibility(View.VISIBLE);
                    holder.tvCourseDescription.setText(item.getDescription());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VedantuSingleAdapterVH extends RecyclerView.ViewHolder {
        TextView tvGrade, tvCourse, tvCourseDescription;
        ImageView ivOnlineCoding;

        public VedantuSingleAdapterVH(View itemView) {
            super(itemView);
            tvCourse = itemView.findViewById(R.id.tvCourse);
            ivOnlineCoding = itemView.findViewById(R.id.ivOnlineCoding);
            tvCourseDescription = itemView.findViewById(R.id.tvCourseDescription);
            tvGrade = itemView.findViewById(R.id.tvGrade);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read at tap time, so the position reflects the
                    // item's current place in the list and is -1 when the holder has no position.
                    OfferForVedantuAdapter.offerForVedantuActivity.OnVedantuGridAdapterClicked(getAdapterPosition());
                }
            });
        }
    }

    public interface onVedantuGridAdapterClick {
        void OnVedantuGridAdapterClicked(int pos);
    }
}
