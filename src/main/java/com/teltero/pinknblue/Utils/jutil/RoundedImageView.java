package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content is clipped to rounded corners. This class rounds all four corners;
 * the subclasses choose other corners and radii through {@link #setCorners}.
 */
public class RoundedImageView extends AppCompatImageView {

    /** Corner radius used by this class, in dp. */
    private static final float DEFAULT_RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Eight floats, an x and a y radius for each corner. A corner that is not rounded gets 0 for
     * both, which leaves it square.
     */
    private final float[] radii = new float[8];
    private boolean topLeft = true, topRight = true, bottomRight = true, bottomLeft = true;
    /**
     * In pixels. For example, 8 dp at a display density of 2.0 gives 16 px.
     */
    private float radiusPx;

    public RoundedImageView(Context context) {
        super(context);
        radiusPx = dp(DEFAULT_RADIUS_DP);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radiusPx = dp(DEFAULT_RADIUS_DP);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radiusPx = dp(DEFAULT_RADIUS_DP);
    }

    /** Chooses which corners are rounded, and with what radius in dp. */
    protected void setCorners(float radiusDp, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.radiusPx = dp(radiusDp);
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        // Redraws so the new corners take effect.
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no size or no radius there is nothing to round, so the image is drawn unclipped.
        if (getWidth() <= 0 || getHeight() <= 0 || radiusPx <= 0f) {
            super.onDraw(canvas);
            return;
        }
        // Radii are given per corner as x/y pairs: top-left, top-right, bottom-right, bottom-left.
        setRadius(0, topLeft);
        setRadius(2, topRight);
        setRadius(4, bottomRight);
        setRadius(6, bottomLeft);
        bounds.set(0, 0, getWidth(), getHeight());
        // The path is reused on every draw. Without the reset, each frame's rectangle would be
        // added to the old ones.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Save and restore keep the clip to this image's content and away from drawing that
        // follows on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    private void setRadius(int index, boolean rounded) {
        float r = rounded ? radiusPx : 0f;
        radii[index] = r;
        radii[index + 1] = r;
    }
}
