package com.teltero.pinknblue.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws a filled circle with an outline behind its text, used for the colour
 * swatches of a product. The circle is centred and as wide as the shorter side of the view.
 */
public class CircularTextView extends AppCompatTextView {

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;
    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side so the circle fits a view that is not square. Before layout this
        // is zero and no circle is drawn.
        float diameter = Math.min(getWidth(), getHeight());
        if (diameter > 0) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = diameter / 2f;
            strokePaint.setColor(strokeColor);
            solidPaint.setColor(solidColor);
            // The outline is a full disc; the fill is drawn over it, inset by the stroke width.
            canvas.drawCircle(cx, cy, radius, strokePaint);
            // The fill is clamped at zero, so a stroke wider than the radius leaves only the
            // outline disc. E.g. radius 20px with a 2dp stroke at density 3 gives an inner radius
            // of 14px.
            canvas.drawCircle(cx, cy, Math.max(0f, radius - strokeWidth), solidPaint);
        }
        // Runs after the circles so the text is painted on top of them.
        super.onDraw(canvas);
    }

    /** Width of the outline in dp. */
    public void setStrokeWidth(int dp) {
        // Kept in pixels: 2dp at density 2.5 is 5px. The next onDraw uses it.
        strokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** Outline colour as a hex string such as "#FF000000". */
    public void setStrokeColor(String color) {
        strokeColor = parse(color, strokeColor);
        invalidate();
    }

    /**
     * Fill colour as a hex string. The server's hex codes may come without the leading '#'; a
     * value that still can't be read leaves the previous colour.
     */
    public void setSolidColor(String color) {
        solidColor = parse(color, solidColor);
        invalidate();
    }

    private static int parse(String color, int fallback) {
        if (color == null) {
            return fallback;
        }
        // Spaces around the server value would make parseColor fail.
        String value = color.trim();
        // Color.parseColor needs the '#', so "FF0000" is read as "#FF0000".
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            // parseColor throws IllegalArgumentException on text it cannot read; the previous
            // colour is then returned instead.
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
