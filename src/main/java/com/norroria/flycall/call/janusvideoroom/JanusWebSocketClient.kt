/*
 * Maintains one OkHttp WebSocket to a Janus video room server and turns its JSON traffic into
 * handle, room and call events. initConnection opens the socket, and the listener sends each text
 * frame to handleMessage. onOpen creates a session, and onFailure cancels the keep-alive, may
 * report the local user as gone, and starts a new connection. A request that expects a reply is
 * stored in `transactions` under a random id before it is sent; a success or error reply carrying
 * that id is passed to its callback and then removed. Handles are kept by handle id in `handles`
 * and by feed id in `subscriberHandles`, with the local publisher's id held separately.
 */
package com.norroria.flycall.call.janusvideoroom

import okio.ByteString
import android.os.Handler
import android.text.TextUtils
import app.call.task.JanusReconnectTask
import com.norroria.R
import com.norroria.TAG
import com.norroria.getString
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallAudioStatsChecking
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.Constants
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * `display` is the local user's id; createHandleForSubscriber compares it with each publisher's
 * normalized display to skip the user's own feed. `mHandler` is only used here to cancel the
 * keep-alive and reconnection runnables.
 */
class JanusWebSocketClient(val janusWebSocketUrl: String, var callDirection: String, var roomId: String,
                           private val display: String, internal val mHandler: Handler) {

    /**
     * Null before initConnection and after close(). While it is null, sendToWebSocketServer drops
     * outgoing messages, and onFailure does not start a reconnection.
     */
    var webSocket: WebSocket? = null
    /**
     * BigInteger.ZERO means no session exists; createHandleForPublisher checks for it before
     * attaching. Every assignment also updates GroupCallUtils: zero sets the local reconnection
     * state to false, and any other value sets it to true.
     */
    internal var mSessionId = BigInteger.ZERO
        set(value) {
            field = value
            if (value == BigInteger.ZERO)
                GroupCallUtils.setLocalUserInReconnectionState(false)
            else
                GroupCallUtils.setLocalUserInReconnectionState(true)
            CallLogger.callLog(TAG, "#callflow  Session_Id: $value")
        }
    /**
     * Set from outside through setPublisherRejoinedStatus. The next handleSubscriberEvents call
     * that carries a `publishers` array consumes it and resets it to false, whether that array is
     * empty or not.
     */
    private var publisherRejoined = false
    /**
     * Keyed by Janus handle id. createHandleForPublisher adds the publisher handle here. An
     * incoming "event" whose sender has no entry is dropped whole, and getDisplay resolves names
     * from this map.
     */
    val handles = ConcurrentHashMap<BigInteger, JanusHandle>()
    var publisherHandleId = BigInteger.ZERO
    /**
     * Keyed by feed id as a string. Talking events, "leaving" notices, the left-user check and the
     * feed-id lookups all read this map.
     */
    val subscriberHandles = ConcurrentHashMap<String, JanusHandle>()
    internal var listener: JanusRTCEventsListener? = null
    /**
     * Incremented once for each reconnection that checkAndStartReconnectionToJanus starts, and
     * reset to zero only by close().
     */
    internal var retryCount = 0
    /**
     * The first onOpen sets this, and it stays true after that. createHandleForPublisher reads it,
     * together with a non-empty roomId, to choose between joining the known room and creating or
     * joining based on call direction.
     */
    private var createSessionCalled = false
    /**
     * Pending requests keyed by transaction id. Entries are removed when a success, error or
     * "created" reply arrives. Requests sent without a registered transaction never get a
     * callback.
     */
    private val transactions = ConcurrentHashMap<String, JanusTransaction>()

    /**
     * Built on first use by KeepAliveRunnableFactory with this client and reused afterwards. It is
     * removed from mHandler on failure, on close(), and when closing for reconnection.
     */
    internal val fireKeepAliveRunnable: Runnable by lazy(KeepAliveRunnableFactory(this))


    /**
     * Guards checkAndStartReconnectionToJanus so that only one new connection is started while the
     * flag is set. onOpen clears it, and onFailure clears it just before starting the next
     * attempt.
     */
    internal val reconnecting = AtomicBoolean(false)

    /**
     * Cancelled when a reconnected socket opens and in close(), so a pending retry cannot fire
     * after either event.
     */
    internal val reconnectionRunnable = JanusReconnectTask(this, 0)

    /**
     * OkHttp calls these methods on its own threads and not on mHandler's thread. The maps
     * therefore use ConcurrentHashMap, and the reconnect flag is atomic.
     */
    private val webSocketListener: WebSocketListener = object : WebSocketListener() {
        // Binary frames are ignored; Janus signalling is handled only as text.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}
        override fun onMessage(webSocket: WebSocket, text: String) {
            handleMessage(text)
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String ) {
            Logger.e(TAG, " #avcall   #websocket   #joinCall   #Janus   #makeconnection  onClosed")
            CallLogger.callLog(TAG, " #callflow  Janus Websocket onClosed")
            Logger.d(TAG, "$ #JanusDebugSocket  #JANUS Disconnected ")
            // onClosed only counts the closure. Reconnection is driven from onFailure, not from
            // here.
            GroupCallUtils.incrementClosedCount()
        }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String ) {
            Logger.e(TAG, " #avcall   #websocket   #joinCall   #Janus  onClosing")
            CallLogger.callLog(TAG, " #callflow  Janus Websocket onClosing")
            Logger.d(TAG, " #JanusDebugSocket  Closing Janus websocket")
        }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?){
            Logger.e(TAG, " #avcall   #websocket   #joinCall   #Janus   #makeconnection  " +
                    "onFailure: $t")
            LogMessage.e("Call_Quality", "Janus onFailure Received....")
            CallLogger.callTestingLog("Janus Websocket onFailure: $t mWebSocket: ${this@JanusWebSocketClient.webSocket}", true)
            CallLogger.callLog(TAG, " #callflow  Janus Websocket onFailure: $t")
            CallLogger.callLog(TAG, " #callflow  ***Janus Websocket failed!!***")
            Logger.d(TAG, " #JanusDebugSocket  Janus websocket failed")
            CallLogger.callLog(TAG, " #callflow " +
                    " janus websocket onFailure ${isJanusWebSocketReconnecting()} retryCount:$retryCount")
            Logger.d(
                TAG,
                " #reconnection " +
                        " janus websocket onFailure ${isJanusWebSocketReconnecting()} retryCount:$retryCount"
            )
            // close() clears webSocket before closing, so a failure reported after a deliberate
            // close skips the reconnection block. closeJanusWebsocketToHandleReconnection keeps
            // the reference, so a failure that follows it does reconnect.
            if (this@JanusWebSocketClient.webSocket != null) {
                mHandler.removeCallbacks(fireKeepAliveRunnable)
                // The flag is cleared first so that the getAndSet inside
                // checkAndStartReconnectionToJanus finds false and actually starts the new
                // attempt.
                resetReconnecting()
                // The local user is reported as disconnected only while the signalling connection
                // is still up.
                if (GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                    checkAndPostLocalUserDisconnected()
                }
                checkAndStartReconnectionToJanus()
            }
            // These two state updates run even when webSocket is null, so a failure after close()
            // still marks the user as disconnected from Janus.
            GroupCallUtils.setUserConnectedToJanusServer(false)
            GroupCallUtils.setLocalUserInReconnectionState(true)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            CallLogger.callTestingLog("Janus onOpen Received..")
            Logger.d(TAG, " #avcall   #Janus   #websocket   #joinCall   #makeconnection  onOpen " +
                    "isCreateSessionCalled: $createSessionCalled")
            CallLogger.callLog(TAG, " #callflow  Janus Websocket Connected " +
                    "isCreateSessionCalled: $createSessionCalled")
            Logger.d(TAG, "$ #JanusDebugSocket  #JANUS Connected ")
            CallLogger.callLog(TAG, " #callflow  ***Janus Websocket connected!!***")
            // Both branches create a new session. The first open only sets the flag, while every
            // later open also cancels any pending reconnection runnable before rejoining.
            if (!createSessionCalled) {
                createSessionCalled = true
                createSession()
            } else {
                CallLogger.callLog(TAG, " #callflow  recreate session and rejoin the same room!!")
                mHandler.removeCallbacks(reconnectionRunnable)
                CallLogger.callLog(TAG, " #callflow  Janus Websocket recreate session " +
                        "and rejoin in the same room")
                createSession() // rejoin the same room
            }
            // Clearing the flag here lets a later failure start a fresh reconnection.
            resetReconnecting()
            GroupCallUtils.setUserConnectedToJanusServer(true)
            GroupCallUtils.setLocalUserInReconnectionState(false)
        }
    }

    /**
     * Posts onUserLeft for the local user, passing code 4 unchanged, only when the call is
     * attended or connected. It is skipped when the local status is already "Reconnecting"
     * (compared without case), so repeated failures during one reconnection do not post again.
     */
    private fun checkAndPostLocalUserDisconnected() {
        val reconnectingStatus = GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid())
        if (GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected()) {
            if (!reconnectingStatus.equals("Reconnecting", ignoreCase = true)) {
                CallLogger.callLog(TAG, " #callflow  " +
                        "posting janus disconnected for local user")
                Logger.d(TAG, " #reconnection  " +
                        "posting janus disconnected for local user")
                listener?.onUserLeft(CallManager.getCurrentUserId(), 4)
            }
        }
    }

    /**
     * Registers CreateSessionCallback under a new random transaction id and sends the create
     * request. handleMessage passes the server's success or error reply to that callback.
     */
    private fun createSession() {
        CallLogger.callTestingLog("Create Janus Session Start.")
        Logger.d(TAG, " #avcall   #joinCall   #Janus  creating janus session")
        Logger.d(TAG, "$ #JanusDebugSocket  createSession")
        CallLogger.callLog(TAG, " #callflow  creating janus session calldirection: $callDirection")
        val transaction = JanusTransaction(Janus.getRandomString())
        transaction.transactionCallback = CreateSessionCallback(this)
        // The transaction is stored before sending so that a reply arriving right away on the
        // socket thread can still find it.
        transactions[transaction.id] = transaction
        sendToWebSocketServer(Janus.createSession(transaction.id))
    }

    /**
     * With meet link behaviour, a create-room failure is taken to mean the room already exists,
     * and the publisher joins it. Otherwise an error call-action message with createRoomErrorCode
     * is sent, but only when sendCallActionResponse is true.
     */
    internal fun handleErrorSendCreateRoom(janusHandle: JanusHandle, sendCallActionResponse: Boolean,
                                          createRoomErrorCode: Int) {
        val handleId = janusHandle.handleId
        CallLogger.callLog(TAG, " #callflow  handleErrorSendCreateRoom: $handleId", true)
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            CallLogger.callLog(TAG, " #callflow  room seems to be created already $roomId so join!!")
            sendJoinRoomAsPublisher(handleId)
        } else {
            if (sendCallActionResponse) {
                val errorProcessCall = getString(R.string.fly_info_action_make_call_error_process_call)
                CallManager.sendCallActionMessage(errorProcessCall, false, createRoomErrorCode, true)
            }
        }
    }

    /**
     * Sends a detach for the subscriber's handle. HandleSubscriberOnLeavingCallback receives the
     * reply through the transaction map.
     */
    internal fun handleSubscriberOnLeaving(janusHandle: JanusHandle) {
        Logger.i(TAG, " #avcall   #Janus  handleSubscriberOnLeaving : ${janusHandle.display}")
        CallLogger.callLog(TAG, " #callflow  handleSubscriberOnLeaving: ${janusHandle.display} " +
                "handle:${janusHandle.handleId}")
        val transaction = JanusTransaction(Janus.getRandomString())
        transaction.transactionCallback = HandleSubscriberOnLeavingCallback(janusHandle, this)
        transactions[transaction.id] = transaction
        sendToWebSocketServer(Janus.detach(transaction.id, mSessionId, janusHandle.handleId))
    }

    /**
     * Dispatches on the top-level "janus" field. A malformed frame raises JSONException, which is
     * logged and otherwise ignored. Types that are only informational are just logged.
     */
    private fun handleMessage(message: String) {
        try {
            val event = JSONObject(message)
            val type = event.optString("janus")
            when (type) {
                "success" -> {
                    val transaction = event.optString("transaction")
                    // A reply whose transaction id is unknown finds no callback and is ignored.
                    // The remove on the next lines is then a no-op.
                    val callback = transactions[transaction]
                    if (callback?.transactionCallback != null) {
                        callback.transactionCallback?.onSuccess(event)
                    }
                    // Removal happens whether or not a callback ran, so each transaction id is
                    // answered at most once.
                    transactions.remove(transaction)
                }
                "error" -> {
                    val transaction = event.optString("transaction")
                    val callback = transactions[transaction]
                    if (callback?.transactionCallback != null) {
                        callback.transactionCallback?.onError(event)
                    }
                    transactions.remove(transaction)
                }
                "ack" -> Logger.v(TAG, " #avcall  Just an ack")
                "keepalive" -> Logger.i(TAG, " #avcall  Got a keepalive event on session $mSessionId")
                "timeout" -> Logger.i(TAG, " #avcall  Timeout on session $mSessionId")
                "server_info" -> Logger.i(TAG, " #avcall  " +
                        "Got a server_info event on session $mSessionId")
                "detached" -> Logger.i(TAG, " #avcall  Got a detached event on session $mSessionId")
                "media" -> Logger.i(TAG, " #avcall  Got a media event on session $mSessionId")
                "webrtcup" -> Logger.i(TAG, " #avcall  Got a webrtcup event on session $mSessionId")
                "trickle" -> {
                    Logger.i(TAG, " #avcall  Got a trickle event!!")
                    val sender = BigInteger(event.optString("sender"))
                    val candidate = event.optJSONObject("candidate")
                    // Trickle messages without a "candidate" object are dropped; only actual
                    // candidates reach the listener, tagged with the sender handle id.
                    if (candidate != null) {
                        listener?.onRemoteIceCandidateReceived(sender, candidate)
                    }
                }
                "slowlink" -> {
                    // Top-level slowlink notices are only logged, with the sender's display
                    // resolved through `handles`.
                    val sender = BigInteger(event.optString("sender"))
                    val receiver = BigInteger(event.optString("session_id"))
                    val displayName = getDisplay(sender)
                    Logger.v(TAG, " #avcall   #websocket   #joinCall  Got janus slowlink " +
                            "from $displayName on session $receiver")
                }
                "hangup" -> {
                    // A PeerConnection hangup
                    val sender = BigInteger(event.optString("sender"))
                    // Hangups are only logged; they do not remove the handle or notify the
                    // listener.
                    val receiver = BigInteger(event.optString("session_id"))
                    val reason = event.optString("reason")
                    Logger.i(TAG, " #avcall   #websocket   #joinCall  Hangup received from: $sender " +
                            "reason: $reason sessionId: $receiver")
                }
                "event" -> {
                    val sender = BigInteger(event.optString("sender"))
                    val janusHandle = handles[sender]
                    // An event from an unknown handle returns early. In that case
                    // handleSubscriberEvents does not run, so any publishers list or jsep in the
                    // message is not processed.
                    if (janusHandle == null) {
                        Logger.e(TAG, " #avcall  missing handle for sender: $sender")
                        return
                    }
                    val pluginData = event.optJSONObject("plugindata")
                    val data = pluginData!!.optJSONObject("data")
                    // After this inner dispatch, handleSubscriberEvents runs for every videoroom
                    // value, including values not listed below. This lets publishers lists and
                    // jsep from any event be processed.
                    when (data.optString("videoroom")) {
                        "joined" -> {
                            // Successful join or create
                            janusHandle.handleEvents!!.onJoined(janusHandle)
                        }
                        "event" -> {
                            handlePublisherEvent(data)
                        }
                        "created" -> {
                            // Room-created replies arrive as plugin events rather than "success"
                            // messages. They are routed here to the transaction's onSuccess and
                            // then removed.
                            val transaction = event.optString("transaction")
                            val callback = transactions[transaction]!!
                            callback.transactionCallback?.onSuccess(event)
                            transactions.remove(transaction)
                        }
                        "talking" -> {
                            // Talking event
                            val callId = data.optString("id")
                            // The event's "id" is looked up as a subscriber feed id. When no
                            // subscriber matches, the publisher handle's display is used. For
                            // example, id "77" with no entry in subscriberHandles is reported
                            // under the local user's display.
                            val subscriberDeviceHandle = subscriberHandles[callId]
                            val displayName: String = subscriberDeviceHandle?.display ?: getDisplay(publisherHandleId)
                            listener?.onSpeaking(displayName, data.optDouble("audio-level-dBov-avg"))
                        }
                        "stopped-talking" -> {
                            // Stopped talking event
                            val callId = data.optString("id")
                            val subscriberDeviceHandle = subscriberHandles[callId]
                            val displayName: String = subscriberDeviceHandle?.display ?: getDisplay(publisherHandleId)
                            listener?.onStoppedSpeaking(displayName, data.optDouble("audio-level-dBov-avg"))
                        }
                        "slow_link" -> {
                            // Plugin-level slow_link notices are only logged, alongside the local
                            // user's JID.
                            val sender = BigInteger(event.optString("sender"))
                            val displayName: String = getDisplay(sender)
                            LogMessage.d("slow_link", "Slow_link received from janus " +
                                    " jid: $displayName CurrentUserJid: ${Prefs.getUserJID()}")
                        }
                    }
                    handleSubscriberEvents(data, event, janusHandle)
                }
                else -> Logger.e(TAG, " #avcall  Unknown message/event:  $type")
            }
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Logging only; callers decide what to tell the call layer.
     */
    internal fun reportError(jo: JSONObject) {
        Logger.e(TAG, " #avcall   #joinCall   #Janus  Janus transaction error: $jo")
        CallLogger.callLog(TAG, " #callflow  reportError \n$jo", true)
    }

    private fun resetReconnecting() {
        reconnecting.set(false)
    }

    /**
     * The handle's feedId must be set, or the non-null assertion throws. The join targets the
     * current roomId and the current session.
     */
    internal fun sendJoinRoomAsSubscriber(janusHandle: JanusHandle) {
        Logger.i(TAG, " #avcall   #Janus  joinRoomAsSubscriber: ${janusHandle.display}")
        CallLogger.callLog(TAG, " #callflow  joinRoomAsSubscriber: ${janusHandle.display} " +
                "handle:${janusHandle.handleId}")
        Logger.d(TAG, "$ #JanusDebugSocket  sendJoinRoomAsSubscriber joinRoomAsSubscriber: ${janusHandle.display}")
        sendToWebSocketServer(
            JanusVideoRoom.joinRoomAsSubscriber(
                sessionId, janusHandle.handleId,
                roomId, janusHandle.feedId!!
            )
        )
    }

    /**
     * getAndSet(true) claims the attempt atomically, so concurrent callers cannot both connect. If
     * the signalling server is not connected, nothing is started, but the flag stays set until
     * onOpen, or an onFailure with a non-null webSocket, clears it.
     */
    fun checkAndStartReconnectionToJanus() {
        CallLogger.callTestingLog("checkAndStartReconnectionToJanus called", true)
        CallLogger.callLog(TAG, " #callflow  checkAndStartReconnectionToJanus " +
                "${isJanusWebSocketReconnecting()}")
        if (!reconnecting.getAndSet(true)) {
            if (GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                CallLogger.callLog(TAG, " #callflow  " +
                        "posting reconnection runnable to reconnect to janus!!")
                Logger.d(TAG, " #reconnection  " +
                        "posting reconnection runnable to reconnect to janus!!")
                CallLogger.callTestingLog("RECONNECT posting reconnection runnable " +
                        "to reconnect to janus!!", true)
                // This opens a new socket immediately; the result arrives later in onOpen or
                // onFailure.
                initConnection()
                retryCount++
            }
        }
    }

    /**
     * Handles two things in one event. First, a `publishers` list creates subscribers and, after a
     * rejoin, prunes subscribers that are gone. Second, a `jsep` is forwarded to the handle that
     * received the event.
     */
    fun handleSubscriberEvents(data: JSONObject, event: JSONObject, janusHandle: JanusHandle) {
        if ((data.optJSONArray("publishers")?.length() ?: 0) > 0) {
            val publishers = data.optJSONArray("publishers")
            Logger.d(TAG, " #JanusDebugSocket  PUBLISHERS NAME : $publishers")
            CallLogger.callLog(
                TAG, " #callflow  createSubscribers with " +
                        "publisher: \n:" + data + " "
            )
            CallLogger.callTestingLog("createSubscribers with publisher: $data")
            // Publishers are not processed while the call is being made again
            if (GroupCallUtils.getIsCallAgain()) {
                Logger.i(TAG, " #avcall  skip processing publishers")
                CallLogger.callTestingLog("createSubscribers skip processing publishers : $data", true)
                return
            }
            // Each listed publisher is reported to the listener before subscribing.
            // createHandleForSubscriber may still skip the local user's own feed or a user who is
            // reconnecting.
            for (i in 0 until publishers!!.length()) {
                val publisher = publishers.optJSONObject(i)

                val feedId = publisher.optString("id")
                val display = publisher.optString("display")
                listener!!.onSubscriberReceived(feedId, display)
                // Hook this publisher...
                createHandleForSubscriber(feedId,display)
            }
            try {
                CallLogger.callTestingLog("createSubscribers handleLeftUsers checking publisher Array: " +
                        "$publishers isRejoinedPublisher: $publisherRejoined")
                // Runs once per rejoin. Subscribers whose feed is missing from the new list are
                // removed in group calls. The status check only decides which log line is written.
                if (publisherRejoined) {
                    publisherRejoined = false
                    Logger.i(TAG, " #avcall  Publisher_Rejoined_Left_User_Checking")
                    val keySet: Set<Map.Entry<String, JanusHandle>> = subscriberHandles.entries
                    // Removing entries while iterating is allowed here because ConcurrentHashMap
                    // iterators are weakly consistent and do not throw
                    // ConcurrentModificationException.
                    for (entry in keySet) {
                        val subscribesInfoHandler = entry.value
                        // A feed counts as still published only when some publisher in the array
                        // has that id, whether sent as a string or a number.
                        if ((0 until publishers.length()).none { publishers.optJSONObject(it)?.optString("id") == subscribesInfoHandler.feedId!! }) {
                            // In one-to-one calls, a missing feed keeps its subscriber entry.
                            if (!GroupCallUtils.isOneToOneCall()) {
                                val subscriberDisplayName = subscribesInfoHandler.handleId
                                val userStatus =
                                    GroupCallUtils.getCallStatus(getDisplay(subscriberDisplayName))
                                // Any of these four statuses, compared without case, marks the
                                // user as still in the call.
                                val isUserInReconnectingOrConnectedState = userStatus.equals("Reconnecting", ignoreCase = true) ||
                                        userStatus.equals("Connected", ignoreCase = true)||
                                        userStatus.equals("Ringing", ignoreCase = true) ||
                                        userStatus.equals("ATTENDED", ignoreCase = true)
                                CallLogger.callLog(
                                    TAG, " #callflow  handleLeftUsers publisher: " +
                                            "${getDisplay(subscribesInfoHandler.handleId)} " +
                                            "isUserInReconnectingOrConnectedState:" +
                                            "$isUserInReconnectingOrConnectedState userStatus:$userStatus"
                                )
                                if (!GroupCallUtils.isUserInReconnectingList(getDisplay(subscriberDisplayName)) &&
                                    !isUserInReconnectingOrConnectedState
                                ) {
                                    CallLogger.callTestingLog(
                                        "SDK------ createSubscribers handleLeftUsers " +
                                                "received CLOSED triggered..publisher: " +
                                                "${getDisplay(subscribesInfoHandler.handleId)}", true
                                    )
                                } else {
                                    CallLogger.callLog(
                                        TAG, " #callflow  skip handleLeftUsers " +
                                                "for reconnecting publisher: " +
                                                "${getDisplay(subscribesInfoHandler.handleId)}"
                                    )
                                }
                                // Removal happens in both branches above. For example, with
                                // subscribers for feeds "11" and "22" and a new publishers list
                                // holding only "11", the entry for "22" is removed.
                                subscriberHandles.remove(subscribesInfoHandler.feedId)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex.toString())
            }
        } else if (publisherRejoined && data.optJSONArray("publishers") != null) {
            CallLogger.callLog(TAG, " #callflow  createSubscribers publishers: empty so send disconnect \ndata:$data")
            CallLogger.callTestingLog("CreateSubscribers publishers: empty so send disconnect!! onUserLeft triger userId: "+CallManager.getCurrentUserId(), true)
            publisherRejoined = false
            if (CallManager.isCallConnected()) {
                listener!!.onUserLeft(CallManager.getCurrentUserId(), 4)
            }
        }

        val jsep = event.optJSONObject("jsep")
        if (jsep != null) {
            CallLogger.callLog(TAG, " #callflow  createSubscribers with JSEP: \n:$data ")
            CallLogger.callLog(
                TAG, " #callflow  createSubscribers onRemoteJsep " +
                        "handleId:${janusHandle.handleId}" +
                        "  display:${janusHandle.display} " +
                        "jsep: \n${jsep}"
            )
            // The handle's event callback, whether publisher or subscriber, receives the remote
            // SDP; handleEvents must be set on every handle stored in `handles`.
            janusHandle.handleEvents!!.onRemoteJsep(janusHandle, jsep)
        }
    }

    /**
     * A read-only view of mSessionId, used by most outgoing requests.
     */
    val sessionId: BigInteger
        get() = mSessionId

    /**
     * The reference is cleared after closing with code 1001, so a failure that follows does not
     * reconnect. Handles, transactions and the session id are left untouched.
     */
    fun close() {
        mHandler.removeCallbacks(fireKeepAliveRunnable)
        mHandler.removeCallbacks(reconnectionRunnable)
        webSocket?.close(1001, "not needed")
        webSocket = null
        retryCount = 0
        CallLogger.callLog(TAG, " #callflow  close janus webSocket connection")
        CallLogger.callTestingLog("closed janus webSocket connection", true)
        Logger.d(
            TAG, " #avcall   #websocket   #Janus   #makeconnection  " +
                    "closed janus webSocket connection"
        )
    }

    /**
     * Unlike close(), this keeps the reconnection runnable and retryCount as they are and only
     * stops the keep-alive.
     */
    fun closeJanusWebsocketToHandleReconnection() {
        Logger.d(TAG, " #reconnection  closeJanusWebsocketToHandleReconnection")
        mHandler.removeCallbacks(fireKeepAliveRunnable)
        webSocket?.close(1001, "closing for reconnection")
        // we'll not set the mWebSocket to null
        // so that when it comes onFailure() callback, we can handle the reconnection
    }

    /**
     * Needs an existing session. With a zero session id, it marks the user as disconnected from
     * Janus, opens a connection and returns without attaching. Otherwise it attaches to the video
     * room plugin and, on success, registers the publisher handle and creates or joins the room.
     */
    fun createHandleForPublisher() {
        CallLogger.callTestingLog("createHandleForPublisher called..")
        CallLogger.callTestingLog("isValidSessionID : mSessionId : $mSessionId")
        if (mSessionId == BigInteger.ZERO) {
            GroupCallUtils.setUserConnectedToJanusServer(false)
            initConnection()
            return
        }
        Logger.i(TAG, " #avcall   #joinCall   #Janus  createHandleForPublisher")
        CallLogger.callLog(TAG, " #callflow   createHandleForPublisher")
        GroupCallUtils.setLocalUserInReconnectionState(false)
        val transaction = JanusTransaction(Janus.getRandomString())
        transaction.transactionCallback = object : TransactionCallback {
            override fun onSuccess(jo: JSONObject) {
                CallLogger.callTestingLog("createHandleForPublisher SUCCESS RoomID : $roomId isCreateSessionCalled: $createSessionCalled callDirection: $callDirection")
                CallLogger.callLog(TAG, " #callflow   attachToVideoRoomPlugin onSuccess")
                Logger.d(TAG, " #JanusDebugSocket  #JANUS OWN Handle Created ID :")
                val janusHandle = JanusHandle()
                // The new handle id comes from "data.id" in the attach reply. That same value
                // becomes publisherHandleId.
                val feedId = jo.optJSONObject("data")!!.optString("id")
                janusHandle.handleId = BigInteger(feedId)
                janusHandle.display = display
                Logger.d(TAG, "$ #JanusDebugSocket  #JANUS OWN Handle Created ID " +
                        "handleId: ${janusHandle.handleId} displayName: ${janusHandle.display}:")
                janusHandle.handleEvents = PublisherHandleEventsCallback(this@JanusWebSocketClient)
                handles[janusHandle.handleId] = janusHandle
                publisherHandleId = janusHandle.handleId

                // With a session flag set and a known room: under meet link behaviour the room is
                // created with the call link, and otherwise the publisher joins. Without them: an
                // outgoing call creates a room with no id or link, meet link behaviour creates the
                // room with roomId and the link, and every other case joins as publisher. The last
                // three steps report failures with the codes given.
                if (createSessionCalled && roomId.isNotEmpty()) {
                    CallLogger.callLog(
                        TAG, " #callflow  createHandleForPublisher " +
                                " joining room with roomId: $roomId"
                    )

                    if (GroupCallUtils.isCallJoinedViaLink() && GroupCallUtils.getCallLinkBehaviour() == "meet") {
                        Logger.i(TAG, " #avcall   #joinCall  " +
                                "createHandleForPublisher with meet behaviour")
                        sendCreateRoom(janusHandle, roomId, GroupCallUtils.getCallLink())
                    } else {
                        CallLogger.callLog(TAG, " #callflow  " +
                                "sendJoinRoomAsPublisher  room with handleId:${janusHandle.handleId}")
                        sendJoinRoomAsPublisher(janusHandle.handleId)
                    }
                }else {
                    if (callDirection == "outgoing_call") {
                        CallLogger.callLog(
                            TAG,
                            " #callflow  createHandleForPublisher janus onSuccess for OUTGOING_CALL ",
                        )
                        sendCreateRoom(
                            janusHandle,
                            null,
                            null,
                            true,
                            100612,
                        )
                    } else if (GroupCallUtils.isCallJoinedViaLink() && GroupCallUtils.getCallLinkBehaviour() == "meet") {
                        CallLogger.callLog(
                            TAG, " #callflow  createHandleForPublisher sendCreateRoom for " +
                                    "isCallJoinedViaLink meet"
                        )
                        sendCreateRoom(janusHandle, roomId, GroupCallUtils.getCallLink(),
                            true, 100612)
                    } else {
                        CallLogger.callLog(
                            TAG, " #callflow  createHandleForPublisher " +
                                    "sendJoinRoomAsPublisher for incoming calls ")
                        sendJoinRoomAsPublisher(janusHandle.handleId, true, 100613)
                    }
                }
            }

            // An attach failure is reported to the call layer with the same code used when the
            // request cannot be sent at all.
            override fun onError(jo: JSONObject) {
                CallLogger.callTestingLog("createHandleForPublisher Response Error..$jo", true)
                reportError(jo)
                val errorProcessCall = getString(R.string.fly_info_action_make_call_error_process_call)
                CallManager.sendCallActionMessage(errorProcessCall, false,
                    100611, true);
            }
        }
        transactions[transaction.id] = transaction
        CallLogger.callTestingLog("createHandleForPublisher Request start Websocket..")
        // sendCallActionResponse is true, so a null socket also produces the error call-action
        // message with code 100611.
        sendToWebSocketServer(Janus.attachToVideoRoomPlugin(transaction.id, mSessionId), true, 100611)
    }

    /**
     * Normalizes the publisher's display id, skips the local user and users in the reconnecting
     * list, then attaches a new plugin handle. SubscriberTransactionCallback receives the feed id
     * and the normalized display to finish setting up the subscriber.
     */
    fun createHandleForSubscriber(feedId: String, displayid: String) {
        var incomingDisplayID = displayid
        CallLogger.callLog(
            TAG, " #callflow  createHandleForSubscriber userJid $incomingDisplayID " +
                    "roomId:$roomId feedId:$feedId", false
        )
        CallLogger.callTestingLog("SDK------ createHandleForSubscriber: janus-->incomingDisplayID: $incomingDisplayID roomId:$roomId currentDisplayId : $display")
        try {
            CallLogger.callTestingLog("PublisherDisplayIdValidation " +
                    "displayId: $incomingDisplayID currentDisplayId : $display " +
                    "domainName : ${Constants.getDomain()}")
            // Display ids are forced into "<user>@<domain>" form before comparison. For example,
            // "user1" becomes "user1@" plus Constants.getDomain(), and any other part after "@" is
            // replaced. An id that already contains the domain anywhere is left as is.
            if (!incomingDisplayID.contains(Constants.getDomain())) {
                if (incomingDisplayID.contains("@")) {
                    val parts = incomingDisplayID.split("@")
                    CallLogger.callTestingLog("PublisherDisplayIdValidation after-split Id : ${parts[0]}")
                    incomingDisplayID = (parts[0] + "@" + Constants.getDomain())
                }else{
                    incomingDisplayID = ("$incomingDisplayID@" + Constants.getDomain())
                }
            }
        }catch (e: Exception){
            // If normalization throws, the id keeps whatever value it had reached and processing
            // goes on.
            CallLogger.callTestingLog("PublisherDisplayIdValidation #exception $e", true)
        }
        CallLogger.callTestingLog("SDK------ createHandleForSubscriber after validation-------------->display : $incomingDisplayID roomId:$roomId")
        // The comparison is exact. The local display matches only when it is already in the same
        // "<user>@<domain>" form.
        if (incomingDisplayID == display) {
            Logger.i(TAG, " #avcall  skip createHandleForSubscriber for own publisher: $display")
            CallLogger.callTestingLog("SDK------ Skip createHandleForSubscriber for own publisher: $display", true)
            return
        }

        // Users who are reconnecting are not subscribed again here.
        if (GroupCallUtils.isUserInReconnectingList(incomingDisplayID)) {
            CallLogger.callTestingLog("SDK------ Skip createHandleForSubscriber isUserInReconnectingList available for own publisher: $incomingDisplayID", true)
            CallLogger.callLog(
                TAG, " #callflow  skip createHandleForSubscriber " +
                        "for reconnecting publisher: $incomingDisplayID"
            )
            return
        }

        Logger.d(TAG, " #JanusDebugSocket   SUBSCRIBER Handle Created ID : feedId $feedId  display:$incomingDisplayID")
        val transaction = JanusTransaction(Janus.getRandomString())
        // The normalized display is passed to the callback inside a Ref.ObjectRef holder.
        transaction.transactionCallback = SubscriberTransactionCallback(feedId,Ref.ObjectRef<String>().apply { element = incomingDisplayID }, this@JanusWebSocketClient)
        transactions[transaction.id] = transaction
        CallLogger.callTestingLog("SDK------ createHandleForSubscriber Request Sent sessionId: ${sessionId}")
        sendToWebSocketServer(Janus.attachToVideoRoomPlugin(transaction.id, sessionId))
    }

    /**
     * The "leaving" value is treated as a feed id. optString turns a numeric id into its decimal
     * string, so numeric and string ids find the same subscriberHandles key. An unknown feed, or
     * one without a handle id, is only logged.
     */
    fun handlePublisherEvent(data: JSONObject) {
        val leaving = data.optString("leaving")
        if (!TextUtils.isEmpty(leaving)) {
            CallLogger.callLog(TAG, " #callflow  publishersHandleEvents: leaving:$leaving \n$data")
            val handleLeaving = subscriberHandles[leaving]
            if (handleLeaving != null && handleLeaving.handleId != null) {
                CallLogger.callLog(
                    TAG, " #callflow  publishersHandleEvents " +
                            "onLeaving handleId: ${handleLeaving.handleId}"
                )
                handleLeaving.handleEvents?.onLeaving(handleLeaving)
            } else {
                CallLogger.callLog(
                    TAG, " #callflow  publishersHandleEvents " +
                            "onLeaving handleId seems null!! ${handleLeaving?.handleId} for " +
                            "data \n$data"
                )
            }
        }
    }

    /**
     * Leaves with the publisher handle. No transaction is registered, so the server's reply gets
     * no callback.
     */
    fun sendLeaveRoom() {
        Logger.i(TAG, " #avcall   #Janus  leaving from room: $roomId")
        CallLogger.callLog(TAG, " #callflow  leaving from room: $roomId")
        sendToWebSocketServer(JanusVideoRoom.leaveFromRoom(sessionId, publisherHandleId))
    }

    /**
     * When webSocket is null the message is dropped. An error call-action message with
     * createRoomErrorCode is sent only if sendCallActionResponse is true.
     */
    fun sendToWebSocketServer(
        jo: JSONObject,
        sendCallActionResponse: Boolean = false, createRoomErrorCode: Int = 0
    ) {
        Logger.v(TAG, " #avcall   #websocket   #Janus   #joinCall  sendToWebSocketServer: $jo")
        if (webSocket != null) {
            CallLogger.callTestingLog("Websocket Request Sent---$jo")
            webSocket!!.send(jo.toString())
        } else {
            Logger.e(
                TAG, " #avcall   #websocket   #Janus   #joinCall  " +
                        "sendToWebSocketServer: webSocket not initialized yet"
            )
            if (sendCallActionResponse) {
                val errorProcessCall = getString(R.string.fly_info_action_make_call_error_process_call)
                CallManager.sendCallActionMessage(errorProcessCall, false, createRoomErrorCode, true);
            }
        }
    }

    /**
     * Looks up `handles` by handle id, not by feed id. It returns "" when the handle is unknown or
     * has no display.
     */
    fun getDisplay(handleId: BigInteger): String {
        val janusHandle = handles[handleId]
        var display: String? = null
        if (janusHandle != null) {
            display = janusHandle.display
        }
        if (display == null) display = ""
        Logger.v(
            TAG, " #avcall   #Janus  getDisplay for handleId : " +
                    "$handleId display: $display"
        )
        return display
    }

    /**
     * A linear scan of subscriberHandles. It returns null when no entry matches; if several
     * entries share the handle id, the last one iterated wins.
     */
    fun getFeedIdForGivenHandleId(handleId: BigInteger): String? {
        var key: String? = null
        for ((key1, value) in subscriberHandles) {
            if (value.handleId == handleId) {
                key = key1
            }
        }
        return key
    }

    /**
     * Returns the subscriber handle stored under this feed id, or null when there is none.
     */
    fun getJanusHandleId(userFeedId: String): JanusHandle? {
        return if (subscriberHandles.containsKey(userFeedId))
            subscriberHandles[userFeedId]
        else
            null
    }

    fun initConnection() {
        CallLogger.callTestingLog("Janus initConnection start.")
        Logger.i(TAG, " #avcall   #websocket   #joinCall   #Janus  initConnection")
        CallLogger.callLog(TAG, " #callflow  initConnection to Janus Server retryCOunt:$retryCount")
        Logger.d(TAG, "$ #Janus  Janus websocket start connection")
        // A new client is built on every call, with JanusInterceptor and 60-second connect, read
        // and write timeouts.
        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(JanusInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).build()
        val request: Request = Request.Builder().url(janusWebSocketUrl).build()
        CallLogger.callTestingLog("Janus initConnection janusWebSocketUrl: $janusWebSocketUrl")
        // newWebSocket returns at once. The outcome arrives later in webSocketListener's onOpen or
        // onFailure.
        webSocket = client.newWebSocket(request, webSocketListener)
        CallLogger.callTestingLog("Janus initConnection Request sent success.")
    }

    fun isFeedIdPresent(userFeedId: String): Boolean {
        return subscriberHandles.containsKey(userFeedId)
    }

    fun isJanusWebSocketReconnecting(): Boolean {
        return reconnecting.get()
    }

    /**
     * Sends a leave request and, when this user is effectively the last one, a destroy request
     * too. Kotlin's infix `and` binds tighter than `||`, so the condition reads as (meet and fewer
     * than 1 available user) or (not meet and fewer than 2), each with at most 2 handles. For
     * example, a non-meet call with 2 handles and 1 available user also destroys the room.
     */
    fun leaveRoom() {
        CallLogger.callLog(
            TAG, " #callflow  leaveRoom " +
                    "handlesAvailable: ${handles.size} " +
                    "getAvailableCallUsersList: ${GroupCallUtils.getAvailableCallUsersList().size}"
        )
        val availableListSize = GroupCallUtils.getAvailableCallUsersList().size

        val isHandlesAvailableLessThanTwo = handles.size <= 2
        val isAvailableUserSizeZeroInMeet = availableListSize < 1
        val isAvailableUserSizeOneInCall = availableListSize < 2
        val isCallLinkBehaviourMeet = GroupCallUtils.isCallLinkBehaviourMeet()
        CallLogger.callLog(TAG," #callflow  checkAndSendDestroyRequest isHandlesAvailableLessThanTwo:$isHandlesAvailableLessThanTwo" +
                " isCallLinkBehaviourMeet:$isCallLinkBehaviourMeet" +
                " isAvailableUserSizeZeroInMeet:$isAvailableUserSizeZeroInMeet" +
                " isAvailableUserSizeOneInCall:$isAvailableUserSizeOneInCall")
        if (isHandlesAvailableLessThanTwo and isCallLinkBehaviourMeet and isAvailableUserSizeZeroInMeet ||
            isHandlesAvailableLessThanTwo and !isCallLinkBehaviourMeet and isAvailableUserSizeOneInCall) {
            sendLeaveRoom()
            Logger.i(TAG, " #avcall   #Janus  sendDestroyRoom: $roomId")
            CallLogger.callLog(TAG, " #callflow  sendDestroyRoom: $roomId")
            // Uses a fresh random transaction id that is not registered, so the destroy reply is
            // not sent to any callback.
            sendToWebSocketServer(JanusVideoRoom.destroyRoom(
                Janus.getRandomString(),
                sessionId, publisherHandleId, roomId
            ))
        } else {
            sendLeaveRoom()
        }
    }

    fun removeJanusHandle(handleId: BigInteger) {
        // The display is read before removal, since getDisplay returns "" once the handle is gone.
        // Only `handles` changes; subscriberHandles keeps any entry for this handle.
        Logger.i(TAG, " #avcall   #Janus  remove handle for: ${getDisplay(handleId)}")
        CallLogger.callLog(TAG, " #callflow  remove handle for: ${getDisplay(handleId)}")
        handles.remove(handleId)
    }

    /**
     * Both arguments must be non-null, or the assertions throw before anything is sent.
     */
    fun sendAnswerForSubscriber(handleId: BigInteger?, sdp: SessionDescription?) {
        Logger.d(TAG, "$ #JanusDebugSocket  sendAnswerForSubscriber: handleId $handleId sdp:$sdp")
        sendToWebSocketServer(JanusVideoRoom.createAnswerForSubscriber(sessionId, handleId!!, sdp!!))
    }

    /**
     * Sends a bitrate configure request for the given handle on the current session. The two log
     * lines resolve the handle's display through `handles`.
     */
    fun sendConfigureRequest(handleId: BigInteger, newBitrate: Int) {
        Logger.d(
            TAG, " #avcall   #slowlink   #Janus  sendConfigureRequest() newBitrate :" +
                    "$newBitrate"
        )
        CallLogger.callTestingLog("sendConfigureRequest---> newBitrate :$newBitrate" +
                " userJId: ${getDisplay(handleId)} mSessionId: $sessionId")
        LogMessage.d("Slow_link","Send from Janus" +
                " newBitrate :$newBitrate" +
                " userJId: ${getDisplay(handleId)} mSessionId: $sessionId")
        sendToWebSocketServer(
            JanusVideoRoom.configureBitrate(
                sessionId,
                handleId,
                newBitrate
            )
        )
    }

    /**
     * The server's reply reaches CreateRoomCallback through the transaction map, usually as a
     * "created" plugin event. The error flag and code go to the callback and are also used if the
     * socket is null.
     */
    fun sendCreateRoom(
        janusHandle: JanusHandle, meetRoomId: String?,
                        meetRoomLink: String?, sendCallActionResponse: Boolean = false,
                        createRoomErrorCode: Int = 0
    ) {
        CallLogger.callTestingLog("sendCreateRoom called..")
        CallLogger.callLog(TAG, " #callflow  creating janus room")
        val transaction = JanusTransaction(Janus.getRandomString())
        transaction.transactionCallback = CreateRoomCallback(janusHandle, this,
            sendCallActionResponse, createRoomErrorCode)
        transactions[transaction.id] = transaction
        sendToWebSocketServer(JanusVideoRoom.createRoom(
            transaction.id,
            sessionId, janusHandle.handleId, meetRoomId, meetRoomLink
        ), sendCallActionResponse, createRoomErrorCode)
    }

    /**
     * Both arguments must be non-null; the candidate is sent as a trickle message on the current
     * session.
     */
    fun sendIceCandidate(handleId: BigInteger?, iceCandidate: IceCandidate?) {
        Logger.d(
            TAG, "$ #JanusDebugSocket  sendIceCandidate: " +
                    "handleId $handleId  iceCandidate:$iceCandidate"
        )
        sendToWebSocketServer(
            Janus.trickleIceCandidate(
                sessionId,
                handleId!!, iceCandidate!!
            )
        )
    }

    /**
     * Signals the end of local ICE candidates for the handle, which must be non-null.
     */
    fun sendIceCandidateComplete(handleId: BigInteger?) {
        sendToWebSocketServer(Janus.trickleIceCandidateComplete(sessionId, handleId!!))
    }

    /**
     * Joins roomId under the local display. No transaction is registered; the server's "joined"
     * plugin event is handled by handleMessage through the handle's onJoined. The error code is
     * used only if the socket is null.
     */
    fun sendJoinRoomAsPublisher(handleId: BigInteger, sendCallActionResponse: Boolean = false,
                                errorCode: Int = 0) {
        Logger.i(
            TAG, " #avcall   #joinCall   #Janus  sendJoinRoomAsPublisher: " +
                    "janus $display roomId:$roomId"
        )
        CallLogger.callLog(
            TAG, " #callflow  sendJoinRoomAsPublisher: janus $display roomId:$roomId",
            false
        )
        Logger.d(
            TAG, "$ #JanusDebugSocket  sendJoinRoomAsPublisher: " +
                    "janus $display roomId:" + roomId + "\""
        )
        sendToWebSocketServer(
            JanusVideoRoom.joinRoomAsPublisher(
                sessionId,
                handleId, roomId, display
            ),sendCallActionResponse, errorCode
        )
    }

    /**
     * Both arguments must be non-null; the offer is sent as the publisher's media publish request.
     */
    fun sendOfferForPublisher(handleId: BigInteger?, sdp: SessionDescription?) {
        Logger.d(TAG, " #JanusDebugSocket  sendOfferForPublisher: handleId $handleId sdp:$sdp")
        sendToWebSocketServer(JanusVideoRoom.publishMediaToRoom(sessionId, handleId!!, sdp!!))
    }

    /**
     * Sends the same configure request as sendConfigureRequest; networkState is only logged.
     */
    fun sendRealTimeConfigureRequest(handleId: BigInteger, newBitrate: Int,
                                     networkState: CallAudioStatsChecking.NetworkState) {
        Logger.d(
            TAG, " #avcall   #slowlink   #Janus  " +
                    "sendConfigureRequest() newBitrate :$newBitrate"
        )
        CallLogger.callTestingLog("sendRealTimeConfigureRequest---> newBitrate :$newBitrate" +
                " userJId: ${getDisplay(handleId)} mSessionId: $sessionId" +
                " networkState: $networkState")
        sendToWebSocketServer(JanusVideoRoom.configureBitrate(
            sessionId,
            handleId,
            newBitrate
        ))
    }

    /**
     * A null listener silences the `?.` callbacks, but the calls written with `!!` would throw.
     */
    fun setJanusRTCEventsListener(janusRTCEventsListener: JanusRTCEventsListener?) {
        listener = janusRTCEventsListener
    }

    /**
     * While this flag is set, checkAndStartReconnectionToJanus does nothing until onOpen or
     * onFailure clears it.
     */
    internal fun setJanusWebSocketReconnecting() {
        reconnecting.set(true)
    }

    /**
     * The flag is consumed by the next handleSubscriberEvents call that carries a publishers
     * array.
     */
    fun setPublisherRejoinedStatus(status: Boolean) {
        publisherRejoined = status
    }

    /**
     * Changes apply to later requests only. Joins, leave and destroy read roomId when they are
     * sent, and createHandleForPublisher reads callDirection when its attach succeeds.
     */
    fun updateCallInfo(callDirection: String,roomId:String){
        this.callDirection = callDirection
        this.roomId = roomId
    }

    companion object
}
