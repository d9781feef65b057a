/*
 * Every constructor passes straight through to FrameLayout. The class adds no measuring, drawing
 * or state, so fragments are placed just as in a plain FrameLayout.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The container the main screen's navigation puts its tab pages (fragments) in. */
public class ZMNavigationFragmentLayout extends FrameLayout {
    public ZMNavigationFragmentLayout(@NonNull Context context) {
        super(context);
    }

    public ZMNavigationFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMNavigationFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
