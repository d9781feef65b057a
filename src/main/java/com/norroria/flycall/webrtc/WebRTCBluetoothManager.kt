package com.norroria.flycall.webrtc

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

/**
 * Tracks the Bluetooth headset of a call and its SCO audio link for CallAudioManager.
 * States: 0 uninitialized, 1 error, 2 headset unavailable, 3 headset available,
 * 4 SCO disconnecting, 5 SCO connecting, 6 SCO connected.
 */
class WebRTCBluetoothManager private constructor(
    private val context: Context,
    private val callAudioManager: CallAudioManager
) {
    companion object {
        const val TAG = "WebRTCBluetoothManager"

        /** How long SCO audio may take to connect before the attempt is given up. */
        private const val BLUETOOTH_SCO_TIMEOUT_MS = 4000L

        /** SCO connection attempts allowed for one headset connection. */
        private const val MAX_SCO_CONNECTION_ATTEMPTS = 2

        @JvmStatic
        fun create(context: Context, callAudioManager: CallAudioManager): WebRTCBluetoothManager {
            return WebRTCBluetoothManager(context, callAudioManager)
        }

        /** The SCO connect timeout. */
        @JvmStatic
        fun runScheduledTask(manager: WebRTCBluetoothManager) {
            manager.bluetoothTimeout()
        }

        /** Runs 2 s after a headset connected or disconnected. */
        @JvmStatic
        fun runDeferredTask(manager: WebRTCBluetoothManager) {
            manager.bluetoothConnectionInProgress = false
            manager.updateDevice()
            manager.callAudioManager.updateAudioDeviceState()
        }

        /** A state change reported to the audio manager on the main thread. */
        @JvmStatic
        fun runPostedTask(manager: WebRTCBluetoothManager) {
            manager.callAudioManager.updateAudioDeviceState()
        }
    }

    val handler = Handler(Looper.getMainLooper())
    var bluetoothState = 0
    var bluetoothHeadset: BluetoothHeadset? = null
    var bluetoothDevice: BluetoothDevice? = null
    var scoConnectionAttempts = 0

    /** True from a headset (dis)connect until the deferred task settles the device. */
    var bluetoothConnectionInProgress = false
    val bluetoothConnectionRunnable: Runnable = BluetoothActionRunnable(this, 1)
    private val bluetoothTimeoutRunnable: Runnable = BluetoothActionRunnable(this, 0)

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var bluetoothAdapter: BluetoothAdapter? = null
    private val bluetoothServiceListener = BluetoothServiceListener(this)
    private val bluetoothStateReceiver = BluetoothStateReceiver(this)

    fun getState(): Int = bluetoothState

    /**
     * Binds to the headset profile and listens for headset and SCO changes. Without an adapter or
     * without SCO support the state stays uninitialized.
     */
    fun start() {
        if (bluetoothState != 0) return
        bluetoothHeadset = null
        bluetoothDevice = null
        scoConnectionAttempts = 0
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter == null) {
            Logger.w(TAG, " #callaudiodevice Device does not support Bluetooth")
            return
        }
        if (!audioManager.isBluetoothScoAvailableOffCall) {
            Logger.e(TAG, " #callaudiodevice Bluetooth SCO audio is not available off call")
            return
        }
        bluetoothAdapter = adapter
        if (!adapter.getProfileProxy(context, bluetoothServiceListener, BluetoothProfile.HEADSET)) {
            Logger.e(TAG, " #callaudiodevice BluetoothAdapter.getProfileProxy(HEADSET) failed")
            return
        }
        val filter = IntentFilter()
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
        context.registerReceiver(bluetoothStateReceiver, filter)
        bluetoothState = 2
        Logger.d(TAG, " #callaudiodevice Bluetooth started, state=" + stateToString(bluetoothState))
    }

    fun stop() {
        if (bluetoothState == 0) return
        stopScoAudio()
        try {
            context.unregisterReceiver(bluetoothStateReceiver)
        } catch (e: IllegalArgumentException) {
            Logger.w(TAG, " #callaudiodevice receiver was not registered")
        }
        cancelTimer()
        handler.removeCallbacks(bluetoothConnectionRunnable)
        bluetoothHeadset?.let { bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, it) }
        bluetoothHeadset = null
        bluetoothAdapter = null
        bluetoothDevice = null
        bluetoothState = 0
    }

    fun isBTConnected(): Boolean = bluetoothState == 3 || bluetoothState == 5 || bluetoothState == 6

    /**
     * Starts SCO audio to an available headset; false when no headset is available or the
     * attempts for this headset are used up.
     */
    fun startScoAudio(): Boolean {
        if (scoConnectionAttempts >= MAX_SCO_CONNECTION_ATTEMPTS) {
            Logger.e(TAG, " #callaudiodevice SCO connection attempts exceeded")
            return false
        }
        if (bluetoothState != 3) {
            Logger.e(TAG, " #callaudiodevice SCO connection fails - no headset available")
            return false
        }
        bluetoothState = 5
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
        scoConnectionAttempts++
        startTimer()
        return true
    }

    fun stopScoAudio() {
        if (bluetoothState != 5 && bluetoothState != 6) return
        cancelTimer()
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        bluetoothState = 4
    }

    /**
     * Reads the connected headset from the profile proxy: available with a device, unavailable
     * without one.
     */
    fun updateDevice() {
        if (bluetoothState == 0) return
        val headset = bluetoothHeadset ?: return
        val devices = headset.connectedDevices
        if (devices.isEmpty()) {
            bluetoothDevice = null
            bluetoothState = 2
        } else {
            bluetoothDevice = devices[0]
            bluetoothState = 3
        }
    }

    /**
     * [state] is the profile or audio state that caused the update; the audio manager re-reads
     * everything itself.
     */
    fun updateAudioDeviceState(state: Int) {
        Logger.d(TAG, " #callaudiodevice updateAudioDeviceState for " + stateToString(state))
        handler.post(BluetoothActionRunnable(this, 2))
    }

    fun cancelTimer() {
        handler.removeCallbacks(bluetoothTimeoutRunnable)
    }

    private fun startTimer() {
        handler.postDelayed(bluetoothTimeoutRunnable, BLUETOOTH_SCO_TIMEOUT_MS)
    }

    private fun bluetoothTimeout() {
        if (bluetoothState == 0 || bluetoothHeadset == null || bluetoothState != 5) return
        val device = bluetoothDevice
        if (device != null && bluetoothHeadset!!.isAudioConnected(device)) {
            bluetoothState = 6
            scoConnectionAttempts = 0
        } else {
            Logger.w(TAG, " #callaudiodevice SCO connection timed out")
            stopScoAudio()
        }
        callAudioManager.updateAudioDeviceState()
    }

    fun stateToString(state: Int): String {
        return when (state) {
            BluetoothAdapter.STATE_DISCONNECTED -> "DISCONNECTED"
            BluetoothAdapter.STATE_CONNECTED -> "CONNECTED"
            BluetoothAdapter.STATE_CONNECTING -> "CONNECTING"
            BluetoothAdapter.STATE_DISCONNECTING -> "DISCONNECTING"
            BluetoothAdapter.STATE_OFF -> "OFF"
            BluetoothAdapter.STATE_ON -> "ON"
            BluetoothAdapter.STATE_TURNING_OFF -> "TURNING_OFF"
            BluetoothAdapter.STATE_TURNING_ON -> "TURNING_ON"
            else -> "INVALID"
        }
    }
}
