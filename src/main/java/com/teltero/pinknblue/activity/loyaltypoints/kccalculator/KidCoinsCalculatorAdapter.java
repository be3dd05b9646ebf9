/*
 * Shows the kid-coins calculator rows in a RecyclerView, using one of three layouts picked by each
 * item's type. getItemViewType returns the model's type, onCreateViewHolder inflates the matching
 * layout, and the view holder looks up only that layout's views and sets a click handler on its
 * root. onBindViewHolder fills the text and loads images whose address is the user's cloud URL
 * with the item's URL appended. Taps are passed back, with the adapter position, to the listener
 * given to the constructor.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kccalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.loyaltypoints.KCCDisplayTypeAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kccalculator.model.KidcoinsCalculatorDisplayModel;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so each holder is cast to KidCoinsCalculatorAdapterVH
 * before its views are used.
 */
public class KidCoinsCalculatorAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is the caller's list itself, not a copy, so any change the caller makes shows here once
     * it calls notifyDataSetChanged.
     */
    private ArrayList<KidcoinsCalculatorDisplayModel> data;
    /**
     * Used only to get the cloud URL prefix for image loading.
     */
    private JUser jUser;

    onCalculatorItemClickListener listener;

    public KidCoinsCalculatorAdapter(Context context, ArrayList<KidcoinsCalculatorDisplayModel> data, onCalculatorItemClickListener listener) {
        this.context = context;
        this.data = data;

        jUser = JUser.getInstance(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is one of the KCCDisplayTypeAdapter constants from getItemViewType, and each
        // one gets its own row layout.
        switch (viewType) {
            case KCCDisplayTypeAdapter.KKC_TYPE_SHOPPING:
                View shoppingView = LayoutInflater.from(context).inflate(R.layout.adapter_item_kid_coins_calculator_shopping, parent, false);
                holder = new KidCoinsCalculatorAdapterVH(shoppingView, viewType);
                break;
            case KCCDisplayTypeAdapter.KKC_TYPE_LEARNING:
                View learningView = LayoutInflater.from(context).inflate(R.layout.adapter_item_kid_coins_calculator_learning, parent, false);
                holder = new KidCoinsCalculatorAdapterVH(learningView, viewType);
                break;
            case KCCDisplayTypeAdapter.KKC_TYPE_SIGN_UP:
                View signUpView = LayoutInflater.from(context).inflate(R.layout.adapter_item_kid_coins_calculator_signup, parent, false);
                holder = new KidCoinsCalculatorAdapterVH(signUpView, viewType);
                break;

        }
        // Only the three types the activity creates have a layout here; any other viewType leaves
        // holder null.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KidCoinsCalculatorAdapterVH) {
            final KidcoinsCalculatorDisplayModel mData = data.get(position);
            // DiskCacheStrategy.ALL tells Glide to cache images on disk, so a rebound row can be
            // loaded from disk instead of the network.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Uses the same type as onCreateViewHolder, so the holder fields for this case were
            // set when the holder was built.
            switch (data.get(position).getType()) {
                case KCCDisplayTypeAdapter.KKC_TYPE_SHOPPING:
                    ((KidCoinsCalculatorAdapterVH) holder).tvTitleShopping.setText(mData.getShowTitle());
                    ((KidCoinsCalculatorAdapterVH) holder).tvDescription.setText(mData.getDescription());
                    // The URL is a plain string join of the cloud URL and the item URL, with no
                    // separator added between them.
                    Glide.with(context)
                            .load(jUser.getCloudUrl() + mData.getUrl())
                            .apply(requestOptions)
                            .into(((KidCoinsCalculatorAdapterVH) holder).ivShopping);
                    break;
                case KCCDisplayTypeAdapter.KKC_TYPE_LEARNING:
                    ((KidCoinsCalculatorAdapterVH) holder).tvTitleLearning.setText(mData.getShowTitle());
                    ((KidCoinsCalculatorAdapterVH) holder).tvDescription.setText(mData.getDescription());
                    Glide.with(context)
                            .load(jUser.getCloudUrl() + mData.getUrl())
                            .apply(requestOptions)
                            .into(((KidCoinsCalculatorAdapterVH) holder).ivLearning);
                    break;
                case KCCDisplayTypeAdapter.KKC_TYPE_SIGN_UP:
                    ((KidCoinsCalculatorAdapterVH) holder).tvTitleSignUp.setText(mData.getShowTitle());
                    ((KidCoinsCalculatorAdapterVH) holder).tvDescription.setText(mData.getDescription());
                    ((KidCoinsCalculatorAdapterVH) holder).tvDetails.setText(mData.getDetails());
                    Glide.with(context)
                            .load(jUser.getCloudUrl() + mData.getUrl())
                            .apply(requestOptions)
                            .into(((KidCoinsCalculatorAdapterVH) holder).ivKCFirst);

                    // Both sign-up images load the same URL.
                    Glide.with(context)
                            .load(jUser.getCloudUrl() + mData.getUrl())
                            .apply(requestOptions)
                            .into(((KidCoinsCalculatorAdapterVH) holder).ivKCSecond);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass result is not used; the item's own type is returned as the view type.
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    /**
     * Holds view references for one row; only the fields for the viewType it was built with are
     * set, and the others stay null.
     */
    public class KidCoinsCalculatorAdapterVH extends RecyclerView.ViewHolder {

        View view;

        //Shopping
        LinearLayout llMainShopping;
        ImageView ivShopping;
        TextView tvTitleShopping;
        /**
         * Shared by all three layouts, each of which has its own view with the id tvDescription,
         * so onBindViewHolder can set it in every case.
         */
        TextView tvDescription;

        //Learning
        LinearLayout llMainLearning;
        ImageView ivLearning;
        TextView tvTitleLearning;

        //SignUp
        LinearLayout llMainSignUp;
        ImageView ivKCFirst,ivKCSecond;
        TextView tvTitleSignUp,tvDetails;

        public KidCoinsCalculatorAdapterVH(View itemView, int viewType) {
            super(itemView);
            view = itemView;
            // Each case searches only for its own layout's ids and sets the tap handler on that
            // layout's root LinearLayout.
            switch (viewType) {
                case KCCDisplayTypeAdapter.KKC_TYPE_SHOPPING:
                    llMainShopping = view.findViewById(R.id.llMainShopping);
                    ivShopping = view.findViewById(R.id.ivShopping);
                    tvTitleShopping = view.findViewById(R.id.tvTitleShopping);
                    tvDescription = view.findViewById(R.id.tvDescription);
                    llMainShopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition gives the row's position at tap time, which is
                            // what the activity uses to index its list.
                            listener.OnCalculatorShoppingItemClicked(getAdapterPosition());
                        }
                    });
                    break;
                case KCCDisplayTypeAdapter.KKC_TYPE_LEARNING:
                    llMainLearning = view.findViewById(R.id.llMainLearning);
                    ivLearning = view.findViewById(R.id.ivLearning);
                    tvTitleLearning = view.findViewById(R.id.tvTitleLearning);
                    tvDescription = view.findViewById(R.id.tvDescription);
                    llMainLearning.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnCalculatorLearningItemClicked(getAdapterPosition());
                        }
                    });
                    break;
                case KCCDisplayTypeAdapter.KKC_TYPE_SIGN_UP:
                    llMainSignUp = view.findViewById(R.id.llMainSignUp);
                    ivKCFirst = view.findViewById(R.id.ivKCFirst);
                    ivKCSecond = view.findViewById(R.id.ivKCSecond);
                    tvTitleSignUp = view.findViewById(R.id.tvTitleSignUp);
                    tvDescription = view.findViewById(R.id.tvDescription);
                    tvDetails = view.findViewById(R.id.tvDetails);
                    llMainSignUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnCalculatorSignUpItemClicked(getAdapterPosition());
                        }
                    });
                    break;
            }

        }
    }

    /**
     * Implemented by the hosting activity, with one callback for each row type, so the adapter
     * never starts navigation itself.
     */
    public interface onCalculatorItemClickListener{
        void OnCalculatorShoppingItemClicked(int position);
        void OnCalculatorLearningItemClicked(int position);
        void OnCalculatorSignUpItemClicked(int position);
    }

}
