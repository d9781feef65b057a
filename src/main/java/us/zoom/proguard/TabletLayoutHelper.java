package us.zoom.proguard;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where the page content sits in a tablet's window, for bars that are added to the window on their own
 * (select-mode action bars) and must line up with the content rather than with the whole display.
 */
public final class TabletLayoutHelper {

    private TabletLayoutHelper() {
    }

    /**
     * The bounds of the activity's content view on the screen. Before the content is laid out (or without an
     * activity) the content spans the display: left 0 and the given display width.
     */
    @NonNull
    public static DisplayUtils.Bounds getContentBounds(@Nullable Activity activity, int displayWidth) {
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content == null || content.getWidth() == 0) {
            return new DisplayUtils.Bounds(0, 0, displayWidth, 0);
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return new DisplayUtils.Bounds(location[0], location[1], content.getWidth(), content.getHeight());
    }
}
