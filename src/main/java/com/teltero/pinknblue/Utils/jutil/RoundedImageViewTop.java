package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image at the top of a card: only its top corners are rounded, so it meets the card's
 * rounded top edge and sits flat on the text below.
 */
public class RoundedImageViewTop extends RoundedImageView {

    private static final float RADIUS_DP = 8f;

    public RoundedImageViewTop(Context context) {
        super(context);
        // The bottom corners get radius 0, so the lower edge stays square.
        setCorners(RADIUS_DP, true, true, false, false);
    }

    public RoundedImageViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCorners(RADIUS_DP, true, true, false, false);
    }

    public RoundedImageViewTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCorners(RADIUS_DP, true, true, false, false);
    }
}
