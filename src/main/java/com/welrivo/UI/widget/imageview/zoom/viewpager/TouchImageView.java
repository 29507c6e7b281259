package com.welrivo.UI.widget.imageview.zoom.viewpager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image is fitted and centred, can be pinch-zoomed between the min and max zoom
 * (1 = fitted), and dragged while zoomed. While the zoomed image has more to show at an edge it
 * reports that it can scroll, so a ViewPager around it lets the drag reach the image first.
 */
public class TouchImageView extends ImageView {
    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    /** Current zoom relative to the fitted image. */
    private float zoom = 1f;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private float lastX, lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setScaleType(ScaleType.MATRIX);
        fitImage();
    }

    public void setMinZoom(float min) {
        minZoom = min;
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // setImageBitmap and setImageResource end up here too. The super constructor may call it
        // before init has run.
        if (matrix != null)
            fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit the view, centred, and resets the zoom to 1.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        zoom = 1f;
        if (d == null || viewWidth == 0 || viewHeight == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return;
        float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(),
                (float) viewHeight / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - d.getIntrinsicWidth() * scale) / 2f,
                (viewHeight - d.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Where the image is drawn, in view coordinates, or null when there is no image.
     */
    private RectF imageBounds() {
        Drawable d = getDrawable();
        if (d == null)
            return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        return r;
    }

    /**
     * Keeps the image centred along an axis where it is smaller than the view, and keeps its
     * edges from leaving the view's edges along an axis where it is larger.
     */
    private void fixTranslation() {
        RectF r = imageBounds();
        if (r == null)
            return;
        matrix.postTranslate(fixDelta(r.left, r.right, getWidth()), fixDelta(r.top, r.bottom, getHeight()));
    }

    private static float fixDelta(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize)
            return (viewSize - size) / 2f - start;
        if (start > 0)
            return -start;
        if (end < viewSize)
            return viewSize - end;
        return 0;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF r = imageBounds();
        if (r == null || zoom <= 1f)
            return false;
        if (direction < 0)
            return r.left < -1f;
        return r.right > getWidth() + 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When the dragging finger lifts, the drag continues from another one.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0)
                    break;
                float x = event.getX(index);
                float y = event.getY(index);
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getDrawable() == null)
                return true;
            float factor = detector.getScaleFactor();
            float newZoom = Math.max(minZoom, Math.min(maxZoom, zoom * factor));
            factor = newZoom / zoom;
            zoom = newZoom;
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            fixTranslation();
            setImageMatrix(matrix);
            return true;
        }
    }
}
