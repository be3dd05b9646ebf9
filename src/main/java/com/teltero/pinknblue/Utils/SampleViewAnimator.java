package com.teltero.pinknblue.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The vertical bottom sheet of the product screens (the size selection with its close and confirm
 * buttons) that the screens slide in and out with {@code Utils.slideToTop/slideToBottom}. While
 * shown it takes every touch that its children leave, so taps on the sheet never reach the list
 * behind it.
 */
public class SampleViewAnimator extends LinearLayout {

    public SampleViewAnimator(Context context) {
        super(context);
        // Always vertical when built from code.
        setOrientation(VERTICAL);
    }

    public SampleViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical only when the layout XML sets no android:orientation; an XML value is kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still runs the normal handling, so clicks and pressed states on the sheet itself keep
        // working.
        super.onTouchEvent(event);
        // Always true: the touch is consumed here and never reaches the views behind the sheet.
        return true;
    }
}
