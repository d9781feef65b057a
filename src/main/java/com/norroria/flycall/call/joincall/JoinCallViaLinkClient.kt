/*
 * Connects to the signal server as soon as it is built and keeps a deduplicated list of
 * participant jids, updated from server events (subscribed, joined, attended, busy, ended, exit,
 * disconnected). The caller first calls subscribeRoom, which stores the link details and starts a
 * room-details fetch on an IO coroutine. subscribeRoomWithSignalServer then sends the subscription
 * once roomId is set, and joinCall finally sends a CALLING message once both server connections
 * are up. Listener callbacks change userList and flags directly and hand each notification to the
 * UI thread. close tears everything down unless the call was joined via link.
 */
package com.norroria.flycall.call.joincall

import com.norroria.isInternetAvailable
import com.norroria.runOnUiThread
import com.norroria.flycall.call.janusvideoroom.JanusJsonErrorLogger
import com.norroria.flycall.call.utils.CallEventsManager
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.MessagingClient
import com.norroria.flycall.webrtc.PeerConnectionParameters
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycall.webrtc.models.SendCallMessageModel
import com.norroria.flycall.webrtc.models.SubscribeCallRequestModel
import com.norroria.flycommons.Error
import com.norroria.flycommons.FlyUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class JoinCallViaLinkClient {

    /**
     * Shared media manager: initialised with default parameters in init, driven by the mute and
     * video methods, and closed in close.
     */
    private val callMediaManager: CallMediaManager = CallMediaManager.getInstance()
    /**
     * Must be non-null before subscribeRoomWithSignalServer sends anything. joinCall and close
     * also pass it to the server.
     */
    internal var roomId: String? = null
    internal var messagingClient: MessagingClient? = null
    internal var joinCallListener: JoinCallListener? = null
    /**
     * Sent with the subscription. "meet" changes how an empty peer list in onSubscribed is
     * reported. It is not the audio/video type that joinCall sends.
     */
    internal var callType: String = "call"
    /**
     * Jids of the other participants. Each add checks contains first, so a jid appears at most
     * once. Only onSubscribed replaces the whole list.
     */
    private val userList = ArrayList<String>()
    private val appContext = CallManager.applicationContext
    /**
     * Set by subscribeRoom and not reset by close. It gates joinCall and chooses the error branch
     * in onSocketError.
     */
    private var roomSubscribed = false
    /**
     * Stops the subscription from being sent twice. subscribeRoom and close reset it to false, and
     * subscribeRoomWithSignalServer sets it to true.
     */
    internal var subscribeRoomRequestSent = false
    /**
     * Built by subscribeRoom. Its link, jid and name are read with !! when the subscription is
     * sent, so it must exist by then.
     */
    private var subscribeRequest: SubscribeCallRequestModel? = null

    /**
     * IO scope used only for the room-details fetch. close cancels it, and a launch into a
     * cancelled scope never runs its body.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        Logger.i(
            TAG,
            " #avcall   #joinCall   JoinCallViaLinkClient init"
        )
        // Media is set up before the socket connects, so the mute and video methods have an
        // initialised manager.
        CallMediaManager.getInstance().init(PeerConnectionParameters.getDefaultParameters())

        Logger.d(
            TAG,
            " #avcall   #joinCall   connectToSocketIOServer setMessageListener"
        )

        messagingClient = MessagingClient.getInstance(CallManager.getSignalServerUrl())
        messagingClient!!.setMessageListener(object : MessagingClient.MessageListener {

            // Dispatches on "type". A JSONException, including a missing "from" or "type", is
            // logged and the message is dropped.
            override fun onMessageReceived(data: JSONObject) {
                try {
                    val from = data.getString("from")
                    val type = data.getString("type")
                    val room = data.optString("room")
                    Logger.e(
                        TAG,
                        " #avcall" + "   #joinCall  handleMessage type: $type from $from"
                    )
                    when (type) {
                        "BUSY" -> handleBusy(data)

                        "ATTENDED" -> handleAttended(data)

                        "ENDED" -> handleCallEnded(room, data)

                        "exit" -> handleExit(data)
                        else -> Logger.e(
                            TAG,
                            " #avcall" + "   #joinCall  Unknown socketIO event type: $type from $from"
                        )
                    }

                } catch (e: JSONException) {
                    JanusJsonErrorLogger.logJsonError(
                        " #avcall" + "   #joinCall  : ",
                        e,
                        TAG
                    )
                }
            }

            override fun onExit(data: JSONObject) {
                handleExit(data)
            }

            override fun onDisconnected(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall" + "   #joinCall  onDisconnected: $data"
                )
                Logger.d(
                    TAG,
                    " #avcall   #joinCall  handleDisconnected: $data"
                )
                // getString throws JSONException when "jid" is missing; unlike the other
                // callbacks, nothing here catches it.
                val jid = data.getString("jid")
                removeUserAndNotify(jid)
            }


            override fun onReconnecting(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall" + "   #joinCall  onReconnecting: $data"
                )
            }

            override fun onCreatedListener(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall" + "   #joinCall  onCreatedListener: "
                )
            }

            override fun onJoinListener(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall" + "   #joinCall  onJoinListener: "
                )
            }

            override fun onJoinedListener(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall" + "   #joinCall  joined: $data"
                )
                try {
                    val id = data.getString("id")
                    val jid = data.getString("jid")
                    val status = data.getString("status")
                    // Room info is updated even for a jid that is already listed. Only the list
                    // change and its UI notification are skipped.
                    CallParticipantUtils.updateRoomUsersInfo(jid, id, "", status, false)
                    if (!userList.contains(jid)) {
                        userList.add(jid)
                        runOnUiThread(UserListUpdateNotifier(this@JoinCallViaLinkClient))
                    } else {
                        Logger.d(
                            TAG,
                            " #avcall" + "   #joinCall  user seems to be rejoined: $data"
                        )
                    }
                } catch (jsonEx: JSONException) {
                    JanusJsonErrorLogger.logJsonError(
                        " #avcall" + "   #joinCall  : ",
                        jsonEx,
                        TAG
                    )
                }
            }

            override fun onSubscribed(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall   #joinCall  subscribed: $data"
                )
                val peers = data.optJSONArray("peers")
                Logger.d(
                    TAG,
                    " #avcall" + "   #joinCall  subscribed peers: " + peers?.length()
                )
                // The server's peer list replaces local state. For example, peers [a, b, a] leave
                // userList as [a, b].
                userList.clear()
                if (peers != null && peers.length() > 0) {
                    for (i in 0 until peers.length()) {
                        val jsonObject = peers.getJSONObject(i)
                        val userJid = jsonObject.getString("jid")
                        Logger.e(
                            " #avcall   #joinCall  checkAndUpdateUserList userJid:$userJid usersList:${userList} hashCode:${userList.hashCode()}"
                        )
                        if (!userList.contains(userJid)) {
                            userList.add(userJid)
                        }
                        Logger.e(
                            " #avcall   #joinCall  checkAndUpdateUserList after usersList:${userList} hashCode:${userList.hashCode()}"
                        )
                    }
                    runOnUiThread(SubscribeSuccessNotifier(this@JoinCallViaLinkClient))
                } else {
                    // The list is now empty. Subscription success is reported only when callType
                    // is "meet"; for any other type nothing is sent to the UI.
                    Logger.e(
                        " #avcall   " + "#joinCall  no users on the call maybe meet??"
                    )
                    if (callType == "meet") {
                        runOnUiThread(SubscribeSuccessNotifier(this@JoinCallViaLinkClient))
                    }
                }
            }

            override fun onFailure(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall   #joinCall  onFailure: $data"
                )
                val errorCode = data.getInt("errorCode")
                // Maps the numeric code onto a known Error. For example, the code of
                // MAX_USERS_REACHED maps to that error, and any code other than the two checked
                // maps to INTERNAL_SERVER_ERROR.
                val error =
                    if (errorCode == Error.MAX_USERS_REACHED.code) Error.MAX_USERS_REACHED else if (errorCode == Error.CALL_ENDED_ALREADY.code) {
                        Error.CALL_ENDED_ALREADY
                    } else {
                        Error.INTERNAL_SERVER_ERROR
                    }
                runOnUiThread(JoinErrorNotifier(this@JoinCallViaLinkClient, error))
            }

            override fun onSocketError(data: JSONObject) {
                Logger.d(
                    TAG,
                    " #avcall   #joinCall  onSocketError: $data"
                )
                // get throws JSONException when "errorCode" is absent. INTERNAL_SERVER_ERROR is
                // used unless the stored value is itself an Error instance.
                val errorCode = data?.get("errorCode")
                val error: Error =
                    errorCode?.let { errorCode as? Error } ?: Error.INTERNAL_SERVER_ERROR

                Logger.d(
                    TAG,
                    " #avcall   #joinCall  error: $error isRoomSubscribed:$roomSubscribed subscribeRoomRequestSent:$subscribeRoomRequestSent"
                )

                // After subscribeRoom, but before the subscription is sent, any socket error is
                // reported and the socket is closed.
                if (roomSubscribed && !subscribeRoomRequestSent) {
                    runOnUiThread(JoinErrorReporter(this@JoinCallViaLinkClient, error))
                    messagingClient?.closeSocketConnectionOnError()
                } else {
                    Logger.d(
                        TAG,
                        " #avcall   #joinCall  looks like reconnection in preview screen!!"
                    )
                    // Otherwise the error is reported only while the device is online. When
                    // offline, nothing is reported and the socket is left open.
                    if (isInternetAvailable(appContext)) {
                        Logger.d(
                            TAG,
                            " #avcall   #joinCall  internet available but still looks like signal server down!!"
                        )
                        runOnUiThread(JoinErrorDispatcher(this@JoinCallViaLinkClient, error))
                        messagingClient?.closeSocketConnectionOnError()
                    }
                }
            }

            override fun onSocketIdEvent(data: String) {
                Logger.d(
                    TAG,
                    " #avcall   #joinCall  JoinCallViaLinkClient onSocketIdEvent: $data"
                )
                // joinCall reads this flag before sending the CALLING message.
                GroupCallUtils.setUserConnectedToSignalServer(true)
                runOnUiThread(SocketConnectedHandler(this@JoinCallViaLinkClient))
            }

        })
        // connect runs only after the listener is installed, so events from this connection reach
        // the handlers above.
        messagingClient!!.connect()

    }

    internal fun getUserList(): ArrayList<String> {
        // Returns a copy, so callers and the outgoing call message cannot change the internal
        // list.
        return ArrayList(userList)
    }

    internal fun subscribeRoomWithSignalServer() {
        Logger.d(
            TAG,
            " #avcall   #joinCall   messagingClient subscribeRoom subscribeRoomRequestSent:$subscribeRoomRequestSent "
        )
        try {
            val currentRoomId = roomId
            // Nothing is sent when roomId is still null or the request was already sent. The flag
            // is set only after subscribeRoom returns without throwing.
            if (currentRoomId != null && !subscribeRoomRequestSent) {
                messagingClient?.subscribeRoom(
                    currentRoomId,
                    subscribeRequest?.getCallLink()!!,
                    subscribeRequest?.getUserJid()!!,
                    subscribeRequest?.getUserName()!!,
                    callType
                )
                subscribeRoomRequestSent = true
            } else {
                Logger.d(
                    TAG,
                    " #avcall   #joinCall   messagingClient subscribeRoom roomId seems empty!!"
                )
            }
        } catch (e: Exception) {
            // Failures are only printed. This includes a NullPointerException from the !! reads
            // when subscribeRoom was never called, and the sent flag stays false.
            e.printStackTrace()
        }
    }

    private fun handleAttended(data: JSONObject) {
        Logger.d(TAG, "handleAttended $data")
        try {
            val payload = data.getJSONObject("payload")
            val userJid = payload.getString("userJid")
            val addUserList = ArrayList<String>()
            addUserList.add(userJid)
            // A repeated ATTENDED event for a listed jid changes nothing and sends no update.
            if (!userList.contains(userJid)) {
                userList.add(userJid)
                runOnUiThread { joinCallListener?.onUsersUpdated(getUserList()) }
            } else Logger.d(TAG, "handleAttended seems like second user attended no need to add!!")
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(
                " #avcall" + "  #joinCall  handleCallEnded: ",
                e,
                TAG
            )
        }
    }

    private fun handleBusy(data: JSONObject) {
        Logger.d(TAG, "handleBusy  #joinCall  $data")
        try {

            val payload = data.getJSONObject("payload")
            val tempUserJid = payload.getString("userJid")
            // A busy participant is removed the same way as one that exits or disconnects.
            removeUserAndNotify(tempUserJid)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(
                " #avcall" + "   #joinCall  handleBusy: ",
                e,
                TAG
            )
        }
    }

    /**
     * The roomId parameter is used only for logging and hides the field of the same name.
     */
    private fun handleCallEnded(roomId: String, data: JSONObject) {
        Logger.v(
            TAG,
            " #joinCall  handleCallEnded: $data room: $roomId"
        )
        try {
            val payload = data.getJSONObject("payload")
            val tempUserJid = payload.getString("userJid")
            removeUserAndNotify(tempUserJid)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(
                " #avcall   #joinCall  handleCallEnded: ",
                e,
                TAG
            )
        }
    }

    fun close() {
        Logger.d(TAG, " #avcall   #joinCall  close")
        // After joinCall has set the joined-via-link flag, close does nothing, so that session's
        // socket and media stay open.
        if (!GroupCallUtils.isCallJoinedViaLink()) {
            // The exit is sent before the messaging client is closed, while the socket can still
            // carry it.
            messagingClient?.exitFromRoom(roomId, null, CallManager.getCurrentUserId())
            messagingClient?.close()
            callMediaManager.close()
            userList.clear()
            coroutineScope.cancel()
            subscribeRoomRequestSent = false
            subscribeRequest = null
            // Shared call state in GroupCallUtils is cleared last, after the socket, media and
            // local fields are reset.
            GroupCallUtils.clearCallData()
            joinCallListener?.let { joinCallListener = null }
        } else {
            Logger.d(
                TAG,
                " #avcall   #joinCall  skip closing since user joined call via link "
            )
        }
    }

    private fun handleExit(data: JSONObject) {
        Logger.d(
            TAG,
            " #avcall   #joinCall  exit: $data old roomId: ${GroupCallUtils.getRoomId()}"
        )
        try {
            val tempUserJid = data.getString("jid")
            removeUserAndNotify(tempUserJid)
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(
                " #avcall   #joinCall  handleExit: ",
                e,
                TAG
            )
        }

    }

    /**
     * Removes the jid and notifies the UI only if it was in the list. Duplicate or unknown jids
     * are ignored.
     */
    private fun removeUserAndNotify(jid: String) {
        Logger.v(
            TAG,
            " #joinCall  removeAndUpdateUserList: $jid "
        )
        if (userList.remove(jid)) {
            Logger.v(
                TAG,
                " #joinCall  removed User: $jid "
            )
            runOnUiThread(UserListUpdateNotifier(this@JoinCallViaLinkClient))
        }
    }

    /**
     * Needs subscribeRoom first. Then both server connections must be up before a CALLING message
     * goes out.
     */
    fun joinCall() {
        if (roomSubscribed) {
            Logger.d(TAG, " #avcall   #joinCall  joinCall ViaLink")
            // In this branch at least one connection is down, and an error is sent for each one
            // that is. The signal-server error is sent before the Janus one.
            if (GroupCallUtils.getIsCurrentUserConnectedToJanusServer() && GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                // Set before sending; from here on close skips teardown.
                GroupCallUtils.setCallJoinedViaLink(true)
                // This local hides the callType field. The message type comes from the current
                // video mute state, so a muted camera means "audio".
                val callType = if (GroupCallUtils.isVideoMuted()) "audio" else "video"
                WebRtcCallService.sendCallMessage(
                    appContext,
                    SendCallMessageModel().apply {
                        setUserJid(CallManager.getCurrentUserId())
                        setCallType(callType)
                        setCallMode("onetomany")
                        setCallStatus("CALLING")
                        // Qualified: inside apply, the bare names would be the message model's own
                        // (still empty) roomId and userList.
                        setRoomId(this@JoinCallViaLinkClient.roomId)
                        setUserList(ArrayList(this@JoinCallViaLinkClient.userList))
                        setGroupId("")
                        setCallTime(FlyUtils.getCurrentTime())
                        setValidateCall(false)
                    }
                )
            } else {
                if (!GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                    val error = Error.SIGNAL_SERVER_CONNECTION_NOT_AVAILABLE
                    // The numbers in these log texts are fixed strings; the error actually sent is
                    // the Error value above.
                    CallLogger.callLog(TAG,
                        " #joinCall   joinCall sendCallActionMessage isCallJoinedViaLink with ErrorCode: 100620"
                    )
                    CallEventsManager.sendJoinCallFailure(error)
                }
                if (!GroupCallUtils.getIsCurrentUserConnectedToJanusServer()) {
                    val error = Error.JANUS_CONNECTION_ERROR_CODE
                    CallLogger.callLog(TAG,
                        " #joinCall   joinCall sendCallActionMessage isCallJoinedViaLink with ErrorCode: 100610"
                    )
                    CallEventsManager.sendJoinCallFailure(error)
                }
            }
        } else {
            Logger.e(
                TAG,
                " #avcall   #joinCall  call the subscribeRoom() method first and then try to join"
            )
        }
    }

    fun muteAudio(mute: Boolean) {
        Logger.d(TAG, " #avcall  #joinCall  muteAudio muted: $mute")
        // The flag passed to the manager is the opposite of mute. GroupCallUtils records the muted
        // state itself.
        callMediaManager.setAudioEnabled(!mute)
        GroupCallUtils.setAudioMuted(mute)
    }

    fun muteVideo(mute: Boolean) {

        Logger.d(
            TAG,
            " #avcall   #joinCall  muteVideo muted: $mute"
        )
        callMediaManager.setVideoEnabled(!mute)
        GroupCallUtils.setVideoMuted(mute)
        // Muting also stops the video source, not just the track, and unmuting starts it again.
        if (mute) {
            callMediaManager.stopVideoSource()
        } else {
            callMediaManager.startVideoSource()
        }
    }

    fun startVideo() {
        // Without video permissions, no track is started and no notification is sent.
        if (CallManager.isVideoCallPermissionsGranted()) {
            val videoTrack = callMediaManager.startAndGetLocalVideoTrack()

            Logger.d(
                TAG,
                " #avcall" + "  #joinCall  onLocalVideoTrack: " + videoTrack?.id()
            )
            callMediaManager.setVideoEnabled(true)

            // The UI hears about the local track only when the manager returned one.
            videoTrack?.let { runOnUiThread(LocalTrackNotifier(this@JoinCallViaLinkClient, it)) }
        } else {
            Logger.e(
                TAG,
                " #avcall" + "  #joinCall  startVideo: permissions not granted"
            )
        }

    }


    fun setJoinCallListener(joinCallListener: JoinCallListener?) {
        this.joinCallListener = joinCallListener
    }


    /*API for subscribe the call*/
    fun subscribeRoom(
        callLink: String,
        userJid: String,
        userName: String,
        actionListener: JoinCallActionListener
    ) {
        Logger.d(
            TAG,
            " #avcall   #joinCall  subscribeRoom callLink: $callLink  "
        )
        // Marks the client as subscribed before the fetch starts, so joinCall and onSocketError
        // see the new state. It also allows one new subscription send.
        roomSubscribed = true
        subscribeRoomRequestSent = false
        GroupCallUtils.putUserName(userJid, userName)

        Logger.d(TAG, " #avcall  #joinCall  initSubscribeRequestModel ")
        subscribeRequest = SubscribeCallRequestModel().apply {
            setCallLink(callLink)
            setUserJid(userJid)
            setUserName(userName)
            setJoinCallActionListener(actionListener)
        }

        // The fetch runs on the IO scope with this client and the action listener, and is skipped
        // when close has already cancelled the scope.
        coroutineScope.launch {
            fetchRoomDetailsCoroutine(callLink, this@JoinCallViaLinkClient, actionListener)
        }
    }

    companion object {
        const val TAG = "JoinCallViaLinkClient"
    }
}
