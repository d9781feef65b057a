/*
 * Receives system broadcasts about wired headset plugging and about Bluetooth headset, hearing aid
 * and LE audio connections, and forwards them to callbacks. getInstance lazily builds one shared
 * receiver with default settings. initialize must then be called to store the Bluetooth callbacks
 * and context and to register for the chosen actions. After that, onReceive sorts each broadcast
 * by action. Bluetooth audio state changes go to the audio event listener, profile connection
 * changes go to the scanner with a profile type code, and wired plug changes update wiredPlugged
 * and notify the wired listener.
 */
package app.headset;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import us.zoom.proguard.AudioEventListener;
import us.zoom.proguard.BluetoothAudioEventListener;
import us.zoom.proguard.BluetoothDeviceInfo;
import us.zoom.proguard.BluetoothScanner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WiredHeadsetObserver;

public final class HeadsetReceiver extends BroadcastReceiver {

    /**
     * Shared receiver, which getInstance assigns only while it is still null.
     */
    public static HeadsetReceiver instance;
    public Context context;
    public WiredHeadsetObserver wiredListener;
    /**
     * Acts as the one-shot guard for initialize, so a second call keeps the context and callbacks
     * given first.
     */
    public boolean registered;
    public BluetoothAudioEventListener connectionCallback;
    public BluetoothScanner profileCallback;
    /**
     * Gates only the audio-connected event 200; audio-disconnected events are sent whatever its
     * value.
     */
    public boolean audioConnectEnabled;
    /**
     * Last wired state taken from a HEADSET_PLUG broadcast; it stays false until one arrives.
     */
    public boolean wiredPlugged;
    /**
     * Decides whether initialize subscribes to the two headset profile actions; initialize
     * overwrites it with its argument.
     */
    public boolean headsetProfileEnabled;

    /**
     * Synchronized so that concurrent first calls cannot build two receivers. The assignments make
     * both enable flags default to true and leave all callbacks null.
     */
    public static synchronized HeadsetReceiver getInstance() {
        if (instance == null) {
            HeadsetReceiver receiver = new HeadsetReceiver();
            receiver.wiredListener = null;
            receiver.registered = false;
            receiver.connectionCallback = null;
            receiver.profileCallback = null;
            receiver.audioConnectEnabled = true;
            receiver.wiredPlugged = false;
            receiver.headsetProfileEnabled = true;
            instance = receiver;
        }
        return instance;
    }

    public final void initialize(Context context, BluetoothScanner bluetoothScanner, BluetoothAudioEventListener audioEventListener, boolean enableHeadsetProfile) {
        if (this.registered) {
            return;
        }
        this.headsetProfileEnabled = enableHeadsetProfile;
        this.connectionCallback = audioEventListener;
        this.profileCallback = bluetoothScanner;
        this.context = context;
        IntentFilter filter = R8.a.b("android.intent.action.HEADSET_PLUG");
        // Headset profile actions are added only when enabled. Without them onReceive never sees
        // audio state broadcasts, so events 200 and 201 are never sent.
        if (this.headsetProfileEnabled) {
            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
        }
        int i = Build.VERSION.SDK_INT;
        // Hearing aid connection changes are always subscribed. LE audio needs API level 31, which
        // matches the check in onReceive.
        filter.addAction("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED");
        if (i >= 31) {
            filter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
        }
        try {
            context.registerReceiver(this, filter);
            AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
        } catch (Exception e) {
            Logger2.error("NewHeadsetUtil", e, "initialize NewHeadsetUtil failure");
        }
        // Set even when registerReceiver threw, so calling initialize again does not retry a
        // failed registration.
        this.registered = true;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean connectionStateChanged;
        String action = intent.getAction();
        if (action != null) {
            // Extra values are the Android headset audio states: 10 means disconnected and 12
            // means connected. A missing extra defaults to 10 and is reported as a disconnect.
            // State 11 (connecting), and any broadcast without a device, is ignored.
            if (action.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
                int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 10);
                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (bluetoothDevice != null) {
                    Logger2.info("NewHeadsetUtil", "BtDevice address:" + bluetoothDevice.getAddress() + " change Audio state to " + intExtra);
                    if (intExtra == 10) {
                        AudioEventListener audioEventListener = this.connectionCallback;
                        if (audioEventListener != null) {
                            audioEventListener.onAudioEvent(201, new BluetoothDeviceInfo(bluetoothDevice.getAddress(), bluetoothDevice.getAddress()));
                        }
                    } else if (intExtra == 12 && this.audioConnectEnabled) {
                        AudioEventListener audioEventListener2 = this.connectionCallback;
                        if (audioEventListener2 != null) {
                            audioEventListener2.onAudioEvent(200, new BluetoothDeviceInfo(bluetoothDevice.getAddress(), bluetoothDevice.getAddress()));
                        }
                    }
                }
            } else {
                // LE audio broadcasts count as connection changes only on API 31 or later, the
                // same level at which initialize subscribes to them.
                boolean leAudioSupported = Build.VERSION.SDK_INT >= 31;
                if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED") || action.equals("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED")) {
                    connectionStateChanged = true;
                } else {
                    connectionStateChanged = false;
                }
                if (leAudioSupported) {
                    connectionStateChanged = connectionStateChanged || action.equals("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
                }
                if (connectionStateChanged) {
                    // A missing state defaults to 0, so such a broadcast is handled as a
                    // disconnect.
                    int intExtra2 = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                    BluetoothDevice bluetoothDevice2 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    if (bluetoothDevice2 != null) {
                        // 1000: headset, 1001: hearing aid, 1002: LE audio
                        int profileType;
                        if ("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                            profileType = 1002;
                        } else if ("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                            profileType = 1001;
                        } else if (!"android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                            return;
                        } else {
                            profileType = 1000;
                        }
                        // The log line needs getProfileName from the scanner, so nothing is logged
                        // when no scanner was given.
                        if (this.profileCallback != null) {
                            Logger2.info("NewHeadsetUtil", androidx.core.content.a.p(new StringBuilder("device:").append(this.profileCallback.getProfileName(profileType)).append(", address: ").append(bluetoothDevice2.getAddress()), " change connection state to ", intExtra2));
                        }
                        // Connection states follow Android's profile constants. 2 (connected)
                        // reports a connection, 0 (disconnected) and 3 (disconnecting) both report
                        // a disconnection, and 1 (connecting) is only logged. For example, a
                        // hearing aid broadcast with state 3 calls onDeviceDisconnected(device,
                        // 1001).
                        if (intExtra2 == 2) {
                            BluetoothScanner bluetoothScanner = this.profileCallback;
                            if (bluetoothScanner != null) {
                                bluetoothScanner.onDeviceConnected(bluetoothDevice2, profileType);
                            }
                        } else if (intExtra2 == 0 || intExtra2 == 3) {
                            BluetoothScanner bluetoothScanner2 = this.profileCallback;
                            if (bluetoothScanner2 != null) {
                                bluetoothScanner2.onDeviceDisconnected(bluetoothDevice2, profileType);
                            }
                        }
                    }
                } else if (action.equals("android.intent.action.HEADSET_PLUG")) {
                    boolean plugged = false;
                    // Only state 1 means plugged. A value of 0, any other value, or a missing
                    // extra (default -1) leaves plugged false.
                    if (intent.getIntExtra("state", -1) == 1) {
                        plugged = true;
                    }
                    // Stored before notifying, so the listener and any later reader of
                    // wiredPlugged see the same value.
                    this.wiredPlugged = plugged;
                    Logger2.info("NewHeadsetUtil", "WiredHeadset device: change connection state to: %b", Boolean.valueOf(plugged));
                    WiredHeadsetListener wiredHeadsetListener = this.wiredListener;
                    if (wiredHeadsetListener != null) {
                        wiredHeadsetListener.onWiredHeadsetChanged(this.wiredPlugged);
                    }
                }
            }
        }
    }

}
