package com.norroria.flycall.webrtc

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.annotation.Keep
import com.norroria.R
import com.norroria.getTAG
import com.norroria.isInternetAvailable
import com.norroria.isPermissionAllowed
import com.norroria.api.ChatManager
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.WebRtcUtils
import com.norroria.flycall.webrtc.models.SendCallMessageModel
import com.norroria.flycommons.FlyUtils
import java.util.ArrayList
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

@Keep
open class WebRtcCallService : Service(), RtcListener {

    /**
     * Stored in the companion, so one client instance is seen by every service instance.
     */
    companion object {
        // Signalling client shared by all service instances
        private var client: JanusClient? = null
    }

    internal var callDirection: String? = null

    private var callMode: String? = null

    private lateinit var outgoingCallRunnable: Runnable
    internal var mServiceHandler: Handler? = null

    private var callInitiatorUserJid: String? = null

    private var isOnResumeMessageNeeded: Boolean = false

    private var phoneStateListener: PhoneStateListener? = null
    private lateinit var telephonyManager: TelephonyManager
    private var telephonyCallback: TelephonyCallback? = null

    internal fun registerTelephonyCallListener() {
        Logger.v(getTAG(this)," #avcall   #telephony  registerTelephonyCallListener()")
        telephonyManager = this@WebRtcCallService.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // On API 31 and later, TelephonyCallback is used and needs READ_PHONE_STATE. Without that
        // permission no call state listener is registered at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(isPermissionAllowed(this, Manifest.permission.READ_PHONE_STATE)) {
                telephonyCallback = object: TelephonyCallback(), TelephonyCallback.CallStateListener {
                    override fun onCallStateChanged(callState: Int) {
                        Logger.v(getTAG(this)," #avcall  #telephony  android12 registerTelephonyCallListener()")
                        when(callState){
                            TelephonyManager.CALL_STATE_RINGING -> {
                                handleCallStateRinging()
                            }
                            TelephonyManager.CALL_STATE_OFFHOOK -> {
                                handleCallStateOffHook()
                            }
                            TelephonyManager.CALL_STATE_IDLE -> {
                                handleCallStateIdle()
                            }
                        }
                    }
                }

                // Callbacks arrive on the main thread through the service's main executor.
                telephonyManager!!.registerTelephonyCallback(this.mainExecutor, telephonyCallback!!)
            }else{
                Logger.w(getTAG(this)," #avcall  #telephony  READ_PHONE_STATE is not granted")
            }
        } else {
            phoneStateListener = object : PhoneStateListener() {
                @Deprecated("Deprecated in Java")
                override fun onCallStateChanged(incomingCallState: Int, incomingNumber: String) {
                    when(incomingCallState){
                        TelephonyManager.CALL_STATE_RINGING -> {
                            handleCallStateRinging()
                        }
                        TelephonyManager.CALL_STATE_OFFHOOK -> {
                            handleCallStateOffHook()
                        }
                        TelephonyManager.CALL_STATE_IDLE -> {
                            handleCallStateIdle()
                        }
                    }
                }
            }
            // Below API 31, the listener is registered without a permission check.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    /**
     * The user's status is updated before the call type is recomputed, and both happen before the
     * broadcast and the video constraint change.
     */
    private fun removeAttendUser(userJid: String) {
        Logger.d(getTAG(this), " #avcall   #joinCall  removeAttendUser: userJid:$userJid")
        updateDisconnectedUserStatus(userJid)
        GroupCallUtils.updateCallType()
        broadcastCallStatus(userJid, "User_Left")
        changeVideoConstraints()
    }

    private fun removeAttendUserCallStatusChecking(tempUserJid: String) {
        // Builds filtered lists without tempUserJid; the lists returned by GroupCallUtils are not
        // modified here.
        val callConnectedUsersListCopy = GroupCallUtils.getCallConnectedUsersList()
        val resultCallConnectedUsersList: MutableList<String> = ArrayList()
        val connectedUserListSize = callConnectedUsersListCopy.size
            for (i in 0 until connectedUserListSize) {
                val jid = callConnectedUsersListCopy[i]
                if (jid != tempUserJid) resultCallConnectedUsersList.add(jid)
        }

        val availableCallUsersListCopy = GroupCallUtils.getAvailableCallUsersList()
        val resultAvailableCallUsersList: MutableList<String> = ArrayList()
        val availableUsersListSize = availableCallUsersListCopy.size

        for (i in 0 until availableUsersListSize) {
            val jid = availableCallUsersListCopy[i]
            if (jid != tempUserJid) resultAvailableCallUsersList.add(jid)
        }

        CallLogger.callTestingLog("removeAttendUserCallStatusChecking--> Connected Userlist Size :${resultCallConnectedUsersList.size} Caller Jid : ${GroupCallUtils.getCallerJid()} CallerCallStatus : ${GroupCallUtils.getCallStatus(GroupCallUtils.getCallerJid())} getAvailableCallUsersList: ${resultAvailableCallUsersList.size}" +
                " isLocalUserCallConnected: ${GroupCallUtils.isCallConnected()}")
        // Hang up only when, after dropping tempUserJid, nobody else is connected, the local user
        // is not connected, and exactly one available user remains. For example, available [A, B]
        // with B leaving gives [A], size 1, so the call ends. Any other combination only removes
        // the leaving user.
        if (resultCallConnectedUsersList.isEmpty() && !GroupCallUtils.isCallConnected() && resultAvailableCallUsersList.size == 1) {
            CallLogger.callTestingLog("connected users empty and Caller Status DISCONNECTED  Or Available User list size is 2 and Local user not connected so REMOTE HANGUP")
            sendCallAction(this, "REMOTE_HANGUP")
        } else {
            Logger.i(getTAG(this), " #avcall  removeAttendUser handleSocketEndedMessage case 2 tempUserJid:$tempUserJid")
            CallLogger.callTestingLog("removeAttendUser handleSocketEndedMessage case 2 tempUserJid:$tempUserJid")
            removeAttendUser(tempUserJid)
        }
    }

    private fun removeAttendedRunnable() {
        CallLogger.callLog(getTAG(this), " #callflow    removeAttendedRunnable")
        // ConcurrentHashMap enumeration is weakly consistent, so entries added or removed
        // meanwhile do not throw.
        if (attendedCallTimerHashMap.isNotEmpty()) {
            val elements: Enumeration<Runnable> = attendedCallTimerHashMap.elements()
            while (elements.hasMoreElements()) {
                mServiceHandler!!.removeCallbacks(elements.nextElement())
            }
        }
        // Clears the map even when it was empty, so no stale runnables remain after cancelling.
        attendedCallTimerHashMap.clear()
    }

    private fun removeInvitedRunnable() {
        CallLogger.callLog(getTAG(this), " #callflow    removeInvitedRunnable")
        if (inviteTimerHashMap.isNotEmpty()) {
            val elements = inviteTimerHashMap.elements()
            while (elements.hasMoreElements()) {
                mServiceHandler!!.removeCallbacks(elements.nextElement())
            }
        }
        // Same as the attended timers: cancel every queued runnable, then drop all entries.
        inviteTimerHashMap.clear()
    }

    private fun removeOutGoingCallRunnable() {
        // Throws if outgoingCallRunnable was never assigned or mServiceHandler is null.
        mServiceHandler!!.removeCallbacks(outgoingCallRunnable)
    }

    private fun removeTimeOutUser() {
        Logger.d(getTAG(this), " #avcall  outgoingCallRunnable ---  removeTimeOutUser")
        val timoutUserListSize = CallManager.getTimeOutUsersList().size
        CallLogger.callTestingLog("removeTimeOutUser-->timoutUserListSize : $timoutUserListSize")
        // handleCallTimeOutUserList runs only when at least one user has timed out.
        if (CallManager.getTimeOutUsersList().size > 0) {
            CallLogger.callLog(getTAG(this), " #callflow  CALL_TIME_OUT called from outgoingCallRunnable #5")
            handleCallTimeOutUserList()
        }
    }

    private fun removeTimeOutUserAfterAttend(attendedUserJid: String) {
        CallLogger.callTestingLog("removeTimeOutUserAfterAttend called : attendedUserJid: $attendedUserJid", true)
        // Only group calls are handled; one-to-one calls keep their timeout entry and attended
        // timer.
        if (callMode != "onetoone") {
            CallLogger.callLog(getTAG(this), " #callflow  call connected CALL_TIME_OUT called from attendedRunnable to remove timeout attendedUserJid:$attendedUserJid #1")
            // "call timeout" is always broadcast, followed by a status that depends on call
            // direction.
            broadcastCallStatus(attendedUserJid, "call timeout")
            if (callDirection == "incoming_call"){
                broadcastCallStatus(attendedUserJid, "CALL TIME OUT")
            }else{
                broadcastCallStatus(attendedUserJid, "Outgoing call timeout")
            }
            CallManager.removeTimeoutUser(attendedUserJid)
            // Dropping the entry keeps removeAttendedRunnable from cancelling this user's runnable
            // again.
            attendedCallTimerHashMap.remove(attendedUserJid)
        }
    }

    private fun sendActionRemoteHangup(tempUserJid: String) {
        CallLogger.callTestingLog("sendActionRemoteHangup received..")
        // Hangs up only for a user who is still in the available call users list.
        if (GroupCallUtils.getAvailableCallUsersList().contains(tempUserJid)) {
            sendCallAction(this, "REMOTE_HANGUP")
        }
    }

    private fun sendCallOnHoldMessageForAudioFocusChanged() {
        CallLogger.callTestingLog("sendCallOnHoldMessageForAudioFocusChanged()---isCallAttended: ${GroupCallUtils.isCallAttended()} isCallConnected: ${GroupCallUtils.isCallConnected()} callDirection: $callDirection isOngoingCall : ${CallManager.isOnGoingCall()}")
        // An attended or connected call is put on hold and the resume flag is set. A call that is
        // ongoing but not yet attended is instead reported as ENGAGED, logged as missed,
        // disconnected and broadcast as LOCAL_HANGUP.
        if (GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected()) {
            // Records that a resume message is due once the hold ends.
            isOnResumeMessageNeeded = true
            client!!.sendOnHoldCallMessage(true, GroupCallUtils.isAudioMuted, GroupCallUtils.isVideoMuted, GroupCallUtils.getLocalUserJid())
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Call on hold")
            broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Call on hold")
        } else if (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall() || CallManager.isOnJoinCallViaLink()) {
            val userJid = GroupCallUtils.getLocalUserJid()
            val engagedCallType = GroupCallUtils.getEngagedCallType()
            val roomId = GroupCallUtils.getRoomId()
            sendCallStatusToSocketId("ENGAGED", userJid, engagedCallType, roomId)
            val groupId = GroupCallUtils.getGroupId()
            val userList = GroupCallUtils.getCallUsersList()
            // This local callMode shadows the property of the same name, so the notification uses
            // the mode from GroupCallUtils.
            val callMode = GroupCallUtils.getCallMode()
            val callType = GroupCallUtils.getCallType()
            val roomId1 = GroupCallUtils.getRoomId()
            val callerDevice = "android"
            val callMetaData = GroupCallUtils.getCallMetaDataAsString()
            createMissedCallNotification(
                callInitiatorUserJid, groupId, userList,
                callMode, callType, roomId1, callerDevice, callMetaData
            )
            Logger.d(getTAG(this)," #avcall  disconnectCall called from: onAudioFocusChanged")
            CallLogger.callTestingLog("disconnectCall called from: onAudioFocusChanged", true)
            disconnectCall(reason = "handleRemoteHangUp")
            val callerId = GroupCallUtils.getLocalUserJid()
            broadcastCallActionMessage(callerId, "LOCAL_HANGUP")
        }
    }

    private fun sendCallStatusToSocketId(callStatus: String, userJid: String, callType: String, roomId: String) {
        CallLogger.callTestingLog("sendCallStatusToSocketId callStatus: $callStatus")
        CallLogger.callLog(getTAG(this), " #callsametime  sendCallStatusToSocketId- valid client->${isValid(client)}::clinet is $client")
        when {
            // Without a valid signalling client the engaged status goes out as a payload instead
            callStatus == "ENGAGED" && !isValid(client) -> {
                WebRtcUtils.sendEngagedPayload(roomId, userJid, callType)
            }
            isValid(client) -> {
                Logger.d(getTAG(this), " #avcall  sendCallStatusToSocketId -- $callStatus")
                when (callStatus) {
                    "ENGAGED" -> {
                        client!!.sendCallEngagedMessage(roomId, userJid, callType)
                    }
                    "ATTENDED" -> {
                        client!!.sendCallAttendedMessage(roomId, userJid, callType)
                    }
                    "ENDED" -> {
                        client!!.sendCallEndedMessage(roomId, userJid, callType)
                    }
                    "BUSY" -> {
                        // When the local user is not on the signal server, BUSY is stored as an
                        // offline payload instead of being sent through the client.
                        if (!GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                            insertOfflineCallBusyPayload()
                        } else {
                            client!!.sendCallBusyMessage(roomId, userJid, callType)
                        }
                    }
                    "RECEIVED" -> {
                        client!!.sendCallReceivedMessage(roomId, userJid, callType)
                    }
                    "RECONNECT" -> {
                        // Sent with an empty last connection state.
                        client!!.sendLastConnectionState(roomId, userJid, callType, "")
                    }
                }
            }
        }
    }

    internal fun sendCallingMessage() {
        if (isInternetAvailable(this)) {
            CallLogger.callLog(getTAG(this), " #callflow   send CallMessage in XMPP")
            CallLogger.callTestingLog("Send CallMessage in XMPP")
            sendGroupCallMessage("CALLING")
        } else {
            Toast.makeText(this, getString(R.string.fly_call_error_msg_no_internet), Toast.LENGTH_LONG).show()
        }
        // The caller tone starts even when there is no internet and no calling message was sent.
        CallAudioManager.getInstance(this).startCallerTone()

        CallLogger.callLog(getTAG(this), " #callflow   starting outgoingCallRunnable!!")
        GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Calling...")
    }

    private fun sendEngageAndCreateMissedCallNotification(
        incomingCallRoomId: String,
        incomingCallMetaData: String = "",
        userJid: String,
        groupId: String,
        userList: ArrayList<String>,
        callMode: String,
        callType: String,
        callerDevice: String
    ) {
        CallLogger.callLog(getTAG(this), " #callflow  sendEngageAndCreateMissedCallNotification incomingCallRoomId:$incomingCallRoomId")
        sendCallStatusToSocketId(
            "ENGAGED",
            GroupCallUtils.getLocalUserJid(),
            GroupCallUtils.getEngagedCallType(),
            incomingCallRoomId
        )
        CallLogger.callTestingLog("sendEngageAndCreateMissedCallNotification incomingCallRoomId:$incomingCallRoomId", true)
        createMissedCallNotification(userJid, groupId, userList, callMode, callType, incomingCallRoomId, callerDevice, incomingCallMetaData)
        // The incoming call notification is cancelled only when no call is ongoing.
        if (!CallManager.isOnGoingCall()) cancelIncomingCallNotification()
    }

    private fun sendGroupCallMessage(callStatus: String) {
        CallLogger.callLog(getTAG(this), " #callflow  sending call message", false)
        val groupCallDetails = GroupCallDetails()
        var incomingCallerName = GroupCallUtils.getUserProfileName()
        // Metadata strings of two characters or fewer keep the profile name; anything longer
        // replaces it.
        if (GroupCallUtils.getCallMetaDataAsString().length > 2) {
            incomingCallerName = "VIP User"
        }
        // The details id is set to its own messageId, so both carry the same value.
        groupCallDetails.id = groupCallDetails.messageId
        groupCallDetails.roomId = GroupCallUtils.getRoomId()
        groupCallDetails.groupId = GroupCallUtils.getGroupId()
        groupCallDetails.callMode = callMode
        groupCallDetails.callType = GroupCallUtils.getCallType()
        groupCallDetails.callTime = FlyUtils.getCurrentTime()
        // Start and end times are "0" because the call has not started yet.
        groupCallDetails.startTime = "0"
        groupCallDetails.endTime = "0"
        groupCallDetails.callFrom = CallManager.currentUserId
        groupCallDetails.callStatus = callStatus
        groupCallDetails.callLink = GroupCallUtils.getCallLink()
        groupCallDetails.callerName = incomingCallerName
        val userList = GroupCallUtils.getUserListByStatus(callStatus)
        val outgoingInvitedUsersList = GroupCallUtils.getOutgoingInvitedUsersList()
        val callMetaData = GroupCallUtils.getCallMetaData()
        ChatManager.sendCallMessage(groupCallDetails, userList, outgoingInvitedUsersList, callMetaData)
        currentUserDetails()
    }

    private fun sendIncomingCallMessage(context: Context, sendCallMessageModel: SendCallMessageModel) {
        CallLogger.callTestingLog("#sendIncomingCallMessage roomId: " + sendCallMessageModel.roomId)
        // Routes the incoming call back into this service with SHOW_CALL_UI and the incoming_call
        // direction.
        val intent = Intent(context, WebRtcCallService::class.java)
        intent.putExtra("extra_action", "SHOW_CALL_UI")
        intent.putExtra("caller_id", sendCallMessageModel.userJid)
        intent.putExtra("extra_call_type", sendCallMessageModel.callType)
        intent.putExtra("call_mode", sendCallMessageModel.callMode)
        intent.putExtra("extra_call_direction", "incoming_call")
        intent.putExtra("room_id", sendCallMessageModel.roomId)
        intent.putExtra("group_id", sendCallMessageModel.groupId)
        intent.putExtra("call_users", sendCallMessageModel.userList)
        intent.putExtra("call_status_message", sendCallMessageModel.callStatus)
        intent.putExtra("meta_data", sendCallMessageModel.callMetadata)
        startServiceProcess(context, intent)
    }

    private fun sendSignalEndMessage() {
        CallLogger.callLog(getTAG(this), " #callflow    sendSignalEndMessage")
        val userJid = GroupCallUtils.getLocalUserJid()
        val actualCallType = GroupCallUtils.getActualCallType()
        val roomId = GroupCallUtils.getRoomId()
        sendCallStatusToSocketId("ENDED", userJid, actualCallType, roomId)
    }

    /**
     * Keyed by user jid, each holding the timer runnable queued on mServiceHandler for that user.
     */
    private val attendedCallTimerHashMap = ConcurrentHashMap<String, Runnable>()
    private val inviteTimerHashMap = ConcurrentHashMap<String, Runnable>()
}
