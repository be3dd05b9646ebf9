/*
 * Binds each review of the activity's list into one row; the list is the very object the activity
 * clears and refills, so the activity's notifyDataSetChanged is what brings new rows on screen.
 * Each field has its own fallback, so a review with missing parts still binds.
 */
package com.teltero.pinknblue.tabresource.commonhospitalschool.reviewlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Reviews of a hospital or school: the reviewer's picture and name, the date, the stars given and
 * the text. Shared by both details screens; the list is shown as given, not copied.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewListVH> {

    private Context context;
    private ArrayList<RfReviewList.Datum> data;

    public ReviewListAdapter(Context context, ArrayList<RfReviewList.Datum> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ReviewListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_review_list_item, parent, false);
        return new ReviewListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewListVH holder, int position) {
        RfReviewList.Datum review = data.get(position);

        // Null name parts become empty so "null" is never printed, and trim drops the space left
        // when one part is missing.
        String firstName = review.getFirstName() == null ? "" : review.getFirstName();
        String lastName = review.getLastName() == null ? "" : review.getLastName();
        holder.tvName.setText((firstName + " " + lastName).trim());

        // created_at comes as UTC "yyyy-MM-dd HH:mm:ss"; a value in any other form is shown as
        // it came.
        String date = JUtils.utcToIst(review.getCreatedAt(), "dd MMM yyyy");
        holder.tvDate.setText(date != null ? date : review.getCreatedAt());

        // A rating that is missing or not a number shows no stars.
        float rating = 0f;
        try {
            // Concatenating with "" turns a null rating into the text "null", which fails to parse
            // and so reaches the catch.
            rating = Float.parseFloat("" + review.getRating());
        } catch (NumberFormatException e) {
            rating = 0f;
        }
        holder.rbRating.setRating(rating);

        // The view is made visible again here because a recycled holder may have been hidden for
        // an earlier review with no text.
        if (TextUtils.isEmpty(review.getReview())) {
            holder.tvReview.setVisibility(View.GONE);
        } else {
            holder.tvReview.setVisibility(View.VISIBLE);
            holder.tvReview.setText(review.getReview());
        }

        // The default user image shows while loading and also when the picture cannot be loaded.
        Glide.with(context)
                .load(review.getUserImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.bitmap_ic_user_dummy)
                        .error(R.drawable.bitmap_ic_user_dummy))
                .into(holder.civUser);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind of that holder.
     */
    class ReviewListVH extends RecyclerView.ViewHolder {
        CircleImageView civUser;
        TextView tvName, tvDate, tvReview;
        RatingBar rbRating;

        ReviewListVH(View itemView) {
            super(itemView);
            civUser = itemView.findViewById(R.id.civUser);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvReview = itemView.findViewById(R.id.tvReview);
            rbRating = itemView.findViewById(R.id.rbRating);
        }
    }
}
