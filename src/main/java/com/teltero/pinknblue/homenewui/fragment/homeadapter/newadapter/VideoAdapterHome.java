/*
 * Feeds a RecyclerView of home videos that mixes two row kinds, chosen by each DisplayVideoModel's
 * type: 0 is a video card with thumbnail, title, duration, view count and like count, and 1 is a
 * titled "see all" row. getItemViewType returns that type, and onCreateViewHolder inflates the
 * matching layout. The holder looks up only the views of that layout, so fields of the other kind
 * stay null. onBindViewHolder branches on the same type, which limits it to the fields the holder
 * found. Taps on a card, its like or share area, or the see-all text pass a two-second debounce
 * and then go to the matching method on the static HomeParentAdapters.newHomeFragments listener.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoModel;

import java.util.ArrayList;

public class VideoAdapterHome extends RecyclerView.Adapter<VideoAdapterHome.VideoHomeAdapterVH> {

  private ArrayList<DisplayVideoModel> data;
  private Activity activity;
  private RoundingParams roundingParams;
  int overlayColor;

  /**
   * Each of the four methods matches, by name and parameters, a call made from the holder's
   * onClick.
   */
  public interface OnTrendingVideoItemClickListener {
    void onVideoItemClicked(int position, String id, int mainPosition);

    void onVideoSeeAllItemClicked(int position);

    void onVideoLikeClick(int position, String id, int mainPosition);

    void onVideoShareClick(int position, String id, int mainPosition);
  }

  public VideoAdapterHome(Activity activity, ArrayList<DisplayVideoModel> data) {
    this.activity = activity;
    this.data = data;
    overlayColor = activity.getResources().getColor(R.color.white);
    roundingParams = RoundingParams.fromCornersRadii(15, 15, 0, 0);
  }

  @Override
  public int getItemViewType(int position) {
    super.getItemViewType(position);
    // The model's type is returned directly as the view type, so it must be 0 or 1 to reach a
    // layout in onCreateViewHolder.
    return data.get(position).getType();
  }

  @NonNull
  @Override
  public VideoHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case 0:
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_video, parent, false);
        return new VideoHomeAdapterVH(view, viewType);
      case 1:
        View view1 = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all_video, parent, false);
        return new VideoHomeAdapterVH(view1, viewType);
      default:
        return null;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull VideoHomeAdapterVH videoHomeAdapterVH, int position) {
    DisplayVideoModel displayVideoModel = data.get(position);

    // This check agrees with the view type the holder was created with, since both come from the
    // same model field.
    if (displayVideoModel.getType() == 0) {
      videoHomeAdapterVH.videoTitleTxt.setText(displayVideoModel.getName());
      videoHomeAdapterVH.durationTxt.setText(displayVideoModel.getDuration());
      videoHomeAdapterVH.tvViewCount.setText(displayVideoModel.getNoOfViews());
      videoHomeAdapterVH.tvLikeCount.setText(displayVideoModel.getNoOfLikes());

      // fitCenter keeps the whole thumbnail inside the view, and DiskCacheStrategy.ALL keeps both
      // the fetched and the transformed copies on disk.
      RequestOptions requestOptions = new RequestOptions()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .fitCenter();

      Glide.with(activity)
          .load(displayVideoModel.getVideoThumbnail())
          .apply(requestOptions)
          .into(videoHomeAdapterVH.videoImgVw);
      // Setting the icon in both branches resets any like state left on a recycled holder.
      if (displayVideoModel.isFavourite()) {
        videoHomeAdapterVH.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
      } else {
        videoHomeAdapterVH.ivLike.setImageResource(R.drawable.ic_like_s);
      }

      try {

        // ivView is hidden only on the list's last row. For example, with five items position 4
        // hides it and positions 0 to 3 show it.
        if (position == (data.size() - 1)) {
          videoHomeAdapterVH.ivView.setVisibility(View.GONE);
        } else {
          videoHomeAdapterVH.ivView.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {

      }

    } else {
      videoHomeAdapterVH.tvTitle.setText(displayVideoModel.getTitle());
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public class VideoHomeAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView videoTitleTxt, durationTxt, tvViewCount, tvLikeCount, tvSeeAll, tvTitle;
    ImageView videoImgVw, ivLike;
    LinearLayout videoParent, llSeeAll;
    LinearLayout llLike, llShare;
    /**
     * Each holder keeps its own timestamp, so the 2000 ms window applies per row, and taps on
     * different rows do not block one another.
     */
    private long mLastClickTime = 0;
    View ivView;

    VideoHomeAdapterVH(View view, int viewType) {
      super(view);
      if (viewType == 0) {
        ivView = view.findViewById(R.id.ivView);
        llLike = view.findViewById(R.id.llLike);
        ivLike = view.findViewById(R.id.ivLike);
        videoTitleTxt = view.findViewById(R.id.videoTitleTxt);
        durationTxt = view.findViewById(R.id.durationTxt);
        videoImgVw = view.findViewById(R.id.videoImgVw);
        videoParent = view.findViewById(R.id.videoParent);
        tvViewCount = view.findViewById(R.id.tvViewCount);
        tvLikeCount = view.findViewById(R.id.tvLikeCount);
        llShare = view.findViewById(R.id.llShare);

        // The like area, the share area and the whole card share this holder as listener, and
        // onClick tells them apart by view id.
        llLike.setOnClickListener(this);
        llShare.setOnClickListener(this);
        view.setOnClickListener(this);
      } else {
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSeeAll = view.findViewById(R.id.tvSeeAll);
        llSeeAll = view.findViewById(R.id.llSeeAll);

        // In a type 1 row only the see-all text is clickable; the row itself gets no listener.
        tvSeeAll.setOnClickListener(this);
      }
    }


    @Override
    public void onClick(View view) {
      // mis-clicking prevention, using threshold of 2000 ms
      if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
        return;
      }
      mLastClickTime = SystemClock.elapsedRealtime();
      // Any id other than the three named ones falls to default, which covers the card view itself
      // and is reported as a video item tap.
      switch (view.getId()) {
        case R.id.llLike:
          // The like and share calls read the id and main position from the model at the current
          // adapter position, at tap time.
          HomeParentAdapters.newHomeFragments.onVideoLikeClick(getAdapterPosition(), data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getMainPosition());
          break;
        case R.id.llShare:
          HomeParentAdapters.newHomeFragments.onVideoShareClick(getAdapterPosition(), data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getMainPosition());
          break;
        case R.id.tvSeeAll:
          HomeParentAdapters.newHomeFragments.onVideoSeeAllItemClicked(getAdapterPosition());
          break;
        default:
          HomeParentAdapters.newHomeFragments.onVideoItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getMainPosition());
          break;
      }
    }
  }
}
