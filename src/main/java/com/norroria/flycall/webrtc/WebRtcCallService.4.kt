package com.norroria.flycall.webrtc

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import com.norroria.FlyExtensions
import com.norroria.FlyExtensions.getTAG
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.call.utils.GroupCallUtils.getAvailableCallUsersList
import com.norroria.flycall.call.utils.GroupCallUtils.getCallConnectedUsersList
import com.norroria.flycall.call.utils.GroupCallUtils.getCallStatus
import com.norroria.flycall.call.utils.GroupCallUtils.getCallerJid
import com.norroria.flycall.call.utils.GroupCallUtils.getLocalUserJid
import com.norroria.flycall.call.utils.GroupCallUtils.getOutgoingInvitedUsersList
import com.norroria.flycall.call.utils.GroupCallUtils.getRoomId
import com.norroria.flycall.call.utils.GroupCallUtils.isCallAttended
import com.norroria.flycall.call.utils.GroupCallUtils.isCallLinkBehaviourMeet
import com.norroria.flycall.call.utils.GroupCallUtils.isOneToOneCall
import com.norroria.flycall.call.utils.GroupCallUtils.setActualCallType
import com.norroria.flycall.call.utils.GroupCallUtils.setCallDirection
import com.norroria.flycall.call.utils.GroupCallUtils.setCallMode
import com.norroria.flycall.call.utils.GroupCallUtils.setCallType
import com.norroria.flycall.call.utils.GroupCallUtils.setCallerJid
import com.norroria.flycall.call.utils.GroupCallUtils.setGroupId
import com.norroria.flycall.call.utils.GroupCallUtils.setVideoMuted
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@Keep
open class WebRtcCallService : Service(), RtcListener {
    internal var mServiceHandler: Handler? = null


    companion object {
        /**
         * The client is held in the companion object, so it is shared by every instance of this
         * service.
         */
        private var client: JanusClient? = null
    }
    internal var callDirection: String? = null
    private var callInitiatorUserJid: String? = null
    private var groupId: String? = null
    private var callUsers = ArrayList<String>()
    private var callMode: String? = null
    private val isDisconnectCalled: AtomicBoolean

    private val missedCallRunnable: Runnable
    private val reconnectingRunnable: Runnable
    private val incomingCallRunnable: Runnable

    private fun handleClosed(userJid: String) {
        CallLogger.callLog(
            getTAG(this), " #callflow  handleClosed userJid: $userJid isOneToOneCall: ${
                isOneToOneCall()
            }" + " callStatus : ${
                getCallStatus(
                    userJid
                )
            }" + " availableCallUsersListSize : ${getAvailableCallUsersList()}"
        )
        // A closed peer ends the whole call only in a one-to-one call that is not in meet link
        // mode. In every other case only that participant is removed. Both paths are skipped once
        // the user's status is already "Disconnected", so a repeated close is not handled twice.
        if (!isCallLinkBehaviourMeet() && getCallStatus(userJid) != "Disconnected" && isOneToOneCall()) {
            onCallDisConnected(userJid)
        } else if (getCallStatus(userJid) != "Disconnected") {
            CallLogger.callLog(
                getTAG(this),
                " #callflow  removeAttendUser JanusClient.CLOSED case 1 userJid:" + userJid,
                true
            )
            removeAttendUser(userJid)
        }
        // The reconnecting tone stops only when the local user's own connection closes.
        if ((userJid == getLocalUserJid())) {
            CallAudioManager.getInstance(this).stopReconnectingTone()
        }
        updateDisconnectedUserStatus(userJid)
        // Any pending reconnecting check is cancelled because the peer is now closed, not
        // reconnecting.
        mServiceHandler!!.removeCallbacks(reconnectingRunnable)
    }


    private fun handleEndedCallBeforeCallConnected(tempUserJid: String) {
        val connectedUsers =
            getCallConnectedUsersList().filter { it != tempUserJid }
        Logger.i(getTAG(this), " #avcall  connected users: ${connectedUsers.size}")
        val availableUsersList =
            getAvailableCallUsersList().filter { it != tempUserJid }
        CallLogger.callLog(
            getTAG(this),
            " #avcall  received handleEndedCallBeforeCallConnected tempUserJid:" + tempUserJid + " connected users: ${connectedUsers.size}" + " localUserCallStatus: ${
                getCallStatus(
                    getLocalUserJid()
                )
            }" + " callerJid: ${getCallerJid()}" + " availableUsersList: ${availableUsersList.size}"
        )
        // Precedence reads as (no connected users and call not attended) or (no available users
        // left) or (exactly one left). Both lists exclude the leaving user first. With available
        // [A, B], if B ends, one user remains, so the whole call is treated as a remote hangup
        // instead of removing B.
        if (( connectedUsers.isEmpty()) && !isCallAttended() || ( availableUsersList.isEmpty()) || ( availableUsersList.size == 1)) {
            CallLogger.callLog(
                getTAG(this),
                " #avcall  handleEndedCallBeforeCallConnected connected users empty: Remote Hangup"
            )
            Companion.sendCallAction(this, "REMOTE_HANGUP")
        } else {
            CallLogger.callLog(
                getTAG(this),
                " #avcall  removeAttendUser handleEndedCallBeforeCallConnected case 3 tempUserJid:" + tempUserJid
            )
            removeAttendUser(tempUserJid)
        }
    }

    private fun handleEndedCallForUnKnownUser(tempUserJid: String, tempCallerDevice: String) {
        CallLogger.callTestingLog("received handleEndedCallForUnKnownUser tempUserJid:$tempUserJid")
        val remoteUser = CallParticipantUtils.getRemoteParticipant(tempUserJid)
        if (remoteUser != null) {
            Logger.i(
                getTAG(this),
                " #avcall   #joinCall  unknown user send the call ended message actual caller device : ${remoteUser.remoteCallerDevice} temp caller device :$tempCallerDevice"
            )
        } else
            Logger.e(
                getTAG(this),
                " #avcall   #joinCall  remoteParticipant not found jid : $tempUserJid "
            )
    }


    private fun handleEngage(
        extraCallType: String,
        extraUserJid: String,
        extraCallStatusMessage: String,
        extraRoomId: String,
        extraCallMode: String,
        extraUsers: ArrayList<String>,
        groupId: String,
        extraCallMetaData: String?
    ) {
        val isSignalServerConnected: Boolean = GroupCallUtils.getIsCurrentUserConnectedToSignalServer()
        val isOnGoingCall: Boolean = CallManager.isOnGoingCall()
        CallLogger.callTestingLog("handle Engage isSignalServerConnected : $isSignalServerConnected isOngoingCall : $isOnGoingCall isBackground: ${!CallLifecycleListener.isForeground()}")
        // When the signal server is not yet connected during an ongoing call in the foreground,
        // the message is replayed through handleCallingMessage after 500 ms instead of answering
        // with engage at once.
        if (!GroupCallUtils.getIsCurrentUserConnectedToSignalServer() && CallManager.isOnGoingCall() && CallLifecycleListener.isForeground()) {
            CallLogger.callLog(
                getTAG(this),
                " #callflow  handleCallingMessage with delay!!"
            )
            mServiceHandler!!.postDelayed({
                handleCallingMessage(
                    extraCallType,
                    extraUserJid,
                    extraCallStatusMessage,
                    extraRoomId,
                    extraCallMode,
                    extraUsers,
                    groupId,
                    extraCallMetaData
                )
            }, 500)
        } else {
            // Otherwise the caller receives an engage response and a missed-call notification is
            // raised, tagged with the "android" device.
            sendEngageAndCreateMissedCallNotification(
                extraRoomId,
                extraCallMetaData,
                extraUserJid,
                groupId,
                extraUsers,
                extraCallMode,
                extraCallType,
                "android"
            )
        }
    }

    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE: Int

    /**
     * Failures in startForeground are logged and swallowed, so the service keeps running even
     * without foreground status.
     */
    private fun handleForegroundPermissionForIncomingCallNotification(isFullScreenIntent: Boolean) {
        try {
            LogMessage.d(
                getTAG(this), "#startForeground handleForegroundPermissionForIncomingCallNotification isForeground: ${!CallLifecycleListener.isForeground() }"
            )
            if (CallLifecycleListener.isForeground().not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isFullScreenIntent) {
                LogMessage.d(
                    getTAG(this), "#startForeground handleForegroundPermissionForIncomingCallNotification UPSIDE_DOWN_CAKE background state"
                )
                startForeground(CallNotificationHelper.getIncomingCallNotificationId(),
                    CallNotificationHelper.getIncomingCallNotification(this, GroupCallUtils.getCallType(), isFullScreenIntent, callUsers),
                    FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE)
            }else{
                LogMessage.d(
                    getTAG(this),"#startForeground  handleForegroundPermissionForIncomingCallNotification")
                startForeground(CallNotificationHelper.getIncomingCallNotificationId(),
                    CallNotificationHelper.getIncomingCallNotification(this, GroupCallUtils.getCallType(), isFullScreenIntent, callUsers),
                    FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE)
            }
        } catch (e: Exception) {
            LogMessage.e(
                getTAG(this),
                "#startForeground Exception while trying to start foreground handleForegroundPermissionForIncomingCallNotification!! \n ${e.localizedMessage} \n ${e.message}"
            )
        }
    }

    private fun handleGroupCallVideoMuteActions(muteVideo: Boolean, userJid: String) {
        Logger.d(
            getTAG(this),
            "#callUI   #avcall   #callswitch  handleGroupCallVideoMuteActions muteVideo:$muteVideo"
        )
        // A muted video turns on proximity screen-off like an audio call; unmuting turns it off.
        if (muteVideo) {
            if (isValid(client)) {
                client!!.toggleVideoMute(false, userJid)
            }
            client!!.disableVideo()
            enableProximityScreenOff()
        } else {
            // Remote users are told the video is unmuted only after the camera delivers its first
            // frame. The listener removes itself, so it fires once per unmute.
            cameraFrameListener = CallMediaManager.OnCameraFirstFrameListener {
                Logger.d(getTAG(this), " #avcall   #video  onCameraFirstFrameAvailable")
                if (isValid(client)) {
                    client!!.toggleVideoMute(true, userJid)
                }
                CallMediaManager.getInstance().removeCameraFrameListener(cameraFrameListener)
            }
            CallMediaManager.getInstance().addCameraFrameListener(cameraFrameListener)
            // Speakerphone is switched on from the UI thread whenever video is resumed.
            FlyExtensions.runOnUiThread(Runnable {
                CallAudioManager.getInstance(this).setSpeakerPhoneOn(true)
            })
            client!!.enableVideo()
            disableProximityScreenOff()
        }
    }


    @WorkerThread
    internal fun handleIntent(intent: Intent) {
        // A missing action is null and falls through to handleOtherCallActions.
        val action =intent.getStringExtra("extra_action")
        Logger.d(getTAG(this), " #avcall   handleIntent action:$action")
        CallLogger.callTestingLog("handleIntent action:$action")
        when (action) {
            "MEDIA_CALL_MESSAGE_RECEIVED" -> handleCallMessages(intent)
            "PERMISSION_DENIED" -> {
                // The BUSY status goes out before local teardown, while the room id is still
                // available.
                sendCallStatusToSocketId(
                    "BUSY",
                    getLocalUserJid(),
                    GroupCallUtils.getActualCallType(),
                    getRoomId()
                )
                disconnectCall(callActionStatus = "ACTION_PERMISSION_DENIED")
                CallLogger.callLog(
                    getTAG(this),
                    " #callflow  disconnectCall called from: ACTION_PERMISSION_DENIED #1"
                )
                broadcastCallActionMessage(getLocalUserJid(), "PERMISSION_DENIED")
            }

            "ACTION_START_VIDEO_CAPTURE" -> {
                if (isValid(client)) {
                    CallLogger.callTestingLog("ACTION_START_VIDEO_CAPTURE startVideoCapture")
                    client!!.startVideoCapture()
                }
            }

            "CALL_AGAIN" -> handleCallAgain()

            "LOCAL_HANGUP" -> {
                // ENDED is sent only when online; local teardown and the broadcast happen either
                // way.
                if (FlyExtensions.isInternetAvailable(this)) {
                    sendCallStatusToSocketId(
                        "ENDED",
                        getLocalUserJid(),
                        GroupCallUtils.getActualCallType(),
                        getRoomId()
                    )
                }
                disconnectCall(callActionStatus = "ACTION_LOCAL_HANGUP")
                CallLogger.callLog(
                    getTAG(this),
                    " #callflow  disconnectCall called from: ACTION_LOCAL_HANGUP #1"
                )
                broadcastCallActionMessage(getLocalUserJid(), "LOCAL_HANGUP")
            }

            "INVITE_USERS" -> handleInviteUsers()

            "SHOW_CALL_UI" -> {
                val callType = intent.getStringExtra("extra_call_type") ?: ""
                Logger.d(getTAG(this), " #avcall  call type assigned: $callType")

                callMode = intent.getStringExtra("call_mode") ?: ""
                Logger.d(getTAG(this), " #avcall  call mode assigned: $callMode")

                callDirection = intent.getStringExtra("extra_call_direction")
                callInitiatorUserJid =
                    FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("caller_id"))
                val roomId =
                    FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("room_id"))
                groupId =
                    FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("group_id"))
                // "call_users" must be present; a missing list throws here.
                callUsers =
                    intent.getStringArrayListExtra("call_users")!!
                setCallDirection(callDirection)
                setCallType(callType)
                setActualCallType(callType)
                setCallMode(callMode)
                // A call of type "audio" starts with video muted; any other type starts with video
                // on.
                setVideoMuted(callType == "audio")
                if (callDirection == "incoming_call") {
                    checkAndHandleCallMetaData(
                        intent.getStringExtra("meta_data")
                    )
                    // For incoming calls the caller is placed at index 0. For outgoing calls the
                    // local user is appended at the end instead.
                    callUsers.add(0, callInitiatorUserJid!!)
                    setCallerJid(callInitiatorUserJid)
                    setGroupId(groupId)
                    // The missed-call timer fires at 20 s and the incoming-call timer at 30 s,
                    // both measured from showing the call UI.
                    mServiceHandler!!.postDelayed(missedCallRunnable, 20000)
                    mServiceHandler!!.postDelayed(incomingCallRunnable, 30000)
                    initJanusClient(
                        this as RtcListener,
                        roomId,
                        callDirection!!,
                        callUsers
                    )
                } else {
                    setCallerJid(getLocalUserJid())
                    callUsers.add(getLocalUserJid())
                    postOutGoingCallRunnable()
                    initJanusClient(
                        this as RtcListener,
                        roomId,
                        callDirection!!,
                        callUsers
                    )
                    // setupCall runs only for outgoing calls; incoming calls wait for ANSWER_CALL.
                    setupCall()
                }
                // This clears the disconnect flag so that a later hangup of this new call is
                // processed.
                isDisconnectCalled.set(false)
            }

            "REMOTE_BUSY" -> {
                // Busy from a remote user is ignored in group calls; only a one-to-one call is
                // torn down.
                if (CallManager.isOneToOneCall()) {
                    val remoteUserJid =
                        FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("caller_id"))
                    CallAudioManager.getInstance(this).playBusyTone()
                    disconnectCall(callActionStatus = "ACTION_REMOTE_BUSY")
                    broadcastCallActionMessage(remoteUserJid, "REMOTE_BUSY")
                    CallLogger.callLog(
                        getTAG(this),
                        " #callflow  disconnectCall called from: ACTION_REMOTE_BUSY #1"
                    )
                }
            }

            "DENY_CALL" -> {
                sendCallStatusToSocketId(
                    "BUSY",
                    getLocalUserJid(),
                    GroupCallUtils.getActualCallType(),
                    getRoomId()
                )
                // A denied call passes processCallWait = false, unlike the other disconnect paths,
                // which use the default.
                disconnectCall(processCallWait = false, callActionStatus = "ACTION_DENY_CALL")
                CallLogger.callLog(
                    getTAG(this),
                    " #callflow  disconnectCall called from: ACTION_DENY_CALL #1"
                )
                broadcastCallActionMessage(getLocalUserJid(), "DENY_CALL")
            }

            "INVITE_USERS_SUCCESS" -> handleInviteUsersSuccess()
            "hangup_out_going_call_process_incoming_call" -> {
                CallLogger.callLog(
                    getTAG(this),
                    " #callsametime  disconnectCall called from: HANGUP_OUT_GOING_CALL_PROCESS_INCOMING_CALL"
                )
                LogMessage.e(getTAG(this), "hangup---> OUT_GOING_CALL_HANGUP")
                // The outgoing call is hung up before the incoming one is processed.
                hangupOutgoingCall()
                processIncomingCall(this)
            }
            "REMOTE_HANGUP" -> handleRemoteHangUp()

            "ANSWER_CALL" -> {
                CallLogger.callTestingLog("ACTION_ANSWER_CALL Received handleIntent isCallAlreadyAttended: ${isCallAttended()}")
                // A repeated answer returns early, which also skips showCallOnFlutter below.
                if (isCallAttended()) {
                    return
                }
                handleAnswerCall()
                showIncomingCallUI()
            }

            "CANCEL_CALL_AGAIN" -> {
                CallLogger.callTestingLog("ACTION_CANCEL_CALL_AGAIN Received---->isIncomingCallReceived : ${CallManager.isIncomingCallPayloadReceived()}")
                // Once the incoming call payload has arrived, the cancel is ignored and
                // showCallOnFlutter is skipped.
                if (CallManager.isIncomingCallPayloadReceived()) {
                    return
                }
                disconnectCall(callActionStatus = "ACTION_CANCEL_CALL_AGAIN")
                CallLogger.callLog(
                    getTAG(this),
                    " #callflow  disconnectCall called from: ACTION_CANCEL_CALL_AGAIN #1"
                )
            }

            "ACTION_INVITE_CALL_MESSAGE_RECEIVED" -> handleReceivedInviteUsers(intent)
            else -> handleOtherCallActions(action, intent)
        }
        // This runs for every action except the early returns above.
        showCallOnFlutter(action)
    }


    private fun handleInviteUsers() {
        // Inviting users turns the call into a one-to-many call, even if it began as one-to-one.
        callMode = "onetomany"
        // Invitees are added as participants before INVITEUSERS is sent. Each gets video only when
        // the actual call type is "video".
        CallParticipantUtils.addParticipants(
            getOutgoingInvitedUsersList(),
            GroupCallUtils.getActualCallType() == "video",
            CallManager.getCurrentUserId()
        )
        sendGroupCallMessage("INVITEUSERS")
        broadcastCallActionMessage(getLocalUserJid(), "INVITE_USERS")
    }


}
