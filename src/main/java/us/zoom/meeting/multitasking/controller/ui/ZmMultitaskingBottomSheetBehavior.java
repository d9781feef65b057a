/*
 * Customizes the Material bottom sheet behavior so that nested scroll and fling events from
 * scrolling content inside the sheet never reach the base class's sheet-moving logic. It also pins
 * the expanded sheet flush with the top of its parent. The sheet is left to move only by the base
 * class's other mechanisms.
 */
package us.zoom.meeting.multitasking.controller.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ZmMultitaskingBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public ZmMultitaskingBottomSheetBehavior() {
    }

    public ZmMultitaskingBottomSheetBehavior(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty instead of calling super, so the end of a nested scroll does not run the base
     * class's settling logic and the sheet is not snapped to a new state.
     */
    @Override
    public void onStopNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout,
                                   @NonNull final V child,
                                   @NonNull final View target,
                                   final int type) {
    }
    
    /**
     * Returning false reports the fling as unconsumed, so it passes on to the scrolling child, and
     * skipping super keeps the sheet itself from reacting to it.
     */
    @Override
    public boolean onNestedPreFling(@NonNull final CoordinatorLayout coordinatorLayout,
                                    @NonNull final V child,
                                    @NonNull final View target,
                                    final float velocityX,
                                    final float velocityY) {
        return false;
    }
    
    /**
     * Super is not called, so the sheet is not moved by the child's scroll; dx, dy and type are
     * ignored entirely.
     */
    @Override
    public void onNestedPreScroll(@NonNull final CoordinatorLayout coordinatorLayout,
                                  @NonNull final V child,
                                  @NonNull final View target,
                                  final int dx, final int dy,
                                  @NonNull int[] consumed,
                                  final int type) {
        // Report that the sheet consumed no vertical scroll
        consumed[1] = 0;
    }
    
    /**
     * Zero places a fully expanded sheet at the very top of the coordinator layout, replacing
     * whatever offset the base class would compute.
     */
    @Override
    public int getExpandedOffset() {
        return 0;
    }
}
