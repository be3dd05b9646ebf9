package com.teltero.pinknblue.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for banner carousels. With the animation on, pages next to the centre shrink as they
 * move away from it; with the fade on, they also fade by the fade factor (0.6 means a page one full
 * width away keeps 40% of its opacity). Both are off until the caller turns them on.
 */
public class CorouselViewPager extends ViewPager {

    /** Scale of a page one full width away from the centre. */
    private static final float MIN_SCALE = 0.85f;

    /**
     * One transformer serves both the pager's scrolling and refreshPages, so both apply the same
     * formula.
     */
    private final CarouselTransformer transformer = new CarouselTransformer();
    private boolean animationEnabled;
    private boolean fadeEnabled;
    /**
     * Used only while the fade is on. 0.5 leaves a page one width away at half opacity.
     */
    private float fadeFactor = 0.5f;

    public CorouselViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public CorouselViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // false keeps the normal drawing order of the pages.
        setPageTransformer(false, transformer);
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        refreshPages();
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
        refreshPages();
    }

    /** How much a page fades per page width of distance from the centre, from 0 (none) to 1. */
    public void setFadeFactor(float factor) {
        // Clamped so alpha stays within 0..1. E.g. 1.4 is taken as 1, which makes a page one width
        // away fully transparent.
        fadeFactor = Math.max(0f, Math.min(1f, factor));
        refreshPages();
    }

    /** Applies the current settings to the pages already laid out. */
    private void refreshPages() {
        int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first measure the width is zero. There is nothing to transform yet, and the
        // division below would be by zero.
        if (clientWidth <= 0) {
            return;
        }
        // Same page position the pager itself hands to the transformer while scrolling.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor children such as a tab strip are not pages and keep their scale and alpha.
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            // E.g. client width 1000 and a page whose left edge is at 1000 with scrollX 500 gives
            // position 0.5, halfway to the centre.
            float position = (child.getLeft() - getScrollX() - getPaddingLeft()) / (float) clientWidth;
            transformer.transformPage(child, position);
        }
    }

    private class CarouselTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Capped at one, so pages two or more widths away look like a direct neighbour.
            // Without the cap they would shrink further and alpha could go below zero.
            float distance = Math.min(1f, Math.abs(position));
            // E.g. position -0.5 with the animation on gives scale 1 - 0.15 * 0.5 = 0.925.
            float scale = animationEnabled ? 1f - (1f - MIN_SCALE) * distance : 1f;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(fadeEnabled ? 1f - fadeFactor * distance : 1f);
        }
    }
}
