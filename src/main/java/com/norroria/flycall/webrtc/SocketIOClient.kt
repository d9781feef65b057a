/*
 * Keeps one process-wide Socket.IO connection to a signalling server and sends call-room requests
 * (create and join, subscribe, exit, ready to stream) and typed room messages over it. The socket
 * is built once in init with the library's own reconnection turned off, so reconnection is handled
 * here: a disconnect schedules one delayed connect() on the shared Timer, guarded by
 * isReconnecting, and a successful connect cancels it after first resending ENGAGED messages
 * stored offline. updateEventListeners must run before events are handled, because it attaches the
 * caller's MessageHandler listeners and then this class's own connect and disconnect listeners.
 * disconnect() marks a deliberate disconnect that holds off reconnection until
 * connectAfterWebLogin(), while close() stops reconnection for good, tears the socket down and
 * clears the singleton so the next getInstance(host) builds a new client.
 */
package com.norroria.flycall.webrtc

import com.norroria.TAG
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.WebRtcUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.service.OfflineActionServiceHandler
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.Logging

/**
 * class implementation responsible to maintain socket connection
 * */
class SocketIOClient private constructor(host: String) {

    /**
     * Stays null only if init failed to parse the host as a URI; nearly every method dereferences
     * it with !!.
     */
    private var client: Socket? = null
    /**
     * Single timer thread that runs the delayed reconnection task; once close() cancels it, it
     * cannot schedule again, which is why reconnect() also checks isClosed.
     */
    val timer = Timer()
    /**
     * True while a reconnection task is pending, so repeated disconnect or error events schedule
     * only one connect.
     */
    private val isReconnecting = AtomicBoolean(false)
    /**
     * Delay in milliseconds before a scheduled reconnection calls connect().
     */
    private val reconnectionDelay: Long = 2000
    /**
     * Set only by close(); from then on reconnect() does nothing.
     */
    private var isClosed = false
    /**
     * Latest scheduled reconnection, kept so cancelReconnect() can stop it before it fires.
     */
    private var reconnectionTask: TimerTask? = null
    /**
     * True between disconnect() and connectAfterWebLogin(); while set, a disconnect event does not
     * trigger reconnection.
     */
    private var isWebLoginProcess = false

    /**
     * Event names emitted to or listened for on the socket; EXIT is used both to send a room exit
     * and to receive one.
     */
    companion object {
        const val MESSAGE_EVENT = "message"
        const val CREATE_AND_JOIN_ROOM = "createAndJoinRoom"
        const val ID_EVENT = "id"
        const val CREATED = "created"
        const val JOIN = "join"
        const val JOINED = "joined"
        const val EXIT = "exit"
        const val SUBSCRIBE_ROOM = "subscribeRoom"
        const val SUBSCRIBED = "subscribed"
        const val FAILURE = "failure"
        const val DISCONNECTED = "disconnected"
        const val RECONNECTING = "reconnecting"
        /**
         * Volatile so the unsynchronized first null check in getInstance sees an instance fully
         * built by another thread.
         */
        @Volatile
        private var instance: SocketIOClient? = null

        /**
         * Double-checked locking: only the first call after creation or clearInstance uses host;
         * later calls return the existing client whatever host they pass.
         */
        fun getInstance(host: String): SocketIOClient {
            if (instance == null) {
                synchronized(SocketIOClient::class.java) {
                    if (instance == null) {
                        instance = SocketIOClient(host)
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns null before the first getInstance(host) and again after close() clears the
         * instance.
         */
        fun getInstance(): SocketIOClient? {
            return instance
        }

        fun clearInstance() {
            instance = null
        }

        /**
         * Event handler when socket is disconnected from the server
         * */
        private fun handleDisconnectEvent(socketIOClient: SocketIOClient, args: Array<out Any?>?) {
            // The first listener argument, if any, is logged as the disconnect reason.
            val obj = if (args != null && args.isNotEmpty()) args[0] else null
            Logger.d(socketIOClient.TAG, " #avcall   #Signal  Socket onDisconnect: $obj")
            CallLogger.callLog(
                socketIOClient.TAG,
                " #callflow  Socket onDisconnected: $obj "
            )
            CallLogger.callLog(
                socketIOClient.TAG,
                """ #callflow  ***Signal Socket onDisconnected!!***"""
            )
            // Marks the local user as no longer connected to the signal server before any
            // reconnection is tried.
            GroupCallUtils.setUserConnectedToSignalServer(false)
            // A disconnect started by disconnect() sets isWebLoginProcess first, so it does not
            // schedule a reconnection.
            if (!socketIOClient.isWebLoginProcess)
                socketIOClient.reconnect()
        }

        /**
         * Event handler when socket is connected to the server
         * */
        private fun handleConnectEvent(socketIOClient: SocketIOClient, args: Array<out Any?>?) {
            Logger.d(socketIOClient.TAG, " #avcall   #Signal  Socket onConnect")
            CallLogger.callLog(
                socketIOClient.TAG,
                " #callflow  Signal Socket onConnected"
            )
            CallLogger.callTestingLog(
                "Socket Connected Successfuly.."
            )
            // Stored ENGAGED messages are sent before the pending reconnection is cancelled, so
            // they go out on the connection that just opened.
            socketIOClient.emitUnSentEngagePayload()
            // Clears isReconnecting so a later disconnect can schedule a new attempt.
            socketIOClient.cancelReconnect()
        }

        private fun handleConnectErrorEvent(
            socketIOClient: SocketIOClient,
            args: Array<out Any?>?
        ) {
            // Reached through the onConnectError listener; logs the first argument, then asks
            // reconnect() for a delayed retry, which is a no-op if one is already pending or the
            // client is closed.
            val obj = if (args != null && args.isNotEmpty()) args[0] else null
            Logger.e(socketIOClient.TAG, " #avcall   #Signal  Socket onConnectError: $obj")
            CallLogger.callLog(
                socketIOClient.TAG,
                " #callflow  Socket onConnectError $obj"
            )
            socketIOClient.reconnect()
        }

        private fun handleConnectTimeoutEvent(
            socketIOClient: SocketIOClient,
            args: Array<out Any?>?
        ) {
            val obj = if (args != null && args.isNotEmpty()) args[0] else null
            Logger.e(socketIOClient.TAG, " #avcall   #Signal  Socket onConnectTimeout: $obj")
            CallLogger.callLog(
                socketIOClient.TAG,
                " #callflow  Socket onConnectTimeout: $obj"
            )
            // Same retry path as a connect error: at most one pending attempt, none after close().
            socketIOClient.reconnect()
        }
    }

    /**
     * Each listener forwards to the companion handler with this instance, so handlers act on the
     * client that received the event.
     */
    private val onConnect = Emitter.Listener { args -> handleConnectEvent(this, args) }

    private val onConnectError = Emitter.Listener { args -> handleConnectErrorEvent(this, args) }

    private val onConnectTimeout = Emitter.Listener { args -> handleConnectTimeoutEvent(this, args) }

    /**
     * Resends ENGAGED messages that were stored as offline actions while no socket was available,
     * one message per stored entry.
     */
    private fun emitUnSentEngagePayload() {
        // Only entries with this action type are read; other offline actions are left untouched.
        val list = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.call.engage")
        LogMessage.e(TAG, "ENGAGE PAYLOAD LIST-->$list")
        CallLogger.callLog(TAG, " #callsametime  ENGAGE PAYLOAD LIST-->" + list)
        if (!list.isNullOrEmpty()) {
            CallLogger.callLog(TAG, " #callsametime  ENGAGE PAYLOAD available")
            for (next in list) {
                // The stored id becomes the message's from field and room_id its room, while
                // callType and userJid go into the payload with callerDevice fixed to android.
                val id =
                    next.getJSONObjectData("id", String::class.java)
                val roomId =
                    next.getJSONObjectData("room_id", String::class.java)
                val callType =
                    next.getJSONObjectData("callType", String::class.java)
                val userJid =
                    next.getJSONObjectData("userJid", String::class.java)
                val payload = JSONObject()
                payload.put("callType", callType)
                payload.put("userJid", userJid)
                payload.put("callerDevice", "android")
                sendEngageMessage(
                    roomId,
                    "ENGAGED",
                    payload,
                    id
                )
                // Each entry is deleted right after its send attempt, including when
                // sendEngageMessage caught an exception, so an entry is resent at most once here.
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(next)
            }
        }
    }

    /**
     * Builds the same message shape as sendMessage but emits unconditionally and swallows any
     * exception, including one from a null client, with only a log line.
     */
    private fun sendEngageMessage(room: String, type: String, payload: JSONObject, from: String?) {
        val message = JSONObject()
        try {
            LogMessage.e(
                OfflineActionServiceHandler.TAG,
                "room-->$room::type-->$type::payload-->$payload::from-->$from"
            )
            // A null sender is written as an empty string so the from key is always present.
            if (from == null) {
                message.put("from", "")
            } else {
                message.put("from", from)
            }
            message.put("type", type)
            message.put("room", room)
            message.put("payload", payload)
            client!!.emit(MESSAGE_EVENT, message)
            CallLogger.callLog(
                TAG,
                " #callsametime  Sent ENGAGE PAYLOAD in onConnected Socket"
            )
        } catch (e: Exception) {
            Logging.e(OfflineActionServiceHandler.TAG, "" + e)
        }
    }

    /**
     * Called at the end of updateEventListeners, so these listeners run alongside the
     * MessageHandler's own connect and disconnect listeners.
     */
    private fun setupSocketEvents() {
        this.client!!.on("connect", this.onConnect)
        this.client!!.on("disconnect", this.onDisconnect)
    }

    /**
     * Called after a successful connect; a task already running is not interrupted, but one still
     * waiting will not fire.
     */
    fun cancelReconnect() {
        CallLogger.callLog(
            TAG,
            " #callflow  cancelReconnect signal reconnect!!"
        )
        reconnectionTask?.cancel()
        this.isReconnecting.set(false)
    }

    /**
     * Permanently shuts this client down; calling any socket method afterwards on the same
     * instance reaches a closed socket.
     */
    fun close() {
        Logger.d(TAG, " #avcall    #Signal  close")
        // Set before the timer is cancelled so a disconnect event raised by the teardown below
        // does not try to schedule on the dead timer.
        isClosed = true
        this.timer.cancel()
        // Removes every listener registered for these event names, including those added by
        // updateEventListeners.
        this.client!!.off(ID_EVENT)
        this.client!!.off(MESSAGE_EVENT)
        this.client!!.off(CREATED)
        this.client!!.off(JOIN)
        this.client!!.off(JOINED)
        this.client!!.off(EXIT)
        this.client!!.off(SUBSCRIBED)
        this.client!!.off(FAILURE)
        this.client!!.off(DISCONNECTED)
        this.client!!.off(RECONNECTING)
        this.client!!.off("connect_error")
        this.client!!.off("connect_timeout")
        this.client!!.off("disconnect")
        this.client!!.disconnect()
        this.client!!.close()
        // After this, getInstance(host) creates a fresh client and socket.
        clearInstance()
    }

    /**
     * Starts a connection attempt; failures are only printed, and success is reported through the
     * connect listener.
     */
    fun connect() {
        try {
            this.client!!.connect()
            Logger.d(TAG, " #avcall   Socket trying to Connect()")
            CallLogger.callLog(
                TAG,
                " #avcall  Socket trying to Connect()"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ends the deliberate-disconnect state first, so later drops are reconnected automatically
     * again.
     */
    fun connectAfterWebLogin() {
        isWebLoginProcess = false
        // Non-short-circuit and is harmless here because isConnected() checks for null itself.
        if ((client != null) and !isConnected()) {
            this.client!!.connect()
        }
    }

    /**
     * Builds the join request from the current group call state and emits it only if the socket is
     * connected.
     */
    fun createAndJoinRoom(roomId: String, userJid: String, callType: String) {
        val data = JSONObject()
        val userDetails = JSONObject()
        // Calls joined through a call link report joinMode link; all others report call.
        val joinMode =
            if (GroupCallUtils.isCallJoinedViaLink()) "link" else "call"
        try {
            userDetails.put(
                "displayName",
                CallManager.getCallNameHelper()?.getDisplayName(userJid) ?: ""
            )
            userDetails.put("imageUrl", "")
            data.put("room", roomId)
            data.put("jid", userJid)
            data.put("callType", callType)
            data.put("isAudioMute", GroupCallUtils.isAudioMuted())
            data.put("isVideoMute", GroupCallUtils.isVideoMuted())
            // Meeting-style call links also send their behaviour and link.
            if (GroupCallUtils.isCallLinkBehaviourMeet()) {
                data.put("behaviour", GroupCallUtils.getCallLinkBehaviour())
                data.put("roomLink", GroupCallUtils.getCallLink())
            }
            val currentLocalUserStatus = GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid())
            CallLogger.callLog(
                TAG,
                " #callflow  send createAndJoinRoom() currentLocalUserStatus-> $currentLocalUserStatus"
            )
            // A local user rejoining after a drop is reported as ATTENDED and moved back to
            // Connected locally.
            if (currentLocalUserStatus == "Reconnecting") {
                data.put("status", "ATTENDED")
                GroupCallUtils.setCallStatus(
                    GroupCallUtils.getLocalUserJid(),
                    "Connected"
                )
            }
            // Runs after the reconnect check, so an unattended incoming call sends RECEIVED even
            // if ATTENDED was set just above.
            if (GroupCallUtils.getCallDirection() == "incoming_call" && !GroupCallUtils.isCallAttended())
                data.put("status", "RECEIVED")
            data.put("joinMode", joinMode)
            data.put("userDetails", userDetails)
        } catch (e: JSONException) {
            Logging.e(TAG, "" + e)
        }
        CallLogger.callLog(TAG, " #callflow  send createAndJoinRoom() socket-> $data")
        // When not connected, nothing is emitted for this call; only a connection attempt is
        // started.
        if (isConnected()) {
            client!!.emit(CREATE_AND_JOIN_ROOM, data)
            CallLogger.callTestingLog(
                "createAndJoinRoom request sent Signal server VIA roomId: $roomId"
            )
        } else {
            CallLogger.callTestingLog("createAndJoinRoom request Connection Error: $roomId", true)
            CallLogger.callLog(
                TAG,
                " #callflow  send createAndJoinRoom() client null"
            )
            this.connect()
        }
    }

    /**
     * A deliberate disconnect: the flag is set before disconnecting so the resulting disconnect
     * event does not schedule a reconnection.
     */
    fun disconnect() {
        if (this.client != null) {
            isWebLoginProcess = true
            this.client!!.disconnect()
        }
    }


    /**
     * org.json's put drops a key whose value is null, so any null argument is left out of the
     * payload.
     */
    fun exitFromRoom(roomId: String?, socketId: String?, userJid: String?) {
        val data = JSONObject()
        try {
            data.put("room", roomId)
            data.put("from", socketId)
            data.put("jid", userJid)
        } catch (e: JSONException) {
            Logging.e(TAG, "" + e)
        }
        Logger.d(TAG, " #avcall  exitFromRoom() -> $data")
        CallLogger.callLog(TAG, " #avcall  send exitFromRoom() socket-> ->  $data")
        client!!.emit(EXIT, data)
    }

    /**
     * Declared after the methods that use it, but property initializers run during construction,
     * so it is set before setupSocketEvents can be called.
     */
    private val onDisconnect =
        Emitter.Listener { args -> handleDisconnectEvent(this, args) }

    /**
     * False when the socket could not be created as well as when it is not currently connected.
     */
    fun isConnected(): Boolean {
        return client != null && client!!.connected()
    }


    /**
     * Emits readyToStream with a single JSON argument; a null name produces an empty object.
     */
    fun notifyServer(name: String?) {
        Logger.d(TAG, " #avcall    #Signal  notifyServer")
        try {
            this.client!!.emit(
                "readyToStream",
                *arrayOf<Any>(
                    JSONObject().put("name", name)
                )
            )
        } catch (e: JSONException) {
            Logging.e(TAG, " #Signal  Exception while trying to notify $e")
        }
    }

    /**
     * Schedules one connect() after reconnectionDelay; for example a disconnect at 0 ms schedules
     * it for 2000 ms, and a connect error at 500 ms does nothing because isReconnecting is already
     * true.
     */
    fun reconnect() {
        Logger.d(
            TAG,
            " #avcall   #Signal  Starting to reconnect isReconnecting:$isReconnecting"
        )
        CallLogger.callTestingLog(
            "Socket Starting to reconnect isReconnecting:$isReconnecting"
        )
        // getAndSet both tests and claims the flag in one step, so two threads reporting failures
        // at once cannot both schedule.
        if (!isClosed && !this.isReconnecting.getAndSet(true)) {
            reconnectionTask = object : TimerTask() {
                override fun run() {
                    CallLogger.callLog(TAG, " #callflow  Socket reconnectionTask executed")
                    CallLogger.callTestingLog("Socket reconnectionTask executed..")
                    // The flag is cleared before connecting, so if this attempt fails its error
                    // event can schedule the next retry.
                    this@SocketIOClient.isReconnecting.set(false)
                    client!!.connect()
                }
            }
            timer.schedule(reconnectionTask, reconnectionDelay)
            Logger.i(
                TAG,
                " #avcall  Socket will reconnect in " + reconnectionDelay + "ms"
            )
            CallLogger.callLog(
                TAG,
                " #callflow  Socket will reconnect in: $reconnectionDelay" + "ms"
            )
        }
    }

    /**
     * This method is used to send messages to the signal server *
     * */
    fun sendMessage(room: String, type: String, payload: JSONObject?, from: String?) {
        // Messages share one envelope of from, type, room and payload; a null payload leaves the
        // payload key out.
        val message = JSONObject()
        try {
            if (from == null) {
                message.put("from", "")
            } else {
                message.put("from", from)
            }
            message.put("type", type)
            message.put("room", room)
            message.put("payload", payload)
        } catch (e: JSONException) {
            Logging.e(TAG, " #Signal  exception while trying to send message \n$e")
        }
        Logger.v(TAG, " #avcall   #Signal  Socket sendMessage() -> $message")
        CallLogger.callLog(TAG, " #avcall  Socket sendMessage() ->  $message")
        CallLogger.callLog(
            TAG,
            " #callflow  Socket sendMessage() ->  $message" + " -type:: $type::client ${this.client}"
        )
        // Only ENGAGED messages with no socket at all go to WebRtcUtils.sendEngagedPayload; a
        // client that exists but is disconnected still goes through emit.
        if (this.client == null && type == "ENGAGED") {
            WebRtcUtils.sendEngagedPayload(null, null, null, true, message)
            CallLogger.callLog(
                TAG,
                " #callflow  Socket sendMessage() ->client is null/not connected = ${this.client} ::is socket connected after emit::${client?.connected()}"
            )
        } else {
            CallLogger.callTestingLog(
                "Socket sendMessage() -> $message isSocketConnect: ${this.isConnected()}"
            )
            client!!.emit(MESSAGE_EVENT, message)
            CallLogger.callLog(
                TAG,
                " #callflow  Socket sendMessage() ->client = ${client} ::is socket connected after emit::${client?.connected()}"
            )
        }
    }

    /**
     * Sends a subscribe request carrying the call link and room behaviour along with the user's
     * display name.
     */
    fun subscribeRoom(
        roomId: String,
        callLink: String,
        userJid: String,
        userName: String,
        roomBehavior: String
    ) {
        // The outer catch also covers the emit, so a missing client is logged rather than thrown
        // to the caller.
        try {
            val data = JSONObject()
            val userDetails = JSONObject()
            try {
                userDetails.put("displayName", userName)
                userDetails.put("imageUrl", "")
                data.put("room", roomId)
                data.put("jid", userJid)
                data.put("userDetails", userDetails)
                data.put("roomLink", callLink)
                data.put("behaviour", roomBehavior)
            } catch (e: JSONException) {
                Logging.e(TAG, "" + e)
            }

            CallLogger.callLog(TAG, " #avcall  send subscribeRoom() -> $data")
            Logger.d(TAG, " #avcall   #joinCall   #Signal  send subscribeRoom() -> $data")
            client!!.emit(SUBSCRIBE_ROOM, data)
        } catch (ex: Exception) {
            Logger.d(
                TAG,
                " #avcall   #joinCall   #Signal  exception while trying to  subscribeRoom() "
            )
            ex.printStackTrace()
        }

    }

    /**
     * Registers the handler's listeners for each server event name; calling it again adds the
     * listeners again rather than replacing them.
     */
    fun updateEventListeners(messageHandler: MessagingClient.MessageHandler) {
        client!!.on(ID_EVENT, messageHandler.onId)
        client!!.on(MESSAGE_EVENT, messageHandler.onMessage)
        client!!.on(CREATED, messageHandler.onCreated)
        client!!.on(JOIN, messageHandler.onJoin)
        client!!.on(JOINED, messageHandler.onJoined)
        client!!.on(EXIT, messageHandler.onExit)
        client!!.on(SUBSCRIBED, messageHandler.onSubscribed)
        client!!.on(FAILURE, messageHandler.onFailure)
        client!!.on(DISCONNECTED, messageHandler.onDisconnected)
        client!!.on(RECONNECTING, messageHandler.onReconnecting)
        client!!.on("connect_error", messageHandler.onConnectError)
        client!!.on("connect_timeout", messageHandler.onConnectTimeout)
        client!!.on("disconnect", messageHandler.onSignalDisconnect)
        // Adds this class's own connect and disconnect listeners, so reconnection and offline
        // resend start working only after this call.
        this.setupSocketEvents()
    }

    /**
     * Runs last among the initializers, after all listeners above exist.
     */
    init {
        Logger.d(TAG, " #avcall    #Signal   #makeconnection  init()")
        try {
            val options = IO.Options()
            // The library's built-in reconnection is turned off because reconnect() schedules
            // retries itself.
            options.reconnection = false
            client = IO.socket(host, options)
        } catch (e: URISyntaxException) {
            Logging.e(TAG, "" + e)
        }
    }
}
