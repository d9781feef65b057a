package com.norroria.flycall.webrtc

import android.annotation.SuppressLint
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import com.norroria.FlyExtensions
import com.norroria.SdkLifecycleListener
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.CallEventsManager
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.PendingIntentHelper

@Keep
open class WebRtcCallService : Service(), RtcListener {

    private var groupId: String? = null

    var mServiceHandler: Handler? = null

    private var isOnHoldMessageNeeded: Boolean = false

    private var isOnResumeMessageNeeded: Boolean = false

    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_SHORT_SERVICE: Int

    companion object {
        private var client: JanusClient? = null

        @JvmStatic
        fun setupVideoCapture(context: Context, stopVideo: Boolean) {
            CameraCapturer.setupVideoCapture(context, stopVideo)
        }

        @JvmStatic
        fun startOutgoingCall(context: Context, userList: ArrayList<String>, callType: String, groupId: String, userJid: String, callMode: String) {
            CallAction.startOutgoingCall(context, userList, callType, groupId, userJid, callMode)
        }

        @JvmStatic
        fun startStopVideoCapture(stopVideo: Boolean) {
            CameraCapturer.startStopVideoCapture(stopVideo)
        }
    }

    /**
     * Keeps a held call on hold. Otherwise a remote user becomes Connected at once, but the local
     * user becomes Connected only once the call is connected.
     */
    private fun setCallStatus(userJid: String) {
        CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus userJid: $userJid ")
        if (GroupCallUtils.getCallStatus(userJid) == "Call on hold") {
            CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus ON_HOLD  userJid: $userJid")
            GroupCallUtils.setCallStatus(userJid, "Call on hold")
        } else if (userJid == GroupCallUtils.getLocalUserJid()) {
            val localUserStatus = GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid())
            CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus localUserStatus:$localUserStatus ")
            if (GroupCallUtils.isCallConnected()) {
                CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus getLocalUserJid ")
                GroupCallUtils.setCallStatus(userJid, "Connected")
            } else if (localUserStatus != "Ringing") {
                CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus CONNECTING for local user")
                GroupCallUtils.setLocalUserConnectedFirst(true)
                return
            }
        } else {
            CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus CONNECTED for  userJid:$userJid")
            GroupCallUtils.setCallStatus(userJid, "Connected")
        }
    }

    /**
     * Clears the call-again flag. Video routes audio to the speaker and audio routes it to the
     * earpiece. A call type other than these two changes neither flag nor routing.
     */
    private fun setupCall() {
        GroupCallUtils.setIsCallAgain(false)
        if (GroupCallUtils.getCallType() == "video") {
            GroupCallUtils.setIsOnGoingVideoCall(true)
            FlyExtensions.runOnUiThread {
                setupSpeakerPhone()
            }
        } else if (GroupCallUtils.getCallType() == "audio") {
            GroupCallUtils.setIsOnGoingAudioCall(true)
            // Proximity screen-off is enabled only for outgoing audio calls.
            if (callDirection == "outgoing_call") {
                enableProximityScreenOff()
            }
            FlyExtensions.runOnUiThread {
                setUpEarpiece()
            }
        }
        LogMessage.d(TAG, " #avcall   incomingCall notification appForegroundState:: ${CallLifecycleListener.isForeground}")
        // An incoming call while the app is not in the foreground gets the incoming-call
        // notification only. Every other case posts the call notification and opens the call UI.
        if (callDirection == "incoming_call") {
            if (!CallLifecycleListener.isForeground) {
                CallLogger.callLog(TAG, " #callflow  creating incoming call notification-->")
                LogMessage.d(TAG, "#startForeground 5 ")
                CallLogger.callTestingLog("setupCall() VIA createIncomingCallNotification() initiate.")
                createIncomingCallNotification()
            } else {
                createNotificationForIncomingCallInBackgroundState()
                showCallUi()
            }
        } else {
            createNotificationForIncomingCallInBackgroundState()
            showCallUi()
        }
    }

    fun setupCallAudioManager() {
        Logger.d(TAG, " #avcall   #joinCall  setupCallAudioManager")
        CallAudioManager.getInstance(this).start()
        CallAudioManager.getInstance(this).setAudioEventsListener(object : CallAudioManager.AudioManagerEvents {
            override fun onAudioDeviceChanged(
                selectedAudioDevice: String?,
                availableAudioDevices: Set<String>?
            ) {
                broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "AUDIO_DEVICE_CHANGED")
            }

            override fun onAudioFocusChanged(hasFocus: Boolean) {
                Logger.d(TAG, " #avcall   #joinCall  onAudioFocusChanged hasFocus: $hasFocus")
                CallLogger.callTestingLog("onAudioFocusChanged hasFocus: $hasFocus isOnHoldMessageNeeded: $isOnHoldMessageNeeded")
                // Losing focus sends a hold message only when a client exists and
                // isOnHoldMessageNeeded is set.
                if (!hasFocus) {
                    if (client != null && isOnHoldMessageNeeded) {
                        sendCallOnHoldMessageForAudioFocusChanged()
                    }
                } else {
                    if (client != null && isOnResumeMessageNeeded) {
                        // Cleared before sending so that repeated focus gains resume the call only
                        // once.
                        isOnResumeMessageNeeded = false
                        // Sends hold-off first, then video resume, then marks the local user
                        // Connected, then broadcasts ON_RESUME.
                        client!!.sendOnHoldCallMessage(false, GroupCallUtils.isAudioMuted(), GroupCallUtils.isVideoMuted(),GroupCallUtils.getLocalUserJid())
                        CallLogger.callTestingLog(" #callflow  onAudioFocusChanged  setupVideoCapture ")
                        client!!.sendVideoPauseResumeStatus(false,GroupCallUtils.getLocalUserJid())
                        GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connected")
                        broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "ON_RESUME")
                    }
                }
            }
        })
    }

    fun setupCameraAvailabilityListener() {
        mCameraManager = getSystemService(CAMERA_SERVICE) as CameraManager

        mCameraCallback = object : CameraManager.AvailabilityCallback() {
            override fun onCameraAvailable(cameraId: String) {
                super.onCameraAvailable(cameraId)
                CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraAvailable cameraId: $cameraId")
                // Reacts only while the app is in the background or in picture-in-picture mode.
                if (!CallLifecycleListener.isForeground || GroupCallUtils.getPIPMode()) {
                    CallManager.getLocalProxyVideoSink()?.let { localProxyVideoSink ->
                        localProxyVideoSink.isFrameAvailable = true
                        // Removing before posting debounces bursts of availability changes into
                        // one run, 1000 ms after the last change.
                        mServiceHandler!!.removeCallbacks(cameraAvailabilityRunnable)
                        mServiceHandler!!.postDelayed(cameraAvailabilityRunnable,1000)
                        CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraAvailable getLocalProxyVideoSink: isFrameAvailable${localProxyVideoSink.isFrameAvailable}")
                    }
                }
            }

            override fun onCameraUnavailable(cameraId: String) {
                super.onCameraUnavailable(cameraId)
                CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraUnavailable cameraId: $cameraId")
                if (!CallLifecycleListener.isForeground || GroupCallUtils.getPIPMode()) {
                    CallManager.getLocalProxyVideoSink()?.let { localProxyVideoSink ->
                        localProxyVideoSink.isFrameAvailable = false
                        mServiceHandler!!.removeCallbacks(cameraAvailabilityRunnable)
                        mServiceHandler!!.postDelayed(cameraAvailabilityRunnable,1000)
                        CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraUnavailable getLocalProxyVideoSink: isFrameAvailable${localProxyVideoSink.isFrameAvailable}")
                    }
                }
            }
        }
        // mServiceHandler must already be set, because the callbacks dereference it and are also
        // delivered on it.
        mCameraManager!!.registerAvailabilityCallback(mCameraCallback!!,mServiceHandler)
    }
    private val cameraAvailabilityRunnable : Runnable
    private var mCameraManager: CameraManager? = null
    private var mCameraCallback: CameraManager.AvailabilityCallback? = null

    fun setupMediaSession() {
        val mediaButtonReceiver: ComponentName
        mediaButtonReceiver = ComponentName(applicationContext, MediaButtonIntentReceiver::class.java)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mediaButtonIntent.setComponent(mediaButtonReceiver)
        // This one PendingIntent is given both to the session constructor and to
        // setMediaButtonReceiver.
        val mbrIntent = PendingIntentHelper.getBroadcast(
                applicationContext,
                0, mediaButtonIntent
        )
        mediaSession = MediaSessionCompat(
                this, TAG,
                mediaButtonReceiver, mbrIntent
        )
        val mediaSessionCallback = MediaSessionCallback(applicationContext)
        // Handle media buttons and transport controls
        mediaSession!!.setFlags(3)

        mediaSession!!.setCallback(mediaSessionCallback, null)

        mediaSession!!.setActive(true)

        mediaSession!!.setMediaButtonReceiver(mbrIntent)
    }

    private var callUsers: ArrayList<String>? = null


    private var mediaSession: MediaSessionCompat? = null

    /**
     * Used only when no call activity class is registered, so the call is handed to
     * CallEventsManager instead.
     */
    private fun showCallOnFlutter(callAction: String? = null) {
        if(CallManager.getCallActivityClass() == null){
            CallEventsManager.receivingCall(callAction)
        }
    }

    /**
     * Does nothing when no call activity class is registered.
     */
    private fun showCallUi() {
        CallLogger.callLog(TAG, " #callflow  showCallUi")

        if(CallManager.getCallActivityClass() != null){
            val callIntent = Intent(this, CallManager.getCallActivityClass())
            // Required because the activity is started from a Service context rather than from an
            // activity.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callIntent.putExtra("extra_call_type", GroupCallUtils.getCallType())
            callIntent.putExtra("call_users", callUsers)
            callIntent.putExtra("room_id", GroupCallUtils.getRoomId())
            callIntent.putExtra("group_id", groupId)
            callIntent.putExtra("extra_call_direction", callDirection)
            startActivity(callIntent)
            CallLogger.callLog(TAG, " #callflow  showCallUi launch")
        }
    }

    private fun showIncomingCallUI() {
        try {
            // Opens the call UI directly only when isDeviceLockAndAuthenticated returns false and
            // the SDK is in the foreground.
            if (!GroupCallUtils.isDeviceLockAndAuthenticated(this) && SdkLifecycleListener.isForeground()) {
                showCallUi()
            } else {
                // If the call is neither attended nor connected, the incoming status check runs.
                // Otherwise a background app is moved to the foreground and a foreground app shows
                // the call UI.
                if (!GroupCallUtils.isCallAttended() && !GroupCallUtils.isCallConnected()) {
                    incomingCallStatusChecking()
                } else {
                    if (!SdkLifecycleListener.isForeground()) {
                        LogMessage.d(TAG, "#startForeground 1")
                        handleStartForeGroundPermissionForCallAnswered()
                    } else {
                        showCallUi()
                    }
                }
            }
        } catch (exception: Exception) {
            LogMessage.e(TAG, exception.toString())
        }
    }

    @SuppressLint("NewApi")
    private fun startForegroundNotificationForCallMessageProcessed(extraCallType: String?) {
        try {
            if (!CallLifecycleListener.isForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LogMessage.d(TAG, "#startForeground startForegroundNotificationForCallMessageProcessed UPSIDE_DOWN_CAKE background state")
                // Both branches use the same notification id. A later call therefore replaces the
                // validation notification rather than adding a second one.
                startForeground(
                    CallNotificationHelper.getCallValidationNotificationId(),
                    CallNotificationHelper.getCallValidationNotification(this, extraCallType),
                    FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_SHORT_SERVICE
                )
            } else {
                LogMessage.d(TAG, "#startForeground startForegroundNotificationForCallMessageProcessed")
                startForeground(
                CallNotificationHelper.getCallValidationNotificationId(),
                CallNotificationHelper.getCallValidationNotification(this, extraCallType),
                FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_SHORT_SERVICE
                )
            }
        } catch (e: RemoteException) {
            CallLogger.callTestingLog("startForegroundNotificationForCallMessageProcessed RemoteException exception-->$e")
            LogMessage.e(TAG, e.toString())
        } catch (exception: Exception) {
            LogMessage.e(TAG, "#startForeground Exception while trying to startForegroundNotificationForCallMessageProcessed \n$exception \n${exception.message}")
            CallLogger.callTestingLog("startForegroundNotificationForCallMessageProcessed exceptioon-->$exception")
        }
    }

    var callDuration: String? = null
        private set

    private fun startTimer() {
        CallLogger.callLog(TAG, " #callflow   Call timer starts")
        // A start time of 0 means the timer has not started. Later calls are therefore no-ops and
        // the start time is never reset here.
        if (GroupCallUtils.getCallStartTime() == 0L) {
            // uptimeMillis does not advance while the device is in deep sleep.
            GroupCallUtils.setCallStartTime(SystemClock.uptimeMillis())
            // A zero delay makes the first timer update run immediately.
            mServiceHandler!!.postDelayed(updateTimerThread, 0)
        }
    }

    var callDirection: String? = null

    private var isForegroundNotificationLaunched: Boolean = false

    private fun stopForegroundNotification() {
        CallLogger.callTestingLog("SDK---->stopForegroundNotification called isCallConnected: ${GroupCallUtils.isCallConnected()}")
        try {
            // A connected call keeps its foreground notification. Only a call that is not yet
            // connected, or has already ended, has it removed.
            if (!GroupCallUtils.isCallConnected()) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                isForegroundNotificationLaunched = false
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, " #avcall  stop foreground Exception $e")
            CallLogger.callTestingLog(" stop foreground Exception $e",true)
        }
    }

    private fun unRegisterCameraAvailabilityListener() {
        // Does nothing if the listener was never set up.
        if (mCameraManager != null && mCameraCallback != null) {
            mCameraManager?.unregisterAvailabilityCallback(mCameraCallback!!)
        }
    }

    private var telephonyManager: TelephonyManager? = null
    private var telephonyCallback: TelephonyCallback? = null
    private var phoneStateListener: PhoneStateListener? = null

    private fun unRegisterTelephonyCallListener() {
        Logger.d(TAG, " #avcall   #telephony  unRegisterTelephonyCallListener")
        if (telephonyManager != null) {
            // TelephonyCallback exists only from Android S. Older releases stop the
            // PhoneStateListener by listening with LISTEN_NONE instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            } else {
                if (telephonyCallback != null) {
                    telephonyManager?.unregisterTelephonyCallback(telephonyCallback!!)
                }
            }
        }
    }

    private fun updateDisconnectedUserStatus(userJid: String?) {
        // The status is recorded even when no remote participant exists for this jid.
        GroupCallUtils.setCallStatus(userJid, "Disconnected")
        val remoteParticipant = CallParticipantUtils.getRemoteParticipant(userJid) ?: return
        // Detaching the sink stops rendering frames for the disconnected user.
        remoteParticipant.setRemoteVideoSink(null)
    }

    private fun updateNetworkStateChange(isConnectedToInternet: Boolean) {
        CallLogger.callTestingLog("updateNetworkStateChange: isConnectedToInternet: $isConnectedToInternet")
        if (isConnectedToInternet) {
            // On reconnect, a still-valid client resumes its session. Otherwise a new server
            // connection is made.
            if (isValid(client)) {
                client!!.handleNetworkReconnected()
            } else {
                CallLogger.callLog(TAG, " #callflow  updateNetworkStateChange makeServerConnection")
                CallManager.makeServerConnection()
            }
        } else {
            // Network loss is ignored once the call is connected.
            if (!GroupCallUtils.isCallConnected()) {
                Logger.d(TAG, " #avcall  updateNetworkStateChange: not connected to internet!!")
                // With no ongoing audio or video call and no join via link, the call data is
                // cleared before the client is closed. Otherwise the reconnection timer decides
                // whether to close the call.
                if (!GroupCallUtils.isOnGoingVideoCall() && !GroupCallUtils.isOnGoingAudioCall() && !CallManager.isOnJoinCallViaLink()) {
                    Logger.d(TAG, " #avcall  close client updateNetworkStateChange")
                    GroupCallUtils.clearCallData()
                    closeClient("updateNetworkStateChange close")
                } else{
                    Logger.d(TAG, " #avcall  updateNetworkStateChange: skip network change for ongoing  call wait for reconnection timer to close the call!!")
                }
            }
        }
    }
}
