package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link ZMViewPager} that survives a broken multi-touch gesture: ViewPager throws
 * IllegalArgumentException ("pointerIndex out of range") when a second finger goes up while it is
 * dragging inside a zoomable page (the message-template image gallery); that event is dropped here.
 */
public class ZMFixedViewPager extends ZMViewPager {

    public ZMFixedViewPager(@NonNull Context context) {
        super(context);
    }

    public ZMFixedViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
