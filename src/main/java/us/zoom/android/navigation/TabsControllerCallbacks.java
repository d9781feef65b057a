/*
 * Implements tab selection and tab reset listeners on one object, forwarding both to static
 * dispatch methods on a captured tabs controller. Both events reach the same controller instance.
 */
package us.zoom.android.navigation;

import us.zoom.proguard.NavigationTabSelectListener;
import us.zoom.proguard.NavigationTabsResetListener;

public final class TabsControllerCallbacks implements NavigationTabSelectListener, NavigationTabsResetListener {

    /**
     * The only state, shared by both callbacks. No kind tag is needed, because each interface
     * method maps to exactly one dispatcher.
     */
    public final ZmNavigationTabsController controller;

    @Override // us.zoom.proguard.NavigationTabSelectListener
    public void onTabSelected(NavigationTab tab) {
        ZmNavigationTabsController.dispatchTabSelected(this.controller, tab);
    }

    @Override // us.zoom.proguard.NavigationTabsResetListener
    public void onTabsReset() {
        ZmNavigationTabsController.dispatchTabsReset(this.controller);
    }

    public TabsControllerCallbacks(ZmNavigationTabsController controller) {
        this.controller = controller;
    }
}
