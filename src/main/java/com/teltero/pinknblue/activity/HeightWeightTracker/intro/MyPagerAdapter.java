/*
 * Builds ViewPager pages that each show one data item's image, circle-cropped, and reports taps to
 * an optional listener. Each item's image value is parsed as an integer and handed to Glide as a
 * resource id. The pages are the views themselves, so isViewFromObject compares identity and
 * destroyItem removes the returned view.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.HeightWeightTracker.RfTrackerModel;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

  int adapterType;
  Context context;
  onViewItemClickListener listener;
  ArrayList<RfTrackerModel.Datum> data;

  public MyPagerAdapter(Context context, ArrayList<RfTrackerModel.Datum> data, int adapterType, onViewItemClickListener listener) {
    this.context = context;
    this.data = data;
    this.adapterType = adapterType;
    this.listener = listener;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }


  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }


  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view;
    view = LayoutInflater.from(context).inflate(R.layout.adapter_image_item, null);
    try {
      final ImageView imgView = (ImageView) view.findViewById(R.id.imageCover);

      RequestOptions requestOptions = new RequestOptions()
          .circleCrop();

      // getImageUrl() must hold an integer in text form. A NumberFormatException here jumps to the
      // catch, so the inflated view is returned without being added to the container.
      Glide.with(context).load(Integer.valueOf(data.get(position).getImageUrl())).apply(requestOptions).into(imgView);
      imgView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With no listener set, taps are ignored.
          if (listener != null) {
            listener.OnViewItemClickedListener(position);
          }
        }
      });

      container.addView(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return view;
  }

  public interface onViewItemClickListener {
    void OnViewItemClickedListener(int position);
  }
}
