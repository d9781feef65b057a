/*
 * Blocks user swipes without changing paging itself: while the flag is set, both touch hooks
 * return false before any ViewPager logic runs, so drags neither start nor move a page, while
 * setCurrentItem calls from code still work.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping between pages can be turned off (pages then change only in code). */
public class ZMViewPager extends ViewPager {
    private boolean mDisableScroll = false;

    public ZMViewPager(@NonNull Context context) {
        super(context);
    }

    public ZMViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableScroll(boolean disable) {
        mDisableScroll = disable;
    }

    public void setDisableHorizontalScroll(boolean disable) {
        setDisableScroll(disable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps super from seeing the event at all while disabled, so no drag
        // state builds up between events.
        return !mDisableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mDisableScroll && super.onTouchEvent(ev);
    }
}
