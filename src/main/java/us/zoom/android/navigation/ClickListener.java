/*
 * Forwards a view click to one of three static handlers, chosen by the kind tag fixed at
 * construction. Two untyped captured objects plus the clicked view are the handler's arguments.
 * Each branch casts the captured objects to the types its handler needs.
 */
package us.zoom.android.navigation;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind comes first here, while several sibling listeners take it last.
     */
    public ClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The captured first and second values must match each case's cast types, or the
                // click throws ClassCastException.
                ZmNavigationMoreMenuReorderFragment.onReorderClicked((ZmNavigationMoreMenuReorderFragment) this.first, (DragLinearLayout) this.second, view);
                break;
            case 1:
                NavigationMoreSheet.TabAdapter.onTabClicked((NavigationTab) this.first, (NavigationMoreSheet) this.second, view);
                break;
            // Every kind except 0 and 1 lands here.
            default:
                NavigationController.onCloseClick((View.OnClickListener) this.first, (NavigationController) this.second, view);
                break;
        }
    }
}
