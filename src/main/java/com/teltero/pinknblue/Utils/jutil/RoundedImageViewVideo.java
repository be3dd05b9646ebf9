package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A video thumbnail in the player's play list: all corners rounded, and, when the layout does not
 * fix its height, as tall as a 16:9 frame of its width (YouTube thumbnails are 16:9).
 */
public class RoundedImageViewVideo extends RoundedImageView {

    private static final float RADIUS_DP = 6f;

    public RoundedImageViewVideo(Context context) {
        super(context);
        setCorners(RADIUS_DP, true, true, true, true);
    }

    public RoundedImageViewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCorners(RADIUS_DP, true, true, true, true);
    }

    public RoundedImageViewVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCorners(RADIUS_DP, true, true, true, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first so the width is known. Only the height is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Only when the layout leaves the height open. For example, a width of 320 px gives 320 *
        // 9 / 16 = 180 px. Integer division drops the remainder, so 100 px gives 56.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY && width > 0) {
            int height = width * 9 / 16;
            // Under AT_MOST the 16:9 height is capped by the space offered.
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
            }
            // onMeasure must end with setMeasuredDimension, or the view throws an
            // IllegalStateException.
            setMeasuredDimension(width, height);
        }
    }
}
