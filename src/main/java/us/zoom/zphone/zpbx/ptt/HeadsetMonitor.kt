/*
 * Turns Android audio and Bluetooth broadcasts into callbacks for push-to-talk code through one
 * process-wide instance. The first addListener call that finds an application context registers
 * one receiver for SCO state, wired plug and Bluetooth connection changes. SCO updates reach
 * listeners as an on/off flag. Plug and connection changes trigger a fresh query of both headset
 * kinds, so each callback carries the current pair rather than the broadcast's extras.
 */
package us.zoom.zphone.zpbx.ptt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2
import us.zoom.proguard.ReceiverRegistrar

/**
 * Watches the headsets push-to-talk plays through: wired and Bluetooth headsets coming and going,
 * and the Bluetooth SCO (voice) link. The system broadcasts are received from the first listener
 * on; state getters ask the audio system each time.
 */
class HeadsetMonitor private constructor() {

    /**
     * Entries of the list are cast to this type when notified, so only implementations of it may
     * be added.
     */
    interface Listener : EventListener2 {
        /** The Bluetooth voice link went up (on) or down. */
        fun onBluetoothScoAudioStatus(on: Boolean)

        /**
         * Both values are read from the system when the plug or Bluetooth broadcast arrives, not
         * taken from the broadcast itself.
         */
        fun onHeadsetStatusChanged(wiredHeadsetConnected: Boolean, bluetoothHeadsetConnected: Boolean)
    }

    companion object {
        private const val TAG = "HeadsetMonitor"
        /**
         * Built on the first getInstance call under a lock, so concurrent first calls share one
         * instance.
         */
        private val monitor: HeadsetMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HeadsetMonitor() }

        @JvmStatic
        fun getInstance(): HeadsetMonitor = monitor
    }

    private val listeners = ListenerList()
    /**
     * Set once the receiver is registered and never cleared, so the receiver is registered at most
     * once.
     */
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                    // A missing extra reads as SCO_AUDIO_STATE_ERROR, which the next check drops.
                    val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)
                    // Only settled states are forwarded; CONNECTING and ERROR produce no callback.
                    if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED || state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        val on = state == AudioManager.SCO_AUDIO_STATE_CONNECTED
                        Logger2.info(TAG, "SCO audio on=%b", on)
                        for (l in listeners.all) (l as Listener).onBluetoothScoAudioStatus(on)
                    }
                }
                // The Bluetooth action fires for a change on any profile; isBluetoothConnected
                // narrows the result to the headset profile.
                AudioManager.ACTION_HEADSET_PLUG, BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    val wired = isWiredHeadsetConnected()
                    val bluetooth = isBluetoothConnected
                    Logger2.info(TAG, "headsets wired=%b bluetooth=%b", wired, bluetooth)
                    for (l in listeners.all) (l as Listener).onHeadsetStatusChanged(wired, bluetooth)
                }
            }
        }
    }

    /**
     * Looked up on each access; null when there is no application context or the service is not an
     * AudioManager.
     */
    private val audioManager: AudioManager?
        get() = ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /** The first listener starts receiving the headset broadcasts. */
    fun addListener(listener: Listener) {
        // The listener is kept even when no context exists yet; registration is then tried again
        // on a later add.
        listeners.add(listener)
        val context = ZmBaseApplication.getAppContext()
        if (!registered && context != null) {
            val filter = IntentFilter().apply {
                addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                addAction(AudioManager.ACTION_HEADSET_PLUG)
                addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            }
            ReceiverRegistrar.registerReceiver(context, receiver, filter)
            registered = true
        }
    }

    /**
     * Only drops the listener; the receiver stays registered even with no one left to notify.
     */
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @Suppress("DEPRECATION")
    val isBluetoothScoOn: Boolean
        get() = audioManager?.isBluetoothScoOn ?: false

    @Suppress("DEPRECATION")
    fun stopBluetoothSco() {
        val am = audioManager ?: return
        am.stopBluetoothSco()
        // Clears the SCO routing flag after the link is stopped.
        am.isBluetoothScoOn = false
    }

    /** A Bluetooth headset (hands-free profile) is connected. */
    val isBluetoothConnected: Boolean
        get() = try {
            // A null adapter, on a device without Bluetooth, makes the comparison false.
            BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                BluetoothProfile.STATE_CONNECTED
        } catch (e: SecurityException) {
            // No Bluetooth permission: report what the audio outputs show.
            hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
        }

    /** The call audio goes to a Bluetooth headset now (its SCO link is up). */
    fun isBluetoothAudioOn(): Boolean =
        isBluetoothScoOn || audioManager?.communicationDevice?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO

    /**
     * A USB headset counts as wired here.
     */
    private fun isWiredHeadsetConnected(): Boolean =
        hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET) || hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADPHONES) ||
            hasOutput(AudioDeviceInfo.TYPE_USB_HEADSET)

    /**
     * Scans every current output device on each call; false when no AudioManager is available.
     */
    private fun hasOutput(type: Int): Boolean =
        audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.any { it.type == type } ?: false
}
