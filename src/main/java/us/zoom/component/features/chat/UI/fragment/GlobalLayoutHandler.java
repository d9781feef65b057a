/*
 * Routes a global layout callback to one of three targets by action code: an MMCommentsFragment
 * for 0, an MMThreadsFragment's actions-space visibility update for 1, and a bottom sheet's shape
 * capture for any other value.
 */
package us.zoom.component.features.chat.UI.fragment;

import android.view.ViewTreeObserver;

import us.zoom.prism.bottomsheet.ZMPrismStandardBottomSheet;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int action;


    /**
     * Typed as Object so one class can serve all three targets; the action code decides the cast.
     */
    public final Object target;

    public GlobalLayoutHandler(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.action) {
            case 0:
                MMCommentsFragment.onGlobalLayoutFor((MMCommentsFragment) this.target);
                return;
            case 1:
                MMThreadsFragment.updateActionsSpaceVisibilityFor((MMThreadsFragment) this.target);
                return;
            default:
                ZMPrismStandardBottomSheet.captureShape((ZMPrismStandardBottomSheet) this.target);
                return;
        }
    }
}
