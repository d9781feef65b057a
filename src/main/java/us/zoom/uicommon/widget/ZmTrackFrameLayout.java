/*
 * After it and its children finish each draw, this FrameLayout reports the end of the draw to
 * PageTrackManager under the page name given through setPage. The report repeats on every redraw,
 * not only the first. With no page name set, or after setPage(null), nothing is reported.
 */
package us.zoom.uicommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.PageTrackView;
import us.zoom.uicommon.track.PageTrackManager;

/** A FrameLayout at the root of a timed page: after each draw it tells PageTrackManager. */
public class ZmTrackFrameLayout extends FrameLayout implements PageTrackView {
    /**
     * The name reported to PageTrackManager; null turns reporting off.
     */
    @Nullable
    private String mPageName;

    public ZmTrackFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ZmTrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmTrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPage(@Nullable String pageName) {
        mPageName = pageName;
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // The children are drawn first, so a report means the whole content has been drawn.
        super.dispatchDraw(canvas);
        if (mPageName != null) {
            PageTrackManager.getInstance().onDrawEnd(mPageName);
        }
    }
}
