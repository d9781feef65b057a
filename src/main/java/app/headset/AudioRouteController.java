/*
 * Keeps one lazily built instance per process, which learns the headset route from three
 * broadcasts, the Bluetooth headset profile proxy and direct AudioManager queries. Every change
 * lands in three core fields (mWiredHeadsetPlugged, connected, scoActive), and publishState copies
 * them into the alias flags, so the flags are current only after a publishState. Route and SCO
 * changes reach HeadsetListeners through posts to the main looper. If getInstance finds no app
 * context, initialize must be called later before anything is tracked.
 */
package app.headset;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionUtil;

/**
 * Process-wide state of the audio route: a wired headset plugged in, a Bluetooth headset
 * connected, Bluetooth SCO audio on, the audio mode busy with a call. It follows the plug, Bluetooth
 * connection and SCO broadcasts and the Bluetooth headset profile proxy, and tells its
 * HeadsetListeners (on the main thread) when the route changes. The public flags are the same few
 * states under the names the callers read.
 */
public final class AudioRouteController {
    private static final String TAG = "AudioRouteController";

    /**
     * Created under the class lock in getInstance and never reset.
     */
    @Nullable
    private static AudioRouteController sInstance;

    /**
     * Non-null once initialize has run; it also serves as the initialized guard.
     */
    @Nullable
    public Context context;
    @Nullable
    public AudioManager audioManager;
    @Nullable
    public BluetoothAdapter bluetoothAdapter;
    @Nullable
    public BluetoothHeadset headset;
    /**
     * The headset from the last connect broadcast or the profile proxy. It can stay null while
     * connected is true, when the adapter reports a connection but the proxy listed no device.
     */
    @Nullable
    public BluetoothDevice device;
    /** A Bluetooth headset is connected (headset profile). */
    public boolean connected;
    /** Bluetooth SCO audio is on. */
    public boolean scoActive;

    /**
     * Meant to hold HeadsetListener instances only, since notifyScoChanged casts every entry.
     */
    @NonNull
    public final ListenerList mListenerList = new ListenerList();
    /**
     * The raw wired state, from the plug broadcast or from a scan of the output devices.
     */
    public boolean mWiredHeadsetPlugged;
    /**
     * A copy of connected written by publishState.
     */
    public boolean mHeadsetConnected;

    // The states under the callers' names; publishState keeps them equal to the fields above.
    public boolean wiredHeadsetConnected;
    public boolean wiredConnected;
    public boolean wiredHeadsetOn;
    public boolean isWiredHeadsetOn;
    public boolean isWiredHeadsetWorking;
    public boolean isHeadsetOn;
    public boolean bluetoothConnected;
    public boolean bluetoothHeadsetConnected;
    public boolean isBluetoothConnected;
    public boolean isBluetoothHeadsetWorking;
    public boolean bluetoothOn;
    public boolean bluetoothScoConnected;
    public boolean isBluetoothScoOn;
    public boolean isBluetoothStarted;
    public boolean audioConnected;
    public boolean audioBusy;

    /**
     * Every listener call is posted here, so listeners run on the main thread whichever thread
     * sent the broadcast or proxy callback.
     */
    @NonNull
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
                // The plug broadcast's state extra is 1 for plugged; a missing extra counts as
                // unplugged. Listeners are told even when the state did not change.
                mWiredHeadsetPlugged = intent.getIntExtra("state", 0) == 1;
                publishState();
                notifyRouteChanged();
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                boolean on = state == AudioManager.SCO_AUDIO_STATE_CONNECTED;
                // Only a real change is published and told to listeners; a repeated SCO state is
                // dropped.
                if (on != scoActive) {
                    scoActive = on;
                    publishState();
                    notifyScoChanged(on);
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                // Only CONNECTED and DISCONNECTED act; connecting and disconnecting states leave
                // everything as it is.
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    connected = true;
                    updateRoute();
                    notifyRouteChanged();
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    releaseRoute();
                }
            }
        }
    };

    /** The headset profile proxy: its connected device marks the headset connected. */
    private final BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        @SuppressLint("MissingPermission")
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Kept so onServiceDisconnected can close the proxy.
            headset = (BluetoothHeadset) proxy;
            // On Android 12 and later without the connect permission, the device list is not read
            // and only the adapter check below decides.
            java.util.List<BluetoothDevice> devices = hasBluetoothPermission() ? proxy.getConnectedDevices() : null;
            if (devices != null && !devices.isEmpty()) {
                device = devices.get(0);
                connected = true;
            } else if (isReady()) {
                device = null;
                connected = true;
            } else {
                // Neither source sees a headset, so nothing changes and no listener is told.
                return;
            }
            updateRoute();
            notifyRouteChanged();
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (audioManager != null) {
                // SCO is stopped first, because the headset profile it runs over is gone.
                audioManager.stopBluetoothSco();
            }
            if (bluetoothAdapter != null && headset != null) {
                bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
                headset = null;
            }
            // Cleared without notifyScoChanged, so listeners learn of it only from the route
            // change that releaseRoute posts.
            scoActive = false;
            releaseRoute();
        }
    };

    private AudioRouteController() {
    }

    @NonNull
    public static synchronized AudioRouteController getInstance() {
        // Runs on the first call only. A null app context leaves an instance that tracks nothing
        // until initialize gets a context.
        if (sInstance == null) {
            sInstance = new AudioRouteController();
            Context app = AppContextHolder.getContext();
            if (app != null) {
                sInstance.initialize(app);
            }
        }
        return sInstance;
    }

    /** Starts following the route; later calls do nothing. */
    public synchronized void initialize(@NonNull Context ctx) {
        if (context != null) {
            return;
        }
        // The application context is kept when one exists, so the receiver and the proxy do not
        // hold on to an activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // A failure here is logged and skipped. The platform state is still read below, but then
        // no broadcast will update it.
        try {
            context.registerReceiver(mReceiver, filter);
            if (bluetoothAdapter != null && hasBluetoothPermission()) {
                // The proxy arrives later in mProfileListener. Without the permission it is never
                // requested, and only isReady and broadcasts report Bluetooth.
                bluetoothAdapter.getProfileProxy(context, mProfileListener, BluetoothProfile.HEADSET);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "initialize failed");
        }
        refreshHeadsetStatus();
    }

    private boolean hasBluetoothPermission() {
        // Below Android 12 the connect permission does not exist, so the check passes.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || PermissionUtil.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    // ------------------------------------------------------------------ listeners

    public void addListener(@Nullable HeadsetListener listener) {
        // Null is ignored; duplicates are left to ListenerList.
        if (listener != null) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(@Nullable HeadsetListener listener) {
        if (listener != null) {
            mListenerList.remove(listener);
        }
    }

    public void addHeadsetListener(@Nullable HeadsetListener listener) {
        addListener(listener);
    }

    public void removeHeadsetListener(@Nullable HeadsetListener listener) {
        removeListener(listener);
    }

    /** Tells every listener the current wired and Bluetooth states, on the main thread. */
    public void notifyRouteChanged() {
        mMainHandler.post(new HeadsetStatusTask(this, 1));
    }

    /**
     * on is captured when posting, so listeners see the value of this change even if another
     * change follows before the post runs.
     */
    private void notifyScoChanged(boolean on) {
        mMainHandler.post(() -> {
            // The cast throws ClassCastException for any entry that is not a HeadsetListener.
            for (EventListener2 listener : mListenerList.getAll()) {
                ((HeadsetListener) listener).onBluetoothScoAudioStatus(on);
            }
        });
    }

    // ------------------------------------------------------------------ route state

    /** Reads the wired plug, Bluetooth connection and SCO state from the platform again. */
    public void refreshHeadsetStatus() {
        AudioManager am = audioManager;
        if (am != null) {
            // Wired state comes from the current output devices rather than the last broadcast.
            mWiredHeadsetPlugged = hasWiredDevice(am);
            scoActive = am.isBluetoothScoOn();
        }
        // connected is only ever raised here, never cleared; a stale true lasts until a disconnect
        // broadcast or releaseRoute.
        if (!connected && isReady()) {
            connected = true;
        }
        // The flags are published, but nothing is posted to listeners.
        publishState();
    }

    private static boolean hasWiredDevice(@NonNull AudioManager am) {
        for (AudioDeviceInfo info : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = info.getType();
            // USB headsets count as wired.
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }

    /** Whether the adapter reports a connected headset profile. */
    @SuppressLint("MissingPermission")
    public boolean isReady() {
        BluetoothAdapter adapter = bluetoothAdapter;
        if (adapter == null || !hasBluetoothPermission()) {
            return false;
        }
        try {
            // True only when Bluetooth is on and the headset profile is connected to some device.
            return adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Brings the published flags up to date after a field changed. */
    public void updateRoute() {
        // Posts nothing to listeners; callers that change the route call notifyRouteChanged
        // themselves.
        publishState();
    }

    /** The Bluetooth headset is gone: forgets it and tells the listeners. */
    public void releaseRoute() {
        connected = false;
        device = null;
        publishState();
        notifyRouteChanged();
    }

    private void publishState() {
        // mHeadsetConnected and the Bluetooth flags follow connected, the wired flags follow the
        // plug, and the SCO flags follow scoActive.
        mHeadsetConnected = connected;
        wiredHeadsetConnected = wiredConnected = wiredHeadsetOn = isWiredHeadsetOn = isWiredHeadsetWorking = mWiredHeadsetPlugged;
        bluetoothConnected = bluetoothHeadsetConnected = isBluetoothConnected = isBluetoothHeadsetWorking = bluetoothOn = connected;
        bluetoothScoConnected = isBluetoothScoOn = isBluetoothStarted = audioConnected = scoActive;
        // For example, a plugged wired headset with no Bluetooth gives isHeadsetOn true and
        // bluetoothOn false.
        isHeadsetOn = mWiredHeadsetPlugged || connected;
        AudioManager am = audioManager;
        // Read live on every publish: any mode other than MODE_NORMAL, such as in-call or
        // in-communication, counts as busy.
        audioBusy = am != null && am.getMode() != AudioManager.MODE_NORMAL;
    }

    // ------------------------------------------------------------------ SCO

    /** Routes call audio to the Bluetooth headset (SCO). */
    public void startBluetooth() {
        AudioManager am = audioManager;
        // Nothing starts unless a Bluetooth headset is known to be connected.
        if (am == null || !connected) {
            return;
        }
        am.startBluetoothSco();
        am.setBluetoothScoOn(true);
        // Set before the SCO broadcast confirms, so a later CONNECTED broadcast matches and no
        // listener is told of the start.
        scoActive = true;
        publishState();
    }

    public void stopBluetooth() {
        AudioManager am = audioManager;
        if (am == null) {
            return;
        }
        // Unlike startBluetooth, this runs even when no headset is connected.
        am.setBluetoothScoOn(false);
        am.stopBluetoothSco();
        // Cleared directly, so a later DISCONNECTED broadcast finds no change and listeners are
        // not told.
        scoActive = false;
        publishState();
    }

    /** The connected Bluetooth headset's name, else "" (a wired headset has no name of its own). */
    @NonNull
    @SuppressLint("MissingPermission")
    public String getDeviceName() {
        BluetoothDevice d = device;
        // On Android 12 and later without the connect permission, the name is not read.
        if (d == null || !hasBluetoothPermission()) {
            return "";
        }
        try {
            String name = d.getName();
            // A device that reports no name gives an empty string.
            return name != null ? name : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
