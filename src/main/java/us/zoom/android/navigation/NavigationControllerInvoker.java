/*
 * Passes navigation bar layout state updates to one of two static handlers on a captured more
 * sheet, chosen by the kind tag.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationBarLayoutState;

public final class NavigationControllerInvoker implements Function1 {
    public final int kind;
    public final NavigationMoreSheet sheet;

    public NavigationControllerInvoker(NavigationMoreSheet navigationMoreSheet, int i) {
        this.kind = i;
        this.sheet = navigationMoreSheet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        NavigationMoreSheet navigationMoreSheet = this.sheet;
        // The argument is cast before the switch, so a value of the wrong type throws
        // ClassCastException whichever kind is set.
        NavigationBarLayoutState navigationBarLayoutState = (NavigationBarLayoutState) obj;
        switch (i) {
            case 0:
                return NavigationMoreSheet.onLayoutStateChanged(navigationMoreSheet, navigationBarLayoutState);
            // Every kind other than 0 takes this branch.
            default:
                return NavigationMoreSheet.onLayoutStateUpdated(navigationMoreSheet, navigationBarLayoutState);
        }
    }
}
