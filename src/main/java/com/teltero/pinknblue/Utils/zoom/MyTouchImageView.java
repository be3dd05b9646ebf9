package com.teltero.pinknblue.Utils.zoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for full-screen images that the user can zoom with two fingers (1x to
 * {@link #MAX_ZOOM}x), pan with one finger while zoomed, and zoom in or out with a double tap.
 * Zoom 1 is the whole image fitted and centred in the view.
 */
public class MyTouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    /**
     * A double tap at 1x zooms to 2.5x; a double tap at any zoom above 1x returns to 1x.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF drawableRect = new RectF();
    private final RectF viewRect = new RectF();
    private final RectF mappedRect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Relative to the fitted image and kept within 1 to 4 by clamp.
     */
    private float zoom = MIN_ZOOM;
    private float lastX, lastY;
    /**
     * The pointer whose movement pans the image; INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public MyTouchImageView(Context context) {
        super(context);
        init(context);
    }

    public MyTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without MATRIX, ImageView ignores setImageMatrix and the zoom and pan would not show.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The detector wants a factor, not a level. From 1x the factor is 2.5; from 3x it
                // is 1/3, back to 1x.
                float target = zoom > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM;
                zoomBy(target / zoom, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new image always starts fitted at 1x with no pan.
        applyZoom(MIN_ZOOM);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyZoom(MIN_ZOOM);
    }

    /** Zooms to the given factor of the fitted image, centred on the middle of the view. */
    public void setZoom(float scale) {
        // Values outside 1 to 4 are clamped. Before layout only the level is stored; onSizeChanged
        // applies it.
        applyZoom(scale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit is rebuilt for the new size at the same zoom level; any pan offset is lost and
        // the image is centred again.
        applyZoom(zoom);
    }

    /** Rebuilds the matrix: the image fitted and centred, then scaled around the view centre. */
    private void applyZoom(float scale) {
        zoom = clamp(scale);
        if (imageMatrix == null) {
            // Called from the ImageView constructor, before this class is set up.
            return;
        }
        // With no image, no size yet or no intrinsic size, only the zoom level is updated.
        if (!fitImage()) {
            return;
        }
        imageMatrix.postScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    /** Puts the fitted, centred image into the matrix; false when there is nothing to fit yet. */
    private boolean fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        drawableRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        viewRect.set(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio, fits the whole image inside the view and centres it.
        imageMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        return true;
    }

    /**
     * Scales the current matrix, so any pan is kept. The factor actually applied comes from the
     * clamped level: at 3.5x a factor of 1.5 would give 5.25x, so it is clamped to 4x and the
     * matrix is scaled by 4 / 3.5 ≈ 1.14.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float target = clamp(zoom * factor);
        float applied = target / zoom;
        zoom = target;
        imageMatrix.postScale(applied, applied, focusX, focusY);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    /**
     * Centres the image along an axis where it is smaller than the view, and otherwise stops it
     * from being pulled away from the view's edges.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The image's bounds as they are drawn now, after scale and pan.
        mappedRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(mappedRect);
        imageMatrix.postTranslate(correction(mappedRect.left, mappedRect.right, getWidth()),
                correction(mappedRect.top, mappedRect.bottom, getHeight()));
    }

    /**
     * For one axis, the shift that centres a shorter image or closes a gap at either edge. View
     * 1000, image from 100 to 700: it moves by 100 to start at 200. Image from 50 to 2050: -50.
     * Image from -1500 to 500: +500.
     */
    private static float correction(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    private static float clamp(float value) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, including ones the switch below ignores, or pinch and
        // double tap would miss part of the gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                // The tracked pointer is not in this event, for example after ACTION_UP or
                // ACTION_CANCEL.
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // Panning only happens when zoomed and not mid-pinch. The last position is updated
                // anyway, so the image does not jump when a pinch ends.
                if (!scaleDetector.isInProgress() && zoom > MIN_ZOOM) {
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    keepInBounds();
                    setImageMatrix(imageMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked finger lifts, carry on with another one.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // The lifting pointer is index 0 or another index, so this always picks a
                    // finger that stays down.
                    int other = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // While zoomed, a pager or scroll parent must not take the gesture.
        if (getParent() != null) {
            // The parent gets the gesture back only at 1x with a single finger.
            getParent().requestDisallowInterceptTouchEvent(zoom > MIN_ZOOM || event.getPointerCount() > 1);
        }
        // Always consumed, so every later event of the gesture reaches this view.
        return true;
    }
}
