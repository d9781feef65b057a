package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The conference screen's toolbar state for views laid over the meeting (ServiceLocator3 holds one per
 * conference screen): the toolbar heights the toolbars report and whether they show.
 */
public class ControlUIConfModel {

    /** Heights in px of the top and bottom toolbars, as the toolbars last reported them. */
    public static class ToolbarMetrics {
        private int mTopToolbarHeight;
        private int mBottomToolbarHeight;

        public int getTopToolbarHeight() {
            return mTopToolbarHeight;
        }

        public void setTopToolbarHeight(int height) {
            mTopToolbarHeight = height;
        }

        public int getBottomToolbarHeight() {
            return mBottomToolbarHeight;
        }

        public void setBottomToolbarHeight(int height) {
            mBottomToolbarHeight = height;
        }
    }

    @NonNull
    private final ToolbarMetrics mToolbarMetrics = new ToolbarMetrics();

    @NonNull
    public ToolbarMetrics getToolbarMetrics() {
        return mToolbarMetrics;
    }

    public boolean isToolbarShowing() {
        return ConfContext2.getInstance().getConfViewModel().isToolbarShowing();
    }
}
