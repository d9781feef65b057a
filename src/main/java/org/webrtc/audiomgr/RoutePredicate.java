/*
 * Predicate whose test depends on kind. Kind 0 tests an AudioDeviceInfo with
 * CommunicationRouteManager.isNotSinkDevice; any other kind tests an ICommunicationRoute with
 * DeviceCallback.checkInvalidRoute.
 */
package org.webrtc.audiomgr;

import android.media.AudioDeviceInfo;

import java.util.function.Predicate;

import org.webrtc.audiomgr.common.ICommunicationRoute;

public final class RoutePredicate implements Predicate {
    public final int kind;

    public RoutePredicate(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The cast follows kind, so a mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CommunicationRouteManager.isNotSinkDevice((AudioDeviceInfo) obj);
            default:
                return CommunicationRouteSystemListener.DeviceCallback.checkInvalidRoute((ICommunicationRoute) obj);
        }
    }
}
