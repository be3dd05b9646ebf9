/*
 * Shrinks and shifts each ViewPager page in proportion to how far its centre lies from the pager's
 * centre, so side pages look smaller and closer in, giving a carousel look.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.intro;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {
  private int maxTranslateOffsetX;
  private ViewPager viewPager;

  public CarouselEffectTransformer(Context context) {
    // The largest sideways shift, 180 dp converted to pixels with rounding.
    maxTranslateOffsetX = dp2px(context, 180);
  }

  @Override
  public void transformPage(View view, float position) {
    // The pager is taken from the first transformed page's parent and reused for every later call.
    if (viewPager == null) {
      viewPager = (ViewPager) view.getParent();
    }

    int leftInScreen = view.getLeft() - viewPager.getScrollX();

    int centerXInViewPager = leftInScreen + view.getMeasuredWidth()/2 - viewPager.getMeasuredWidth()/2 ;
    // For example, with a 1000 px pager and a page centre 500 px right of the pager centre,
    // offsetRate is 0.19, the page scales to 0.81 and it shifts left by 0.19 of the maximum
    // offset.
    float offsetRate = (float) 0.38 * centerXInViewPager / viewPager.getMeasuredWidth();
    float scaleFactor = 1 - Math.abs(offsetRate);

    if (scaleFactor > 0) {
      view.setScaleX(scaleFactor);
      view.setScaleY(scaleFactor);
      view.setTranslationX(-maxTranslateOffsetX * offsetRate);
    }

    view.getWidth();
    view.getHeight();
  }

  private int dp2px(Context context, float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }
}
