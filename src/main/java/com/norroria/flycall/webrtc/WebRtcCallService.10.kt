package com.norroria.flycall.webrtc

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import androidx.annotation.Keep
import com.norroria.TAG
import com.norroria.runOnUiThread
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.janusvideoroom.JanusJsonErrorLogger
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.ConnectionQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.VideoTrack
import java.util.concurrent.CancellationException

@Keep
class WebRtcCallService : Service(), RtcListener {

    /**
     * Nothing in this file calls anything on this field except the release in onDestroy.
     */
    private var mediaSession: android.support.v4.media.session.x? = null
    private lateinit var mBinder: IBinder
    private var mChangingConfiguration: Boolean = false
    private var mNotificationManager: NotificationManager? = null
    var timeInMilliseconds = 0L
    private var networkStateReceiver: NetworkStateReceiver? = null
    var phoneStateListener: PhoneStateListener? = null
    var telephonyCallback: TelephonyCallback? = null
    private lateinit var volumePressReceiver: BroadcastReceiver
    private var mServiceHandler: Handler? = null
    lateinit var cameraFrameListener: CallMediaManager.OnCameraFirstFrameListener
    private lateinit var powerManager: PowerManager
    private var callDirection: String? = null
    private val serviceScope = CoroutineScope(Dispatchers.Main)
    private var unBound: Boolean = false

    /**
     * The client is kept in the companion object, so it is shared by every instance of the service
     * and outlives one instance being destroyed.
     */
    companion object {
        private var client : JanusClient? = null
    }

    /**
     * Clearing the flags and stopping the foreground notification happens on every bind, the same
     * as in onRebind.
     */
    override fun onBind(intent: Intent): IBinder? {
        unBound = false
        Logger.i(TAG, " #avcall   in onBind()")
        stopForegroundNotification()
        mChangingConfiguration = false
        return mBinder
    }

    override fun onRebind(intent: Intent) {
        unBound = false
        Logger.i(TAG, " #avcall   in onRebind()")
        callTestingLog("SDK---->onRebind called")
        stopForegroundNotification()
        // Once a client rebinds, the incoming-call notification is cancelled. The !! requires
        // onCreate to have run first.
        mNotificationManager!!.cancel(CallNotificationHelper.getIncomingCallNotificationId())
        // Ringing vibration stops once the call is attended or connected, or when this side placed
        // the call.
        if (GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected() || callDirection == "outgoing_call") {
            val callAudioManager = CallAudioManager.getInstance(this)
            callAudioManager.vibrationStop()
        }
        mChangingConfiguration = false
        // A timeout that happened while no client was bound is broadcast again so the rebound
        // client sees it.
        if (GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid()) == "Outgoing call timeout") {
            //Outgoing call timeout
            broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Outgoing call timeout")
        }
        // Proximity screen-off only applies to audio calls that are outgoing or connected. Video
        // calls turn it off in onCallConversionAcceptResponse.
        if (GroupCallUtils.getCallType() == "audio" && (callDirection == "outgoing_call" || GroupCallUtils.isCallConnected())){
            enableProximityScreenOff()
        }
        super.onRebind(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This flag is set only here and is cleared again on the next bind or rebind.
        mChangingConfiguration = true
    }

    override fun onCreate() {
        val handlerThread = HandlerThread(TAG)
        // The thread must be started before its looper is passed to the handler.
        handlerThread.start()
        mServiceHandler = WebRtcServiceHandler(this,handlerThread.looper)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager = notificationManager
        CallNotificationHelper.createNotificationChannels(notificationManager)
        val volumeFilter = IntentFilter().apply {
            // This action has no public constant, so it is matched by its string.
            addAction("android.media.VOLUME_CHANGED_ACTION")
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        volumePressReceiver = VolumePressReceiver()
        // Receivers are registered on applicationContext, so onDestroy must unregister them on the
        // same context.
        applicationContext.registerReceiver(volumePressReceiver,volumeFilter)
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        networkStateReceiver = NetworkStateReceiver()
        applicationContext.registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        Logger.d(TAG, " #avcall  onDestroy called")
        callTestingLog("#service Destroyed...")
        // Passing null removes every pending callback and message, not just one token.
        mServiceHandler!!.removeCallbacksAndMessages(null)
        // Cancelling the scope stops any coroutine still running on Dispatchers.Main for this
        // service.
        serviceScope.cancel(CancellationException("service destroyed"))
        mediaSession?.d(false)
        applicationContext.unregisterReceiver(volumePressReceiver)
        networkStateReceiver?.let {
            applicationContext.unregisterReceiver(it)
        }
        disableProximityScreenOff()
        GroupCallUtils.incrementClosedCount()
    }

    override fun onAudioUnMuted(userJid: String) {
        Logger.v(TAG," #avcall   onAudioUnMuted: $userJid")
        GroupCallUtils.setRemoteAudioMuted(userJid, false)
        broadcastMuteEventsMessage(userJid,"REMOTE_AUDIO_UN_MUTE")
    }

    override fun onAudioMuted(userJid: String) {
        Logger.v(TAG," #avcall   #joinCall onAudioMuted: $userJid")
        GroupCallUtils.setRemoteAudioMuted(userJid, true)
        broadcastMuteEventsMessage(userJid,"REMOTE_AUDIO_MUTE")
    }

    override fun onCameraSwitchDone(isSuccess: Boolean) {
        if (isSuccess) broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "CAMERA_SWITCH_SUCCESS")
        else broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "CAMERA_SWITCH_FAILURE")
    }

    override fun onCallEngaged(jsonObject: JSONObject) {
        Logger.v(TAG, " #avcall   onCallEngaged: $jsonObject ")
        handleSocketEngagedMessage(jsonObject)
    }

    override fun onCallQualityChanged(userJid: String, connectionQuality: ConnectionQuality) {
        callLog(TAG, " #callflow  onCallQualityChanged connectionQuality: $connectionQuality userJid:$userJid")
        // The quality is stored even when it is not forwarded, so the latest value is always kept.
        GroupCallUtils.setCurrentUserConnectionQuality(connectionQuality)
        // Quality updates are only forwarded for a connected call that is not reconnecting
        if (GroupCallUtils.isCallConnected()
            && GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid()) != "Reconnecting") {
            runOnUiThread {
                FlyCore.callEvents()?.onCallQualityChanged(userJid, connectionQuality)
            }
        }
    }

    override fun onCallEnded(jsonObject: JSONObject, room: String?) {
        Logger.v(TAG, " #avcall    #joinCall  received onCallEnded: $jsonObject room: $room")
        callTestingLog("received onCallEnded: $jsonObject room: $room")
        // While the call-again screen is showing, an ENDED message is ignored entirely.
        if (GroupCallUtils.getIsCallAgain()){
            Logger.i(TAG, " #avcall  skip processing ENDED since we are in call again screen")
            callTestingLog("skip processing ENDED since we are in call again screen")
            return
        }
        handleSocketEndedMessage(jsonObject, room)
    }

    override fun onCallAcknowledged(jsonObject: JSONObject) {
        Logger.i(TAG, " #avcall  onCallAcknowledged data: $jsonObject ")
        callLog(TAG, " #callflow  onCallAcknowledged data: $jsonObject")
        try {
            // If payload, callerDevice or userJid is missing, a JSONException is thrown. It is
            // only logged, and no status changes.
            val messageObject = jsonObject.getJSONObject("payload")
            val callerDevice = messageObject.getString("callerDevice")
            val userJid = messageObject.getString("userJid")
            val localUserStatus = GroupCallUtils.getCallStatus(userJid)
            callLog(
                TAG,
                " #callflow  onCallAcknowledged data: $jsonObject localUserStatus:$localUserStatus callStatus:${
                    GroupCallUtils.getCallStatus(
                        userJid
                    )
                }"
            )
            // A peer that is already Connected is never moved back to Ringing by a late
            // acknowledgement.
            if (GroupCallUtils.getCallStatus(userJid) != "Connected") {
                callTestingLog(
                    "onCallAcknowledged() userJid: $userJid callStatus is not Connected " +
                            ", Set Call status RINGING"
                )
                GroupCallUtils.setCallStatus(userJid, "Ringing")
                GroupCallUtils.setRemoteCallerDevice(userJid, callerDevice)
                // The local status follows the peer to Ringing only for an outgoing call that has
                // not connected yet.
                if (callDirection == "outgoing_call" && !GroupCallUtils.isCallConnected()) {
                    GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Ringing")
                }
                broadcastCallStatus(userJid, "Ringing")
            }
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  onCallAcknowledged exception : ", e, TAG)
        }
    }

    override fun onError(message: String) {
        callLog(TAG, " #callflow  disconnectCall called from onError : $message")
        // The call is disconnected first, and only then is Disconnected broadcast for the local
        // user.
        disconnectCall(reason = "onError")
        broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Disconnected")
    }

    override fun onJoinRoomSuccess() {
        Logger.i(TAG, " #avcall  #joinCall  onJoinRoomSuccess")
        // Metadata is persisted before setupCall runs, and only when it is valid.
        if (GroupCallUtils.isValidMetaData()) {
            callLog(TAG, " #callflow  onJoinRoomSuccess isValidMetaData: update metaData")
            CallLogUtils.updateCallMetaData(
                GroupCallUtils.getRoomId(),
                GroupCallUtils.getCallMetaDataAsString()
            )
        }
        setupCall()
    }

    override fun onHoldCall(userJid: String, socketId: String) {
        Logger.v(TAG, " #avcall  onHoldCall: $userJid socketId: $socketId")
        GroupCallUtils.setCallStatus(userJid, "Call on hold")
        broadcastCallStatus(userJid, "Call on hold")
    }

    override fun onCallBusy(jsonObject: JSONObject) {
        Logger.v(TAG, " #avcall   onCallBusy: $jsonObject ")
        handleSocketBusyMessage(jsonObject)
    }

    override fun onCallAnswered(jsonObject: JSONObject) {
        Logger.v(TAG, " #avcall   onCallAnswered: $jsonObject")
        handleSocketAttendMessage(jsonObject)
    }

    override fun onLocalStream(localStream: VideoTrack?) {
        if (localStream == null) return
        Logger.d(TAG, " #avcall  onLocalStream()")
        callLog(TAG, " #callflow  onLocalStream available")
        callTestingLog(" #callflow  onLocalStream available $localStream")
        runOnUiThread {
            FlyCore.callEvents()?.onLocalStream("", localStream)
        }
    }

    override fun onCallConversionAcceptResponse(userJid: String) {
        Logger.v(TAG, " #avcall   #callswitch   #joinCall  onCallConversionAcceptResponse: $userJid")
        // The client must already be set when an accept arrives, because !! throws otherwise.
        client!!.enableVideo()
        GroupCallUtils.setIsOnVideoCall(true)
        GroupCallUtils.setVideoMuted(false)
        GroupCallUtils.setRemoteVideoMuted(userJid, false)
        GroupCallUtils.setOutgoingConversionRequest(false)
        Logger.v(
            TAG,
            " #avcall   #callswitch   #joinCall   #calldebug  setRemoteVideoMuted for both users"
        )
        // Audio routing is switched on the UI thread. Bluetooth is preferred over the speaker when
        // it is enabled.
        runOnUiThread {
            this@WebRtcCallService.onSpeakerSelected(
                if (GroupCallUtils.isBluetoothEnabled()) "BT" else "SPEAKER"
            )
        }
        GroupCallUtils.setCallType("video")
        Logger.v(
            TAG,
            " #avcall   #callswitch   #joinCall   #calldebug  change call type to  video"
        )
        // Proximity screen-off is turned off because the call is now video.
        disableProximityScreenOff()
        broadcastCallActionMessage(userJid, "ACTION_VIDEO_CALL_CONVERSION_ACCEPTED")
        // According to its log message, this call sends video unmute to the peer.
        if (isValid(client)) {
            Logger.v(
                TAG,
                " #avcall   #callswitch   #joinCall  onCallConversionAcceptResponse send Video UnMute: $userJid"
            )
            client!!.toggleVideoMute(true, GroupCallUtils.getLocalUserJid())
        }
    }

    override fun onCallConversionRejectResponse(userJid: String) {
        Logger.v(
            TAG,
            " #avcall  #callswitch   onCallConversionRejectResponse: $userJid"
        )
        GroupCallUtils.setIsOnVideoCall(false)
        GroupCallUtils.setVideoMuted(true)
        GroupCallUtils.setRemoteVideoMuted(userJid, true)
        GroupCallUtils.setOutgoingConversionRequest(false)
        broadcastCallActionMessage(userJid, "ACTION_VIDEO_CALL_CONVERSION_REJECTED")
    }

    override fun onCallConversionCancelRequest(userJid: String) {
        Logger.v(
            TAG,
            " #avcall   #callswitch   onCallConversionCancelRequest: $userJid"
        )
        GroupCallUtils.setInComingConversionRequest(false)
        GroupCallUtils.setIsOnVideoCall(false)
        broadcastCallActionMessage(userJid, "ACTION_VIDEO_CALL_CANCEL_CONVERSION")
    }


    override fun onCallConversionRequest(userJid: String) {
        Logger.v(TAG, " #avcall   #callswitch   onCallConversionRequest: $userJid")
        callTestingLog("received onCallConversionRequest userJid: $userJid IsinComingConversionRequest: ${GroupCallUtils.isCallConversionRequestAvailable()}")
        // A second request is ignored while one is already pending. The UI is only shown for the
        // first request.
        if (GroupCallUtils.isCallConversionRequestAvailable()) return
        GroupCallUtils.setInComingConversionRequest(true)
        showCallUi()
        showCallOnFlutter()
    }

    override fun onCallDestroyed() {
        Logger.d(TAG, " #avcall   onCallDestroyed")
        callLog(TAG, " #callflow   onCallDestroyed!!")
        // A destroyed event is ignored while a call is connected, and otherwise it is handled as a
        // remote hangup.
        if (GroupCallUtils.isCallConnected()) {
            Logger.i(TAG, " #avcall  skip processing onCallDestroyed since there is a connected call")
            return
        }
        sendCallAction(this, "REMOTE_HANGUP")
    }

    override fun onCarbonCallAnswered(jsonObject: JSONObject?) {
        Logger.v(TAG, " #avcall   onCarbonCallAnswered: $jsonObject")
        // All three carbon events end the call the same way: they disconnect with true, then
        // broadcast LOCAL_HANGUP for the local user.
        disconnectCall(true, reason = "onCarbonCallAnswered")
        Logger.d(TAG, " #avcall  disconnectCall called from: onCarbonCallAnswered #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

    override fun onCarbonCallBusy(jsonObject: JSONObject?) {
        Logger.v(TAG, " #avcall   onCarbonCallBusy: $jsonObject ")
        disconnectCall(true, reason = "onCarbonCallBusy")
        Logger.d(TAG, " #avcall  disconnectCall called from: onCarbonCallBusy #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

    override fun onCarbonCallEnded(jsonObject: JSONObject?, room: String?) {
        Logger.v(TAG, " #avcall   onCarbonCallEnded: $jsonObject room: $room")
        disconnectCall(true, reason = "onCarbonCallEnded")
        Logger.d(TAG, " #avcall  disconnectCall called from: onCarbonCallEnded #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

}
