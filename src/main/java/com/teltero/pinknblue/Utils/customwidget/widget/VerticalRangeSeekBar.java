/*
 * Turns vertical touches into a pair of whole values inside a set range, and draws them as a track
 * with two round thumbs and their labels. The constructor sets up the paints through the same
 * public setters a caller uses. setRange fixes the bounds and resets the thumbs. onDraw and
 * onTouchEvent both convert between values and pixels through yOf and valueAt, which share track
 * ends computed from the padding and thumbRadius. ACTION_DOWN picks a thumb and stores it in
 * dragging; each later move clamps only that thumb against its end of the range and against the
 * other thumb.
 */
package com.teltero.pinknblue.Utils.customwidget.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar with two thumbs that select a range of whole values (the price filter). The
 * lowest value is at the bottom. The track is drawn in the default colour, the part between the
 * thumbs in the progress colour, and each thumb shows its value beside it. The thumbs can't come
 * closer than the minimum interval given to {@link #setRange}.
 */
public class VerticalRangeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Radius of each thumb in pixels. It also insets both track ends, so a thumb sitting at min or
     * max is still drawn fully inside the view.
     */
    private float thumbRadius;

    /**
     * setRange and moveThumb keep min <= lowValue, highValue <= max and highValue - lowValue >=
     * minInterval. The defaults give a range of 0 to 100 with no gap.
     */
    private int min = 0;
    private int max = 100;
    private int minInterval = 0;
    private int lowValue = 0;
    private int highValue = 100;
    /** 0 none, 1 the low thumb, 2 the high thumb. */
    private int dragging;

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp sizes to pixels for the thumb, line widths, margins and the preferred size.
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Width and colours go through the public setters, so the defaults set both track paints
        // the same way a later call would.
        setLineWidth((int) (2 * density));
        setProgressDefaultColor(Color.LTGRAY);
        setProgressColor(Color.DKGRAY);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(2 * density);
        thumbStrokePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        // Text size uses scaledDensity, so the labels follow the user's font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the selectable values from {@code min} to {@code max}, with the thumbs at least
     * {@code minInterval} apart, and moves the thumbs to the two ends.
     */
    public void setRange(int min, int max, int minInterval) {
        // Swapping reversed bounds keeps max - min non-negative, which the interval clamp and both
        // value mappings rely on.
        if (max < min) {
            int swap = min;
            min = max;
            max = swap;
        }
        this.min = min;
        this.max = max;
        // The gap is held between 0 and the whole span. For example, min 0, max 100 and
        // minInterval 150 give a gap of 100, and then neither thumb can move. A negative gap
        // becomes 0.
        this.minInterval = Math.max(0, Math.min(minInterval, max - min));
        lowValue = min;
        highValue = max;
        invalidate();
    }

    /** Thickness of the track in pixels. */
    public void setLineWidth(int px) {
        trackPaint.setStrokeWidth(px);
        progressPaint.setStrokeWidth(px);
        invalidate();
    }

    /** Colour of the selected part of the track and of the thumbs. */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        thumbPaint.setColor(color);
        invalidate();
    }

    /** Colour of the track outside the selected range. */
    public void setProgressDefaultColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    /** The value of the low thumb. */
    public int getLowValue() {
        return lowValue;
    }

    /** The value of the high thumb. */
    public int getHighValue() {
        return highValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width leaves room for the thumb, twice the measured width of max's label, and 16dp
        // of margin, so a label drawn right of the centred thumb fits. resolveSize lets the
        // parent's measure specs override both the wanted width and the wanted height.
        int wantedWidth = (int) (thumbRadius * 2 + textPaint.measureText(String.valueOf(max)) * 2 + 16 * density)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (200 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private float trackTop() {
        // Each end is inset by the thumb radius plus 2dp, so a thumb at either end is drawn with
        // its white stroke inside the padding.
        return getPaddingTop() + thumbRadius + 2 * density;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float yOf(int value) {
        // Puts min at the bottom. For example, with min 0, max 100, trackTop 20 and trackBottom
        // 220, value 25 gives 220 - 0.25 * 200 = 170. An empty range puts every value at the
        // bottom instead of dividing by zero.
        float fraction = max == min ? 0f : (value - min) / (float) (max - min);
        return trackBottom() - fraction * (trackBottom() - trackTop());
    }

    private int valueAt(float y) {
        float length = trackBottom() - trackTop();
        // This is the inverse of yOf, clamped to the track and rounded to a whole value. On the
        // same track, y 171 gives 49 / 200 = 0.245, which is 24.5 and rounds to 25. A touch above
        // the top gives max and one below the bottom gives min.
        float fraction = length <= 0 ? 0f : (trackBottom() - y) / length;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return Math.round(min + fraction * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = centerX();
        float lowY = yOf(lowValue);
        float highY = yOf(highValue);
        // Draws the full track first, then the selected part over it, then the thumbs last so they
        // cover both line ends.
        canvas.drawLine(x, trackTop(), x, trackBottom(), trackPaint);
        canvas.drawLine(x, highY, x, lowY, progressPaint);
        drawThumb(canvas, x, lowY, lowValue);
        drawThumb(canvas, x, highY, highValue);
    }

    private void drawThumb(Canvas canvas, float x, float y, int value) {
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        canvas.drawCircle(x, y, thumbRadius, thumbStrokePaint);
        // Moves the baseline by half of descent plus ascent (ascent is negative), which centres
        // the label vertically on the thumb.
        float textY = y - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(value), x + thumbRadius + 6 * density, textY, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie, the one on the side of the touch.
                float toLow = Math.abs(y - yOf(lowValue));
                float toHigh = Math.abs(y - yOf(highValue));
                // Larger y is lower on screen. When both thumbs share a y, a touch below them
                // takes the low thumb and a touch above takes the high one, so overlapping thumbs
                // can still be pulled apart.
                dragging = toLow < toHigh || (toLow == toHigh && y > yOf(lowValue)) ? 1 : 2;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the finger moves
                    // vertically.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the touch point at once, not only after the first
                // move.
                moveThumb(y);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With dragging at 0, moveThumb changes nothing until the next ACTION_DOWN picks a
                // thumb.
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float y) {
        int value = valueAt(y);
        if (dragging == 1) {
            // Each thumb stays inside its end of the range and at least minInterval from the
            // other. For example, with min 0, highValue 60 and minInterval 10, dragging the low
            // thumb to 75 stops it at 50.
            lowValue = Math.max(min, Math.min(value, highValue - minInterval));
        } else if (dragging == 2) {
            highValue = Math.min(max, Math.max(value, lowValue + minInterval));
        }
        invalidate();
    }
}
