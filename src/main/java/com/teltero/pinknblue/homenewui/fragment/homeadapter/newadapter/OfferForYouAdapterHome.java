/*
 * Shows "offers for you" cards in a RecyclerView. Each card has a name, an offer type, an image
 * and a discount percentage cut out of a JSON-like filter string. View types come from each
 * model's getType(), and creation and binding act only on type 0. A tap on a card is debounced per
 * holder for 2000 ms. It then passes the offer id, super-category id, name and main position to
 * HomeParentAdapters.newHomeFragments.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayOfferModel;

import java.util.ArrayList;

public class OfferForYouAdapterHome extends RecyclerView.Adapter<OfferForYouAdapterHome.ForumHomeAdapterVH> {
    private Activity activity;
    private ArrayList<DisplayOfferModel> data;
    private JUser jUser;

    public OfferForYouAdapterHome(Activity activity, ArrayList<DisplayOfferModel> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
    }

    public ForumHomeAdapterVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only type-0 items are inflated; the type is the model's getType(), returned by
        // getItemViewType.
        if (i != 0) {
            return null;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_offer_for_you, viewGroup, false);
            return new ForumHomeAdapterVH(view, i);
        }
    }

    public void onBindViewHolder(ForumHomeAdapterVH holder, int position) {
        DisplayOfferModel model = data.get(position);
        if (model.getType() == 0) {
            holder.tvCatName.setText(model.getName());
            holder.tvOfferType.setText(model.getOfferType());
            // The discount is cut out by text replacement, not by JSON parsing. For example,
            // "{\"discount\":15}" first loses its prefix to give "15}", then loses the "}" and
            // shows "15% OFF". Any other key or extra field stays in the shown text.
            String replace = model.getFilterOptions().replace("{\"discount\":", "");
            holder.tvOfferPercent.setText(replace.replace("}", "") + "% OFF");

            // centerCrop fills the image view and crops whatever overflows it. The image path gets
            // the cloud URL prefix.
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Glide.with(activity).load(jUser.getCloudUrl() + model.getImage()).
                    apply(requestOptions).into(holder.ivCatImage);
        }
    }

    public int getItemCount() {
        return data.size();
    }

    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public interface OnOfferForYouItemClickListener {
        /**
         * Signature of the callback that the card click below calls.
         */
        void onOfferForYouClicked(int position, int id, int superId, String name, int mainPosition);
    }

    public class ForumHomeAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private long mLastClickTime = 0;
        TextView tvTitle, tvSeeAll;
        TextView tvOfferType;
        ImageView ivCatImage;
        TextView tvCatName, tvOfferPercent;
        LinearLayout llSeeAll;

        ForumHomeAdapterVH(@NonNull View itemView, int type) {
            super(itemView);
            // Views are found and the click listener attached only for type 0.
            if (type == 0) {
                tvOfferType = itemView.findViewById(R.id.tvOfferType);
                ivCatImage = itemView.findViewById(R.id.ivCatImage);
                tvCatName = itemView.findViewById(R.id.tvCatName);
                tvOfferPercent = itemView.findViewById(R.id.tvOfferPercent);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // mis-clicking prevention, using threshold of 2000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            // The time is recorded before dispatch. For example, a tap accepted at 5000 ms blocks
            // taps on this holder until 7000 ms.
            mLastClickTime = SystemClock.elapsedRealtime();

            // The switch has only a default branch, so every click reaching here opens the offer.
            // Only the item view is registered.
            switch (view.getId()) {

                default:
                    HomeParentAdapters.newHomeFragments.onOfferForYouClicked(getAdapterPosition(), data.get(getAdapterPosition()).getOfferId(), data.get(getAdapterPosition()).getSuperCategoryId(), data.get(getAdapterPosition()).getName(), data.get(getAdapterPosition()).getMainPosition());
                    break;
            }
        }
    }
}
