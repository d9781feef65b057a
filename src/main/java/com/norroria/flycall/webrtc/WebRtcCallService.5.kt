package com.norroria.flycall.webrtc

import android.app.Service
import android.content.Intent
import android.os.Handler
import androidx.annotation.Keep
import com.norroria.TAG
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyUtils
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

@Keep
open class WebRtcCallService : Service(), RtcListener {

    var mServiceHandler: Handler? = null
    /**
     * Set once disconnect has been called. handleRemoteHangUp reads it to skip the missed-call
     * notification, and handleJoinCallViaLink clears it after answering.
     */
    private val isDisconnectCalled = AtomicBoolean(false)
    private var callInstancesInitiated = AtomicBoolean(false)
    var callDirection: String? = null
    private var callInitiatorUserJid: String? = null
    private var callMode: String = "onetomany"
    private var callUsers = ArrayList<String>()

    /**
     * When this fires, it is handled as a remote hang up, so the pending post acts as the
     * outgoing-call timeout.
     */
    private val outgoingCallRunnable = Runnable {
        Logger.d(TAG, " #avcall  : handler runnable running2222")
        handleRemoteHangUp()
    }

    /**
     * When this fires, it is also handled as a remote hang up. handleJanusConnected removes it
     * when a connection is restored, so it only runs if reconnecting never succeeds.
     */
    private val reconnectingRunnable = Runnable {
        Logger.d(TAG, " # connectionLost reconnectingRunnable :")
        handleRemoteHangUp()
    }

    private fun handleInviteUsersSuccess() {
        CallLogger.callLog(TAG, " #callflow  handleInviteUsersSuccess")
        // Once the call is connected, only the invited users get a timer and the outgoing timeout
        // is left alone.
        if (GroupCallUtils.isCallConnected()) {
            CallLogger.callLog(
                TAG,
                " #callflow  handleInviteUsersSuccess posting inviteCallRunnable outgoingInvitedUserList--->size::${
                    GroupCallUtils.getOutgoingInvitedUsersList().size
                }"
            )
            postInviteUsersRunnable(GroupCallUtils.getOutgoingInvitedUsersList())
            return
        }
        // Removed before posting again so that only one outgoing timeout is pending at a time.
        mServiceHandler!!.removeCallbacks(outgoingCallRunnable)
        CallLogger.callLog(TAG, " #callflow  handleInviteUsersSuccess posting outgoingCallRunnable")
        postOutGoingCallRunnable()
    }

    private fun handleJanusConnected(userJid: String) {
        val callStatus = CallManager.getCallStatus(userJid)
        CallLogger.callLog(
            TAG,
            " #callflow  handleJanusConnected id: $userJid localStatusUserJid:$callStatus"
        )
        cancelAttendedTimer(userJid)
        cancelInvitedTimer(userJid)
        // A remote user still marked "Reconnecting" returns here before any status change or
        // broadcast. The attended and invited timers were already cancelled above.
        if (userJid != GroupCallUtils.getLocalUserJid() && callStatus == "Reconnecting") {
            CallLogger.callLog(TAG, " #callflow  userJid $userJid is in reconnecting state!!")
            return
        }
        CallLogger.callTestingLog(
            "handleJanusConnected called userJid: $userJid localUserJid : ${GroupCallUtils.getLocalUserJid()}"
        )
        if (userJid == GroupCallUtils.getLocalUserJid()) {
            mServiceHandler!!.removeCallbacks(reconnectingRunnable)
            CallAudioManager.getInstance(this).stopReconnectingTone()
            CallAudioManager.getInstance(this).vibrationStop()
        } else {
            changeVideoConstraints()
        }
        mServiceHandler!!.removeCallbacks(reconnectingRunnable)
        CallLogger.callLog(TAG, " #callflow  handleJanusConnected id: $userJid ")
        // The first remote user to connect before the call is connected goes to onCallConnected
        // and returns, skipping the per-user status update below.
        if (!GroupCallUtils.isCallConnected() && userJid != CallManager.getCurrentUserId()) {
            onCallConnected(userJid)
            return
        }
        checkLocalUserIsInGsmCallAndSendHold(userJid)
        setCallStatus(userJid)
        if (GroupCallUtils.isCallConnected()) {
            // The current user's own connection coming back is reported as "Reconnected", and any
            // other user as "Connected".
            if (userJid == CallManager.getCurrentUserId()) {
                broadcastCallStatus(userJid, "Reconnected")
            } else {
                broadcastCallStatus(userJid, "Connected")
            }
            if (GroupCallUtils.isCallLinkBehaviourMeet()) {
                cancelCallValidationNotification()
            }
        }
    }

    private fun handleJoinCallViaLink(
        extraUserJid: String?,
        extraCallType: String?,
        roomId: String?,
        extraUsers: ArrayList<String>,
        groupId: String?,
        extraCallMetaData: String?
    ) {
        Logger.d(TAG, " #avcall   #joinCall  handleJoinCallViaLink With roomId:$roomId ")
        callInitiatorUserJid = extraUserJid
        // callUsers now refers to the passed list, so the add below also appends the initiator to
        // extraUsers.
        callUsers = extraUsers
        callDirection = "incoming_call"
        callMode = "onetomany"
        GroupCallUtils.setCallDirection("incoming_call")
        GroupCallUtils.setCallType(extraCallType)
        GroupCallUtils.setActualCallType(extraCallType)
        GroupCallUtils.setCallMode(callMode)
        GroupCallUtils.setVideoMuted(extraCallType == "audio")
        GroupCallUtils.setCallerJid(callInitiatorUserJid)
        GroupCallUtils.setGroupId(groupId)
        GroupCallUtils.setLocalUserSocketId("")
        // Throws if extraUserJid is null. The call state above is already set by then.
        callUsers.add(callInitiatorUserJid!!)
        checkAndHandleCallMetaData(extraCallMetaData)
        // Call metadata is handled before the client starts, so the call log below can read it
        // back as a string.
        initJanusClient(this, roomId, callDirection!!, callUsers)
        CallLogUtils.insertIncomingCallLog(
            callInitiatorUserJid,
            GroupCallUtils.getGroupId(),
            GroupCallUtils.getCallUsersList(),
            GroupCallUtils.getActualCallType(),
            callMode,
            "android",
            GroupCallUtils.getCallMetaDataAsString()
        )
        handleAnswerCall()
        // Cleared after answering so that a later remote hang up is not treated as already
        // disconnected.
        isDisconnectCalled.set(false)
    }

    private fun handleOnCallEndedMessage(tempRoomId: String?, tempUserJid: String) {
        // An ended message is acted on only when both the room and the caller match. Anything else
        // is ignored.
        if (GroupCallUtils.getRoomId() == tempRoomId && GroupCallUtils.getCallerJid() == tempUserJid) {
            Logger.d(TAG, " #avcall   handleOnCallEndedMessage called")
            updateDisconnectedUserStatus(tempUserJid)
            // The reconnecting timeout is kept while any user is still reconnecting.
            if (GroupCallUtils.getReconnectingUsersList().isEmpty()) {
                mServiceHandler!!.removeCallbacks(reconnectingRunnable)
            }
            // This runs on every matching ended message, whether or not the timeout was removed.
            sendCallAction(this, "REMOTE_HANGUP")
        }
    }

    private fun handleOneToOneCallVideoMuteActions(muteVideo: Boolean, userJid: String) {
        Logger.d(
            TAG,
            "#callUI  #avcall   #callswitch  handleOneToOneCallVideoMuteActions getCallType():${GroupCallUtils.getCallType()}"
        )
        Logger.d(
            TAG,
            " #avcall    #calldebug  handleOneToOneCallVideoMuteActions: muteVideo:$muteVideo userJid:$userJid getCallType():${GroupCallUtils.getCallType()}"
        )
        if (GroupCallUtils.getCallType() == "video") {
            handleVideoCallVideoMuteActions(muteVideo, userJid)
            return
        }
        if (GroupCallUtils.isCallConnected()) {
            handleAudioCallVideoMuteActions(muteVideo, userJid)
        }
    }

    private fun handleOtherCallActions(action: String?, intent: Intent) {
        try {
            when (action) {
                "SET_MUTE_VIDEO" -> {
                    val muteVideo = intent.getBooleanExtra("extra_boolean_value", false)
                    val userJid = intent.getStringExtra("caller_id") ?: ""
                    Logger.d(TAG, " #avcall    #calldebug  muteVideo: $muteVideo")
                    Logger.d(
                        TAG,
                        " #avcall    #calldebug  isCallLinkBehaviourMeet: ${GroupCallUtils.isCallLinkBehaviourMeet()}"
                    )
                    Logger.d(TAG, " #avcall    #calldebug  isOneToOneCall: ${GroupCallUtils.isOneToOneCall()}")
                    // The one-to-one path applies only outside meet link behaviour. Every other
                    // call takes the group path.
                    if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.isOneToOneCall()) {
                        handleOneToOneCallVideoMuteActions(muteVideo, userJid)
                        return
                    }
                    handleGroupCallVideoMuteActions(muteVideo, userJid)
                }
                "SET_MUTE_AUDIO" -> {
                    val muteAudio = intent.getBooleanExtra("extra_boolean_value", false)
                    if (isValid(client)) {
                        // The mute flag is inverted, so muteAudio = true passes false.
                        client!!.toggleMic(!muteAudio, GroupCallUtils.getLocalUserJid())
                    }
                }
                "SWITCH_CAMERA" -> {
                    if (isValid(client)) {
                        client!!.switchCamera()
                    }
                }
                else -> handleVideoRequestActions(action, intent)
            }
        } catch (e: Exception) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleReceivedInviteUsers(intent: Intent) {
        CallLogger.callTestingLog("handleReceivedInviteUsers received..")
        callMode = "onetomany"
        val roomId = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("room_id"))
        val extraInviteUsers = intent.getStringArrayListExtra("call_invite_users") ?: ArrayList()
        CallParticipantUtils.addParticipants(
            extraInviteUsers,
            GroupCallUtils.getActualCallType() == "video",
            CallManager.getCurrentUserId()
        )
        CallLogger.callLog(TAG, " #callflow  handleReceivedInviteUsers extraInviteUsers:$extraInviteUsers")
        GroupCallUtils.setInvitedUsersList(extraInviteUsers, true)
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "INVITE_USERS")
        postInviteUsersRunnable(extraInviteUsers)
        CallLogUtils.updateInviteUserList(roomId, extraInviteUsers)
    }

    private fun handleRemoteHangUp() {
        Logger.d(TAG, " #avcall  #disconnect ACTION_REMOTE_HANGUP")
        // A missed-call notification is created only if the call never connected, the caller is
        // the initiator, and disconnect has not already been called.
        if (!GroupCallUtils.isCallConnected()
            && GroupCallUtils.getCallerJid() == callInitiatorUserJid
            && !isDisconnectCalled.get()
        ) {
            CallAudioManager.getInstance(this).setSavedAudioMode()
            createMissedCallNotification(
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getCallMode(),
                GroupCallUtils.getCallType(),
                GroupCallUtils.getRoomId(),
                "android",
                GroupCallUtils.getCallMetaDataAsString()
            )
        }
        CallLogger.callTestingLog("disconnectCall called from: handleRemoteHangUp #1", true)
        // The call is disconnected before REMOTE_HANGUP is broadcast and before incoming-call
        // processing is cleared.
        disconnectCall(calledFrom = "handleRemoteHangUp")
        CallLogger.callLog(TAG, " #callflow  disconnectCall called from: handleRemoteHangUp #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "REMOTE_HANGUP")
        CallManager.setIsIncomingCallProcessing(false)
    }

    private fun handleSecondIncomingCall(roomId: String?) {
        CallLogger.callLog(
            TAG,
            " #callflow  second incoming call received room id::$roomId createAndJoinRoom"
        )
        // Throws if the client has not been created yet.
        client!!.createAndJoinRoom(roomId, CallManager.getCurrentUserId())
    }

    private fun handleServerConnectionActions(action: String?) {
        try {
            CallLogger.callLog(TAG, " #makeconnection   handleServerConnectionAction  action:$action")
            if (action == "ACTION_MAKE_SERVER_CONNECTION") {
                CallLogger.callTestingLog("initCallServerConnection---MAKE_SERVER_CONNECTION")
                CallLogger.callLog(
                    TAG,
                    " #makeconnection   handleServerConnectionAction  isOnGoingVideoCall():${GroupCallUtils.isOnGoingVideoCall()}"
                )
                CallLogger.callLog(
                    TAG,
                    " #makeconnection   handleServerConnectionAction  isOnGoingAudioCall():${GroupCallUtils.isOnGoingAudioCall()}"
                )
                CallLogger.callLog(
                    TAG,
                    " #makeconnection   handleServerConnectionAction  isOnJoinCallViaLink():${CallManager.isOnJoinCallViaLink()}"
                )
                // A pre-warmed connection is opened only when no call is ongoing. It has an empty
                // room and no users, and the instance flag is reset first.
                if (!CallManager.isOnGoingCall()) {
                    CallLogger.callLog(TAG, " #makeconnection   MAKE_SERVER_CONNECTION")
                    CallLogger.callTestingLog("initCallServerConnection---MAKE_SERVER_CONNECTION START--")
                    callInstancesInitiated.set(false)
                    initJanusClient(this, "", "outgoing_call", ArrayList(), true)
                }
            } else if (action == "ACTION_CLOSE_SERVER_CONNECTION") {
                CallLogger.callTestingLog(
                    "ACTION_CLOSE_SERVER_CONNECTION received isOnGoingCall: ${CallManager.isOnGoingCall()} isIncomingCallPayloadReceived: ${CallManager.isIncomingCallPayloadReceived()}"
                )
                // The connection is closed only if there is no ongoing call and no incoming-call
                // payload is pending. The order is: clear call data, close the client, unbind,
                // then stop the service.
                if (!CallManager.isOnGoingCall() && !CallManager.isIncomingCallPayloadReceived()) {
                    CallLogger.callLog(TAG, " #makeconnection   CLOSE_SERVER_CONNECTION")
                    CallLogger.callTestingLog("CLOSE_SERVER_CONNECTION RECEIVED.")
                    GroupCallUtils.clearCallData()
                    closeClient("CLOSE_SERVER_CONNECTION", true)
                    CallManager.unbindCallService()
                    stopSelf()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleSocketAttendMessage(jsonObject: JSONObject) {
        try {
            CallLogger.callTestingLog("handleSocketAttendMessage called--->data: $jsonObject")
            // A missing "payload", "callerDevice" or "userJid" throws JSONException before any
            // state changes, so the message is dropped and logged.
            val payload = jsonObject.getJSONObject("payload")
            val tempCallerDevice = payload.getString("callerDevice")
            val tempUserJid = payload.getString("userJid")
            GroupCallUtils.setRemoteCallerDevice(tempUserJid, tempCallerDevice)
            GroupCallUtils.setCallStatus(tempUserJid, "Connecting")
            postAttendedRunnable(tempUserJid, "handleSocketAttendMessage")
            // In a one-to-one call the attend stops the outgoing timeout and marks the call
            // attended.
            if (CallManager.isOneToOneCall()) {
                removeOutGoingCallRunnable()
                GroupCallUtils.setIsCallAttended(true)
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connecting")
                broadcastCallStatus(tempUserJid, "Connecting")
            }
            // On the calling side the caller tone stops as soon as anyone attends.
            if (callDirection == "outgoing_call") {
                CallAudioManager.getInstance(this).stopCallerTone()
                GroupCallUtils.setIsCallAttended(true)
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connecting")
                CallLogUtils.updateCallDirection(callDirection!!)
            }
        } catch (e: JSONException) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleSocketBusyMessage(jsonObject: JSONObject) {
        try {
            val tempUserJid = jsonObject.getJSONObject("payload").getString("userJid")
            // In one-to-one calls outside meet behaviour, busy goes through sendCallAction.
            // Otherwise it is only broadcast for that user.
            if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.isOneToOneCall()) {
                sendCallAction(this, "REMOTE_BUSY", tempUserJid)
            } else {
                broadcastCallActionMessage(tempUserJid, "REMOTE_BUSY")
            }
            // The busy user is dropped from the invited list and its timer is cancelled before the
            // caller status is re-checked.
            GroupCallUtils.removeUserFromInvitedUserList(tempUserJid)
            cancelInvitedTimer(tempUserJid)
            updateDisconnectedUserStatus(tempUserJid)
            checkAndUpdateCallerStatusBasedOnCallConnectedState()
        } catch (e: JSONException) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleSocketEndedMessage(jsonObject: JSONObject, room: String?) {
        Logger.d(TAG, " #avcall   #joinCall  handleSocketEndedMessage received room:$room")
        CallLogger.callTestingLog("handleSocketEndedMessage received room:$room")
        try {
            val payload = jsonObject.getJSONObject("payload")
            val tempCallerDevice = payload.getString("callerDevice")
            val tempUserJid = payload.getString("userJid")
            Logger.d(TAG, " #avcall   #joinCall  handleSocketEndedMessage room:$room")
            // The attended timer is cancelled even for another room. The steps below apply only to
            // the current room.
            cancelAttendedTimer(tempUserJid)
            if (room == GroupCallUtils.getRoomId()) {
                GroupCallUtils.removeUserFromInvitedUserList(tempUserJid)
                cancelInvitedTimer(tempUserJid)
                // If the caller ends before the call connects, that is handled separately and
                // nothing below runs.
                if (GroupCallUtils.getCallerJid() == tempUserJid && !GroupCallUtils.isCallConnected()) {
                    handleEndedCallBeforeCallConnected(tempUserJid)
                    return
                }
                // Ended messages from the local user, or ones that fail the remote-hang-up check,
                // fall through to handleEndedCallForUnKnownUser.
                if (GroupCallUtils.getLocalUserJid() != tempUserJid
                    && GroupCallUtils.isRemoteHangUpAvailable(tempUserJid, tempCallerDevice)
                ) {
                    // In a one-to-one call the remote user leaving ends the call. In a group call
                    // only that user's attend checking is removed.
                    if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.isOneToOneCall()) {
                        Logger.d(TAG, " #avcall   #joinCall  having only one user : hence the call Remote Hangup")
                        Logger.d(
                            TAG,
                            " #avcall   #joinCall  $tempUserJid:is remote user available::${
                                GroupCallUtils.getAvailableCallUsersList().contains(tempUserJid)
                            }"
                        )
                        CallLogger.callTestingLog("having only one user : hence the call Remote Hangup")
                        sendActionRemoteHangup(tempUserJid)
                        return
                    }
                    removeAttendUserCallStatusChecking(tempUserJid)
                    return
                }
                handleEndedCallForUnKnownUser(tempUserJid, tempCallerDevice)
            }
        } catch (e: JSONException) {
            // Malformed payloads are logged, and the room stays unchanged.
            Logger.e(TAG, e)
        }
    }

    companion object {
        /**
         * Held in the companion object, so every instance of this service shares one JanusClient.
         */
        private var client: JanusClient? = null
    }
}
