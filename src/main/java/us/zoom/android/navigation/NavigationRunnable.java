/*
 * Packages one of three navigation UI updates as a Runnable, chosen by the kind tag. Each branch
 * casts two captured objects to the types its static helper needs.
 */
package us.zoom.android.navigation;

import android.view.View;
import android.view.ViewGroup;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.navigationbar.ZMPrismNavigationBar;

public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The second value has to be MarginLayoutParams, the margin-aware layout params
                // type, because the helper writes a top margin from it onto the navigation bar.
                TabBarTopMarginCollector.applyTopMargin((ZMPrismNavigationBar) this.first, (ViewGroup.MarginLayoutParams) this.second);
                break;
            case 1:
                // Adds the captured view to the captured frame layout.
                ZmNavigationSupervisor.addContentView((ZMPrismFrameLayout) this.first, (View) this.second);
                break;
            default:
                // Any kind other than 0 and 1 selects the given navigation item on the tabs
                // controller.
                ZmNavigationTabsController.selectNavigationItem((ZmNavigationTabsController) this.first, (ZMPrismNavigationBar.NavigationItem) this.second);
                break;
        }
    }

    /**
     * Kind is the first constructor parameter, followed by the two values in the order the chosen
     * branch casts them.
     */
    public NavigationRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
