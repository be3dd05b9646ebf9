/*
 * Renders the flat list of VedantuDisplaymodel rows built by the activity, choosing a row layout
 * from each element's getType. Types 0, 1 and 2 inflate adapter_item_single and fill its nested
 * RecyclerView with a VedantuSingleAdapter, a two-column VedantuGridAdapter or a
 * VedantuListAdapter. Type 3 is the text footer and type 4 is the image header, with a logo loaded
 * through Glide. OfferForVedantuAdapterVH looks up only the views its view type needs, so binding
 * depends on getItemViewType and the bind switch agreeing on the type.
 */
package com.teltero.pinknblue.activity.learning.vadantu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.vadantu.adapter.VedantuGridAdapter;
import com.teltero.pinknblue.activity.learning.vadantu.adapter.VedantuListAdapter;
import com.teltero.pinknblue.activity.learning.vadantu.adapter.VedantuSingleAdapter;

import java.util.ArrayList;

public class OfferForVedantuAdapter extends RecyclerView.Adapter {

    private Context context;
    private String TAG = "dOfferForVedantuAdapter";
    /**
     * The same list instance the activity appends to. Row count and contents change only when the
     * activity notifies.
     */
    private ArrayList<VedantuDisplaymodel> data;
    private JUser jUser;
    /**
     * Static, so every construction replaces it for all instances; it holds the activity passed
     * most recently.
     */
    public static OfferForVedantuActivity offerForVedantuActivity;

    public OfferForVedantuAdapter(Context context, ArrayList<VedantuDisplaymodel> vedantuDisplaymodelArrayList, OfferForVedantuActivity offerForVedantuActivity1) {
        this.context = context;
        data = vedantuDisplaymodelArrayList;
        offerForVedantuActivity = offerForVedantuActivity1;
        // Used only when binding type 4 rows, to build the logo URL from the cloud base URL.
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // Types 0 to 2 share one layout containing a nested RecyclerView. They differ only in the
        // layout manager and adapter set at bind time.
        switch (viewType) {
            case 0: {
                view = LayoutInflater.from(context).inflate(
                        R.layout.adapter_item_single,
                        parent, false);
                viewHolder = new OfferForVedantuAdapterVH(view, viewType);
            }
            break;
            case 1: {
                view = LayoutInflater.from(context).inflate(
                        R.layout.adapter_item_single,
                        parent, false);
                viewHolder = new OfferForVedantuAdapterVH(view, viewType);
            }
            break;
            case 2: {
                view = LayoutInflater.from(context).inflate(
                        R.layout.adapter_item_single,
                        parent, false);
                viewHolder = new OfferForVedantuAdapterVH(view, viewType);
            }
            break;
            case 3: {
                view = LayoutInflater.from(context).inflate(
                        R.layout.adapter_vedantu_item_text,
                        parent, false);
                viewHolder = new OfferForVedantuAdapterVH(view, viewType);
            }
            break;
            case 4: {
                view = LayoutInflater.from(context).inflate(
                        R.layout.adapter_vedantu_item_image,
                        parent, false);
                viewHolder = new OfferForVedantuAdapterVH(view, viewType);
            }
            break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OfferForVedantuAdapterVH) {
            VedantuDisplaymodel element = data.get(position);
            // The type is read again from the element. It matches the holder's type because both
            // come from getType on the same element.
            switch (data.get(position).getType()) {
                case 0:
                    if (element != null) {

                        OfferForVedantuAdapterVH viewHolder = (OfferForVedantuAdapterVH) holder;
                        // A new layout manager and nested adapter are created on every bind, so a
                        // recycled holder never keeps a previous row's nested data.
                        viewHolder.rv.setLayoutManager(new LinearLayoutManager(context));
                        ArrayList<VedantuDisplaymodel> vedantuDisplaymodels = new ArrayList<>();
                        // Type 0 also covers elements whose display type matched none of getType's
                        // strings while the type field stayed 0. Such rows get an empty nested
                        // list.
                        if (TextUtils.equals("single", element.getDisplayType())) {
                            // The copy carries name, display type, title, discount, description,
                            // URL and grade title only. Discount offer, coupon code and any nested
                            // list are dropped.
                            vedantuDisplaymodels.add(new VedantuDisplaymodel(element.getName(),
                                    element.getDisplayType(),
                                    element.getTitle(),
                                    element.getDiscount(),
                                    element.getDescription(),
                                    element.getUrl(),
                                    element.getGradeTitle())
                            );
                        }


                        VedantuSingleAdapter vedantuSingleAdapter = new VedantuSingleAdapter(
                                (Activity) context, vedantuDisplaymodels);
                        viewHolder.rv.setAdapter(vedantuSingleAdapter);
                    }
                    break;
                case 1:
                    if (element != null) {

                        // Two columns. The nested adapter receives the grid list that onSuccess
                        // attached to the first grid package; other rows have none.
                        GridLayoutManager linearLayoutManager = new GridLayoutManager(
                                (Activity) context, 2);
                        OfferForVedantuAdapterVH viewHolder = (OfferForVedantuAdapterVH) holder;
                        viewHolder.rv.setLayoutManager(linearLayoutManager);

                        VedantuGridAdapter vedantuGridAdapter = new VedantuGridAdapter(
                                (Activity) context, element.getVedantuDisplaymodels());
                        viewHolder.rv.setAdapter(vedantuGridAdapter);
                    }

                    break;
                case 2:
                    if (element != null) {

                        OfferForVedantuAdapterVH viewHolder = (OfferForVedantuAdapterVH) holder;
                        viewHolder.rv.setLayoutManager(new LinearLayoutManager(context));
                        ArrayList<VedantuDisplaymodel> vedantuDisplaymodels = new ArrayList<>();
                        // As in type 0, the nested list has one copy of the element when its
                        // display type is "list", and is empty otherwise.
                        if (TextUtils.equals("list", element.getDisplayType())) {
                            vedantuDisplaymodels.add(new VedantuDisplaymodel(element.getName(),
                                    element.getDisplayType(),
                                    element.getTitle(),
                                    element.getDiscount(),
                                    element.getDescription() ,
                                    element.getUrl(),
                                    element.getGradeTitle())
                            );
                        }


                        VedantuListAdapter vedantuListAdapter = new VedantuListAdapter(
                                (Activity) context, vedantuDisplaymodels);
                        viewHolder.rv.setAdapter(vedantuListAdapter);
                    }


                    break;
                case 3:
                    OfferForVedantuAdapterVH viewHolder = (OfferForVedantuAdapterVH) holder;
                    // The footer text is filled in and then hidden, so the row takes no visible
                    // space.
                    viewHolder.tvDiscount.setText(element.getDiscountOffer());
                    viewHolder.tvDiscount.setVisibility(View.GONE);
                    break;
                case 4:
                    // The logo path is appended to the user's cloud base URL. The same drawable is
                    // shown while loading and on error, and the image is kept in Glide's disk
                    // cache.
                    Glide.with(context).load(jUser.getCloudUrl() + "resources/vedantu/ic_vedantu_logo.png")
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.ic_no_image_available_moment)
                                    .error(R.drawable.ic_no_image_available_moment)).into(
                            ((OfferForVedantuAdapterVH) holder).ivVedantu
                    );

                    // Every space becomes a line break, so each word of the offer sits on its own
                    // line; "20% OFF" shows as "20%" over "OFF". A null offer goes to setText
                    // unchanged.
                    if (null!=element.getDiscountOffer()
                            && element.getDiscountOffer().contains(" ")) {
                        ((OfferForVedantuAdapterVH) holder).tvDiscount.setText(element.getDiscountOffer()
                                .replace(" ", "\n"));
                    } else {
                        ((OfferForVedantuAdapterVH) holder).tvDiscount.setText(element.getDiscountOffer());
                    }
                    ((OfferForVedantuAdapterVH) holder).tvCouponCode.setText("Coupon Code\n" + element.getCouponCode());
                    break;
            }
        }
    }

    @Override
    public int getItemCount () {
        return data.size();
    }

    @Override
    public int getItemViewType ( int position){
        // Null elements report 100, which matches none of the cases handled in onCreateViewHolder.
        return data.get(position) != null ? data.get(position).getType() : 100;
    }

    /**
     * Only the fields for the view type given at construction are looked up; the others stay null.
     */
    public class OfferForVedantuAdapterVH extends RecyclerView.ViewHolder {

        View view;
        RecyclerView rv;
        TextView tvDiscount;
        TextView tvCouponCode;
        ImageView ivVedantu;

        public OfferForVedantuAdapterVH(View itemView, int viewType) {
            super(itemView);
            view = itemView;
            switch (viewType) {
                case 0:
                    rv = view.findViewById(R.id.rv);
                    break;
                case 1:
                    rv = view.findViewById(R.id.rv);
                    break;
                case 2:
                    rv = view.findViewById(R.id.rv);
                    break;
                case 3:
                    tvDiscount = view.findViewById(R.id.tvDiscount);
                    break;
                case 4:
                    ivVedantu = view.findViewById(R.id.ivVedantu);
                    tvDiscount = view.findViewById(R.id.tvDiscount);
                    tvCouponCode = view.findViewById(R.id.tvCouponCode);
                    break;
            }


        }
    }
}
