/*
 * Holds a snapshot of outputs by kind (known) and the kind in use (currentType); initialize takes
 * both and must run first. Until then audioManager is null, so readDevices yields nothing,
 * selectDevice returns false and startMonitoring does nothing. While monitoring, the system device
 * callback calls refresh, which compares the new snapshot with the old and emits connect,
 * disconnect and route events through dispatch. Listeners are found by the event's exact class, so
 * one registered for AudioDeviceEvent itself hears nothing. release stops monitoring, drops every
 * listener and clears audioManager; initialize brings the manager back.
 */
package us.zoom.proguard;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.hybridsdk.host.internal.audio.core.AudioDeviceType;

/**
 * The phone's audio outputs for a call (earpiece, speaker, wired headset, Bluetooth): which are there, which one the
 * call uses, and switching between them. While monitoring it reports devices coming and going and route changes to
 * the listeners of each event class (on the main thread). A new external device takes the route; when the routed
 * device goes, the route falls back to the best one left (Bluetooth, wired headset, earpiece, speaker).
 */
public class AudioDeviceManager {

    private static final String TAG = "AudioDeviceManager";

    @NonNull
    private final Context context;
    @Nullable
    private AudioManager audioManager;
    /**
     * Map access is guarded by synchronizing on this map; each value is a CopyOnWriteArrayList, so
     * it can be iterated while listeners are added or removed.
     */
    @NonNull
    private final Map<Class<? extends AudioDeviceEvent>, List<AudioDeviceEventListener<? extends AudioDeviceEvent>>> listeners =
            new HashMap<>();
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Always a fresh map from readDevices, replaced whole by initialize and refresh and never
     * changed in place.
     */
    @NonNull
    private Map<AudioDeviceType, AudioDevice> known = new LinkedHashMap<>();
    /**
     * Set only by initialize (the best kind present, not read from the system) and by moveRoute;
     * null before initialize or when no output kind is recognised.
     */
    @Nullable
    private AudioDeviceType currentType;
    private boolean monitoring;
    /** The user picked an output, which the system then keeps when another device connects. */
    private boolean userSelected;

    /**
     * Both methods ignore the arrays and re-read every output, so refresh works on whole snapshots
     * however many devices changed.
     */
    @NonNull
    private final AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            refresh();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            refresh();
        }
    };

    public AudioDeviceManager(@NonNull Context context) {
        // Using the application context when there is one keeps this long-lived object from
        // holding on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void initialize() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        known = readDevices();
        // No event is dispatched here, and monitoring is not started.
        currentType = bestOf(known);
    }

    public void startMonitoring() {
        AudioManager am = audioManager;
        // Returns before initialize, after release, or when already registered, so the callback is
        // never registered twice.
        if (am == null || monitoring) {
            return;
        }
        monitoring = true;
        // Passing mainHandler makes refresh, and so every synchronous dispatch it triggers, run on
        // the main thread.
        am.registerAudioDeviceCallback(deviceCallback, mainHandler);
    }

    public void stopMonitoring() {
        AudioManager am = audioManager;
        if (am != null && monitoring) {
            am.unregisterAudioDeviceCallback(deviceCallback);
        }
        monitoring = false;
    }

    /**
     * stopMonitoring must come before audioManager is cleared, because it needs the manager to
     * unregister the callback.
     */
    public void release() {
        stopMonitoring();
        synchronized (listeners) {
            listeners.clear();
        }
        audioManager = null;
    }

    public <E extends AudioDeviceEvent> void addListener(@NonNull Class<E> eventClass, @NonNull AudioDeviceEventListener<E> listener) {
        synchronized (listeners) {
            List<AudioDeviceEventListener<? extends AudioDeviceEvent>> list = listeners.get(eventClass);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(eventClass, list);
            }
            // A duplicate is ignored, so a listener hears each event once per class it is
            // registered under.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public <E extends AudioDeviceEvent> void removeListener(@NonNull Class<E> eventClass, @NonNull AudioDeviceEventListener<E> listener) {
        synchronized (listeners) {
            List<AudioDeviceEventListener<? extends AudioDeviceEvent>> list = listeners.get(eventClass);
            if (list != null) {
                // An unknown listener or class is ignored; an emptied list stays in the map.
                list.remove(listener);
            }
        }
    }

    /** The outputs there are now, one per kind (a new list the caller may change). */
    @NonNull
    public List<AudioDevice> getAvailableDevices() {
        // Reads the system afresh rather than known, so this can list a device that refresh has
        // not reported yet.
        return new ArrayList<>(readDevices().values());
    }

    /** The output the call uses; null before initialize. */
    @Nullable
    public AudioDeviceType getCurrentDeviceType() {
        return currentType;
    }

    /** Routes the call's audio to the device of that kind; false when there is none or the system refuses. */
    public boolean selectDevice(@NonNull AudioDeviceType type) {
        boolean routed = selectDevice(type, AudioRouteChangedEvent.REASON_USER_SELECTED);
        // Only a successful pick sets the flag, and nothing in this class clears it, release
        // included.
        userSelected |= routed;
        return routed;
    }

    private boolean selectDevice(@NonNull AudioDeviceType type, @NonNull String reason) {
        AudioManager am = audioManager;
        if (am == null) {
            return false;
        }
        boolean routed = false;
        // On Android 12 and later, the first available communication device of that kind is used,
        // and routed is whatever setCommunicationDevice returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (AudioDeviceInfo info : am.getAvailableCommunicationDevices()) {
                if (typeOf(info.getType()) == type) {
                    routed = am.setCommunicationDevice(info);
                    break;
                }
            }
        } else if (readDevices().containsKey(type)) {
            // On older versions the speakerphone and SCO calls report no failure, so routed is
            // true whenever the kind is present. For WIRED_HEADSET, both speaker and SCO end up
            // off.
            am.setSpeakerphoneOn(type == AudioDeviceType.SPEAKER);
            if (type == AudioDeviceType.BLUETOOTH) {
                am.startBluetoothSco();
                am.setBluetoothScoOn(true);
            } else {
                am.stopBluetoothSco();
                am.setBluetoothScoOn(false);
            }
            routed = true;
        }
        if (routed) {
            // currentType moves only when routing succeeded, and moveRoute emits nothing if the
            // kind is already current.
            moveRoute(type, reason);
        } else {
            Logger2.warn(TAG, "selectDevice: no " + type);
        }
        return routed;
    }

    /** Compares the devices now with the ones known and reports what came, what went and where the route went. */
    private void refresh() {
        // Kinds are compared, not devices: one Bluetooth headset swapped for another between two
        // callbacks yields no event at all.
        Map<AudioDeviceType, AudioDevice> now = readDevices();
        Map<AudioDeviceType, AudioDevice> before = known;
        known = now;
        AudioDeviceType connected = null;
        for (Map.Entry<AudioDeviceType, AudioDevice> entry : now.entrySet()) {
            if (!before.containsKey(entry.getKey())) {
                dispatch(new AudioDeviceConnectedEvent(entry.getValue()));
                // Only kinds whose isExternal() is true can take the route; if several appear at
                // once, the last one in the new snapshot's order wins.
                if (entry.getKey().isExternal()) {
                    connected = entry.getKey();
                }
            }
        }
        boolean routedGone = false;
        for (Map.Entry<AudioDeviceType, AudioDevice> entry : before.entrySet()) {
            if (!now.containsKey(entry.getKey())) {
                dispatch(new AudioDeviceDisconnectedEvent(entry.getValue()));
                if (entry.getKey() == currentType) {
                    routedGone = true;
                }
            }
        }
        // With a user pick in force the route is actually requested; otherwise it is only
        // recorded. For example, after the user picks SPEAKER and Bluetooth appears, routing to
        // Bluetooth emits SPEAKER to BLUETOOTH with the connected reason, or only a warning if
        // routing fails. A new external device takes precedence over losing the routed one.
        if (connected != null && userSelected) {
            selectDevice(connected, AudioRouteChangedEvent.REASON_DEVICE_CONNECTED);
        } else if (connected != null) {
            moveRoute(connected, AudioRouteChangedEvent.REASON_DEVICE_CONNECTED);
        } else if (routedGone) {
            AudioDeviceType fallback = bestOf(now);
            // With no recognised kind left, currentType keeps the vanished kind and no route event
            // is sent.
            if (fallback != null) {
                moveRoute(fallback, AudioRouteChangedEvent.REASON_DEVICE_DISCONNECTED);
            }
        }
    }

    private void moveRoute(@NonNull AudioDeviceType to, @NonNull String reason) {
        AudioDeviceType from = currentType;
        // Re-selecting the current kind therefore emits nothing, though selectDevice still returns
        // true.
        if (from == to) {
            return;
        }
        currentType = to;
        dispatch(new AudioRouteChangedEvent(from, to, reason));
    }

    @SuppressWarnings("unchecked")
    private <E extends AudioDeviceEvent> void dispatch(@NonNull E event) {
        List<AudioDeviceEventListener<? extends AudioDeviceEvent>> registered;
        synchronized (listeners) {
            registered = listeners.get(event.getClass());
        }
        if (registered == null) {
            return;
        }
        // The copy fixes the listener set at dispatch time, so a listener added before a posted
        // delivery runs does not receive this event.
        List<AudioDeviceEventListener<? extends AudioDeviceEvent>> list = new ArrayList<>(registered);
        Runnable deliver = () -> {
            for (AudioDeviceEventListener<? extends AudioDeviceEvent> listener : list) {
                ((AudioDeviceEventListener<E>) listener).onEvent(event);
            }
        };
        // Delivery runs inline on the main thread and is otherwise posted to it; posts keep their
        // order, so one refresh's events arrive in the order dispatched.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }

    @NonNull
    private Map<AudioDeviceType, AudioDevice> readDevices() {
        // The LinkedHashMap keeps the system's order, and the first device of each kind wins. For
        // example, a headset listed as both SCO and A2DP becomes one BLUETOOTH entry named after
        // the first listing.
        Map<AudioDeviceType, AudioDevice> devices = new LinkedHashMap<>();
        AudioManager am = audioManager;
        if (am == null) {
            return devices;
        }
        for (AudioDeviceInfo info : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            AudioDeviceType type = typeOf(info.getType());
            if (type != null && !devices.containsKey(type)) {
                CharSequence name = info.getProductName();
                // The kind's display name stands in when the system gives no product name.
                devices.put(type, new AudioDevice(type, name != null ? name.toString() : type.getDisplayName()));
            }
        }
        return devices;
    }

    @Nullable
    private static AudioDeviceType bestOf(@NonNull Map<AudioDeviceType, AudioDevice> devices) {
        // For example, with only EARPIECE and SPEAKER present the result is EARPIECE; with nothing
        // recognised it is null.
        AudioDeviceType[] order = {AudioDeviceType.BLUETOOTH, AudioDeviceType.WIRED_HEADSET, AudioDeviceType.EARPIECE,
                AudioDeviceType.SPEAKER};
        for (AudioDeviceType type : order) {
            if (devices.containsKey(type)) {
                return type;
            }
        }
        return null;
    }

    @Nullable
    private static AudioDeviceType typeOf(int androidType) {
        switch (androidType) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return AudioDeviceType.EARPIECE;
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return AudioDeviceType.SPEAKER;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return AudioDeviceType.WIRED_HEADSET;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLE_HEADSET:
                return AudioDeviceType.BLUETOOTH;
            // Any other output type, such as TYPE_HDMI, is left out of every snapshot and cannot
            // be selected.
            default:
                return null;
        }
    }
}
