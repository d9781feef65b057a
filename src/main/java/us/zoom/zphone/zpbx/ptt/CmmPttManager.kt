/*
 * Runs push-to-talk channels on top of the PBX module's PTT service. Each request (start, join,
 * get mic, release mic, get speech, leave, stop) returns only whether the SDK accepted it, and the
 * matching on*Result callback moves the flow on. A channel is started and then joined, and the
 * start and join events stored on its PttChannelBean decide what those callbacks do next. For
 * example, a button press in the background restarts the channel, rejoins it and then asks for the
 * mic. One set of singleton flags (talking, micGranted, speechStarting, micPressed, inBackground,
 * stopFailed) plus the channelMap and speech caches is shared by listeners for calls, meetings,
 * SIP lines, feature options, sounds, headsets and media buttons. init registers those listeners
 * and unInit removes them, releases the channel and SDK, and drops all pending main-thread work.
 */
package us.zoom.zphone.zpbx.ptt

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.media.session.MediaButtonReceiver
import com.belrozo.videobox.ptapp.PhoneProtos
import org.json.JSONObject
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.IMainService
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.proguard.Logger2 as AppLog
import us.zoom.proguard.DelayedTaskTimer
import us.zoom.proguard.IListener
import us.zoom.proguard.KeyPressState
import us.zoom.proguard.ListenerList
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.PttChannelBean
import us.zoom.proguard.PttChannelConverter
import us.zoom.proguard.PttLeaveChannelParam
import us.zoom.proguard.PttSpeakerInfo
import us.zoom.proguard.PttSpeechBean
import us.zoom.proguard.PttSpeechCache
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.SipRegisterResult
import us.zoom.proguard.SpeakingStateTracker
import us.zoom.proguard.StringUtils
import us.zoom.proguard.JabraHeadsetHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CallStateMonitor
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IAudioControllerEventSinkUI
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.server.SipServerUtils
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI

object CmmPttManager {

    const val TAG = "CmmPttManager"
    private const val MAX_RETRY = 5
    /**
     * Added to the SDK's speaking limit once it has been turned into milliseconds, so a 60-second
     * limit becomes 60 × 1000 − 500 = 59500.
     */
    private const val SPEAK_TIME_OFFSET = -500
    /**
     * Speak limit in milliseconds used when the SDK gives no duration or a duration of zero or
     * less; it equals a 60-second limit with the offset applied.
     */
    private const val DEFAULT_MAX_SPEAK_TIME = 59500
    private const val DELAY_500 = 500L
    private const val PRESS_VIBRATION_DURATION = 300L
    /**
     * Delay after the release sound (type 48) ends before stateListener is posted on the main
     * handler.
     */
    private const val KEEP_ALIVE_MS = 20000L
    /**
     * Request code used when startChannelInternal asks the front activity for missing PTT
     * permissions.
     */
    private const val REQUEST_CODE_PTT_PERMISSIONS = 88
    const val ONE_SECOND = 1000L
    const val SPEECH_TIMEOUT = 9L
    /**
     * Key of the placeholder channel that loadChannelData inserts when the SDK reports no
     * channels; isChannelListEmpty counts a map that holds only this key as empty.
     */
    private const val DEFAULT_CHANNEL_ID = "--123456--"
    private const val ACTION_TYPE = 1
    private const val SDK_KEY = "YOUR_PTT_APP_ID"

    /**
     * True while the PTT button is held. onGetMicResult reads it so that a mic granted after the
     * button was already released is given back at once.
     */
    private var micPressed = false
    /**
     * When set, a media-button release only reports the transmission mode to channel listeners and
     * does not press or release the mic.
     */
    private var checkTransmissionMode = false
    /**
     * Set on a handled button press and cleared on release or reset; exposed read-only through
     * keyDownState.
     */
    private var keyDown = false
    var mediaSession: MediaSessionCompat? = null
        private set
    /**
     * Becomes true once an AUTO_JOIN start is accepted, which stops checkAutoJoin from starting
     * another channel until something clears this public flag.
     */
    var autoJoin = false
    var isSipLineRegistered = false
    private var currentPushDeviceType = 0L
    /**
     * Speak-limit countdown built lazily by getSpeakTimer and kept for reuse.
     */
    private var talkingFlag: CountDownTimer? = null
    /**
     * True between onChannelTalkStart and onChannelTalkEnd. It blocks pulling cached speeches
     * while it is set and makes isGetSpeechInForeGround veto channel starts.
     */
    var talking = false
    var currentSpeech: PttSpeechBean? = null
    var micGranted = false
        private set
    private var currentChannelId: String? = null
    /**
     * Set true when a start succeeds or a stop fails, and false after a successful stop or a
     * failed start. checkStopChannelBeforeCallAndMeetingOrInBackend only stops the channel while
     * this is true.
     */
    private var stopFailed = false
    /**
     * Speech id from the last granted mic; releaseCurrentMic sends it back with the release, and a
     * successful release resets it to 0.
     */
    private var currentSpeechId = 0L
    var currentChannelBean: PttChannelBean? = null
    private var vibrator: Vibrator? = null
    /**
     * True from an accepted mic request until onGetMicResult or a successful release. While it is
     * set, micRequestRunnable reports the mic as unavailable instead of asking again.
     */
    private var speechStarting = false
    /**
     * Playback volume handed to every press and release sound.
     */
    var volume = 1.0f
    /**
     * Insertion-ordered cache of channel beans keyed by channel id. After loadChannelData the
     * order matches the SDK index order, which getChannelIndex and channelList rely on.
     */
    private val channelMap = LinkedHashMap<String, PttChannelBean>()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    var maxSpeakTime = DEFAULT_MAX_SPEAK_TIME
        private set
    /**
     * Tracks media-button down and up events so onKeyUp can tell a single press from a release or
     * a multi-press.
     */
    private var keyPressState = KeyPressState()
    /**
     * Maps sound handles to the sound type that started them, for plays that reported success, so
     * onSoundPlayEnd can tell which sound finished.
     */
    private var soundHandleMap = HashMap<Int, Int>()
    /**
     * Holds OnChannelUpdateListener instances; every notify method casts each entry to that
     * interface.
     */
    private val channelUpdateListeners = ListenerList()
    /**
     * Runs loadChannelData's work as task id 1 and reports completion to taskListener while init
     * has it attached.
     */
    private val asyncTaskHelper = PbxAsyncTaskHelper()

    /**
     * Resolved on first use from the application context and used to list input devices for the
     * wired-headset checks.
     */
    val audioManager: AudioManager by lazy {
        ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // Stops the channel once it has stayed idle in the background.
    private val speakTimeoutHelper = DelayedTaskTimer {
        // Does nothing unless stopFailed is set. It is started when the app goes to the background
        // idle, after a speech ends in the background, or after the mic is released in the
        // background, and it is cancelled by any talk, mic grant, press or foreground switch.
        checkStopChannelBeforeCallAndMeetingOrInBackend()
    }

    /**
     * Only logs PTT settings updates; nothing in this object is changed by them.
     */
    private val pttSettingsListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun onPttSettingsUpdated(pttSettings: PhoneProtos.PttSettingsExProto?) {
            super.onPttSettingsUpdated(pttSettings)
            AppLog.log(TAG, "OnPttSettingsUpdated, pttSettings:$pttSettings")
        }
    }

    /**
     * Restarts or rejoins the previous channel only in the foreground. In the background, speech
     * handling and button presses drive restarts instead.
     */
    private val restartChannelRunnable = Runnable {
        if (!inBackground) {
            checkAndRestartPreChannel()
        }
    }

    /**
     * Jabra button down and up go through the same press and release paths as the other PTT keys,
     * with no js call id or channel id. The connection and mode callbacks only log.
     */
    private val jabraListener = object : JabraHeadsetHelper.Listener() {
        override fun onButtonDown(buttonId: Int) {
            super.onButtonDown(buttonId)
            AppLog.log(TAG, "JabraHeadsetListener, onButtonDown, buttonId:$buttonId")
            doOnActionDown()
        }

        override fun onButtonUp(buttonId: Int) {
            super.onButtonUp(buttonId)
            AppLog.log(TAG, "JabraHeadsetListener, onButtonUp, buttonId:$buttonId")
            doOnActionUp()
        }

        override fun onConnect() {
            super.onConnect()
            AppLog.log(TAG, "JabraHeadsetListener, onConnect")
        }

        override fun onConnectFailure(code: Int) {
            super.onConnectFailure(code)
            AppLog.log(TAG, "JabraHeadsetListener, onConnectFailure: code:$code")
        }

        override fun onConnectProgress(code: Int) {
            super.onConnectProgress(code)
            AppLog.log(TAG, "JabraHeadsetListener, onConnectProgress: code:$code")
        }

        override fun onDisconnect() {
            super.onDisconnect()
            AppLog.log(TAG, "JabraHeadsetListener, onDisconnect")
        }

        override fun onModeUpdate() {
            AppLog.log(TAG, "JabraHeadsetListener, onModeUpdate")
        }

        override fun onModeUpdateFailure(reasonCode: Int) {
            AppLog.log(TAG, "JabraHeadsetListener onModeUpdateFailure, reasonCode:$reasonCode")
        }
    }

    /**
     * Queue of speeches that arrived by push while they could not be played. It is drained one
     * entry at a time by getSpeechFromCache, and a successful join clears it.
     */
    private val speechCache = PttSpeechCache()
    /**
     * Starts as true, so until onAppInForeGround runs the manager behaves as if the app is in the
     * background.
     */
    private var inBackground = true
    private var pushToken = ""

    private val stopBluetoothScoRunnable = Runnable {
        if (HeadsetMonitor.getInstance().isBluetoothScoOn) {
            HeadsetMonitor.getInstance().stopBluetoothSco()
        }
    }

    /**
     * Only wired-headset changes matter here; they may show the headset testing notification.
     */
    private val headsetListener = object : HeadsetMonitor.Listener {
        override fun onBluetoothScoAudioStatus(on: Boolean) {
        }

        override fun onHeadsetStatusChanged(
            wiredHeadsetConnected: Boolean,
            bluetoothHeadsetConnected: Boolean
        ) {
            checkShowHeadsetTestingNotification(wiredHeadsetConnected)
        }
    }

    /**
     * Task id 1 is the channel load started by loadChannelData. When it finishes, listeners are
     * told the channel info changed and channels whose web caption option is now off get captions
     * turned off.
     */
    private val taskListener = object : PbxAsyncTaskHelper.TaskCallback {
        override fun onTaskCompleted(taskId: Int) {
            AppLog.log(TAG, "onTaskFinished taskId:$taskId")
            if (taskId == 1) {
                notifyChannelInfoUpdate()
                checkToTurnOffLiveCaptions()
            }
        }
    }

    /**
     * Hardware PTT key events carry no web call id or channel id, so both paths act on the channel
     * the SDK reports as joined.
     */
    private val hardwareListener = object : PttHardwareReceiver.PttListener {
        override fun onPttPressed() {
            doOnActionDown(null, null)
        }

        override fun onPttReleased() {
            doOnActionUp(null, null)
        }
    }

    /**
     * Posted 100 ms after a permitted mic request. If no request is pending, it starts the
     * speak-limit countdown, tells listeners speaking started and asks the SDK for the mic. If a
     * request is still pending, it drops the web call id and reports the mic as unavailable.
     */
    private val micRequestRunnable = Runnable {
        if (!speechStarting) {
            getSpeakTimer().start()
            notifySpeakStart()
            getMicForJoinedChannel()
            return@Runnable
        }
        clearGetMicCallId()
        notifyMicUnavailable()
    }

    /**
     * A SIP call ending schedules a channel restart, and a new call stops the channel so that it
     * does not compete with the call.
     */
    val callListener = object : ICallServiceListenerUI.ICallServiceListenerAdapter() {
        override fun OnCallTerminate(callId: String, reason: Int) {
            super.OnCallTerminate(callId, reason)
            scheduleRestartChannel()
        }

        override fun OnNewCallGenerated(callId: String, type: Int) {
            super.OnNewCallGenerated(callId, type)
            checkStopChannelBeforeCallAndMeetingOrInBackend()
        }
    }

    /**
     * Pushes the stored push token and device type to the PTT service once the SIP call service
     * reports it has started.
     */
    val moduleListener = object : IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
        override fun onSIPCallServiceStarted() {
            updatePTTPushInfo()
        }
    }

    /**
     * When the login status moves to 1, asks the SDK to sync channels with lazyMode off, a 1000 ms
     * delay and reason 1.
     */
    val pbxListener: IPBXModuleListenerUI.ModuleListener = object : IPBXModuleListenerUI.ModuleListenerAdapter() {
        override fun onZPNSLoginStatus(pre: Int, now: Int) {
            super.onZPNSLoginStatus(pre, now)
            if (now == 1) {
                syncPTTChannel(false, 1000, 1)
            }
        }
    }

    /**
     * Only the meeting audio session turning on matters here; it stops the channel. Turning off is
     * handled through onConfProcessStopped.
     */
    val meetingListener = object : IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter() {
        override fun onMeetingAudioSessionStatus(isOn: Boolean) {
            super.onMeetingAudioSessionStatus(isOn)
            if (isOn) {
                AppLog.log(TAG, "OnMeetingAudioSessionStatus is on,stop channel")
                checkStopChannelBeforeCallAndMeetingOrInBackend()
            }
        }
    }

    /**
     * Reacts only to feature option bits 124 and 255 among the changed bits; bit 255 is only
     * logged.
     */
    val pbxOptionListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            if (!changedBits.isNullOrEmpty()) {
                if (FeatureFlags2.hasFeatureOption(changedBits, 124)) {
                    val bit = FeatureFlags2.getFeatureOption(changedBits, 124)
                    // Action 0 on bit 124 tears everything down: it leaves the current channel,
                    // resets local state, drops the bean and releases the SDK. Action 1 reloads
                    // the channel list.
                    if (bit != null && bit.action == 0) {
                        AppLog.log(TAG, "OnPBXFeatureOptionsChanged, ENABLE_PTT close")
                        val channelId = getCurrentChannelId()
                        if (channelId != null && !StringUtils.isEmpty(channelId)) {
                            leaveChannel(channelId, true)
                        }
                        releaseCurrentChannel()
                        currentChannelBean = null
                        releaseFromSdk()
                    } else if (bit != null && bit.action == 1) {
                        loadChannelData()
                        AppLog.log(TAG, "OnPBXFeatureOptionsChanged, ENABLE_PTT open")
                    }
                }
                if (FeatureFlags2.hasFeatureOption(changedBits, 255)) {
                    AppLog.log(TAG, "OnPBXFeatureOptionsChanged, ENABLE_PTT_KEEP_ALIVE_BACKEND changed")
                }
            }
        }
    }

    /**
     * A successful registration schedules a channel restart before the flag is updated. A null
     * result counts as not registered.
     */
    val sipLineListener = object : ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        override fun onRegisterResult(lineId: String, regResult: SipRegisterResult?) {
            AppLog.log(
                TAG,
                "OnRegisterResult, line_id:$lineId, isRegistered:${regResult?.isRegistered}"
            )
            if (regResult != null && regResult.isRegistered) {
                scheduleRestartChannel()
            }
            isSipLineRegistered = regResult?.isRegistered ?: false
        }
    }

    /**
     * Sound type 47 is the press sound from playPressSound and 48 is the release sound from
     * playReleaseSound.
     */
    val audioListener: IAudioControllerEventSinkUI.IAudioControllerEventSink = object : IAudioControllerEventSinkUI.IAudioControllerEventSinkAdapter() {
        override fun onSoundPlayResult(vType: Int, handle: Int, res: Boolean) {
            super.onSoundPlayResult(vType, handle, res)
            AppLog.log(TAG, "OnSoundPlayResult:type:$vType,handle:$handle,res:$res")
            // The press sound confirms that the mic is held, so the phone vibrates, listeners are
            // told, and any pending stateListener post is cancelled.
            if (vType == 47) {
                showVibration(PRESS_VIBRATION_DURATION)
                notifyPressSoundPlayed()
                mainHandler.removeCallbacks(stateListener)
            }
            // Only sounds that started are recorded, so a failed play never reaches the
            // end-of-sound handling.
            if (res) {
                soundHandleMap[handle] = vType
            }
        }

        override fun onSoundPlayEnd(handle: Int) {
            super.onSoundPlayEnd(handle)
            AppLog.log(TAG, "OnSoundPlayEnd,handle:$handle")
            val type = soundHandleMap[handle]
            // When the release sound finishes, stateListener is posted KEEP_ALIVE_MS (20 s) later.
            // The handle is always dropped from the map afterwards.
            if (type != null && type == 48) {
                mainHandler.postDelayed(stateListener, KEEP_ALIVE_MS)
            }
            soundHandleMap.remove(handle)
        }
    }

    val stateListener = Runnable {
    }

    /**
     * Native (non-SIP) phone calls stop the channel when they start and schedule a restart when
     * they end, the same as SIP calls.
     */
    private val callStateListener = object : CallStateMonitor.Listener {
        override fun onNativeCallStarted() {
            checkStopChannelBeforeCallAndMeetingOrInBackend()
        }

        override fun onNativeCallEnded() {
            scheduleRestartChannel()
        }
    }

    /**
     * Counts auto-join channels and returns as soon as a second one is found. For example, flags
     * false, true, true give true after the third entry, without reading the rest.
     */
    private fun hasMultipleAutoJoinChannels(): Boolean {
        var count = 0
        for ((_, channel) in channelMap) {
            if (channel.isAutoJoin) {
                count++
            }
            if (count > 1) {
                return true
            }
        }
        return false
    }

    /**
     * A pending cached speech wins over talking. When the cache is empty, it joins with GET_MIC so
     * that onJoinChannelResult asks for the mic once the join succeeds.
     */
    private fun reJoinChannelAndTalk(channelId: String) {
        if (speechCache.hasCache()) {
            getSpeechFromCache(channelId)
            return
        }
        joinChannel(channelId, PttJoinChannelEvent.GET_MIC)
    }

    /**
     * Clears every talk and mic flag and the channel bean's own state. A channel id missing from
     * the map only skips the bean reset.
     */
    private fun resetChannelState(channelId: String?) {
        talking = false
        channelMap[channelId]?.resetState()
        keyDown = false
        currentSpeech = null
        micGranted = false
        speechStarting = false
        setMicPressed(false)
        checkTransmissionMode = false
    }

    /**
     * Returns a copy in the same order, so loadChannelData can clear channelMap and still look up
     * the old beans.
     */
    private fun getChannelMap(): LinkedHashMap<String, PttChannelBean> {
        val map = LinkedHashMap<String, PttChannelBean>()
        for ((k, v) in channelMap) {
            map[k] = v
        }
        return map
    }

    /**
     * Debounces restarts: each call cancels the pending one and waits a full second again. For
     * example, a call ending and SIP re-registration 300 ms apart lead to a single restart one
     * second after the second event.
     */
    private fun scheduleRestartChannel() {
        mainHandler.removeCallbacks(restartChannelRunnable)
        mainHandler.postDelayed(restartChannelRunnable, ONE_SECOND)
    }

    /**
     * The wave pattern ignores the duration, so only a non-wave call uses DELAY_500 as a 500 ms
     * pulse.
     */
    fun showVibrationWithDefaultDuration(isWave: Boolean) {
        showVibration(DELAY_500, isWave)
    }

    /**
     * Prefers the channel the SDK reports as joined and falls back to getCurrentChannelId. Returns
     * false when neither exists or the SDK rejects the release.
     */
    fun releaseCurrentMic(jsCallId: String? = null): Boolean {
        val joinedChannelId = getJoinedChannelIdFromSdk()
        if (joinedChannelId != null) {
            return releaseMic(joinedChannelId, currentSpeechId, jsCallId)
        }
        val channelId = getCurrentChannelId()
        if (channelId != null) {
            return releaseMic(channelId, currentSpeechId, jsCallId)
        }
        return false
    }

    /**
     * Stops and resets the PTT audio devices and then clears local talk state; it does not ask the
     * SDK to leave or stop.
     */
    fun release(channelId: String?) {
        AppLog.log(TAG, "release, channelId:$channelId")
        PttAudioManager.stopPttAudioDeviceAll()
        PttAudioManager.resetAudioDeviceAsync()
        resetChannelState(channelId)
    }

    fun setCurrentChannelId(channelId: String?) {
        currentChannelId = channelId
    }

    /**
     * Starts with JOIN_CHANNEL, so a successful start is followed by a join in
     * onStartChannelResult.
     */
    fun startChannel(channelId: String): Boolean {
        return startChannelInternal(channelId, PttStartChannelEvent.JOIN_CHANNEL, null)
    }

    /**
     * PTT audio devices are stopped only when the SDK accepts the stop. The final result arrives
     * in onStopChannelResult.
     */
    fun stopChannel(channelId: String): Boolean {
        val res = getPttService()?.stopChannel(channelId) ?: false
        AppLog.log(TAG, "stopChannel, channelId=$channelId, isSuccess=$res")
        if (res) {
            PttAudioManager.stopPttAudioDeviceAll()
        }
        return res
    }

    /**
     * Failures to reach the web service are logged and swallowed, so a web event never breaks the
     * native flow. Empty or null channel ids send nothing.
     */
    private fun triggerEventToWeb(status: Int, channelId: String?) {
        if (!StringUtils.isEmpty(channelId)) {
            try {
                val service = ServiceLocator.getInstance().getService(IZmZappInternalPtService::class.java)
                service?.sendEventToWeb(1, channelId, status, System.currentTimeMillis(), "", "")
            } catch (e: Exception) {
                AppLog.log(TAG, "triggerEventToWeb, error :$e")
            }
        }
    }

    /**
     * Sends 1 when keyPressState says talk is not on and 0 otherwise.
     */
    private fun checkCurrentTransmissionMode() {
        notifyTransmissionMode(if (!keyPressState.isTalkOn()) 1 else 0)
    }

    private fun clearChannelMap() {
        channelMap.clear()
    }

    /**
     * Drops the pending release-mic web call id for the SDK's joined channel so a later release
     * does not answer an old web request.
     */
    private fun clearReleaseMicCallId() {
        val channelId = getJoinedChannelIdFromSdk()
        if (channelId != null) {
            channelMap[channelId]?.releaseMicJsCallId = null
        }
    }

    fun setMicPressed(pressed: Boolean) {
        micPressed = pressed
    }

    fun setCheckTransmissionMode(check: Boolean) {
        checkTransmissionMode = check
    }

    /**
     * Empty channel ids are ignored. A successful stop clears stopFailed, updates the
     * notification, tells the web with status 0, cancels the idle timer and resets local state. A
     * failure sets stopFailed so that the next call or meeting check tries again.
     */
    fun onStopChannelResult(res: Int, channelId: String?) {
        AppLog.log(TAG, "onStopChannelResult\uff0cres=$res, channelId=$channelId")
        if (StringUtils.isEmpty(channelId)) {
            return
        }
        if (res == 0) {
            stopFailed = false
            ServiceLocator.getInstance().getService(IMainService::class.java)?.showOrUpdatePttNotification()
            triggerEventToWeb(0, channelId)
            speakTimeoutHelper.cancel()
            release(channelId)
        } else {
            stopFailed = true
        }
        // Runs for both success and failure, so a web caller waiting on a leave gets the stop
        // result code.
        checkSendStoppedResToWeb(res, channelId)
    }

    /**
     * Empty channel ids are ignored. Success records the channel as current and joined, reads the
     * speak limit from the SDK, updates the audio route and reports status 4 to the web. Failure
     * marks the bean not joined and stops the started channel.
     */
    fun onJoinChannelResult(res: Int, channelId: String?) {
        AppLog.log(TAG, "onJoinChannelResult\uff0cres=$res, channelId=$channelId")
        if (StringUtils.isEmpty(channelId)) {
            return
        }
        if (res == 0) {
            ServiceLocator.getInstance().getService(IMainService::class.java)?.showPTTNotificationInFrontService()
            currentChannelId = channelId!!
            currentChannelBean = getChannel(channelId)
            channelMap[channelId]?.isJoined = true
            maxSpeakTime = getMaxSpeakingDurationFromSdk()
            PttAudioManager.updateAudioTypeFromDevice()
            // A join started by reJoinChannelAndTalk or the background press path carries GET_MIC,
            // so the mic is asked for as soon as the join lands.
            if (channelMap[channelId]?.joinEvent == PttJoinChannelEvent.GET_MIC) {
                requestControlMic()
                notifyActionDown()
            }
            // Once joined, cached push speeches are dropped because the joined channel is used for
            // playback from here on.
            if (speechCache.hasCache()) {
                speechCache.clear()
            }
            updateLiveCaptionOption(channelId, isOriginalEnableCC(channelId))
            triggerEventToWeb(4, channelId)
            onChannelJoined()
            initMediaSessionCompat()
            AppLog.log(TAG, "onJoinChannelResult success,channelId=$channelId,maxSpeakTime:$maxSpeakTime")
        } else {
            channelMap[channelId]?.isJoined = false
            AppLog.log(TAG, "onJoinChannelResult failed, res=$res, channelId=$channelId")
            if (channelId != null) {
                stopChannel(channelId)
            }
        }
        // Always answers a waiting web join request, including the failure case after the stop was
        // requested.
        checkSendJoinedResultToWeb(res, channelId)
    }

    /**
     * Success chains into stopChannel, whose onStopChannelResult later sends the web leave result.
     * It also clears the current channel, stops audio and Bluetooth SCO, unregisters the PTT
     * receivers and hides captions. A failure is only logged.
     */
    fun onLeaveChannelResult(res: Int, channelId: String?) {
        AppLog.log(TAG, "onLeaveChannelResult\uff0cres=$res, channelId=$channelId")
        if (StringUtils.isEmpty(channelId)) {
            return
        }
        if (res == 0) {
            AppLog.log(TAG, "onLeaveChannelResult success")
            stopChannel(channelId!!)
            currentChannelId = null
            currentChannelBean = null
            channelMap[channelId]?.isJoined = false
            PttAudioManager.stopPttAudioDeviceAll()
            if (HeadsetMonitor.getInstance().isBluetoothScoOn) {
                HeadsetMonitor.getInstance().stopBluetoothSco()
            }
            unregisterReceivers()
            setLiveCaptionVisible(channelId, false)
            return
        }
        AppLog.log(TAG, "onLeaveChannelResult failed")
    }

    /**
     * Empty channel ids are ignored. On success the startEvent saved by startChannelInternal picks
     * the follow-up; any other event value only marks the channel started. On failure the started
     * flag and local state are cleared and the notification is refreshed.
     */
    fun onStartChannelResult(res: Int, channelId: String?) {
        AppLog.log(TAG, "onStartChannelResult\uff0cres=$res, channelId=$channelId")
        if (!StringUtils.isEmpty(channelId)) {
            if (res == 0) {
                // A started channel sets stopFailed, which lets calls, meetings and the idle timer
                // stop it later.
                stopFailed = true
                channelMap[channelId]?.isStarted = true
                registerReceivers()
                when (channelMap[channelId]?.startEvent) {
                    PttStartChannelEvent.JOIN_CHANNEL, PttStartChannelEvent.AUTO_JOIN -> joinChannel(channelId!!)
                    PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED -> reJoinChannelAndTalk(channelId!!)
                    PttStartChannelEvent.GET_SPEECH -> getSpeechFromCache(channelId!!)
                    PttStartChannelEvent.LEAVE_CHANNEL -> leaveChannel(channelId!!, true)
                    else -> {}
                }
                // Caption state is pushed to the SDK for every successful start, whatever the
                // start event was.
                updateLiveCaptionOption(channelId!!, isOriginalEnableCC(channelId))
                PttAudioManager.updateAudioTypeFromDevice()
                return
            }
            stopFailed = false
            channelMap[channelId]?.isStarted = false
            release(channelId)
            ServiceLocator.getInstance().getService(IMainService::class.java)?.showOrUpdatePttNotification()
        }
    }

    /** Live captions are shown for the current channel. */
    fun isLiveCaptionOn(): Boolean {
        val channelId = getCurrentChannelId() ?: return false
        return channelMap[channelId]?.isCaptionVisible == true
    }

    /** Live captions are shown for the channel. */
    fun isCaptionsEnabled(channelId: String?): Boolean = channelMap[channelId]?.isCaptionVisible == true

    /**
     * True only when the cached bean says captions were enabled on the channel itself; empty ids
     * and unknown channels give false.
     */
    fun isOriginalEnableCC(channelId: String?): Boolean {
        if (StringUtils.isEmpty(channelId)) {
            return false
        }
        return channelMap[channelId]?.isOriginalEnableCC == true
    }

    /**
     * Releases the mic only if it was granted. In every case it cancels the speak countdown,
     * cancels any mic request still waiting on the handler, and clears the pressed flag.
     */
    fun stopTalking(jsCallId: String? = null) {
        if (micGranted) {
            releaseCurrentMic(jsCallId)
        }
        getSpeakTimer().cancel()
        mainHandler.removeCallbacks(micRequestRunnable)
        setMicPressed(false)
    }

    /**
     * Sends the result once: the leave call id is cleared before sending, so a second stop result
     * for the same channel finds nothing to report.
     */
    private fun checkSendStoppedResToWeb(res: Int, channelId: String?) {
        if (!StringUtils.isEmpty(channelId)) {
            val jsCallId = channelMap[channelId]?.leaveJsCallId
            if (!StringUtils.isEmpty(jsCallId)) {
                channelMap[channelId]?.leaveJsCallId = null
                try {
                    JSONObject()
                    val service = ServiceLocator.getInstance().getService(IZmZappInternalPtService::class.java)
                    service?.sendResultToWeb(jsCallId, channelId, "", res)
                } catch (e: Exception) {
                    AppLog.log(TAG, "checkSendStoppedResToWeb, error :$e")
                }
            }
        }
    }

    /**
     * Tells every channel listener that captions were switched off for the channel with this id.
     */
    fun onLiveCaptionOptionDisabled(id: String) {
        AppLog.log(TAG, "onLiveCaptionOptionDisabledImpl")
        val listeners = channelUpdateListeners.getAll()
        for (listener in listeners) {
            (listener as OnChannelUpdateListener).onLiveCaptionOptionDisabled(id)
        }
    }

    /**
     * Starts a channel only when no auto-join has happened yet, at most one channel is flagged
     * auto-join, and the SDK has no joined channel.
     */
    fun checkAutoJoin() {
        if (!autoJoin && !hasMultipleAutoJoinChannels()) {
            val channel = getSingleAutoJoinChannel()
            if (channel != null) {
                checkAndRestartChannel(PttStartChannelEvent.AUTO_JOIN, channel.channelId)
            }
        }
    }

    /**
     * Returns true whenever channels may not start, even if no activity is in front to show the
     * dialog, so callers must treat true as refused.
     */
    fun checkShowCallConflictDialog(): Boolean {
        if (!canStartChannel()) {
            val frontActivity: Context? = ZMActivity.getFrontActivity()
            if (frontActivity != null) {
                val builder = AlertDialog.Builder(frontActivity)
                builder.setTitle(frontActivity.getString(R.string.zm_ptt_channel_start_error_during_call_title_570522))
                builder.setPositiveButton(R.string.zm_lobby_result_ok_335919) { _, _ -> }
                builder.setMessage(frontActivity.getString(R.string.zm_ptt_channel_start_error_during_call_content_570522))
                val dialog = builder.create()
                dialog.show()
            }
            return true
        }
        return false
    }

    /**
     * Asks the cache for its next entry and requests that speech on the given channel. An empty
     * cache does nothing.
     */
    fun getSpeechFromCache(channelId: String) {
        val speech = speechCache.next()
        if (speech != null) {
            getSpeech(channelId, speech.speechId)
        }
    }

    /**
     * A channel whose own caption setting is on but whose web option is off has captions hidden
     * locally, listeners notified, and the SDK told to turn them off.
     */
    private fun checkToTurnOffLiveCaptions() {
        for ((key, value) in channelMap) {
            val originalEnableCC = isOriginalEnableCC(key)
            AppLog.log(
                TAG,
                "checkToTurnOffLiveCaptions isOriginalEnableCC:$originalEnableCC, webOption:${value.isWebLiveCaptionEnabled}"
            )
            if (originalEnableCC && !value.isWebLiveCaptionEnabled) {
                setLiveCaptionVisible(key, false)
                onLiveCaptionOptionDisabled(key)
                updateLiveCaptionOption(key, false)
            }
        }
    }

    /**
     * Sends the speech status with the speaker's id and name; a null bean sends nothing. Callers
     * pass 5 when a talk starts and 4 when it ends.
     */
    private fun triggerSpeechEventToWeb(status: Int, bean: PttSpeechBean?) {
        if (bean != null) {
            try {
                val service = ServiceLocator.getInstance().getService(IZmZappInternalPtService::class.java)
                if (service != null) {
                    val channelId = bean.channelId
                    val currentTime = System.currentTimeMillis()
                    val userId = bean.speaker?.userId
                    service.sendEventToWeb(1, channelId, status, currentTime, userId, bean.speaker?.userName)
                }
            } catch (e: Exception) {
                AppLog.log(TAG, "triggerEventToWeb, error :$e")
            }
        }
    }

    /**
     * Called when a call, meeting or idle timeout needs the line. It acts only while stopFailed is
     * set, and it ends any mic hold or pending mic request before stopping the joined channel.
     */
    fun checkStopChannelBeforeCallAndMeetingOrInBackend() {
        AppLog.log(TAG, "[checkStopChannelBeforeCallAndMeetingOrInBackend] start")
        if (stopFailed) {
            if (micGranted || speechStarting) {
                stopTalking()
            }
            stopJoinedChannel()
            AppLog.log(TAG, "[checkStopChannelBeforeCallAndMeetingOrInBackend] end")
        }
    }

    /**
     * Returns what the service's isMicOn call gives for the channel. On false, the waiting web
     * get-mic call id is dropped because no result callback will answer it.
     */
    fun getMic(channelId: String): Boolean {
        val res = getPttService()?.isMicOn(channelId) ?: false
        if (!res) {
            channelMap[channelId]?.getMicJsCallId = null
        }
        AppLog.log(TAG, "getMic, res=$res,channelId=$channelId")
        return res
    }

    /**
     * Drops the web get-mic call id for the SDK's joined channel after a mic request was refused
     * locally.
     */
    private fun clearGetMicCallId() {
        val channelId = getJoinedChannelIdFromSdk()
        if (channelId != null) {
            channelMap[channelId]?.getMicJsCallId = null
        }
    }

    /**
     * Rejoins the SDK's joined channel only when its status is 2. Called in the foreground after a
     * speech ends with nothing cached.
     */
    private fun checkAndRejoinPreChannel() {
        val channelId = getJoinedChannelIdFromSdk()
        if (channelId != null) {
            if (getChannelStatus(channelId) == 2) {
                AppLog.log(TAG, "checkAndRejoinPreChannel")
                joinChannel(channelId)
            }
        }
    }

    fun removePttEventListener(listener: PttEventNotifier.Listener) {
        PttEventNotifier.removeListener(listener)
    }

    /**
     * Sends the join result once by clearing the stored call id first. Code 1 carries the
     * call-conflict title string the dialog uses, code 2 carries the channel-full string, and any
     * other code an empty message.
     */
    private fun checkSendJoinedResultToWeb(res: Int, channelId: String?) {
        if (!StringUtils.isEmpty(channelId)) {
            val jsCallId = channelMap[channelId]?.joinJsCallId
            if (!StringUtils.isEmpty(jsCallId)) {
                channelMap[channelId]?.joinJsCallId = null
                val message: String? = when (res) {
                    1 -> ZmBaseApplication.getAppContext()
                        ?.getString(R.string.zm_ptt_channel_start_error_during_call_title_570522)
                    2 -> ZmBaseApplication.getAppContext()
                        ?.getString(R.string.zm_ptt_join_channel_full_error_title_745941)
                    else -> ""
                }
                try {
                    val service = ServiceLocator.getInstance().getService(IZmZappInternalPtService::class.java)
                    service?.sendResultToWeb(jsCallId, channelId, message, res)
                } catch (e: Exception) {
                    AppLog.log(TAG, "checkSendJoinedResultToWeb, error :$e")
                }
            }
        }
    }

    fun removePTTListener(listener: IPTTServiceEventSinkUI.IP2TServiceEventSink) {
        IPTTServiceEventSinkUI.getInstance().removeListener(listener)
    }

    /**
     * Position of the channel in map order, or −1 for empty or unknown ids. For example, with keys
     * a, b, c, the id "b" gives 1.
     */
    fun getChannelIndex(id: String?): Int {
        if (StringUtils.isEmpty(id)) {
            return -1
        }
        var index = 0
        for ((_, channel) in channelMap) {
            if (channel.channelId == id) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Keyed by the bean's own channel id, so adding a bean with the same id replaces the earlier
     * one.
     */
    private fun cacheChannel(channel: PttChannelBean) {
        channelMap[channel.channelId] = channel
    }

    /**
     * Shows the headset test notification only when the main service exists, the app is not in
     * front, a wired headset has just connected, and canShowHeadsetTestingFlow agrees.
     */
    private fun checkShowHeadsetTestingNotification(wiredHeadsetConnected: Boolean) {
        val service = ServiceLocator.getInstance().getService(IMainService::class.java)
        if (service != null && service.isAppInFront()) {
            return
        }
        if (wiredHeadsetConnected && canShowHeadsetTestingFlow() && service != null) {
            service.showPttHeadSetTestingFlowNotification()
        }
    }

    /**
     * Adds the product name of each connected USB or wired headset or headphone input to the
     * stored set, so those devices count as already tested. Names stored earlier are kept.
     */
    fun checkAndCacheWireHeadSetInfo() {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
        var set: MutableSet<String>? = PreferenceUtil.readSetValues("ptt_headset_product_name", null)
        if (set == null) {
            set = HashSet()
        }
        for (info in devices) {
            if (info.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                info.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                info.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            ) {
                val id = info.id
                val productName = info.productName
                set.add(productName.toString())
                AppLog.log(TAG, "checkAndCacheWireHeadSetInfo id:$id,productName:$productName")
            }
        }
        PreferenceUtil.saveSetValues("ptt_headset_product_name", set)
    }

    /**
     * Marks talking and the speaking channel, routes audio to the speaker, reports status 5 to the
     * web and cancels the idle timer. A null bean still switches audio and starts the tracker.
     */
    fun onChannelTalkStart(bean: PttSpeechBean?) {
        AppLog.log(TAG, "onChannelTalkStart,bean = $bean")
        talking = true
        if (bean != null) {
            currentSpeech = bean
            ServiceLocator.getInstance().getService(IMainService::class.java)?.showOrUpdatePttNotification()
            channelMap[bean.channelId]?.isTalking = true
        }
        PttAudioManager.enablePttAudioSpeaker()
        triggerSpeechEventToWeb(5, bean)
        speakTimeoutHelper.cancel()
        SpeakingStateTracker.getInstance().start(0)
    }

    /**
     * Handles only play, pause and play/pause key-ups, and only while the PBX is active and a
     * channel has started. The press itself is recorded in onKeyDown.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent) {
        if (CmmSIPCallManager.getInstance().isPBXActive() && hasChannelStarted()) {
            AppLog.log(TAG, "media button onKeyUp, keycode:$keyCode")
            if ((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) &&
                event.action == KeyEvent.ACTION_UP
            ) {
                if (!keyPressState.isReleased()) {
                    keyPressState.recordUp()
                }
                // In transmission-mode check mode the release is only reported as a mode, so no
                // mic action follows.
                if (checkTransmissionMode) {
                    AppLog.log(TAG, "onKeyUp,checkCurrentTransmissionMode,down,up is:$keyPressState")
                    checkCurrentTransmissionMode()
                    return
                }
                // Released or multi-press sequences fire nothing. Otherwise keyPressState decides
                // whether this release stands for a press, a release, or both in that order.
                if (!keyPressState.isReleased() && !keyPressState.isMultiPress()) {
                    if (keyPressState.shouldTriggerDown()) {
                        hardwareListener.onPttPressed()
                        AppLog.log(TAG, "onKeyUp,do onActionDown,down,up is:$keyPressState")
                    }
                    if (keyPressState.shouldTriggerUp()) {
                        hardwareListener.onPttReleased()
                        AppLog.log(TAG, "onKeyUp,do onActionUp, down,up is:$keyPressState")
                    }
                }
            }
        }
    }

    /**
     * Channels may start only when there is no active SIP call, no meeting process, no ongoing SIP
     * session, and no native phone call, and not while a speech is playing in the foreground on a
     * channel with status 2.
     */
    private fun canStartChannel(): Boolean {
        if (!CmmSIPCallManager.getInstance().hasActiveCall()) {
            val service = ServiceLocator.getInstance().getService(IMainService::class.java)
            if ((service == null || !service.isConfProcessRunning()) &&
                StringUtils.isEmpty(SipServerUtils.getOngoingSessionId()) &&
                !CmmSIPCallManager.isInNativePhoneCall() && !isGetSpeechInForeGround()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Returns 0 when the PTT service is unavailable, the same value checkAndRestartChannel treats
     * as needing a start.
     */
    fun getChannelStatus(channelId: String): Int {
        return getPttService()?.getChannelStatus(channelId) ?: 0
    }

    /**
     * Reads the channel directly from the SDK, skipping the local cache; null when the service or
     * channel is missing.
     */
    fun getChannelFromSdk(id: String): PttChannelBean? {
        val proto = getPttService()?.getChannelById(id) ?: return null
        return PttChannelConverter.fromProto(proto)
    }

    /**
     * Empty channel ids are ignored. Success records the speech id and grant. Failure reports the
     * mic as unavailable if nobody is talking, stops talking, signals failure and vibrates with
     * the wave pattern. Either way, any waiting web caller gets the code.
     */
    fun onGetMicResult(res: Int, channelId: String?, speechId: Long) {
        AppLog.log(TAG, "onGetMicResult, res=%d, channelId=%s", res, channelId)
        if (StringUtils.isEmpty(channelId)) {
            return
        }
        speechStarting = false
        if (res == 0) {
            currentSpeechId = speechId
            micGranted = true
            channelMap[channelId]?.isMicGranted = true
            // The button came up before the grant arrived, so the mic is handed back at once
            // instead of being held.
            if (!micPressed) {
                releaseMic(channelId!!, speechId)
            } else {
                playPressSound()
                ServiceLocator.getInstance().getService(IMainService::class.java)?.showOrUpdatePttNotification()
            }
            speakTimeoutHelper.cancel()
            SpeakingStateTracker.getInstance().start(0)
        } else {
            if (!talking) {
                notifyMicUnavailable()
            }
            stopTalking()
            notifyGetMicFailed()
            showVibrationWithDefaultDuration(true)
        }
        checkSendRequestMicResultToWeb(res, channelId)
    }

    /**
     * With RECORD_AUDIO granted, it stores the web call id on the given channel and posts
     * micRequestRunnable 100 ms later; a null channel id leaves no call id. Without the permission
     * it asks an active front activity for it with request code 76 and does not retry.
     */
    fun requestControlMic(jsCallId: String? = null, channelId: String? = null) {
        val context = ZmBaseApplication.getAppContext()
        if (context != null &&
            context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!StringUtils.isEmpty(jsCallId)) {
                channelMap[channelId]?.getMicJsCallId = jsCallId
            }
            mainHandler.postDelayed(micRequestRunnable, 100)
            return
        }
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity != null && frontActivity.isActive()) {
            frontActivity.zm_requestPermissions(ZmPermissionUIUtils.getRecordAudioPermissions(frontActivity), 76)
        }
        AppLog.log(TAG, "tryToGetMic, no RECORD_AUDIO permission")
    }

    /**
     * Only the last connected USB or wired headset or headphone decides hasTestBefore, because
     * each match overwrites it. For example, a known headset followed by a new one gives true,
     * provided a channel has started.
     */
    fun canShowHeadsetTestingFlow(): Boolean {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
        val set = PreferenceUtil.readSetValues("ptt_headset_product_name", null)
        var hasTestBefore = false
        for (info in devices) {
            if (info.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                info.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                info.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            ) {
                hasTestBefore = set?.contains(info.productName) ?: false
                AppLog.log(
                    TAG,
                    "canShowHeadsetTestingFlow productName:${info.productName},hasTestBefore:$hasTestBefore"
                )
            }
        }
        return hasChannelStarted() && !hasTestBefore
    }

    /**
     * Returns 0 for empty ids or channels missing from the cache.
     */
    fun getChannelMemberCount(channelId: String?): Int {
        if (StringUtils.isEmpty(channelId)) {
            return 0
        }
        return channelMap[channelId]?.activeMemberCount ?: 0
    }

    /**
     * Passes the adjusted member count to every channel listener.
     */
    private fun notifyChannelMembersUpdated(channelId: String, activeMemberCount: Int) {
        AppLog.log(TAG, "onChannelMembersUpdatedImpl,channelId:$channelId,activeCount:$activeMemberCount")
        val listeners = channelUpdateListeners.getAll()
        for (listener in listeners) {
            (listener as OnChannelUpdateListener).onChannelMembersUpdated(channelId, activeMemberCount)
        }
    }

    /**
     * Clears talk state, stops the speaking tracker and audio, and reports status 4 to the web.
     * With a bean it then plays the next cached speech, or in the background starts the idle
     * timer, or in the foreground rejoins a channel with status 2.
     */
    fun onChannelTalkEnd(bean: PttSpeechBean?) {
        AppLog.log(TAG, "onChannelTalkEnd,bean = $bean")
        talking = false
        currentSpeech = null
        if (bean != null) {
            ServiceLocator.getInstance().getService(IMainService::class.java)?.showOrUpdatePttNotification()
            channelMap[bean.channelId]?.isTalking = false
        }
        SpeakingStateTracker.getInstance().stop()
        PttAudioManager.stopPttAudioDeviceAll()
        if (bean != null) {
            if (speechCache.hasCache()) {
                getSpeechFromCache(bean.channelId)
            } else if (inBackground) {
                speakTimeoutHelper.start()
            } else {
                checkAndRejoinPreChannel()
            }
        }
        triggerSpeechEventToWeb(4, bean)
    }

    fun onChannelLiveCaptions(sentence: PhoneProtos.CmmLiveTranscriptionSentenceProto?, channelId: String?) {
        AppLog.log(TAG, "onChannelLiveCaptions sentence:${sentence?.toString()},channelId:$channelId")
    }

    /**
     * Answers the waiting web get-mic request once, sending 0 when the code is null.
     */
    private fun checkSendRequestMicResultToWeb(res: Int?, channelId: String?) {
        if (!StringUtils.isEmpty(channelId)) {
            val jsCallId = channelMap[channelId]?.getMicJsCallId
            if (!StringUtils.isEmpty(jsCallId)) {
                channelMap[channelId]?.getMicJsCallId = null
                try {
                    val service = ServiceLocator.getInstance().getService(IZmZappInternalPtService::class.java)
                    service?.sendResultToWeb(jsCallId, channelId, "", res ?: 0)
                } catch (e: Exception) {
                    AppLog.log(TAG, "checkSendRequestMicResultToWeb, error :$e")
                }
            }
        }
    }

    /**
     * Sends the mode from checkCurrentTransmissionMode to every channel listener.
     */
    private fun notifyTransmissionMode(mode: Int) {
        AppLog.log(TAG, "onTransmissionModeNotifyImpl,mode:$mode")
        val listeners = channelUpdateListeners.getAll()
        for (listener in listeners) {
            (listener as OnChannelUpdateListener).onTransmissionModeNotify(mode)
        }
    }

    /**
     * Only success changes state: it clears the speech id, grant and pending request, refreshes
     * the notification, tells listeners, and stops the tracker. In the background with nobody
     * talking, it also arms the idle timer.
     */
    fun onReleaseMicResult(res: Int, channelId: String?, speechId: Long) {
        AppLog.log(TAG, "onReleaseMicResult, res=%d, channelId=%s", res, channelId)
        if (res == 0) {
            currentSpeechId = 0L
            micGranted = false
            channelMap[channelId]?.isMicGranted = false
            speechStarting = false
            ServiceLocator.getInstance().getService(IMainService::class.java)?.showOrUpdatePttNotification()
            notifyMicReleased()
            if (inBackground && !talking) {
                speakTimeoutHelper.start()
            }
            SpeakingStateTracker.getInstance().stop()
        }
    }

    /**
     * Prefers the cached bean, so local state such as joined or talking survives; otherwise it
     * builds a new bean from the SDK.
     */
    fun getChannel(id: String): PttChannelBean? {
        return channelMap[id] ?: getChannelFromSdk(id)
    }

    /**
     * Leaves only the channel the SDK reports as joined; false when there is none.
     */
    fun leaveCurrentChannel(needRemoveNotification: Boolean): Boolean {
        val channelId = getJoinedChannelIdFromSdk()
        if (channelId != null) {
            return leaveChannel(channelId, needRemoveNotification)
        }
        return false
    }

    /**
     * A channel id from the web must match the SDK's joined channel when both exist, otherwise the
     * release is refused with false. A null or empty id skips that check.
     */
    fun doOnActionUp(jsCallId: String? = null, channelId: String? = null): Boolean {
        if (!StringUtils.isEmpty(channelId)) {
            val joinedChannelId = getJoinedChannelIdFromSdk()
            if (joinedChannelId != null && !StringUtils.isSameString(channelId, joinedChannelId)) {
                AppLog.log(TAG, "doOnActionUp, channelId from web do not equal to sdk")
                return false
            }
        }
        keyDown = false
        setMicPressed(false)
        stopTalking(jsCallId)
        notifyActionUp()
        return true
    }

    /**
     * Reports success code 0 for a release once. releaseMic calls it right after the SDK accepts
     * the request, before onReleaseMicResult arrives.
     */
    private fun checkSendReleaseMicResultToWeb(channelId: String?) {
        if (!StringUtils.isEmpty(channelId)) {
            val jsCallId = channelMap[channelId]?.releaseMicJsCallId
            if (!StringUtils.isEmpty(jsCallId)) {
                channelMap[channelId]?.releaseMicJsCallId = null
                try {
                    val service = ServiceLocator.getInstance().getService(IZmZappInternalPtService::class.java)
                    service?.sendResultToWeb(jsCallId, channelId, "", 0)
                } catch (e: Exception) {
                    AppLog.log(TAG, "checkSendReleaseMicResultToWeb, error :$e")
                }
            }
        }
    }

    /**
     * Same as startChannel but keeps the web call id, so onJoinChannelResult can answer that
     * caller.
     */
    fun startChannelWithJsCallId(channelId: String, jsCallId: String? = null): Boolean {
        return startChannelInternal(channelId, PttStartChannelEvent.JOIN_CHANNEL, jsCallId)
    }

    /**
     * False when the PTT service is missing or rejects the change.
     */
    fun updateLiveCaptionOption(channelId: String, isOpen: Boolean): Boolean {
        AppLog.log(TAG, "updateLiveCaptionOption, channelID:$channelId, isOpen:$isOpen")
        val service = getPttService()
        return service != null && service.setLiveCaption(channelId, isOpen)
    }

    /**
     * Empty ids are ignored and success only logs. A failed speech is skipped by asking the cache
     * for the next one.
     */
    fun onGetSpeechResult(res: Int, channelId: String?, speechId: Long) {
        if (StringUtils.isEmpty(channelId)) {
            return
        }
        if (res == 0) {
            AppLog.log(TAG, "onGetSpeechResult success,channelId:$channelId,speechId:$speechId")
            return
        }
        AppLog.log(TAG, "onGetSpeechResult failed, channelId:$channelId,speechId:$speechId")
        getSpeechFromCache(channelId!!)
    }

    /**
     * Reads as (background and not cached and not joined in the background) or a foreground speech
     * already playing on a started channel. For example, in the background, not cached, with
     * status 2, it gives true; with status 4 in the background it gives false unless the
     * foreground case holds.
     */
    fun checkIfNeedCacheSpeech(bean: PttSpeechBean): Boolean {
        val isInCache = speechCache.contains(bean.speechId)
        val joinedInBackend = isJoinChannelInBackend()
        val getSpeechInForeground = isGetSpeechInForeGround()
        AppLog.log(
            TAG,
            "checkIfNeedCacheSpeech, isInBackend :$inBackground, isInCache:$isInCache,isOtherSpeaking:$talking" +
                ",isJoinChannelInBackend():$joinedInBackend"
        )
        return inBackground && !isInCache && !joinedInBackend || getSpeechInForeground
    }

    fun unInitPttService(moduleApi: IPBXModule) {
        moduleApi.getIPTTService()?.uninitEventSink()
    }

    /**
     * Used by loadChannelData to walk the SDK's channels by position; null when the service or
     * entry is missing.
     */
    fun getChannelFromSdkByIndex(index: Int): PttChannelBean? {
        val proto = getPttService()?.getChannelByIndex(index) ?: return null
        return PttChannelConverter.fromProto(proto)
    }

    private fun setPTTPushInfo(info: PhoneProtos.PTTPushInfoProto) {
        val service = getPttService()
        if (service != null) {
            AppLog.log(TAG, "setPTTPushInfo, deviceType:${info.deviceType}")
            service.setPTTPushInfo(info)
        }
    }

    /**
     * Records the join event only if the SDK accepts the join, so onJoinChannelResult knows
     * whether to ask for the mic.
     */
    fun joinChannel(channelId: String, type: PttJoinChannelEvent = PttJoinChannelEvent.DEFAULT): Boolean {
        val res = getPttService()?.joinChannel(channelId) ?: false
        if (res) {
            channelMap[channelId]?.joinEvent = type
        }
        AppLog.log(TAG, "joinChannel, res=$res,channelId=$channelId, joinedType:$type")
        return res
    }

    /**
     * Runs on the main thread through onPushNotify. The group id becomes the speech's channel id,
     * and the user id is used both as the speaker id and in the third field.
     */
    private fun handlePushNotify(userId: String, userName: String, speechId: Long, groupId: String) {
        val speaker = PttSpeakerInfo(userId, userName, userId)
        val bean = PttSpeechBean(speechId, groupId, speaker)
        if (checkIfNeedCacheSpeech(bean)) {
            cacheSpeech(bean)
            val status = getChannelStatus(bean.channelId)
            // In the background with the channel not at status 2, the channel is restarted with
            // GET_SPEECH so onStartChannelResult pulls from the cache. Otherwise the speech is
            // pulled now if nobody is talking, or later by onChannelTalkEnd.
            if (inBackground && status != 2) {
                checkAndRestartPreChannel(PttStartChannelEvent.GET_SPEECH)
            } else if (!talking) {
                getSpeechFromCache(bean.channelId)
            }
        }
        AppLog.log(TAG, "onPushNotify, user_id:$userId,userName:$userName,speechId:$speechId,group_id:$groupId")
    }

    fun leaveChannel(channelId: String, needRemoveNotification: Boolean): Boolean {
        return leaveChannelWithJsCallId(channelId, null, needRemoveNotification)
    }

    /**
     * By default the PTT notification is removed when the leave is accepted.
     */
    fun leaveChannelWithJsCallId(
        channelId: String,
        jsCallId: String? = null,
        needRemoveNotification: Boolean = true
    ): Boolean {
        return doLeaveChannel(PttLeaveChannelParam(channelId, jsCallId, needRemoveNotification))
    }

    /**
     * Returns false without a data network. A channel that is neither started nor joined is
     * restarted with LEAVE_CHANNEL, so onStartChannelResult repeats the leave; this call returns
     * false.
     */
    private fun doLeaveChannel(param: PttLeaveChannelParam): Boolean {
        if (!NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext())) {
            return false
        }
        val service = getPttService()
        val status = getChannelStatus(param.channelId)
        // 2: started, 4: joined
        if (status != 2 && status != 4) {
            AppLog.log(TAG, "leaveChannel failed, ${param.channelId} is not started or joined, try to restart call")
            checkAndRestartPreChannel(PttStartChannelEvent.LEAVE_CHANNEL)
            return false
        }
        // Any held or pending mic is given up before leaving.
        if (micGranted || speechStarting) {
            stopTalking()
        }
        val res = service?.leaveChannel(param.channelId) ?: false
        if (res) {
            AppLog.log(TAG, "leaveChannel, leave param:$param")
            // The web call id is parked on the bean until onStopChannelResult, which follows a
            // successful leave, sends it.
            channelMap[param.channelId]?.leaveJsCallId = param.jsCallId
            if (param.needRemoveNotification) {
                removePttNotification()
            }
        }
        AppLog.log(TAG, "leaveChannel, res=$res,channelId=${param.channelId}")
        return res
    }

    /**
     * Changes only the local flag; the SDK caption option is set through updateLiveCaptionOption.
     */
    fun setLiveCaptionVisible(channelId: String, visible: Boolean) {
        channelMap[channelId]?.isCaptionVisible = visible
    }

    /**
     * When the SDK accepts, it stores the web call id, stops audio, plays the release sound,
     * answers the web caller at once and resets keyPressState. A rejected release changes nothing.
     */
    fun releaseMic(channelId: String, speechId: Long, jsCallId: String? = null): Boolean {
        val res = getPttService()?.releaseMic(channelId, speechId) ?: false
        if (res) {
            channelMap[channelId]?.releaseMicJsCallId = jsCallId
            PttAudioManager.stopPttAudioDeviceAll()
        }
        AppLog.log(TAG, "releaseMic, res=$res,channelId=$channelId, speechId = $speechId")
        if (res) {
            playReleaseSound()
            checkSendReleaseMicResultToWeb(channelId)
            keyPressState.reset()
        }
        return res
    }

    private fun getSpeech(channelId: String, speechId: Long): Boolean {
        val res = getPttService()?.getSpeech(channelId, speechId) ?: false
        AppLog.log(TAG, "getSpeech, res=$res,channelId=$channelId, speechId = $speechId")
        return res
    }

    /**
     * Checks run in this order: call conflict (with dialog), data network (with error message),
     * and missing PTT permissions, which are checked only when an activity is in front. Any failed
     * check returns false before the SDK is called.
     */
    private fun startChannelInternal(
        channelId: String,
        type: PttStartChannelEvent = PttStartChannelEvent.JOIN_CHANNEL,
        jsCallId: String? = null
    ): Boolean {
        if (checkShowCallConflictDialog()) {
            return false
        }
        val context = ZmBaseApplication.getAppContext()
        if (!NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext())) {
            if (context != null) {
                CmmSIPCallManager.getInstance().showErrorMessage(
                    context.getString(R.string.zm_title_error),
                    context.getString(R.string.zm_sip_error_network_unavailable_99728)
                )
            }
            return false
        }
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity != null) {
            val permissions: Array<String> = ZmPermissionUIUtils.getMissingPttPermissions(frontActivity)
            if (permissions.isNotEmpty()) {
                frontActivity.zm_requestPermissions(permissions, REQUEST_CODE_PTT_PERMISSIONS)
                return false
            }
        }
        val res = getPttService()?.startChannel(channelId) ?: false
        // The web call id and start event are stored only when the SDK accepts, for
        // onJoinChannelResult and onStartChannelResult to use.
        if (res) {
            channelMap[channelId]?.joinJsCallId = jsCallId
            channelMap[channelId]?.startEvent = type
            if (type == PttStartChannelEvent.AUTO_JOIN) {
                autoJoin = true
            }
        }
        AppLog.log(TAG, "startChannel, channelId=$channelId, isSuccess=$res, startType:$type, jsCallId:$jsCallId")
        return res
    }

    fun addPttEventListener(listener: PttEventNotifier.Listener) {
        PttEventNotifier.addListener(listener)
    }

    fun addPTTListener(listener: IPTTServiceEventSinkUI.IP2TServiceEventSink) {
        IPTTServiceEventSinkUI.getInstance().addListener(listener)
    }

    /**
     * Returns the SDK's result code, or 14 when no PTT service is available.
     */
    fun syncPTTChannel(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Int {
        val service = getPttService()
        if (service != null) {
            AppLog.log(TAG, "[syncPTTChannel]")
            return service.syncChannels(lazyMode, delayMillis, invokeReason)
        }
        return 14
    }

    fun checkAndRestartPreChannel(type: PttStartChannelEvent = PttStartChannelEvent.JOIN_CHANNEL) {
        checkAndRestartChannel(type, null)
    }

    /**
     * Does nothing if a call or meeting blocks starting, or if no channel id is given and none is
     * joined. Status 0 starts the channel with the given event. Status 2 rejoins only for
     * JOIN_CHANNEL or JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED; other events and statuses do
     * nothing.
     */
    private fun checkAndRestartChannel(
        type: PttStartChannelEvent = PttStartChannelEvent.JOIN_CHANNEL,
        channelId: String? = null
    ) {
        if (canStartChannel()) {
            AppLog.log(TAG, "[CheckAndRestartPreChannel] start, channelId:$channelId")
            val id = channelId ?: getJoinedChannelIdFromSdk() ?: return
            val status = getChannelStatus(id)
            if (status == 0) {
                startChannelInternal(id, type)
                AppLog.log(TAG, " start channel [CheckAndRestartPreChannel] end")
                return
            }
            if (status == 2 && type == PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED) {
                reJoinChannelAndTalk(id)
                AppLog.log(TAG, "reJoinChannelAndTalk [CheckAndRestartPreChannel] end")
                return
            }
            if (status == 2 && type == PttStartChannelEvent.JOIN_CHANNEL) {
                joinChannel(id)
                AppLog.log(TAG, "rejoin channel [CheckAndRestartPreChannel] end")
            }
        }
    }

    fun setPushDeviceInfo(deviceType: Long, token: String) {
        currentPushDeviceType = deviceType
        pushToken = token
    }

    /**
     * Vibrates only when the main service exists and vibration is enabled. The wave option plays 0
     * ms delay, 150 ms on, 50 ms off, 150 ms on with no repeat; otherwise one pulse of the given
     * length at default strength.
     */
    fun showVibration(duration: Long, isWave: Boolean = false) {
        val service = ServiceLocator.getInstance().getService(IMainService::class.java)
        if (service != null && service.isVibrateEnabled()) {
            // From Android 12 the default vibrator comes from VibratorManager; before that from
            // VIBRATOR_SERVICE. Either one is cached after the first lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (vibrator == null) {
                    val manager = ZmBaseApplication.getAppContext()?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    vibrator = (manager as VibratorManager).defaultVibrator
                }
                val current = vibrator
                if (current != null && current.hasVibrator()) {
                    val effect = if (isWave) {
                        VibrationEffect.createWaveform(longArrayOf(0L, 150L, 50L, 150L), -1)
                    } else {
                        VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
                    }
                    vibrator!!.vibrate(effect)
                    AppLog.log(TAG, "micPhone vibrate")
                }
            } else {
                if (vibrator == null) {
                    vibrator = ZmBaseApplication.getAppContext()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                val current = vibrator
                if (current != null && current.hasVibrator()) {
                    val effect = if (isWave) {
                        VibrationEffect.createWaveform(longArrayOf(0L, 150L, 50L, 150L), -1)
                    } else {
                        VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
                    }
                    vibrator!!.vibrate(effect)
                    AppLog.log(TAG, "micPhone vibrate")
                }
            }
        }
    }

    private fun onSpeakTimerTick(millisUntilFinished: Long) {
        PttEventNotifier.notifyTick(millisUntilFinished)
    }

    /**
     * Only records the press of play, pause or play/pause, and only while the PBX is active and a
     * channel has started; onKeyUp decides what the press means.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent) {
        if (CmmSIPCallManager.getInstance().isPBXActive() && hasChannelStarted()) {
            AppLog.log(TAG, "media button onKeyDown, keycode:$keyCode")
            if ((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                keyPressState.recordDown()
            }
        }
    }

    /**
     * Applies only to cached channels whose SDK status is 4. A count of 0 is shown as 1. For
     * example, an update with 0 stores and broadcasts 1, and 3 stays 3.
     */
    fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
        var count = activeMemberCount
        if (!StringUtils.isEmpty(channelId)) {
            if (getChannelStatus(channelId!!) == 4) {
                val channel = channelMap[channelId]
                if (channel != null) {
                    if (count == 0) {
                        count++
                    }
                    channel.activeMemberCount = count
                    notifyChannelMembersUpdated(channelId, count)
                }
            }
        }
    }

    /**
     * Needs a channel the SDK reports as joined. In the background without status 4 it marks the
     * press and restarts the channel, so the mic is asked for after the rejoin. At status 4 it
     * asks now. In the foreground with any other status it does nothing.
     */
    fun doOnActionDown(jsCallId: String? = null, channelId: String? = null) {
        val joinedChannelId = getJoinedChannelIdFromSdk()
        if (joinedChannelId != null) {
            speakTimeoutHelper.cancel()
            val status = getChannelStatus(joinedChannelId)
            AppLog.log(TAG, "doOnActionDown, isInBackend:$inBackground, status:$status")
            if (inBackground && status != 4) {
                keyDown = true
                setMicPressed(true)
                checkAndRestartPreChannel(PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED)
                return
            }
            if (status == 4) {
                keyDown = true
                setMicPressed(true)
                requestControlMic(jsCallId, channelId)
                notifyActionDown()
            }
        }
    }

    fun cacheSpeech(bean: PttSpeechBean) {
        speechCache.add(bean)
    }

    /**
     * Handing the work to the main handler keeps push handling on the same thread as the result
     * callbacks and posted runnables.
     */
    fun onPushNotify(userId: String, userName: String, speechId: Long, groupId: String) {
        mainHandler.post { handlePushNotify(userId, userName, speechId, groupId) }
    }

    fun onNetworkState(curConnection: Boolean, lastConnection: Boolean) {
        AppLog.log(TAG, "onNetworkState,curConnection:$curConnection, lastConnection:$lastConnection")
    }

    /**
     * Releasing clears mediaSession, so a later join builds a new session; errors from release are
     * only logged.
     */
    private fun releaseMediaSession() {
        try {
            val session = mediaSession
            if (session != null) {
                session.release()
                mediaSession = null
            }
        } catch (e: Exception) {
            AppLog.log(TAG, "mMediaSessionCompat, release error:$e")
        }
    }

    private fun removePttNotification() {
        AppLog.log(TAG, "[removePttNotification]")
        val service = ServiceLocator.getInstance().getService(IMainService::class.java)
        service?.removePttNotification()
    }

    /**
     * Built once with the maxSpeakTime at the time of the first call and reused afterwards. Each
     * one-second tick forwards the remaining time, and finishing signals a speak timeout.
     */
    private fun getSpeakTimer(): CountDownTimer {
        if (talkingFlag == null) {
            talkingFlag = object : CountDownTimer(maxSpeakTime.toLong(), ONE_SECOND) {
                override fun onTick(millisUntilFinished: Long) {
                    onSpeakTimerTick(millisUntilFinished)
                }

                override fun onFinish() {
                    notifySpeakTimeout()
                }
            }
        }
        return talkingFlag!!
    }

    /**
     * Converts the SDK's limit in seconds to milliseconds minus 500. For example, 30 gives 30 ×
     * 1000 − 500 = 29500; a value of zero or less, or no value or service, gives 59500.
     */
    private fun getMaxSpeakingDurationFromSdk(): Int {
        val service = getPttService()
        if (service != null) {
            val duration = service.getMaxSpeakingDuration()
            if (duration != null) {
                val value = duration.toInt()
                if (value <= 0) {
                    return DEFAULT_MAX_SPEAK_TIME
                }
                val res = value * 1000 + SPEAK_TIME_OFFSET
                AppLog.log(TAG, "[getMaxSpeakingDuration from sdk] :res:$res")
                return res
            }
        }
        return DEFAULT_MAX_SPEAK_TIME
    }

    /**
     * Type 47 is what onSoundPlayResult checks to vibrate and report that the press sound played.
     */
    private fun playPressSound() {
        CmmSIPCallManager.getInstance().playSound("ptt_press.pcm", 47, 2, volume)
    }

    /**
     * speechStarting mirrors whether the SDK accepted the mic request. Audio devices are enabled
     * on a later main-thread turn, only when it did.
     */
    private fun getMicForJoinedChannel(): Boolean {
        val channelId = getJoinedChannelIdFromSdk()
        val res = if (channelId != null) getMic(channelId) else false
        speechStarting = res
        if (res) {
            mainHandler.post { PttAudioManager.enablePttAudioDeviceAll() }
        }
        return speechStarting
    }

    /**
     * Type 48 is what onSoundPlayEnd checks before posting stateListener.
     */
    private fun playReleaseSound() {
        CmmSIPCallManager.getInstance().playSound("ptt_release.pcm", 48, 2, volume)
    }

    /**
     * Undoes registerReceivers; the hardware receiver is unregistered only if it is registered.
     */
    private fun unregisterReceivers() {
        val context = ZmBaseApplication.getAppContext()
        if (context != null) {
            CmmPttReceiver.unregisterReceiver(context)
            if (PttHardwareReceiver.isRegistered()) {
                PttHardwareReceiver.unregister(context)
            }
        }
    }

    /**
     * Builds a media session once per join so headset media buttons reach onKeyDown and onKeyUp.
     * Any exception is logged, and mediaSession stays whatever had been assigned.
     */
    private fun initMediaSessionCompat() {
        if (mediaSession == null) {
            try {
                val context = ZmBaseApplication.getAppContext()
                if (context != null) {
                    val session = MediaSessionCompat(
                        context, TAG,
                        ComponentName(context, MediaButtonReceiver::class.java), null
                    )
                    mediaSession = session
                    session.setCallback(object : MediaSessionCompat.Callback() {
                        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                            val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                                ?: return super.onMediaButtonEvent(mediaButtonEvent)
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                onKeyDown(event.keyCode, event)
                            } else if (event.action == KeyEvent.ACTION_UP) {
                                onKeyUp(event.keyCode, event)
                            }
                            // Every event that carries a key is consumed, including actions other
                            // than down and up.
                            return true
                        }
                    }, null)
                    mediaSession?.setFlags(
                        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                    )
                    // On the first setup ever, the speaker is enabled, and 500 ms later audio is
                    // stopped again unless someone is talking or the mic is held before the
                    // session becomes active. A stored flag makes later setups activate at once.
                    if (!PreferenceUtil.readBooleanValue("ptt_media_session_init", false)) {
                        PttAudioManager.enablePttAudioSpeaker()
                        mainHandler.postDelayed({
                            if (!talking && !micGranted) {
                                PttAudioManager.stopPttAudioDeviceAll()
                            }
                            mediaSession?.setActive(true)
                            AppLog.log(TAG, "initMediaSessionCompat, setActive after enableSpeaker")
                        }, DELAY_500)
                        PreferenceUtil.saveBooleanValue("ptt_media_session_init", true)
                        return
                    }
                    mediaSession?.setActive(true)
                    AppLog.log(TAG, "initMediaSessionCompat, setActive")
                }
            } catch (e: Exception) {
                AppLog.log(TAG, "MediaSessionCompat,exception:$e")
            }
        }
    }

    /**
     * True only in the foreground while someone talks and the current channel's status is 2. A
     * missing channel id gives false.
     */
    private fun isGetSpeechInForeGround(): Boolean {
        val channelId = getCurrentChannelId()
        var status = 0
        var isStarted = false
        if (channelId != null) {
            status = getChannelStatus(channelId)
            isStarted = status == 2
        }
        AppLog.log(TAG, "isGetSpeechInForeGround, isInBackend:$inBackground,isOtherSpeaking:$talking,status:$status")
        return !inBackground && talking && isStarted
    }

    /**
     * True only in the background while the current channel's status is 4.
     */
    private fun isJoinChannelInBackend(): Boolean {
        val channelId = getCurrentChannelId()
        val isJoined = channelId != null && getChannelStatus(channelId) == 4
        AppLog.log(TAG, "isJoinChannelInBackend, isInBackend:$inBackground,isInJoinedStatus:$isJoined")
        return inBackground && isJoined
    }

    private fun notifySpeakStart() {
        PttEventNotifier.notifySpeakStart()
    }

    private fun onChannelJoined() {
    }

    private fun notifyGetMicFailed() {
        PttEventNotifier.notifyGetMicFailed()
    }

    /**
     * Returns null when the SDK already has a joined channel or when more than one cached channel
     * is flagged auto-join; otherwise returns the single flagged channel or null.
     */
    private fun getSingleAutoJoinChannel(): PttChannelBean? {
        if (getJoinedChannelFromSdk() != null) {
            return null
        }
        var result: PttChannelBean? = null
        for ((_, channel) in channelMap) {
            if (channel.isAutoJoin) {
                if (result == null) {
                    result = channel
                    continue
                }
                return null
            }
        }
        return result
    }

    private fun notifyMicUnavailable() {
        PttEventNotifier.notifyMicUnavailable()
    }

    /**
     * Returns −1 without a service, which makes loadChannelData's loop run zero times.
     */
    private fun getChannelCount(): Int {
        return getPttService()?.getChannelCount() ?: -1
    }

    private fun notifyPressSoundPlayed() {
        PttEventNotifier.notifyPressSoundPlayed()
    }

    private fun notifyMicReleased() {
        PttEventNotifier.notifyMicReleased()
    }

    private fun notifySpeakTimeout() {
        PttEventNotifier.notifySpeakTimeout()
    }

    /**
     * Every SDK call goes through here and sees null when the PBX module is not loaded, so each
     * caller falls back to false, 0 or null.
     */
    private fun getPttService(): IPTTService? {
        val module = AppModuleHolder.instance.pbxModule
        if (module == null) {
            AppLog.log(TAG, "getIPTTService, api null")
            return null
        }
        return module.getIPTTService()
    }

    private fun notifyActionDown() {
        PttEventNotifier.notifyActionDown()
    }

    private fun notifyActionUp() {
        PttEventNotifier.notifyActionUp()
    }

    /**
     * Registers the PTT broadcast receiver. The hardware key receiver is added only when that
     * feature flag is on and it is not already registered.
     */
    private fun registerReceivers() {
        val context = ZmBaseApplication.getAppContext()
        if (context != null) {
            CmmPttReceiver.registerReceiver(context)
            if (FeatureFlags2.isPttHardwareKeyEnabled()) {
                if (!PttHardwareReceiver.isRegistered()) {
                    PttHardwareReceiver.register(context, hardwareListener)
                }
            }
        }
    }

    /**
     * Asks the SDK each time instead of using cached state; null when nothing is joined or the
     * service is missing.
     */
    fun getJoinedChannelIdFromSdk(): String? {
        val channelId = getJoinedChannelFromSdk()?.channelId
        AppLog.log(TAG, "getJoinedChannelIdFromSdk:$channelId")
        return channelId
    }

    fun releaseFromSdk() {
        val service = getPttService()
        if (service != null) {
            service.release()
            AppLog.log(TAG, "releaseFromSdk")
        }
    }

    fun getJoinedChannelStatus(): Int {
        val channelId = getJoinedChannelIdFromSdk()
        if (channelId != null) {
            return getChannelStatus(channelId)
        }
        return 0
    }

    fun unInitCurrentPttService() {
        val module = AppModuleHolder.instance.pbxModule
        if (module != null) {
            unInitPttService(module)
        }
    }

    /**
     * Uses the SDK's joined channel if one exists, else getCurrentChannelId. It resets local state
     * even when both are null, and hides captions only when an id was found.
     */
    fun releaseCurrentChannel() {
        val channelId = if (StringUtils.isEmpty(getJoinedChannelIdFromSdk())) {
            getCurrentChannelId()
        } else {
            getJoinedChannelIdFromSdk()
        }
        release(channelId)
        if (channelId != null) {
            setLiveCaptionVisible(channelId, false)
        }
    }

    fun resetKeyPressState() {
        keyPressState.reset()
    }

    fun keepAlive() {
        getPttService()?.keepAlive()
    }

    /**
     * Sends whatever setPushDeviceInfo last stored; it does nothing when the PTT service is
     * unavailable.
     */
    fun updatePTTPushInfo() {
        val builder = PhoneProtos.PTTPushInfoProto.newBuilder()
        builder.setToken(pushToken)
        builder.setDeviceType(currentPushDeviceType)
        setPTTPushInfo(builder.build())
    }

    /**
     * Stops only the channel the SDK reports as joined; false when none is joined or the stop is
     * rejected.
     */
    fun stopJoinedChannel(): Boolean {
        val channel = getJoinedChannelFromSdk()
        if (channel != null) {
            return stopChannel(channel.channelId)
        }
        return false
    }

    /**
     * Removes the same listeners init adds, detaches and cancels the loader, resets local and SDK
     * state, unregisters receivers, and releases the media session. Clearing the handler last also
     * drops pending restarts, mic requests and delayed session activation.
     */
    fun unInit() {
        SipLineManager.getInstance().removeListener(sipLineListener)
        IModuleBaseListenerUI.instance.removeListener(moduleListener)
        IPBXModuleListenerUI.getInstance().removeListener(pbxListener)
        ICallServiceListenerUI.instance.removeListener(callListener)
        IDataServiceListenerUI.instance.removeListener(pbxOptionListener)
        IMeetingIntegrationServiceListenerUI.instance.removeListener(meetingListener)
        IAudioControllerEventSinkUI.instance.removeListener(audioListener)
        CallStateMonitor.getInstance().removeListener(callStateListener)
        HeadsetMonitor.getInstance().removeListener(headsetListener)
        JabraHeadsetHelper.removeListener(jabraListener)
        IDataServiceListenerUI.instance.removeListener(pttSettingsListener)
        asyncTaskHelper.taskListener = null
        asyncTaskHelper.cancel()
        currentChannelBean = null
        isSipLineRegistered = false
        releaseCurrentChannel()
        releaseFromSdk()
        unInitCurrentPttService()
        unregisterReceivers()
        releaseMediaSession()
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun getKeepAppInForegroundInterval(): Int {
        return SipApi.getPttSettings()?.keepAppInForegroundInterval ?: 0
    }

    /**
     * After the listeners are attached, a restart is scheduled so that a previously joined channel
     * comes back one second later if the app is in the foreground.
     */
    fun init() {
        SipLineManager.getInstance().addListener(sipLineListener)
        IModuleBaseListenerUI.instance.addListener(moduleListener)
        IPBXModuleListenerUI.getInstance().addListener(pbxListener)
        ICallServiceListenerUI.instance.addListener(callListener)
        IDataServiceListenerUI.instance.addListener(pbxOptionListener)
        IMeetingIntegrationServiceListenerUI.instance.addListener(meetingListener)
        IAudioControllerEventSinkUI.instance.addListener(audioListener)
        CallStateMonitor.getInstance().addListener(callStateListener)
        asyncTaskHelper.taskListener = taskListener
        HeadsetMonitor.getInstance().addListener(headsetListener)
        scheduleRestartChannel()
        JabraHeadsetHelper.addListener(jabraListener)
        IDataServiceListenerUI.instance.addListener(pttSettingsListener)
    }

    fun showDefaultVibration() {
        showVibration(DELAY_500)
    }

    /**
     * True when a join has been recorded locally or the SDK reports a joined channel; media button
     * handling and the headset test depend on it.
     */
    fun hasChannelStarted(): Boolean {
        return currentChannelBean != null || !StringUtils.isEmpty(getJoinedChannelIdFromSdk())
    }

    /**
     * Exposes stopFailed, which is true from a successful start until a successful stop.
     */
    fun isNeedStop(): Boolean {
        return stopFailed
    }

    val keyDownState: Boolean
        get() = keyDown

    /**
     * Counts a map holding only the placeholder channel as empty. For example, sizes 0 and
     * 1-with-placeholder give true, while 1 real channel or any 2 give false.
     */
    fun isChannelListEmpty(): Boolean {
        if (channelMap.size > 1) {
            return false
        }
        if (channelMap.size == 1) {
            return channelMap[DEFAULT_CHANNEL_ID] != null
        }
        return true
    }

    fun isMicPressed(): Boolean {
        return micPressed
    }

    fun isInBackground(): Boolean {
        return inBackground
    }

    fun isCheckTransmissionMode(): Boolean {
        return checkTransmissionMode
    }

    fun isBluetoothHeadsetReady(): Boolean {
        return HeadsetMonitor.getInstance().isBluetoothConnected &&
            HeadsetMonitor.getInstance().isBluetoothAudioOn()
    }

    /**
     * Null is ignored. An equal listener that is already registered is removed first, so each
     * listener is held at most once and moves to the end.
     */
    fun addChannelUpdateListener(listener: OnChannelUpdateListener?) {
        if (listener == null) {
            return
        }
        val listeners = channelUpdateListeners.getAll()
        for (item in listeners) {
            if (item == listener) {
                removeChannelUpdateListener(listener)
            }
        }
        channelUpdateListeners.add(listener)
    }

    fun isSpeechStarting(): Boolean {
        return speechStarting
    }

    /**
     * Runs as task 1. It asks the SDK to load, then rebuilds channelMap in SDK order. Beans that
     * changed take the old bean's state, unchanged ones keep the old object, and new ones are
     * added. If the SDK has none, only the placeholder channel remains.
     */
    fun loadChannelData() {
        asyncTaskHelper.execute(taskId = 1, task = {
            getPttService()?.load()
            val oldChannels = getChannelMap()
            clearChannelMap()
            val channelCount = getChannelCount()
            AppLog.log(TAG, "load data, data size:$channelCount")
            for (i in 0 until channelCount) {
                val channel = getChannelFromSdkByIndex(i)
                if (channel != null) {
                    // Channels missing from the new SDK list are dropped, because the map was
                    // cleared and only SDK entries are put back.
                    val oldChannel = oldChannels[channel.channelId]
                    if (oldChannel != null) {
                        if (!oldChannel.isSameAs(channel)) {
                            channel.copyStateFrom(oldChannel)
                            cacheChannel(channel)
                            AppLog.log(TAG, "load data, update old bean,new:$channel,old:$oldChannel")
                        } else {
                            cacheChannel(oldChannel)
                            AppLog.log(TAG, "load data, cacheChannel old Item:$oldChannel")
                        }
                    } else {
                        cacheChannel(channel)
                        AppLog.log(TAG, "load data, cacheChannel new Item:$channel")
                    }
                }
            }
            if (channelMap.isEmpty()) {
                // Placeholder row so the map is never empty after a load; isChannelListEmpty still
                // reports it as empty.
                val virtualChannel = PttChannelBean(DEFAULT_CHANNEL_ID, "", "", 0, false, false, null)
                virtualChannel.status = 0
                channelMap[DEFAULT_CHANNEL_ID] = virtualChannel
            }
        })
    }

    /**
     * Arms the idle stop timer only when nobody is talking, the button is not held, and the SDK
     * has a joined channel with a non-zero status.
     */
    fun onAPPInBackGround() {
        inBackground = true
        AppLog.log(TAG, "onAPPInBackGround")
        val status = getJoinedChannelStatus()
        if (!talking && !micPressed && status != 0) {
            speakTimeoutHelper.start()
        }
    }

    /**
     * Cancels the idle timer and schedules a restart, which can run now because
     * restartChannelRunnable checks inBackground.
     */
    fun onAppInForeGround() {
        AppLog.log(TAG, "onAppInForeGround")
        inBackground = false
        speakTimeoutHelper.cancel()
        scheduleRestartChannel()
    }

    fun notifyChannelInfoUpdate() {
        AppLog.log(TAG, "onChannelInfoUpdateImpl")
        val listeners = channelUpdateListeners.getAll()
        for (listener in listeners) {
            (listener as OnChannelUpdateListener).onChannelInfoUpdate()
        }
    }

    /**
     * Starts an asynchronous reload, then checks the SDK directly and leaves the current channel
     * if the SDK no longer knows it.
     */
    fun onChannelUpdated() {
        AppLog.log(TAG, "onChannelUpdated")
        loadChannelData()
        PttAudioManager.updateAudioTypeFromDevice()
        if (getCurrentChannelId() != null) {
            if (getChannelFromSdk(getCurrentChannelId()!!) == null) {
                leaveChannel(getCurrentChannelId()!!, true)
            }
        }
    }

    fun onConfProcessStarted() {
        AppLog.log(TAG, "onConfProcessStarted")
        checkStopChannelBeforeCallAndMeetingOrInBackend()
    }

    fun onConfProcessStopped() {
        AppLog.log(TAG, "onConfProcessStopped")
        scheduleRestartChannel()
    }

    fun removeChannelUpdateListener(listener: OnChannelUpdateListener?) {
        if (listener == null) {
            return
        }
        channelUpdateListeners.remove(listener)
    }

    /**
     * New list in map order on each read, so callers cannot change channelMap through it.
     */
    val channelList: List<PttChannelBean>
        get() {
            val channelList = ArrayList<PttChannelBean>()
            for ((_, channel) in channelMap) {
                channelList.add(channel)
            }
            return channelList
        }

    /**
     * A cached id wins even after a stop; it is cleared only by a successful leave. Otherwise the
     * SDK's joined channel is used.
     */
    fun getCurrentChannelId(): String? {
        return currentChannelId ?: getJoinedChannelIdFromSdk()
    }

    fun getJoinedChannelFromSdk(): PttChannelBean? {
        val proto = getPttService()?.getJoinedChannel() ?: return null
        return PttChannelConverter.fromProto(proto)
    }

    /**
     * Receives channel list, member count, caption and transmission mode changes from the notify
     * methods above.
     */
    interface OnChannelUpdateListener : IListener {
        fun onChannelInfoUpdate()

        fun onChannelMembersUpdated(channelId: String, activeMemberCount: Int)

        fun onLiveCaptionOptionDisabled(channelId: String)

        fun onTransmissionModeNotify(mode: Int)
    }

    /**
     * No-op base that lets callers override only the callbacks they need.
     */
    open class SimpleOnChannelUpdateListener : OnChannelUpdateListener {
        override fun onChannelInfoUpdate() {
        }

        override fun onChannelMembersUpdated(channelId: String, activeMemberCount: Int) {
        }

        override fun onLiveCaptionOptionDisabled(channelId: String) {
        }

        override fun onTransmissionModeNotify(mode: Int) {
        }
    }
}
