package com.norroria.flycall.webrtc

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager

import androidx.annotation.Keep
import com.norroria.getTAG
import com.norroria.runOnUiThread
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.utils.CallMetaDataUtils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Keep
open class WebRtcCallService : Service(), RtcListener {

    companion object {
        const val CALL_TIME_OUT_DELAY_MILLIS = 30000 //30sec
        const val USER_ACK_DELAY_MILLIS = 20000 // 20 seconds (20*1000)

        /**
         * Held in the companion, so the client is shared by every instance of this service in the
         * process and outlives any one of them.
         */
        private var client: JanusClient? = null

        @JvmStatic
        fun sendCallAction(context: Context?, actionType: String, joinCallUserJid: String) {
            val callAction = Intent(context, WebRtcCallService::class.java)
            callAction.action = actionType
            callAction.putExtra("joinCallUserJid", joinCallUserJid)
            context?.startService(callAction)
        }

        @JvmStatic
        fun sendCallAction(context: Context?, actionType: String, isVideoCall: Boolean) {
            try {
                val callAction = Intent(context, WebRtcCallService::class.java)
                callAction.action = actionType
                callAction.putExtra("isVideoCall", isVideoCall)
                // From O on, startForegroundService obliges the service to enter the foreground
                // promptly. Any exception here is only logged, so callers never learn that the
                // start failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.startForegroundService(callAction)
                } else {
                    context?.startService(callAction)
                }
            } catch (e: Exception) {
                CallLogger.callTestingLog("sendCallAction exception "+e.message,true)
            }
        }

    }



    private var mChangingConfiguration: Boolean = false
    /**
     * Atomic because this service works on the UI thread, its handler and an IO coroutine scope.
     */
    private val isDisconnectCalled = AtomicBoolean(false)
    private val isIncomingCalled = AtomicBoolean(false)
    private val isEndedSent = AtomicBoolean(false)
    private val mBinder: IBinder = LocalBinder()
    private var mNotificationManager: NotificationManager? = null
    private var mServiceHandler: Handler? = null
    private var callInstancesInitiated = AtomicBoolean(false)
    private var isForegroundNotificationLaunched = false
    private var isOnRoomCreatedCalled = false
    private var isOnResumeMessageNeeded = false
    /**
     * Defaults to true, unlike the resume flag, so the first hold is always signalled.
     */
    private var isOnHoldMessageNeeded = true
    private var unBound: Boolean = true
    private var groupId: String? = null
    private var callDuration: String? = null
    private var callDirection: String? = null
    @JvmField
    var cameraFrameListener: CallMediaManager.OnCameraFirstFrameListener? = null

    private var callMode = "onetoone"

    private var callUsers = arrayListOf<String>()

    private var mCameraManager: CameraManager? = null
    private var telephonyManager: TelephonyManager? = null
    private var telephonyCallback: TelephonyCallback? = null
    private var phoneStateListener: PhoneStateListener? = null
    private var mCameraCallback: CameraManager.AvailabilityCallback? = null
    private var socketId: String? = null
    /**
     * Per-user timeout runnables keyed by JID and posted on mServiceHandler. An entry must be
     * removed from the handler as well as from the map, or its timeout still fires.
     */
    private val attendedCallTimerHashMap = ConcurrentHashMap<String, Runnable>()
    private val inviteTimerHashMap = ConcurrentHashMap<String, Runnable>()

    private var volumePressReceiver: BroadcastReceiver? = null
    private var networkStateReceiver: NetworkStateReceiver? = null
    private var callInitiatorUserJid: String? = null
    private var currentIncomingCallRoomId = ""
    private var mWakeLock: PowerManager.WakeLock? = null
    /**
     * Created on first use, so the timer never exists in calls that do not need it.
     */
    private val updateTimerThread by lazy {
        CallTimerProvider(this)
    }
    private var powerManager: PowerManager? = null

    // timeout handler after calling not received
    private val outgoingCallRunnable = Runnable { onOutgoingCallTimeout() }
    private val inviteCallRunnable = Runnable { onInviteCallTimeout() }
    private val missedCallRunnable = Runnable { onMissedCallTimeout() }
    private val reconnectingRunnable = Runnable { onReconnectingTimeout() }
    private val cameraAvailabilityRunnable = Runnable {
        Logger.d(getTAG()," #avcall   cameraAvailabilityRunnable called");
        CallManager.localProxyVideoSink?.let {
            CallLogger.callLog(getTAG()," #callflow   cameraAvailabilityRunnable : ${it.isFrameAvailable()}")
        }
    }

    private val incomingCallRunnable = Runnable { onIncomingCallTimeout() }

    private var mediaSession: android.support.v4.media.session.x? = null
    /**
     * Coroutines run on IO. The handler only logs failures from coroutines it is attached to.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogMessage.e(getTAG(), exception.toString())
    }

    private fun answer(callerId: String, roomId: String) {
        val isAppInForegroundState = CallLifecycleListener.isForeground()
        val isJanusServerConnected = GroupCallUtils.getIsCurrentUserConnectedToJanusServer()
        CallLogger.callTestingLog("call Answer isForeground : $isAppInForegroundState isJanusServerConnect: $isJanusServerConnected")
        if (isValid(client)) {
            // These are re-read rather than taken from the values logged above. Joining the room
            // directly needs the app in foreground and an existing Janus connection; any other
            // case opens a new connection first.
            if (CallLifecycleListener.isForeground() && GroupCallUtils.getIsCurrentUserConnectedToJanusServer()) {
                client?.sendCreateOrJoinJanusVideoRoom()
            } else {
                client?.initiateJanusConnection()
            }
            // The local status becomes Connecting before ATTENDED goes out, so listeners never see
            // an attended call still in its earlier state.
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(),"Connecting")
            CallLogger.callTestingLog("call Answer ATTENDED payload sent Signal server Via.")
            sendCallStatusToSocketId("ATTENDED", callerId, GroupCallUtils.getActualCallType(), roomId)
            // callDirection must be set before answering. The !! throws otherwise, after ATTENDED
            // has already been sent.
            CallLogUtils.updateCallDirection(callDirection!!)
            postAttendedRunnable(callerId, "answer")
            CallLogger.callLog(getTAG()," #callflow  answer() callerId -> $socketId - roomId -> $roomId")

            CallAudioManager.getInstance(this).stopRingTone()
        }
    }

    private fun broadcastCallActionMessage(userJid: String, callAction: String, extraValue: String = "") {
        // Listeners are always invoked on the UI thread. A null listener makes this a no-op.
        runOnUiThread {
            CallManager.callActionListener?.onCallAction(callAction, userJid, extraValue)
        }
    }

    private fun broadcastCallStatus(userJid: String, callStatus: String) {
        runOnUiThread {
            CallManager.callEventsListener?.onCallStatusUpdated(callStatus, userJid)
        }
    }

    private fun broadcastMuteEventsMessage(userJid: String, muteEvent: String) {
        runOnUiThread {
            CallManager.muteEventsListener?.onMuteStatusUpdated(muteEvent, userJid)
        }
    }

    private fun checkAndRemoveOutgoingCallRunnable() {
        // Only one-to-one calls outside meet behaviour drop the outgoing timeout at this point.
        if (CallManager.isOneToOneCall() && !GroupCallUtils.isCallLinkBehaviourMeet()) {
            Logger.d(getTAG()," #avcall  removing outgoing call runnable if its one to one call!!");
            removeOutGoingCallRunnable()
        }
    }

    private fun checkAndSendOfflineDisconnectMessage(needToSendOfflineDisconnect: Boolean) {
        if(needToSendOfflineDisconnect) {
            insertOfflineCallDisconnectPayload()
        }
    }

    private fun checkAndUpdateUserReconnectingStatus(connectedUserJid: String) {
        val localUserCallStatus = GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid())
        CallLogger.callLog(getTAG()," #callflow  onStatusChanged: localUserCallStatus for jid: $localUserCallStatus")

        // The peer is marked Reconnecting whatever the local status is. That status is only
        // logged.
        GroupCallUtils.setCallStatus(connectedUserJid, "Reconnecting")

        broadcastCallStatus(connectedUserJid, "Reconnecting")
    }


    private fun checkLocalUserIsInGsmCallAndSendHold(connectedUserJid: String) {
        val userCallStatus = GroupCallUtils.getCallStatus(connectedUserJid)
        val localUserJid = GroupCallUtils.getLocalUserJid()
        CallLogger.callLog(getTAG()," #callflow  checkAndSendCallHoldAfterConnection  localUserJid:$localUserJid"
                + " userJid:" + connectedUserJid
                + " userCallStatus:" + userCallStatus)

        // Hold is only considered when the user who just connected is the local user.
        if(localUserJid == connectedUserJid) {
            checkAndSendCallHoldAfterConnection()
        }
    }

    private fun checkAndSendCallHoldAfterConnection() {
        if (client != null && CallManager.isOnTelephonyCall(this)) {
            CallLogger.callLog(getTAG()," #callflow  checkAndSendCallHoldAfterConnection user is on telephony call")
            // The current mute flags are sent with the hold so peers keep showing the right audio
            // and video state.
            client!!.sendOnHoldCallMessage(
                true,
                GroupCallUtils.isAudioMuted(),
                GroupCallUtils.isVideoMuted(),
                GroupCallUtils.getLocalUserJid()
            )
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(),"Call on hold")
            broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Call on hold")
        }
    }

    private fun checkAndUpdateCallerStatusBasedOnCallConnectedState() {
        // This only applies to an outgoing call that has not connected yet. A connected call keeps
        // its own local status.
        if (callDirection == "outgoing_call" && !GroupCallUtils.isCallConnected()) {
            val localUserJid = GroupCallUtils.getLocalUserJid()
            val localUserJidStatus = GroupCallUtils.getCallStatus(localUserJid)
            CallLogger.callLog(getTAG()," #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState localUserJid:"
                    + localUserJid
                    + " localUserJidStatus:"
                    + localUserJidStatus)
            // In a one-to-one call the caller mirrors the single callee's status. Groups need an
            // aggregate instead.
            if (GroupCallUtils.isOneToOneCall()) {
                val endUserJid = GroupCallUtils.getEndCallerJid()
                val endUserStatus = GroupCallUtils.getCallStatus(endUserJid)

                //Set local user status same as end user status
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), endUserStatus)
                CallLogger.callLog(getTAG()," #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState isOneToOneCall endUserJid:"
                        + endUserJid
                        + " endUserStatus:"
                        + endUserStatus)
            }else {
                groupCallerStatusUpdate()
            }
        }
    }

    private fun checkAndUpdateRoomIdForJoinCall(roomId: String) {
        if(CallManager.checkWhetherUserInJoinCallClient()) {
            CallLogger.callLog(getTAG()," #callflow  initJanusClient checkAndUpdateRoomIdForJoinCall setRoomId:$roomId");
            GroupCallUtils.setRoomId(roomId)
        }
    }
    private fun checkAndHandleSecondIncomingForJoinCall(roomId: String) {
        // A non-empty roomId is required before an incoming call is treated as a second call
        // during the link preview.
        if(CallManager.isOnJoinCallViaLink() && !GroupCallUtils.isCallJoinedViaLink() && roomId.isNotEmpty()) {
            CallLogger.callLog(getTAG()," #callflow  initJanusClient received Incoming Call while user is in preview screen!! ");
            handleSecondIncomingCall(roomId)
        }
    }

    /**
     * True only during a telephony call, and then only when there is no ongoing audio or video
     * call or the user is joining via link. The && binds the telephony check to the whole bracket,
     * so being on a link join without a telephony call still gives false.
     */
    private fun canSendEngageDuringTelephonyCall(): Boolean {
        return CallManager.isOnTelephonyCall(this)
                && (!GroupCallUtils.isOnGoingAudioCall() && !GroupCallUtils.isOnGoingVideoCall()
                || CallManager.isOnJoinCallViaLink())
    }


    private fun cancelAttendedTimer(connectedUserJid: String) {
        CallLogger.callTestingLog("cancelAttendedTimer for Jid:$connectedUserJid attendedCallTimerHashMap:${attendedCallTimerHashMap.size}",true)
        CallLogger.callLog(getTAG()," #callflow    cancelAttendedTimer for Jid:$connectedUserJid attendedCallTimerHashMap:${attendedCallTimerHashMap.size}")
        if (attendedCallTimerHashMap.containsKey(connectedUserJid)) {
            CallLogger.callLog(getTAG()," #callflow    cancelled for Jid:$connectedUserJid")
            // The callback is removed from the handler so the pending attended timeout cannot run
            // for this user. mServiceHandler must already exist.
            attendedCallTimerHashMap[connectedUserJid]?.let { mServiceHandler!!.removeCallbacks(it) }
            attendedCallTimerHashMap.remove(connectedUserJid)
        }
    }

    private fun cancelInvitedTimer(connectedUserJid: String) {
        try {
            CallLogger.callTestingLog("cancelInvitedTimer for Jid:$connectedUserJid cancelInvitedTimerHashMap:${inviteTimerHashMap.size}",true)
            CallLogger.callLog(getTAG()," #callflow    cancelInvitedTimer for Jid:$connectedUserJid cancelInvitedTimerHashMap:${inviteTimerHashMap.size}")
            if (inviteTimerHashMap.containsKey(connectedUserJid)) {
                CallLogger.callLog(getTAG()," #callflow    cancelled for Jid:$connectedUserJid")
                // Unlike the attended timer, any failure here, including a missing handler, is
                // logged and swallowed.
                inviteTimerHashMap[connectedUserJid]?.let { mServiceHandler!!.removeCallbacks(it) }
                inviteTimerHashMap.remove(connectedUserJid)
            }
        }catch (e:Exception){
            CallLogger.callTestingLog("#cancelInvitedTimer exception $e",true)
        }
    }

    private fun cancelCallValidationNotification() {
        try {
            // Leaving the foreground state also drops its notification. The explicit cancel covers
            // a notification posted outside the foreground state.
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            mNotificationManager!!.cancel(CallNotificationHelper.getCallValidationNotificationId())
        } catch (e: Exception) {
            LogMessage.e(getTAG(), e.toString())
        }
    }

    private fun cancelIncomingCallNotification() {
        CallLogger.callTestingLog("SDK---->cancelIncomingCallNotification called")
        try {
            stopForegroundNotification()
            mNotificationManager!!.cancel(CallNotificationHelper.getIncomingCallNotificationId())
            CallAudioManager.getInstance(this).vibrationStop()
        } catch (e: Exception) {
            LogMessage.e(getTAG(), e.toString())
            CallLogger.callTestingLog("cancelIncomingCallNotification exception $e",true)
        }
    }

    private fun changeToAudioCall() {
        Logger.d(getTAG(),"#callUI  #avcall   #callswitch  changeToAudioCall")
        GroupCallUtils.setIsOnVideoCall(false)
        // Video is also marked muted so the state reads consistently as audio-only.
        GroupCallUtils.setVideoMuted(true)
        GroupCallUtils.setCallType("audio")
        runOnUiThread {
            // Audio is routed to the earpiece, which is why proximity screen-off is enabled next.
            CallAudioManager.getInstance(applicationContext).setAudioCallEarpiece()
        }
        enableProximityScreenOff()
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "CHANGE_TO_AUDIO_CALL")
    }

    private fun changeVideoConstraints() {
        if (client != null) {
            // The +1 counts the local user, who is not in the connected list. With 3 remote users,
            // the constraints are asked for 4.
            val connectedUsersCount = GroupCallUtils.callConnectedUsersList.size + 1
            Logger.d(getTAG()," #avcall  changeVideoConstraints() for users: $connectedUsersCount")
            LogMessage.d("Call_Quality","changeVideoConstraints() for users: $connectedUsersCount")
            client!!.changeCaptureFormat(
                    CallManager.videoWidthHeightAdjuster.getVideoWidthConstraint(
                        connectedUsersCount),
                    CallManager.videoWidthHeightAdjuster.getVideoHeightConstraint(
                        connectedUsersCount))
        }
    }

   private fun checkAndHandleCallMetaData(callMetaData: String?) {
       try {
           LogMessage.d(getTAG(),"#call checkAndHandleCallMetaData : $callMetaData")
           if (callMetaData != null) {
               if (callMetaData.isNotEmpty()) {
                   // Every backslash is removed before parsing, e.g. a\"b becomes a"b. Null or
                   // empty input leaves the stored metadata unchanged. A parse failure is printed
                   // and ignored.
                   val modifiedCallMetaData = callMetaData.toString().replace("\\", "")
                   val callMetaDataArray = CallMetaDataUtils.convertMetaDataStringToArray(modifiedCallMetaData)
                   GroupCallUtils.setCallMetaData(callMetaDataArray)
               }
           }
       } catch (e: Exception) {
           e.printStackTrace()
       }
    }

    private var timeInMilliseconds: Long = 0
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_SHORT_SERVICE = 2048
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE = 2
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_REMOTE_MESSAGING_SERVICE = 512
    /**
     * These are bit masks built from the other values here. 208 = 128 | 64 | 16, the union of 192
     * (128 | 64) and 144 (128 | 16).
     */
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q = 208
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE = 128

    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CAMERA = 192
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CONNECTED_DEVICE = 144


/**
 * Lets clients bound in the same process call the service instance directly.
 */
inner class LocalBinder : Binder() {
        val service: WebRtcCallService
            get() = this@WebRtcCallService
    }


}
