/*
 * Subclasses the letter index bar without adding behaviour. Each constructor passes its arguments
 * straight to the matching QuickSearchSideBar constructor, so drawing, measuring and touch
 * reporting all come from that class.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.QuickSearchSideBar;

/** The A-Z index column of the recycler-based quick-search list: the list view's {@link QuickSearchSideBar}. */
public class ZMQuickSearchSideBar extends QuickSearchSideBar {

    public ZMQuickSearchSideBar(@NonNull Context context) {
        super(context);
    }

    public ZMQuickSearchSideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base constructor still applies its fixed paint size, centring and grey colour after any
     * style is resolved.
     */
    public ZMQuickSearchSideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
