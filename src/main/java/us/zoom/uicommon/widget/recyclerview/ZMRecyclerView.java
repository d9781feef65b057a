package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the app's menus and lists. A menu count caps its height at that many rows
 * (fractions show a part of the next row, hinting that the list scrolls); scrolling and item
 * animations can be turned off.
 */
public class ZMRecyclerView extends RecyclerView {
    private float mMenuCount = 0f;
    private boolean mDisableScroll = false;

    public ZMRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ZMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** At most count rows high, measured from the first row; 0 removes the cap. */
    public void setMenuCount(float count) {
        mMenuCount = count;
        requestLayout();
    }

    public void setItemAnimationEnabled(boolean enabled) {
        setItemAnimator(enabled ? new DefaultItemAnimator() : null);
    }

    public void setReverseLayout(boolean reverse) {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).setReverseLayout(reverse);
        }
    }

    /** True makes the list ignore drags; taps still reach the rows. */
    public void setDisableScroll(boolean disable) {
        mDisableScroll = disable;
        setNestedScrollingEnabled(!disable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !mDisableScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !mDisableScroll && super.onTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (mMenuCount <= 0 || getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int rowHeight = first.getMeasuredHeight();
        if (rowHeight <= 0) {
            return;
        }
        int cap = (int) (rowHeight * mMenuCount) + getPaddingTop() + getPaddingBottom();
        if (getMeasuredHeight() > cap) {
            setMeasuredDimension(getMeasuredWidth(), cap);
        }
    }
}
