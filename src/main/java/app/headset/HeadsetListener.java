/*
 * Callback interface for Bluetooth SCO audio on/off changes and combined wired and headset
 * connection status.
 */
package app.headset;

import us.zoom.proguard.EventListener2;

public interface HeadsetListener extends EventListener2 {
    void onBluetoothScoAudioStatus(boolean on);

    void onHeadsetStatusChanged(boolean wiredHeadsetPlugged, boolean headsetConnected);
}
