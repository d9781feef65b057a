/*
 * Keeps a live picture of call-related headset state (wired plug, Bluetooth device presence, SCO
 * audio link and readiness of the HEADSET profile proxy) in one shared receiver object. initialize
 * registers the object for broadcasts. When enableBluetoothScoOnly is set, it also requests the
 * HEADSET proxy, whose ServiceListener reports proxy readiness and device presence later and
 * asynchronously. onReceive sends each action to one handler, which updates the cached flags.
 * Getters read those flags, and a single HeadSetListener hears about SCO audio, wired plug and
 * proxy changes. initialize must run first: until then audioManager is null, so
 * hasBluetoothAudioDevice returns false.
 */
package us.zoom.zphone.audio

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothHearingAid
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresPermission
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionUtil

@StabilityInferred(parameters = 0)
object SipHeadSetUtil : BroadcastReceiver() {

    /**
     * Single target, replaced by each setListener call. onBluetoothScoAudioStatus fires from
     * audio-state broadcasts, onWiredHeadsetStateChanged from plug broadcasts, and
     * onBtProfileStateChanged when the proxy connects or disconnects. Connection-state broadcasts
     * update flags but call no method here.
     */
    interface HeadSetListener : EventListener2 {
        fun onBluetoothScoAudioStatus(connected: Boolean)
        fun onWiredHeadsetStateChanged(connected: Boolean)
        fun onBtProfileStateChanged(ready: Boolean)
    }

    const val TAG = "SipHeadSetUtil"
    private var audioManager: AudioManager? = null
    private var isBtScoAudioConnected = false
    /**
     * Set from hasBluetoothAudioDevice when the proxy connects and from connection-state
     * broadcasts. It is also forced to true whenever SCO audio connects.
     */
    private var isBtDeviceConnected = false
    /**
     * Stays false unless initialize was called with enableBluetoothScoOnly set, because only then
     * is the proxy requested.
     */
    private var bluetoothProxyReady = false
    private var isWiredHeadsetConnected = false
    private var initialized = false
    /**
     * Null on devices without Bluetooth, which hasBluetoothAudioDevice checks for.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Changes only on connection-state broadcasts where ZmOsUtils.isAtLeastS() holds and
     * BLUETOOTH_CONNECT is granted. It becomes null if that broadcast carries no device.
     */
    private var bluetoothDeviceName: String? = ""
    private var listener: HeadSetListener? = null

    // BluetoothProfile.ServiceListener 监听器
    private val profileListener = object : BluetoothProfile.ServiceListener {
        @RequiresPermission(Manifest.permission.BLUETOOTH)
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
            // isBtDeviceConnected is refreshed before the listener hears that the proxy is ready,
            // so isBtDeviceConnectedState() read inside onBtProfileStateChanged is current.
            bluetoothProxyReady = true
            isBtDeviceConnected = hasBluetoothAudioDevice()
            listener?.onBtProfileStateChanged(bluetoothProxyReady)

            Logger2.info(TAG, "BluetoothProfile.ServiceListener onServiceConnected, isBTDeviceConnected:${isBtDeviceConnected}")
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        override fun onServiceDisconnected(profile: Int) {
            // All Bluetooth flags are cleared before the listener is notified, so any state the
            // callback reads already shows nothing connected.
            bluetoothProxyReady = false
            isBtDeviceConnected = false
            isBtScoAudioConnected = false
            listener?.onBtProfileStateChanged(bluetoothProxyReady)
        }
    }

    fun getListener() : HeadSetListener?{
        return listener
    }

    /**
     * Covers every connection-state action that goes to handleProfileStateChanged: classic
     * headset, hearing aid and, from API S, LE audio.
     */
    private fun isBluetoothScoAction(action: String): Boolean {
        return action == BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED
                || action == BluetoothHearingAid.ACTION_CONNECTION_STATE_CHANGED
                || if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) action == "android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED"
                else false
    }

    private fun isAudioStateAction(action: String): Boolean {
        return action == BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED
    }

    private fun isHeadsetPlugAction(action: String): Boolean {
        return action == Intent.ACTION_HEADSET_PLUG
    }

    /**
     * True only when the adapter exists and is enabled and AudioManager lists at least one SCO or
     * A2DP output. For example, with Bluetooth enabled and only a wired output listed, this
     * returns false.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    private fun hasBluetoothAudioDevice(): Boolean {
        var hasHfp = false
        val devices = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        devices?.forEach {
            if (it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
            ) {
                hasHfp = true
            }
        }
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled && hasHfp
    }



    fun getBluetoothDeviceName(): String? {
        return bluetoothDeviceName
    }


    fun setListener(listener: HeadSetListener?) {
        this.listener = listener
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    fun initialize(context: Context, enableBluetoothScoOnly: Boolean) {
        // Later calls return here, so the first call's context and enableBluetoothScoOnly fix the
        // registration for the object's lifetime.
        if (initialized) {
            return
        }

        val intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        // Without enableBluetoothScoOnly, headset connection and audio broadcasts are not received
        // and no proxy is requested, so the SCO and proxy flags stay false. Hearing aid, LE audio
        // and plug broadcasts still arrive.
        if (enableBluetoothScoOnly) {
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
        }
        intentFilter.addAction(BluetoothHearingAid.ACTION_CONNECTION_STATE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFilter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED")
        }
        try {
            context.registerReceiver(this, intentFilter)
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            isWiredHeadsetConnected = audioManager?.isWiredHeadsetOn() ?: false
            if (enableBluetoothScoOnly) {
                // The proxy answers later through profileListener, so the Bluetooth flags logged
                // just below are still false.
                bluetoothAdapter.getProfileProxy(
                    context,
                    profileListener,
                    BluetoothProfile.HEADSET
                )
            }
            Logger2.info(
                TAG,
                "initialize isWiredHeadsetConnected:$isWiredHeadsetConnected+ isBTDeviceConnected:${isBtDeviceConnected}"
            )

        } catch (e: Exception) {
            Logger2.error(TAG, "initialize PbxHeadSetUtil failure")
        }
        initialized = true
    }

    fun isBtDeviceConnectedState(): Boolean {
        return isBtDeviceConnected
    }

    fun isBtScoAudioConnectedState(): Boolean {
        return isBtScoAudioConnected
    }

    fun isBluetoothProxyReady(): Boolean {
        return bluetoothProxyReady
    }

    fun isWiredHeadsetConnectedState(): Boolean {
        return isWiredHeadsetConnected
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent or action is ignored. Each action matches at most one predicate, so one
        // handler or none runs.
        if (intent != null && intent.getAction() != null) {
            val action = intent.action
            when {
                action != null && isAudioStateAction(action) -> {
                    handleAudioStateChanged(intent)
                }
                action != null && isBluetoothScoAction(action) -> {
                    handleProfileStateChanged(context, intent)
                }
                action != null && isHeadsetPlugAction(action) -> {
                    handleWiredHeadsetIntent(intent)
                }
            }
        }
    }

    private fun handleProfileStateChanged(context: Context?, intent: Intent) {
        // A missing EXTRA_STATE reads as disconnected and clears the device flag. Other states,
        // such as connecting, match no branch and leave the flag as it was.
        val bluetoothProfileConnectionState = intent.getIntExtra(
            BluetoothProfile.EXTRA_STATE,
            BluetoothProfile.STATE_DISCONNECTED
        )
        val remoteDevice: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        if (ZmOsUtils.isAtLeastS() && PermissionUtil.isPermissionGranted(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        ) {
            bluetoothDeviceName = remoteDevice?.name
        }
        when (bluetoothProfileConnectionState) {
            BluetoothProfile.STATE_CONNECTED -> {
                isBtDeviceConnected = true
                Logger2.info(TAG, "BluetoothProfile.STATE_CONNECTED")

            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                isBtDeviceConnected = false
                Logger2.info(TAG, "BluetoothProfile.STATE_DISCONNECTED")
            }
        }
    }

    private fun handleWiredHeadsetIntent(intent: Intent) {
        // Plug broadcasts carry 1 for plugged and 0 for unplugged. A missing extra reads as -1 and
        // also counts as unplugged.
        val state = intent.getIntExtra("state", -1)
        isWiredHeadsetConnected = state == 1
        Logger2.info(
            TAG,
            "WiredHeadset device: change connection state to: %b",
            isWiredHeadsetConnected
        )
        listener?.onWiredHeadsetStateChanged(isWiredHeadsetConnected)
    }

    private fun handleAudioStateChanged(intent: Intent) {
        val scoConnectionState = intent.getIntExtra(
            BluetoothProfile.EXTRA_STATE,
            BluetoothHeadset.STATE_AUDIO_DISCONNECTED
        )
        val remoteDevice: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        // A broadcast without a device changes no flag and notifies no one.
        if (remoteDevice == null) {
            return
        }
        when (scoConnectionState) {
            BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> {
                isBtScoAudioConnected = false
                listener?.onBluetoothScoAudioStatus(isBtScoAudioConnected)
                Logger2.info(TAG, "BluetoothHeadset.STATE_AUDIO_DISCONNECTED")
            }
            BluetoothHeadset.STATE_AUDIO_CONNECTED -> {
                isBtScoAudioConnected = true
                // SCO audio implies a Bluetooth device, so the device flag is raised too. A later
                // audio disconnect does not lower it.
                isBtDeviceConnected = true
                listener?.onBluetoothScoAudioStatus(isBtScoAudioConnected)
                Logger2.info(TAG, "BluetoothHeadset.STATE_AUDIO_CONNECTED")
            }
        }
    }
}
