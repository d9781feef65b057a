package com.norroria.flycall.webrtc

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.PowerManager
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import com.norroria.TAG
import com.norroria.api.ChatManager
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.models.IncomingCallIntentData
import com.norroria.runOnUiThread
import coroutines.CoroutineLauncher
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

@Keep
open class WebRtcCallService() : Service(), RtcListener {

    /**
     * Compared against "incoming_call" and "outgoing_call".
     */
    internal var callDirection: String? = null
    private var callInitiatorUserJid: String = ""
    internal var mServiceHandler: Handler? = null
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * These flags and maps are read from handler runnables and worker-thread callbacks. The maps
     * hold each user's pending timer runnable, keyed by jid.
     */
    private val isDisconnectCalled = AtomicBoolean()
    private val isEndedSent = AtomicBoolean()
    private var callInstancesInitiated = AtomicBoolean()
    private val attendedCallTimerHashMap = ConcurrentHashMap<String, Runnable>()
    private val inviteTimerHashMap = ConcurrentHashMap<String, Runnable>()
    private var currentIncomingCallRoomId: String? = null

    /**
     * If nobody is connected (and the call is not meet-link behaviour), an invite timeout ends the
     * whole call. Otherwise it only reports and removes the users whose invite timed out.
     */
    private val inviteCallRunnable = Runnable {
        if (!GroupCallUtils.isCallLinkBehaviourMeet &&
            (!GroupCallUtils.isCallConnected() || GroupCallUtils.callConnectedUsersList.isEmpty())
        ) {
            CallLogger.callLog(TAG, " #callflow  disconnectCall called from: inviteCallRunnable #1")
            disconnectCall(from = "inviteCallRunnable")
            broadcastCallActionMessage(GroupCallUtils.localUserJid, "REMOTE_HANGUP")
        } else if (CallManager.getInviteTimeOutUsersList().size > 0) {
            // The jids are joined with commas, e.g. two timed-out users give "a,b". Both status
            // broadcasts carry this same string.
            val timeOutUsers = CallManager.getInviteTimeOutUsersList().joinToString(",")
            CallLogger.callLog(TAG, " #callflow   CALL_TIME_OUT called from inviteCallRunnable #4")
            broadcastCallStatus(timeOutUsers, "call timeout")
            broadcastCallStatus(timeOutUsers, "Invite call timeout")
            for (timeOutUserJid in CallManager.getInviteTimeOutUsersList()) {
                CallManager.removeTimeoutUser(timeOutUserJid)
            }
        }
        CallLogger.callLog(TAG, " #callflow  reset invited user list")
        // The invited lists are cleared on every path, so the next invite starts from empty lists.
        GroupCallUtils.setInvitedUsersList(null)
        GroupCallUtils.setOutgoingInvitedUsersList(null)
    }

    private fun isNotificationNeeded(): Boolean {
        return GroupCallUtils.isOnGoingVideoCall() || GroupCallUtils.isOnGoingAudioCall()
    }

    private val missedCallRunnable = Runnable {
        Logger.d(TAG, " #avcall  missedCallRunnable executed")
        CallLogger.callTestingLog("missedCallRunnable executed")
        disableProximityScreenOff()
        // The missed call notification is skipped once a disconnect has started, but
        // disconnectCall still runs either way.
        if (!isDisconnectCalled.get()) {
            CallAudioManager.getInstance(this).setSavedAudioMode()
            createMissedCallNotification(
                callInitiatorUserJid,
                GroupCallUtils.groupId,
                GroupCallUtils.callUsersList,
                GroupCallUtils.callMode,
                GroupCallUtils.callType,
                GroupCallUtils.roomId,
                "android",
                GroupCallUtils.getCallMetaDataAsString()
            )
        }
        // Disconnect Call
        CallLogger.callTestingLog("disconnectCall called from: missedCallRunnable #1", true)
        disconnectCall(from = "missedCallRunnable")
        CallLogger.callLog(TAG, " #callflow   disconnectCall called from: missedCallRunnable #1")
    }

    private fun nextIncomingcallProcessing(
        extraCallType: String?,
        extraUserJid: String?,
        extraCallStatusMessage: String?,
        extraRoomId: String?,
        extraCallMode: String?,
        extraUsers: ArrayList<String>,
        groupId: String?,
        extraCallMetaData: String?
    ) {
        CallLogger.callLog(TAG, " #callflow  isIncomingCalled is already set currentIncomingCallRoomId:$currentIncomingCallRoomId")
        // A call for a different room while one is already in progress gets an engage reply. A
        // repeat message for the same room id is ignored as a duplicate.
        if (currentIncomingCallRoomId != extraRoomId) {
            CallLogger.callLog(TAG, " #callflow  isIncomingCalled is already set!! send engage!!")
            checkRoomIdAndSendEngage(
                extraCallType,
                extraUserJid,
                extraCallStatusMessage,
                extraRoomId,
                extraCallMode,
                extraUsers,
                groupId,
                extraCallMetaData
            )
        } else {
            CallLogger.callLog(TAG, " #callflow  isIncomingCalled is already set!! same callid $extraRoomId currentIncomingCallRoomId:$currentIncomingCallRoomId")
        }
    }

    @WorkerThread
    private fun onCallConnected(userJid: String) {
        CallLogger.callLog(TAG, " #callflow  Call connected userJid:$userJid")
        // Screen-off by proximity applies only to audio calls and only when no wake lock is held
        // yet, so it is set up once. It is posted to the UI thread because this method runs on a
        // worker thread.
        if (GroupCallUtils.callType == "audio" && mWakeLock == null) {
            runOnUiThread { enableProximityScreenOff() }
        }
        // Meet-link behaviour calls get no call timer.
        if (!GroupCallUtils.isCallLinkBehaviourMeet) startTimer()
        CallAudioManager.getInstance(this).enableCallMode()
        GroupCallUtils.setIsCallConnected(true)
        // A user who went on hold before the connection completed keeps the hold status instead of
        // being overwritten with Connected.
        if (GroupCallUtils.getCallStatus(userJid).equals("Call on hold")) {
            Logger.i(TAG, " #avcall  setCallStatus() jid:$userJid, CallStatus: Call on hold2")
            GroupCallUtils.setCallStatus(userJid, "Call on hold")
            broadcastCallStatus(userJid, "Call on hold")
        } else {
            GroupCallUtils.setCallStatus(userJid, "Connected")
            broadcastCallStatus(userJid, "Connected")
            // When the local user connected first and is still shown as Connecting, the local
            // status is promoted along with the remote one.
            if (GroupCallUtils.localUserConnectedFirst && GroupCallUtils.getCallStatus(
                    GroupCallUtils.localUserJid
                ).equals("Connecting")
            ) {
                CallLogger.callLog(TAG, " #callflow  Call connected local userJid:$userJid")
                //Setting local user call status as connected
                GroupCallUtils.setCallStatus(GroupCallUtils.localUserJid, "Connected")
                broadcastCallStatus(GroupCallUtils.localUserJid, "Connected")
            }
        }
        checkAndSendCallHoldAfterConnection()
        // This reduces to callDirection == "outgoing_call". Only the caller stops its ringback
        // tone and clears the outgoing timeout, and only if a handler exists.
        if (callDirection != "incoming_call" && callDirection == "outgoing_call") {
            CallAudioManager.getInstance(this).stopCallerTone()
            mServiceHandler?.also {
                checkAndRemoveOutgoingCallRunnable()
            }
        }
    }

    @WorkerThread
    private fun onCallDisConnected(userJid: String) {
        CallLogger.callLog(TAG, " #callflow  disconnectCall called from: onCallDisConnected #1")
        // The call is torn down before the user's status is updated and broadcast.
        disconnectCall(from = "onCallDisConnected")
        updateDisconnectedUserStatus(userJid)
        broadcastCallStatus(userJid, "Disconnected")
    }

    private fun isValid(janusClient: JanusClient?): Boolean {
        if (janusClient == null) {
            Logger.e(TAG, " #avcall  Janus client is null")
            return false
        }
        return true
    }

    /**
     * Posts the attended call timeout runnable for the given user unless one is already pending
     * @param attendedUserJid jid of the attended user
     * @param postRunnablestartfrom caller description used for logging
     */
    private fun postAttendedRunnable(attendedUserJid: String, postRunnablestartfrom: String = "") {
        CallLogger.callTestingLog("postAttendedRunnable startfrom : $postRunnablestartfrom attendedUserJid: $attendedUserJid hashmapContains: ${attendedCallTimerHashMap.containsKey(attendedUserJid)}", true)
        // An empty jid gets no timer.
        if (attendedUserJid.isNotEmpty()) {
            // Only one timer is pending per jid. A repeat post is a no-op, so the timeout still
            // counts from the first post.
            if (!attendedCallTimerHashMap.containsKey(attendedUserJid)) {
                val runnable = createAttendedRunnable(attendedUserJid)
                CallLogger.callLog(TAG, " #callflow   post attendedRunnable for Jid: $attendedUserJid")
                // 30000 ms is 30 seconds. mServiceHandler must already be set here, or the !!
                // throws.
                mServiceHandler!!.postDelayed(runnable, 30000)
                attendedCallTimerHashMap[attendedUserJid] = runnable
            } else {
                CallLogger.callTestingLog(" already posted attendedRunnable for Jid: $attendedUserJid")
                CallLogger.callLog(TAG, " #callflow    already posted attendedRunnable for Jid: $attendedUserJid")
            }
        }
    }

    /**
     * Posts the invite timeout runnable for each invited user unless one is already pending
     * @param invitedUserJidList jids of the invited users
     */
    private fun postInviteUsersRunnable(invitedUserJidList: List<String> = mutableListOf()) {
        CallLogger.callLog(TAG, " #callflow   postInviteUsersRunnable called-->invitedUserList size-->${invitedUserJidList.size} ")
        if (invitedUserJidList.isNotEmpty()) {
            invitedUserJidList.forEach { invitedJid ->
                if (!inviteTimerHashMap.containsKey(invitedJid)) {
                    // Same rule as the attended timer: one pending runnable per invited jid, 30
                    // seconds, and the handler must be non-null.
                    val runnable = createInvitedRunnable(invitedJid)
                    CallLogger.callLog(TAG, " #callflow   post inviteUsers for Jid: $invitedJid")
                    mServiceHandler!!.postDelayed(runnable, 30000)
                    inviteTimerHashMap[invitedJid] = runnable
                } else {
                    CallLogger.callLog(TAG, " #callflow   already posted invitedRunnable for Jid: $invitedJid")
                }
            }
        }
    }

    private val outgoingCallRunnable = Runnable {
        CallLogger.callTestingLog("outgoingCallRunnable executed isCallAttended: ${GroupCallUtils.isCallAttended()} isCallConnected: ${GroupCallUtils.isCallConnected()} connectedUserListSize : ${GroupCallUtils.callConnectedUsersList.size}")
        when {
            // Branch order matters. An attended but unconnected call only drops timed-out users.
            // An unconnected call gets the full timeout teardown. A connected call with nobody
            // left is hung up. Only a live call reaches the per-user timeout check.
            GroupCallUtils.isCallAttended() && !GroupCallUtils.isCallConnected() -> {
                removeTimeOutUser()
            }

            !GroupCallUtils.isCallConnected() -> {
                Logger.d(TAG, " #avcall  outgoingCallRunnable ---  sendEndedMessage called")
                checkAndSendOfflineDisconnectMessage(true)
                sendSignalEndMessage()
                isEndedSent.set(false)
                GroupCallUtils.setIsCallAttended(false)
                GroupCallUtils.setIsCallAgain(true)
                GroupCallUtils.setIsOnGoingAudioCall(false)
                GroupCallUtils.setIsOnGoingVideoCall(false)
                CallManager.setIsOutgoingCallPayloadSent(false)
                CallManager.setIsIncomingCallPayloadReceived(false)
                CallManager.setOutgoingCallMakeStatus(false)
                isOnRoomCreatedCalled = false
                GroupCallUtils.setCallStatus(GroupCallUtils.localUserJid, "Outgoing call timeout")
                Logger.d(TAG, " #avcall  CALL_TIME_OUT called from outgoingCallRunnable #1")
                CallLogger.callLog(TAG, " #callflow   CALL_TIME_OUT called from outgoingCallRunnable #1")
                CallLogger.callTestingLog("outgoingcallRunnable call disconnected: OUTGOING_CALL_TIME_OUT , CALL_TIME_OUT", true)
                broadcastCallStatus(GroupCallUtils.localUserJid, "Outgoing call timeout")
                broadcastCallStatus(GroupCallUtils.localUserJid, "call timeout")
                disableProximityScreenOff()
                // When unBound, the full disconnectCall runs. Otherwise only the client is closed,
                // and the service stops itself only while the app is not in the foreground.
                if (unBound) {
                    CallLogger.callLog(TAG, " #callflow  disconnectCall called from: outgoingCallRunnable #1")
                    disconnectCall(from = "outgoingRunnable")
                } else {
                    CallLogger.callLog(TAG, " #callflow  disconnectCall called from: outgoingCallRunnable #2")
                    closeClient("disconnectCall called from: outgoingCallRunnable #2")
                    callInstancesInitiated.set(false)
                    if (!CallLifecycleListener.isForeground()) {
                        stopForegroundNotification()
                        stopSelf()
                        CallLogger.callLog(TAG, " #makeconnection  outgoingCallRunnable makeServerConnection")
                    }
                    runOnUiThread {
                        CallAudioManager.getInstance(this).stopRingTone()
                    }
                }
            }

            GroupCallUtils.callConnectedUsersList.isEmpty() -> {
                CallLogger.callLog(TAG, " #callflow  disconnectCall called from: outgoingCallRunnable #3")
                CallLogger.callTestingLog("outgoingcallRunnable call disconnected: ACTION_REMOTE_HANGUP", true)
                disconnectCall(from = "outgoingRunnable")
                broadcastCallActionMessage(
                    GroupCallUtils.localUserJid,
                    "REMOTE_HANGUP"
                )
            }

            else -> {
                CallLogger.callTestingLog("outgoingcallRunnable getTimeOutUsersList size : ${CallManager.getTimeOutUsersList().size}", true)
                if (CallManager.getTimeOutUsersList().size > 0) {
                    CallLogger.callLog(TAG, " #callflow  CALL_TIME_OUT called from outgoingCallRunnable #2")
                    handleCallTimeOutUserList()
                }
            }
        }
    }
    private var unBound = false
    private var isOnRoomCreatedCalled = false

    /**
     * Posting outgoing call end runnable
     */
    private fun postOutGoingCallRunnable() {
        // Removing first keeps a single pending outgoing timeout, and reposting restarts the
        // 30-second window.
        removeOutGoingCallRunnable()
        CallLogger.callLog(TAG, " #callflow    postOutGoingCallRunnable")
        mServiceHandler!!.postDelayed(
            outgoingCallRunnable,
            30000
        )
    }

    private fun processIncomingCall(context: Context) {
        // This requires CallManager.incomingCallIntentData to be set; the !! throws if it is null.
        val incomingCallIntentData: IncomingCallIntentData = CallManager.incomingCallIntentData!!
        val intent = Intent(applicationContext, ChatManager.callService)
        intent.putExtra("extra_action", "MEDIA_CALL_MESSAGE_RECEIVED")
        intent.putExtra("call_status_message", incomingCallIntentData.callStatus)
        intent.putExtra("room_id", incomingCallIntentData.roomId)
        intent.putExtra("group_id", incomingCallIntentData.groupId)
        intent.putExtra("call_mode", incomingCallIntentData.callMode)
        intent.putExtra("call_time", incomingCallIntentData.callTime)
        intent.putExtra("extra_call_type", incomingCallIntentData.callType)
        intent.putExtra("caller_id", incomingCallIntentData.callerJid)
        intent.putExtra("extra_session_status", incomingCallIntentData.sessionStatus)
        // The stored incoming call is resent to the call service as a received call message,
        // always marked as incoming.
        intent.putExtra("extra_call_direction", "incoming_call")
        intent.putExtra("is_carbon", incomingCallIntentData.isCarbon)
        intent.putExtra("call_users", incomingCallIntentData.users)
        CoroutineLauncher.launch(StartForegroundServiceCoroutine(context, intent))
    }

    private val reconnectingRunnable = Runnable {
        CallLogger.callLog(TAG, " #callflow   reconnectingRunnable called")
        broadcastCallStatus(GroupCallUtils.localUserJid, "Reconnecting")
        // The tone plays only if the local status still reads Reconnecting after the broadcast.
        if (GroupCallUtils.getCallStatus(GroupCallUtils.localUserJid).equals("Reconnecting")) {
            CallAudioManager.getInstance(this).playReconnectingTone()
        }
    }

}
