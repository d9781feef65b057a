/*
 * Tracks which PTT audio route is active and drives the platform audio routing to match it. Routes
 * are ints: 0 turns the speaker on, 1 and 2 turn it off, and 3 starts Bluetooth. switchAudioSource
 * is the one place that changes routing: it records currentAudioType, can remember a manual
 * choice, and notifies listeners. The other methods pick a route from the manual choice, the
 * connected headsets and the live-caption state, then call it. Headset events fill headsetTypeMap,
 * whose insertion order decides which headset wins when both are present. Only the reset is posted
 * to the main thread.
 */
package us.zoom.zphone.zpbx.ptt

import android.os.Handler
import android.os.Looper
import app.headset.AudioRouteController
import us.zoom.proguard.EventListener2
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IAudioController
import us.zoom.zphone.server.SipApi

/**
 * 对讲音频控制器，负责对讲音频设备的开启、关闭及音频路由切换。
 */
object PttAudioManager {
    /**
     * Last route passed to switchAudioSource or derived by updateAudioTypeFromDevice; this is the
     * value sent to listeners.
     */
    private var currentAudioType = 0
    // 用于在主线程执行任务
    private val mainHandler = Handler(Looper.getMainLooper())

    private const val BLUETOOTH_DEVICE = "BLUETOOTH"
    private const val WIRED_DEVICE = "WIRED"
    private const val SPEAKER_DEVICE = "SPEAKER"
    private const val EARPIECE_DEVICE = "EARPIECE"

    /**
     * Manually chosen route, or -1 when there is none. getDefaultAudioType returns it ahead of any
     * headset, and resets or headset events clear it.
     */
    private var manualAudioType: Int = -1
    /**
     * True only while the route is 0. It starts true because currentAudioType is 0 at
     * initialization.
     */
    private var isDefaultAudioSource: Boolean = (currentAudioType == 0)
    const val TAG = "CmmPttAudioMgr"
    private val listenerSet = ListenerList()
    /**
     * Connected headsets, keyed WIRED or BLUETOOTH with routes 2 and 3. mutableMapOf keeps
     * insertion order, so the headset connected first stays first.
     */
    private val headsetTypeMap = mutableMapOf<String, Int>()

    fun updateSipAudioState(isActive: Boolean) {
        if (CmmSIPCallManager.getInstance().isCallNotPtt()) {
            if (FeatureFlags2.isPttEnabled()) {
                CmmPttManager.hasChannelStarted()
            }
        }
    }

    /**
     * Applies the computed default route as a non-manual switch, so manualAudioType is left as it
     * was.
     */
    private fun selectPreferredAudioDevice() {
        val defaultAudioType = getDefaultAudioType()
        Logger2.e(TAG, "calculateDevice selectPreferDevice:$defaultAudioType")
        switchAudioSource(defaultAudioType, isManual = false, isNeedOpenBT = true)
    }

    /**
     * Recomputes the state and notifies listeners but changes no routing, unlike
     * selectPreferredAudioDevice.
     */
    fun updateAudioTypeFromDevice() {
        val defaultAudioType = getDefaultAudioType()
        currentAudioType = defaultAudioType
        isDefaultAudioSource = (defaultAudioType == 0)
        notifyAudioSourceListeners()
    }

    /**
     * Routes to 1, which turns the speaker off and releases Bluetooth through
     * AudioRouteController. It then also stops Bluetooth if CallStateManager still reports it
     * started, and forgets the manual choice so later defaults come from the hardware.
     */
    private fun resetAudioDevice(callStateManager: CallStateManager) {
        switchAudioSource(1, isManual = false)

        val isBTStarted = callStateManager.isBluetoothStarted()
        Logger2.e(TAG, "resetAudioDevice, isBTStarted:%b", isBTStarted)
        if (isBTStarted) {
            AudioRouteController.getInstance().stopBluetooth()
        }
        manualAudioType = -1
    }
    /**
     * Clears the headset map at once on the calling thread, while the routing reset runs later on
     * the main looper.
     */
    fun resetAudioDeviceAsync() {
        Logger2.e(TAG, "resetAudioDevice")
        val callStateManager = CallStateManager.getInstance()

        headsetTypeMap.clear()
        mainHandler.post { resetAudioDevice(callStateManager) }
    }

    /**
     * Example: while on route 0 (isDefaultAudioSource true) this calls applyAudioRoute(false);
     * from any other route it calls applyAudioRoute(true) and goes to speaker.
     */
    fun toggleAudioSource() {
        val newSource = !isDefaultAudioSource
        applyAudioRoute(newSource)
    }

    /**
     * For a non-speaker target the order is: live captions on gives 3, else a wired headset gives
     * 2, else 1.
     */
    private fun applyAudioRoute(isSpeaker: Boolean) {
        if (isSpeaker) {
            switchAudioSource(0)
        } else if (CmmPttManager.isLiveCaptionOn()) {
            switchAudioSource(3)
        } else if (AudioRouteController.getInstance().isWiredHeadsetOn) {
            switchAudioSource(2)
        } else {
            switchAudioSource(1)
        }
    }

    fun removeAudioSourceListener(listener: PttAudioSourceTypeChangeListener) {
        listenerSet.remove(listener)
    }

    /**
     * When the SDK reports no joined channel, releases the mic and tries to shut the PTT audio
     * device. A non-null channel leaves everything as it is.
     */
    fun ensurePttManagerStarted() {
        val current = CmmPttManager.getJoinedChannelFromSdk()
        if (current == null) {
            CmmPttManager.releaseCurrentMic()
            stopPttAudioDeviceAll()
        }
    }

    /**
     * Types outside 0..3 change no routing but are still stored and broadcast. Manual calls, the
     * default, also set manualAudioType so later automatic choices keep that route.
     */
    fun switchAudioSource(targetAudioType: Int, isManual: Boolean = true, isNeedOpenBT: Boolean = false) {
        Logger2.e(TAG, "switchAudioSource targetAudioType:$targetAudioType,isManual:$isManual,isNeedOpenBT:$isNeedOpenBT")
        when (targetAudioType) {
            0 -> {
                releaseBluetoothIfActive()
                CallStateManager.getInstance().setSpeakerOn(true)
            }
            1 -> {
                releaseBluetoothIfActive()
                CallStateManager.getInstance().setSpeakerOn(false)
            }
            2 -> {
                releaseBluetoothIfActive()
                CallStateManager.getInstance().setSpeakerOn(false)
            }
            3 -> {
                AudioRouteController.getInstance().startBluetooth()
            }
        }
        currentAudioType = targetAudioType
        if (isManual) {
            manualAudioType = targetAudioType
        }
        // Any route other than 0 makes isDefaultAudioSource false, so the next toggleAudioSource
        // picks speaker.
        val isSpeaker = targetAudioType == 0
        isDefaultAudioSource = isSpeaker
        notifyAudioSourceListeners()
    }

    private fun releaseBluetoothIfActive() {
        if (AudioRouteController.getInstance().isBluetoothStarted) {
            AudioRouteController.getInstance().stopBluetooth()
        }
    }
    fun onHeadsetStatusChanged(wiredHeadsetConnected: Boolean, bluetoothHeadsetConnected: Boolean) {
        Logger2.e(TAG, "onHeadsetStatusChanged, wiredHeadsetConnected: $wiredHeadsetConnected,bluetoothHeadsetConnected:$bluetoothHeadsetConnected")
        // Adds only missing keys, so an existing entry keeps its place in the insertion order.
        if (wiredHeadsetConnected && !headsetTypeMap.containsKey(WIRED_DEVICE)) {
            headsetTypeMap[WIRED_DEVICE] = 2
        }
        if (bluetoothHeadsetConnected && !headsetTypeMap.containsKey(BLUETOOTH_DEVICE)) {
            headsetTypeMap[BLUETOOTH_DEVICE] = 3
        }

        if (!wiredHeadsetConnected && headsetTypeMap.containsKey(WIRED_DEVICE)) {
            headsetTypeMap.remove(WIRED_DEVICE)
        }
        if (!bluetoothHeadsetConnected && headsetTypeMap.containsKey(BLUETOOTH_DEVICE)) {
            headsetTypeMap.remove(BLUETOOTH_DEVICE)
        }

        // Rerouting happens only when isCallNotPtt is true, PTT is enabled and a channel has
        // started; otherwise only the map changes.
        if (CmmSIPCallManager.getInstance().isCallNotPtt()) {
            if (FeatureFlags2.isPttEnabled() && CmmPttManager.hasChannelStarted()) {
                val deviceType =  getPreferredHeadsetType()

                // A preferred headset overrides and clears any manual choice.
                if (deviceType != null && deviceType == 3) {
                    manualAudioType = -1
                    switchAudioSource(3, isManual = false)
                }
                if (deviceType != null && deviceType == 2) {
                    manualAudioType = -1
                    switchAudioSource(2, isManual = false)
                }
                // With no headset left, a manual choice of 0 or 1 is restored, and a manual
                // headset route or no choice falls back to speaker 0. Example: manual choice 1,
                // Bluetooth unplugged, gives route 1.
                if (deviceType == null) {
                    if (manualAudioType != 3 && manualAudioType != 2 && manualAudioType != -1) {
                        switchAudioSource(manualAudioType, isManual = false)
                    } else {
                        manualAudioType = -1
                        switchAudioSource(0, isManual = false)
                    }
                }
                // switchAudioSource has already notified, so listeners receive the current type a
                // second time here.
                notifyAudioSourceListeners()
            }
        }
    }

    /**
     * Returns the first key by insertion order, or null on an empty map. Example: wired plugged
     * in, then Bluetooth, gives 2.
     */
    private fun getPreferredHeadsetType(): Int? {
        val key = headsetTypeMap.keys.firstOrNull() ?: return null
        return headsetTypeMap[key]
    }

    /**
     * Drops an identical instance first, so adding the same listener again leaves one copy.
     */
    fun addAudioSourceListener(listener: PttAudioSourceTypeChangeListener) {
        val existingListeners = listenerSet.getAll()
        for (existing in existingListeners) {
            if (existing === listener) {
                removeAudioSourceListener(listener)
            }
        }
        listenerSet.add(listener)
    }

    /**
     * Every entry is this listener type, because only addAudioSourceListener adds to listenerSet.
     */
    private fun notifyAudioSourceListeners() {
        val listeners = listenerSet.getAll()
        for (item in listeners) {
            (item as PttAudioSourceTypeChangeListener).onAudioSourceTypeChanged(currentAudioType)
        }
    }

    /**
     * Priority: the manual choice first; then Bluetooth alone gives 3 and wired alone gives 2;
     * both give the first-connected headset from headsetTypeMap, or 3 if the map is empty; neither
     * gives 0.
     */
    private fun getDefaultAudioType(): Int {
        if (manualAudioType != -1) {
            return manualAudioType
        }
        if (CallStateManager.getInstance().isBluetoothConnected() && !AudioRouteController.getInstance().isWiredHeadsetOn) {
            return 3
        }
        if (AudioRouteController.getInstance().isWiredHeadsetOn && !CallStateManager.getInstance().isBluetoothConnected()) {
            return 2
        }
        if (CallStateManager.getInstance().isBluetoothConnected() && AudioRouteController.getInstance().isWiredHeadsetOn == true) {
            val defaultValue =  getPreferredHeadsetType() ?: 3
            return defaultValue
        }
        return 0
    }

    /**
     * Returns false when there is no controller; on success it applies the preferred route.
     * enablePttAudioSpeaker differs only in the device argument.
     */
    fun enablePttAudioDeviceAll(): Boolean {
        val controller = IAudioController.getInstance() ?: return false
        val isSuccess = controller.operateSipPhoneAudioDevice(4)
        if (isSuccess) {
            selectPreferredAudioDevice()
        }
        Logger2.e(TAG, "enablePttAudioDeviceAll,isSuccess:$isSuccess")
        return isSuccess
    }

    fun enablePttAudioSpeaker(): Boolean {
        val controller = IAudioController.getInstance() ?: return false
        val isSuccess = controller.operateSipPhoneAudioDevice(3)
        if (isSuccess) {
            selectPreferredAudioDevice()
        }
        Logger2.e(TAG, "enablePttAudioSpeaker,isSuccess:$isSuccess")
        return isSuccess
    }

    fun stopPttAudioDeviceAll(): Boolean {
        val panoramicMgr = CmmSIPCallManager.getInstance()
        val isCallExists = panoramicMgr.hasActiveSipCall2()
        val isNotCompliantUser = StringUtils.isEmpty(SipApi.getCurrentCallId())
        Logger2.e(TAG,
            "stopPttAudioDeviceAll," +
                    "isCallExists:$isCallExists," +
                    "isCompliantUser:${!isNotCompliantUser} ")

        // Closes the device only when there is no active SIP call and the current call ID is
        // empty; otherwise returns false and leaves it open.
        if (!isCallExists && isNotCompliantUser) {
            val controller = IAudioController.getInstance() ?: return false
            val isSuccess = controller.operateSipPhoneAudioDevice(5)
            Logger2.e(TAG, "stopPttAudioDeviceAll,isSuccess:$isSuccess")
            return isSuccess
        }
        return false
    }

    fun getAudioType(): Int {
        return currentAudioType
    }

    fun getManualAudioType(): Int {
        return manualAudioType
    }

    fun isDefaultAudioSource(): Boolean {
        return isDefaultAudioSource
    }

    /**
     * Receives currentAudioType after each switch or recomputation.
     */
    interface PttAudioSourceTypeChangeListener: EventListener2 {
        fun onAudioSourceTypeChanged(curType: Int)
    }
}
