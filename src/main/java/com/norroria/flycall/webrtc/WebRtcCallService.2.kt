package com.norroria.flycall.webrtc

import android.app.NotificationManager
import android.app.Service
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.Keep
import com.norroria.FlyExtensions
import com.norroria.FlyExtensions.getTAG
import com.norroria.R
import com.norroria.api.contacts.ContactManager
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.CameraPosition
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.CallMetaData
import com.norroria.utils.CallMetaDataUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class WebRtcCallService : Service(), RtcListener {

    private lateinit var isDisconnectCalled: AtomicBoolean
    private lateinit var isIncomingCalled: AtomicBoolean

    private var mNotificationManager: NotificationManager? = null
    private var mServiceHandler: Handler? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private lateinit var callInstancesInitiated: AtomicBoolean
    private var powerManager: PowerManager? = null
    private var isOnRoomCreatedCalled = false
    private var mediaSession: MediaSessionCompat? = null
    private lateinit var outgoingCallRunnable: Runnable
    private lateinit var inviteCallRunnable: Runnable
    private lateinit var missedCallRunnable: Runnable
    private lateinit var reconnectingRunnable: Runnable
    private lateinit var cameraAvailabilityRunnable: Runnable
    private lateinit var incomingCallRunnable: Runnable
    private lateinit var inviteTimerHashMap: ConcurrentHashMap<String, Runnable>
    internal var callDirection: String? = ""
    private var currentIncomingCallRoomId: String? = ""

    private fun closeClient(logMessage: String, serverConnectionClose: Boolean = false) {
        CallLogger.callTestingLog("CloseClient Called serverConnectionClose: $serverConnectionClose logMessage: $logMessage", true)
        Logger.d(getTAG(), " #avcall   #callflow  $logMessage")
        // The client is nulled after closing so later calls see no live connection; socket details
        // are cleared first.
        client?.close()
        GroupCallUtils.clearSocketDetails()
        client = null
        stopSelf()
    }

    private fun runAttendedRunnable(attendedUserJid: String) {
        CallLogger.callTestingLog("createAttendedRunnable executed "
                + "attendedUserJid: $attendedUserJid isCallConnected: ${GroupCallUtils.isCallConnected()}", true)
        // The local user attending elsewhere ends the call here unless this device is already
        // connected.
        if (attendedUserJid == GroupCallUtils.getLocalUserJid()) {
            if (GroupCallUtils.isCallConnected()){
                return
            }
            CallLogger.callLog(getTAG(), " #callflow  disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
            CallLogger.callTestingLog("-------createAttendedRunnable executed--------")
            sendSignalEndMessage()
            disconnectCall(disconnectComingFrom = "disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
            broadcastCallActionMessage(userJid = GroupCallUtils.getLocalUserJid(),
                callAction = "LOCAL_HANGUP")
        } else {
            CallLogger.callTestingLog("-------createAttendedRunnable executed--------isCallConnected: ${GroupCallUtils.isCallConnected()}" + " connectedUserListSize: ${GroupCallUtils.getCallConnectedUsersList().size}")
            // A remote user's timer only removes that user while others stay connected; otherwise
            // the whole call ends.
            if (GroupCallUtils.isCallConnected() && GroupCallUtils.getCallConnectedUsersList().isNotEmpty()) {
                CallLogger.callLog(getTAG(), " #callflow  removeTimeOutUserAfterAttend attendedUserJid:$attendedUserJid ")
                removeTimeOutUserAfterAttend(attendedUserJid)
            } else {
                CallLogger.callLog(getTAG(), " #callflow  disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
                disconnectCall(disconnectComingFrom = "disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
                broadcastCallActionMessage(userJid = attendedUserJid,
                    callAction = "REMOTE_HANGUP")
            }
        }
    }

    private fun createIncomingCallNotification() {
        CallLogger.callTestingLog("createIncomingCallNotification() called")
        // The validation notification is cancelled first so it is replaced by the incoming call
        // notification; mNotificationManager must be set by now.
        mNotificationManager!!.cancel(CallNotificationHelper.callValidationNotificationId)
        handleForegroundPermissionForIncomingCallNotification(true)
    }

    private fun createAttendedRunnable(attendedUserJid: String): Runnable {
        return CallServiceValueRunnable(this, attendedUserJid)
    }

    private fun createInvitedRunnable(invitedUserJid: String): Runnable {
        // Same runnable type as the attended one, built with the extra code 3 so it runs the
        // invite path.
        return CallServiceValueRunnable(this, invitedUserJid, 3)
    }

    private fun incomingCallBackgroundState() {
        LogMessage.e(
            getTAG(),
            " #avcall  create notification for incoming call in BackgroundState::" + !CallLifecycleListener.isForeground()
        )
        // A notification is only needed while the app is in the background.
        if (!CallLifecycleListener.isForeground()) {
            LogMessage.d(getTAG(), "#startForeground 6 ")
            createIncomingCallNotification()
        }
    }

    private fun runInvitedCallRunnable(invitedUserJid: String) {
        // Outside meet behaviour, an invite timeout with nobody connected ends the whole call;
        // otherwise only the invited user times out.
        if (!GroupCallUtils.isCallLinkBehaviourMeet() && (!GroupCallUtils.isCallConnected() || GroupCallUtils.getCallConnectedUsersList().isEmpty())) {
            CallLogger.callLog(getTAG(), " #callflow  disconnectCall called from: inviteCallRunnable #1")
            CallLogger.callTestingLog("disconnectCall called from: inviteCallRunnable #1")
            disconnectCall()
            broadcastCallActionMessage(
                userJid = GroupCallUtils.getLocalUserJid(),
                callAction = "REMOTE_HANGUP"
            )
        } else {
            CallLogger.callLog(getTAG(), " #callflow   CALL_TIME_OUT called from inviteCallRunnable #4--invitedUserJid:$invitedUserJid")
            CallLogger.callTestingLog("CALL_TIME_OUT called from inviteCallRunnable #4--invitedUserJid:$invitedUserJid")
            // Two statuses are sent for the same timeout, a generic one and an invite-specific
            // one.
            broadcastCallStatus(userJid = invitedUserJid, callStatus = "call timeout")
            broadcastCallStatus(userJid = invitedUserJid, callStatus = "Invite call timeout")
            CallManager.removeTimeoutUser(invitedUserJid)
            GroupCallUtils.removeUserFromInvitedUserList(invitedUserJid)
            inviteTimerHashMap.remove(invitedUserJid)
        }
        // Invited lists are only reset once no user is waiting on an invite timeout.
        if (CallManager.getInviteTimeOutUsersList().isEmpty()) {
            CallLogger.callLog(getTAG(), " #callflow  reset invited user list")
            GroupCallUtils.setInvitedUsersList(null)
            GroupCallUtils.setOutgoingInvitedUsersList(null)
        }
    }

    private fun createMissedCallNotification(
        userJid: String?,
        groupId: String,
        userList: ArrayList<String>,
        callMode: String,
        callType: String?,
        roomId: String?,
        callerDevice: String, missedCallMetaData: String?=""
    ) {
        var missedCallUserJid = userJid

        try {
            Logger.d(getTAG(), " #avcall  #callflow createMissedCallNotification missedCallMetaData:$missedCallMetaData" )
            // A null jid becomes empty, so it never matches the current user and is still logged.
            missedCallUserJid = missedCallUserJid.orEmpty()

            // Missed calls from the current user's own jid are skipped.
            if (missedCallUserJid != CallManager.getCurrentUserId()) {
                // A null roomId throws here; the exception is caught below and only logged.
                val callLog = CallLogRoomDatabaseManager.getCallLog(roomId!!)
                if (callLog != null) {
                    // A log already marked for display means this room was handled, so no second
                    // missed call is inserted or reported.
                    if (callLog.isDisplay()) {
                        Logger.i(
                            getTAG(),
                            " #avcall  call log no need to show push::room id->$roomId"
                        )
                        CallLogger.callLog(getTAG(), " #avcall  call log no need to show push::room id->$roomId")
                        return
                    }
                }
                CallLogger.callLog(
                    getTAG(),
                    " #avcall  insertMissedCallLog room id->$roomId userJid: $userJid callType: $callType "
                )

                // Null metadata gives a null array rather than an empty one.
                val missedCallMetaDataInfo: Array<CallMetaData>? =
                    missedCallMetaData?.let { CallMetaDataUtils.convertMetaDataStringToArray(it) }

                CallLogUtils.insertMissedCallLog(
                    missedCallUserJid,
                    groupId,
                    userList,
                    callMode,
                    callType,
                    roomId,
                    callerDevice, missedCallMetaData
                )
                CallManager.getMissedCallListener()?.onMissedCall(
                    isTypingTrayHide = userList.size < 2,
                    userId = missedCallUserJid,
                    callType = callType!!,
                    groupId = groupId,
                    userList = userList,
                    callMetaData = missedCallMetaDataInfo
                )
                CallLogger.callTestingLog(" missed call notification posted")
            }
        } catch (e: Exception) {
            Logger.v(getTAG(), e.toString())
        }
    }

    private fun createNotificationForIncomingCallInBackgroundState() {
        // Only incoming calls get this delayed notification.
        if (callDirection.equals("incoming_call")) {
            // A fresh main-looper Handler posts this after 1000 ms, so removing callbacks from
            // mServiceHandler does not cancel it.
            Handler(Looper.getMainLooper()).postDelayed(
                CallServiceActionRunnable(this, 0),
                1000L
            )
        }
    }

    private fun currentUserDetails() {
        // Failures only log; reading profile data never stops the call flow.
        try {
            val myProfileData = ContactManager.getMyProfileData()
            CallLogger.callTestingLog("#currentUserDetails-->" +
                    "userJid: ${myProfileData.jid}---" +
                    "utelMobileNumber: ${myProfileData.mobileNumber}---" +
                    "name: ${myProfileData.name}---" +
                    "nickname: ${myProfileData.nickName}", false)
        } catch (e: Exception) {
            CallLogger.callTestingLog("#currentUserDetails exception--$e", true)
        }
    }

    private fun checkRoomIdAndSendEngage(extraCallType: String?, extraUserJid: String?, extraCallStatusMessage: String?, extraRoomId: String?, extraCallMode: String?, extraUsers: ArrayList<String?>?, groupId: String?, extraCallMetaData: String?) {
        CallLogger.callLog(
            getTAG(),
            " #callflow  #incoming checkRoomIdAndSendEngage extraRoomId:${extraRoomId} roomId:${GroupCallUtils.getRoomId()}"
        )
        // A call for a different room while one is active gets an engaged reply; the same room
        // means a repeated message and is ignored.
        if (extraRoomId != GroupCallUtils.getRoomId()) {
            CallLogger.callLog(
                getTAG(),
                " #callflow  checkRoomIdAndSendEngage room id seems different!!"
            )
            handleEngage(extraCallType, extraUserJid, extraCallStatusMessage, extraRoomId, extraCallMode, extraUsers, groupId, extraCallMetaData)
        } else {
            CallLogger.callLog(
                getTAG(),
                " #callflow  checkRoomIdAndSendEngage received same call message with same room id!"
            )
        }
    }

    fun enableProximityScreenOff() {
        // A lock is only created while none is stored, so repeated calls do not stack locks.
        if (mWakeLock == null) {
            Logger.d(getTAG(), " #avcall  PROXIMITY_SCREEN_OFF_WAKE_LOCK acquired")
            mWakeLock = powerManager!!.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "com.norroria:turn_off_screen_tag"
            )
            // The timeout releases the lock on its own even if disable is never called.
            mWakeLock!!.acquire(600 * 1000L /*10 minutes*/)
        }
    }

    private fun disableProximityScreenOff() {
        // Release only runs while the lock is held.
        if (mWakeLock != null && mWakeLock?.isHeld == true) {
            mWakeLock!!.release()
            mWakeLock = null
            Logger.d(getTAG(), " #avcall  PROXIMITY_SCREEN_OFF_WAKE_LOCK released")
        }
    }

    private fun disconnectCall(
        isCarbonDisconnect: Boolean = false,
        needToSendOfflineDisconnect: Boolean = true,
        disconnectComingFrom: String = ""
    ) {
        CallLogger.callTestingLog("disconnectCall() called...isDisconnectCalled: $isDisconnectCalled disconnectComingFrom: $disconnectComingFrom", true)
        // Only the first caller that flips this flag from false to true runs the teardown; any
        // later call while it stays true only logs.
        if (isDisconnectCalled.compareAndSet(false, true)) {
            CallLogger.callLog(getTAG(), " #callsametime  disconnect call progress-->")
            // Raised before teardown starts and cleared near the end, so other code can see a
            // disconnect in progress for the whole sequence.
            CallManager.setIsCallDisconnectingInProgress(true)
            CallManager.setIsOutgoingCallPayloadSent(false)
            CallManager.setIsIncomingCallPayloadReceived(false)
            CallManager.setOutgoingCallMakeStatus(false)
            checkAndSendOfflineDisconnectMessage(needToSendOfflineDisconnect)
            Logger.d(getTAG(), " #avcall   #joinCall  disconnectCall() called")
            Logger.d(getTAG(), " #avcall  #disconnect disconnectCall start")
            mediaSession?.release()
            isOnRoomCreatedCalled = false
            isIncomingCalled.set(false)
            currentIncomingCallRoomId = ""
            FlyExtensions.runOnUiThread(StopCallSoundsLambda(this))
            // A connected call gets an end time on its log; a call that never connected only has
            // its log marked for display, with carbon state passed through.
            if (GroupCallUtils.isCallConnected()) {
                CallLogUtils.updateCallEndTime(callEndRoomId = GroupCallUtils.getRoomId())
            } else {
                CallLogger.callLog(
                    getTAG(), " #avcall  disconnectCall updateCallLogToDisplay call log not connected!! "
                )
                CallLogUtils.updateCallLogToDisplay(
                    roomId = GroupCallUtils.getRoomId(),
                    isCarbonEnable = isCarbonDisconnect
                )
            }
            GroupCallUtils.clearCallData(GroupCallUtils.getCallLinkBehaviour())
            unRegisterTelephonyCallListener()
            unRegisterCameraAvailabilityListener()
            // The client is closed before the handler callbacks are removed, and closing also
            // calls stopSelf().
            closeClient("disconnectCall() client close called!!")
            mServiceHandler!!.removeCallbacks(reconnectingRunnable)
            //Remove the call duration update handler
            mServiceHandler!!.removeCallbacks(updateTimerThread)
            mServiceHandler!!.removeCallbacks(missedCallRunnable)
            mServiceHandler!!.removeCallbacks(incomingCallRunnable)
            mServiceHandler!!.removeCallbacks(outgoingCallRunnable)
            mServiceHandler!!.removeCallbacks(inviteCallRunnable)
            mServiceHandler!!.removeCallbacks(cameraAvailabilityRunnable)
            removeAttendedRunnable()
            removeInvitedRunnable()
            // When joining through a link, the link behaviour, target views and local proxy sink
            // are kept for that join.
            if (!CallManager.isOnJoinCallViaLink()) {
                Logger.d(getTAG(), " #avcall   #joinCall  not join call clear target view and local proxy video sink!!")
                GroupCallUtils.setCallLinkBehaviour("")
                CallManager.clearTargetViewForVideoSinks()
                CallManager.clearLocalProxyVideoSink()
            }
            CallManager.unbindCallService()
            disableProximityScreenOff()
            callInstancesInitiated.set(false)
            CallAudioManager.getInstance(this).vibrationStop()
            cancelIncomingCallNotification()
            CallManager.setIsCallDisconnectingInProgress(false)
            // Reset to the front camera so the next call starts from a known position.
            CallManager.setCurrentCameraPosition(CameraPosition.FrontCamera)
            CallManager.sendCallActionMessage(FlyExtensions.getString(R.string.fly_info_action_disconnect_call_success),
                true,100500, false)
            Logger.d(getTAG(), " #avcall  #disconnect #callflow disconnectCall done")
        }
    }

    companion object {
        /**
         * Held in the companion, so one client is shared by every instance of this service.
         */
        private var client: JanusClient? = null

        @JvmStatic
        fun runAttendedRunnable(service: WebRtcCallService, attendedUserJid: String) {
            service.runAttendedRunnable(attendedUserJid)
        }

        @JvmStatic
        fun runReconnectingRunnable(service: WebRtcCallService) {
            service.reconnectingRunnableBody()
        }

        @JvmStatic
        fun runMissedCallRunnable(service: WebRtcCallService) {
            service.missedCallRunnableBody()
        }
    }
}
