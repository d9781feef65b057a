/*
 * Shows a drawable through an image matrix that starts as a centred fit and then changes with
 * touch gestures. Each touch event goes to a pinch detector, which scales the matrix about the
 * fingers' focus point. It also goes to a gesture detector, which pans a zoomed image and resets
 * it on a double tap. Pinch and pan both end in keepInside, which corrects the translation and
 * applies the matrix. The zoom field tracks the scale the pinch has added on top of the fit. A new
 * drawable, a new size or a double tap sets zoom back to 1 and rebuilds the matrix from scratch.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (photo viewer, PDF page, picked image) that fits the view and can be zoomed with two
 * fingers (up to {@link #MAX_SCALE} times), moved while zoomed, and reset with a double tap.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Upper bound of zoom; the lower bound is 1, the fitted size.
     */
    public static final float MAX_SCALE = 4f;

    /**
     * Working matrix shared by every gesture; a change becomes visible only once it is passed to
     * setImageMatrix.
     */
    @NonNull
    private final Matrix matrix = new Matrix();
    @NonNull
    private final ScaleGestureDetector scaleDetector;
    @NonNull
    private final GestureDetector gestureDetector;
    /** Zoom over the fitted size (1 = fitted). */
    private float zoom = 1f;

    public TouchImageView(@NonNull Context context) {
        this(context, null);
    }

    public TouchImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with the matrix set here instead of its
        // built-in scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // Clamps the new zoom to [1, MAX_SCALE] and scales the matrix only by the ratio to
                // the current zoom, so the matrix and zoom stay in step. Example: zoom 3.5 with a
                // pinch factor of 1.5 gives target min(4, 5.25) = 4, so the factor is 4 / 3.5 ≈
                // 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, zoom * detector.getScaleFactor()));
                float factor = target / zoom;
                zoom = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float dx, float dy) {
                // At the fitted size a drag does not pan, but it is still consumed.
                if (zoom > 1f) {
                    // Scroll distances are positive when the finger moves left or up, so they are
                    // negated to make the image follow the finger.
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /** Back to the fitted, centred image. */
    public void resetZoom() {
        zoom = 1f;
        fitImage();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable gets a fresh fit; the previous image's zoom does not carry over.
        resetZoomIfReady();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoomIfReady();
    }

    private void resetZoomIfReady() {
        // The constructor of ImageView may set a drawable before the fields exist.
        if (scaleDetector != null) {
            resetZoom();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Both detectors receive every event, so a pinch and a drag can be recognised within the
        // same stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed image keeps the gesture; a fitted one lets a pager swipe on.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The reset drops any zoom or pan. With no drawable, a drawable without a positive
        // intrinsic size, or a view with no content area, the identity matrix is applied.
        matrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && width > 0 && height > 0) {
            // CENTER keeps the aspect ratio. Example: a 2000×1000 image in a 1000×1000 content
            // area is scaled by 0.5 to 1000×500 and moved down 250.
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    /** Moves the image so it covers the view where it is larger than the view, and centres it where smaller. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            setImageMatrix(matrix);
            return;
        }
        // Maps the drawable's bounds through the matrix to find where the image currently sits in
        // view coordinates.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // If the scaled image is no wider than the content, it is centred. Otherwise a gap at the
        // left is closed by moving by -left, or a gap at the right by width - right. Example:
        // width 1000 with the image at left 100 gives dx = -100; with left -1200 and right 800 it
        // gives dx = 200.
        float dx = rect.width() <= width ? (width - rect.width()) / 2 - rect.left
                : Math.min(0, -rect.left) + Math.max(0, width - rect.right);
        // Same rule vertically.
        float dy = rect.height() <= height ? (height - rect.height()) / 2 - rect.top
                : Math.min(0, -rect.top) + Math.max(0, height - rect.bottom);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
