/*
 * Route manager for API 31 and later that works through AudioManager's communication-device calls.
 * Devices come from the available communication devices. A route is applied by finding its device
 * in a freshly built route-to-device map and selecting it, and the current route is read back from
 * the selected device. Construction also registers the default route-type provider that the base
 * class falls back on when a device yields no route of its own.
 */
package org.webrtc.audiomgr;

import android.content.Context;
import android.media.AudioDeviceInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Map;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import us.zoom.proguard.IRouteTypeProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceRegistry;

/**
 * Used on Android 12 (API 31) and above
 */
@RequiresApi(
        api = 31
)
class CommunicationRouteManagerPostS extends CommunicationRouteManager {
    private final static String TAG = "CommunicationRouteManagerPostS";

    @Override
    public @NonNull ArrayList<AudioDeviceInfo> getAvailableDevices() {
        // Returns a new list, so callers may modify it.
        return new ArrayList<AudioDeviceInfo>(this.audioManager.getAvailableCommunicationDevices());
    }

    @Override
    public boolean setCommunicationMode(boolean on) {
        // Turning the mode on does nothing here, and the method returns true either way.
        if (!on) {
            /** clear Communication Device, Recover input and output paths */
            audioManager.clearCommunicationDevice();
        }
        return true;
    }

    public CommunicationRouteManagerPostS(@NonNull Context context) {
        super(context);
        ServiceRegistry.getInstance().register(IRouteTypeProvider.class, new IRouteTypeProvider.DefaultProvider());
    }

    @Override
    public boolean setCommunicationRoute(@NonNull ICommunicationRoute route) {
        if (!route.isSupported()) {
            Logger2.error(TAG, "Invalid device passed in," + route.getName());
            return false;
        } else {
            Map<ICommunicationRoute, AudioDeviceInfo> deviceInfoMap = this.mapRoutesToDevices(this.getAvailableDevices());
            AudioDeviceInfo deviceInfo = deviceInfoMap.get(route);
            // A route with no matching available device yields false without calling AudioManager.
            return deviceInfo != null ? audioManager.setCommunicationDevice(deviceInfo) : false;
        }
    }

    @Override
    public @Nullable
    ICommunicationRoute getCommunicationRoute() {
        AudioDeviceInfo info = audioManager.getCommunicationDevice();
        if (info == null) {
            return null;
        } else {
            return this.toRoute(info);
        }
    }
}
