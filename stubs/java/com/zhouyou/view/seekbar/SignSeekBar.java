// Replacement for SignSeekBar (com.zhouyou; the library is not served): a seek bar whose thumb
// carries a "sign" bubble showing the value and its unit.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal seek bar from min to max (0 to 100 unless configured), whole-number steps. Dragging
 * or tapping the track moves the thumb and reports the value: onProgressChanged while it moves,
 * then getProgressOnActionUp and getProgressOnFinally when the finger is lifted. A bubble over
 * the thumb shows the value and the unit. In XML, app:ssb_min, app:ssb_max and app:ssb_progress
 * set the range and value (when those attributes are declared in the app's resources).
 */
public class SignSeekBar extends View {

    /** Told about value changes. */
    public interface OnProgressChangedListener {

        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private float min = 0f;
    private float max = 100f;
    private float progress;
    private String unit = "";
    private boolean showSign = true;
    private int trackColor = Color.rgb(0xDD, 0xDD, 0xDD);
    private int secondTrackColor = Color.rgb(0xF1, 0x00, 0x70);
    private int thumbColor = Color.rgb(0xF1, 0x00, 0x70);
    private int signColor = Color.rgb(0xF1, 0x00, 0x70);
    private int signTextColor = Color.WHITE;

    private OnProgressChangedListener listener;
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            min = attrs.getAttributeFloatValue(RES_AUTO, "ssb_min", min);
            max = attrs.getAttributeFloatValue(RES_AUTO, "ssb_max", max);
            progress = attrs.getAttributeFloatValue(RES_AUTO, "ssb_progress", min);
        }
        if (max <= min) {
            max = min + 1f;
        }
        progress = clamp(Math.round(progress));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** A builder holding the current settings; call build() on it to apply changes. */
    public SignConfigBuilder getConfigBuilder() {
        SignConfigBuilder builder = new SignConfigBuilder(this);
        builder.min = min;
        builder.max = max;
        builder.progress = progress;
        builder.unit = unit;
        builder.showSign = showSign;
        builder.trackColor = trackColor;
        builder.secondTrackColor = secondTrackColor;
        builder.thumbColor = thumbColor;
        builder.signColor = signColor;
        builder.signTextColor = signTextColor;
        return builder;
    }

    void config(SignConfigBuilder builder) {
        min = builder.min;
        max = builder.max > builder.min ? builder.max : builder.min + 1f;
        unit = builder.unit == null ? "" : builder.unit;
        showSign = builder.showSign;
        trackColor = builder.trackColor;
        secondTrackColor = builder.secondTrackColor;
        thumbColor = builder.thumbColor;
        signColor = builder.signColor;
        signTextColor = builder.signTextColor;
        progress = clamp(Math.round(builder.progress));
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    /** Sets the value from code; the listener hears it with fromUser false. */
    public void setProgress(float value) {
        progress = clamp(Math.round(value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, false);
            listener.getProgressOnFinally(this, getProgress(), progress, false);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float thumbRadius() {
        return dp(dragging ? 9f : 7f);
    }

    private float signHeight() {
        return showSign ? textPaint.getFontSpacing() + dp(12f) : 0f;
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(9f) + Math.max(0f, signWidth() / 2f - dp(9f));
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(9f) - Math.max(0f, signWidth() / 2f - dp(9f));
    }

    private float signWidth() {
        return showSign ? textPaint.measureText(label(max)) + dp(16f) : 0f;
    }

    private float trackY() {
        return getPaddingTop() + signHeight() + dp(9f);
    }

    private String label(float value) {
        String text = String.valueOf(Math.round(value));
        return unit.length() > 0 ? text + " " + unit : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getPaddingTop() + signHeight() + dp(18f) + getPaddingBottom());
        int width = (int) dp(180f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = Math.max(left, trackRight());
        float y = trackY();
        float thumbX = left + (progress - min) / (max - min) * (right - left);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(2f));
        paint.setColor(trackColor);
        canvas.drawLine(thumbX, y, right, y, paint);
        paint.setStrokeWidth(dp(3f));
        paint.setColor(secondTrackColor);
        canvas.drawLine(left, y, thumbX, y, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, y, thumbRadius(), paint);

        if (showSign) {
            String text = label(progress);
            float w = textPaint.measureText(text) + dp(16f);
            float h = textPaint.getFontSpacing() + dp(6f);
            float top = getPaddingTop();
            RectF bubble = new RectF(thumbX - w / 2f, top, thumbX + w / 2f, top + h);
            paint.setColor(signColor);
            canvas.drawRoundRect(bubble, dp(4f), dp(4f), paint);
            textPaint.setColor(signTextColor);
            float baseline = bubble.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(text, thumbX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveTo(event.getX());
                        performClick();
                    }
                    invalidate();
                    if (listener != null) {
                        listener.getProgressOnActionUp(this, getProgress(), progress);
                        listener.getProgressOnFinally(this, getProgress(), progress, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Sets the value for a finger at x (pixels), reporting a change with fromUser true. */
    private void moveTo(float x) {
        float left = trackLeft();
        float right = Math.max(left + 1f, trackRight());
        float value = clamp(Math.round(min + (x - left) / (right - left) * (max - min)));
        boolean changed = value != progress;
        progress = value;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, true);
        }
    }
}
