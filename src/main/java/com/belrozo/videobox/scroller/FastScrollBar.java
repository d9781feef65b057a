/*
 * Draws a rounded thumb at the view's right edge that mirrors a RecyclerView's vertical scroll
 * state. Attaching, list scrolls and size changes all call update, which recomputes the thumb
 * rectangle and the visibility from the list's range, extent and offset. onDraw only paints that
 * rectangle. Touches on a shown thumb go to scrollTo, which maps the touch position to a target
 * offset.
 */
package com.belrozo.videobox.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast-scroll bar beside a vertical list: a thumb whose size and place follow the list's visible
 * part; dragging the thumb (or touching the track) scrolls the list to that share of its length.
 * Hidden while the whole list fits on screen.
 */
public class FastScrollBar extends View {
    /**
     * These sizes are in dp, and the constructor multiplies them by the density. At density 2 this
     * gives an 8 px wide thumb and a 64 px minimum height.
     */
    private static final float THUMB_WIDTH_DP = 4f;
    private static final float MIN_THUMB_DP = 32f;

    @NonNull
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final RectF thumb = new RectF();
    @Nullable
    private RecyclerView recyclerView;
    private final float thumbWidth;
    private final float minThumb;
    private boolean dragging;

    /**
     * Recomputes the thumb after each list scroll, including scrolls caused by scrollTo.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            update();
        }
    };

    public FastScrollBar(@NonNull Context context) {
        this(context, null);
    }

    public FastScrollBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = THUMB_WIDTH_DP * density;
        minThumb = MIN_THUMB_DP * density;
        thumbPaint.setColor(Color.GRAY);
    }

    /** Follows this list (null: none). */
    public void attachToRecyclerView(@Nullable RecyclerView rv) {
        // Detaches from the previous list so it no longer moves this bar.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = rv;
        if (rv != null) {
            rv.addOnScrollListener(scrollListener);
        }
        update();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    private void update() {
        RecyclerView rv = recyclerView;
        if (rv == null) {
            setVisibility(GONE);
            return;
        }
        // Example: range 5000, extent 1000, offset 2000 and a 1000 px track give a thumb of
        // max(minThumb, 200) px. Its top sits 800 × 2000 / 4000 = 400 px below the top padding.
        int range = rv.computeVerticalScrollRange();
        int extent = rv.computeVerticalScrollExtent();
        int offset = rv.computeVerticalScrollOffset();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The bar hides when the whole list fits, which also keeps range - extent positive for the
        // division below.
        if (range <= extent) {
            setVisibility(GONE);
            thumb.setEmpty();
            return;
        }
        // Before layout the height is zero. Staying VISIBLE with no thumb lets the view be laid
        // out, so onSizeChanged can call update again.
        if (height <= 0) {
            setVisibility(VISIBLE);
            thumb.setEmpty();
            return;
        }
        setVisibility(VISIBLE);
        float thumbHeight = Math.max(minThumb, height * extent / range);
        float top = getPaddingTop() + (height - thumbHeight) * offset / (range - extent);
        float left = getWidth() - getPaddingRight() - thumbWidth;
        thumb.set(left, top, left + thumbWidth, top + thumbHeight);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!thumb.isEmpty()) {
            canvas.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        RecyclerView rv = recyclerView;
        // Returning false lets touches pass through when there is no list or no thumb.
        if (rv == null || thumb.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keeps a scrolling parent from taking over once the drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Scrolls the list so its offset is the share of y along the track. */
    private void scrollTo(float y) {
        RecyclerView rv = recyclerView;
        if (rv == null) return;
        // The usable track excludes the thumb, and y is measured at the thumb's centre. With a
        // 1000 px track, a 200 px thumb and no padding, y = 500 gives (500 - 100) / 800 = 0.5.
        // Against a scroll range of 4000, that targets offset 2000.
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - thumb.height();
        if (height <= 0) return;
        float share = Math.max(0f, Math.min(1f, (y - getPaddingTop() - thumb.height() / 2) / height));
        int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
        int target = Math.round(range * share);
        // scrollBy takes a delta, so the current offset is subtracted from the target.
        rv.scrollBy(0, target - rv.computeVerticalScrollOffset());
    }
}
