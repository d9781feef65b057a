package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.business.tab.ZMTabAction;

/**
 * A page shown as a tab of the home screen: it is told of tab actions, the keyboard, and the back
 * key, and tells where the tab sits for navigation. A page overrides what it handles.
 */
public interface FileViewerReopenListener {

    /** Handles a tab action; false when the page does not handle it. */
    default boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable IMSessionParams params) {
        return false;
    }

    default void onZMTabKeyboardOpen() {
    }

    default void onZMTabKeyboardClosed() {
    }

    /** Handles the back key; false lets the home screen handle it. */
    default boolean onZMTabBackPressed() {
        return false;
    }

    /** Where the tab sits for a navigation that returns to it (0: not specified). */
    default int onZMTabGetPAAPNavigateLocate() {
        return 0;
    }
}
