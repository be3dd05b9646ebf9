/*
 * Replaces a span of text with the same text drawn in white over a rounded rectangle in the app's
 * blue. getSize reserves exactly the text's measured width, with no padding, and leaves the font
 * metrics alone, so line height is unchanged. draw then fills a rounded rectangle of that width,
 * inset 5 px from the line's top and bottom, and draws the text at the given baseline.
 */
package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.teltero.pinknblue.R;

public class JSpannableRoundBack extends ReplacementSpan {

        private static int CORNER_RADIUS = 40;
        private int backgroundColor = 0;
        private int textColor = 0;

        /**
         * Both colors are read once here, so later resource or theme changes do not reach an
         * existing span.
         */
        public JSpannableRoundBack(Context ctx) {
                backgroundColor = ctx.getResources().getColor(R.color.pnb_blue);
                textColor = ctx.getResources().getColor(android.R.color.white);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                // For x = 10, a text width of 50.4, top 0 and bottom 40, the rectangle is (10, 5)
                // to (60.4, 35).
                RectF rect = new RectF(x, top + 5, x + measureText(paint, text, start, end), bottom - 5);
                paint.setColor(backgroundColor);
                canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
                // The paint passed in is reused, so its color stays white after this call.
                paint.setColor(textColor);
                canvas.drawText(text, start, end, x, y, paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                // The width is rounded, so 50.4 reserves 50 px, while draw uses the unrounded
                // width.
                return Math.round(paint.measureText(text, start, end));
        }

        private float measureText(Paint paint, CharSequence text, int start, int end) {
                return paint.measureText(text, start, end);
        }
}
