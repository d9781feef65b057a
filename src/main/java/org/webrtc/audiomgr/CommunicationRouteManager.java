/*
 * Turns the platform's audio devices into communication routes and back. Subclasses supply the
 * device list and the calls that set the mode and the route. The shared code maps each device to a
 * route, first by its device type and then through a route-type provider from ServiceRegistry. It
 * builds a fresh route-to-device map that containsRoute, getAvailableRoutes and filterRoutes
 * consult on every call. A system listener created in the constructor is handed this manager and
 * is started and stopped through it. Bluetooth routes can also be built straight from a
 * BluetoothDevice, with name and watch flag read only when permission is granted.
 */
package org.webrtc.audiomgr;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import us.zoom.proguard.BluetoothPermissions;
import us.zoom.proguard.CommunicationRoute;
import us.zoom.proguard.IRouteTypeProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceRegistry;

abstract class CommunicationRouteManager {
    private static final String TAG = "CommunicationRouteManager";
    protected @NonNull
    final Context context;
    protected @NonNull
    final AudioManager audioManager;
    protected @NonNull
    final CommunicationRouteSystemListener systemRouteMonitor;
    private @Nullable
    BluetoothAdapter bluetoothAdapter = null;

    /**
     * get Output Device Route
     *
     * @param in_DeviceType device type
     * @return Route type
     */
    public static ICommunicationRoute.Type toRouteType(int in_DeviceType) {
        // Types 26 and 27 count as Bluetooth LE only from API 31; below that they reach the switch
        // and, not being listed there, get DEFAULT_TYPE.
        if (Build.VERSION.SDK_INT >= 31 && (in_DeviceType == 26 || in_DeviceType == 27)) {
            return ICommunicationRoute.Type.BLUETOOTH_LE;
        } else {
            // Only types 1, 2, 3, 4, 7, 22 and 23 get a specific route type; every other value,
            // including the listed 5 to 21, returns DEFAULT_TYPE. For example type 22 gives
            // USB_HEADSET and type 12 gives DEFAULT_TYPE.
            switch (in_DeviceType) {
                case 1:
                    return ICommunicationRoute.Type.EARPIECE;
                case 2:
                    return ICommunicationRoute.Type.SPEAKER_PHONE;
                case 3:
                case 4:
                    return ICommunicationRoute.Type.WIRED_HEADSET;
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                default:
                    return ICommunicationRoute.DEFAULT_TYPE;
                case 7:
                    return ICommunicationRoute.Type.BLUETOOTH_SCO;
                case 22:
                    return ICommunicationRoute.Type.USB_HEADSET;
                case 23:
                    return ICommunicationRoute.Type.BLUETOOTH_AID;
            }
        }
    }

    /**
     * Null counts as not a sink, so the removeIf in filterRoutes drops null entries as well as
     * input-only devices.
     */
    private static boolean isNotSink(AudioDeviceInfo audioDeviceInfo) {
        if (audioDeviceInfo == null) {
            return true;
        }
        return !audioDeviceInfo.isSink();
    }

    /**
     * is Not Output Device
     */
    public static boolean isNotSinkDevice(AudioDeviceInfo audioDeviceInfo) {
        return isNotSink(audioDeviceInfo);
    }

    /**
     * Get device list
     */
    public abstract @NonNull
    ArrayList<AudioDeviceInfo> getAvailableDevices();

    /**
     * Set Calling mode
     *
     * @param communicationOn true to enter communication mode, false to leave it
     */
    public abstract boolean setCommunicationMode(boolean communicationOn);

    /**
     * Set Communication Route
     */
    public abstract boolean setCommunicationRoute(@NonNull ICommunicationRoute route);

    /**
     * Get current Communication Route
     */
    public abstract @Nullable
    ICommunicationRoute getCommunicationRoute();

    /**
     * Filter route list
     */
    public @NonNull
    ArrayList<ICommunicationRoute> filterRoutes(@NonNull ArrayList<AudioDeviceInfo> audioDeviceInfos) {
        final ArrayList<ICommunicationRoute> resList = new ArrayList<>();
        // Modifies the caller's list in place: its non-sink entries are removed before matching
        // starts.
        audioDeviceInfos.removeIf(CommunicationRouteManager::isNotSink);
        if (!audioDeviceInfos.isEmpty()) {
            // Routes come from the full current device list, so a passed device that is not
            // currently available never contributes a route.
            Map<ICommunicationRoute, AudioDeviceInfo> routeHashMap = mapRoutesToDevices(getAvailableDevices());
            Set<Map.Entry<ICommunicationRoute, AudioDeviceInfo>> entrySet = routeHashMap.entrySet();
            ICommunicationRoute key;
            AudioDeviceInfo value;
            // Keeps each route whose mapped device equals a passed sink. For example, if speaker
            // maps to D1 and earpiece to D2 and the caller passes [D2], the result is [earpiece].
            // A device passed twice adds its route twice, and the order follows the map, not the
            // input.
            for (Map.Entry<ICommunicationRoute, AudioDeviceInfo> it : entrySet) {
                key = it.getKey();
                value = it.getValue();
                Iterator<AudioDeviceInfo> iterator = audioDeviceInfos.iterator();
                while (iterator.hasNext()) {
                    AudioDeviceInfo device = iterator.next();

                    if (device.equals(value)) {
                        resList.add(key);
                    }
                }
            }
        }
        return resList;
    }

    /**
     * Start System Listen
     */
    public boolean startSystemListen() {
        return systemRouteMonitor.startListener();
    }

    /**
     * Stop System Listen
     */
    public boolean stopSystemListen() {
        return systemRouteMonitor.stopListener();
    }

    /**
     * is exist route
     */
    public boolean containsRoute(@NonNull ICommunicationRoute route) {
        // The map is rebuilt from the current devices on each call, so the answer reflects the
        // devices present at the moment of asking.
        Map<ICommunicationRoute, AudioDeviceInfo> deviceInfoMap = mapRoutesToDevices(getAvailableDevices());
        return deviceInfoMap.containsKey(route);
    }

    /**
     * Get all route list
     */
    public @Nullable
    ArrayList<ICommunicationRoute> getAvailableRoutes() {
        // Returns null, not an empty list, when the listener reports no routes.
        ArrayList<ICommunicationRoute> list = systemRouteMonitor.getCurrentRoutes();
        if (list == null || list.isEmpty()) {
            return null;
        }
        final Map<ICommunicationRoute, AudioDeviceInfo> deviceInfoMap = mapRoutesToDevices(getAvailableDevices());
        // Removes from the listener's list any route the current devices no longer map to, and
        // returns that same list object.
        list.removeIf(route -> !deviceInfoMap.containsKey(route));
        return list;
    }

    /**
     * Device convert output Device Route
     */
    public @Nullable
    ICommunicationRoute toRoute(@NonNull AudioDeviceInfo audioDeviceInfo) {
        // The type-based mapping is tried first. The provider is consulted only when that gives
        // null, which happens for a non-sink device or for a sink whose type is none of wired,
        // Bluetooth or built-in.
        CommunicationRoute ptRoute = buildSinkRoute(audioDeviceInfo);
        if (ptRoute == null) {
            IRouteTypeProvider iRouteTypeProvider = ServiceRegistry.getInstance().get(IRouteTypeProvider.class);
            // With no provider registered, such a device simply has no route.
            if (iRouteTypeProvider == null) {
                return null;
            }
            ICommunicationRoute.Type type = iRouteTypeProvider.getRouteType(audioManager, audioDeviceInfo);
            // A provider-made route carries both the device id and its address, as a Bluetooth
            // route does.
            if (type != null && type.isValid()) {
                ptRoute = new CommunicationRoute(type, audioDeviceInfo.getId(), audioDeviceInfo.getAddress());
                ptRoute.setName(audioDeviceInfo.getProductName().toString());
                return ptRoute;
            }
            return null;
        }
        return ptRoute;

    }

    public @Nullable
    CommunicationRoute buildSinkRoute(@NonNull AudioDeviceInfo audioDeviceInfo) {
        // Wired and built-in routes are keyed by device id only, and Bluetooth routes by id and
        // address. A sink whose type matches none of the three returns null, so toRoute can fall
        // back.
        if (audioDeviceInfo.isSink()) {
            CommunicationRoute route = null;
            ICommunicationRoute.Type type = toRouteType(audioDeviceInfo.getType());
            if (type.isWired()) {
                route = new CommunicationRoute(type, audioDeviceInfo.getId());
                route.setName(audioDeviceInfo.getProductName().toString());
            } else if (type.isBluetooth()) {
                route = new CommunicationRoute(type, audioDeviceInfo.getId(), audioDeviceInfo.getAddress());
                route.setName(audioDeviceInfo.getProductName().toString());
            } else if (type.isBuiltIn()) {
                route = new CommunicationRoute(type, audioDeviceInfo.getId());
                route.setName(audioDeviceInfo.getProductName().toString());
            }

            return route;
        }
        return null;
    }

    /**
     * devices maps to Routes
     */
    public @NonNull
    HashMap<ICommunicationRoute, AudioDeviceInfo> mapRoutesToDevices(@NonNull ArrayList<AudioDeviceInfo> availableDeviceInfos) {
        HashMap<ICommunicationRoute, AudioDeviceInfo> routesToDevices = new HashMap<>();
        for (AudioDeviceInfo audioDeviceInfo : availableDeviceInfos) {
            ICommunicationRoute route = toRoute(audioDeviceInfo);
            if (route == null) {
                continue;
            }
            // When two devices map to equal routes, the first in list order is kept and later ones
            // are only logged, so each route maps to exactly one device.
            if (routesToDevices.containsKey(route)) {
                Logger2.error(TAG, "The same route should not appear:" + route.getName());
            } else {
                routesToDevices.put(route, audioDeviceInfo);
            }
        }
        return routesToDevices;
    }

    private boolean isWristWatch(BluetoothDevice device) {
        if (device == null) {
            return false;
        } else {
            // Without Bluetooth permission the device class is not read and the device is treated
            // as not a watch.
            if (BluetoothPermissions.isGranted(context)) {
                BluetoothClass bluetoothClass = device.getBluetoothClass();
                if (bluetoothClass != null && bluetoothClass.getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH) {
                    return true;
                }
            }
            return false;
        }
    }

    private String getDeviceName(BluetoothDevice device) {
        // Falls back to the literal UNKNOWN for a null device or when permission is missing.
        return device != null && BluetoothPermissions.isGranted(context) ? device.getName() : "UNKNOWN";
    }

    /**
     * create Route
     */
    public @NonNull
    ICommunicationRoute createBluetoothRoute(ICommunicationRoute.Type type, @NonNull BluetoothDevice device) {
        // Any type that is not Bluetooth is replaced by BLUETOOTH_SCO. The route is keyed by the
        // device address alone, with no device id.
        if (!type.isBluetooth()) {
            type = ICommunicationRoute.Type.BLUETOOTH_SCO;
        }
        CommunicationRoute route = new CommunicationRoute(type, device.getAddress());
        route.setWristWatch(isWristWatch(device));
        route.setName(getDeviceName(device));

        return route;
    }

    public CommunicationRouteManager(@NonNull Context context) {
        this.context = context;
        // All fields are set before the listener is created, since the listener receives this
        // manager while the constructor is still running.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
        // A missing BluetoothManager leaves the adapter null.
        if (null != bluetoothManager) {
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        }
        this.systemRouteMonitor = new CommunicationRouteSystemListener(context, this);
    }
}
