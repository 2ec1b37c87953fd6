/*
 * Zoomable image view on top of GlideImageView that behaves as a plain image view until enable()
 * is called. After that, the drawn matrix is baseMatrix, which fits the drawable centered in the
 * view, followed by suppMatrix, which collects pinch, double-tap and drag changes. applyMatrix
 * clamps the translation after every change. Changes to the drawable, size or scale type rebuild
 * the base and reset the zoom. Touch handling blocks parent interception while zoomed or
 * multi-touch, and releases it when a horizontal drag reaches an image edge.
 */
package com.talvelix.smallcoup.business.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.talvelix.smallcoup.base.glide.GlideImageView;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动；放大且未到左右边缘时不让ViewPager翻页
 */
public class PhotoView extends GlideImageView {
    /**
     * Relative to the fitted size, because getScale reads only suppMatrix.
     */
    private static final float MAX_SCALE = 3f;
    private final Matrix baseMatrix = new Matrix(); // FIT_CENTER
    private final Matrix suppMatrix = new Matrix(); // 手势缩放/平移
    private boolean enabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public void enable() {
        enabled = true;
        // Calls the super method directly, because this class's override ignores scale-type
        // changes once enabled is true.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                RectF rect = getDisplayRect();
                // dx is the previous position minus the current one, so a negative dx is a drag to
                // the right. The image cannot move further right once its left edge is at or
                // inside the view.
                boolean atEdge = getScale() <= 1f || (dx < 0 && rect.left >= 0) || (dx > 0 && rect.right <= getWidth());
                if (atEdge && Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Translation is applied first; applyMatrix then takes back any part that would
                // expose empty space.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/scale returns to 1: for example 2.5 gives 0.4.
                // Otherwise the image doubles around the tap point.
                zoom(getScale() > 1f ? 1f / getScale() : 2f, e.getX(), e.getY());
                return true;
            }
        });
        // Builds the base now in case the drawable and size arrived before enable was called.
        updateBaseMatrix();
    }

    // 缩放模式下以FIT_CENTER为基准，不再改变scaleType
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (enabled) {
            updateBaseMatrix();
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consumes every event so the move and up events keep arriving at the detectors.
        return true;
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Skips before layout, and for drawables without a positive intrinsic size, where no fit
        // can be computed.
        if (!enabled || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Resetting drops any user zoom, so a new drawable or size starts fitted.
        suppMatrix.reset();
        applyMatrix();
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        // For example, at a scale of 2.5 a factor of 1.5 would give 3.75, which is clamped to 3,
        // so postScale applies 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Reading only the x scale is enough, because every scale in this class is applied equally
        // on both axes.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        // With no drawable the rectangle is empty, so the clamping centers a zero-size image.
        RectF rect = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        matrix.mapRect(rect);
        return rect;
    }

    // 修正平移：图片小于控件时居中，大于时不留空白
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        float dx = fix(rect.left, rect.right, getWidth());
        float dy = fix(rect.top, rect.bottom, getHeight());
        // The correction goes into suppMatrix so the next gesture starts from the clamped
        // position.
        suppMatrix.postTranslate(dx, dy);
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        setImageMatrix(matrix);
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) {
            // For a view of 1000, a 600-wide image starting at 100 moves by 200-100=100 to be
            // centered. A 1500-wide image starting at 50 moves by -50; one ending at 900 moves by
            // 100.
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
