package com.norroria.flycall.webrtc

import android.Manifest
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import androidx.annotation.Keep
import com.norroria.FlyExtensions
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.janusvideoroom.JanusJsonErrorLogger
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.models.SendCallMessageModel
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

@Keep
class WebRtcCallService : Service(), RtcListener {
    private val isDisconnectCalled = AtomicBoolean()
    private var callUsers: ArrayList<String>? = null
    private var callInstancesInitiated = AtomicBoolean()
    var callDirection: String? = null
    private var isForegroundNotificationLaunched = false
    var mServiceHandler: Handler? = null
    private var callDuration: String? = null
    private var callMode: String? = null
    private var callInitiatorUserJid: String? = null
    private fun handleSocketEngagedMessage(messageObject: JSONObject) {
        try {
            val from = messageObject.getString("from")
            val room = messageObject.getString("room")
            val payloadObject = messageObject.getJSONObject("payload")
            val userJid = payloadObject.getString("userJid")
            val callTypeFromSocket = payloadObject.getString("callType")
            val callerDevice = payloadObject.getString("callerDevice")
            CallLogger.callTestingLog("handleSocketEngagedMessage jsonObject: $messageObject")
            CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow   handleSocketEngagedMessage $messageObject")
            if (GroupCallUtils.getRoomId() != room) {
                CallLogger.callTestingLog("skip processing engaged room: $room user: $userJid")
                Logger.i(FlyExtensions.getTAG(this), " #avcall  skip processing engaged from room: $room user: $userJid")
                return
            }
            Logger.i(
                FlyExtensions.getTAG(this),
                String.format(
                    " #avcall  Engaged from :%s Cal type : %s CallerDevice : %s",
                    from,
                    callTypeFromSocket,
                    callerDevice
                )
            )
            updateDisconnectedUserStatus(userJid)
            CallLogger.callTestingLog("handleSocketEngagedMessage received AvailableCallUsersListSize : ${ GroupCallUtils.getAvailableCallUsersList().size}")
            if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.getAvailableCallUsersList().size < 1 && !GroupCallUtils.getInvitedUsersList().contains(userJid)) {
                sendSignalEndMessage()
                disconnectCall(reason = "disconnectCall called from: handleSocketEngagedMessage #1")
                CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  disconnectCall called from: handleSocketEngagedMessage #1")
            }
            checkAndUpdateCallerStatusBasedOnCallConnectedState()
            GroupCallUtils.removeUserFromInvitedUserList(userJid)
            cancelInvitedTimer(userJid)
            broadcastCallActionMessage(userJid, "REMOTE_ENGAGED")
        } catch (jsonException: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", jsonException, FlyExtensions.getTAG(this))
        }
    }

    private fun handleStartForeGroundPermissionForCallAnswered() {
        try {
            LogMessage.d(FlyExtensions.getTAG(this), "#startForeground_initiated_isForeground ${CallLifecycleListener.isForeground()}")
            if (!CallLifecycleListener.isForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LogMessage.d(FlyExtensions.getTAG(this), "#startForeground  handleStartForeGroundPermissionForCallAnswered app background")
                startForeground(
                        CallNotificationHelper.getOngoingCallNotificationId(),
                        CallNotificationHelper.getOngoingCallNotification(
                            this,
                            GroupCallUtils.getCallType(),
                            GroupCallUtils.getCallDirection(),
                            callMode,
                            callDuration ?: "", callUsers),getForeGroundServiceType())
                isForegroundNotificationLaunched = true
                return
            }
            LogMessage.d(FlyExtensions.getTAG(this), "#startForeground  handleStartForeGroundPermissionForCallAnswered")
            startForeground(
                CallNotificationHelper.getOngoingCallNotificationId(),
                CallNotificationHelper.getOngoingCallNotification(
                    this,
                    GroupCallUtils.getCallType(), GroupCallUtils.getCallDirection(),
                    callMode,
                    callDuration ?: "", callUsers
                ),getForeGroundServiceType())
            isForegroundNotificationLaunched = true
        } catch (e: Exception) {
            LogMessage.e(FlyExtensions.getTAG(this), "#startForeground exception while trying to start foreground handleStartForeGroundPermissionForCallAnswered \n ${e.localizedMessage}")
            CallLogger.callTestingLog("#startForeground exception while trying to start foreground handleStartForeGroundPermissionForCallAnswered \n ${e.localizedMessage}", true)

        }
    }

 

    private fun handleVideoCallVideoMuteActions(muteVideo: Boolean, userJid: String) {
        Logger.d(FlyExtensions.getTAG(this), "#callUI  #avcall   #callswitch  handleVideoCallVideoMuteActions muteVideo:$muteVideo userJid:$userJid")
        if (isValid(client)) client!!.toggleVideoMute(!muteVideo, userJid)

        if (!muteVideo) {
            client!!.enableVideo()
        } else {
            client!!.disableVideo()
        }
        if (CallManager.isRemoteVideoMuted(GroupCallUtils.getEndCallerJid())) {
            changeToAudioCall()
            client!!.sendCallConversion(!muteVideo, GroupCallUtils.getLocalUserJid())
        }
    }

    private fun handleVideoRequestActions(action: String?, intent: Intent) {
        try {
            when (action) {
                "CALL_REQUEST_RESPONSE" -> {
                    CallAudioManager.getInstance(this).stopIncomingRequestTone()
                    val booleanAction = intent.getBooleanExtra("extra_boolean_value", false)
                    if (isValid(client)) {
                        if (booleanAction) {
                            client!!.enableVideo()
                            client!!.sendCallConversionResponse(true, GroupCallUtils.getLocalUserJid())
                            disableProximityScreenOff()
                            Logger.v(
                                FlyExtensions.getTAG(this),
                                " #avcall   #callswitch   #joinCall  CALL_REQUEST_RESPONSE send Video UnMute: " + GroupCallUtils.getLocalUserJid()
                            )
                            client!!.toggleVideoMute(true, GroupCallUtils.getLocalUserJid())
                        } else {
                            client!!.disableVideo()
                            client!!.sendCallConversionResponse(false, GroupCallUtils.getLocalUserJid())
                        }
                    }
                }
                else -> handleServerConnectionActions(action)
            }
        } catch (e: Exception) {
            Logger.e(FlyExtensions.getTAG(this), " #avcall  : $e")
        }
    }

    private fun hangupOutgoingCall() {
        sendCallStatusToSocketId(
            "ENDED",
            GroupCallUtils.getLocalUserJid(), GroupCallUtils.getActualCallType(),
            GroupCallUtils.getRoomId()
        )
        disconnectCall(false, reason = "hangupOutgoingCall")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

    private fun incomingCallStatusChecking() {

         if (!isDisconnectCalled.get() && GroupCallUtils.getCallType() == "audio" && FlyExtensions.isPermissionAllowed(this, Manifest.permission.RECORD_AUDIO)
            || GroupCallUtils.getCallType() == "video" && FlyExtensions.isPermissionAllowed(this, Manifest.permission.RECORD_AUDIO) && FlyExtensions.isPermissionAllowed(this, Manifest.permission.CAMERA)) {
            cancelIncomingCallNotification()
            createIncomingCallNotification()
        } else {
             if (!isDisconnectCalled.get()) {
                 CallLogger.callTestingLog("Call Permission is not enabled so Incoming call going on Local hangup callType: ${GroupCallUtils.getCallType()}",true)
                 sendCallAction(this, "LOCAL_HANGUP")
             }
        }
    }


    private fun initJanusClient(
        webRtcListener: RtcListener,
        roomId: String,
        callDirection: String,
        callUsers: ArrayList<String>,
        makeFromServerConnection: Boolean = false
    ) {
        CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  initJanusClient with roomId: $roomId client: ${isValid(client)}")
        CallLogger.callTestingLog("initJanusClient with roomId: " + roomId + " client: " + isValid(client))

        if(client == null) {
            CallLogger.callLog(FlyExtensions.getTAG(this)," #callflow  initJanusClient isCallJoinedViaLink(): ${GroupCallUtils.isCallJoinedViaLink()} ")
            checkAndUpdateRoomIdForJoinCall(roomId)
            if (!makeFromServerConnection) {
            callInstancesInitiated.set(true)
            initiateCallInstances()}
            CallLogger.callTestingLog("Client Connection initialization CurrentUserJid: ${ CallManager.getCurrentUserId()}")
            client =  JanusClient(
                applicationContext,
                webRtcListener,
                CallManager.getSignalServerUrl(),
                CallManager.getJanusWebSocketServerUrl(),
                callDirection,
                roomId,
                PeerConnectionParameters.getDefaultParameters(),
                CallManager.getIceServers(),
                CallManager.getCurrentUserId(),
                callUsers,
                mServiceHandler!!
            )

            checkAndHandleSecondIncomingForJoinCall(roomId)
        }else {
            if (!makeFromServerConnection && callInstancesInitiated.compareAndSet(false, true)) {
            CallLogger.callTestingLog("Janus Client Already Intialized..")

            CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  client is not null setRoomId: $roomId ")
            CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  client is getIsCurrentUserConnectedToSignalServer: ${GroupCallUtils.getIsCurrentUserConnectedToSignalServer()} ")
            CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  client is not null getIsCurrentUserConnectedToJanusServer: ${GroupCallUtils.getIsCurrentUserConnectedToJanusServer()} ")


            GroupCallUtils.setRoomId(roomId)
            initiateCallInstances()
            client!!.updateCallInfo(
                callDirection, roomId, callUsers,
                GroupCallUtils.getCallType() == "video"
            )
            } else {
                if(callDirection == "incoming_call") {
                    CallLogger.callTestingLog("Second Incoming Call Checking..")

                    CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  initJanusClient client is not null and we seem to have second call!!")

                handleSecondIncomingCall(roomId)
            }

         else {
             if(client != null && CallManager.isOnJoinCallViaLink()) {
                 CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  initJanusClient client  janus isOnJoinCallViaLink:${CallManager.isOnJoinCallViaLink()}")
                 if(!GroupCallUtils.getIsCurrentUserConnectedToJanusServer()) {
                     CallLogger.callLog(
                         FlyExtensions.getTAG(this), " #callflow  initJanusClient client is not null janus not connected")
                     client?.initiateJanusConnection()
                 }
             } }}
        }
    }

    private fun initiateCallInstances() {
        FlyExtensions.runOnUiThread(InitCallInstancesLambda(this))
    }
    private fun insertOfflineCallBusyPayload() {
        CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  insertOfflineCallBusyPayload socketid::${GroupCallUtils.getLocalUserSocketId()}::roomid::${GroupCallUtils.getRoomId()}::calltype::${GroupCallUtils.getActualCallType()}::getlocaluserjid:${GroupCallUtils.getLocalUserJid()}")

        FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCallPayload(GroupCallUtils.getLocalUserSocketId(), GroupCallUtils.getRoomId(), GroupCallUtils.getActualCallType(), GroupCallUtils.getLocalUserJid(), "com.contus.call.busy")
    }
    private fun insertOfflineCallDisconnectPayload() {
        if (!FlyExtensions.isInternetAvailable(this)) {
            CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  socketid::${GroupCallUtils.getLocalUserSocketId()}::roomid::${GroupCallUtils.getRoomId()}::calltype::${GroupCallUtils.getActualCallType()}::getlocaluserjid:${GroupCallUtils.getLocalUserJid()}")

            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCallPayload(GroupCallUtils.getLocalUserSocketId(), GroupCallUtils.getRoomId(), GroupCallUtils.getActualCallType(), GroupCallUtils.getLocalUserJid(), "com.contus.call.disconnect")
        }
    }

    private fun inviteCallProcessing(
        incomingCallType: String,
        userJid: String,
        callStatusMessage: String,
        incomingCallRoomId: String,
        callMode: String,
        userList: ArrayList<String>,
        groupId: String,
        callMetaData: String
    ) {
        val currentCallRoomId = GroupCallUtils.getRoomId()
        CallLogger.callTestingLog("inviteCallProcessing currentCallRoomId: $currentCallRoomId incomingCallRoomId: $incomingCallRoomId")

        if (incomingCallRoomId == GroupCallUtils.getRoomId()) {
            CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  received invite while processing call with  currentCallRoomId:$currentCallRoomId extraRoomId:$incomingCallRoomId")

            val inviteMessage = SendCallMessageModel()
            inviteMessage.userJid = userJid
            inviteMessage.callType = incomingCallType
            inviteMessage.callMode = callMode
            inviteMessage.callStatus = callStatusMessage
            inviteMessage.roomId = incomingCallRoomId
            inviteMessage.userList = userList
            inviteMessage.groupId = groupId
            inviteMessage.callMetadata = callMetaData
            sendInviteCallMessage(this, inviteMessage)
        } else {
            CallLogger.callLog(FlyExtensions.getTAG(this), " #callflow  user is in another call currentCallRoomId:$currentCallRoomId extraRoomId:$incomingCallRoomId")

            handleEngage(
                incomingCallType,
                userJid,
                callStatusMessage,
                incomingCallRoomId,
                callMode,
                userList,
                groupId,
                callMetaData
            )
        }
    }

    companion object {
        @JvmStatic
        private var client: JanusClient? = null
        /**
         * Handles incoming call timeout.
         */
        private fun incomingCallRunnable(service: WebRtcCallService) {
            Logger.d(FlyExtensions.getTAG(service), " #avcall   incomingCallRunnable executed")
            CallLogger.callTestingLog("incomingCallRunnable executed isCallConnected : ${GroupCallUtils.isCallConnected()} connectedUserListSize : ${GroupCallUtils.getCallConnectedUsersList().size} callMode: ${service.callMode}")

            if (GroupCallUtils.isCallConnected()) {
                if (GroupCallUtils.getCallConnectedUsersList().isEmpty()) {
                    CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow  disconnectCall called from: incomingCallRunnable #1")
                    CallLogger.callTestingLog("disconnectCall called from: incomingCallRunnable #1 isCallConnected : ${GroupCallUtils.isCallConnected()}",true)
                    service.disconnectCall(reason = "incomingCallRunnable")
                    service.broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "REMOTE_HANGUP")
                } else if (service.callMode != "onetoone") {
                    CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow  call connected CALL_TIME_OUT called from incomingCallRunnable to remove timeout users #3" )
                    service.handleCallTimeOutUserList()
                }
            } else if (!GroupCallUtils.isCallAttended()) {
                service.disableProximityScreenOff()
                if (!service.isDisconnectCalled.get()) {
                    service.createMissedCallNotification(
                        service.callInitiatorUserJid,
                        GroupCallUtils.getGroupId(),
                        GroupCallUtils.getCallUsersList(), GroupCallUtils.getCallMode(),
                        GroupCallUtils.getCallType(),
                        GroupCallUtils.getRoomId(), "android",
                        GroupCallUtils.getCallMetaDataAsString()
                    )
                }
                service.disconnectCall(reason = "incomingCallRunnable")
                CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow  call not connected CALL_TIME_OUT called from incomingCallRunnable #4" )
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "CALL TIME OUT")
                service.broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "CALL TIME OUT")
                service.broadcastCallStatus(
                    GroupCallUtils.getLocalUserJid(),
                    "call timeout"
                )

            } else if (service.callMode != "onetoone") {
                CallLogger.callLog(FlyExtensions.getTAG(service), " #callflow  call connected CALL_TIME_OUT called from incomingCallRunnable to remove timeout users #5" )
                service.handleCallTimeOutUserList()
            }
        }

    }
}
