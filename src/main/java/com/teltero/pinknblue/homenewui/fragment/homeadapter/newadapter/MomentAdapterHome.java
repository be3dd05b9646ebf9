/*
 * Lists moment thumbnails in a RecyclerView, marks each as liked or not, and sends taps on the
 * thumbnail, like and comment areas to HomeParentAdapters.newHomeFragments. getItemViewType
 * returns each model's own type, and holder creation and binding both act only on type 0. A type-0
 * holder finds its views and attaches one shared click handler. That handler debounces taps per
 * holder and picks the callback from the tapped view's id, passing the moment id as a string and
 * the model's main position.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayMomentModel;
import com.rohitarya.glide.facedetection.transformation.FaceCenterCrop;

import java.util.ArrayList;

public class MomentAdapterHome extends RecyclerView.Adapter<MomentAdapterHome.VideoHomeAdapterVH> {
    int overlayColor;
    private Activity activity;
    private ArrayList<DisplayMomentModel> data;
    private JUser jUser;
    private RoundingParams roundingParams;

    public MomentAdapterHome(Activity activity, ArrayList<DisplayMomentModel> data) {
        this.activity = activity;
        this.data = data;
        overlayColor = activity.getResources().getColor(R.color.white);
        // fromCornersRadii takes radii in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners get a radius of 15.
        roundingParams = RoundingParams.fromCornersRadii(15.0f, 15.0f, 0.0f, 0.0f);
        jUser = JUser.getInstance(activity);
    }

    public VideoHomeAdapterVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The type here comes from getItemViewType, which is the model's getType(), and only type
        // 0 has a layout.
        if (i != 0) {
            return null;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_moment, viewGroup, false);
            return new VideoHomeAdapterVH(view, i);
        }
    }

    public void onBindViewHolder(VideoHomeAdapterVH holder, int position) {
        DisplayMomentModel model = data.get(position);
        if (model.getType() == 0) {
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter();
            // The thumbnail path gets the cloud URL prefix and is loaded with the FaceCenterCrop
            // transform.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(jUser.getCloudUrl() + model.getMediaUrlThumbnail()).transform(new FaceCenterCrop());
            requestBuilder.into(holder.ivMoment);
            // The like icon is set in both branches, so a recycled holder never keeps the previous
            // row's liked state.
            if (model.isFavourite()) {
                holder.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
            } else {
                holder.ivLike.setImageResource(R.drawable.ic_like_svg);
            }


        }
    }


    public int getItemCount() {
        return data.size();
    }

    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The view type is the model's type, so type-0 rows get the moment layout.
        return data.get(position).getType();
    }


    public interface OnMomentItemClickListener {
        void OnMomentItemClicked(int position, String momentId, int mainPosition);

        void onMomentLikeClick(int position, String momentId, int mainPosition);

        void onMomentCommentClick(int position, String momentId, int mainPosition);
    }

    public class VideoHomeAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Time of the last accepted tap on this holder, in elapsedRealtime milliseconds. Starting
         * at 0 lets the first tap through.
         */
        private long mLastClickTime = 0;
        TextView tvTitle, tvSeeAll;
        ImageView ivMoment;
        LinearLayout llSeeAll, llLike, llComment;
        ImageView ivComment, ivLike;

        VideoHomeAdapterVH(@NonNull View itemView, int type) {
            super(itemView);
            // Views are looked up and listeners attached only for type 0.
            if (type == 0) {
                ivMoment = itemView.findViewById(R.id.ivMoment);
                llLike = itemView.findViewById(R.id.llLike);
                llComment = itemView.findViewById(R.id.llComment);
                ivComment = itemView.findViewById(R.id.ivComment);
                ivLike = itemView.findViewById(R.id.ivLike);
                ivMoment.setOnClickListener(this);
                llComment.setOnClickListener(this);
                llLike.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // mis-clicking prevention, using threshold of 2000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            // A tap while the holder has no adapter position is dropped before the timestamp is
            // updated, so it does not start the 2000 ms window.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The time is recorded before dispatch. For example, a tap accepted at 10000 ms blocks
            // further taps on this holder until 12000 ms.
            mLastClickTime = SystemClock.elapsedRealtime();

            switch (view.getId()) {
                case R.id.llComment:
                    // The moment id is passed as a String in the momentId argument. For example, id 42
                    // becomes "42".
                    HomeParentAdapters.newHomeFragments.onMomentCommentClick(getAdapterPosition(), "" + data.get(getAdapterPosition()).getMomentId(), data.get(getAdapterPosition()).getMainPosition());
                    break;

                case R.id.llLike:
                    HomeParentAdapters.newHomeFragments.onMomentLikeClick(getAdapterPosition(), "" + data.get(getAdapterPosition()).getMomentId(), data.get(getAdapterPosition()).getMainPosition());
                    break;

                // The only other view given this listener is ivMoment, so a tap there opens the
                // moment.
                default:
                    HomeParentAdapters.newHomeFragments.OnMomentItemClicked(getAdapterPosition(), "" + data.get(getAdapterPosition()).getMomentId(), data.get(getAdapterPosition()).getMainPosition());
                    break;
            }
        }


    }


}
