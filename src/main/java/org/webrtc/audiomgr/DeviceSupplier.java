/*
 * Supplier that defers building a device log until get is called. Kind 0 asks
 * CommunicationRouteSystemListener.DeviceCallback for the removed-devices log; any other kind asks
 * for the added-devices log.
 */
package org.webrtc.audiomgr;

import android.media.AudioDeviceInfo;

import java.util.function.Supplier;

public final class DeviceSupplier implements Supplier {
    public final int kind;
    public final AudioDeviceInfo[] devices;

    public DeviceSupplier(AudioDeviceInfo[] audioDeviceInfoArr, int i) {
        this.kind = i;
        this.devices = audioDeviceInfoArr;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Only 0 is special; 1, 2 or -1 all take the added-devices branch.
        switch (this.kind) {
            case 0:
                return CommunicationRouteSystemListener.DeviceCallback.getRemovedLog(this.devices);
            default:
                return CommunicationRouteSystemListener.DeviceCallback.getAddedLog(this.devices);
        }
    }
}
