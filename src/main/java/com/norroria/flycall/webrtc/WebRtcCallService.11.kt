package com.norroria.flycall.webrtc

import android.app.Service
import android.content.Intent

import androidx.annotation.Keep
import com.norroria.FlyExtensions
import com.norroria.api.ErrorLogger
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.janusvideoroom.JanusJsonErrorLogger
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.VideoTrack

@Keep
class WebRtcCallService : Service(), RtcListener {

    override fun onRemoteStreamAdded(userJid: String, videoTrack: VideoTrack?) {
        Logger.d(
            FlyExtensions.getTAG(this),
            " #avcall  onAddRemoteStream() Called user id: $userJid"
        )
        val isVideoTrackMuted = CallManager.isRemoteVideoMuted(userJid)
        Logger.d(
            FlyExtensions.getTAG(this),
            " #avcall  onAddRemoteStream() Called isRemoteVideoMuted: $isVideoTrackMuted userJid:$userJid"
        )
        // A stream without a video track, or one that arrives after disconnect has started, gets
        // no sink and no REMOTE_VIDEO_ADDED broadcast.
        if (videoTrack != null && !isDisconnectCalled.get()) {
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callflow   onRemoteStreamAdded for userJid:$userJid")
            val proxyVideoSink = ProxyVideoSink()
            // The new sink is attached to the track even when no participant is found, so frames
            // still flow into it with no owner holding it.
            videoTrack.addSink(proxyVideoSink)
            val callParticipant = CallParticipantUtils.getRemoteParticipant(userJid)
            if (callParticipant != null) {
                // The previous sink is detached from its target before being replaced, so a
                // re-added stream does not leave two sinks feeding the same view.
                callParticipant.getRemoteVideoSink()?.setTarget(null)
                callParticipant.setRemoteVideoSink(proxyVideoSink)
            } else {
                CallLogger.callLog(
                    FlyExtensions.getTAG(this),
                    " #avcall  onAddRemoteStream Call Participant is null: $userJid")
            }
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callflow   broadcastCallAction onRemoteStreamAdded for userJid:$userJid")
            // This only clears the muted flag and never sets it. A remote user who was already
            // video-muted stays muted.
            if (!isVideoTrackMuted) {
                CallLogger.callLog(
                    FlyExtensions.getTAG(this),
                    " #callflow   change remote video muted for userJid:$userJid")
                GroupCallUtils.setRemoteVideoMuted(userJid, false)
            }
            broadcastCallActionMessage(userJid, "REMOTE_VIDEO_ADDED")
        }
    }

    override fun onResumeCall(userJid: String, socketId: String) {
        Logger.v(
            FlyExtensions.getTAG(this),
            " #avcall  onResumeCall: $userJid socketId : $socketId"
        )
        // Status is stored before the broadcast so receivers that read it back see "Connected".
        GroupCallUtils.setCallStatus(userJid, "Connected")
        broadcastCallStatus(userJid, "ON_RESUME")
    }

    override fun onRoomCreated(roomId: String) {
        Logger.d(
            FlyExtensions.getTAG(this),
            " #avcall   #joinCall  onRoomCreated called: $roomId isOnRoomCreatedCalled:$isOnRoomCreatedCalled"
        )
        CallLogger.callLog(
            FlyExtensions.getTAG(this),
            " #callflow   onRoomCreated called: $roomId isOnRoomCreatedCalled:$isOnRoomCreatedCalled"
        )
        // The flag makes this run once per service. Later room callbacks, including repeats for
        // the same room, insert no second outgoing log.
        if (!isOnRoomCreatedCalled) {
            isOnRoomCreatedCalled = true
            if (callDirection == "outgoing_call") {
                CallLogUtils.insertOutgoingCallLog(
                    GroupCallUtils.getUserJidAsString(GroupCallUtils.getCallUsersList()),
                    GroupCallUtils.getGroupId(),
                    GroupCallUtils.getActualCallType(),
                    callMode)
                FlyExtensions.runOnUiThread(OutgoingRoomCreatedTask(this))
            } else {
                Logger.e(
                    FlyExtensions.getTAG(this),
                    " #avcall   #joinCall  Room shouldn't be created for incoming call"
                )
            }
        }
    }

    override fun onSocketReconnected(jsonObject: JSONObject) {
        Logger.d(
            FlyExtensions.getTAG(this),
            " #avcall  onSocketReconnected: $jsonObject"
        )
        try {
            // Any missing key throws JSONException, which is logged below, and no status update is
            // sent.
            val newSocketId = jsonObject.getString("from")
            val dataObject = jsonObject.getJSONObject("payload")
            val userJid = dataObject.getString("userJid")
            val oldSocketId = dataObject.getString("oldSocketId")
            if (GroupCallUtils.isRemoteUserAvailable(userJid)) {
                Logger.i(
                    FlyExtensions.getTAG(this),
                    String.format(" #avcall  End user socket id changed from: %s to : %s", oldSocketId, newSocketId)
                )
                // The updated status goes out only when the remote user is known and marked
                // available for reconnection, and a client exists.
                if (isValid(client) && GroupCallUtils.getUserAvailableForReconnection(
                        userJid
                    )) {
                    client!!.sendUpdatedCallStatus(
                        oldSocketId,
                        newSocketId,
                        dataObject
                    )
                }
            }
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(
                " #avcall  : ", e, FlyExtensions.getTAG(this)
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (intent == null) {
                CallLogger.callLog(
                    FlyExtensions.getTAG(this),
                    "onStartCommand received null intent"
                )
            }
            // A null intent is still queued. The handler receives it as msg.obj = null with
            // startId in arg1.
            val extraAction = intent?.getStringExtra("extra_action")
            Logger.v(
                FlyExtensions.getTAG(this),
                " #avcall  onStartCommand action:$extraAction"
            )

            val msg = mServiceHandler!!.obtainMessage()
            msg.arg1 = startId
            msg.obj = intent
            mServiceHandler!!.sendMessage(msg)
        } catch (e: Exception) {
            ErrorLogger.logException(
                "Exception in onStartCommand: ",
                e, FlyExtensions.getTAG(this)
            )
        }
        // If the process is killed, the system does not recreate the service to redeliver this
        // intent.
        return START_NOT_STICKY
    }

    override fun onStatusChanged(userJid: String, newStatus: Int) {
        CallLogger.callTestingLog(
            "Call onStatusChanged id: $userJid CALL_STATUS: $newStatus"
        )
        // Codes not listed here are ignored. The log texts name 0 as connecting, 1 as connected, 4
        // as disconnected and 3 as closed.
        when (newStatus) {
            0 -> {
                CallLogger.callLog(
                    FlyExtensions.getTAG(this),
                    " #callflow  onStatusChanged id: $userJid CONNECTING"
                )
                GroupCallUtils.setCallStatus(userJid, "Connecting")
                broadcastCallStatus(
                    userJid,
                    "Connecting"
                )
            }
            1 -> {
                CallLogger.callLog(
                    FlyExtensions.getTAG(this),
                    " #callflow  onStatusChanged id: $userJid CONNECTED"
                )
                handleJanusConnected(userJid)
            }
            4 -> {
                CallLogger.callLog(
                    FlyExtensions.getTAG(this),
                    " #callflow  onStatusChanged:DISCONNECTED for jid: $userJid"
                )
                // For a remote user, the drop is handled 100 ms later on the handler. For the
                // local user it is treated as reconnecting.
                if (!userJid.equals(GroupCallUtils.getLocalUserJid())) {
                    mServiceHandler!!.postDelayed(
                        CallServiceValueRunnable(
                            this, userJid,
                            0
                        ), 100L
                    )
                } else {
                    GroupCallUtils.setCallStatus(userJid, "Reconnecting")
                    // The reconnecting runnable is only scheduled once the call had connected.
                    // Before that, only the status changes.
                    if (GroupCallUtils.isCallConnected()) {
                        mServiceHandler!!.postDelayed(reconnectingRunnable, 100L)
                    }
                }
            }
            3 -> {
                CallLogger.callLog(
                    FlyExtensions.getTAG(this),
                    " #callflow  onStatusChanged id: $userJid CLOSED"
                )
                mServiceHandler!!.postDelayed(
                    CallServiceValueRunnable(
                        this, userJid,
                        1
                    ), 100L
                )
            }
        }
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        Logger.d(
            FlyExtensions.getTAG(this),
            "#startforeground onTimeout Received!!"
        )
    }

    override fun onUnbind(intent: Intent): Boolean {
        unBound = true
        Logger.i(
            FlyExtensions.getTAG(this),
            " #avcall   Last client unbound from service"
        )
        CallLogger.callTestingLog("SDK---->Unbind called..isNotificationNeeded: ${isNotificationNeeded()} isCallAttended: ${GroupCallUtils.isCallAttended()} mChangingConfiguration: $mChangingConfiguration")

        if (isNotificationNeeded()) {
            disableProximityScreenOff()
            // An unanswered incoming call takes priority, because it is checked first. It keeps
            // the incoming-call notification in the foreground rather than the answered-call one.
            if (callDirection == "incoming_call" && !GroupCallUtils.isCallAttended()) {
                // Make a foreground service
                LogMessage.d(
                    FlyExtensions.getTAG(this),
                    "#startForeground 7 onUnbind"
                )
                mNotificationManager!!.cancel(CallNotificationHelper.getCallValidationNotificationId())
                handleForegroundPermissionForIncomingCallNotification(false)
            } else if (GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected() || callDirection == "outgoing_call") {
                LogMessage.d(
                    FlyExtensions.getTAG(this),
                    "#startForeground 2  onUnbind"
                )
                cancelIncomingCallNotification()
                handleStartForeGroundPermissionForCallAnswered()
                isForegroundNotificationLaunched = true
            }
        } else {
            Logger.d(
                FlyExtensions.getTAG(this),
                " #avcall  is notification needed false"
            )
        }
        return true // Ensures onRebind() is called when a client re-binds.
    }

    override fun onUserAvailable(
        jsonObject: JSONObject,
        roomId: String,
        socketId: String
    ) {
        CallLogger.callLog(
            FlyExtensions.getTAG(this),
            (" #callflow  onUserAvailable: roomId $roomId socketId : $socketId data: $jsonObject")
        )
        // The order of branches matters. Muted call notifications while the app is in the
        // background, then a telephony call, reject the new call with ENGAGED before any
        // ongoing-call check.
        if (CallManager.isCallNotificationMuted() && !CallLifecycleListener.isForeground()) {
            // The missed-call timer is cancelled first, so the missed-call notification is only
            // created by the engage call below.
            mServiceHandler!!.removeCallbacks(missedCallRunnable)
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callflow  sending ENGAGED since notifications are muted for calls"
            )
            //sending engaged notification
            sendEngageAndCreateMissedCallNotification(
                roomId,
                GroupCallUtils.getCallMetaDataAsString(),
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getCallMode(),
                GroupCallUtils.getCallType(), "android"
            )
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callflow  disconnectCall called from: onUserAvailable#1"
            )
            disconnectCall(reason = "onUserAvailable")
        } else if (canSendEngageDuringTelephonyCall()) {
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callflow  sending ENGAGED since user is in telephony call"
            )
            //sending engaged notification
            sendEngageAndCreateMissedCallNotification(
                roomId,
                GroupCallUtils.getCallMetaDataAsString(),
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getCallMode(),
                GroupCallUtils.getCallType(), "android"
            )
            // The incoming notification is cancelled only when a disconnect is already in
            // progress.
            if (isDisconnectCalled.get()) {
                cancelIncomingCallNotification()
            }
            disconnectCall(
                reason = "onUserAvailable -canSendEngageDuringTelephonyCall"
            )
        } else if (!GroupCallUtils.isOnGoingVideoCall() && !GroupCallUtils.isOnGoingAudioCall() &&
            !CallManager.isOnTelephonyCall(this) && CallManager.checkWhetherUserInJoinCallClient()) {
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callflow  there is no ongoing audio/video/telephony calls"
            )
            mServiceHandler!!.removeCallbacks(missedCallRunnable)
            // The pending timeout is removed before posting, so repeated availability events leave
            // a single 30 s ring timeout.
            mServiceHandler!!.removeCallbacks(incomingCallRunnable)
            mServiceHandler!!.postDelayed(incomingCallRunnable, 30000L)
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callflow  posting incomingCallRunnable"
            )
            CallLogger.callTestingLog("onUserAvailable sendCallStatusToSocketId RECEIVED triger.")
            // RECEIVED is sent before ringing and setup so the caller learns the device was
            // reached even if setup is slow.
            sendCallStatusToSocketId(
                "RECEIVED", GroupCallUtils.getLocalUserJid(),
                GroupCallUtils.getActualCallType(), roomId
            )
            GroupCallUtils.setRoomId(roomId)
            CallAudioManager.getInstance(this).startRingTone()
            CallAudioManager.getInstance(this).vibrateStart(callDirection)
            CallLogger.callTestingLog("onUserAvailable VIA setupCall() initiate.")
            setupCall()
            val callMetaData = GroupCallUtils.getCallMetaDataAsString()
            CallLogUtils.insertIncomingCallLog(
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getActualCallType(),
                callMode, "android", callMetaData
            )
        } else if (roomId == GroupCallUtils.getRoomId() && (GroupCallUtils.isOnGoingAudioCall() ||
                    GroupCallUtils.isOnGoingVideoCall() || !GroupCallUtils.isCallJoinedViaLink)) {
            CallLogger.callLog(
                FlyExtensions.getTAG(this),
                " #callsametime  room id same:" + roomId + "::getroom id::" + GroupCallUtils.getRoomId() +
                        " reconnect message"
            )
            LogMessage.e(
                FlyExtensions.getTAG(this),
                "room id same--> on user available"
            )
            client!!.sendSocketReconnectionMessage(
                GroupCallUtils.getRoomId(), GroupCallUtils.getLocalUserJid(),
                socketId, GroupCallUtils.getLocalUserOldSocketId(),
                GroupCallUtils.getActualCallType()
            )
            // Mic and camera states are re-sent after reconnecting, so peers see the local mute
            // flags as they were before the socket changed.
            client!!.toggleMic(!GroupCallUtils.isAudioMuted(), GroupCallUtils.getLocalUserJid())
            client!!.toggleVideoMute(!GroupCallUtils.isVideoMuted(), GroupCallUtils.getLocalUserJid())
        } else {
            // Any other case is a second incoming call while busy. It is answered with the engaged
            // call type and does not ring.
            sendCallStatusToSocketId(
                "ENGAGED", GroupCallUtils.getLocalUserJid(),
                GroupCallUtils.getEngagedCallType(), roomId
            )
            Logger.d(
                FlyExtensions.getTAG(this),
                " #avcall  second incoming call isOnGoingAudioCall:" + GroupCallUtils.isOnGoingAudioCall()
            )
            Logger.d(
                FlyExtensions.getTAG(this),
                " #avcall  second incoming call isOnGoingVideoCall:" + GroupCallUtils.isOnGoingVideoCall()
            )
            Logger.d(
                FlyExtensions.getTAG(this),
                " #avcall  second incoming call isOnTelephonyCall:" + CallManager.isOnTelephonyCall(this)
            )
            Logger.d(
                FlyExtensions.getTAG(this),
                " #avcall  second incoming call isOnJoinCallViaLink:" + CallManager.isOnJoinCallViaLink()
            )
            if (canSendEngageDuringTelephonyCall()) {
                Logger.d(
                    FlyExtensions.getTAG(this),
                    " #avcall  disconnectCall called from: onUserAvailable#2"
                )
                disconnectCall(reason = "onUserAvailable-canSendEngageDuringTelephonyCall")
            }
        }
    }

    @Throws(JSONException::class)
    override fun onUserJoinedViaLink(jsonObject: JSONObject) {
        Logger.d(
            FlyExtensions.getTAG(this),
            " #avcall  #joinCall onUserJoinedViaLink : $jsonObject"
        )
        Logger.d(
            FlyExtensions.getTAG(this),
            " #callflow  onUserJoinedViaLink : $jsonObject"
        )
        // The join is ignored until the call is connected, unless the call link behaves as a meet.
        if (!GroupCallUtils.isCallConnected() && !GroupCallUtils.isCallLinkBehaviourMeet()) {
            Logger.i(
                FlyExtensions.getTAG(this),
                " #avcall  #joinCall skip onUserJoinedViaLink : $jsonObject"
            )
            return
        }
        // A missing "jid" or "room" throws JSONException to the caller before the invite list is
        // touched.
        val userJid = jsonObject.getString("jid")
        val jidsList = arrayListOf(userJid)
        val roomId = jsonObject.getString("room")
        CallLogUtils.updateInviteUserList(roomId, jidsList)

        Logger.d(
            FlyExtensions.getTAG(this),
            " #callflow  userJid : $userJid"
        )
        Logger.d(
            FlyExtensions.getTAG(this),
            " #callflow  roomId : $roomId"
        )
        broadcastCallStatus(
            userJid,
            "User_Joined"
        )
    }

    override fun onUserSpeaking(userJid: String, audioLevel: Double) {
        CallManager.getCallNameHelper()?.getDisplayName(userJid)
        // Maps the raw audio level to a speaking indicator level, 10 for the lowest range down to 1 for 59
        val level: Int = when (audioLevel.toInt()) {
            in 0..20 -> 10
            in 21..25 -> 9
            in 26..30 -> 8
            in 31..35 -> 7
            in 36..40 -> 6
            in 41..45 -> 5
            in 46..50 -> 4
            in 51..55 -> 3
            in 56..58 -> 2
            // Example: an audioLevel of 33.7 truncates to 33 and gives 7. Negative values and
            // values above 59 give 0.
            59 -> 1
            else -> 0
        }
        // Speaking updates are suppressed while the user is reconnecting.
        if (GroupCallUtils.getCallStatus(userJid) != "Reconnecting") {
            broadcastCallActionMessage(
                userJid,
                "USER_SPEAKING",
                level.toString()
            )
        }
    }
}
