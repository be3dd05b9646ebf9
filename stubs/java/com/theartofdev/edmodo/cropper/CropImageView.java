// Replacement for Android-Image-Cropper's CropImageView (edmodo; the library is not served): shows
// an image with a movable crop window and returns the cropped part.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Image view with a crop window. The window starts as the largest centred rectangle of the
 * aspect ratio (the whole image when the ratio is not fixed) and is moved by dragging it. The
 * window is kept in image pixels, so {@link #getCroppedImage()} works before the view is laid
 * out. The oval shape only changes what is drawn; the cropped image is the rectangle around it.
 */
public class CropImageView extends View {

    /** When the rule-of-thirds lines are drawn in the crop window. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** Outline of the crop window. */
    public enum CropShape {
        RECTANGLE, OVAL
    }

    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint();
    private final RectF imageRect = new RectF();
    private boolean dragging;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        borderPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.argb(170, 255, 255, 255));
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines == null ? Guidelines.ON_TOUCH : guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape == null ? CropShape.RECTANGLE : cropShape;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    /**
     * Here a value below 1 is raised to 1, and the fixed-ratio flag is left as it was. The library
     * throws IllegalArgumentException for a value of 0 or less, and it also turns the fixed aspect
     * ratio on.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = Math.max(1, aspectRatioX);
        this.aspectRatioY = Math.max(1, aspectRatioY);
        resetCropRect();
    }

    /** The crop window in image pixels. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        crop.round(rect);
        if (bitmap != null) {
            rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return rect;
    }

    /** The part of the image inside the crop window, or null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void resetCropRect() {
        if (bitmap == null) {
            crop.setEmpty();
        } else {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (fixAspectRatio) {
                float ratio = aspectRatioX / (float) aspectRatioY;
                float cw = Math.min(w, h * ratio);
                float ch = cw / ratio;
                crop.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
            } else {
                crop.set(0f, 0f, w, h);
            }
        }
        invalidate();
    }

    /** Fits the image into the view and returns the image-to-view scale. */
    private float layoutImage() {
        float availableW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availableW / bitmap.getWidth(), availableH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (availableW - w) / 2f;
        float top = getPaddingTop() + (availableH - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = layoutImage();
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        RectF window = new RectF(imageRect.left + crop.left * scale, imageRect.top + crop.top * scale,
                imageRect.left + crop.right * scale, imageRect.top + crop.bottom * scale);

        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(window, Path.Direction.CW);
        } else {
            outside.addRect(window, Path.Direction.CW);
        }
        canvas.drawPath(outside, dimPaint);

        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragging)) {
            float thirdW = window.width() / 3f;
            float thirdH = window.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(window.left + thirdW * i, window.top, window.left + thirdW * i, window.bottom, guidePaint);
                canvas.drawLine(window.left, window.top + thirdH * i, window.right, window.top + thirdH * i, guidePaint);
            }
        }
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, borderPaint);
        } else {
            canvas.drawRect(window, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float scale = layoutImage();
        // In this stub a touch can only move the crop window, so the window keeps the size that
        // resetCropRect gave it. The library's CropImageView also resizes the window when an edge
        // or corner is dragged.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float bx = (event.getX() - imageRect.left) / scale;
                float by = (event.getY() - imageRect.top) / scale;
                dragging = crop.contains(bx, by);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
                    dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
                    crop.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragging;
                dragging = false;
                invalidate();
                return handled;
            default:
                return dragging;
        }
    }
}
