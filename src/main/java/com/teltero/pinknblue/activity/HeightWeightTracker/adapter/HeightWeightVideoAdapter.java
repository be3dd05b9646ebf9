/*
 * Lists videos as cards, each showing a YouTube thumbnail, a title and a duration. The thumbnail
 * address is built from the v query parameter of the item's website URL. Taps are throttled to one
 * per two seconds across the whole adapter. An accepted tap is forwarded, with the item's main
 * position and adapter position, to the listener held statically on DashBoardHWAdapter.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewTop;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperVideoModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class HeightWeightVideoAdapter extends RecyclerView.Adapter<HeightWeightVideoAdapter.FaBlogSeeAllAdapterVH> {
  ArrayList<DiaperVideoModel> data;
  private Activity activity;
  private GlideImageUtils glideImageUtils;
  private JUser jUser;
  /**
   * Shared by every holder of this adapter, so the two-second window applies to all cards together
   * rather than to each card.
   */
  private long mLastClickTime = 0;

  HeightWeightVideoAdapter(Activity activity, ArrayList<DiaperVideoModel> data) {
    this.activity = activity;
    this.data = data;
    glideImageUtils = new GlideImageUtils();
    jUser = JUser.getInstance(activity);
  }

  @Override
  public FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(activity).inflate(R.layout.adapter_h_w_item_video, parent, false);
    return new HeightWeightVideoAdapter.FaBlogSeeAllAdapterVH(view);
  }

  @Override
  public void onBindViewHolder(FaBlogSeeAllAdapterVH holder, int position) {
    DiaperVideoModel _videoItem = data.get(position);
    // Any exception from parsing the URL or starting the load is printed and swallowed. The
    // thumbnail view then keeps whatever it showed before, while the title and duration below are
    // still set.
    try {
      // For example, a website URL of watch?v=abc123&t=5 yields
      // img.youtube.com/vi/abc123/mqdefault.jpg.
      String img_url = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(position).getWebsiteUrl()) + "/mqdefault.jpg";
      RequestOptions requestOptions = new RequestOptions()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.ic_no_image_available)
          .error(R.drawable.ic_no_image_available);

      Glide.with(activity).load(img_url).apply(requestOptions).into(holder.videoImgVw);
    } catch (Exception e) {
      e.printStackTrace();
    }
    holder.videoTitleTxt.setText(_videoItem.getTitle());
    holder.durationTxt.setText(_videoItem.getDuration());
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public interface OnVideoItemClickListener {
    void onVideoItemClickedListener(int mainPosition, int position);
  }

  class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    LinearLayout videoParent, llMainVideo;
    TextView videoTitleTxt, durationTxt;
    RoundedImageViewTop videoImgVw;

    FaBlogSeeAllAdapterVH(View itemView) {
      super(itemView);
      videoParent = itemView.findViewById(R.id.videoParent);
      llMainVideo = itemView.findViewById(R.id.llMainVideo);
      videoTitleTxt = itemView.findViewById(R.id.videoTitleTxt);
      durationTxt = itemView.findViewById(R.id.durationTxt);
      videoImgVw = itemView.findViewById(R.id.videoImgVw);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Drops any tap that comes less than 2000 ms after the last accepted one; elapsedRealtime is
      // unaffected by wall-clock changes.
      if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
      mLastClickTime = SystemClock.elapsedRealtime();
      DashBoardHWAdapter.fragment.onVideoItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
    }
  }

  /**
   * Splits the query on "&" and each pair on "=", keeping the value of the last pair whose name is
   * exactly "v". It returns null when there is no such pair and throws MalformedURLException when
   * the URL cannot be parsed. For example, the query "list=x&v=abc" returns "abc".
   */
  public String extractYoutubeId(String url) throws MalformedURLException {
    String id = null;
    String query = new URL(url).getQuery();
    String[] param = query.split("&");
    for (String row : param) {
      String[] param1 = row.split("=");
      if (param1[0].equals("v")) {
        id = param1[1];
      }
    }
    return id;
  }
}
