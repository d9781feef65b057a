/*
 * Wraps a single shared Socket.IO signalling connection for call rooms. The constructor gets a
 * SocketIOClient for the host and registers the MessageHandler listeners. Those listeners forward
 * incoming socket events to whichever MessageListener is currently set. Every outgoing
 * call-control message builds a small JSONObject payload and goes through sendMessage, which
 * attaches the socket id learned from the id event. Connection errors, timeouts and socket
 * disconnects share one retry policy, chosen by whether a call is ongoing, incoming or joined via
 * link. socketRetryCount counts those attempts and resets to 0 on a new socket id or when the
 * socket is closed.
 */
package com.norroria.flycall.webrtc

import androidx.annotation.Keep
import com.norroria.emptyString
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.Error
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.util.concurrent.Executors
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.Logging

/**
 * Socket IO signalling client for call rooms; socket events are handed to the [MessageListener] as JSONObject data.
 */
@Keep
class MessagingClient private constructor(host: String) {
    /**
     * Callbacks for room and connection events. onMessageReceived is called from the shared
     * single-thread executor. The other callbacks run directly on whatever thread the Socket.IO
     * emitter invokes the handler on.
     */
    interface MessageListener {
        fun onMessageReceived(jsonObject: JSONObject)
        fun onJoinListener(jsonObject: JSONObject)
        fun onJoinedListener(jsonObject: JSONObject)
        fun onExit(jsonObject: JSONObject)
        fun onSocketIdEvent(socketId: String)
        fun onSocketError(data: JSONObject)
        fun onFailure(data: JSONObject)
        fun onDisconnected(data: JSONObject)
        /**
         * onReconnecting may throw JSONException. The onReconnecting handler catches any Exception
         * around this call, so such a failure is only printed and does not reach the emitter.
         */
        @Throws(JSONException::class)
        fun onReconnecting(data: JSONObject)
        fun onCreatedListener(jsonObject: JSONObject)
        fun onSubscribed(data: JSONObject)
    }

    /**
     * Declared before the init block, so its listener fields already exist when init hands them to
     * updateEventListeners.
     */
    private val messageHandler = MessageHandler()
    private val socketIOClient: SocketIOClient
    /**
     * Read by every handler at event time, so replacing it with setMessageListener affects the
     * next event delivered. Most handlers only log when it is null.
     */
    private var messageListener: MessageListener? = null
    /**
     * Socket id from the last id event, or null before one arrives. It is used in two places: to
     * drop echoes of this client's own messages in onMessage, and as the sender id in sendMessage.
     */
    private var fromSocketId : String? = null
    /**
     * Type of the last call-state message sent (ATTENDED, BUSY, ENDED, ENGAGED or RECEIVED), or
     * the initial empty string. sendLastConnectionState resends it as both the message type and
     * the connectionState field.
     */
    private var lastConnectionState = ""
    /**
     * Counts reconnect attempts made by handleSignalSocketConnectionError. It is reset to 0 by
     * onId, close and closeSocketConnectionOnError.
     */
    private var socketRetryCount = 0

    /**
     * Order matters: the socket client must exist before the handler's listeners can be registered
     * on it.
     */
    init {
        Logger.d(TAG, " #avcall    #Signal  init()")
        socketIOClient = SocketIOClient.getInstance(host)
        socketIOClient.updateEventListeners(messageHandler)
        setupSocketIoLogging()
    }
    /**
     * Reports SIGNAL_SERVER_CONNECTION_NOT_AVAILABLE under errorCode through onSocketError. When
     * no listener is set, nobody can react to the error, so the socket is closed instead, which
     * also resets socketRetryCount to 0.
     */
    private fun handleErrorBasedOnSocketRetry() {
        CallLogger.callLog(TAG, " #callflow  handleErrorBasedOnSocketRetry ")
        CallLogger.callTestingLog("handleErrorBasedOnSocketRetry socketRetryCount: $socketRetryCount", true)
        if (socketRetryCount >= 0) {
            val errorData = JSONObject()
            try {
                // If put throws, the exception is logged and errorData is still delivered, just
                // without the errorCode entry.
                errorData.put(KEY_ERROR_CODE, Error.SIGNAL_SERVER_CONNECTION_NOT_AVAILABLE)
            } catch (e: JSONException) {
                Logging.e(TAG, " #Signal  exception while trying to frame message \n$e")
            }
            if (messageListener != null) {
                messageListener!!.onSocketError(errorData)
            } else {
                Logger.i(TAG, " #avcall   #joinCall  messageListener is null while sending onConnectError")
                closeSocketConnectionOnError()
            }
        }
    }
    /**
     * Shared retry policy for connect errors, timeouts and socket disconnects. During an ongoing
     * or incoming call, it reports the error and reconnects on every failure. For a call joined
     * via link, it allows two reconnects before giving up. With neither, it cancels reconnection
     * at once.
     */
    private fun handleSignalSocketConnectionError(){
        CallLogger.callLog(TAG, " #callflow  handleSignalSocketConnectionError")
        CallLogger.callTestingLog("Socket Connection Error handleSignalSocketConnectionError() isOngoingCall: ${CallManager.isOnGoingCall()} callDirection: ${GroupCallUtils.getCallDirection()}", true)
        // With an ongoing or incoming call, report the error and reconnect the socket
        if (CallManager.isOnGoingCall() || GroupCallUtils.getCallDirection() == "incoming_call") {
            // The error is reported before the increment, so the first report during a call sees
            // socketRetryCount 0, the second sees 1, and so on.
            handleErrorBasedOnSocketRetry()
            socketRetryCount+=1
            socketIOClient.reconnect()
        } else {
            // No ongoing call
            if (CallManager.isOnGoingCall().not()){
                if (CallManager.isOnJoinCallViaLink()){
                    // To retry reconnection for call link socket error
                    CallLogger.callLog(TAG, " #callflow  handleSocketConnectionError KeepConnectionInForeground socketRetryCount:$socketRetryCount")
                    // Reconnect is requested before the count is checked. On the failure that
                    // reaches the limit, the request is issued and then cancelled on the next
                    // lines.
                    socketIOClient.reconnect()
                    socketRetryCount+=1
                    // Example from a fresh count: the first failure moves 0 to 1 and only
                    // reconnects. The second moves 1 to 2, reports the error through
                    // handleErrorBasedOnSocketRetry and cancels reconnection. A new socket id in
                    // between resets the count to 0.
                    if (socketRetryCount >= 2){
                        CallLogger.callLog(TAG, " #callflow  handleSocketConnectionError stopping reconnection!!")
                        handleErrorBasedOnSocketRetry()
                        socketIOClient.cancelReconnect()
                    }
                } else {
                    CallLogger.callLog(TAG, " #callflow  handleSocketConnectionError cancelReconnect socket connection since there is no calls")
                    // Outside a call there is nothing to keep the signalling socket alive for, so
                    // pending reconnection is cancelled without reporting an error.
                    socketIOClient.cancelReconnect()
                }
            }
        }
    }

    /**
     * Inner class so each listener can read and update the outer messageListener, fromSocketId and
     * socketRetryCount. Its listener fields are registered with the socket client in init.
     */
    inner class MessageHandler() {

        /**
         * Room messages are handed to the single-thread executor, so they reach onMessageReceived
         * one at a time, in arrival order, off the emitter thread.
         */
        val onMessage = Emitter.Listener { args ->
            executor.execute {
                val data = args[0] as JSONObject
                Logger.v(TAG, " #avcall   #joinCall   #Signal  Socket onMessageReceived: $data")
                // Copied into a local so that a setMessageListener(null) on another thread cannot
                // change it between the null check and the call.
                val listener = messageListener
                if (listener != null) {
                    try {
                        // Drops this client's own messages when the server echoes them back. For
                        // example, with fromSocketId "abc", data with from "abc" is returned
                        // early, while from "xyz" or no from field is delivered. Before the first
                        // id event fromSocketId is null, so every message is delivered.
                        if (fromSocketId != null && data.has("from") && fromSocketId == data.getString("from")) {
                            Logger.v(TAG, " #avcall   #joinCall   #Signal  MessageHandler Returned:$data")
                            return@execute
                        }
                        listener.onMessageReceived(data)
                    } catch (e: JSONException) {
                        Logger.e(TAG, e)
                    }
                }
            }
        }

        /**
         * A non-String argument is stored as the empty string rather than null.
         */
        val onId = Emitter.Listener { args -> 
            fromSocketId = (args[0] as? String) ?: emptyString()
            if (messageListener != null) {
                messageListener!!.onSocketIdEvent(fromSocketId ?: "")
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }
            // Receiving an id means the connection succeeded, so the retry budget used by
            // handleSignalSocketConnectionError starts over.
            socketRetryCount = 0
        }

        /**
         * Like the other room-event handlers below, this expects a JSONObject as the first
         * argument and runs on the emitter thread, not on the executor used by onMessage.
         */
        val onCreated = Emitter.Listener { args ->
            val data = args[0] as JSONObject
            Logger.d(TAG, " #avcall   #joinCall   #Signal  Socket onCreated triggered first user joins into the socket room :$data")
            if (messageListener != null) {
                Logger.d(TAG, " #avcall   #joinCall   #Signal  send on created event")
                messageListener!!.onCreatedListener(data)
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }
        }

        val onJoin = Emitter.Listener { args -> 
            val data = args[0] as JSONObject
            Logger.d(TAG, " #avcall   #joinCall   #Signal  Socket onJoin:$data")
            if (messageListener != null) {
                messageListener!!.onJoinListener(data)
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }
        }

        val onJoined = Emitter.Listener { args -> 
            val data = args[0] as JSONObject
            Logger.d(TAG, " #avcall   #joinCall   #Signal  Socket joined:$data")
            if (messageListener != null) {
                messageListener!!.onJoinedListener(data)
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }

        }

        val onExit = Emitter.Listener { args -> 
            val data = args[0] as JSONObject
            Logger.d(TAG, " #avcall   #joinCall   #Signal  onExit received with :$data")
            if (messageListener != null) {
                messageListener!!.onExit(data)
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }

        }

        val onSubscribed = Emitter.Listener { args ->
            val data = args[0] as JSONObject
            Logger.d(TAG, " #avcall   #joinCall   #Signal  onSubscribed:$data")
            if (messageListener != null) {
                messageListener!!.onSubscribed(data)
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }

        }

        val onFailure = Emitter.Listener { args -> 
            val data = args[0] as JSONObject
            Logger.d(TAG, " #avcall   #joinCall   #Signal  onFailure:$data")
            CallLogger.callLog(TAG, " #callflow   #Signal  signal server socket onFailure : $data")
            if (messageListener != null) {
                messageListener!!.onFailure(data)
            } else {
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }

        }

        /**
         * Room-level disconnect event carrying JSONObject data, passed straight to the listener.
         * Loss of the socket itself is handled separately by onSignalDisconnect.
         */
        val onDisconnected = Emitter.Listener {args -> 
            val data = args[0] as JSONObject
            Logger.d(TAG, " #avcall   #joinCall  onDisconnected:$data")
            if (messageListener != null) {
                messageListener!!.onDisconnected(data)
            } else {
                Logger.i(TAG, " #avcall   #joinCall  messageListener is null")
            }

        }

        /**
         * Wrapped in a catch of Exception so that a failed cast or a JSONException from the
         * listener is printed rather than thrown back into the emitter.
         */
        val onReconnecting = Emitter.Listener { args ->
            try {
                val data = args[0] as JSONObject
                Logger.d(TAG, " #avcall   #joinCall  onReconnecting:$data")
                if (messageListener != null) {
                    messageListener!!.onReconnecting(data)
                } else {
                    Logger.i(TAG, " #avcall   #joinCall  messageListener is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Connect errors may come with no arguments, so the first argument is read only when
         * present and is used just for logging.
         */
        val onConnectError = Emitter.Listener { args ->
            val data = if (!args.isNullOrEmpty()) args[0]  else null
            Logger.e(TAG, " #avcall   #Signal   #makeconnection  messaging client onConnectError: $data")
            CallLogger.callLog(TAG, " #callflow   messaging client onConnectError $data")
            CallLogger.callTestingLog("Socket messaging client onConnectError", true)
            handleSignalSocketConnectionError()
        }

        /**
         * Same handling as onConnectError: log, then apply the shared retry policy.
         */
        val onConnectTimeout = Emitter.Listener { args ->
            val data = if (!args.isNullOrEmpty()) args[0]  else null
            Logger.e(TAG, " #avcall   #Signal   #makeconnection  messaging client onConnectTimeout: $data")
            CallLogger.callLog(TAG, " #callflow  messaging client onConnectTimeout: $data")
            CallLogger.callTestingLog("Socket Connection TimeOut", true)
            handleSignalSocketConnectionError()
        }

        /**
         * Socket-level disconnect. Unlike onDisconnected, it does not notify the listener
         * directly; it goes through the retry policy.
         */
        val onSignalDisconnect = Emitter.Listener { args ->
            val data = if (!args.isNullOrEmpty()) args[0]  else null
            Logger.d(TAG, " #avcall   #Signal  Socket onDisconnect: $data")
            CallLogger.callLog(TAG, " #callflow  Socket onDisconnected: $data ")
            CallLogger.callLog(TAG, " #callflow  ***Signal Socket onDisconnected!!***")
            CallLogger.callTestingLog("***Signal Socket onDisconnected!!***", true)
            // Cleared before the retry policy runs. exitFromRoom checks this flag, so no exit is
            // sent over a socket known to be down.
            GroupCallUtils.setUserConnectedToSignalServer(false)
            handleSignalSocketConnectionError()
        }
    }

    /***
     *
     * Enables verbose Socket.IO logging when debug logging is on
     */

    private fun setupSocketIoLogging() {
        // Only in debug builds: raises the java.util.logging levels of the Socket.IO Socket and
        // Manager loggers to FINEST so their detailed output is not filtered out.
        if (Logger.isDebug()) {
            Logger.i(TAG," #avcall  SocketIO logging enabled")
            AndroidLoggingHandler.reset(AndroidLoggingHandler())
            java.util.logging.Logger.getLogger(Socket::class.java.name).level = Level.FINEST
            java.util.logging.Logger.getLogger(Manager::class.java.name).level = Level.FINEST
        }
    }

    /**
     * Has a side effect. When not connected, it starts a connection and returns false at once
     * without waiting. Success shows up later as an id event.
     */
    fun checkWhetherClientConnected(): Boolean {
        Logger.i(TAG, " #avcall   #joinCall   #Signal  checkWhetherClientConnected")
        return if (socketIOClient.isConnected()) {
            Logger.i(TAG, " #avcall   #joinCall   #Signal  ClientConnected")
            true
        } else {
            Logger.i(TAG, " #avcall   #joinCall   #Signal  Connecting..")
            socketIOClient.connect()
            false
        }
    }

    /**
     * Close client over websocket
     */
     fun close() {
         // Closes the socket and clears the singleton, so the next getInstance builds a new
         // MessagingClient that registers fresh handlers. This instance's listener, socket id and
         // last connection state are left behind with it.
         CallLogger.callLog(TAG, " #callflow  close SocketIOClient!!")
        Logger.d(TAG," #avcall   #Signal   #makeconnection  close SocketIOClient!!")
        socketIOClient.close()
        clearInstance()
        socketRetryCount = 0
    }

    /**
     * Unlike close, this keeps this instance as the singleton, so its listener, fromSocketId and
     * lastConnectionState survive. Only the retry count is reset.
     */
    fun closeSocketConnectionOnError() {
        CallLogger.callLog(TAG, " #callflow  closeSocketConnectionOnError closing SocketIOClient!!")
        Logger.d(TAG," #avcall   #Signal   #makeconnection  close SocketIOClient!!")
        socketIOClient.close()
        socketRetryCount = 0
    }

    /**
     * When already connected, no new id event will come, so the cached socket id is replayed to
     * onSocketIdEvent. This lets a caller waiting for that callback proceed. It is the empty
     * string if no id has been stored yet.
     */
    fun connect() {
        if(socketIOClient.isConnected()) {
            CallLogger.callTestingLog("Socket Already Connected")
            if(messageListener != null) {
                messageListener!!.onSocketIdEvent(fromSocketId ?: "")
            } else {
                CallLogger.callTestingLog("Socket Connect messageListener is null", true)
                Logger.i(TAG, " #avcall   #joinCall   #Signal  messageListener is null")
            }
        } else {
            CallLogger.callTestingLog("Socket Connect Request Sent")
            socketIOClient.connect()
        }
    }

    fun createAndJoinRoom(roomId: String, userJid: String, callType: String) {
        socketIOClient.createAndJoinRoom(roomId, userJid, callType)
    }

    /**
     * Skipped when the connected flag is false, for example after onSignalDisconnect cleared it.
     */
    fun exitFromRoom(roomId: String?, socketId: String?, userJid: String?) {
        if (GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
            CallLogger.callLog(TAG, " #callflow  exitFromRoom roomId:$roomId socketId:$socketId")
            Logger.d(TAG," #avcall   #Signal  exitFromRoom roomId:$roomId socketId:$socketId")
            socketIOClient.exitFromRoom(roomId, socketId, userJid)
        }
    }

    fun subscribeRoom(roomId: String, callLink: String, userJid: String, userName : String, roomBehavior : String) {
        socketIOClient.subscribeRoom(roomId, callLink, userJid, userName, roomBehavior)
    }

    fun notifyServer(name: String?) {
        socketIOClient.notifyServer(name)
    }

    /**
     * Mute and unmute share the AUDIO_MUTE type and differ only in the isMute value: true here,
     * false in sendAudioUnMuteMessage.
     */
    fun sendAudioMuteMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendAudioMuteMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendAudioMuteMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_MUTE, true)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_AUDIO_MUTE_EVENT, payloadObject)
        } catch (exception: JSONException) {
            Logging.e(TAG, "$exception")
        }
    }

    fun sendAudioUnMuteMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendAudioUnMuteMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendAudioUnMuteMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_MUTE, false)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_AUDIO_MUTE_EVENT, payloadObject)
        } catch (exception: JSONException) {
            Logging.e(TAG, "$exception")
        }
    }

    /**
     * lastConnectionState is updated only after sendMessage returns. A JSONException while
     * building the payload leaves the previous state in place.
     */
    fun sendCallAttendedMessage(roomId: String, userJid: String?, callType: String?) {
        Logger.d(TAG," #avcall   #Signal  sendCallAttendedMessage() roomId ->$roomId")
        CallLogger.callLog(TAG, " #callflow  sendCallAttendedMessage roomId:$roomId userJid:$userJid callType:$callType")
        try {
            val payloadObject = JSONObject()
            payloadObject.put(KEY_CALL_TYPE, callType)
            payloadObject.put(KEY_JID, userJid)
            payloadObject.put(KEY_CALLER_DEVICE, "android")
            sendMessage(roomId, TYPE_CALL_ATTENDED_EVENT, payloadObject)
            lastConnectionState = TYPE_CALL_ATTENDED_EVENT
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Same payload shape as the other call-state messages: callType, userJid and callerDevice set
     * to "android".
     */
    fun sendCallBusyMessage(roomId: String, userJid: String?, callType: String?) {
        Logger.d(TAG," #avcall   #Signal  sendCallBusyMessage() roomId ->$roomId")
        CallLogger.callLog(TAG, " #callflow  sendCallBusyMessage roomId:$roomId userJid:$userJid callType:$callType")
        try {
            val payloadObject = JSONObject()
            payloadObject.put(KEY_CALL_TYPE, callType)
            payloadObject.put(KEY_JID, userJid)
            payloadObject.put(KEY_CALLER_DEVICE, "android")
            sendMessage(roomId, TYPE_CALL_BUSY_EVENT, payloadObject)
            lastConnectionState = TYPE_CALL_BUSY_EVENT
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    /**
     * The conversion messages always carry callType "video". A request (CALL_CONVERSION) with
     * isRequest true asks to switch, and with false cancels. A response (CALL_CONVERSION_RESPONSE)
     * with isRequest true accepts, and with false rejects.
     */
    fun sendCallConversionAcceptResponseMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendCallConversionAcceptResponseMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendCallConversionAcceptResponseMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_REQUEST, true)
            payloadObject.put(KEY_CALL_TYPE, VIDEO)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_CALL_CONVERSION_RESPONSE, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    fun sendCallConversionCancelMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendCallConversionCancelMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal    #calldebug  sendCallConversionCancelMessage roomId:$roomId userJid:$userJid")

        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_REQUEST, false)
            payloadObject.put(KEY_CALL_TYPE, VIDEO)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_CALL_CONVERSION, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    fun sendCallConversionMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendCallConversionMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal    #calldebug  sendCallConversionMessage roomId:$roomId userJid:$userJid")

        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_REQUEST, true)
            payloadObject.put(KEY_CALL_TYPE, VIDEO)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_CALL_CONVERSION, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    fun sendCallConversionRejectResponseMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendCallConversionRejectResponseMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendCallConversionRejectResponseMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_REQUEST, false)
            payloadObject.put(KEY_CALL_TYPE, VIDEO)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_CALL_CONVERSION_RESPONSE, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Records ENDED as the last connection state, so a later sendLastConnectionState resends the
     * end of the call.
     */
    fun sendCallEndedMessage(roomId: String, userJid: String?, callType: String?) {
        Logger.d(TAG," #avcall   #Signal  sendCallEndedMessage() roomId ->$roomId")
        CallLogger.callLog(TAG, " #callflow  sendCallEndedMessage roomId:$roomId userJid:$userJid callType:$callType")
        try {
            val payloadObject = JSONObject()
            payloadObject.put(KEY_CALL_TYPE, callType)
            payloadObject.put(KEY_JID, userJid)
            payloadObject.put(KEY_CALLER_DEVICE, "android")
            sendMessage(roomId, TYPE_CALL_ENDED_EVENT, payloadObject)
            lastConnectionState = TYPE_CALL_ENDED_EVENT
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    fun sendCallEngagedMessage(roomId: String, userJid: String?, callType: String?) {
        Logger.d(TAG," #avcall   #Signal  sendCallEngagedMessage() roomId ->$roomId")
        CallLogger.callLog(TAG, " #callflow  sendCallEngagedMessage roomId:$roomId userJid:$userJid callType:$callType")
        try {
            val payloadObject = JSONObject()
            payloadObject.put(KEY_JID, userJid)
            payloadObject.put(KEY_CALL_TYPE, callType)
            payloadObject.put(KEY_CALLER_DEVICE, "android")
            sendMessage(roomId, TYPE_CALL_ENGAGED_EVENT, payloadObject)
            lastConnectionState = TYPE_CALL_ENGAGED_EVENT
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    fun sendCallReceivedMessage(roomId: String, userJid: String?, callType: String?) {
        Logger.d(TAG," #avcall   #Signal  sendCallReceivedMessage() roomId ->$roomId")
        CallLogger.callLog(TAG, " #callflow  sendCallReceivedMessage roomId:$roomId userJid:$userJid callType:$callType")
        try {
            val payloadObject = JSONObject()
            payloadObject.put(KEY_CALL_TYPE, callType)
            payloadObject.put(KEY_JID, userJid)
            payloadObject.put(KEY_CALLER_DEVICE, "android")
            sendMessage(roomId, TYPE_CALL_RECEIVED_EVENT, payloadObject)
            lastConnectionState = TYPE_CALL_RECEIVED_EVENT
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Resends the last recorded call-state type to a specific user under "to", using it as both
     * the message type and the connectionState value. If no call-state message has been sent by
     * this instance, both are the initial empty string.
     */
    fun sendLastConnectionState(roomId: String, userJid: String?, callType: String?, toUser: String?) {
        Logger.d(TAG," #avcall  sendLastConnectionState() roomId ->$roomId")
        try {
            val payloadObject = JSONObject()
            payloadObject.put(KEY_CALL_TYPE, callType)
            payloadObject.put(KEY_JID, userJid)
            payloadObject.put(KEY_TO, toUser)
            payloadObject.put(KEY_CALLER_DEVICE, "android")
            payloadObject.put(KEY_CONNECTION_STATE, lastConnectionState)
            sendMessage(roomId, lastConnectionState, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    /**
     * roomId must be non-null: a null throws NullPointerException here, and the senders'
     * JSONException catches do not handle it. fromSocketId may still be null if no id event has
     * arrived.
     */
    fun sendMessage(roomId: String?, type: String, payload: JSONObject?) {
        socketIOClient.sendMessage(roomId!!, type, payload, fromSocketId)
        Logger.i(TAG," #avcall   #Signal  sendMessage:$type")
    }

    /**
     * Hold and resume share the CALL_STATUS type and differ only in isHold: true here, false in
     * sendOnCallResumeMessage.
     */
    fun sendOnCallHoldMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendOnCallHoldMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendOnCallHoldMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_HOLD, true)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_CALL_STATUS_EVENT, payloadObject)
        } catch (exception: JSONException) {
            Logging.e(TAG, "$exception")
        }
    }

    fun sendOnCallResumeMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendOnCallResumeMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendOnCallResumeMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_HOLD, false)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_CALL_STATUS_EVENT, payloadObject)
        } catch (exception: JSONException) {
            Logging.e(TAG, "$exception")
        }
    }

    /**
     * Carries both the new and the old socket id along with the user jid, so the message pairs the
     * two ids for that user.
     */
    fun sendSocketReconnectionMessage(roomId: String, userJid: String?, newSocketId: String?,
                                      oldSocketId: String?, callType: String?) {
        Logger.d(TAG," #avcall   #Signal  sendSocketReconnectionMessage() roomId ->$roomId")
        CallLogger.callLog(TAG, " #callflow  sendSocketReconnectionMessage " +
                "roomId:$roomId userJid:$userJid newSocketId:$newSocketId oldSocketId:$oldSocketId")
        try {
            val payloadObject = JSONObject()
            payloadObject.put(KEY_CALL_TYPE, callType)
            payloadObject.put(KEY_CALLER_DEVICE, "android")
            payloadObject.put(KEY_NEW_SOCKET_ID, newSocketId)
            payloadObject.put(KEY_OLD_SOCKET_ID, oldSocketId)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_RECONNECT_EVENT, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    fun sendVideoMuteMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow   #Signal  sendVideoMuteMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendVideoMuteMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_MUTE, true)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_VIDEO_MUTE_EVENT, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    /**
     * enable goes under isPause. Passing null to org.json put removes the key, so a null enable
     * sends a payload without isPause. The same applies to a null userJid in every sender here.
     */
    fun sendVideoStatusMessage(roomId: String?, userJid: String?, enable: Boolean?) {
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_PAUSE, enable)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_VIDEO_STATUS_EVENT, payloadObject)
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }

    fun sendVideoUnMuteMessage(roomId: String?, userJid: String?) {
        CallLogger.callLog(TAG, " #callflow  sendVideoUnMuteMessage roomId:$roomId userJid:$userJid")
        Logger.d(TAG," #avcall   #Signal  sendVideoUnMuteMessage roomId:$roomId userJid:$userJid")
        val payloadObject = JSONObject()
        try {
            payloadObject.put(KEY_IS_MUTE, false)
            payloadObject.put(KEY_JID, userJid)
            sendMessage(roomId, TYPE_VIDEO_MUTE_EVENT, payloadObject)
        } catch (exception: JSONException) {
            Logging.e(TAG, "$exception")
        }
    }

    /**
     * Accepts null. After that, most events are only logged, and a connection error with no
     * listener closes the socket.
     */
    fun setMessageListener(messageListener: MessageListener?) {
        this.messageListener = messageListener
    }

    companion object {
        private val TAG = MessagingClient::class.java.simpleName
        /**
         * Volatile so that the unsynchronized first check in getInstance sees an instance fully
         * published by another thread.
         */
        @Volatile
        private var instance: MessagingClient? = null
        const val KEY_CALL_TYPE = "callType"
        const val KEY_CALLER_DEVICE = "callerDevice"
        const val KEY_CONNECTION_STATE = "connectionState"
        const val KEY_ERROR_CODE = "errorCode"
        const val KEY_FROM = "from"
        const val KEY_IS_HOLD = "isHold"
        const val KEY_IS_MUTE = "isMute"
        const val KEY_IS_PAUSE = "isPause"
        const val KEY_IS_REQUEST = "isRequest"
        const val KEY_JID = "userJid"
        const val KEY_NEW_SOCKET_ID = "newSocketId"
        const val KEY_OLD_SOCKET_ID = "oldSocketId"
        const val KEY_TO = "to"
        const val KEY_TYPE = "type"
        /**
         * The TYPE_ values are the message types passed to sendMessage. The KEY_ values are
         * payload field names.
         */
        const val TYPE_AUDIO_MUTE_EVENT = "AUDIO_MUTE"
        const val TYPE_CALL_ATTENDED_EVENT = "ATTENDED"
        const val TYPE_CALL_BUSY_EVENT = "BUSY"
        const val TYPE_CALL_CONVERSION_RESPONSE = "CALL_CONVERSION_RESPONSE"
        const val TYPE_CALL_CONVERSION = "CALL_CONVERSION"
        const val TYPE_CALL_ENDED_EVENT = "ENDED"
        const val TYPE_CALL_ENGAGED_EVENT = "ENGAGED"
        const val TYPE_CALL_EXIT_EVENT = "exit"
        const val TYPE_CALL_RECEIVED_EVENT = "RECEIVED"
        const val TYPE_CALL_STATUS_EVENT = "CALL_STATUS" //hold
        const val TYPE_RECONNECT_EVENT = "SOCKET_RECONNECT"
        const val TYPE_VIDEO_MUTE_EVENT = "VIDEO_MUTE"
        const val TYPE_VIDEO_STATUS_EVENT = "VIDEO_STATUS" //pause
        const val VIDEO = "video"
        const val KEY_ROOM = "room"
        const val KEY_ID = "id"
        const val KEY_PEERS = "peers"
        const val KEY_JOIN_MODE = "joinMode"
        const val KEY_ROOM_LINK = "roomLink"
        const val KEY_AUDIO_MUTE = "isAudioMute"
        const val KEY_VIDEO_MUTE = "isVideoMute"
        const val KEY_META_DATA = "metadata"
        const val KEY_USER_DETAILS = "userDetails"
        const val KEY_DISPLAY_NAME = "displayName"
        const val KEY_STATUS = "status"
        const val KEY_ROOM_JID = "jid"
        const val KEY_PAYLOAD = "payload"

        /**
         * Double-checked locking: the lock is taken only while no instance exists. host is used
         * only on creation. For example, after getInstance("a"), a call to getInstance("b")
         * returns the client built for "a" until clearInstance or close runs.
         */
        fun getInstance(host: String): MessagingClient {
            if(instance == null){
                synchronized(MessagingClient::class.java) {
                    if (instance == null) {
                        instance = MessagingClient(host)
                    }
                }
            }
            return instance!!
        }
        /**
         * Only drops the reference; it does not close the socket. close calls it after closing.
         */
        fun clearInstance(){
            Logger.d(TAG," #avcall    #Signal  clearInstance()")
            instance = null
        }

        /**
         * Lives in the companion, so every instance shares one worker. onMessage work queued by an
         * earlier instance still runs before later messages.
         */
        private val executor = Executors.newSingleThreadExecutor()
    }
}
