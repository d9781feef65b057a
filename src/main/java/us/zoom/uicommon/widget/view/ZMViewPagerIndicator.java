/*
 * Draws one dot per adapter page and keeps the count and current page in step with a ViewPager
 * once setViewPager binds it. The page listener moves the highlight on each selection, the adapter
 * listener moves the data observer to a newly set adapter, and the data observer re-reads count
 * and position whenever the adapter reports a change. setCount and setCurrentItem can also drive
 * the view by hand; each change asks for a redraw, and setCount also re-measures and shows the row
 * only for two or more pages.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The row of page dots under a pager (onboarding pages, message-template images): one dot per page,
 * the current page's dot in the selected colour. Hidden when there is one page or none.
 */
public class ZMViewPagerIndicator extends View {
    private static final float DOT_RADIUS_DP = 3f;
    private static final float DOT_GAP_DP = 8f;

    @NonNull
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @ColorInt
    private int normalColor = Color.LTGRAY;
    @ColorInt
    private int selectedColor = Color.DKGRAY;
    private int count;
    private int current;
    private final float radius;
    private final float gap;
    @Nullable
    private ViewPager viewPager;
    @Nullable
    private PagerAdapter observedAdapter;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener =
            (pager, oldAdapter, newAdapter) -> observe(newAdapter);

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncWithPager();
        }
    };

    public ZMViewPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public ZMViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are turned into pixels once: at density 2 a dot has radius 6 px and dots are 16 px
        // apart.
        radius = DOT_RADIUS_DP * density;
        gap = DOT_GAP_DP * density;
        // Count starts at 0, so the view is GONE until pages arrive.
        updateVisibility();
    }

    /** Follows the pager's pages and current page (null: stops following). */
    public void setViewPager(@Nullable ViewPager pager) {
        // Listeners come off the old pager first so that it stops moving this indicator after a
        // rebind.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
        }
        observe(pager != null ? pager.getAdapter() : null);
    }

    public void setDotColors(@ColorInt int normal, @ColorInt int selected) {
        normalColor = normal;
        selectedColor = selected;
        invalidate();
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        // Keeps current inside the new range: with current 4, setCount(3) gives 2 and setCount(0)
        // gives 0.
        current = Math.min(current, Math.max(0, this.count - 1));
        updateVisibility();
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setCurrentItem(int index) {
        // Out-of-range indices are ignored, as is the index already shown, which skips a needless
        // redraw.
        if (index < 0 || index >= count || index == current) return;
        current = index;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    private void observe(@Nullable PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        syncWithPager();
    }

    private void syncWithPager() {
        // Count is set first so that setCurrentItem checks the pager's position against the new
        // page count.
        setCount(observedAdapter != null ? observedAdapter.getCount() : 0);
        if (viewPager != null) {
            setCurrentItem(viewPager.getCurrentItem());
        }
    }

    private void updateVisibility() {
        setVisibility(count > 1 ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width is every dot's diameter plus the gaps between them: 3 dots of radius 6 with
        // gap 16 give 36 + 32 = 68 px, plus padding.
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        float total = count * 2 * radius + (count - 1) * gap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Starts at the first dot's centre, with the whole row centred in the content area.
        float x = getPaddingLeft() + (contentWidth - total) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            // Each step moves one diameter plus one gap to the next centre.
            x += 2 * radius + gap;
        }
    }
}
