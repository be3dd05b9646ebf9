/*
 * Binds VedantuDisplaymodel items of display type "single" into cards with an image, a title, a
 * discount line and a grade title. The image path is relative and is loaded through Glide from the
 * user's cloud base URL with full disk caching. A tap on a card reports its current adapter
 * position to OnVedantuSingleAdapterClicked on the static
 * OfferForVedantuAdapter.offerForVedantuActivity.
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

public class VedantuSingleAdapter extends RecyclerView.Adapter<VedantuSingleAdapter.VedantuSingleAdapterVH> {

    private Context context;
    private JUser jUser;
    private ArrayList<VedantuDisplaymodel> data;

    public VedantuSingleAdapter(Context context, ArrayList<VedantuDisplaymodel> data) {
        this.context = context;
        this.data = data;
        // The user is looked up once so each bind can build the full image address from its cloud
        // URL.
        this.jUser = JUser.getInstance(context);
    }

    @Override
    public VedantuSingleAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_online_coding_classes, parent, false);
        return new VedantuSingleAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(VedantuSingleAdapterVH holder, int position) {
        VedantuDisplaymodel item = data.get(position);
        // Only non-null items whose type equals "single" are drawn; any other item leaves the card
        // as it was.
        if (item != null && TextUtils.equals("single", item.getDisplayType())) {

            // The same drawable is used as placeholder and error image, so a failed image looks
            // the same as one still loading.
            Glide.with(context)
                    .load(jUser.getCloudUrl() + data.get(position).getUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_no_image_available_moment)
                            .error(R.drawable.ic_no_image_available_moment)
                    )
                    .into(holder.ivOnlineCoding);

            holder.tvOnlineCodingClasses.setText(item.getTitle());
            // The discount value gets " Discount" appended, so a discount of 20 reads "20
            // Discount".
            holder.tvDiscount.setText(item.getDiscount() + " Discount");
            holder.tvGrade.setText(item.getGradeTitle());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VedantuSingleAdapterVH extends RecyclerView.ViewHolder {
        TextView tvOnlineCodingClasses, tvDiscount, tvGrade;
        ImageView ivOnlineCoding;

        /**
         * Views are found once per inflated card. The click listener set here reads the holder's
         * position at tap time rather than the position the card was created for.
         */
        public VedantuSingleAdapterVH(View itemView) {
            super(itemView);
            ivOnlineCoding = itemView.findViewById(R.id.ivOnlineCoding);
            tvOnlineCodingClasses = itemView.findViewById(R.id.tvOnlineCodingClasses);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvGrade = itemView.findViewById(R.id.tvGrade);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfferForVedantuAdapter.offerForVedantuActivity.OnVedantuSingleAdapterClicked(getAdapterPosition());
                }
            });
        }
    }

    public interface onVedantuSingleAdapterClick {
        void OnVedantuSingleAdapterClicked(int pos);
    }
}
