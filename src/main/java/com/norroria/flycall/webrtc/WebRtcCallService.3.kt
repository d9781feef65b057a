package com.norroria.flycall.webrtc

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import androidx.annotation.Keep
import com.norroria.TAG
import com.norroria.isPermissionAllowed
import com.norroria.runOnUiThread
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.models.SendCallMessageModel
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class WebRtcCallService : Service(), RtcListener {

    internal val updateTimerThread: Runnable by lazy { Runnable { } }

    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE =
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE =
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CAMERA =
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CONNECTED_DEVICE =
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_REMOTE_MESSAGING_SERVICE =
            ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q =
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE

    private var isOnHoldMessageNeeded = false

    private var isOnResumeMessageNeeded = false

    var callDirection: String? = null

    /**
     * This is atomic, so the check-and-set in handleCallingMessage lets only one incoming call
     * through at a time.
     */
    private val isIncomingCalled = AtomicBoolean()

    private var callMode: String = ""

    private var callUsers: ArrayList<String> = ArrayList()

    private var currentIncomingCallRoomId: String? = null

    private var isOnRoomCreatedCalled = false

    // Picks the foreground service type from the ongoing call type, its permissions and connection state
    private fun getForeGroundServiceType(): Int {
        Logger.d(TAG, " #avcall   #startforeground getForeGroundServiceType!!")
        if (GroupCallUtils.isOnGoingAudioCall() && CallManager.isAudioCallPermissionsGranted(false)) {
            Logger.d(
                    TAG,
                    " #avcall   #startforeground isOnGoingAudioCall isBluetoothPermissionsGranted: ${CallManager.isBluetoothPermissionsGranted()}"
            )
            // Before the call connects, only the media playback type is claimed. The microphone
            // type is used from connection onward.
            if (!GroupCallUtils.isCallConnected()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE
            }
            // Connected device is added only when Bluetooth permission is granted, so a call
            // without it keeps the microphone type alone.
            if (CallManager.isBluetoothPermissionsGranted()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CONNECTED_DEVICE
            }
            return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE
        }
        if (GroupCallUtils.isOnGoingVideoCall() && CallManager.isVideoCallPermissionsGranted(false)) {
            Logger.d(
                    TAG,
                    " #avcall   #startforeground isOnGoingVideoCall isBluetoothPermissionsGranted: ${CallManager.isBluetoothPermissionsGranted()}"
            )
            if (!GroupCallUtils.isCallConnected()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE
            }
            // A connected video call with Bluetooth gets microphone, camera and connected device
            // together.
            if (CallManager.isBluetoothPermissionsGranted()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q
            }
            return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CAMERA
        }
        Logger.d(
                TAG,
                " #avcall   #startforeground getForeGroundServiceType FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_REMOTE_MESSAGING_SERVICE"
        )
        return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_REMOTE_MESSAGING_SERVICE
    }

    private fun groupCallerStatusUpdate() {
        val callingUsersList = GroupCallUtils.getAvailableCallUsersList()
        if (callingUsersList.isNotEmpty()) {
            for (callUserJid in callingUsersList) {
                val status = GroupCallUtils.getCallStatus(callUserJid)
                CallLogger.callLog(
                        TAG,
                        " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  userJid:$callUserJid userStatus:$status"
                )
                // A single ringing participant is enough to show the local user as Ringing, and
                // the scan stops there.
                if (status == "Ringing") {
                    CallLogger.callLog(TAG,
                            " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  setting local user status:Ringing "
                    )
                    GroupCallUtils.setCallStatus(GroupCallUtils.localUserJid, "Ringing")
                    return
                }
            }
            CallLogger.callLog(TAG,
                    " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  setting local user status:Calling... "
            )
            // This is reached when nobody is ringing, and also below when the list is empty.
            GroupCallUtils.setCallStatus(GroupCallUtils.localUserJid, "Calling...")
        } else {
            CallLogger.callLog(TAG,
                    " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  setting local user status:Calling... "
            )
            GroupCallUtils.setCallStatus(GroupCallUtils.localUserJid, "Calling...")
        }
    }

    private fun handleAnswerCall() {
        CallLogger.callTestingLog("handleAnswerCall called..")
        // A video call needs both microphone and camera permission. When a permission is missing,
        // nothing is answered and the notification stays.
        if ((GroupCallUtils.callType == "audio" &&
                        isPermissionAllowed(Manifest.permission.RECORD_AUDIO))
                || (GroupCallUtils.callType == "video" &&
                        isPermissionAllowed(Manifest.permission.RECORD_AUDIO) && isPermissionAllowed(
                        Manifest.permission.CAMERA
                ))) {
            CallLogger.callLog(TAG, " #callflow  handleAnswerCall ")
            // The call is marked attended and the log updated before answer() runs.
            GroupCallUtils.setIsCallAttended(true)
            CallLogUtils.updateAttendStatus(GroupCallUtils.roomId)
            answer(GroupCallUtils.localUserJid, GroupCallUtils.roomId)
            // With meet link behaviour, the call counts as connected as soon as it is answered.
            if (GroupCallUtils.isCallLinkBehaviourMeet()) {
                GroupCallUtils.setIsCallConnected(true)
            }
            cancelIncomingCallNotification()
        }


    }

    private fun handleAudioCallVideoMuteActions(muteVideo: Boolean, userJid: String?) {
        Logger.d(TAG, " #avcall   #callswitch  handleAudioCallVideoMuteActions")
        Logger.d(
                TAG,
                " #avcall    #calldebug  handleAudioCallVideoMuteActions: muteVideo:$muteVideo userJid:$userJid isOnVideoCall():${GroupCallUtils.isOnVideoCall()}"
        )

        if (GroupCallUtils.isOnVideoCall()) {
            Logger.d(TAG, " #avcall   #callswitch  handleAudioCallVideoMuteActions isOnVideoCall:true")
            if (isValid(WebRtcCallService.client)) {
                // toggleVideoMute takes the enabled state, which is the inverse of muteVideo.
                client!!.toggleVideoMute(!muteVideo, userJid)
            }

            if (!muteVideo) client!!.enableVideo()
            else client!!.disableVideo()
            // When the end caller's video is muted, its flag is cleared and the call falls back to
            // audio, whichever way muteVideo points.
            if (CallManager.isRemoteVideoMuted(GroupCallUtils.endCallerJid)) {
                GroupCallUtils.setRemoteVideoMuted(GroupCallUtils.endCallerJid, false)
                changeToAudioCall()
            }
        } else {
            Logger.d(
                    TAG,
                    " #avcall   #callswitch  handleAudioCallVideoMuteActions send call conversion request"
            )
            // On an audio call, turning video on sends a conversion request instead of toggling
            // video locally.
            client!!.sendCallConversion(!muteVideo, GroupCallUtils.localUserJid)
        }
    }

    private fun handleCallAgain() {
        GroupCallUtils.isAudioMuted = false
        GroupCallUtils.setIsCallAgain(false)
        runOnUiThread { restartAudio() }

        if (GroupCallUtils.callType == "audio") {
            GroupCallUtils.setIsOnGoingAudioCall(true)
        } else if (GroupCallUtils.callType == "video") {
            GroupCallUtils.setIsOnGoingVideoCall(true)
        }
        CallLogUtils.insertOutgoingCallLog(
                GroupCallUtils.getUserJidAsString(GroupCallUtils.callUsersList),
                GroupCallUtils.groupId,
                GroupCallUtils.actualCallType,
                callMode
        )
        // This is reset so that room-created handling runs again for the new room.
        isOnRoomCreatedCalled = false
        // The call log display is updated with the previous room id, which is why this runs before
        // the id is cleared.
        CallLogUtils.updateCallLogToDisplay(GroupCallUtils.roomId)
        // Clearing the room id makes initJanusClient below receive null, so the retry starts a
        // fresh room.
        GroupCallUtils.roomId = null
        GroupCallUtils.localUserSocketId = ""
        postOutGoingCallRunnable()
        CallLogger.callTestingLog("handleCallAgain called callUsers size : " + callUsers.size)
        initJanusClient(
                this,
                GroupCallUtils.roomId,
                "outgoing_call",
                callUsers
        )


    }

    private fun handleCallMessages(intent: Intent) {
        CallLogger.callTestingLog("Incoming Call Received WebrtcCallService..")
        CallLogger.callLog(TAG, " #callflow  ACTION_MEDIA_CALL_MESSAGE_RECEIVED--->")
        currentUserDetails()
        // Without notification permission, the message is dropped before any extras are read or
        // any state changes.
        if (!CallManager.isNotificationPermissionsGranted()) {
            CallLogger.callLog(
                    TAG,
                    " #callflow  handleIntent action:----->Notification Permission Denied"
            )
            return
        }
        val tempCallDirection = intent.getStringExtra("extra_call_direction")
        // A missing caller, room, group, mode, type or metadata becomes an empty string. Direction
        // and status stay nullable, and a null status matches neither branch below.
        val tempUserJid = intent.getStringExtra("caller_id") ?: ""
        val tempRoomId = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("room_id"))
        val tempGroupId = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("group_id"))
        val tempCallMode = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("call_mode"))
        val tempCallStatus = intent.getStringExtra("call_status_message")
        val tempCallType = intent.getStringExtra("extra_call_type") ?: ""
        val tempCallUserList = intent.getStringArrayListExtra("call_users") ?: arrayListOf()
        val tempCallMetaData = intent.getStringExtra("meta_data") ?: ""
        CallLogger.callLog(TAG,
                " #callflow  message from intent:\n                ************************************\n                end user jid:" + tempUserJid +
                        "\n                 room id:" + tempRoomId +
                        "\n                 user list:" + GroupCallUtils.getUserJidAsString(tempCallUserList) +
                        "\n                 call mode:" + tempCallMode +
                        "\n                 call type:" + tempCallType +
                        "\n                 Call Direction:" + tempCallDirection +
                        "\n                 Call Status:" + tempCallStatus +
                        "\n                 isOngoingAudioCall: " + GroupCallUtils.isOnGoingAudioCall() +
                        "\n                 isOnGoingVideoCall: " + GroupCallUtils.isOnGoingVideoCall() +
                        "\n                 extraUsers: " + tempCallUserList +
                        "\n                ************************************"
        )
        if (tempCallStatus == "CALLING" && tempCallDirection == "incoming_call") {
            // case for incoming calling
            if (GroupCallUtils.isOnGoingAudioCall().not() && GroupCallUtils.isOnGoingVideoCall().not()) {
                // Foreground is started only when no call is already ongoing, so an incoming call
                // during another call does not start it again.
                LogMessage.d(TAG, "#startForeground 3 ")
                startForegroundNotificationForCallMessageProcessed(tempCallType)

            }
            // Metadata is handled before the calling message is processed.
            checkAndHandleCallMetaData(tempCallMetaData)
            handleCallingMessage(
                    tempCallType,
                    tempUserJid,
                    tempCallStatus,
                    tempRoomId,
                    tempCallMode,
                    tempCallUserList,
                    tempGroupId,
                    tempCallMetaData
            )
        } else if (tempCallStatus == "ENDED") {
            // Only ENDED is handled besides an incoming CALLING message. Every other status is
            // ignored.
            handleOnCallEndedMessage(tempRoomId, tempUserJid)
        }
    }

    private fun handleCallStateIdle() {
        Logger.d(TAG, " #avcall  #telephony  CALL_STATE_IDLE")
        if (WebRtcCallService.client != null && isOnResumeMessageNeeded) {
            // The flag is cleared first, so repeated idle events send the resume messages only
            // once per hold.
            isOnResumeMessageNeeded = false

            // The hold message is sent with held set to false to resume the call, carrying the
            // current audio and video mute states.
            WebRtcCallService.client!!.sendOnHoldCallMessage(
                    false,
                    GroupCallUtils.isAudioMuted,
                    GroupCallUtils.isVideoMuted, GroupCallUtils.localUserJid
            )

            CallLogger.callTestingLog(" #callflow  handleCallStateIdle  setupVideoCapture ")
            WebRtcCallService.client!!.sendVideoPauseResumeStatus(
                    false,
                    GroupCallUtils.localUserJid
            )

            // The local status returns to Connected together with the ON_RESUME broadcast.
            GroupCallUtils.setCallStatus(GroupCallUtils.localUserJid, "Connected")
            broadcastCallStatus(GroupCallUtils.localUserJid, "ON_RESUME")
        } else {
            Logger.d(TAG, " #avcall  #telephony  Skipping telephony onResume message")
        }
    }

    private fun handleCallStateOffHook() {
        CallLogger.callTestingLog(" #callflow  handleCallStateOffHook() called..")
        Logger.d(TAG, " #avcall  #telephony  CALL_STATE_OFF HOOK")
        // The hold message is sent only while a Janus client exists. Without one, nothing is sent.
        if (client != null) {
            sendCallOnHoldMessageForAudioFocusChanged()
        } else {
            Logger.d(
                TAG,
                " #avcall  #telephony  Skipping telephony onHold message"
            )
        }
    }

    private fun handleCallStateRinging() {
        Logger.d(TAG, " #avcall  #telephony  CALL_STATE_RINGING")
        // Ringing alone sends nothing. It only resets this flag.
        isOnHoldMessageNeeded = false

    }
    
    private fun handleCallTimeOutUserList() {
        Logger.d(TAG, " #avcall  handleCallTimeOutUserList")

        CallLogger.callTestingLog(
                "handleCallTimeOutUserList-->timoutUserListSize : ${CallManager.timeOutUsersList.size} connectedUserListSize : ${GroupCallUtils.callConnectedUsersList.size}"
        )

        if (CallManager.timeOutUsersList.size > 0) {
            // The ids are joined with commas, so users "a" and "b" are broadcast as "a,b".
            val timeOutUserId = CallManager.timeOutUsersList.joinToString(",")
            Logger.d(TAG, " #avcall  handleCallTimeOutUserList timeOutUserId: $timeOutUserId")
            broadcastCallStatus(timeOutUserId, "call timeout")

            for (userId in CallManager.timeOutUsersList) {
                Logger.d(TAG, " #avcall  handleCallTimeOutUserList userId: $userId")
                CallManager.removeTimeoutUser(userId)
            }

            if (callDirection == "outgoing_call") {
                // The call is disconnected only when it was attended but never connected, nobody
                // is connected, and the timeout list has been emptied by the loop above.
                if (GroupCallUtils.isCallAttended() && !GroupCallUtils.isCallConnected() && GroupCallUtils.callConnectedUsersList.isEmpty() && CallManager.timeOutUsersList.size == 0) {
                    disconnectCall(from = "handleCallTimeOutUserList")
                    broadcastCallActionMessage(
                            GroupCallUtils.localUserJid,
                            "REMOTE_HANGUP"
                    )
                } else {
                    // timeOutUserId was captured before removal, so this still names every user
                    // that timed out.
                    broadcastCallStatus(timeOutUserId, "Outgoing call timeout")
                }
            } else {
                broadcastCallStatus(timeOutUserId, "CALL TIME OUT")
            }
        }
    }

    private fun handleCallingMessage(
            extraCallType: String?,
            extraUserJid: String?,
            extraCallStatusMessage: String?,
            extraRoomId: String?,
            extraCallMode: String?,
            extraUsers: ArrayList<String>?,
            groupId: String?,
            extraCallMetaData: String?
    ) {
        val isOnVideoCall = GroupCallUtils.isOnGoingVideoCall()
        val isOnAudioCall = GroupCallUtils.isOnGoingAudioCall()
        val isOnTelephonyCall = CallManager.isOnTelephonyCall(this)
        CallLogger.callLog(TAG, " #callflow  handleCallingMessage isOnTelephonyCall: $isOnTelephonyCall ")
        // Being on an app audio call, an app video call or a telephony call sends the message down
        // the invite path instead of starting a new incoming call.
        if (!isOnVideoCall && !isOnAudioCall && !isOnTelephonyCall && CallManager.checkWhetherUserInJoinCallClient()) {
            CallLogger.callLog(TAG, " #callflow  handleCallingMessage isIncomingCalled: $isIncomingCalled ")
            // Only the first CALLING message that arrives while idle flips this flag and creates
            // the incoming call. Later ones are routed to nextIncomingcallProcessing until the
            // flag is cleared.
            if (isIncomingCalled.compareAndSet(false, true)) {
                // The room id is recorded before the link branch, so both the link-join path and
                // the normal path keep it.
                currentIncomingCallRoomId = extraRoomId
                // A call joined via link takes its own path and returns here, so no
                // SendCallMessageModel is built for it.
                if(GroupCallUtils.isCallJoinedViaLink) {
                    handleJoinCallViaLink(
                            extraUserJid,
                            extraCallType,
                            extraRoomId,
                            extraUsers,
                            groupId,
                            extraCallMetaData
                    )
                    return
                }
                val sendCallMessageModel = SendCallMessageModel()
                sendCallMessageModel.userJid = extraUserJid
                sendCallMessageModel.callType = extraCallType
                sendCallMessageModel.callMode = extraCallMode
                sendCallMessageModel.callStatus = extraCallStatusMessage
                sendCallMessageModel.roomId = extraRoomId
                sendCallMessageModel.userList = extraUsers
                sendCallMessageModel.groupId = groupId
                sendCallMessageModel.callMetadata = extraCallMetaData
                sendIncomingCallMessage(
                        this,
                        sendCallMessageModel
                )
            } else nextIncomingcallProcessing(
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
            inviteCallProcessing(
                    extraCallType,
                    extraUserJid,
                    extraCallStatusMessage,
                    extraRoomId,
                    extraCallMode,
                    extraUsers,
                    groupId,
                    extraCallMetaData
            )
        }
    }

    companion object {
        /**
         * The client is readable anywhere but can be assigned only inside this class.
         */
        var client: JanusClient? = null
            private set
    }
}
