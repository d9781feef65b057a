package us.zoom.android.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationBarLayoutState;

/**
 * Passes navigation bar layout state to one of two static handlers on a captured tabs controller,
 * chosen by the kind tag.
 */
public final class TabsControllerInvoker implements Function1 {
    public final int kind;
    public final ZmNavigationTabsController controller;

    public TabsControllerInvoker(ZmNavigationTabsController zmNavigationTabsController, int i) {
        this.kind = i;
        this.controller = zmNavigationTabsController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ZmNavigationTabsController zmNavigationTabsController = this.controller;
        // The cast runs before the switch, so an argument of the wrong type throws
        // ClassCastException whatever the kind.
        NavigationBarLayoutState navigationBarLayoutState = (NavigationBarLayoutState) obj;
        switch (i) {
            case 0:
                // Kind 0 reports a layout change. Any other kind reports an update, using the same
                // controller and state arguments.
                return ZmNavigationTabsController.onLayoutStateChanged(zmNavigationTabsController, navigationBarLayoutState);
            default:
                return ZmNavigationTabsController.onLayoutStateUpdated(zmNavigationTabsController, navigationBarLayoutState);
        }
    }
}
