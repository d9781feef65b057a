package com.norroria.flycall.call.janusvideoroom

import android.Manifest
import android.content.Context
import android.os.Handler
import com.norroria.R
import com.norroria.TAG
import com.norroria.emptyString
import com.norroria.getString
import com.norroria.isPermissionAllowed
import com.norroria.api.ErrorLogger
import com.norroria.flycall.call.utils.CallEventsManager
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.call.utils.SlowLinkResolutionUtils
import com.norroria.flycall.webrtc.CallAudioStatsChecking
import com.norroria.flycall.webrtc.CallLifecycleListener
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.MessagingClient
import com.norroria.flycall.webrtc.PeerConnectionParameters
import com.norroria.flycall.webrtc.RtcListener
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.ConnectionQuality
import com.norroria.flycommons.Error
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.CallMetaData
import com.norroria.utils.CallMetaDataUtils
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.CameraVideoCapturer
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.IceServer
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * callDirection is compared only with the literal strings "outgoing_call" and "incoming_call"; any
 * other value skips both branches in init, onRoomCreated and updateCallInfo. janusRoomId is read
 * only by init, for a background incoming call in the join-call client. Every timer in the class
 * is posted to and removed from the single handler passed in.
 */
class JanusClient(val appContext: Context, listener: RtcListener, val socketIOUrl: String, janusWebSocketUrl: String,
                  var callDirection : String, var janusRoomId : String, val peerConnectionParameters: PeerConnectionParameters,
                  val iceServers: List<PeerConnection.IceServer>, val currentUserJid : String, var callUsers: List<String>,
                  val handler: Handler) : PeerConnectionEvents, JanusRTCEventsListener {

    /**
     * Integer states handed to RtcListener.onStatusChanged. CONNECTED comes from onIceConnected,
     * DISCONNECTED marks a user whose signalling reports Reconnecting or a local drop, and CLOSED
     * marks a user who has left or whose connection ended.
     */
    companion object {
        const val CLOSED: Int = 3
        const val CONNECTED: Int = 1
        const val CONNECTING: Int = 0
        const val DISCONNECTED: Int = 4
        const val TAG: String = "JanusClient"
    }

    /**
     * Assigned only in connectToSocketIOServer. Until then every send* and exit call on it is
     * skipped by the safe call, so messages sent before the socket exists are dropped, not queued.
     */
    internal var messagingClient: MessagingClient? = null
    var isJoinInProgress: Boolean = false
    /**
     * Socket id that the signalling server reports in its created or join reply. close, exit and
     * sendCallEngagedMessage pass it to exitFromRoom, so it is null if the room was never joined.
     */
    private var socketId : String? = null
    /**
     * Set when the signalling socket reports its id, and cleared by onRoomCreated when it uses the
     * flag to join the signalling room directly. Clearing it means a later Janus room event for an
     * outgoing call reconnects the socket instead of joining twice.
     */
    private var isSocketConnected : Boolean = false
    /**
     * Index into SlowLinkResolutionUtils.getSlowLinkResolutions(), where 0 is the starting
     * quality. onSlowLink raises it by one step up to size - 1, and slowLinkResetRunnable lowers
     * it toward 0. Levels 0, 1 and 2 are reported as GOOD, AVERAGE and POOR quality.
     */
    internal var slowLinkResolutionType = 0
    /**
     * Number of own-publisher slow-link events in the current burst. It restarts at 1 when the
     * previous event is more than 5000 ms old, and it is set to 0 after each downgrade and on
     * close.
     */
    private var slowLinkCount = 0
    private var lastSlowLinkTime: Long = 0L
    /**
     * True once this device has created the signalling room or sent ATTENDED. While it is false, a
     * BUSY or ENDED message carrying the local user's own jid is treated as coming from the same
     * user's other device (a carbon).
     */
    private var isRoomCreatedLocally : Boolean = false
    internal var peerConnectionClient: PeerConnectionClient? = null
    /**
     * Bitrate last sent to Janus in a configure request. It starts at the CallManager maximum and
     * is replaced by the bitrate of each downward or upward resolution.
     */
    private var videoBitrate: Int = CallManager.getMaxVideoBitrate()
    /**
     * A downgrade needs at least two own slow-link events, each within 5 s of the one before it.
     */
    private val slowLinkCountThreshold = 2
    /**
     * Delay in ms after the last slow link before quality is stepped back up one level.
     */
    internal val slowLinkResetDelay = 10000L

    // Steps the publisher resolution back up once no slow link arrived within the delay
    internal val slowLinkResetRunnable = Runnable {
        LogMessage.d("Slow_link", "slow link timeout reached")
        CallLogger.callLog(TAG, " #callflow  slow link timeout reached")
        // Keeps the level from going below 0. At level 0 the runnable still resends the level-0
        // configuration.
        if (slowLinkResolutionType > 0) {
            slowLinkResolutionType--
        }
        sendConfigureRequestBasedOnCurrentResolution()
    }

    internal var listener: RtcListener? = listener
    /**
     * Created in a property initializer that sits above the init block, so it already exists when
     * init registers this instance as its event listener.
     */
    internal val janusWebSocketClient = JanusWebSocketClient(janusWebSocketUrl, callDirection, janusRoomId, currentUserJid, handler)

    /**
     * Posted by onUserLeft when the local user drops out of a connected call. If ICE on the
     * publisher handle does not reconnect before reconnectionTimeOut, the local publisher handle
     * is put through onLeaving as if it had left.
     */
    private val reconnectionTimeOutRunnable = Runnable {
        Logger.d(TAG, " #avcall   #callflow  #reconnection  reconnectionTimeout runnable")
        LogMessage.d("ReconnectionTimeOutRunnable", "reconnectionTimeout runnable executed")
        onLeaving(janusWebSocketClient.publisherHandleId)
    }
    /**
     * The configured timeout is in seconds and is converted to ms here; for example, a value of 30
     * gives 30000 ms for postDelayed.
     */
    private val reconnectionTimeOut : Int = CallManager.getReconnectionTimeOut() * 1000

    /**
     * 15 000 ms wait between a feed being announced and a subscriber handle being requested for
     * it.
     */
    private val subscriberDelay : Long = 15 * 1000
    /**
     * Pending subscriber-handle requests keyed by feed id. Only one request per feed can be
     * pending: a repeat announcement replaces the earlier one, and ICE connecting on that feed's
     * handle removes it.
     */
    private val subscriberRunnables = ConcurrentHashMap<String, Runnable>()
    /**
     * Asks Janus for a new publisher handle once. It is armed by sendCreateOrJoinJanusVideoRoom
     * and removed when the publisher handle's ICE connects, or on close or exit. It does not
     * re-post itself, so each arming gives at most one retry.
     */
    private val publisherRunnable = Runnable {
        LogMessage.d("PublisherRunnable", "publisherRunnable runnable executed")
        CallLogger.callTestingLog("PublisherRunnable executed.. Creating Publisher Again")
        janusWebSocketClient.createHandleForPublisher()
    }
    private val publisherDelay : Long = 10 * 1000

    /**
     * Handles every signalling-server event for this call. The plain functions inside it are
     * helpers shared by the overrides, and they read and write the outer client's roomId, socketId
     * and isRoomCreatedLocally.
     */
    private val messageListener: MessagingClient.MessageListener = object : MessagingClient.MessageListener {

        // Marks, for reconnection, each peer connection whose handle displays this jid. A user
        // with an old handle and a rejoined handle gets both marked. Nothing happens when there is
        // no peer client yet.
        fun addUserHandleIdToReconnectionList(userJid: String) {
            val peerConnectionMap = peerConnectionClient?.getPeerConnectionMap()
            if (peerConnectionMap != null) {
                for ((key, value) in peerConnectionMap) {
                    if (janusWebSocketClient.getDisplay(value.handleId) == userJid) {
                        CallLogger.callLog(TAG, " #callflow  addUserHandleIdToReconnectionList: userJid:$userJid userHandleId:$key")
                        peerConnectionClient?.addHandleIdToReconnectionMap(key, userJid)
                    }
                }
            }
        }

        // Maps a peer's signalling status to local state. "Reconnecting" for a remote user posts
        // DISCONNECTED, adds the user to the reconnecting list once and marks their handles.
        // ATTENDED, Connected, RECEIVED, HOLD and the empty string end with the user removed from
        // the reconnecting list. Any other status changes nothing. Comparisons ignore case.
        fun checkAndBroadcastCallStatusForReconnectedUser(userJid: String, status: String) {
            CallLogger.callTestingLog("Socket checkAndBroadcastCallStatusForReconnectedUser called status: $status userJid: $userJid")
            Logger.d(TAG, " #avcall   #joinCall   #websocket  checkAndBroadcastCallStatusForReconnectedUser:  userJid:$userJid status:$status")
            if (status.equals("Reconnecting", ignoreCase = true)) {
                if (userJid != GroupCallUtils.getLocalUserJid()) {
                    CallLogger.callTestingLog("Socket checkAndBroadcastCallStatusForReconnectedUser handleJoinBasedOnPeers: RECONNECTING userJid:$userJid")
                    CallLogger.callLog(TAG, " #callflow  handleJoinBasedOnPeers: RECONNECTING userJid:$userJid")
                    listener?.onStatusChanged(userJid, DISCONNECTED)
                    if (!GroupCallUtils.isUserInReconnectingList(userJid)) {
                        CallLogger.callLog(TAG, " #callflow  addUserToReconnectingUserList: RECONNECTING userJid:$userJid")
                        GroupCallUtils.addUserToReconnectingUserList(userJid)
                    }
                    addUserHandleIdToReconnectionList(userJid)
                }
            } else if (status.equals("ATTENDED", ignoreCase = true) || status == "" || status.equals("Connected", ignoreCase = true)
                || status.equals("RECEIVED", ignoreCase = true) || status.equals("HOLD", ignoreCase = true)) {
                CallLogger.callLog(TAG, " #callflow  checkAndBroadcastCallStatusForReconnectedUser userJid:$userJid status from signal:$status")
                CallLogger.callTestingLog("Socket checkAndBroadcastCallStatusForReconnectedUser ATTENDED userJid:$userJid")
                // A RECEIVED status is replayed as a ringing acknowledgement, so a peer who joins
                // while still ringing shows up as ringing.
                if (status.equals("RECEIVED", ignoreCase = true)) {
                    CallLogger.callLog(TAG, " #callflow  checkAndBroadcastCallStatusForReconnectedUser: RECEIVED  userJid:$userJid")
                    createAndSendRingingPayload(userJid)
                } else if (status.equals("HOLD", ignoreCase = true)) {
                    CallLogger.callLog(TAG, " #callflow  checkAndBroadcastCallStatusForReconnectedUser: ON_HOLD  userJid:$userJid")
                    GroupCallUtils.setCallStatus(userJid, "Call on hold")
                } else if (GroupCallUtils.getCallStatus(userJid).equals("Reconnecting", ignoreCase = true)) {
                    CallLogger.callLog(TAG, " #callflow  checkAndBroadcastCallStatusForReconnectedUser: RECONNECTING local userJid:$userJid")
                    CallLogger.callTestingLog("Socket checkAndBroadcastCallStatusForReconnectedUser RECONNECTED userJid:$userJid")
                    GroupCallUtils.setCallStatus(userJid, "Reconnected")
                }
                removeUserFromReconnectingList(userJid)
            }
        }

        // Processes the signalling server's room-created reply. If a room id is already held and
        // the reply names another room, the reply only passes a non-empty peers list to
        // onUserAvailable and returns without changing any state. For example, with roomId "A" and
        // a reply for room "B" with two peers, onUserAvailable(data, "B", id) is the only effect.
        // With no room id held, any room is adopted.
        fun checkAndHandleBasedOnRoomId(data: JSONObject) {
            Logger.d(TAG, " #avcall   #joinCall   #Signal  checkAndHandleBasedOnRoomId: roomId: $roomId \n data: $data ")
            val currentRoomId = roomId
            if (!currentRoomId.isNullOrEmpty() && roomId != data.getString("room")) {
                val peersArray = data.optJSONArray("peers")
                if (peersArray != null && peersArray.length() > 0) {
                    CallLogger.callTestingLog("Socket handleCreated onUserAvailable Trigered jsonObject: $data roomId: $roomId callDirection: $callDirection peersArray: $peersArray")
                    listener?.onUserAvailable(data, data.getString("room"), data.getString("id"))
                }
                return
            }
            socketId = data.getString("id")
            roomId = data.getString("room")

            val roomLink = data.getString("roomLink")
            // In meet-link mode the call link already stored is kept, and the server's link is
            // only logged.
            if (!GroupCallUtils.isCallLinkBehaviourMeet()) {
                GroupCallUtils.setCallLink(roomLink)
            } else {
                Logger.d(TAG,
                    " #avcall   #joinCall   #Signal  roomLink when trying to create janus roomLink: $roomLink storedRoomLink: ${GroupCallUtils.getCallLink()} ")
            }

            // socketId was assigned two statements above, so the non-null assertion holds. The
            // local user is recorded under platform "android" with an empty status.
            CallParticipantUtils.updateRoomUsersInfo(currentUserJid, socketId!!, "android", "", false)
            listener?.onRoomCreated(roomId)
            CallLogger.callTestingLog("handleCreatedBasedOnPeers called socketId: $socketId")
            Logger.d(TAG, " #avcall   #joinCall   #Signal  janus client handleCreatedBasedOnPeers: roomId: $roomId \n $data")

            val peersArray = data.optJSONArray("peers")
            // Join success is reported before the peers are recorded, and the peers get only their
            // room info, with no status broadcast or mute update. That is unlike the join path
            // below.
            handleJoinRoomSuccess()
            if (peersArray != null && peersArray.length() > 0) {
                val length = peersArray.length()
                for (i in 0 until length) {
                    val `object` = peersArray.getJSONObject(i)
                    val otherSocketId = `object`.getString("id")
                    val otherJid = `object`.getString("jid")
                    val status = `object`.getString("status")
                    CallParticipantUtils.updateRoomUsersInfo(otherJid, otherSocketId, "", status, false)
                }
            }
        }

        // Processes the join reply, which carries the room, this socket's id, the room link,
        // optional metadata and the current peers. A reply for a different room than the one held
        // is handed to onUserAvailable (when it has peers) and otherwise ignored. For an accepted
        // reply, each peer is added, updated and given a status, and expected call users missing
        // from the peers are closed.
        fun checkAndHandleJoinBasedOnRoomId(data: JSONObject) {
            CallLogger.callTestingLog("Socket checkAndHandleJoinBasedOnRoomId called roomId: $roomId : $data")
            Logger.d(TAG, " #avcall   #joinCall   #Signal  checkAndHandleJoinBasedOnRoomId roomId: $roomId : $data callDirection: $callDirection")

            val currentRoomId = roomId
            if (!currentRoomId.isNullOrEmpty() && roomId != data.getString("room")) {
                CallLogger.callTestingLog("Socket checkAndHandleJoinBasedOnRoomId roomId validation FAILED.. roomId: $roomId : $data")
                Logger.d(TAG, " #avcall   #joinCall   #Signal  checkAndHandleJoinBasedOnRoomId different roomId!!  isCallJoinedViaLink: ${GroupCallUtils.isCallJoinedViaLink()}")
                val peersArray = data.optJSONArray("peers")
                if (peersArray != null && peersArray.length() > 0) {
                    CallLogger.callTestingLog("checkAndHandleJoinBasedOnRoomId onUserAvailable triger..")
                    listener?.onUserAvailable(data, data.getString("room"), data.getString("id"))
                }
                return
            }
            CallLogger.callTestingLog("Socket checkAndHandleJoinBasedOnRoomId roomId validation Success coming inside.. roomId: $roomId : $data")
            socketId = data.getString("id")
            roomId = data.getString("room")

            val roomLink = data.getString("roomLink")
            if (!GroupCallUtils.isCallLinkBehaviourMeet()) {
                GroupCallUtils.setCallLink(roomLink)
            } else {
                Logger.d(TAG,
                    " #avcall   #joinCall   #Signal  roomLink when trying to join janus roomLink: $roomLink storedRoomLink: ${GroupCallUtils.getCallLink()} ")
            }

            val isMetaDataPresent = data.has("metadata")
            CallLogger.callLog(TAG, " #callflow   isMetaDataPresent from response: $isMetaDataPresent ")
            // Server metadata is applied only when none is stored locally (isMetaDataAvailable is
            // true for a null or empty value) and GroupCallUtils reports the stored metadata as
            // not valid; otherwise the local copy wins.
            if (isMetaDataPresent) {
                val metaDataFromServer = data.getString("metadata")
                val isMetaDataAvailable = GroupCallUtils.getCallMetaData().isNullOrEmpty()
                val isValidMetaData = GroupCallUtils.isValidMetaData()
                CallLogger.callLog(TAG, " #callflow   isMetaDataAvailable: $isMetaDataAvailable ")
                CallLogger.callLog(TAG, " #callflow   isValidMetaData: $isValidMetaData ")
                CallLogger.callLog(TAG, " #callflow   metaDataFromServer: $metaDataFromServer ")

                if (isMetaDataAvailable && !isValidMetaData) {
                    val callMetaDataArray: Array<CallMetaData> =
                        CallMetaDataUtils.convertMetaDataStringToArray(metaDataFromServer)
                    CallLogger.callLog(TAG, " #callflow  set callMetaDataArray: $callMetaDataArray \n")
                    GroupCallUtils.setCallMetaData(callMetaDataArray)
                }
            }

            // Only the caller's side reports the room as created here. roomId was just assigned
            // from the reply, so toString never sees null.
            if (callDirection == "outgoing_call") {
                listener?.onRoomCreated(roomId.toString())
            }

            Logger.d(TAG, " #avcall   #joinCall   #Signal  handleJoinBasedOnPeers: $data")
            CallLogger.callLog(TAG, " #callflow  handleJoinBasedOnPeers: $data")

            val peersArray = data.optJSONArray("peers")
            CallLogger.callTestingLog("handleJoinBasedOnPeers: $data peersArray size : ${peersArray?.length()}")
            if (peersArray != null && peersArray.length() > 0) {
                // Starts as the expected call users; each peer found in the reply is removed
                // below, and whoever remains is treated as absent from the room.
                val peerCallUserList: ArrayList<String> = GroupCallUtils.getCallUsersList()
                val length = peersArray.length()
                for (i in 0 until length) {
                    val `object` = peersArray.getJSONObject(i)
                    val userSocketId = `object`.getString("id")
                    val userJid = `object`.getString("jid")
                    val status = `object`.getString("status")
                    val isAudioMute = `object`.optBoolean("isAudioMute")
                    val isVideoMute = `object`.optBoolean("isVideoMute")
                    val roomIdValue = data.getString("room")

                    val isIncomingCall = callDirection == "incoming_call"
                    val isCallLinkBehaviourMeet = GroupCallUtils.isCallLinkBehaviourMeet()

                    // On an incoming, non-meet call that is not yet connected, a peers list
                    // holding only the local user means the caller is no longer in the room, so
                    // the call is destroyed and the peer loop stops.
                    if (userJid == GroupCallUtils.getLocalUserJid() && (peersArray.length() == 1 && isIncomingCall && !isCallLinkBehaviourMeet && !GroupCallUtils.isCallConnected())) {
                        CallLogger.callLog(TAG, " #callflow  looks like caller left call!!")
                        listener?.onCallDestroyed()
                        break
                    }

                    // A peer not yet known as a participant is added, with video taken from its
                    // isVideoMute flag (missing flags read as false). The user is then announced
                    // through onUserJoinedViaLink with a small {jid, room} object.
                    if (CallParticipantUtils.getRemoteParticipant(userJid) == null) {
                        CallLogger.callLog(TAG, " #callflow   handleJoin:  addJoinedUser userJid:$userJid isVideoMute:$isVideoMute\n")
                        val jsonObject = JSONObject()
                        jsonObject.put("jid", userJid)
                        jsonObject.put("room", roomIdValue)
                        addJoinedUser(userJid, !isVideoMute)
                        updateMuteStatus(userJid, isAudioMute, isVideoMute)
                        listener?.onUserJoinedViaLink(jsonObject)
                    }

                    // Room info records whether this device created the room, and the mute,
                    // reconnect and ringing handling runs for every peer, whether it is new or
                    // already known.
                    CallParticipantUtils.updateRoomUsersInfo(userJid, userSocketId, "", status, isRoomCreatedLocally)
                    updateMuteStatus(userJid, isAudioMute, isVideoMute)
                    checkAndBroadcastCallStatusForReconnectedUser(userJid, status)
                    checkAndUpdateRinging(status, userJid)

                    // userDetails.displayName is required; if it is missing, getString throws and
                    // the JSONException aborts the rest of the loop in the caller's catch.
                    val userName: String = `object`.getJSONObject("userDetails").getString("displayName")
                    GroupCallUtils.putUserName(userJid, userName)
                    peerCallUserList.remove(userJid)
                }

                CallLogger.callTestingLog("handleTimeOutAndRemovedUserFromRoomBasedOnCallStatus: participantList size : ${peerCallUserList.size}")
                // Example: expected users [a, b, c] and peers [a, c] leave [b]. If b's CallManager
                // status is anything other than "Calling...", b gets CLOSED; a user still being
                // called is left alone.
                if (peerCallUserList.isNotEmpty()) {
                    for (disConnectedPeerJid in peerCallUserList) {
                        CallLogger.callLog(TAG, " #avcall   #joinCall   #Signal   #callflow  removing disconnected User during call join via link:$disConnectedPeerJid $")
                        val userCallStatus = CallManager.getCallStatus(disConnectedPeerJid)
                        CallLogger.callLog(TAG, " #avcall   #joinCall   #Signal   #callflow   disconnected User $userCallStatus")
                        CallLogger.callTestingLog("disconnected Userjid : $disConnectedPeerJid UserStatus: $userCallStatus")
                        if (userCallStatus != "Calling...") {
                            listener?.onStatusChanged(disConnectedPeerJid, CLOSED)
                        }
                    }
                }

                // For a normal call the whole reply goes to onUserAvailable and join success is
                // not reported. A call joined by link reports join success instead.
                if (!GroupCallUtils.isCallJoinedViaLink()) {
                    CallLogger.callTestingLog("handleJoinBasedOnPeers via onUserAvailable triger..")
                    listener?.onUserAvailable(data, roomId, socketId)
                    return
                }
                handleJoinRoomSuccess()
                return
            }
            // An empty or missing peers list still counts as a successful join, which
            // handleJoinRoomSuccess reports only for link-joined or meet calls.
            CallLogger.callLog(TAG, " #callflow  handleJoinBasedOnPeers empty!!: $data")
            handleJoinRoomSuccess()
        }

        // Sends a ringing acknowledgement only on the caller's side, only while the call is not
        // yet attended, and only for the exact status "RECEIVED" (case-sensitive here, unlike the
        // status handling above).
        fun checkAndUpdateRinging(status: String, userJid: String) {
            CallLogger.callLog(TAG, " #callflow  checkAndUpdateRinging: status: $status userJid:$userJid")
            CallLogger.callTestingLog("Socket checkAndUpdateRinging Called userJid:$userJid")

            val isOutgoingCall = callDirection == "outgoing_call"
            val callAttended = GroupCallUtils.isCallAttended()
            val isCallAttended = !callAttended
            val isEndUserCallStatusReceived = status == "RECEIVED"
            CallLogger.callLog(TAG, " #callflow  checkAndUpdateRinging: status: $status userJid:$userJid isCallAttended:$isCallAttended isEndUserCallStatusReceived:$isEndUserCallStatusReceived ")
            CallLogger.callTestingLog("Socket checkAndUpdateRinging checkAndUpdateRinging: status: $status userJid:$userJid isCallAttended:$isCallAttended isEndUserCallStatusReceived:$isEndUserCallStatusReceived ")
            if (isOutgoingCall && !callAttended && isEndUserCallStatusReceived) {
                createAndSendRingingPayload(userJid)
            }
        }

        // Builds {"payload":{"userJid":jid,"callerDevice":""}}. This is the same payload path
        // onCallAcknowledged receives for a server RECEIVED message, so local and remote ringing
        // reach the listener the same way.
        fun createAndSendRingingPayload(userJid: String) {
            CallLogger.callLog(TAG, " #callflow  createAndSendRingingPayload  userJid: $userJid")
            val jsonObject = JSONObject()
            val userObject = JSONObject()
            userObject.put("userJid", userJid)
            userObject.put("callerDevice", "")
            jsonObject.put("payload", userObject)
            listener?.onCallAcknowledged(jsonObject)
            CallLogger.callTestingLog("Socket checkAndUpdateRinging RINGING STATUS UPDATED userJid:$userJid")
        }

        // An ATTENDED message for another user, or any ATTENDED once the call was joined by link,
        // is a normal answer and clears that user's reconnecting state. An ATTENDED for the local
        // jid otherwise means another device of this user answered, which is reported as a carbon
        // answer.
        fun handleAttended(data: JSONObject) {
            try {
                CallLogger.callTestingLog("handleAttended processing data : $data")
                val userJid = data.getJSONObject("payload").getString("userJid")
                CallLogger.callTestingLog("handleAttended processing userJId : $userJid")
                Logger.d(TAG, " #avcall   #joinCall   #Signal  handleAttended: $data")
                CallLogger.callLog(TAG, " #callflow  handleAttended: $data ")

                //when call is already joined via link then it will be handled at UI level
                if (userJid != currentUserJid || GroupCallUtils.isCallJoinedViaLink()) {
                    listener?.onCallAnswered(data)
                    removeUserFromReconnectingList(userJid)
                    return
                }

                listener?.onCarbonCallAnswered(data)
            } catch (e: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall  : ", e, TAG)
            }
        }

        fun handleAudioMute(payload: JSONObject) {
            Logger.d(TAG, " #avcall   #joinCall   #Signal  handleAudioMute Audio mute Command")
            CallLogger.callLog(TAG, " #callflow  handleAudioMute \ndata: $payload")
            try {
                val action = payload.getBoolean("isMute")
                val callerJid = payload.getString("userJid")
                if (action) {
                    listener?.onAudioMuted(callerJid)
                } else {
                    listener?.onAudioUnMuted(callerJid)
                }
            } catch (exc: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", exc, TAG)
            }
        }

        // Dispatches a signalling message by its "type". "from" and "type" are required, and a
        // missing one is logged with nothing dispatched. "room" defaults to an empty string. Types
        // that need a payload are skipped silently when the payload is absent, and unknown types
        // are logged as errors.
        fun handleMessage(jsonObject: JSONObject) {
            try {
                val from = jsonObject.getString("from")
                val eventType = jsonObject.getString("type")
                val room = jsonObject.optString("room")
                val payload = jsonObject.optJSONObject("payload")

                CallLogger.callLog(TAG, " #callflow   handleMessage received message: \n $jsonObject \n")
                CallLogger.callTestingLog("Socket handleMessage Payload Type :$eventType")

                when (eventType) {
                    "VIDEO_MUTE" -> {
                        if (payload != null) {
                            handleVideoMute(payload)
                        }
                    }
                    "ENGAGED" -> listener?.onCallEngaged(jsonObject)
                    "CALL_CONVERSION" -> {
                        if (payload != null) {
                            handleCallConversionRequest(payload)
                        }
                    }
                    "CALL_CONVERSION_RESPONSE" -> {
                        if (payload != null) {
                            handleCallConversionRequestResponse(payload)
                        }
                    }
                    "RECEIVED" -> listener?.onCallAcknowledged(jsonObject)
                    "BUSY" -> handleBusy(jsonObject)
                    "exit" -> handleExit(jsonObject)
                    "ENDED" -> handleCallEnded(room, jsonObject)
                    "CALL_STATUS" -> {
                        if (payload != null) {
                            handleCallStatusEvent(from, payload)
                        }
                    }
                    "VIDEO_STATUS" -> {
                        if (payload != null) {
                            handleVideoStatus(payload)
                        }
                    }
                    "ATTENDED" -> handleAttended(jsonObject)
                    "SOCKET_RECONNECT" -> listener?.onSocketReconnected(jsonObject)
                    "AUDIO_MUTE" -> {
                        if (payload != null) {
                            handleAudioMute(payload)
                        }
                    }
                    else -> Logger.e(TAG, " #avcall   #joinCall   #websocket  Unknown socketIO event type: $eventType")
                }
            } catch (e: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", e, TAG)
            }
        }

        // BUSY for the local jid on a device that neither created nor attended the room comes from
        // the user's other device, and is reported as a carbon busy; every other BUSY is a normal
        // busy.
        fun handleBusy(data: JSONObject) {
            try {
                Logger.v(TAG, " #avcall   #joinCall   #Signal  handleBusy: $data ")
                CallLogger.callLog(TAG, " #callflow  handleBusy: $data ")
                val userJid = data.getJSONObject("payload").getString("userJid")
                Logger.d(TAG, " #avcall  handleBusy: $data")
                if (!isRoomCreatedLocally && userJid == currentUserJid) {
                    listener?.onCarbonCallBusy(data)
                } else {
                    listener?.onCallBusy(data)
                }
            } catch (e: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall  : ", e, TAG)
            }
        }

        // isRequest true is a request to switch to video from callerJid; false means the requester
        // withdrew it.
        fun handleCallConversionRequest(payload: JSONObject) {
            Logger.d(TAG, " #avcall   #joinCall   #Signal  handleCallConversionRequest")
            CallLogger.callLog(TAG, " #callflow  handleCallConversionRequest  \ndata: $payload")
            try {
                val action = payload.getBoolean("isRequest")
                val callerJid = payload.getString("userJid")
                if (action) {
                    listener?.onCallConversionRequest(callerJid)
                } else {
                    listener?.onCallConversionCancelRequest(callerJid)
                }
            } catch (exc: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", exc, TAG)
            }
        }

        // A rejected conversion stops the local video source before the listener hears of it, so
        // local capture is already off when the UI reacts.
        fun handleCallConversionRequestResponse(payload: JSONObject) {
            Logger.d(TAG, " #avcall   #joinCall   #Signal   #calldebug  handleCallConversionRequestResponse \ndata: $payload")
            CallLogger.callLog(TAG, " #callflow  handleCallConversionRequestResponse  \ndata: $payload")
            try {
                val action = payload.getBoolean("isRequest")
                val callerJid = payload.getString("userJid")
                if (action) {
                    listener?.onCallConversionAcceptResponse(callerJid)
                } else {
                    callMediaManager!!.stopVideoSource()
                    listener?.onCallConversionRejectResponse(callerJid)
                }
            } catch (exc: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", exc, TAG)
            }
        }

        // roomId here is the message's own room string, not the field. After notifying the
        // listener, the sender's reconnecting state is cleared and the first peer connection whose
        // handle displays that jid is closed, if any.
        fun handleCallEnded(roomId: String?, data: JSONObject) {
            Logger.v(TAG, " #avcall   #joinCall   #Signal  received handleCallEnded: $data room: $roomId")
            CallLogger.callLog(TAG, " #callflow  received handleCallEnded:  $data room: $roomId ")

            try {
                val userJid = data.getJSONObject("payload").getString("userJid")

                //Carbon will be handled here.
                if (!isRoomCreatedLocally && userJid == currentUserJid) {
                    listener?.onCarbonCallEnded(data, roomId)
                } else {
                    listener?.onCallEnded(data, roomId)
                }
                removeUserFromReconnectingList(userJid)
                getPeerConnectionForJid(userJid)?.close()
            } catch (e: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", e, TAG)
            }
        }

        // isHold true routes to onHoldCall, false to onResumeCall; both receive the held user's
        // jid and the sender's id.
        fun handleCallStatusEvent(from: String, data: JSONObject) {
            try {
                val callStatusIsHold = data.getBoolean("isHold")
                val callStatusUserJid = data.getString("userJid")
                CallLogger.callLog(TAG, " #callflow  handleCallStatusEvent isHold:$callStatusIsHold userJid:$callStatusUserJid \ndata: $data")
                if (callStatusIsHold) {
                    Logger.d(TAG, " #avcall   #joinCall   #websocket  OnHold call Command")
                    listener?.onHoldCall(callStatusUserJid, from)
                } else {
                    Logger.d(TAG, " #avcall   #joinCall   #websocket  Resume call Command")
                    listener?.onResumeCall(callStatusUserJid, from)
                }
            } catch (e: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", e, TAG)
            }
        }

        // Closes the exiting user only while nobody is connected and their CallManager status is
        // neither "Connected" nor "Disconnected". For example, a user still at "Calling..." who
        // exits before anyone has connected gets CLOSED. Any exception, JSON or otherwise, is
        // logged and dropped.
        fun handleExit(data: JSONObject) {
            Logger.d(TAG, " #avcall   #joinCall   #websocket  exit: $data old roomId: \n${GroupCallUtils.getRoomId()}")
            CallLogger.callTestingLog("handleExit exit: $data old roomId: ${GroupCallUtils.getRoomId()}")
            try {
                val exitUserJid: String = data.getString("jid")
                val exitRoomId: String = data.getString("room")
                val userCallStatus = CallManager.getCallStatus(exitUserJid)
                CallLogger.callTestingLog("handleExit exituser_callStatus: $userCallStatus exitUserJid: $exitUserJid roomId : $exitRoomId connectedusersListSize  ${GroupCallUtils.getCallConnectedUsersList().size} isOneToOnecall : ${GroupCallUtils.isOneToOneCall()}")

                if (userCallStatus != "Connected" && userCallStatus != "Disconnected"
                    && GroupCallUtils.getCallConnectedUsersList().isEmpty()) {
                    CallLogger.callTestingLog("onStatusChanged called handleExit with CLOSED Status")
                    listener?.onStatusChanged(exitUserJid, CLOSED)
                }
            } catch (e: Exception) {
                CallLogger.callTestingLog("#socket exit exception $e")
            }
        }

        // Join success is reported to both the listener and CallEventsManager only for calls
        // joined by link or with link behaviour "meet"; for other calls this does nothing.
        fun handleJoinRoomSuccess() {
            Logger.d(TAG, " #avcall   #joinCall   #Signal  user joined room success!!")
            if (!GroupCallUtils.isCallJoinedViaLink() && GroupCallUtils.getCallLinkBehaviour() != "meet") {
                return
            }
            Logger.d(TAG, " #avcall   #joinCall   #Signal  handleJoinBasedOnPeers: seems like meet behaviour call link and no users available!!")
            listener?.onJoinRoomSuccess()
            CallEventsManager.sendJoinCallSuccess()
        }

        // Reacts to the signalling server's created event. The listener first gets onRoomCreated
        // with the room id already held, if there is one. An incoming non-meet call that receives
        // a created event is destroyed. Otherwise this device is marked as the room's creator and
        // the reply is processed.
        override fun onCreatedListener(jsonObject: JSONObject) {
            CallLogger.callTestingLog("Socket onCreatedListener Received jsonObject: $jsonObject")
            CallLogger.callTestingLog("Socket handleCreated Room Created Received jsonObject: $jsonObject roomId: $roomId callDirection: $callDirection")
            Logger.d(TAG, " #avcall   #joinCall   #Signal  Room Created  $jsonObject isCallLinkBehaviourMeet:${GroupCallUtils.isCallLinkBehaviourMeet()} roomId: $roomId")
            CallLogger.callLog(TAG, " #callflow   Room Created : roomId: $roomId  \n$jsonObject \n")
            roomId?.let {
                listener?.onRoomCreated(it)
            }

            //Incoming will handle when connected to socket
            if (callDirection != "outgoing_call" && !GroupCallUtils.isCallLinkBehaviourMeet()) {
                CallLogger.callTestingLog("Socket handleCreated Call Destroy Trigered: $jsonObject", true)
                listener?.onCallDestroyed()
            } else {
                isRoomCreatedLocally = true
                try {
                    checkAndHandleBasedOnRoomId(jsonObject)
                } catch (e: JSONException) {
                    JanusJsonErrorLogger.logJsonError(" #avcall  : ", e, TAG)
                }
            }
        }

        // Room and jid are read outside any try, so a reply without them throws to the caller. A
        // user is closed only when the event is for the current room and their stored status is
        // Reconnecting, Disconnected, Connecting or Reconnected. Events for another room or a user
        // in any other state are only logged.
        override fun onDisconnected(data: JSONObject) {
            CallLogger.callTestingLog("Socket -Socket onDisconnected Received jsonObject: $data", true)
            Logger.d(TAG, " #avcall   #joinCall   #websocket  onDisconnected: $data")
            CallLogger.callLog(TAG, " #callflow   handleUserDisconnected:  $data \n")

            val disconnectedRoomId = data.getString("room")
            val userJid = data.getString("jid")

            val userCallStatus = GroupCallUtils.getCallStatus(userJid)
            CallLogger.callTestingLog("Socket -Socket handleUserDisconnected called disconnectedUserJid: $userJid  currentUserStatus:$userCallStatus roomId:  $disconnectedRoomId")
            CallLogger.callLog(TAG, " #callflow   handleUserDisconnected received for disconnectedUserJid: $userJid  currentUserStatus:$userCallStatus room $disconnectedRoomId !!")
            Logger.d(TAG, " #avcall  handleClosed userJid:$userJid currentUserStatus: $userCallStatus")

            if (disconnectedRoomId == roomId && (userCallStatus.equals("Reconnecting", ignoreCase = true) || userCallStatus.equals("Disconnected", ignoreCase = true) || userCallStatus.equals("Connecting", ignoreCase = true) || userCallStatus.equals("Reconnected", ignoreCase = true))) {
                // The user is dropped from the reconnecting list before their handles are marked
                // for reconnection and CLOSED is posted, so the listener sees a closed user rather
                // than a reconnecting one.
                removeUserFromReconnectingList(userJid)

                //Add disconnected user peers to reconnection map.
                addUserHandleIdToReconnectionList(userJid)
                CallLogger.callTestingLog("Socket handleUserDisconnected CLOSED status triger..")
                listener?.onStatusChanged(userJid, CLOSED)
            } else {
                CallLogger.callTestingLog("Socket  handleUserDisconnected received for old handleID $userJid!!")
                CallLogger.callLog(TAG, " #callflow   handleUserDisconnected received for old handleID $userJid!!")
            }
        }

        override fun onExit(jsonObject: JSONObject) {
            CallLogger.callTestingLog("Socket Socket onExit Received jsonObject: $jsonObject", true)
            handleExit(jsonObject)
        }

        // The errorCode is read only for link-joined calls and mapped to MAX_USERS_REACHED or
        // CALL_ENDED_ALREADY when it matches, and to INTERNAL_SERVER_ERROR otherwise.
        override fun onFailure(data: JSONObject) {
            CallLogger.callTestingLog("Socket onFailure Received jsonObject: $data", true)
            Logger.d(TAG, " #avcall   #joinCall   #Signal   #makeconnection  onFailure: $data")
            CallLogger.callLog(TAG, " #callflow   onFailure: $data")

            if (GroupCallUtils.isCallJoinedViaLink()) {
                val errorCode = data.getInt("errorCode")
                val errorInfo = when (errorCode) {
                    Error.MAX_USERS_REACHED.code -> { Error.MAX_USERS_REACHED }
                    Error.CALL_ENDED_ALREADY.code -> { Error.CALL_ENDED_ALREADY }
                    else -> { Error.INTERNAL_SERVER_ERROR }
                }
                CallEventsManager.sendJoinCallFailure(errorInfo)
            }

            //Message will be used to end call
            listener?.onError("onFailure: $data")
        }

        override fun onJoinListener(jsonObject: JSONObject) {
            CallLogger.callTestingLog("Socket onJoinListener Received jsonObject: $jsonObject")
            CallLogger.callTestingLog("Socket handleJoin joined data: $jsonObject")
            Logger.d(TAG, " #avcall   #joinCall   #Signal  handleJoin: $jsonObject")
            CallLogger.callLog(TAG, " #callflow  Joined: roomId: $roomId \n $jsonObject \n")
            try {
                checkAndHandleJoinBasedOnRoomId(jsonObject)
            } catch (jsonExc: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall  : ", jsonExc, TAG)
            }
        }

        // Handles another user joining the signalling room. Name, room info, mute state, reconnect
        // state and ringing are updated. A user with joinMode "link" is first added as a
        // participant, with video when not video-muted, and announced through onUserJoinedViaLink.
        override fun onJoinedListener(jsonObject: JSONObject) {
            CallLogger.callTestingLog("Socket onJoinedListener Received jsonObject: $jsonObject")
            CallLogger.callTestingLog("Socket handleJoined called jsonObject: $jsonObject")
            Logger.d(TAG, " #avcall   #joinCall   #Signal  user joined data: \n$jsonObject")
            CallLogger.callLog(TAG, " #callflow   Other User Joined Room:  $jsonObject \n")

            try {
                val fromId: String = jsonObject.getString("id")
                val userJid: String = jsonObject.getString("jid")
                val status: String = jsonObject.getString("status")
                val joinMode : String = jsonObject.getString("joinMode")
                val userName: String = jsonObject.getJSONObject("userDetails").getString("displayName")
                GroupCallUtils.putUserName(userJid, userName)
                Logger.i(TAG, " #avcall   #joinCall  joinMode: $joinMode")
                CallLogger.callLog(TAG, " #callflow   Other User Joined Room userId:  $userJid roomId: $roomId")

                val isAudioMute = jsonObject.optBoolean("isAudioMute")
                val isVideoMute = jsonObject.optBoolean("isVideoMute")

                if (joinMode == "link") {
                    addJoinedUser(userJid, !isVideoMute)
                    updateMuteStatus(userJid, isAudioMute, isVideoMute)
                    listener?.onUserJoinedViaLink(jsonObject)
                } else {
                    updateMuteStatus(userJid, isAudioMute, isVideoMute)
                }
                CallParticipantUtils.updateRoomUsersInfo(userJid, fromId, "", status, false)
                checkAndBroadcastCallStatusForReconnectedUser(userJid, status)
                checkAndUpdateRinging(status, userJid)
            } catch (jsonExc: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall  : ", jsonExc, TAG)
            }
        }

        override fun onMessageReceived(jsonObject: JSONObject) {
            CallLogger.callTestingLog("Socket onMessageReceived :$jsonObject")
            handleMessage(jsonObject)
        }

        // Only a remote user in the current room is moved to Reconnecting; a reconnecting event
        // about the local user or another room is only logged.
        override fun onReconnecting(data: JSONObject) {
            CallLogger.callTestingLog("Socket -Socket Socket onReconnecting Received jsonObject: $data", true)
            Logger.d(TAG, " #avcall   #joinCall   #websocket  onReconnecting: $data")
            CallLogger.callLog(TAG, " #callflow   handleUserReconnecting:  $data \n")

            val reconnectingRoomId = data.getString("room")
            val reconnectingUserJid = data.getString("jid")
            CallLogger.callLog(TAG, " #callflow   handleUserReconnecting received for reConnectingUserJid: $reconnectingUserJid  room $reconnectingRoomId!!")
            CallLogger.callTestingLog("Socket handleUserReconnecting reConnectingUserJid: $reconnectingUserJid  roomId: $reconnectingRoomId")
            if (reconnectingRoomId == roomId && reconnectingUserJid != GroupCallUtils.getLocalUserJid()) {
                checkAndBroadcastCallStatusForReconnectedUser(reconnectingUserJid, "Reconnecting")
            } else {
                CallLogger.callLog(TAG, " #callflow   handleUserReconnecting received for wrong room $reconnectingUserJid!!")
                CallLogger.callTestingLog("Socket handleUserReconnecting received for wrong room $reconnectingUserJid")
            }
        }

        // When the signalling socket fails during an ongoing call, the Janus side is torn down to
        // reconnect. When it fails before any call is connected, the call is ended with an error
        // action and the socket is closed. When the call is connected but not ongoing, nothing is
        // done.
        override fun onSocketError(data: JSONObject) {
            CallLogger.callTestingLog("Socket onSocketError Received jsonObject: $data", true)
            Logger.d(TAG, " #avcall   #joinCall   #websocket  onSocketError: $data")
            Logger.d(TAG, " #reconnection  onSocketError signal socket failed!!")
            CallLogger.callLog(TAG, " #callflow   handleSocketError isOnGoingCall:${CallManager.isOnGoingCall()}")
            Logger.d(TAG, " #reconnection  handleSocketError isCallConnected: ${CallManager.isCallConnected()}")
            CallLogger.callTestingLog("Socket handleSocketError Called isOnGoingCall:${CallManager.isOnGoingCall()} isCallConnected: ${CallManager.isCallConnected()}")
            if (CallManager.isOnGoingCall()) {
                CallLogger.callLog(TAG, " #callflow   handleSocketError onGoingCall start reconnection!!")
                Logger.d(TAG, " #reconnection  handleSocketError onGoingCall start reconnection!!")
                startReconnection()
            } else if (!CallManager.isCallConnected()) {
                CallLogger.callLog(TAG, " #callflow   sendCallActionMessage with ErrorCode: 100620")
                CallLogger.callTestingLog("Socket handleSocketError Called sendCallActionMessage with ErrorCode: 100620", true)
                CallManager.sendCallActionMessage(getString(R.string.fly_info_action_make_call_error_process_call), false, 100620, true)
                messagingClient?.closeSocketConnectionOnError()
            }
        }

        // Runs when the signalling socket reports its id. The previous id is kept as the old
        // socket id, the new one is stored and the socket is marked connected. If GroupCallUtils
        // already holds a room id (anything other than emptyString()), the signalling room is
        // rejoined at once, which is how a reconnected socket gets back into the call.
        override fun onSocketIdEvent(socketId: String) {
            val localUserSocketId = GroupCallUtils.getLocalUserSocketId()
            val currentRoomId = GroupCallUtils.getRoomId()

            CallLogger.callTestingLog("onSocketIdEvent Listener Received socketID: $socketId currentRoomId: $currentRoomId")
            CallLogger.callLog(TAG, " #callflow  ***Signal Socket connected!!***")
            GroupCallUtils.setUserConnectedToSignalServer(true)

            CallLogger.callLog(TAG, " #callflow   onSocketIdEvent: $socketId localUserSocketId:$localUserSocketId currentRoomId:$currentRoomId")
            GroupCallUtils.setLocalUserOldSocketId(localUserSocketId)
            GroupCallUtils.setLocalUserSocketId(socketId)
            isSocketConnected = true

            if (currentRoomId != emptyString()) {
                createAndJoinRoom(GroupCallUtils.getRoomId(), CallManager.getCurrentUserId())
            }
        }

        override fun onSubscribed(data: JSONObject) {
            CallLogger.callTestingLog("Socket Socket onSubscribed Received jsonObject: $data", true)
            throw IllegalStateException("onSubscribed shouldn't be called in call")
        }

        fun handleVideoMute(payload: JSONObject) {
            Logger.d(TAG, " #avcall   #joinCall   #Signal  handleVideoMute Video mute Command")
            CallLogger.callLog(TAG, " #callflow  handleVideoMute \ndata: $payload")
            try {
                val action = payload.getBoolean("isMute")
                val callerJid = payload.getString("userJid")
                if (action) {
                    listener?.onVideoMuted(callerJid)
                } else {
                    listener?.onVideoUnMuted(callerJid)
                }
            } catch (exc: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", exc, TAG)
            }
        }

        fun handleVideoStatus(payload: JSONObject) {
            Logger.d(TAG, " #avcall   #joinCall   #Signal  handleVideoStatus Video status Command")
            CallLogger.callLog(TAG, " #callflow  handleVideoStatus Video status Command \ndata: $payload")
            try {
                val action = payload.getBoolean("isPause")
                val callerJid = payload.getString("userJid")
                if (action) {
                    listener?.onVideoPaused(callerJid)
                } else {
                    listener?.onVideoResumed(callerJid)
                }
            } catch (exc: JSONException) {
                JanusJsonErrorLogger.logJsonError(" #avcall   #joinCall   #websocket  : ", exc, TAG)
            }
        }

        fun removeUserFromReconnectingList(userJid: String) {
            CallLogger.callLog(TAG, " #callflow  removeUserFromReconnectingUserList: ATTENDED userJid:$userJid")
            GroupCallUtils.removeUserFromReconnectingUserList(userJid)
        }
    }

    /**
     * callMediaManager and roomId are declared before the init block so their null initializers
     * run first. Assignments made in init are therefore not reset afterwards.
     */
    var callMediaManager: CallMediaManager? = null
    private var roomId: String? = null

    init {
        // Registered before the connection starts: on a fast link the gateway's replies (room
        // created, publisher joined) can arrive while this init is still running, and a reply
        // with no listener would be lost.
        janusWebSocketClient.setJanusRTCEventsListener(this)
        CallLogger.callTestingLog("JanusInit process start...App Foreground: ${CallLifecycleListener.isForeground} callDirection: $callDirection")
        CallLogger.callLog(TAG, " #callflow  JanusInit App Foreground: ${CallLifecycleListener.isForeground}")
        // In the foreground, media is prepared only when there are call users. Janus is always
        // connected, and the signalling socket is connected only for calls not being joined by
        // link.
        if (CallLifecycleListener.isForeground) {
            CallLogger.callLog(TAG, " #makeconnection  JanusInit foregroundConnectionEnabled initiateJanusConnection")
            if (callUsers.isNotEmpty()) {
                CallParticipantUtils.addParticipants(callUsers, peerConnectionParameters.isVideoCall, currentUserJid)
                callMediaManager = CallMediaManager.getInstance()
                CallLogger.callLog(TAG, " #callflow  JanusInit callMediaManager init")
                CallLogger.callTestingLog("#peer_check PeerConnection init JanusClient init via")
                callMediaManager!!.init(peerConnectionParameters)
                CallLogger.callTestingLog("InJoinCallClient startVideoCapture")
                startVideoCapture()
            }
            initiateJanusConnection()
            if (!CallManager.isOnJoinCallViaLink() && !GroupCallUtils.isCallJoinedViaLink()) {
                CallLogger.callLog(TAG, " #makeconnection  JanusInit foregroundConnectionEnabled connectToSocketIOServer")
                connectToSocketIOServer()
            }
        } else {
            // Media is prepared before connecting here too (it used to follow the connection), so
            // a publisher join that comes back quickly finds the media manager ready.
            if (CallManager.checkWhetherUserInJoinCallClient()) {
                CallParticipantUtils.addParticipants(callUsers, peerConnectionParameters.isVideoCall, currentUserJid)
                callMediaManager = CallMediaManager.getInstance()
                CallLogger.callLog(TAG, " #callflow  JanusInit callMediaManager init")
                callMediaManager!!.init(peerConnectionParameters)
                CallLogger.callTestingLog("InJoinCallClient startVideoCapture")
                startVideoCapture()
            }
            // In the background, an outgoing call connects only to Janus; its signalling socket is
            // opened later by onRoomCreated. An incoming call connects only the signalling socket,
            // and adopts janusRoomId as the room id when in the join-call client.
            if (callDirection == "outgoing_call") {
                CallLogger.callLog(TAG, " #callflow  JanusInit initiateJanusConnection for OUTGOING_CALL")
                initiateJanusConnection()
            } else if (callDirection == "incoming_call") {
                CallLogger.callTestingLog("JanusInit process start...INCOMING CALL BACKGROUND isJoinCallClient: ${CallManager.checkWhetherUserInJoinCallClient()}")
                if (CallManager.checkWhetherUserInJoinCallClient()) {
                    roomId = janusRoomId
                }
                CallLogger.callLog(TAG, " #callflow  JanusInit connectToSocketIOServer for INCOMING_CALL")
                connectToSocketIOServer()
            }
        }
    }

    /**
     * Returns the peer connection of the first handle whose display equals the jid. Returns null
     * when there is no peer client or no matching handle.
     */
    private fun getPeerConnectionForJid(userJid: String): PeerConnection? {
        return peerConnectionClient?.getPeerConnectionMap()?.keys
            ?.find { janusWebSocketClient.getDisplay(it) == userJid }
            ?.let { peerConnectionClient!!.getPeerConnectionMap()[it]?.peerConnection }
    }

    /**
     * Fires mute callbacks only for a non-empty remote jid, and only when the server state differs
     * from what CallManager already holds. For example, server isAudioMute true against a local
     * false calls onAudioMuted once; both true calls nothing. Audio and video are compared
     * independently.
     */
    private fun updateMuteStatus(userJid: String, isAudioMute: Boolean, isVideoMute: Boolean) {
        Logger.i(TAG, " #avcall   #joinCall   #Signal  updateMuteStatus from server for : $userJid isAudioMute:$isAudioMute isVideoMute:$isVideoMute")
        if (listener != null && userJid.isNotEmpty() && userJid != currentUserJid) {
            val isRemoteVideoMuted = CallManager.isRemoteVideoMuted(userJid)
            CallLogger.callLog(TAG, " #callflow  updateMuteStatus from server for : $userJid isAudioMute:$isAudioMute isVideoMute:$isVideoMute isRemoteVideoMuted:$isRemoteVideoMuted")
            if (isAudioMute != CallManager.isRemoteAudioMuted(userJid)) {
                if (isAudioMute) {
                    listener?.onAudioMuted(userJid)
                } else {
                    listener?.onAudioUnMuted(userJid)
                }
            }
            if (isVideoMute != isRemoteVideoMuted) {
                CallLogger.callLog(TAG, " #callflow  updated video mute status")
                if (isVideoMute) {
                    listener?.onVideoMuted(userJid)
                } else {
                    listener?.onVideoUnMuted(userJid)
                }
            }
        }
    }

    /**
     * Adds a participant first seen through a media track. Video is decided by whether the actual
     * call type is "video", not by the track kind.
     */
    fun addUserIfNotPresent(userJid: String) {
        CallLogger.callLog(TAG, " #callflow   checkAndAddUserIfNotPresent  userJid:$userJid")
        if (CallParticipantUtils.getRemoteParticipant(userJid) == null) {
            CallLogger.callLog(TAG, " #callflow   Adding user  userJid:$userJid")
            CallParticipantUtils.addParticipants(arrayListOf(userJid), GroupCallUtils.getActualCallType() == "video", CallManager.getCurrentUserId())
        }
    }

    fun addJoinedUser(joinedUser: String, isVideoCall : Boolean) {
        Logger.v(TAG, " #avcall   #joinCall   #Signal  addJoinedUser: $joinedUser isVideoCall:$isVideoCall")
        CallParticipantUtils.addParticipants(arrayListOf(joinedUser), isVideoCall, currentUserJid)
    }

    /**
     * The Janus websocket is closed and its reconnecting flag set, so the next createAndJoinRoom
     * re-initiates Janus. All peer connections are closed and the Janus-connected flag is cleared.
     * The local user is announced as DISCONNECTED only once per drop: when the call was attended
     * or connected and the local status is not already Reconnecting. That announcement also arms
     * the reconnection timeout through onUserLeft.
     */
    fun startReconnection() {
        CallLogger.callTestingLog("checkAndStartReconnection called")
        CallLogger.callLog(TAG, " #callflow   checkAndStartReconnection")
        janusWebSocketClient.closeJanusWebsocketToHandleReconnection()
        peerConnectionClient?.close()
        GroupCallUtils.setUserConnectedToJanusServer(false)
        janusWebSocketClient.setJanusWebSocketReconnecting()

        val callStatus = GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid())
        if ((GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected())
            && !callStatus.equals("Reconnecting", ignoreCase = true)) {
            CallLogger.callLog(TAG, " #callflow  posting signal disconnected for local user with call status: $callStatus")
            Logger.d(TAG, " #reconnection  posting signal disconnected for local user with call status: $callStatus")
            onUserLeft(CallManager.getCurrentUserId(), DISCONNECTED)
        }

        GroupCallUtils.setLocalUserInReconnectionState(true)
    }

    /**
     * The listener is set before connect, so events that arrive as soon as the socket opens are
     * already routed to this client. getInstance is keyed by the socket URL passed in.
     */
    fun connectToSocketIOServer() {
        CallLogger.callTestingLog("connectToSocketIOServer called..")
        Logger.d(TAG, " #avcall   #joinCall   #Signal  connectToSocketIOServer: ")
        CallLogger.callLog(TAG, " #callflow  connectToSocketIOServer")
        messagingClient = MessagingClient.getInstance(socketIOUrl)
        messagingClient!!.setMessageListener(messageListener)
        messagingClient!!.connect()
    }

    /**
     * Frame rate defaults to the call's configured fps when only a size is given. Nothing happens
     * when media is not initialised.
     */
    fun changeCaptureFormat(videoWidthConstraint: Int, videoHeightConstraint: Int, videoFps: Int = peerConnectionParameters.videoFps) {
        Logger.d(TAG, " #avcall   #joinCall   #Signal  changeCaptureFormat() ")
        callMediaManager?.changeCaptureFormat(videoWidthConstraint, videoHeightConstraint, videoFps)
    }

    /**
     * Full teardown. The client leaves the signalling room before the socket closes, and closes
     * peer connections with their exceptions swallowed. Media is kept for a join-by-link call. The
     * client then leaves the Janus room, resets the slow-link state and cancels every timer. The
     * Janus listener is detached before the websocket closes, so late gateway events no longer
     * reach this instance. Finally, participants and the listener are cleared.
     */
    fun close() {
        CallLogger.callTestingLog("Close all socket connections!! AND Janus Connection..Process Start..")
        CallLogger.callLog(TAG, " #callflow  close all socket connections!!")
        Logger.d(TAG, " #avcall   #makeconnection  #disconnect close socket")
        messagingClient?.exitFromRoom(roomId, socketId, CallManager.getCurrentUserId())
        messagingClient?.close()

        try {
            peerConnectionClient?.close()
        } catch (exc: Exception) {
            LogMessage.e(TAG, "Exception while closing peer connection!!")
            CallLogger.callTestingLog("Exception while closing peer connection!! $exc", true)
        }

        if (!CallManager.isOnJoinCallViaLink()) {
            Logger.d(TAG, " #avcall   #joinCall   #Janus  not on join call!!")
            callMediaManager?.close()
        }

        janusWebSocketClient.leaveRoom()
        lastSlowLinkTime = 0L
        slowLinkCount = 0
        slowLinkResolutionType = 0
        handler.removeCallbacks(reconnectionTimeOutRunnable)
        handler.removeCallbacks(slowLinkResetRunnable)
        handler.removeCallbacks(publisherRunnable)
        janusWebSocketClient.setJanusRTCEventsListener(null)
        janusWebSocketClient.close()
        peerConnectionClient = null
        CallParticipantUtils.clearData()
        if (listener != null) {
            listener = null
        }
        subscriberRunnables.values.forEach { handler.removeCallbacks(it) }
        subscriberRunnables.clear()
    }

    /**
     * The call type sent is "audio" whenever local video is muted, even in a video call. Local
     * reconnection state ends here, and a Janus websocket left reconnecting by startReconnection
     * is reconnected. A signalling reconnect therefore also restores the media gateway.
     */
    fun createAndJoinRoom(roomId: String, userJid: String) {
        CallLogger.callTestingLog("createAndJoinRoom called signal server roomId: $roomId isJanusReconnecting: ${janusWebSocketClient.isJanusWebSocketReconnecting()}")
        CallLogger.callLog(TAG, " #callsametime  create and join room-->")
        Logger.i(TAG, " #avcall   #joinCall   #Janus  createAndJoinRoom roomId : $roomId userJid:$userJid ")
        CallLogger.callLog(TAG, " #callflow  createAndJoinRoom for signal server with roomId : $roomId userJid:$userJid isJanusWebSocketReconnecting: ${janusWebSocketClient.isJanusWebSocketReconnecting()}")
        val callType = if (GroupCallUtils.isVideoMuted()) "audio" else "video"
        messagingClient?.createAndJoinRoom(roomId, userJid, callType)
        GroupCallUtils.setLocalUserInReconnectionState(false)
        if (janusWebSocketClient.isJanusWebSocketReconnecting()) {
            CallLogger.callLog(TAG, " #callflow  Janus websocket also in reconnection state so lets connect it!!")
            initiateJanusConnection()
        }
    }

    /**
     * Counts handles whose display equals the jid, and returns 0 when there is no peer client. For
     * example, handles 11 and 12 showing "a" and handle 13 showing "b" give 2 for "a". A count
     * above 1 is read by the ICE callbacks and onLeaving as a user who has rejoined with a second
     * handle.
     */
    fun getJanusConnectionCount(userJid: String): Int {
        var count = 0
        val client = peerConnectionClient
        if (client != null) {
            for (handleId in client.getPeerConnectionMap().keys) {
                if (janusWebSocketClient.getDisplay(handleId) == userJid) {
                    count++
                }
            }
            Logger.d(TAG, " #avcall   #joinCall   #websocket  getJanusConnectionCount jid: $userJid count: $count")
        }
        return count
    }

    fun disableAudioVideoTrack() {
        callMediaManager!!.setAudioEnabled(false)
        callMediaManager!!.setVideoEnabled(false)
    }

    fun disableVideo() {
        Logger.d(TAG, "#callUI  #avcall   #joinCall   #websocket   #callswitch  disableVideo")
        CallLogger.callTestingLog(" #callflow  disableVideo ")
        peerConnectionClient?.removeVideoTrack(janusWebSocketClient.publisherHandleId)
    }

    /**
     * Only tracks the user has not muted are turned back on; a muted track stays disabled.
     */
    fun enableAudioVideoTrack(audioMuted: Boolean, videoMuted: Boolean) {
        if (!audioMuted) callMediaManager!!.setAudioEnabled(true)
        if (!videoMuted) callMediaManager!!.setVideoEnabled(true)
    }

    /**
     * The local video track is added to the publisher handle's connection, and disableVideo
     * removes it from the same handle.
     */
    fun enableVideo() {
        Logger.d(TAG, "#callUI  #avcall   #joinCall   #websocket   #callswitch   #calldebug  enableVideo")
        Logger.d(TAG, "#callUI  #avcall   #joinCall   #websocket   #callswitch   #calldebug  add video track for local user using publisher handleId ${janusWebSocketClient.publisherHandleId}")
        peerConnectionClient?.addVideoTrack(janusWebSocketClient.publisherHandleId)
    }

    /**
     * Leaves both rooms, cancels the publisher, reconnection and slow-link timers, and releases
     * peer connections and, unless joining by link, media. Unlike close, it leaves the signalling
     * socket, the Janus websocket, the listeners, the slow-link counters and pending subscriber
     * timers in place.
     */
    fun exit() {
        CallLogger.callLog(TAG, " #callflow  #exit room")
        Logger.d(TAG, " #avcall   #callflow  #exit room")
        CallLogger.callTestingLog("#exit room : $roomId userJid : ${CallManager.getCurrentUserId()}")
        messagingClient?.exitFromRoom(roomId, socketId, CallManager.getCurrentUserId())
        janusWebSocketClient.leaveRoom()
        handler.removeCallbacks(reconnectionTimeOutRunnable)
        handler.removeCallbacks(slowLinkResetRunnable)
        handler.removeCallbacks(publisherRunnable)
        try {
            peerConnectionClient?.close()
            if (!CallManager.isOnJoinCallViaLink()) {
                Logger.d(TAG, " #avcall   #joinCall   #Janus  not on join call!!")
                callMediaManager?.close()
            }
        } catch (exc: Exception) {
            LogMessage.e(TAG, "Exception while closing client ${exc.localizedMessage}")
        }
        peerConnectionClient = null
        CallLogger.callLog(TAG, " #callflow  peerConnectionClient reset!!")
        CallLogger.callTestingLog("#exit room peerConnectionClient reset!!")
        CallParticipantUtils.clearData()
    }

    /**
     * After a network change, the signalling socket is closed and the Janus side is torn down
     * before a new socket is opened. When the new socket reports its id, onSocketIdEvent rejoins
     * the room, and createAndJoinRoom then reconnects Janus.
     */
    fun handleNetworkReconnected() {
        CallLogger.callLog(TAG, " #callflow  handleNetworkReconnected")
        CallLogger.callLog(TAG, " #callflow  closeConnectionForIceRestart")
        messagingClient?.close()
        startReconnection()
        connectToSocketIOServer()
    }

    fun initiateJanusConnection() {
        Logger.i(TAG, " #avcall   #joinCall   #websocket  initiateJanusConnection ")
        CallLogger.callLog(TAG, " #callflow  initiate Janus WebSocket Connection")
        CallLogger.callTestingLog("initiate Janus WebSocket Connection")
        janusWebSocketClient.initConnection()
    }

    /**
     * A null candidate marks the end of local gathering for that handle, and is sent as a
     * candidate-complete message rather than a candidate.
     */
    override fun onIceCandidate(candidate: IceCandidate?, handleId: BigInteger) {
        Logger.v(TAG, " #avcall   #joinCall   #websocket  onIceCandidate size: $candidate handleId:$handleId")
        Logger.d(TAG, " #JanusDebugSocket  #JANUS CANDIDATE_GATHERED: Handle ID :$handleId display:${janusWebSocketClient.getDisplay(handleId)} candidate: $candidate")
        CallLogger.callTestingLog("SDK--onIceCandidate received candidate: $candidate handleId: $handleId")
        if (candidate != null) {
            janusWebSocketClient.sendIceCandidate(handleId, candidate)
        } else {
            janusWebSocketClient.sendIceCandidateComplete(handleId)
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
        Logger.v(TAG, " #avcall   #joinCall   #websocket  onIceCandidatesRemoved size: ${candidates.size}")
        CallLogger.callTestingLog("SDK----onIceCandidatesRemoved size: ${candidates.size}")
    }

    /**
     * Synchronized with onLeaving on this instance, so closing a handle and leaving on a handle do
     * not interleave. When the user has another handle, no status is posted. When the single
     * handle is the local user's, CLOSED is posted. A remote user's single handle closes with no
     * status change. In every case the handle is removed from Janus and from the peer map.
     */
    @Synchronized
    override fun onIceClosed(connection: JanusConnection) {
        try {
            val userJid = janusWebSocketClient.getDisplay(connection.handleId)
            CallLogger.callTestingLog("SDK----onIceConnectionChange--- onIceClosed : $userJid JanusConnection Count : ${getJanusConnectionCount(userJid)} LocalUserJId: ${GroupCallUtils.getLocalUserJid()}")
            Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  onIceClosed : $userJid")
            CallLogger.callLog(TAG, " #callflow    onIceClosed : $userJid for handle:${connection.handleId}")
            if (getJanusConnectionCount(userJid) > 1) {
                CallLogger.callLog(TAG, " #callflow   skipping onIceClosed since $userJid is rejoined")
                Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  skipping onIceClosed since $userJid is rejoined")
            } else if (userJid == GroupCallUtils.getLocalUserJid()) {
                listener?.onStatusChanged(userJid, CLOSED)
            }

            CallLogger.callLog(TAG, " #callflow    onIceClosed removeJanusHandle userJid: $userJid for handle:${connection.handleId}")
            janusWebSocketClient.removeJanusHandle(connection.handleId)

            peerConnectionClient?.getPeerConnectionMap()?.remove(connection.handleId)
        } catch (npe: NullPointerException) {
            LogMessage.e(TAG, "onIceClosed Exception $npe")
        } catch (exc: Exception) {
            ErrorLogger.logException("onIceClosed Exception ", exc, TAG)
        }
    }

    override fun onIceConnected(connection: JanusConnection) {
        val userJid = janusWebSocketClient.getDisplay(connection.handleId)

        // Starts stats for this handle every 5000 ms; the results arrive in
        // onPeerConnectionStatsReady and drive remote call-quality updates.
        peerConnectionClient?.enableStatsEvents(true, 5000, connection.handleId)
        CallLogger.callTestingLog("onIceConnected-->: $userJid JanusConnection Count : ${getJanusConnectionCount(userJid)}")
        Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  onIceConnected : $userJid")
        Logger.d(TAG,
            " #JanusDebugSocket  #JANUS ICE_CONNECTED: Handle ID :${connection.handleId}  display:$userJid")
        val isLocalUserInReconnectingState = GroupCallUtils.getLocalUserInReconnectionState()
        CallLogger.callLog(TAG, " #callflow  onIceConnected : $userJid isLocalUserInReconnectingState:$isLocalUserInReconnectingState")

        // A connected publisher handle proves the local side is back, so the reconnection timeout
        // and the pending publisher retry are both cancelled.
        if (connection.handleId == janusWebSocketClient.publisherHandleId) {
            Logger.d(TAG, " #reconnection  removing reconnectionTimeOutRunnable ")
            CallLogger.callTestingLog("---------removing ReconnectionTimeOutRunnable executed----------------->")
            handler.removeCallbacks(reconnectionTimeOutRunnable)

            CallLogger.callLog(TAG, " #callflow  removing publisherRunnable")
            handler.removeCallbacks(publisherRunnable)
        }

        CallLogger.callLog(TAG, " #callflow  checkAndRemoveSubscriberRunnable userJid:$userJid")
        // If the connected handle belongs to a subscribed feed, that feed's pending subscriber
        // request is cancelled.
        val feedIdForGivenHandleId = janusWebSocketClient.getFeedIdForGivenHandleId(connection.handleId)
        if (feedIdForGivenHandleId != null && feedIdForGivenHandleId.isNotEmpty()) {
            val feedId = janusWebSocketClient.getFeedIdForGivenHandleId(connection.handleId)
            if (feedId != null && feedId.isNotEmpty()) {
                if (subscriberRunnables.containsKey(feedId)) {
                    CallLogger.callLog(TAG, " #callflow  onIceConnected : $userJid removing subscriber runnable with feed it $feedId")
                    subscriberRunnables[feedId]?.let { handler.removeCallbacks(it) }
                    subscriberRunnables.remove(feedId)
                }
            }
        }

        // While the local user is reconnecting, a connected handle is treated as a stale
        // connection and no status is posted. Users still in the reconnecting list also get no
        // CONNECTED here; their status moves through signalling.
        if (isLocalUserInReconnectingState) {
            CallLogger.callLog(TAG, " #callflow  skipping onIceConnected since $userJid removing old connection")
            CallLogger.callTestingLog("onIceConnected--> skipping onIceConnected since $userJid removing old connection")
            return
        }

        CallLogger.callTestingLog("onIceConnected--> userJid: $userJid isReconnectingListAvailable: ${GroupCallUtils.isUserInReconnectingList(userJid)}")
        if (!GroupCallUtils.isUserInReconnectingList(userJid)) {
            CallLogger.callTestingLog("onIceConnected--> onStatusChanged updated to CONNECTED")
            listener?.onStatusChanged(userJid, CONNECTED)
        }
    }

    /**
     * Only logs. With one connection and no local reconnection nothing else happens, and in the
     * other cases the event is skipped as a rejoin or stale connection; in no case does it post a
     * status.
     */
    override fun onIceDisconnected(connection: JanusConnection) {
        val userJid = janusWebSocketClient.getDisplay(connection.handleId)
        CallLogger.callTestingLog("SDK----onIceConnectionChange--- onIceDisconnected : $userJid JanusConnection Count : ${getJanusConnectionCount(userJid)}")
        val clientState = GroupCallUtils.getLocalUserInReconnectionState()
        Logger.d(TAG, " #JanusDebugSocket  #JANUS ICE_DISCONNECTED: Handle ID :${connection.handleId} display:$userJid")
        Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  onIceDisconnected: $userJid clientStat:$clientState")
        CallLogger.callLog(TAG, " #callflow  onIceDisconnected: $userJid clientStat:$clientState")

        if (getJanusConnectionCount(userJid) <= 1 && !clientState) {
            if (userJid == GroupCallUtils.getLocalUserJid()) {
                CallLogger.callLog(TAG, " #callflow   current user $userJid received disconnect!!")
            }
            return
        }

        CallLogger.callLog(TAG, " #callflow   skipping onIceDisconnected since $userJid removing old connection $clientState")
        Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  skipping onIceDisconnected since $userJid is rejoined")
    }

    /**
     * Only logs. A user with more than one handle is treated as rejoined; otherwise the
     * publisher's jid is logged, with no recovery started here.
     */
    override fun onIceFailed(connection: JanusConnection) {
        val userJid = janusWebSocketClient.getDisplay(connection.handleId)
        CallLogger.callTestingLog("SDK----onIceConnectionChange--- onIceFailed : $userJid JanusConnection Count : ${getJanusConnectionCount(userJid)}")
        Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  onIceFailed for jid: $userJid")
        CallLogger.callLog(TAG, " #callflow  onIceFailed for jid: $userJid")

        Logger.d(
            TAG,
            " #JanusDebugSocket  #JANUS ICE_FAILED: Handle ID :${connection.handleId} display:$userJid"
        )
        if (getJanusConnectionCount(userJid) > 1) {
            Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  skipping onIceFailed since $userJid is rejoined")
            return
        }
        val publisherJid = janusWebSocketClient.getDisplay(janusWebSocketClient.publisherHandleId)
        Logger.i(TAG, " #avcall   #joinCall   #websocket   #reconnection  onIceFailed for publisherjid: $publisherJid")
    }

    /**
     * Works only while an audio or video call is ongoing. If this call closes the handle's peer
     * connection, the user gets CLOSED unless they still have more than one handle, counted after
     * the close. A handle that was already closed posts nothing. Either way, the handle is dropped
     * from the reconnection map.
     */
    @Synchronized
    override fun onLeaving(handleId: BigInteger) {
        try {
            CallLogger.callTestingLog("onLeaving handleId: $handleId isOngoingAudioCall : ${GroupCallUtils.isOnGoingAudioCall()} isOngoingVideoCall : ${GroupCallUtils.isOnGoingVideoCall()}")
            Logger.d(TAG, " #avcall   #joinCall  $ #Janus  onLeaving handleId: $handleId")
            CallLogger.callLog(TAG, " #callflow  onLeaving: $handleId")

            if (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall()) {
                val leavingUserJid = janusWebSocketClient.getDisplay(handleId)

                if (peerConnectionClient?.closePeerConnection(handleId) == true) {
                    Logger.d(TAG, " #avcall   #joinCall   #Janus  closed PeerConnection for: $leavingUserJid with handleId:$handleId")
                    CallLogger.callLog(TAG, " #callflow  closed PeerConnection for: $leavingUserJid with handleId:$handleId")
                    CallLogger.callLog(TAG, " #callflow  getJanusConnectionCount: ${getJanusConnectionCount(leavingUserJid)}")
                    CallLogger.callTestingLog("closed PeerConnection for: $leavingUserJid with handleId:$handleId")

                    if (getJanusConnectionCount(leavingUserJid) > 1) {
                        CallLogger.callLog(TAG, " #callflow  skipping leaving event for userJid: $leavingUserJid")
                    } else {
                        CallLogger.callLog(TAG, " #callflow  onLeaving changing userJid:$leavingUserJid to close")
                        CallLogger.callTestingLog("onLeaving changing userJid:$leavingUserJid to close")
                        GroupCallUtils.removeUserFromReconnectingUserList(leavingUserJid)
                        listener?.onStatusChanged(leavingUserJid, CLOSED)
                    }
                } else {
                    CallLogger.callLog(TAG, " #callflow  PeerConnection seems to be already closed or removed")
                    CallLogger.callTestingLog("onLeaving handleId: PeerConnection seems to be already closed or removed", true)
                }
                peerConnectionClient?.removeHandleIdFromReconnectionMap(handleId)
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Janus  Call seems to be already ended")
                CallLogger.callTestingLog("onLeaving handleId: Call seems to be already ended", true)
            }
        } catch (npe: NullPointerException) {
            LogMessage.e(TAG, "onLeaving Exception $npe")
            CallLogger.callTestingLog("onLeaving handleId: NullPointerException $npe", true)
        } catch (exc: Exception) {
            LogMessage.e(TAG, "onLeaving Exception $exc")
            CallLogger.callTestingLog("onLeaving handleId: Exception $exc", true)
        }
    }

    /**
     * Offers come only from the publisher, created in onPublisherJoinedCallback, so an offer goes
     * out as the publisher's and any other type as a subscriber's answer.
     */
    override fun onLocalDescription(sdp: SessionDescription, handleId: BigInteger) {
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onLocalDescription : ${sdp.type} handleId:$handleId")
        CallLogger.callTestingLog("SDK--onLocalDescription Listener received : ${sdp.type} handleId:$handleId")
        if (sdp.type == SessionDescription.Type.OFFER) {
            janusWebSocketClient.sendOfferForPublisher(handleId, sdp)
        } else {
            janusWebSocketClient.sendAnswerForSubscriber(handleId, sdp)
        }
    }

    override fun onLocalVideoTrack(videoTrack: VideoTrack) {
        CallLogger.callTestingLog("SDK---JanusClient onLocalVideoTrack() received")
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onLocalVideoTrack: ${videoTrack.id()}")
        CallLogger.callLog(TAG, " #callflow  onLocalVideoTrack: ${videoTrack.id()} ")
        Logger.d(TAG, " #JanusDebugSocket OWN PEER VIDEO ADDED")
        listener?.onLocalStream(videoTrack)
    }

    /**
     * Counts closed peer connections in GroupCallUtils; no other state changes here.
     */
    override fun onPeerConnectionClosed() {
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onPeerConnectionClosed")
        GroupCallUtils.incrementClosedCount()
    }

    override fun onPeerConnectionError(description: String) {
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onPeerConnectionError: $description")
    }

    /**
     * Maps the evaluated network state of the handle's user to call quality: POOR to POOR, NORMAL
     * to AVERAGE and GOOD to GOOD. Other states are ignored, and any exception from the stats
     * check is logged.
     */
    override fun onPeerConnectionStatsReady(reports: RTCStatsReport, handleId: BigInteger) {
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onPeerConnectionStatsReady")
        CallLogger.callTestingLog("onPeerConnectionStatsReady getStats task execute userjid:  ${janusWebSocketClient.getDisplay(handleId)}")

        try {
            val display = janusWebSocketClient.getDisplay(handleId)
            CallAudioStatsChecking.onStatsChecking(reports, handleId, display, object : CallAudioStatsChecking.NetworkQualityCallback {
                override fun onNetworkQualityEvaluated(handleId: BigInteger, networkState: CallAudioStatsChecking.NetworkState) {
                    val userJid = janusWebSocketClient.getDisplay(handleId)
                    when (networkState) {
                        CallAudioStatsChecking.NetworkState.POOR -> listener?.onCallQualityChanged(userJid, ConnectionQuality.POOR)
                        CallAudioStatsChecking.NetworkState.NORMAL -> listener?.onCallQualityChanged(userJid, ConnectionQuality.AVERAGE)
                        CallAudioStatsChecking.NetworkState.GOOD -> listener?.onCallQualityChanged(userJid, ConnectionQuality.GOOD)
                        else -> {}
                    }
                }
            })
        } catch (exc: Exception) {
            CallLogger.callTestingLog("callAudioStatsChecking--->#audio #state Error $exc", true)
        }
    }

    /**
     * An existing peer client means the publisher has rejoined, so Janus is told about the rejoin
     * and the old connections are closed on the same client. Building the new publisher connection
     * waits for the media factory's events callback.
     */
    override fun onPublisherJoined(handleId: BigInteger) {
        CallLogger.callTestingLog("onPublisherJoined Listener Received RoomId:$roomId handleId: $handleId")
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onPublisherJoined: $handleId")
        CallLogger.callLog(TAG, " #callflow  onPublisherJoined: $handleId")

        if (peerConnectionClient != null) {
            CallLogger.callTestingLog("onPublisherJoined Rejoining RoomId:$roomId handleId: $handleId")
            CallLogger.callLog(TAG, " #callflow  onPublisherJoined: $handleId rejoining")
            janusWebSocketClient.setPublisherRejoinedStatus(true)
            peerConnectionClient?.closeOnRejoin()
        }

        CallLogger.callTestingLog("onPublisherJoined Listener Received setPeerConnectionFactoryEvents process start")
        callMediaManager!!.setPeerConnectionFactoryEvents { onPublisherJoinedCallback(handleId) }
    }

    /**
     * The peer client is created on first use and reused after a rejoin. The connection must exist
     * before createOffer, and the resulting offer comes back through onLocalDescription.
     */
    private fun onPublisherJoinedCallback(handleId: BigInteger) {
        CallLogger.callTestingLog("onPublisherJoinedCallback Initialized.. Room Id: $roomId handleId: $handleId")
        if (peerConnectionClient == null) {
            peerConnectionClient = PeerConnectionClient(peerConnectionParameters, iceServers, this, callMediaManager!!)
        }
        peerConnectionClient?.createPeerConnection(handleId)
        peerConnectionClient?.createOffer(handleId, false)
    }

    override fun onPublisherRemoteJsep(handleId: BigInteger, jsep: JSONObject) {
        CallLogger.callTestingLog("onPublisherRemoteJsep Listener Received roomid: $roomId")
        Logger.d(TAG, " #avcall   #joinCall  $ #Janus   #reconnection  onPublisherRemoteJsep : $handleId")
        // Type and SDP are read with optString, so missing fields become empty strings, which are
        // passed on as they are.
        val type = SessionDescription.Type.fromCanonicalForm(jsep.optString("type"))
        val sdp = jsep.optString("sdp")
        val sessionDescription = SessionDescription(type, sdp)
        CallLogger.callLog(TAG, " #callflow  onPublisherRemoteJsep received for handleId : $handleId")
        peerConnectionClient?.setRemoteDescription(handleId, sessionDescription)
    }

    override fun onRemoteAudioTrackAdded(connection: JanusConnection, audioTrack: AudioTrack) {
        val userJid = janusWebSocketClient.getDisplay(connection.handleId)
        CallLogger.callTestingLog("SDK---onRemoteAudioTrackAdded userJId: $userJid")
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onRemoteAudioStreamAdded: $userJid")
        CallLogger.callLog(TAG, " #callflow  onRemoteAudioStreamAdded: $userJid ")
        Logger.d(TAG, " #JanusDebugSocket JANUS STREAM_ADDED  audio Handle ID :$connection.handleId  userJid: $userJid")
        addUserIfNotPresent(userJid)

        // A track arriving during hold starts disabled, matching the remote tracks
        // sendOnHoldCallMessage turned off.
        if (GroupCallUtils.isCallOnHold()) {
            audioTrack.setEnabled(false)
        }
    }

    override fun onRemoteIceCandidateReceived(sender: BigInteger, candidate: JSONObject) {
        CallLogger.callLog(TAG, " #callflow  onRemoteIceCandidateReceived: sender:$sender candidate:$candidate")
        Logger.d(TAG, " #JanusDebugSocket   SUBSCRIBER TRICKLE_RECEIVED ID :  onRemoteIceCandidateReceived: sender:$sender displayName:${janusWebSocketClient.getDisplay(sender)} candidate:$candidate ")
        try {
            // A "completed" entry only marks the end of the remote side's candidates and adds
            // nothing to the connection.
            if (candidate.has("completed")) {
                CallLogger.callLog(TAG, " #callflow  onRemoteIceCandidateReceived: received completed sender:$sender candidate:$candidate")
                Logger.d(TAG, " #JanusDebugSocket   SUBSCRIBER TRICKLE_COMPLETED ID sender:$sender displayName:${janusWebSocketClient.getDisplay(sender)}")
                return
            }
            // candidate, sdpMid and sdpMLineIndex are all required; a missing one is logged and
            // the candidate is dropped.
            val sdp = candidate.getString("candidate")
            val sdpMid = candidate.getString("sdpMid")
            val sdpMLineIndex = candidate.getInt("sdpMLineIndex")
            val iceCandidate = IceCandidate(sdpMid, sdpMLineIndex, sdp)
            peerConnectionClient?.addRemoteIceCandidate(iceCandidate, sender)
        } catch (e: JSONException) {
            Logger.d(TAG, "onRemoteIceCandidateReceived exception!!")
            e.printStackTrace()
        }
    }

    override fun onRemoteVideoTrackAdded(connection: JanusConnection, videoTrack: VideoTrack) {
        val userJid = janusWebSocketClient.getDisplay(connection.handleId)
        CallLogger.callTestingLog("SDK---onRemoteVideoTrackAdded userJId: $userJid")
        Logger.d(TAG, " #avcall   #joinCall   #websocket  onRemoteVideoStreamAdded: $userJid")
        CallLogger.callLog(TAG, " #callflow  onRemoteVideoStreamAdded: $userJid ")
        Logger.d(TAG, " #JanusDebugSocket JANUS STREAM_ADDED  video Handle ID :$connection.handleId  userJid: $userJid")
        // The participant is added before the listener gets the track, so the UI can find the user
        // for the stream.
        addUserIfNotPresent(userJid)
        listener?.onRemoteStreamAdded(userJid, videoTrack)
    }

    /**
     * Stores the Janus room id in both the field and GroupCallUtils. For an outgoing call whose
     * signalling socket already has an id, the flag is consumed and the signalling room joined at
     * once. Otherwise the socket is connected, and onSocketIdEvent joins once the id arrives,
     * using the room id stored here. Incoming calls do nothing further.
     */
    override fun onRoomCreated(roomId: String, handleId: BigInteger) {
        val isSocketIdCreated = isSocketConnected

        CallLogger.callTestingLog("onRoomCreated JanusClient Method called roomId: $roomId isSocketIdCreated: $isSocketIdCreated isSocketConnected: ${GroupCallUtils.getIsCurrentUserConnectedToSignalServer()}")
        Logger.d(TAG, " #avcall   #joinCall   #Janus  onRoomCreated: $roomId handleId: $handleId")
        CallLogger.callLog(TAG, " #callflow  onRoomCreated on Janus with :$roomId handleId:$handleId")

        this.roomId = roomId

        CallLogger.callLog(TAG, " #callflow  onRoomCreated setRoomId:$roomId handleId:$handleId")
        GroupCallUtils.setRoomId(roomId)

        if (callDirection == "outgoing_call") {
            if (isSocketConnected && GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                isSocketConnected = false
                createAndJoinRoom(GroupCallUtils.getRoomId(), CallManager.getCurrentUserId())
                return
            }
            connectToSocketIOServer()
        }
    }

    /**
     * Only slow links on the local user's own publisher count. Example with threshold 2: one event
     * at 0 s gives count 1, and another at 3 s gives count 2, so the level goes from 0 to 1 and
     * the count resets. The reset timer is re-armed before the step, from the level at that
     * moment, so the step from 0 arms no timer until the next slow link.
     */
    override fun onSlowLink(sender: BigInteger, currentBitrate: Int) {
        LogMessage.d("Slow_link", "onSlowLink received sender: $sender currentBitrate: $currentBitrate")
        val userJid = janusWebSocketClient.getDisplay(sender)
        if (userJid == CallManager.getCurrentUserId()) {
            LogMessage.d("Slow_link", "slow link received from own jid")
            // Slow links arriving within 5 seconds of each other are counted together
            slowLinkCount = if (System.currentTimeMillis() - lastSlowLinkTime <= 5000L) slowLinkCount + 1 else 1
            lastSlowLinkTime = System.currentTimeMillis()
            val displayName = CallManager.getCallNameHelper()?.getDisplayName(userJid, emptyArray<CallMetaData>())
            CallLogger.callLog(TAG, " #callflow  Got slow_link for user: $displayName jid: $userJid ")
            Logger.i(TAG, " #avcall   #joinCall   #websocket   #slowlink   #callconnectionquality  Got slow_link for user: $displayName jid: $userJid currentBitrate: $currentBitrate count: $slowLinkCount")
            handler.removeCallbacks(slowLinkResetRunnable)
            if (slowLinkResolutionType > 0) {
                handler.postDelayed(slowLinkResetRunnable, slowLinkResetDelay)
            }
            LogMessage.d("Slow_link", "publisherSlowLinkCount : $slowLinkCount slowLinkCountThreshold: $slowLinkCountThreshold currentSlowLinkResolutionType: $slowLinkResolutionType")
            // No downgrade happens at the last resolution level. The size constraints are computed
            // for the connected users plus the local user.
            if (slowLinkCount >= slowLinkCountThreshold
                && slowLinkResolutionType < SlowLinkResolutionUtils.getSlowLinkResolutions().size - 1) {
                val downwardSlowLink = SlowLinkResolutionUtils.getDownwardSlowLink(++slowLinkResolutionType,
                    CallManager.getVideoWidthHeightAdjuster().getVideoWidthConstraint(CallManager.getCallConnectedUsersList().size + 1),
                    CallManager.getVideoWidthHeightAdjuster().getVideoHeightConstraint(CallManager.getCallConnectedUsersList().size + 1))
                Logger.i(TAG, " #avcall   #joinCall   #websocket   #slowlink   #callconnectionquality  decreasePublisherBitrate executed bitrate: ${downwardSlowLink.bitrate}, height: ${downwardSlowLink.height}, width: ${downwardSlowLink.width}, fps: ${downwardSlowLink.fps}")
                CallLogger.callLog(TAG, " #callflow  decreasePublisherBitrate  executed bitrate: ${downwardSlowLink.bitrate}, height: ${downwardSlowLink.height}, width: ${downwardSlowLink.width}, fps: ${downwardSlowLink.fps}")
                LogMessage.d("Slow_link", "decreasePublisherBitrate  executed bitrate: ${downwardSlowLink.bitrate}, height: ${downwardSlowLink.height}, width: ${downwardSlowLink.width}, fps: ${downwardSlowLink.fps}")
                slowLinkCount = 0
                videoBitrate = downwardSlowLink.bitrate
                janusWebSocketClient.sendConfigureRequest(sender, videoBitrate)
                changeCaptureFormat(downwardSlowLink.height, downwardSlowLink.width, downwardSlowLink.fps)
                CallLogger.callLog(TAG, " #callflow  updateCallQualityChangedForDecreasedBitRate currentSlowLinkResolutionType:$slowLinkResolutionType")
                Logger.d(TAG, " #avcall   #joinCall  $ #Janus   #reconnection   #callconnectionquality  updateCallQualityChangedForDecreasedBitRate currentSlowLinkResolutionType:$slowLinkResolutionType")
                // Reports the new level for the local user: GOOD for 0, AVERAGE for 1 and POOR for
                // 2. Deeper levels are only logged.
                when (slowLinkResolutionType) {
                    0 -> listener?.onCallQualityChanged(currentUserJid, ConnectionQuality.GOOD)
                    1 -> listener?.onCallQualityChanged(currentUserJid, ConnectionQuality.AVERAGE)
                    2 -> listener?.onCallQualityChanged(currentUserJid, ConnectionQuality.POOR)
                    else -> Logger.d(TAG, " #avcall   #joinCall  $ #Janus   #reconnection   #callconnectionquality  updateCallQualityChangedForDecreasedBitRate currentSlowLinkResolutionType:$slowLinkResolutionType increased levels")
                }
            }
        }
    }

    override fun onSpeaking(userJid: String, audioLevel: Double) {
        listener?.onUserSpeaking(userJid, audioLevel)
    }

    override fun onStoppedSpeaking(userJid: String, audioLevel: Double) {
        listener?.onUserStoppedSpeaking(userJid)
    }

    /**
     * A handle already in the reconnection map keeps its current connection, and the new JSEP is
     * ignored. Any exception in building or applying the description is caught and logged.
     */
    override fun onSubscriberHandleRemoteJsep(handleId: BigInteger, jsep: JSONObject) {
        Logger.d(TAG, " #avcall   #joinCall  $ #Janus   #reconnection  subscriberHandleRemoteJsep: $handleId")
        try {
            CallLogger.callLog(TAG, " #callflow  onSubscriberHandleRemoteJsep  handleId: $handleId")
            val type = SessionDescription.Type.fromCanonicalForm(jsep.optString("type"))
            val sdp = jsep.optString("sdp")
            val sessionDescription = SessionDescription(type, sdp)
            if (peerConnectionClient?.getReconnectionHandleIdHashMap()?.containsKey(handleId) == true) {
                CallLogger.callLog(TAG, " #callflow  subscriberHandleRemoteJsep received for existing : $handleId")
                return
            }

            peerConnectionClient?.processSubscriberHandleRemoteJsep(handleId, sessionDescription)
        } catch (exc: Exception) {
            Logger.d(TAG, " #avcall   #joinCall  $ #Janus   #reconnection  exception while handling subscriberHandleRemoteJsep: $handleId")
            exc.printStackTrace()
        }
    }

    /**
     * The subscriber handle for a feed is requested only after subscriberDelay. A repeat
     * announcement of the same feed cancels the earlier request and restarts the wait.
     * onIceConnected removes the pending request when a handle for that feed connects first.
     */
    override fun onSubscriberReceived(feedId: String, display: String) {
        val subscriberRunnable = Runnable { janusWebSocketClient.createHandleForSubscriber(feedId, display) }
        if (subscriberRunnables.containsKey(feedId)) {
            subscriberRunnables[feedId]?.let { handler.removeCallbacks(it) }
        }
        subscriberRunnables[feedId] = subscriberRunnable
        handler.postDelayed(subscriberRunnable, subscriberDelay)
    }

    /**
     * The status is always forwarded. For the local user, slow-link recovery stops. If the call is
     * connected, the reconnection timeout is armed and local reconnection state is set.
     */
    override fun onUserLeft(userJid: String, status: Int) {
        CallLogger.callLog(TAG, " #callflow  onUserLeft: $userJid")
        listener?.onStatusChanged(userJid, status)
        if (userJid == GroupCallUtils.getLocalUserJid()) {
            handler.removeCallbacks(slowLinkResetRunnable)
            if (CallManager.isCallConnected()) {
                val timeOut = reconnectionTimeOut.toLong()
                CallLogger.callTestingLog("ReconnectionTimeOutRunnable executed STARE RECONNECTION_TIMEOUT: $timeOut", true)
                handler.postDelayed(reconnectionTimeOutRunnable, timeOut)
                GroupCallUtils.setLocalUserInReconnectionState(true)
            }
        }
    }

    override fun onVideoRoomError(message: String) {
        Logger.e(TAG, " #avcall   #joinCall   #Janus  onVideoRoomError: $message")
        CallLogger.callLog(TAG, " #callflow  onVideoRoomError: $message")
        // "No such room" is ignored, and every other video-room error reaches the listener as
        // onError.
        if (message == "No such room") {
            Logger.i(TAG, " #avcall   #joinCall   #Janus  skipping onVideoRoomError: $message")
            return
        }
        listener?.onError(message)
    }

    fun sendCallAttendedMessage(roomId: String, userJid: String, callType: String) {
        Logger.i(TAG, " #avcall   #joinCall   #Signal  sendCallAttendedMessage roomId : $roomId userJid:$userJid ")
        CallLogger.callLog(TAG, " #callflow  sendCallAttendedMessage roomId : $roomId userJid:$userJid")
        // Marking the room as locally handled makes later BUSY or ENDED messages for the local jid
        // count as this device's, not carbons.
        isRoomCreatedLocally = true
        messagingClient?.sendCallAttendedMessage(roomId, userJid, callType)
    }

    fun sendCallBusyMessage(roomId: String, userJid: String, callType : String) {
        Logger.i(TAG, " #avcall   #joinCall   #Signal  sendCallBusyMessage roomId : $roomId userJid:$userJid ")
        CallLogger.callLog(TAG, " #callflow  sendCallBusyMessage roomId : $roomId userJid:$userJid ")
        messagingClient?.sendCallBusyMessage(roomId, userJid, callType)
    }

    /**
     * Local video is set to the requested state first. A request is then signalled and the local
     * video marked muted, or a cancel is signalled when disabled.
     */
    fun sendCallConversion(enable : Boolean, userJid: String) {
        Logger.d(TAG, " #avcall   #joinCall   #Signal   #callswitch   #calldebug  sendCallConversion: enable: $enable jid: $userJid")
        callMediaManager?.setVideoEnabled(enable)
        if (enable) {
            GroupCallUtils.setOutgoingConversionRequest(true)
            messagingClient?.sendCallConversionMessage(roomId, userJid)
            GroupCallUtils.setVideoMuted(true)
            Logger.d(TAG, " #avcall   #joinCall   #Signal   #callswitch   #calldebug  setVideoMuted for local user")
        } else {
            GroupCallUtils.setOutgoingConversionRequest(false)
            messagingClient?.sendCallConversionCancelMessage(roomId, userJid)
        }
    }

    /**
     * Local video follows the answer, and the accept or reject response is sent to the requester.
     */
    fun sendCallConversionResponse(enable : Boolean, userJid: String) {
        Logger.d(TAG, " #avcall   #joinCall   #Signal   #callswitch  sendCallConversionResponse: enable: $enable jid: $userJid")
        callMediaManager!!.setVideoEnabled(enable)
        if (enable) {
            messagingClient?.sendCallConversionAcceptResponseMessage(roomId, userJid)
        } else {
            messagingClient?.sendCallConversionRejectResponseMessage(roomId, userJid)
        }
    }

    fun sendCallEndedMessage(roomId: String, userJid: String, callType : String) {
        Logger.i(TAG, " #avcall   #joinCall   #Signal  sendCallEndedMessage roomId : $roomId userJid:$userJid ")
        CallLogger.callLog(TAG, " #callflow  sendCallEndedMessage roomId : $roomId userJid:$userJid ")
        messagingClient?.sendCallEndedMessage(roomId, userJid, callType)
    }

    fun sendCallEngagedMessage(roomId: String, userJid: String, callType: String) {
        CallLogger.callLog(TAG, " #callflow  sendCallEngagedMessage roomId : $roomId userJid:$userJid ")
        Logger.i(TAG, " #avcall   #joinCall   #Signal  sendCallEngagedMessage roomId : $roomId userJid:$userJid ")
        // After signalling engaged, this client leaves the signalling room with the current socket
        // id.
        messagingClient?.sendCallEngagedMessage(roomId, userJid, callType)
        messagingClient?.exitFromRoom(roomId, socketId, CallManager.getCurrentUserId())
    }

    fun sendCallReceivedMessage(roomId: String, userJid: String, callType : String) {
        Logger.i(TAG, " #avcall   #joinCall   #Signal  sendCallReceivedMessage roomId : $roomId userJid:$userJid ")
        CallLogger.callLog(TAG, " #callflow  sendCallReceivedMessage roomId : $roomId userJid:$userJid ")
        messagingClient?.sendCallReceivedMessage(roomId, userJid, callType)
    }

    /**
     * Recomputes the resolution for the current level upward, sized for the connected users plus
     * self. It sends the new bitrate on the publisher handle and changes the capture format to
     * match.
     */
    fun sendConfigureRequestBasedOnCurrentResolution() {
        Logger.d(TAG, " #avcall   #video   #joinCall   #callconnectionquality  sendConfigureRequestBasedOnCurrentResolution currentSlowLinkResolutionType: $slowLinkResolutionType")
        val newSlowLinkResolution = SlowLinkResolutionUtils.getUpwardSlowLink(slowLinkResolutionType,
            CallManager.getVideoWidthHeightAdjuster().getVideoWidthConstraint(CallManager.getCallConnectedUsersList().size +1),
            CallManager.getVideoWidthHeightAdjuster().getVideoHeightConstraint(CallManager.getCallConnectedUsersList().size +1))
        videoBitrate = newSlowLinkResolution.bitrate
        janusWebSocketClient.sendConfigureRequest(janusWebSocketClient.publisherHandleId, videoBitrate )
        changeCaptureFormat(newSlowLinkResolution.height, newSlowLinkResolution.width, newSlowLinkResolution.fps)
        Logger.i(TAG, " #avcall   #slowlink   #callconnectionquality  increasePublisherBitrateRunnable executed bitrate: ${newSlowLinkResolution.bitrate}, height: ${newSlowLinkResolution.height}, width: ${newSlowLinkResolution.width}, fps: ${newSlowLinkResolution.fps}")
    }

    fun sendCreateOrJoinJanusVideoRoom() {
        Logger.i(TAG, " #avcall   #joinCall   #websocket  sendCreateOrJoinJanusVideoRoom ")
        CallLogger.callTestingLog("call Answer--createHandleForPublisher() process start")
        CallLogger.callLog(TAG, " #callflow  posting publisherRunnable")
        // Arms the publisher retry before requesting the handle, so a request that never connects
        // is repeated after 10 s.
        handler.postDelayed(publisherRunnable, publisherDelay)
        janusWebSocketClient.createHandleForPublisher()
    }

    fun sendLastConnectionState(roomId: String, userJid: String, callType: String, toUser: String) {
       Logger.i(TAG, " #avcall   #joinCall   #Signal  sendLastConnectionState roomId : $roomId userJid:$userJid ")
       CallLogger.callLog(TAG, " #callflow  sendLastConnectionState roomId : $roomId userJid:$userJid ")
       messagingClient?.sendLastConnectionState(roomId, userJid, callType, toUser)
    }

    /**
     * Works only once the messaging client exists. Hold disables local audio and video and every
     * remote track. Resume re-enables only the local tracks not muted by the user, and re-enables
     * remote tracks only when a peer client exists. Any exception is logged.
     */
    fun sendOnHoldCallMessage(isOnHold: Boolean, audioMuted: Boolean, videoMuted: Boolean, userJid: String) {
        Logger.d(TAG, " #avcall   #joinCall   #Janus  sendOnHoldCallMessage isOnHold: $isOnHold audioMuted:$audioMuted videMuted:$videoMuted userJid: $userJid")
        CallLogger.callLog(TAG, " #callflow  sendOnHoldCallMessage isOnHold: $isOnHold audioMuted:$audioMuted videMuted:$videoMuted userJid: $userJid")
        CallLogger.callTestingLog("sendOnHoldCallMessage isOnHold: $isOnHold audioMuted:$audioMuted videMuted:$videoMuted userJid: $userJid")
        try {
            if (messagingClient != null) {
                if (isOnHold) {
                    GroupCallUtils.setCallOnHold(true)
                    messagingClient?.sendOnCallHoldMessage(roomId, userJid)
                    callMediaManager!!.setAudioEnabled(false)
                    callMediaManager!!.setVideoEnabled(false)

                    peerConnectionClient?.getPeerConnectionMap()?.let {
                        callMediaManager!!.setRemoteTracksEnabled(false, it)
                    }
                } else {
                    GroupCallUtils.setCallOnHold(false)
                    messagingClient?.sendOnCallResumeMessage(roomId, userJid)
                    if (!audioMuted) {
                        callMediaManager!!.setAudioEnabled(true)
                    }

                    if (!videoMuted) {
                        callMediaManager!!.setVideoEnabled(true)
                    }

                    val client = peerConnectionClient
                    if (client == null) {
                        LogMessage.e(TAG, "peer connection client null when setting remote track")
                        CallLogger.callTestingLog("peer connection client null when setting remote track", true)
                        return
                    }

                    client.getPeerConnectionMap()?.let {
                        callMediaManager!!.setRemoteTracksEnabled(true, it)
                    }
                }
            }
        } catch (exc: Exception) {
            Logger.e(TAG, exc.message)
        }
    }

    fun sendSocketReconnectionMessage(roomId: String, userJid: String, newSocketId: String?, oldSocketId: String?, callType: String) {
        Logger.i(TAG, " #avcall   #joinCall   #Signal  sendSocketReconnectionMessage roomId : $roomId userJid:$userJid ")
        CallLogger.callLog(TAG, " #callflow  sendSocketReconnectionMessage roomId : $roomId userJid:$userJid ")
        messagingClient?.sendSocketReconnectionMessage(roomId, userJid, newSocketId, oldSocketId, callType)
    }

    @Throws(JSONException::class)
    fun sendUpdatedCallStatus(oldSocketId: String, updatedSocketId: String, payload: JSONObject?) {
        Logger.d(TAG, " #avcall  sendUpdatedCallStatus oldSocketId: $oldSocketId updatedSocketId: $updatedSocketId payload: $payload")
    }

    /**
     * The capture source changes before the status message goes out. With skipVideoCapture true,
     * only the message is sent.
     */
    fun sendVideoPauseResumeStatus(isPaused: Boolean, userJid: String, skipVideoCapture: Boolean = false) {
        Logger.d(TAG, " #avcall   #joinCall   #Signal  toggleVideoPause: isPaused: $isPaused jid: $userJid")
        if (!skipVideoCapture) {
            if (isPaused) {
                callMediaManager?.stopVideoSource()
            } else {
                callMediaManager?.startVideoSource()
            }
        }
        messagingClient?.sendVideoStatusMessage(roomId, userJid, isPaused)
    }

    /**
     * Unlike sendVideoPauseResumeStatus, the status message goes out first and the capture source
     * then always changes.
     */
    fun sendVideoStatus(isPaused: Boolean, userJid: String) {
        Logger.d(TAG, " #avcall   #joinCall   #Signal  toggleVideoPause: isPaused: $isPaused jid: $userJid")
        messagingClient?.sendVideoStatusMessage(roomId, userJid, isPaused)
        if (isPaused) {
            callMediaManager?.stopVideoSource()
        } else {
            callMediaManager?.startVideoSource()
        }
    }

    /**
     * Capture starts only for a video-enabled media manager with camera permission granted. A null
     * track or any exception leaves the listener without a local stream.
     */
    fun startVideoCapture() {
        try {
            if (callMediaManager == null || !callMediaManager!!.isVideoCallEnabled) {
                CallLogger.callLog(TAG, " #callflow  startVideoCapture() looks like audio call!!")
                return
            }

            if (!appContext.isPermissionAllowed(Manifest.permission.CAMERA)) {
                CallLogger.callLog(TAG, " #callflow  startVideoCapture() camera permission is not available")
                return
            }

            //This may return null
            CallLogger.callLog(TAG, " #callflow  startVideoCapture VideoCallEnabled")
            CallLogger.callLog(TAG, " #callflow  startVideoCapture()")
            val localVideoTrack = callMediaManager!!.startAndGetLocalVideoTrack()
            if (localVideoTrack == null) {
                CallLogger.callLog(TAG, " #callflow  startVideoCapture localVideoTrack seems null!!")
                return
            }

            CallLogger.callLog(TAG, " #callflow  startVideoCapture localVideoTrack $localVideoTrack")
            listener?.onLocalStream(localVideoTrack)
        } catch (exc : Exception) {
            CallLogger.callLog(TAG, " #callflow  exception while trying to startVideoCapture()")
            exc.printStackTrace()
        }
    }

    override fun onSwapVideoSource() {
        switchCamera()
    }

    fun switchCamera() {
        Logger.d(TAG, " #avcall   #joinCall   #Signal  switchCamera")
        // The listener receives true on a successful switch and false on a failure, whichever
        // camera is now active.
        callMediaManager?.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                listener?.onCameraSwitchDone(true)
            }

            override fun onCameraSwitchError(p0: String?) {
                listener?.onCameraSwitchDone(false)
            }
        })
    }

    /**
     * The local track changes before peers are told, and muting sends the mute message while
     * unmuting sends the unmute message.
     */
    fun toggleMic(enabled: Boolean, userJid: String) {
        Logger.d(TAG, " #avcall   #joinCall   #Signal  toggleMic enabled: $enabled userJid: $userJid")
        CallLogger.callLog(TAG, " #callflow  sendLastConnectionState roomId : $roomId userJid:$userJid ")
        callMediaManager?.setAudioEnabled(enabled)
        if (!enabled) {
            messagingClient?.sendAudioMuteMessage(roomId, userJid)
        } else {
            messagingClient?.sendAudioUnMuteMessage(roomId, userJid)
        }
    }

    fun toggleVideoMute(enable: Boolean, userJid: String) {
        Logger.d(TAG, " #avcall   #joinCall   #Signal   #calldebug  toggleVideoMute enabled: $enable userJid: $userJid")
        callMediaManager?.setVideoEnabled(enable)
        if (!enable) {
            messagingClient?.sendVideoMuteMessage(roomId, userJid)
        } else {
            messagingClient?.sendVideoUnMuteMessage(roomId, userJid)
        }
    }

    /**
     * Updates the call's direction, room, users and video flag before reconnecting. An outgoing
     * call already on Janus asks for a publisher handle; otherwise it connects to Janus. An
     * incoming call adopts the room and either opens a new socket (join by link) or reuses the
     * existing messaging client, which must already be set. Media is prepared after these steps,
     * unlike in init.
     */
    fun updateCallInfo(callDirection: String, roomId: String, callUsers: ArrayList<String>, isVideoCall: Boolean) {
        Logger.i(TAG, " #avcall   #joinCall   #websocket  updateCallInfo roomId : $roomId callDirection:$callDirection ")
        CallLogger.callTestingLog("updateCallInfo roomId : $roomId callDirection:$callDirection")
        this.callDirection = callDirection
        this.janusRoomId = roomId
        this.callUsers = callUsers

        peerConnectionParameters.isVideoCall = isVideoCall

        janusWebSocketClient.updateCallInfo(callDirection, roomId)
        if (callDirection == "outgoing_call") {
            CallLogger.callLog(TAG, " #callflow  checkAndInitiateOrCreateHandle")
            if (GroupCallUtils.getIsCurrentUserConnectedToJanusServer()) {
                sendCreateOrJoinJanusVideoRoom()
            } else {
                initiateJanusConnection()
            }
        } else if (callDirection == "incoming_call") {
            this.roomId = roomId
            if (CallManager.checkWhetherUserJoinedFromJoinViaLink()) {
                CallLogger.callLog(TAG, " #callflow  updateCallInfo messagingClient setting!!")
                connectToSocketIOServer()
            } else {
                CallLogger.callLog(TAG, " #callflow  updateCallInfo messageListener!!")
                messagingClient!!.setMessageListener(messageListener)
                CallLogger.callTestingLog("Incoming Call JoinRoom Process start..")
                if (GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                    createAndJoinRoom(GroupCallUtils.getRoomId(), CallManager.getCurrentUserId())
                } else {
                    connectToSocketIOServer()
                }
            }
        }

        CallParticipantUtils.addParticipants(callUsers, peerConnectionParameters.isVideoCall, currentUserJid)
        CallLogger.callLog(TAG, " #callflow  updateCallInfo callMediaManager init")
        callMediaManager = CallMediaManager.getInstance()
        callMediaManager!!.init(peerConnectionParameters)
        CallLogger.callTestingLog("Update CallInfo startVideoCapture")
        startVideoCapture()
    }
}
