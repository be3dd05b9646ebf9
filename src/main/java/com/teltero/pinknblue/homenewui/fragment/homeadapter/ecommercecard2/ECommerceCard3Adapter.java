/*
 * Binds third-style e-commerce cards to a RecyclerView in two view types read from each item's
 * getType(): type 0 uses adapter_ecommerce_card_3_1 with the main image and title, and type 1 uses
 * adapter_ecommerce_card_3_2 with the child image and title. When bound, the title is set and
 * Glide loads the image from a path with its resources/ecom/ segment swapped. Image taps pass a
 * 2000 ms throttle held in one adapter-wide field. They are then sent to HomeParentAdapter's
 * static newHomeFragment with the item's id, super category id and title.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapter;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayECommerceCard;

import java.util.ArrayList;

public class ECommerceCard3Adapter extends RecyclerView.Adapter<ECommerceCard3Adapter.ECommerceCard2Adapter3HomeVH> {

    private Activity activity;
    /**
     * The constructor's list is stored directly, so the caller and the adapter share it; position
     * lookups in getItemViewType, binding and click handling rely on it matching what RecyclerView
     * was notified of.
     */
    private ArrayList<DisplayECommerceCard> data;
    private JUser jUser;
    public interface OnECommerceCardThreeClickListener {
        void onECommerceCardThreeClickedListener(int position, String categoryId, String category, String title);
        void onECommerceCardThreeMainItemClickedListener(int position, String categoryId, String category, String title);
    }
    public ECommerceCard3Adapter(Activity activity, ArrayList<DisplayECommerceCard> array ){
        this.activity = activity;
        this.data = array;
        jUser=JUser.getInstance(activity);
    }

    @Override
    public ECommerceCard2Adapter3HomeVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Receives the item's getType() through getItemViewType, so type 0 gets the main card
        // layout and type 1 the child card layout.
        switch (viewType) {

            case 0:
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_ecommerce_card_3_1, parent, false);
                return new ECommerceCard2Adapter3HomeVH(view, viewType);

            case 1:
                View view1 = LayoutInflater.from(activity).inflate(R.layout.adapter_ecommerce_card_3_2, parent, false);
                return new ECommerceCard2Adapter3HomeVH(view1, viewType);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(ECommerceCard2Adapter3HomeVH holder, int position) {

        DisplayECommerceCard displayECommerceCard = data.get(position);

            // ALL caches the source and the transformed image on disk, and fitCenter scales the
            // whole image to fit the view while keeping its proportions.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter();
        // Holders of type 0 only hold main views and type 1 only child views, so this test has to
        // follow the getItemViewType rule or the fields it uses would be null.
        if(displayECommerceCard.getType()==0) {
            holder.tvTitleMain.setText(displayECommerceCard.getTitle());
            // The replace covers every match: a path containing resources/ecom/bag.jpg becomes
            // resources/ecomhomepage/bag.jpg, and a path lacking that segment loads as it is.
            Glide.with(activity).load(displayECommerceCard.getImagePath().replace("resources/ecom/", "resources/ecomhomepage/"))
                    .apply(requestOptions).into(holder.sdvMain);
        }else {
            holder.tvTitleChild.setText(displayECommerceCard.getTitle());
            Glide.with(activity).load(displayECommerceCard.getImagePath().replace("resources/ecom/", "resources/ecomhomepage/"))
                    .apply(requestOptions).into(holder.sdvChild);
        }
    }



    @Override
    public int getItemCount(){ return data.size(); }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public class ECommerceCard2Adapter3HomeVH extends RecyclerView.ViewHolder {

        TextView tvTitleMain, tvTitleChild;
        SimpleDraweeView sdvMain, sdvChild;
        public ECommerceCard2Adapter3HomeVH(View itemView, int type) {
            super(itemView);

            switch (type) {

                case 0:

                    sdvMain = itemView.findViewById(R.id.sdvMain);
                    tvTitleMain = itemView.findViewById(R.id.tvTitleMain);

                    sdvMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Shared across every row and both types: with a tap accepted at 5000
                            // ms, taps before 7000 ms are ignored anywhere in this adapter, and a
                            // tap at 7000 ms is accepted.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) { return; }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Reading the position once keeps the same index for the check and all
                            // three data lookups. The timestamp above is already updated, so a
                            // dropped tap still starts a window.
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) { return; }
                            // Passes the position, the item id as categoryId, the super category
                            // id as category, and the title.
                            HomeParentAdapter.newHomeFragment.onECommerceCardThreeMainItemClickedListener(position, data.get(position).getId(), data.get(position).getSuperCategoryId(), data.get(position).getTitle());
                        }
                    });
                    break;

                case 1:

                    tvTitleChild = itemView.findViewById(R.id.tvTitleChild);
                    sdvChild = itemView.findViewById(R.id.sdvChild);
                    sdvChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) { return; }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) { return; }
                            // The child tap uses the non-main callback with the same argument
                            // order as the main tap, letting the fragment tell the two kinds
                            // apart.
                            HomeParentAdapter.newHomeFragment.onECommerceCardThreeClickedListener(position, data.get(position).getId(), data.get(position).getSuperCategoryId(), data.get(position).getTitle());
                        }
                    });
                    break;
            }
        }
    }

    private long mLastClickTime = 0;
}
