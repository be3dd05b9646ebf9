/*
 * Shows a horizontal list of banner images and forwards taps to the listener held statically on
 * DashBoardHWAdapter. Each image is loaded by Glide from the user's cloud base URL joined with the
 * item's relative URL. The adapter keeps the list it is given by reference, so changes made to it
 * appear only once the owner notifies the adapter.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBannerModel;

import java.util.ArrayList;

public class HeightWeightBannerAdapter extends RecyclerView.Adapter<HeightWeightBannerAdapter.AdapterVH> {
  ArrayList<DiaperBannerModel> data;
  private Context context;
  private JUser jUser;

  HeightWeightBannerAdapter(Context context, ArrayList<DiaperBannerModel> data) {
    this.context = context;
    this.data = data;
    // JUser is fetched once here and supplies the cloud base URL for every bind.
    jUser = JUser.getInstance(context);
  }

  @Override
  public AdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_diaper_item_banner, parent, false);
    return new HeightWeightBannerAdapter.AdapterVH(view);
  }

  @Override
  public void onBindViewHolder(AdapterVH holder, int position) {
    DiaperBannerModel _curItem = data.get(position);

    RequestOptions options = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.ic_no_image_available_moment);

    // The address is a plain concatenation of getCloudUrl() and the item path, so one of them must
    // carry the separating slash. The placeholder shows while the image loads, and
    // DiskCacheStrategy.ALL caches both the original and the transformed image on disk.
    Glide.with(context).load(jUser.getCloudUrl() + _curItem.getUrl()).apply(options).into(holder.bannerImgVw);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public interface OnBannerItemClickListener {
    void onBannerItemClickedListener(int mainPosition, int position,int id);
  }

  class AdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView bannerImgVw;

    AdapterVH(View itemView) {
      super(itemView);
      bannerImgVw = itemView.findViewById(R.id.bannerImgVw);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Sends the item's main position, its adapter position and its id, and relies on
      // DashBoardHWAdapter.fragment being assigned before the first tap.
      DashBoardHWAdapter.fragment.onBannerItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition(),data.get(getAdapterPosition()).getId());
    }
  }
}
