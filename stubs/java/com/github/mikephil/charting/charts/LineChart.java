// Replacement for MPAndroidChart v3.1's LineChart (the library is not served): a View that draws
// its LineData (axes, grid, labels, lines, fill, circles, icons, values, legend, description) and
// reports taps on points to an OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Line chart view. The x range comes from the data unless the x axis has a fixed minimum or
 * maximum; each y axis likewise. Values are plotted against the left axis (the right one when the
 * left is disabled). A tap selects the nearest point within the maximum highlight distance and
 * calls the listener; a tap elsewhere, or on the selected point again, clears the selection.
 * The chart does not pan or zoom, so the zoom and drag settings are only recorded.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private LineData data;
    private OnChartValueSelectedListener listener;
    private String noDataText = "No chart data available.";
    private final float[] extraOffsets = new float[4];
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private float maxHighlightDistance = 500f;
    private float phaseX = 1f;
    private ValueAnimator animator;
    private Highlight highlight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float downX;
    private float downY;
    private boolean tapCandidate;

    // Ranges computed by the last layout of the content.
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private YAxis valueAxis;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    /** Sets the data to draw; any selection is cleared. */
    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** Extra space in dp around the chart: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    /** Largest distance in dp between a tap and a point for the point to be selected. */
    public void setMaxHighlightDistance(float distanceDp) {
        maxHighlightDistance = distanceDp;
    }

    /**
     * Screen position (in this view's pixels) of the value (x, y) as last laid out, e.g. for
     * placing a tap on a point. The axis argument is accepted for the library's signature; values
     * are always drawn against the left axis (the right one when the left is disabled).
     */
    public PointF getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        if (!hasData() || getWidth() == 0 || getHeight() == 0) {
            return new PointF(0f, 0f);
        }
        computeLayout();
        return new PointF(toPixelX(x), toPixelY(y));
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    /** Draws the lines growing from left to right over the given time. */
    public void animateX(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            phaseX = 1f;
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    // ---- layout of the content area and value ranges ----

    /** Works out the value ranges and the content rectangle for the current size. */
    private void computeLayout() {
        valueAxis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        float dataXMin = data.getXMin();
        float dataXMax = data.getXMax();
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        float dataYMin = data.getYMin();
        float dataYMax = data.getYMax();
        float space = Math.abs(dataYMax - dataYMin) * 0.1f;
        if (space == 0f) {
            space = Math.max(1f, Math.abs(dataYMax) * 0.1f);
        }
        yMin = valueAxis.isAxisMinCustom() ? valueAxis.getAxisMinimum() : dataYMin - space;
        yMax = valueAxis.isAxisMaxCustom() ? valueAxis.getAxisMaximum() : dataYMax + space;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        float left = getPaddingLeft() + dp(extraOffsets[0]);
        float top = getPaddingTop() + dp(extraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);

        if (legendShown()) {
            textPaint.setTextSize(dp(legend.getTextSize()));
            bottom -= textPaint.getFontSpacing() + dp(legend.getYOffset());
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += maxYLabelWidth(axisLeft) + dp(axisLeft.getXOffset());
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right -= maxYLabelWidth(axisRight) + dp(axisRight.getXOffset());
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float labelHeight = textPaint.getFontSpacing() + dp(xAxis.getYOffset());
            XAxis.XAxisPosition position = xAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom -= labelHeight;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
            }
        }
        // Keep room for the circles at the edges.
        float pad = dp(maxCircleRadius());
        content.set(left + pad, top + pad, right - pad, bottom - pad);
        if (content.width() < 1f) {
            content.right = content.left + 1f;
        }
        if (content.height() < 1f) {
            content.bottom = content.top + 1f;
        }
    }

    private boolean legendShown() {
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return true;
            }
        }
        return false;
    }

    private float maxCircleRadius() {
        float radius = 0f;
        for (LineDataSet set : data.getDataSets()) {
            if (set.isDrawCirclesEnabled()) {
                radius = Math.max(radius, set.getCircleRadius());
            }
        }
        return radius;
    }

    private float maxYLabelWidth(YAxis axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        float[] labels = yLabelValues(axis);
        float step = labels.length > 1 ? labels[1] - labels[0] : 1f;
        for (float value : labels) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(value, step)));
        }
        return width;
    }

    /** Pixel height of y label {@code index} of {@code count}, spread from bottom to top. */
    private float yLabelPixel(int index, int count) {
        return content.bottom - content.height() * index / (count - 1);
    }

    /**
     * The label values of a y axis: label-count values spread evenly over its range (the plotted
     * range for the axis the values are drawn against).
     */
    private float[] yLabelValues(YAxis axis) {
        // The labels split the range into exactly label-count evenly spaced values, as
        // MPAndroidChart does only when the label count is forced; otherwise the library rounds
        // the interval to a significant step and places labels on multiples of it.
        float min = axis != valueAxis && axis.isAxisMinCustom() ? axis.getAxisMinimum() : yMin;
        float max = axis != valueAxis && axis.isAxisMaxCustom() ? axis.getAxisMaximum() : yMax;
        int count = axis.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        return values;
    }

    /**
     * The label values of the x axis: multiples of a round step inside the range, as many as fit
     * the width (whole steps when every point has a whole-number x).
     */
    private List<Float> xLabelValues(float step) {
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(xMin / step - 1e-6) * step;
        for (double v = first; v <= xMax + step * 1e-6; v += step) {
            values.add((float) v);
            if (values.size() > 1000) {
                break;
            }
        }
        return values;
    }

    private float xLabelStep() {
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float labelWidth = Math.max(textPaint.measureText("00.0"), 1f);
        if (xAxis.getValueFormatter() != null) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(xAxis.getFormattedLabel(xMin, 1f)));
            labelWidth = Math.max(labelWidth, textPaint.measureText(xAxis.getFormattedLabel(xMax, 1f)));
        }
        // The number of x labels comes from the measured label width and is capped at twice the
        // axis label count. MPAndroidChart derives its x interval from the label count and
        // granularity alone, without measuring text.
        int fit = Math.max(2, Math.min(xAxis.getLabelCount() * 2, (int) (content.width() / (labelWidth * 1.5f))));
        double raw = (xMax - xMin) / (double) (fit - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude;
        for (double f : new double[]{1, 2, 2.5, 5, 10}) {
            if (f * magnitude >= raw) {
                step = f * magnitude;
                break;
            }
        }
        // Every x being a whole number forces a whole step of at least 1, a rule of this stub; the
        // library controls this through the axis granularity setting instead.
        if (allWholeX()) {
            step = Math.max(1, Math.ceil(step));
        }
        return (float) step;
    }

    private boolean allWholeX() {
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (e.getX() != Math.round(e.getX())) {
                    return false;
                }
            }
        }
        return true;
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The no-data text also shows when the data holds no entries; MPAndroidChart draws it
            // only when the data object is null.
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeLayout();
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        drawHighlight(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawPoints(canvas, data.getDataSetByIndex(i));
        }
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = yLabelValues(axis);
        float step = values.length > 1 ? values[1] - values[0] : 1f;
        if (axis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getGridColor());
            paint.setStrokeWidth(dp(axis.getGridLineWidth()));
            for (int i = 0; i < values.length; i++) {
                float y = yLabelPixel(i, values.length);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            textPaint.setColor(axis.getTextColor());
            textPaint.setTextSize(dp(axis.getTextSize()));
            textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = leftSide ? content.left - dp(axis.getXOffset()) : content.right + dp(axis.getXOffset());
            float halfHeight = (textPaint.descent() + textPaint.ascent()) / 2f;
            for (int i = 0; i < values.length; i++) {
                canvas.drawText(axis.getFormattedLabel(values[i], step), x,
                        yLabelPixel(i, values.length) - halfHeight, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = xLabelStep();
        List<Float> values = xLabelValues(step);
        XAxis.XAxisPosition position = xAxis.getPosition();
        boolean bottom = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE;
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
            for (float v : values) {
                float x = toPixelX(v);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            if (bottom || position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
            if (!bottom) {
                canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            }
        }
        if (xAxis.isDrawLabelsEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            float offset = dp(xAxis.getYOffset());
            float circlePad = dp(maxCircleRadius());
            for (float v : values) {
                String label = xAxis.getFormattedLabel(v, step);
                float x = toPixelX(v);
                if (bottom || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    float y = position == XAxis.XAxisPosition.BOTTOM_INSIDE
                            ? content.bottom - offset
                            : content.bottom + circlePad + offset - textPaint.ascent();
                    canvas.drawText(label, x, y, textPaint);
                }
                if (!bottom) {
                    float y = position == XAxis.XAxisPosition.TOP_INSIDE
                            ? content.top + offset - textPaint.ascent()
                            : content.top - circlePad - offset - textPaint.descent();
                    canvas.drawText(label, x, y, textPaint);
                }
            }
        }
    }

    /** The visible points of a set (all of them once the x animation has finished). */
    private List<Entry> visibleEntries(LineDataSet set) {
        List<Entry> all = set.getEntries();
        int count = (int) Math.ceil(all.size() * phaseX);
        return all.subList(0, Math.max(0, Math.min(all.size(), count)));
    }

    private Path linePath(List<Entry> entries, LineDataSet.Mode mode) {
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = toPixelX(entries.get(i).getX());
            float y = toPixelY(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float px = toPixelX(entries.get(i - 1).getX());
                float py = toPixelY(entries.get(i - 1).getY());
                float mid = (px + x) / 2f;
                path.cubicTo(mid, py, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = visibleEntries(set);
        if (entries.isEmpty()) {
            return;
        }
        Path line = linePath(entries, set.getMode());
        if (set.isDrawFilledEnabled() && entries.size() > 1) {
            Path fill = new Path(line);
            // The fill always closes down to the bottom of the content area. The library's default
            // fill formatter fills to zero when the data spans both signs.
            fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
    }

    private void drawPoints(Canvas canvas, LineDataSet set) {
        List<Entry> entries = visibleEntries(set);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() > 0f
                        && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                }
            }
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(12f);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(12f);
                icon.setBounds((int) (x - w / 2f), (int) (y - h / 2f), (int) (x + w / 2f), (int) (y + h / 2f));
                icon.draw(canvas);
            }
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setTextAlign(Paint.Align.CENTER);
                float above = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f;
                // Values are always shown as a whole number or with one decimal in US format,
                // where MPAndroidChart formats them through the data set's value formatter.
                canvas.drawText(formatValue(e.getY()), x, y - above - dp(4f), textPaint);
            }
        }
    }

    private static String formatValue(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(Locale.US, "%.1f", value);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        float x = toPixelX(highlight.getX());
        float y = toPixelY(highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        // The highlight lines are always 0.5 dp wide; the library uses the data set's highlight
        // line width, whose default is 0.5.
        paint.setStrokeWidth(dp(0.5f));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legendShown()) {
            return;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = dp(legend.getFormSize());
        float baseline = getHeight() - getPaddingBottom() - dp(extraOffsets[3]) - textPaint.descent();
        float centerY = baseline + (textPaint.ascent() + textPaint.descent()) / 2f;
        float x = getPaddingLeft() + dp(extraOffsets[0]) + dp(legend.getXOffset());
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            paint.setColor(set.getColor());
            switch (legend.getForm()) {
                case LINE:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(3f));
                    canvas.drawLine(x, centerY, x + formSize, centerY, paint);
                    break;
                case CIRCLE:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, paint);
                    break;
                case EMPTY:
                    break;
                default:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
                    break;
            }
            x += formSize + dp(3f);
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(legend.getXEntrySpace());
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText() == null || description.getText().length() == 0) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(),
                getWidth() - getPaddingRight() - dp(description.getXOffset()),
                getHeight() - getPaddingBottom() - dp(description.getYOffset()), textPaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapCandidate = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapCandidate) {
                    tapCandidate = false;
                    performClick();
                    selectAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Selects the point nearest to a tap at (x, y) in pixels, within the maximum highlight
     * distance, and tells the listener; clears the selection when nothing is that near or the
     * selected point is tapped again.
     */
    private void selectAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeLayout();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            // The nearest point is chosen by straight pixel distance over every entry of every
            // highlightable set. The library's highlighter first narrows to the entries with the
            // closest x value and only then compares pixel distance.
            for (Entry e : set.getEntries()) {
                float dx = toPixelX(e.getX()) - x;
                float dy = toPixelY(e.getY()) - y;
                float distance = (float) Math.hypot(dx, dy);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null || bestDistance > dp(maxHighlightDistance)
                || (highlight != null && highlight.getDataSetIndex() == bestSet
                && highlight.getX() == best.getX() && highlight.getY() == best.getY())) {
            highlight = null;
            invalidate();
            if (listener != null) {
                listener.onNothingSelected();
            }
            return;
        }
        highlight = new Highlight(best.getX(), best.getY(), bestSet, toPixelX(best.getX()), toPixelY(best.getY()));
        invalidate();
        if (listener != null) {
            listener.onValueSelected(best, highlight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minSize = (int) dp(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(minSize, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(minSize, heightMeasureSpec)));
    }
}
