package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling is off until allowed, per axis (setScrollable: horizontal,
 * setScrollableY: vertical); the annotation toolbar allows it only when its items overflow.
 */
public class NonScrollableLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollable;
    private boolean scrollableY;

    public NonScrollableLinearLayoutManager(@NonNull Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScrollableY(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollable && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollableY && super.canScrollVertically();
    }
}
