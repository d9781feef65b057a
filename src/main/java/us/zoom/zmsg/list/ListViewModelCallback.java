/*
 * Adapts two FilterTopBarController entry points to the Kotlin Function1 interface, so they can be
 * passed where a one-argument callback is expected. Kind 0 forwards a FilterChangedEvent and any
 * other value forwards a ListRefreshEvent.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.FilterChangedEvent;
import us.zoom.proguard.ListRefreshEvent;

public final class ListViewModelCallback implements Function1 {
    public final int kind;
    public final FilterTopBarController controller;

    public ListViewModelCallback(FilterTopBarController filterTopBarController, int i) {
        this.kind = i;
        this.controller = filterTopBarController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast according to kind, so passing the other event type throws
        // ClassCastException; the forwarder's return value is handed back unchanged.
        switch (this.kind) {
            case 0:
                return FilterTopBarController.notifyFilterSelectedEntry(this.controller, (FilterChangedEvent) obj);
            default:
                return FilterTopBarController.notifySortSelectedEntry(this.controller, (ListRefreshEvent) obj);
        }
    }
}
