/*
 * Routes one media adapter event to one of three static dispatch methods on ZMBMediaAdapterHelper,
 * chosen by the operation code fixed at construction: 0 selects connected, 1 selects disconnected,
 * and any other value selects route changed.
 */
package us.zoom.hybridsdk.host.internal;

import us.zoom.proguard.MediaAdapterConnectedEvent;
import us.zoom.proguard.MediaAdapterDisconnectedEvent;
import us.zoom.proguard.MediaAdapterRouteChangedEvent;
import us.zoom.proguard.MediaAdapterEvent;
import us.zoom.proguard.MediaAdapterEventListener;

public final class MediaAdapterEventDispatcher implements MediaAdapterEventListener {
    public final ZMBMediaAdapterHelper mediaAdapterHelper;
    public final int operation;

    public MediaAdapterEventDispatcher(ZMBMediaAdapterHelper zMBMediaAdapterHelper, int i) {
        this.operation = i;
        this.mediaAdapterHelper = zMBMediaAdapterHelper;
    }

    @Override
    public final void onEvent(MediaAdapterEvent event) {
        int i = this.operation;
        ZMBMediaAdapterHelper zMBMediaAdapterHelper = this.mediaAdapterHelper;
        // The event is cast to the subtype that matches the operation, so each instance must only
        // receive events of that subtype, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                ZMBMediaAdapterHelper.dispatchConnected(zMBMediaAdapterHelper, (MediaAdapterConnectedEvent) event);
                return;
            case 1:
                ZMBMediaAdapterHelper.dispatchDisconnected(zMBMediaAdapterHelper, (MediaAdapterDisconnectedEvent) event);
                return;
            default:
                ZMBMediaAdapterHelper.dispatchRouteChanged(zMBMediaAdapterHelper, (MediaAdapterRouteChangedEvent) event);
                return;
        }
    }
}
