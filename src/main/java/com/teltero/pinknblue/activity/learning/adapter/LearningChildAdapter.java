/*
 * Shows each learning offer as a RecyclerView row: a banner image fetched from the user's cloud
 * URL, a title, a discount line, and row, discount and button backgrounds picked from the offer's
 * type string. Rows are bound straight from the list passed to the constructor, so whoever owns
 * that list must call a notify method after changing it. A tap on the row or on its button goes to
 * the static learningActivity reference held by LearningAdapter, with the item's main position and
 * the row's own position.
 */
package com.teltero.pinknblue.activity.learning.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.LearningAdapter;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import java.util.ArrayList;

public class LearningChildAdapter extends RecyclerView.Adapter<LearningChildAdapter.LearningChildAdapterVH> {

    private Context context;
    private ArrayList<LearningModelLatest.Datum.ScreenDatum> data;
    /**
     * Fetched once in the constructor; it supplies the cloud URL prefix that is joined to each
     * item's relative URL when a row is bound.
     */
    private JUser jUser;

    public LearningChildAdapter(Context context, ArrayList<LearningModelLatest.Datum.ScreenDatum> data) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public LearningChildAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so that the layout's own layout parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_learning_child, parent, false);
        LearningChildAdapterVH vh = new LearningChildAdapterVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull LearningChildAdapterVH holder, int position) {
        LearningModelLatest.Datum.ScreenDatum mainData = data.get(position);
        // A null item skips all binding, so a recycled holder keeps the image, texts and
        // backgrounds from whatever row it showed before.
        if (mainData != null) {
            Utils.PnBLog("dLearningChilcAdpater ", " url :- " + jUser.getCloudUrl() + data.get(position).getUrl());
            // Glide caches both the original download and the resized result on disk, and shows
            // the same fallback drawable while loading and on failure. The address is the cloud
            // prefix followed by the item URL, so prefix P and URL a.png load Pa.png.
            RequestOptions imageOption = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_no_image_available_moment)
                    .error(R.drawable.ic_no_image_available_moment);
            Glide.with(context)
                    .load(jUser.getCloudUrl() + data.get(position).getUrl())
                    .apply(imageOption)
                    .into(holder.iv);

            // The type string chooses the backgrounds, matched exactly and case-sensitively. A
            // type outside the four cases leaves the backgrounds as the layout or the previous
            // bind set them. The third case reuses the second case's row background but has its
            // own discount and button drawables.
            if (TextUtils.equals("WhitehatJunior", mainData.getType())) {
                holder.llMain.setBackgroundResource(R.drawable.bg_whj_learning);
                holder.llDiscount.setBackgroundResource(R.drawable.ic_bg_whj_disc);
                holder.btnViewCourses.setBackgroundResource(R.drawable.bg_btn_vc_whj);
            } else if (TextUtils.equals("Vendantu", mainData.getType())) {
                holder.llMain.setBackgroundResource(R.drawable.bg_vedantu_learning);
                holder.llDiscount.setBackgroundResource(R.drawable.ic_bg_vedantu_disc);
                holder.btnViewCourses.setBackgroundResource(R.drawable.bg_btn_vc_vedantu);
            } else if (TextUtils.equals("Edurific", mainData.getType())) {
                holder.llMain.setBackgroundResource(R.drawable.bg_vedantu_learning);
                holder.llDiscount.setBackgroundResource(R.drawable.ic_bg_edurific_disc);
                holder.btnViewCourses.setBackgroundResource(R.drawable.bg_btn_vc_edurific);
            } else if (TextUtils.equals("Cuemath", mainData.getType())) {
                holder.llMain.setBackgroundResource(R.drawable.bg_cuemath_learning);
                holder.llDiscount.setBackgroundResource(R.drawable.ic_bg_cuemath_disc);
                holder.btnViewCourses.setBackgroundResource(R.drawable.bg_btn_vc_cuemath);
            }
            holder.tvTitle.setText(mainData.getTitle());
            // The discount text is followed by the discount value, which is wrapped in bold and a
            // font tag that sets face and color, and the whole string is parsed as HTML. For a
            // discount of Flat and a value of 20%, the view shows Flat followed by a bold, colored
            // 20%.
            holder.tvDiscount.setText(Html.fromHtml(mainData.getDiscount() + " <font face='dosis_bold' color='#FBFF25'><b>" + mainData.getDiscountValue() + "</b></font>"));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onLearningItemClick {
        void OnLearningItemClickedListener(int mainposition, int position);
    }

    public class LearningChildAdapterVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llMain, llDiscount;
        TextView tvDiscount;
        Button btnViewCourses;
        ImageView iv;

        public LearningChildAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llMain = itemView.findViewById(R.id.llMain);
            llDiscount = itemView.findViewById(R.id.llDiscount);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            btnViewCourses = itemView.findViewById(R.id.btnViewCourses);
            iv = itemView.findViewById(R.id.iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the index reflects the row's
                    // current place in the list rather than the place it had when it was bound.
                    LearningAdapter.learningActivity.OnLearningItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
                }
            });
            // The course button sends the same two positions, so a tap on it acts like a tap
            // anywhere else on the row.
            btnViewCourses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LearningAdapter.learningActivity.OnLearningItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
                }
            });
        }
    }
}
