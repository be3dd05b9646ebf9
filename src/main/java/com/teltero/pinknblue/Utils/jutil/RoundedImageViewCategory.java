package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tile image of a category or suggestion: all four corners rounded with a wider radius than
 * {@link RoundedImageView}.
 */
public class RoundedImageViewCategory extends RoundedImageView {

    private static final float RADIUS_DP = 16f;

    /**
     * The superclass constructor has already set its 8 dp default. This call replaces it with 16
     * dp on all corners.
     */
    public RoundedImageViewCategory(Context context) {
        super(context);
        setCorners(RADIUS_DP, true, true, true, true);
    }

    public RoundedImageViewCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCorners(RADIUS_DP, true, true, true, true);
    }

    public RoundedImageViewCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCorners(RADIUS_DP, true, true, true, true);
    }
}
