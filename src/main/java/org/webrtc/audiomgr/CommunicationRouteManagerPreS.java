/*
 * Drives the communication audio route through AudioManager's speakerphone and Bluetooth SCO
 * switches, and reads the current route back from those same switches. Setting a route turns off
 * whichever switch conflicts with the target, then turns on the one it needs. Reading groups the
 * output devices by route type and returns a route only when the active switch, or the wired and
 * earpiece fallbacks, match exactly one device. The audioManager field, containsRoute and toRoute
 * are inherited from CommunicationRouteManager, so that class governs route identity and support.
 */
package org.webrtc.audiomgr;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Function;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import us.zoom.proguard.AudioModuleService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceRegistry;

@RequiresApi(api = Build.VERSION_CODES.P)
class CommunicationRouteManagerPreS extends CommunicationRouteManager {

    private static final String TAG = "CommunicationRouteManagerPreS";

    /**
     * Lists every output device AudioManager reports, copied into a new ArrayList so callers can
     * change it without touching the platform array.
     */
    @Override
    @NonNull
    public ArrayList<AudioDeviceInfo> getAvailableDevices() {
        return new ArrayList<>(Arrays.asList(audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)));
    }

    /**
     * Enabling does nothing here; disabling only tears down an active SCO link. The result is true
     * in every case, so callers cannot detect a failure from it.
     */
    @Override
    public boolean setCommunicationMode(boolean enable) {
        if (!enable) {
            if (audioManager.isBluetoothScoOn()) {
                audioManager.stopBluetoothSco();
            }
        }
        return true;
    }

    public CommunicationRouteManagerPreS(@NonNull Context context) {
        super(context);
        // Every construction registers a new AudioModuleService.Impl in the shared ServiceRegistry
        // singleton as a side effect.
        ServiceRegistry.getInstance().register(AudioModuleService.class, new AudioModuleService.Impl());
    }

    @Override
    public boolean setCommunicationRoute(@NonNull ICommunicationRoute route) {
        // Unsupported routes, and routes that containsRoute rejects, fail before any AudioManager
        // state is touched.
        if (!route.isSupported()) {
            Logger2.error(TAG, "Invalid device passed in," + route.getName());
            return false;
        }

        if (!containsRoute(route)) {
            return false;
        }
        // Each case first clears the switch that would override the target, then sets the needed
        // one; each check skips requests for a state already in place.
        switch (route.getType()) {
            case UNKNOWN:
                return false;
            // These three types share one path that only turns SCO and speaker off, so this method
            // does not itself choose among a USB headset, a wired headset or the earpiece.
            case USB_HEADSET:
            case WIRED_HEADSET:
            case EARPIECE:
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                }
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                break;
            case SPEAKER_PHONE:
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                }
                if (!audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(true);
                }
                break;
            // startBluetoothSco only starts the link, so true below means the request was issued,
            // not that audio already flows over Bluetooth.
            case BLUETOOTH_SCO:
            case BLUETOOTH_AID:
            case BLUETOOTH_LE:
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                if (!audioManager.isBluetoothScoOn()) {
                    audioManager.startBluetoothSco();
                }
                break;
            default:
                return false;

        }
        return true;
    }

    /**
     * Infers the active route from device grouping and switch state, checked in order: SCO on,
     * speaker on, USB or wired headset, earpiece. Example: SCO on with one SCO headset and one
     * hearing aid gives two non-empty Bluetooth lists, so null is returned without trying the
     * later steps.
     */
    @Override
    @Nullable
    public ICommunicationRoute getCommunicationRoute() {
        HashMap<ICommunicationRoute.Type, ArrayList<ICommunicationRoute>> map = new HashMap<>();
        for (AudioDeviceInfo deviceInfo : getAvailableDevices()) {
            ICommunicationRoute route = toRoute(deviceInfo);
            if (null == route) {
                continue;
            }
            map.computeIfAbsent(route.getType(), new Function<ICommunicationRoute.Type, ArrayList<ICommunicationRoute>>() {
                @Override
                public ArrayList<ICommunicationRoute> apply(ICommunicationRoute.Type routeType) {
                    return newRouteList(routeType);
                }
            }).add(route);
        }
        ICommunicationRoute singleRoute;

        HashMap<ICommunicationRoute.Type, ArrayList<ICommunicationRoute>> finalMap1 = map;
        // When SCO is on, a null result is returned as is rather than falling back to speaker or
        // wired routes.
        if (audioManager.isBluetoothScoOn()) {
            singleRoute = selectSingleRoute(finalMap1,
                    ICommunicationRoute.Type.BLUETOOTH_SCO,
                    ICommunicationRoute.Type.BLUETOOTH_AID,
                    ICommunicationRoute.Type.BLUETOOTH_LE);
            if (singleRoute == null) {
                Logger2.error(TAG, "There are multiple Bluetooth devices");
            }
            return singleRoute;
        }

        HashMap<ICommunicationRoute.Type, ArrayList<ICommunicationRoute>> finalMap2 = map;
        if (audioManager.isSpeakerphoneOn()) {
            singleRoute = selectSingleRoute(finalMap2, ICommunicationRoute.Type.SPEAKER_PHONE);
            if (singleRoute == null) {
                Logger2.error(TAG, "There are multiple Speaker devices");
            }
            return singleRoute;
        }

        HashMap<ICommunicationRoute.Type, ArrayList<ICommunicationRoute>> finalMap3 = map;
        // A single USB or wired headset wins; both kinds, or two of one kind, yield null here and
        // the earpiece is tried next.
        singleRoute = selectSingleRoute(finalMap3, ICommunicationRoute.Type.USB_HEADSET, ICommunicationRoute.Type.WIRED_HEADSET);
        if (singleRoute != null) {
            return singleRoute;
        }
        HashMap<ICommunicationRoute.Type, ArrayList<ICommunicationRoute>> finalMap4 = map;
        return selectSingleRoute(finalMap4, ICommunicationRoute.Type.EARPIECE);
    }

    @NonNull
    private static ArrayList<ICommunicationRoute> newRouteList(ICommunicationRoute.Type type) {
        return new ArrayList<>();
    }

    // Returns a route only when exactly one route exists across the given types.
    private ICommunicationRoute selectSingleRoute(HashMap<ICommunicationRoute.Type, ArrayList<ICommunicationRoute>> map,
                                                  ICommunicationRoute.Type... types) {
        // Types with no list or an empty list are skipped, so they never block a match. Example:
        // USB_HEADSET [a] and WIRED_HEADSET [] leave one list of size one, returning a;
        // USB_HEADSET [a, b] returns null.
        ArrayList<ArrayList<ICommunicationRoute>> allRoutes = new ArrayList<>();
        for (ICommunicationRoute.Type type : types) {
            ArrayList<ICommunicationRoute> requestedRoute = map.get(type);
            if (requestedRoute != null && !requestedRoute.isEmpty()) {
                allRoutes.add(requestedRoute);
            }
        }
        if (allRoutes.size() == 1 && allRoutes.get(0).size() == 1) {
            return allRoutes.get(0).get(0);
        }
        return null;
    }
}
