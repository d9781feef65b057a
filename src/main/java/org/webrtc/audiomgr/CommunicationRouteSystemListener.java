/*
 * Watches the system for communication route changes and feeds them into a shared route cache and
 * NotifyCenter. AudioDeviceCallback events turn added output devices into routes through the route
 * manager, cache them by device id and announce additions and removals as batches. Bluetooth
 * broadcasts keep an address-keyed cache of profile connections and announce single SCO audio
 * links coming up or going down. Without Bluetooth permission, only AudioManager's SCO state
 * broadcast is used. startListener and stopListener are reference counted: registration happens on
 * the first start, and teardown, including clearing the cache, on the matching last stop.
 */
package org.webrtc.audiomgr;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import us.zoom.proguard.AudioDeviceHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SimpleCommunicationRoute;

class CommunicationRouteSystemListener {
    private static final String TAG = "CommunicationRouteSystemListener";

    /**
     * Shared by both listeners: the device callback adds and removes by id, the Bluetooth receiver
     * by address, and the receiver also reads Bluetooth routes the device callback cached.
     */
    private final RouteCache routeCache = new RouteCache();

    private final DeviceCallback deviceCallback = new DeviceCallback();

    private final BluetoothReceiver bluetoothReceiver = new BluetoothReceiver();

    @NonNull
    private final CommunicationRouteManager routeManager;

    @NonNull
    private final Context context;

    /**
     * Count of startListener calls not yet matched by stopListener; read and changed only inside
     * synchronized (this) blocks.
     */
    private int listenerRefCount = 0;

    /**
     * Returns a copy of the id-keyed cache, which the last stopListener empties.
     */
    @Nullable
    public ArrayList<ICommunicationRoute> getCurrentRoutes() {
        return routeCache.getAllRoutes();
    }

    public boolean startListener() {
        synchronized (this) {
            // AudioManager is fetched before the count changes, so a failed start leaves the count
            // untouched and needs no matching stop.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return false;
            }
            // Post-increment means only the call moving the count from 0 to 1 registers. The
            // platform reports devices already present through onAudioDevicesAdded after
            // registration, which seeds the cache.
            if (listenerRefCount++ == 0) {
                Logger2.info(TAG, "startListener");
                audioManager.registerAudioDeviceCallback(deviceCallback, null);
                bluetoothReceiver.startListening(context);
            }
            Logger2.info(TAG, "startListener, ref count:" + listenerRefCount);
            return true;
        }
    }

    public CommunicationRouteSystemListener(@NonNull Context context, @NonNull CommunicationRouteManager routeManager) {
        this.context = context;
        this.routeManager = routeManager;
    }

    public boolean stopListener() {
        synchronized (this) {
            // A stop with no outstanding start is ignored and still reports success, so the count
            // never goes negative.
            if (listenerRefCount == 0) {
                return true;
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return false;
            }
            // Only the last stop tears down. clearCache also drops the Bluetooth address map, so
            // the next first start checks permission again and recreates it if allowed.
            if (--listenerRefCount == 0) {
                Logger2.info(TAG, "stopListener");
                audioManager.unregisterAudioDeviceCallback(deviceCallback);
                bluetoothReceiver.stopListening(context);
                routeCache.clearCache();
            }
            Logger2.info(TAG, "stopListener, ref count:" + listenerRefCount);
            return true;
        }
    }

    /**
     * Registered for one of two action sets, chosen by Bluetooth permission when listening starts;
     * onReceive dispatches by action.
     */
    public class BluetoothReceiver extends BroadcastReceiver {
        public void startListening(Context context) {
            IntentFilter intentFilter = new IntentFilter();
            // The address cache is enabled only on the permission path, so without permission
            // every Bluetooth lookup by address returns null for that session.
            if (AudioDeviceHelper.hasBluetoothPermission(context)) {
                Logger2.info(TAG, "Bluetooth Permission Access, use Bluetooth broadcast");
                routeCache.enableBluetoothCache();
                intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
                intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                intentFilter.addAction("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED");
                // The LE audio connection action is added only on API level S and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    intentFilter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
                }
            } else {
                Logger2.info(TAG, "Bluetooth Permission Denied, use AudioManager broadcast");
                // This broadcast carries no device, so handleScoState works with generic routes.
                intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            }
            context.registerReceiver(this, intentFilter);
        }

        public void stopListening(Context context) {
            context.unregisterReceiver(this);
        }

        private void handleHeadsetState(@NonNull Intent intent) {
            // A missing state extra reads as audio disconnected; a missing device ends handling.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (bluetoothDevice == null) {
                return;
            }
            // Intermediate states such as connecting are ignored; only the two final audio states
            // lead to a notification.
            if (state != BluetoothHeadset.STATE_AUDIO_DISCONNECTED && state != BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                return;
            }
            // Prefers the route cached on profile connection, which keeps its real type, such as
            // hearing aid or LE; an uncached device is wrapped as a BLUETOOTH_SCO route.
            ICommunicationRoute route = routeCache.getBluetoothRoute(bluetoothDevice.getAddress());
            if (route == null) {
                route = routeManager.createBluetoothRoute(ICommunicationRoute.Type.BLUETOOTH_SCO, bluetoothDevice);
                Logger2.error(TAG, "A Bluetooth device without cache, state:" + state + "," + route.getName());
            }
            if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                Logger2.info(TAG, "Bluetooth Broadcast, SCO CONNECTED:" + route.getName());
                NotifyCenter.getInstance().notifyRouteAdded(route);

            } else {
                Logger2.info(TAG, "Bluetooth Broadcast, SCO DISCONNECTED:" + route.getName());
                NotifyCenter.getInstance().notifyRouteRemoved(route);
            }
        }

        private void handleScoState(@NonNull Intent intent) {
            // A missing extra yields -1, which matches no case, so the broadcast is ignored, as
            // are SCO states other than the two below.
            int status = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            ICommunicationRoute route;
            switch (status) {
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    // The manager's inferred route is announced only when it reports isDefault;
                    // otherwise, including when it is null, a new generic BLUETOOTH_SCO route is
                    // announced.
                    route = routeManager.getCommunicationRoute();
                    if (null == route || !route.isDefault()) {
                        route = new SimpleCommunicationRoute(ICommunicationRoute.Type.BLUETOOTH_SCO);
                    }
                    Logger2.info(TAG, "AudioManager Broadcast, SCO CONNECTED:" + route.getName());
                    NotifyCenter.getInstance().notifyRouteAdded(route);
                    break;
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    Logger2.info(TAG, "AudioManager Broadcast, SCO DISCONNECTED: Default Bluetooth");
                    // Disconnects always announce a new generic BLUETOOTH_SCO route, whatever
                    // route was announced on connect.
                    NotifyCenter.getInstance().notifyRouteRemoved(new SimpleCommunicationRoute(ICommunicationRoute.Type.BLUETOOTH_SCO));
                    break;
            }
        }

        private void handleProfileState(@NonNull Intent intent) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (null == bluetoothDevice) {
                return;
            }
            // The action picks the route type; any other action returns without changes, so
            // DEFAULT_TYPE never reaches the code below.
            ICommunicationRoute.Type type = ICommunicationRoute.DEFAULT_TYPE;
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                type = ICommunicationRoute.Type.BLUETOOTH_SCO;
            } else if ("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                type = ICommunicationRoute.Type.BLUETOOTH_AID;
            } else if ("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                type = ICommunicationRoute.Type.BLUETOOTH_LE;
            } else {
                return;
            }

            // Only connected and disconnected change the cache; other states are ignored. Profile
            // connection events update the address cache but send no notification.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                ICommunicationRoute route = routeManager.createBluetoothRoute(type, bluetoothDevice);
                Logger2.info(TAG, "Bluetooth Broadcast, DEVICE_CONNECTED:" + route.getName());
                routeCache.cacheBluetoothRoute(route);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect for an uncached device builds a route from the intent, so removal
                // by its address is still attempted.
                ICommunicationRoute route = routeCache.getBluetoothRoute(bluetoothDevice.getAddress());
                if (route == null) {
                    Logger2.error(TAG, "A Bluetooth device without cache, STATE_DISCONNECTED");
                    route = routeManager.createBluetoothRoute(type, bluetoothDevice);
                }
                Logger2.info(TAG, "Bluetooth Broadcast, DEVICE_DISCONNECTED:" + route.getName());
                routeCache.removeBluetoothRoute(route);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Anything other than the two audio-state actions goes to handleProfileState, which
            // filters further by action.
            if (action == null) {
                return;
            }
            if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                handleHeadsetState(intent);
            } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                handleScoState(intent);
            } else {
                handleProfileState(intent);
            }
        }
    }

    /**
     * Turns AudioDeviceCallback events into cache updates and batched NotifyCenter calls.
     */
    public class DeviceCallback extends AudioDeviceCallback {

        private static String getAddedLog(AudioDeviceInfo[] audioDeviceInfos) {
            return buildAddedLog(audioDeviceInfos);

        }

        private static String getRemovedLog(AudioDeviceInfo[] audioDeviceInfos) {
            return buildRemovedLog(audioDeviceInfos);
        }

        private static boolean checkInvalidRoute(ICommunicationRoute route) {
            return isInvalidRoute(route);
        }

        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            Logger2.info(TAG, getAddedLog(addedDevices));
            ArrayList<AudioDeviceInfo> deviceList = new ArrayList<>(Arrays.asList(addedDevices));
            // The route manager's filterRoutes decides which added devices become routes; an empty
            // result ends handling before any cache change.
            ArrayList<ICommunicationRoute> newRoutes = routeManager.filterRoutes(deviceList);
            if (newRoutes.isEmpty()) {
                Logger2.info(TAG, "********* [onAudioDevicesAdded End, NO Invalid Communication Route] *********");
                return;
            }
            // Null and unsupported routes are removed before caching and notifying.
            newRoutes.removeIf(DeviceCallback::checkInvalidRoute);
            for (ICommunicationRoute newRoute : newRoutes) {
                // cacheRoute also offers each route to the address map, so a connected Bluetooth
                // route seen here becomes findable by address.
                routeCache.cacheRoute(newRoute);
            }
            NotifyCenter.getInstance().notifyRoutesAdded(newRoutes);
            Logger2.info(TAG, "********* [onAudioDevicesAdded End] *********");
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            Logger2.info(TAG, getRemovedLog(removedDevices));
            ArrayList<ICommunicationRoute> removeRoutes = new ArrayList<>();
            for (AudioDeviceInfo audioDeviceInfo : removedDevices) {
                // Input-only devices are skipped; the platform device id is the key the routes
                // were cached under.
                if (!audioDeviceInfo.isSink()) {
                    continue;
                }
                ICommunicationRoute route = routeCache.getRouteById(audioDeviceInfo.getId());
                // Devices never cached, such as ones filterRoutes rejected, produce no removal.
                if (null == route) {
                    continue;
                }
                if (route.isSupported()) {
                    removeRoutes.add(route);
                    routeCache.removeRoute(route);
                }
            }
            // Removals are announced once as a batch, and only if at least one cached route was
            // removed.
            if (!removeRoutes.isEmpty()) {
                NotifyCenter.getInstance().notifyRoutesRemoved(removeRoutes);
            }
            Logger2.info(TAG, "********* [onAudioDevicesRemoved End] *********");
        }

        private static String buildRemovedLog(AudioDeviceInfo[] removedDevices) {
            StringBuilder removedLog = new StringBuilder("********* [onAudioDevicesRemoved start] *********\n");
            for (AudioDeviceInfo audioDeviceInfo : removedDevices) {
                removedLog.append(AudioDeviceHelper.describe(audioDeviceInfo)).append("\n");
            }
            return removedLog.toString();
        }

        private static String buildAddedLog(AudioDeviceInfo[] addedDevices) {
            StringBuilder addeLog = new StringBuilder("********* [onAudioDevicesAdded start] *********\n");
            for (AudioDeviceInfo audioDeviceInfo : addedDevices) {
                addeLog.append(AudioDeviceHelper.describe(audioDeviceInfo)).append("\n");
            }
            return addeLog.toString();
        }

        /**
         * Used by removeIf to drop null and unsupported routes.
         */
        private static boolean isInvalidRoute(ICommunicationRoute route) {
            return route == null || !route.isSupported();
        }
    }


    /**
     * Holds two views of known routes: supported routes keyed by platform device id, and connected
     * Bluetooth routes keyed by device address. Both maps are ConcurrentHashMap, so single get,
     * put and remove calls need no outside lock.
     */
    public static class RouteCache {
        // Only created when Bluetooth broadcasts are used.
        @Nullable
        private ConcurrentHashMap<String, ICommunicationRoute> bluetoothRoutes = null;

        @NonNull
        private final ConcurrentHashMap<Integer, ICommunicationRoute> allRoutes = new ConcurrentHashMap<>();

        public void cacheBluetoothRoute(@NonNull ICommunicationRoute route) {
            if (bluetoothRoutes == null) {
                return;
            }
            // Only routes reporting isConnected enter the address map.
            // removeBluetoothRoute applies the same test, so a route whose flag changed since
            // caching stays in the map.
            if (!route.isConnected()) {
                return;
            }
            // putIfAbsent keeps the first route stored for an address; a later route with the same
            // address is not stored.
            ICommunicationRoute cachedRoute = bluetoothRoutes.putIfAbsent(route.getAddress(), route);
            if (null == cachedRoute) {
                Logger2.info(TAG, "BluetoothRouteCache, insert:" + route.getName());
            }

        }

        public void cacheRoute(@NonNull ICommunicationRoute route) {
            // Only routes whose isSupported is true enter the id map, so getRouteById,
            // getAllRoutes and removal by id see only those.
            if (route.isSupported()) {
                Logger2.info(TAG, "AllRouteCache, insert:" + route.getName());
                allRoutes.put(route.getId(), route);
            }
            // Every route is also offered to the address map, which keeps only connected routes
            // and only while that map exists.
            cacheBluetoothRoute(route);
        }

        public void removeBluetoothRoute(@NonNull ICommunicationRoute route) {
            if (bluetoothRoutes == null) {
                return;
            }
            if (!route.isConnected()) {
                return;
            }
            // Removal goes by address, so any connected route with that address clears the entry,
            // not only the instance stored.
            ICommunicationRoute cachedRoute = bluetoothRoutes.remove(route.getAddress());
            if (null != cachedRoute) {
                Logger2.info(TAG, "BluetoothRouteCache, Remove:" + route.getName());
            }
        }

        public void removeRoute(@NonNull ICommunicationRoute route) {
            if (route.isSupported()) {
                Logger2.info(TAG, "AllRouteCache, Remove:" + route.getName());
                allRoutes.remove(route.getId());
            }
            removeBluetoothRoute(route);
        }

        @Nullable
        public ICommunicationRoute getRouteById(Integer id) {
            // Returns null for ids never cached or already removed.
            return allRoutes.get(id);
        }

        @Nullable
        public ArrayList<ICommunicationRoute> getAllRoutes() {
            // Copies the values so callers can change the list without affecting the cache.
            return new ArrayList<>(allRoutes.values());
        }

        @Nullable
        public ICommunicationRoute getBluetoothRoute(String address) {
            // Null or empty addresses and a disabled Bluetooth cache all give null.
            if (bluetoothRoutes == null || address == null || address.isEmpty()) {
                return null;
            }
            return bluetoothRoutes.get(address);
        }

        public void enableBluetoothCache() {
            // Each call installs a fresh empty map, discarding earlier Bluetooth entries.
            bluetoothRoutes = new ConcurrentHashMap<>();
        }

        public void clearCache() {
            // A null map disables Bluetooth caching until enableBluetoothCache runs again.
            bluetoothRoutes = null;
            allRoutes.clear();
        }

    }


}
