/*
 * Accepts offline reply messages and emoji reactions through sendOfflineMsg and opReaction, wraps
 * each in a QueuedMessage with a fresh id, stores its callback in a map under that id, and puts it
 * into a bounded channel. A single loop on an IO coroutine scope takes messages from the channel,
 * dispatches them by type to a validate-build-send path, and passes results to success or failure
 * handlers. Those handlers either schedule a delayed requeue or finish the message, remove its
 * callback and report to the caller on the main thread. Counters and maps shared by these
 * coroutines feed a StateFlow snapshot of the queue status. Pausing stops the loop after its next
 * message, and resuming starts a new loop that first waits for the old one to end.
 */
package com.belrozo.videobox.notification.impl

import android.content.Context
import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.belrozo.videobox.notification.dto.response.MsgReactionSetResultDTO
import com.belrozo.videobox.notification.dto.response.MsgResultDTO
import com.belrozo.videobox.notification.model.MsgEmojiReactionIQ
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.converter.gson.GsonConverterFactory
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.EmojiReactionRequest
import us.zoom.proguard.EmojiSendResult
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageApi
import us.zoom.proguard.MessageReactionHandler
import us.zoom.proguard.MessageReactionTelemetryManager
import us.zoom.proguard.MessageTelemetryManager
import us.zoom.proguard.MessageTextFormatter
import us.zoom.proguard.NetworkHub
import us.zoom.proguard.NetworkListener
import us.zoom.proguard.NetworkResult2
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.NotificationConfig
import us.zoom.proguard.OfflineMessageHandler
import us.zoom.proguard.OfflineMsgIQ
import us.zoom.proguard.OfflineMsgRequest
import us.zoom.proguard.PerformanceInterceptor
import us.zoom.proguard.SendResult
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TelemetryBase
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Queues offline messages and emoji reactions from notifications and sends them,
 * retrying failed sends with exponential backoff and publishing the queue status.
 */
object MessageOperationManager: OfflineMessageHandler, MessageReactionHandler {


    private const val LOG_TAG = "MessageOperationManager"

    // Queue and retry settings
    private const val QUEUE_CAPACITY = 1000
    /**
     * Checked in processMessage against inFlightCount; at or above this value a message is pushed
     * back into the channel instead of being sent.
     */
    private const val MAX_IN_FLIGHT = 3
    /**
     * Default retryCountLimit for each QueuedMessage. The failure handlers raise retryCount before
     * checking it again, so by default a message is sent once and then retried up to three times,
     * four attempts in all.
     */
    private const val PROCESSING_LIMIT_DEFAULT = 3
    /**
     * Base of the exponential backoff. The wait is (1 shl retryCount) times this value, so when
     * retryCount becomes 1, 2 and 3 the waits are 2000, 4000 and 8000 ms.
     */
    private const val RETRY_BASE_DELAY_MS = 1000L
    /**
     * Key of the MessageTelemetryManager in telemetryManagers; the reaction manager sits under key
     * 1.
     */
    private const val MESSAGE_TELEMETRY_KEY = 0
    private const val QUEUE_POLL_DELAY_MS = 100L

    // Core processing components
    private val messageQueue = Channel<QueuedMessage>(QUEUE_CAPACITY)
    /**
     * Holds messages that processMessage has picked up and not yet finished, keyed by id. Entries
     * are removed on success or on final failure, and retryPendingMessages scans this map for
     * RETRY_PENDING entries.
     */
    private val queuedMessages = ConcurrentHashMap<Long, QueuedMessage>()
    /**
     * Caller callbacks for offline messages, under the same id as their QueuedMessage; if the
     * entry is missing, processOfflineMessage drops the message without sending it.
     */
    private val messageCallbacks = ConcurrentHashMap<Long, NetworkListener<SendResult>.() -> Unit>()
    /**
     * Caller callbacks for reactions, keyed like messageCallbacks; if the entry is missing,
     * processEmojiReaction drops the message without sending it.
     */
    private val emojiCallbacks = ConcurrentHashMap<Long, NetworkListener<EmojiSendResult>.() -> Unit>()

    // State management
    private val idCounter = AtomicLong(0)
    /**
     * Number of sends currently inside processOfflineMessage or processEmojiReaction. It is raised
     * at the start of their try block and lowered in finally, so an exception cannot leave it
     * high.
     */
    private val inFlightCount = AtomicInteger(0)
    /**
     * Count of messages put into the channel by enqueue or push-back, lowered by the loop and
     * never below zero. Retries sent back by requeueIfPending or retryPendingMessages do not raise
     * it.
     */
    private val queuedCount = AtomicInteger(0)
    /**
     * Read by the loop condition and by publishQueueStatus; volatile so that a pause set on any
     * thread is seen by the IO loop at its next check.
     */
    @Volatile
    private var processorActive = false
    /**
     * Job of the most recent loop, kept so that a new loop can join the previous one before it
     * starts taking messages.
     */
    @Volatile
    private var processorJob: Job? = null
    /**
     * Raised on each start. A loop keeps running only while the generation it captured is still
     * current, so an older loop stops even after processorActive is set back to true.
     */
    private val processorGeneration = AtomicInteger(0)

    // Telemetry and monitoring
    private val _queueStatus = MutableStateFlow(QueueStatus())
    /**
     * Read-only view of the status snapshot. Each update replaces the whole QueueStatus through
     * copy, so collectors always receive a complete value.
     */
    val queueStatus: StateFlow<QueueStatus> = _queueStatus
    /**
     * Filled in init and read once to set messageTelemetry and reactionTelemetry.
     */
    private val telemetryManagers = HashMap<Int, TelemetryBase<*, *, *>>()

    // Coroutine scope
    private val queueScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * With SOURCE retention this marker is dropped at compile time and cannot be read at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION)
    annotation class RetryResultRestrict

    /**
     * queueSize, processingCount and isProcessorActive are refreshed by publishQueueStatus. The
     * four counters only ever grow: totalProcessed is raised together with successCount or
     * failedCount, and retryCount counts the retries that were scheduled.
     */
    data class QueueStatus(
        val queueSize: Int = 0,
        val processingCount: Int = 0,
        val totalProcessed: Long = 0,
        val successCount: Long = 0,
        val failedCount: Long = 0,
        val retryCount: Long = 0,
        val isProcessorActive: Boolean = false
    )
    /**
     * Object properties and init blocks run in the order they are written, so this block must come
     * after telemetryManagers and queueScope and before the two casts below.
     */
    init {
        telemetryManagers[MESSAGE_TELEMETRY_KEY] = MessageTelemetryManager()
        // Telemetry managers by key
        telemetryManagers[1] = MessageReactionTelemetryManager()
        startQueueProcessor()
    }

    /**
     * Read right after init fills the map; if this moved above the init block, the lookup would
     * find nothing and the cast would fail.
     */
    private val messageTelemetry = telemetryManagers[MESSAGE_TELEMETRY_KEY] as MessageTelemetryManager
    private val reactionTelemetry = telemetryManagers[1] as MessageReactionTelemetryManager

    /**
     * Stored on each QueuedMessage and logged on enqueue; the channel hands messages out in the
     * order they were sent into it.
     */
    enum class MessagePriority(val value: Int) {
        LOW(1), NORMAL(2), HIGH(3), URGENT(4)
    }

    /**
     * Mutable work item shared by the loop, the handlers and the delayed retry coroutines. status,
     * retryCount and lastAttemptTime change in place as the message goes through QUEUED,
     * PROCESSING and SENDING to SUCCESS, FAILED or RETRY_PENDING. payload holds an OfflineMsgIQ or
     * a MsgEmojiReactionIQ to match type, and it is cast back without a check.
     */
    data class QueuedMessage(
        val id: Long,
        val priority: MessagePriority,
        val type: MessageType,
        val payload: Any,
        val context: Context,
        var status: MessageStatus = MessageStatus.QUEUED,
        var retryCount: Int = 0,
        var lastAttemptTime: Long = 0,
        val createdTime: Long = System.currentTimeMillis(),
        val retryCountLimit: Int = PROCESSING_LIMIT_DEFAULT
    ) {

        /**
         * Picks the branch in processMessage, and with it the payload cast and the callback map
         * used.
         */
        enum class MessageType {
            OFFLINE_MESSAGE, EMOJI_REACTION
        }

        /**
         * String form of a reaction operation, placed in EmojiReactionRequest.operation.
         */
        enum class ReactionAction(val action: String) {
            ADD("add"), REMOVE("remove");

            companion object {
                /**
                 * ADD maps to "add"; REMOVE and any other operation map to "remove".
                 */
                fun toActionString(actionEnum: MsgEmojiReactionIQ.OpType): String {
                    return when (actionEnum) {
                        MsgEmojiReactionIQ.OpType.ADD -> ADD.action
                        MsgEmojiReactionIQ.OpType.REMOVE -> REMOVE.action
                        else -> REMOVE.action
                    }
                }
            }
        }
    }

    /**
     * requeueIfPending and retryPendingMessages act only on RETRY_PENDING. Each sets QUEUED before
     * sending the message back, so the other one then finds QUEUED and skips it.
     */
    enum class MessageStatus {
        QUEUED, PROCESSING, SENDING, SUCCESS, FAILED, RETRY_PENDING
    }

    /**
     * Int codes returned by the two validate methods. Only OK lets a send go ahead, and only
     * NO_NETWORK leads to a retry.
     */
    object ValidationResult {
        /** Initial/default (no validation run yet) */
        const val NONE = 0
        /** All validations passed – safe to proceed */
        const val OK = 1
        /** Client-side invalid input (missing fields, missing token, notification action disabled) */
        const val INVALID = 3
        /** Network not available */
        const val NO_NETWORK = 4
    }

    // Whether a validation result is worth retrying later
    private fun isRetryableResult(validateResultCode: Int): Boolean {
        // Any code other than OK and NO_NETWORK makes the caller set retryCount to its limit, so
        // the failure handler finishes the message at once.
        return validateResultCode == ValidationResult.NO_NETWORK
    }

    /**
     * Validates, builds and sends one offline message, then passes the outcome to
     * handleMessageSuccess or handleMessageFailure, which decide whether it retries. A thrown
     * exception, including one raised while building the API service, becomes a -1 result and is
     * handled like any other failure.
     */
    private suspend fun processOfflineMessage(message: QueuedMessage) {
        val offlineMsg = message.payload as OfflineMsgIQ
        val callback = messageCallbacks[message.id]

        // Without a callback there is nobody to report to, so the message is not sent; this
        // happens to messages that are still in circulation after clearQueue has emptied the
        // callback maps.
        if (callback == null) {
            Logger2.warn(LOG_TAG, "No callback found for message ${message.id}")
            return
        }

        try {
            // Raised inside try so that the finally below lowers it again, including on the early
            // return after a failed validation.
            inFlightCount.incrementAndGet()
            message.status = MessageStatus.SENDING
            message.lastAttemptTime = System.currentTimeMillis()

            // Validate message data
            val validationResult = validateOfflineMessageData(offlineMsg, message.context)
            if (validationResult != ValidationResult.OK) {
                if (!isRetryableResult(validationResult)) {
                    // Setting retryCount to the limit makes handleMessageFailure take its
                    // final-failure branch for input that would only fail again.
                    message.retryCount = message.retryCountLimit
                }
                // -2 marks a missing network; -1 marks any other validation failure.
                val errorResult = createOfflineResult(if (validationResult == ValidationResult.NO_NETWORK) "-2" else "-1", "Message validation failed")
                handleMessageFailure(message, callback, errorResult, "Validation failed")
                return
            }

            // Create request data
            val toUser = if (offlineMsg.senderId.contains("@")) {
                offlineMsg.senderId.substring(0, offlineMsg.senderId.lastIndexOf('@'))
            } else {
                offlineMsg.senderId
            }
            // Double quotes in the formatted text become single quotes, so a body of say "hi" is
            // sent as say 'hi'.
            val bodyText = MessageTextFormatter.from(offlineMsg).format().replace("\"", "'")
            val requestData = OfflineMsgRequest(toUser, bodyText).apply {
                applyExtra(offlineMsg.extraInfo)
            }

            // Get API service and make request
            if (!NetworkHub.isInitialized()) {
                NetworkHub.initialize(message.context)
            }

            // Asks NetworkHub for the service stored under MessageApi's class name, with
            // createOfflineApi as the builder; processEmojiReaction asks for the same key with
            // createReactionApi as its builder.
            val offlineMsgApi = NetworkHub.getOrCreateService(MessageApi::class.java.name) {
                createOfflineApi()
            } as MessageApi

            // A new UUID for each attempt, so every retry is logged and sent with its own tracking
            // id.
            val trackingId = UUID.randomUUID().toString()
            Logger2.info(LOG_TAG,"[processOfflineMessage] tracking_id = $trackingId")

            val startTime = System.currentTimeMillis()
            Logger2.info(LOG_TAG, "[processOfflineMessage] 🚀 Starting network request for message ${message.id}")
            Logger2.info(LOG_TAG, "[processOfflineMessage] 📊 Request details: session=${offlineMsg.targetSessionId}, body_length=${offlineMsg.body.length}")

            // The NetworkResult2 returned here is handled by case below; an exception thrown by
            // the call goes to the catch at the end.
            val resultData = offlineMsgApi.sendOfflineMsg(trackingId, requestData)

            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime
            Logger2.info(LOG_TAG, "[processOfflineMessage] ✅ Network request completed for message ${message.id} in ${duration}ms")
            Logger2.info(LOG_TAG,"[processOfflineMessage] http code = $resultData")

            // Log network performance statistics
            try {
                val stats = NetworkHub.getNetworkManager().getPerformanceStats()
                if (stats != null) {
                    Logger2.info(LOG_TAG, "[processOfflineMessage] 📊 Network Performance: ${stats.summary()}")
                }
            } catch (e: Exception) {
                Logger2.warn(LOG_TAG, "[processOfflineMessage] Failed to get network performance stats", e)
            }

            when (resultData) {
                is NetworkResult2.Success -> {
                    // The success data is cast to MsgResultDTO, and a null msgId is passed on as
                    // an empty string.
                    val networkRequestResults = resultData.data as MsgResultDTO
                    val messageId = networkRequestResults.msgId?:""
                    val sendResult = SendResult(messageId, networkRequestResults.reason, networkRequestResults.result.toString(), networkRequestResults.msg)
                    sendResult.errorCode = networkRequestResults.errorCode

                    handleMessageSuccess(message, callback, sendResult)
                }
                is NetworkResult2.Failure -> {
                    // The exception's code is passed as the HTTP code, so it ends up in errorCode.
                    val errorResult = createOfflineResult("-1", "API failure: ${resultData.exception.message}", resultData.exception.code)
                    handleMessageFailure(message, callback, errorResult, resultData.exception.message?:"Unknown error")
                }
                is NetworkResult2.Loading -> {
                    // A Loading result neither finishes nor retries the message: it stays
                    // PROCESSING in queuedMessages and keeps its callback.
                    Logger2.debug(LOG_TAG, "Message ${message.id} sending in progress")
                    // Loading is forwarded to the caller's loading callback only
                    val networkListener = NetworkListener<SendResult>()
                    // The callback is a builder lambda. Running it on a fresh NetworkListener
                    // fills in the caller's handlers, and only after that can onLoading be
                    // invoked.
                    callback(networkListener)
                    networkListener.onLoading?.invoke(NetworkResult2.Loading)
                }
            }

        } catch (e: Exception) {
            // Any exception from building, sending or parsing becomes a -1 failure and goes
            // through the normal retry path.
            val errorResult = createOfflineResult("-1", "Request error: ${e.message}")
            handleMessageFailure(message, callback, errorResult, e.message?:"Unknown error")
        } finally {
            inFlightCount.decrementAndGet()
        }
    }

    /**
     * Works like processOfflineMessage for reactions. It validates against the application context
     * from AppContextHolder, builds an EmojiReactionRequest, sends it with setMsgReaction and
     * passes the outcome to handleEmojiSuccess or handleEmojiFailure.
     */
    private suspend fun processEmojiReaction(message: QueuedMessage) {
        val emojiData = message.payload as MsgEmojiReactionIQ
        val callback = emojiCallbacks[message.id]

        if (callback == null) {
            Logger2.warn(LOG_TAG, "No emoji callback found for message ${message.id}")
            return
        }

        try {
            inFlightCount.incrementAndGet()
            message.status = MessageStatus.SENDING
            message.lastAttemptTime = System.currentTimeMillis()

            val context = AppContextHolder.requireApplicationContext()

            // Validate emoji data
            val validationResult = validateMsgReactionData(emojiData, context)
            if (validationResult != ValidationResult.OK) {
                if (!isRetryableResult(validationResult)) {
                    message.retryCount = message.retryCountLimit
                }
                val errorResult = if (validationResult == ValidationResult.NO_NETWORK) createEmojiResult("-2", "bad network.") else createEmojiResult("-1", "Reaction validation failed")
                handleEmojiFailure(message, callback, emojiData, errorResult)
                return
            }

            // Build request
            val fromJid = "${emojiData.fromJid}/${emojiData.resourceName}"
            // The session key is cut at its first '@', not its last, so "a@b@c" gives "a".
            val toUser = if (emojiData.sessionKey.contains("@")) {
                emojiData.sessionKey.substring(0, emojiData.sessionKey.indexOf('@'))
            } else {
                emojiData.sessionKey
            }
            val chatType = emojiData.chatType
            val timestamp = emojiData.timestamp
            val messageId = emojiData.messageId
            // Base64.NO_WRAP produces a single line with no line breaks, so the check below
            // finds no trailing newline to remove.
            var emojiText = Base64.encodeToString(emojiData.emojiText.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

            // last() needs a non-empty string; validation has already rejected an empty emojiText,
            // and the Base64 form of one or more bytes is never empty.
            if (emojiText.last() == '\n') {
                emojiText = emojiText.substring(0, emojiText.length - 1)
            }
            val operationEnum = QueuedMessage.ReactionAction.toActionString(emojiData.operation)
            val isCustomEmoji = emojiData.isCustom

            val request = EmojiReactionRequest(
                fromJid = fromJid,
                toUser = toUser,
                chatType = chatType,
                timestamp = timestamp,
                messageId = messageId,
                emojiText = emojiText,
                operation = operationEnum,
                isCustomEmoji = isCustomEmoji
            ).apply {
                applyExtra(emojiData.extra)
            }


            if (!NetworkHub.isInitialized()) {
                NetworkHub.initialize(message.context)
            }

            val offlineMsgApi = NetworkHub.getOrCreateService(MessageApi::class.java.name) {
                createReactionApi()
            } as MessageApi

            val trackingId = UUID.randomUUID().toString()
            Logger2.info(LOG_TAG,"[processEmojiReaction] tracking_id = $trackingId")

            val startTime = System.currentTimeMillis()
            Logger2.info(LOG_TAG, "[processEmojiReaction] 🚀 Starting emoji reaction network request for message ${message.id}")
            Logger2.info(LOG_TAG, "[processEmojiReaction] 📊 Emoji details: session=${emojiData.sessionKey}, emoji=${emojiData.emojiText}, action=${emojiData.operation}")

            val resultData = offlineMsgApi.setMsgReaction(trackingId, request)


            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime
            Logger2.info(LOG_TAG, "[processEmojiReaction] ✅ Emoji reaction network request completed for message ${message.id} in ${duration}ms")

            // Log network performance statistics
            try {
                val stats = NetworkHub.getNetworkManager().getPerformanceStats()
                if (stats != null) {
                    Logger2.info(LOG_TAG, "[processEmojiReaction] 📊 Network Performance: ${stats.summary()}")
                }
            } catch (e: Exception) {
                Logger2.warn(LOG_TAG, "[processEmojiReaction] Failed to get network performance stats", e)
            }

            when (resultData) {
                is NetworkResult2.Success -> {
                    // The stringified result becomes the first, result-code argument, and a null
                    // msg or reason becomes an empty string.
                    val networkRequestResults = resultData.data as MsgReactionSetResultDTO
                    val sendResult = EmojiSendResult(
                        networkRequestResults.result.toString(),
                        networkRequestResults.msg?:"",
                        networkRequestResults.reason?:""
                    )
                    // handleEmojiSuccess finishes the message whatever result code the server put
                    // in its reply.
                    handleEmojiSuccess(message, callback, sendResult)
                }
                is NetworkResult2.Failure -> {
                    // As in the offline path, the exception's code is kept as the HTTP code in the
                    // result.
                    val errorResult = createEmojiResult("-1", "API failure: ${resultData.exception.message}", resultData.exception.code)
                    handleEmojiFailure(message, callback, emojiData, errorResult)
                }
                is NetworkResult2.Loading -> {
                    Logger2.debug(LOG_TAG, "Emoji reaction ${message.id} sending in progress")
                    val networkListener = NetworkListener<EmojiSendResult>()
                    callback(networkListener)
                    networkListener.onLoading?.invoke(NetworkResult2.Loading)
                }
            }

        } catch (e: Exception) {
            // Any exception becomes a -1 failure and goes through handleEmojiFailure's retry
            // logic.
            val errorResult = createEmojiResult("-1", "Request error: ${e.message}")
            handleEmojiFailure(message, callback, emojiData, errorResult)
        } finally {
            inFlightCount.decrementAndGet()
        }
    }

    /**
     * Dispatch a message by type, putting it back into the queue while too many are in flight
     */
    private suspend fun processMessage(message: QueuedMessage) {
        // Once inFlightCount reaches MAX_IN_FLIGHT, the message goes back to the end of the
        // channel, is counted in queuedCount again, and the loop waits 100 ms before taking the
        // next one.
        if (inFlightCount.get() >= MAX_IN_FLIGHT) {
            // Return to queue and try again shortly
            messageQueue.trySend(message)
            queuedCount.incrementAndGet()
            delay(100)
            return
        }

        // A message is added to queuedMessages only when it is actually dispatched;
        // publishQueueStatus counts this map and retryPendingMessages scans it.
        message.status = MessageStatus.PROCESSING
        queuedMessages[message.id] = message

        when (message.type) {
            QueuedMessage.MessageType.OFFLINE_MESSAGE -> {
                processOfflineMessage(message)
            }
            QueuedMessage.MessageType.EMOJI_REACTION -> {
                processEmojiReaction(message)
            }
        }
    }

    /**
     * Helper to create a SendResult describing a failed send.
     */
    private fun createOfflineResult(resultCode: String, errorMessage: String, httpCode: Int = -1): SendResult {
        // msgId and reason stay empty, errorMessage is set both through the constructor and the
        // field, and the HTTP code is stored as a string in errorCode, which is "-1" when none is
        // given.
        val result = SendResult("", "", resultCode, errorMessage)
        result.errorMessage = errorMessage
        result.errorCode = httpCode.toString()
        return result
    }

    override fun getTelemetryManager(): MessageTelemetryManager {
        return messageTelemetry
    }

    override fun getReactionTelemetry(): MessageReactionTelemetryManager {
        return reactionTelemetry
    }

    /**
     * Applies configure to a new NetworkListener and invokes its onLoading handler once with
     * NetworkResult2.Loading.
     */
    private suspend fun <T> createOfflineApiCall(
        message: QueuedMessage,
        configure: NetworkListener<T>.() -> Unit
    ) {
        val api = NetworkListener<T>().apply(configure)
        api.onLoading?.invoke(NetworkResult2.Loading)
    }

    /**
     * Finishes a message: removes it and its callback so it can neither retry nor report twice,
     * records telemetry, reports the result on the main thread, and raises successCount and
     * totalProcessed.
     */
    private suspend fun handleMessageSuccess(
        message: QueuedMessage,
        callback: NetworkListener<SendResult>.() -> Unit,
        result: SendResult
    ) {
        message.status = MessageStatus.SUCCESS
        queuedMessages.remove(message.id)
        messageCallbacks.remove(message.id)

        // Track telemetry
        val telemetry = getTelemetryManager()
        // Telemetry counts the send as successful only when resultCode is "0" and msgId is
        // non-empty; other replies still finish the message as SUCCESS and go to the callback.
        telemetry.trackSendResult(
            message.payload as OfflineMsgIQ,
            result.resultCode == "0" && result.msgId.isNotEmpty(),
            result.resultCode,
            result.reason ?: ""
        )

        Logger2.info(LOG_TAG, "Message ${message.id} sent successfully: ${result.msgId}")
        invokeCallback(callback, result, true)

        // Update status
        _queueStatus.value = _queueStatus.value.copy(
            successCount = _queueStatus.value.successCount + 1,
            totalProcessed = _queueStatus.value.totalProcessed + 1
        )
    }

    /**
     * Either schedules a retry or finishes the message as FAILED. retryCount is raised before the
     * delay is worked out, so the first retry waits 2000 ms, the second 4000 ms and the third 8000
     * ms, and once retryCount equals retryCountLimit the next failure is final.
     */
    private suspend fun handleMessageFailure(
        message: QueuedMessage,
        callback: NetworkListener<SendResult>.() -> Unit,
        result: SendResult,
        reason: String
    ) {
        if (message.retryCount < message.retryCountLimit) {
            message.retryCount++
            message.status = MessageStatus.RETRY_PENDING

            // The shift doubles the wait on each retry; with the default limit of 3 the largest
            // shift is 3, so 8 × 1000 = 8000 ms.
            val delay = (1L shl message.retryCount) * RETRY_BASE_DELAY_MS
            Logger2.warn(LOG_TAG, "Message ${message.id} failed, scheduling retry ${message.retryCount}/${message.retryCountLimit} in ${delay}ms")

            // Schedule retry after the backoff delay
            queueScope.launch {
                delay(delay)
                requeueIfPending(message)
            }

            _queueStatus.value = _queueStatus.value.copy(
                retryCount = _queueStatus.value.retryCount + 1
            )
        } else {
            // Final failure: the same clean-up as on success, with the given reason passed to
            // telemetry.
            message.status = MessageStatus.FAILED
            queuedMessages.remove(message.id)
            messageCallbacks.remove(message.id)

            // Track failure telemetry
            val telemetry = getTelemetryManager()
            telemetry.trackSendResult(
                message.payload as OfflineMsgIQ,
                false,
                result.resultCode,
                reason
            )

            Logger2.error(LOG_TAG, "Message ${message.id} failed permanently after ${message.retryCountLimit} retries")
            // Failures are also delivered through onSuccess with their negative result code, so
            // callers read the outcome from resultCode rather than from which handler ran.
            invokeCallback(callback, result, true)

            _queueStatus.value = _queueStatus.value.copy(
                failedCount = _queueStatus.value.failedCount + 1,
                totalProcessed = _queueStatus.value.totalProcessed + 1
            )
        }
    }

    /**
     * The same clean-up and counters as handleMessageSuccess, but no telemetry is recorded on
     * success.
     */
    private suspend fun handleEmojiSuccess(
        message: QueuedMessage,
        callback: NetworkListener<EmojiSendResult>.() -> Unit,
        result: EmojiSendResult
    ) {
        message.status = MessageStatus.SUCCESS
        queuedMessages.remove(message.id)
        emojiCallbacks.remove(message.id)

        Logger2.info(LOG_TAG, "Emoji reaction ${message.id} sent successfully")
        invokeEmojiCallback(callback, result, true)

        _queueStatus.value = _queueStatus.value.copy(
            successCount = _queueStatus.value.successCount + 1,
            totalProcessed = _queueStatus.value.totalProcessed + 1
        )
    }

    /**
     * The same backoff and final-failure logic as handleMessageFailure; emojiData is used only for
     * the failure telemetry, and the scheduled retry is not logged.
     */
    private suspend fun handleEmojiFailure(
        message: QueuedMessage,
        callback: NetworkListener<EmojiSendResult>.() -> Unit,
        emojiData: MsgEmojiReactionIQ,
        result: EmojiSendResult
    ) {
        if (message.retryCount < message.retryCountLimit) {
            message.retryCount++
            message.status = MessageStatus.RETRY_PENDING

            // The same waits as for offline messages: 2000, 4000 and 8000 ms by default.
            val delay = (1L shl message.retryCount) * RETRY_BASE_DELAY_MS

            queueScope.launch {
                delay(delay)
                requeueIfPending(message)
            }

            _queueStatus.value = _queueStatus.value.copy(
                retryCount = _queueStatus.value.retryCount + 1
            )
        } else {
            message.status = MessageStatus.FAILED
            queuedMessages.remove(message.id)
            emojiCallbacks.remove(message.id)

            // Track failure telemetry
            val telemetry = getReactionTelemetry()
            // Reaction failures go to the reaction telemetry manager along with the result code
            // and reason from the EmojiSendResult.
            telemetry.trackReactionResult(emojiData, false, result.resultCode, result.reason)

            Logger2.error(LOG_TAG, "Emoji reaction ${message.id} failed permanently after ${message.retryCountLimit} retries")
            invokeEmojiCallback(callback, result, true)

            _queueStatus.value = _queueStatus.value.copy(
                failedCount = _queueStatus.value.failedCount + 1,
                totalProcessed = _queueStatus.value.totalProcessed + 1
            )
        }
    }

    // Put a message waiting for retry back into the queue unless it was already requeued
    private fun requeueIfPending(message: QueuedMessage) {
        if (message.status == MessageStatus.RETRY_PENDING) {
            message.status = MessageStatus.QUEUED
            // queuedCount is not raised here; the message is still in queuedMessages, which
            // publishQueueStatus already counts.
            messageQueue.trySend(message)
        }
    }

    /**
     * Runs after each processed message as a second route back into the channel. It sends back
     * every RETRY_PENDING message for which more time than the backoff has passed since
     * lastAttemptTime; for example, a message with retryCount 2 whose last attempt started 4500 ms
     * ago passes the 4000 ms check.
     */
    private suspend fun retryPendingMessages() {

        val now = System.currentTimeMillis()
        val retryMessages = queuedMessages.values.filter { it.status == MessageStatus.RETRY_PENDING }
        val list = retryMessages.filter { message ->
            val delay = (1L shl message.retryCount) * RETRY_BASE_DELAY_MS
            (now - message.lastAttemptTime) > delay
        }
        list.map {  message ->
            message.status = MessageStatus.QUEUED
            messageQueue.trySend(message)
        }
    }

    /**
     * Enqueues without blocking. The callback is stored before trySend so the loop can find it as
     * soon as the message arrives, and it is removed again if the channel is full. A full channel
     * is reported later on the IO scope as a -3 result through onSuccess.
     */
    override fun sendOfflineMsg(
        data: OfflineMsgIQ,
        context: Context,
        priority: MessagePriority,
        callback: NetworkListener<SendResult>.() -> Unit
    ) {

        // Offline messages and reactions share one id sequence, which starts at 1.
        val messageId = idCounter.incrementAndGet()
        val queuedMessage = QueuedMessage(
            id = messageId,
            priority = priority,
            type = QueuedMessage.MessageType.OFFLINE_MESSAGE,
            payload = data,
            context = context
        )
        messageCallbacks[messageId] = callback
        val offered = messageQueue.trySend(queuedMessage)

        if (offered.isFailure) {
            Logger2.error(LOG_TAG, "Failed to add message to queue - queue full")
            messageCallbacks.remove(messageId)
            val errorResult = createOfflineResult("-3", "Message queue is full")
            queueScope.launch {
                val networkListener = NetworkListener<SendResult>()
                callback(networkListener)
                networkListener.onSuccess?.invoke(NetworkResult2.Success(errorResult))
            }
        } else {
            queuedCount.incrementAndGet()
            Logger2.debug(LOG_TAG, "Message $messageId added to queue with priority ${priority.name}")
        }
    }

    /**
     * Uses the same enqueue path as sendOfflineMsg, with emojiCallbacks and the EMOJI_REACTION
     * type; a full channel also produces a -3 result delivered through onSuccess.
     */
    override fun opReaction(
        data: MsgEmojiReactionIQ,
        context: Context,
        priority: MessagePriority,
        callback: NetworkListener<EmojiSendResult>.() -> Unit
    ) {
        val messageId = idCounter.incrementAndGet()
        val queuedMessage = QueuedMessage(
            id = messageId,
            priority = priority,
            type = QueuedMessage.MessageType.EMOJI_REACTION,
            payload = data,
            context = context
        )

        emojiCallbacks[messageId] = callback
        val offered = messageQueue.trySend(queuedMessage)

        if (offered.isFailure) {
            Logger2.error(LOG_TAG, "Failed to add emoji reaction to queue - queue full")
            emojiCallbacks.remove(messageId)
            val errorResult = createEmojiResult("-3", "Message queue is full")
            queueScope.launch {
                val networkListener = NetworkListener<EmojiSendResult>()
                callback(networkListener)
                networkListener.onSuccess?.invoke(NetworkResult2.Success(errorResult))
            }
        } else {
            queuedCount.incrementAndGet()
            Logger2.debug(LOG_TAG, "Emoji reaction $messageId added to queue with priority ${priority.name}")
        }
    }

    /**
     * Validate offline message data before sending
     */
    private fun validateOfflineMessageData(data: OfflineMsgIQ, context: Context): Int {
        // Check 1: Required fields validation
        if (StringUtils.isEmpty(data.senderId)) {
            Logger2.error(LOG_TAG, "[validateOfflineMessageData] SenderId is empty")
            return ValidationResult.INVALID
        }

        if (StringUtils.isEmpty(data.body)) {
            Logger2.error(LOG_TAG, "[validateOfflineMessageData] Message body is empty")
            return ValidationResult.INVALID
        }

        if (StringUtils.isEmpty(data.targetSessionId)) {
            Logger2.error(LOG_TAG, "[validateOfflineMessageData] TargetSessionId is empty")
            return ValidationResult.INVALID
        }

        // Checks the stored value that createOfflineApi uses as the access token, so a missing
        // token is reported as INVALID before any request is built.
        if (StringUtils.isEmpty(NotificationConfig.getLastText())) {
            Logger2.error(LOG_TAG, "[validateOfflineMessageData] NT token is empty")
            return ValidationResult.INVALID
        }

        // Check 2: Feature flags validation
        if (!NotificationConfig.isReplyActionEnabled() && !NotificationConfig.isReactionActionEnabled()) {
            // Reached only when both the reply and the reaction actions are disabled; if either
            // one is enabled, an offline message passes this check.
            Logger2.error(LOG_TAG, "[validateOfflineMessageData] Notification action is disabled")
            return ValidationResult.INVALID
        }

        // Check 3: Network availability
        if (!NetworkUtil.hasDataNetwork(context)) {
            // The network is checked last, so a message with bad fields is INVALID even when
            // offline and is never retried.
            Logger2.error(LOG_TAG, "[validateOfflineMessageData] Network is not available")
            return ValidationResult.NO_NETWORK
        }

        return ValidationResult.OK
    }

    /**
     * Validate emoji reaction data before sending
     */
    private fun validateMsgReactionData(data: MsgEmojiReactionIQ, context: Context): Int {
        // Check 1: Required fields validation
        if (StringUtils.isEmpty(data.sessionKey)) {
            Logger2.error(LOG_TAG, "[validateMsgReactionData] session is empty.")
            return ValidationResult.INVALID
        }

        if (StringUtils.isEmpty(data.messageId)) {
            Logger2.error(LOG_TAG, "[validateMsgReactionData] msg id is empty.")
            return ValidationResult.INVALID
        }

        if (StringUtils.isEmpty(data.emojiText)) {
            Logger2.error(LOG_TAG, "[validateMsgReactionData] emoji string is empty.")
            return ValidationResult.INVALID
        }

        // Zero is the only timestamp rejected here; any other value passes.
        if (data.timestamp == 0L) {
            Logger2.error(LOG_TAG, "[validateMsgReactionData] msg timestamp is invalid.")
            return ValidationResult.INVALID
        }

        // As for offline messages, the network check follows all field checks, so only well-formed
        // reactions are retried for lack of network.
        if (!NetworkUtil.hasDataNetwork(context)) {
            Logger2.error(LOG_TAG, "[validateMsgReactionData] Network is not available")
            return ValidationResult.NO_NETWORK
        }

        // Reaction is valid
        return ValidationResult.OK
    }

    /**
     * Create emoji reaction result
     */
    private fun createEmojiResult(resultCode: String, errorMessage: String, httpCode: Int = -1): EmojiSendResult {
        // errorMessage goes into the second field and the third is left empty; callers pass -1 as
        // the HTTP code unless the API reported one.
        val result = EmojiSendResult(resultCode, errorMessage, "", httpCode)
        return result
    }
    /**
     * Runs the caller's builder lambda on a fresh NetworkListener in a new main-thread coroutine
     * and fires onSuccess with the result when runSuccessCallback is true, which every caller here
     * passes. The coroutine is not part of queueScope, so shutdown does not cancel a report that
     * has already been launched.
     */
    private fun invokeCallback(callback: NetworkListener<SendResult>.() -> Unit, result: SendResult, runSuccessCallback: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            val networkListener = NetworkListener<SendResult>()
            callback(networkListener)
            if (runSuccessCallback) {
                networkListener.onSuccess?.invoke(NetworkResult2.Success(result))
            }
        }
    }

    /**
     * The reaction counterpart of invokeCallback, with the same main-thread scope and the same
     * onSuccess delivery.
     */
    private fun invokeEmojiCallback(callback: NetworkListener<EmojiSendResult>.() -> Unit, result: EmojiSendResult, success: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            val networkListener = NetworkListener<EmojiSendResult>()
            callback(networkListener)
            if (success) {
                networkListener.onSuccess?.invoke(NetworkResult2.Success(result))
            }
        }
    }

    /**
     * Builds a MessageApi on a copy of the shared HTTP client with a PerformanceInterceptor added,
     * so the shared client itself is not changed. It throws IllegalStateException when the token
     * is missing, and the calling send's catch turns that into a -1 failure that can be retried.
     */
    private fun createOfflineApi(): MessageApi {
        val networkRequestHelper = NetworkHub.getNetworkManager()
        val builder = networkRequestHelper.getHttpClient().newBuilder()

            builder.addInterceptor(PerformanceInterceptor())

            val okClient = builder.build()

            // The token is captured once, when the service is built, and handed to
            // AuthTokenProvider.
            val accessToken = NotificationConfig.getLastText()
            if (accessToken.isNullOrEmpty()) {
                throw IllegalStateException("Access token is null or empty")
            }
            val gson = GsonBuilder().apply {
                // Lenient parsing accepts some malformed JSON in responses.
                setStrictness(Strictness.LENIENT)
                // serializeNulls writes null fields into request bodies instead of leaving them
                // out, and disableHtmlEscaping keeps characters such as < and & as they are.
                serializeNulls()
                disableHtmlEscaping()
            }.create()

            val converterFactory = GsonConverterFactory.create(gson)

            return networkRequestHelper.createService(
                MessageApi::class.java,
                okClient,
                converterFactory,
                NetworkHub.AuthTokenProvider(accessToken)
            )

    }

    /**
     * Built the same way as createOfflineApi, with the same interceptor, Gson settings and token
     * check.
     */
    private fun createReactionApi(): MessageApi {
        val networkRequestHelper = NetworkHub.getNetworkManager()
        val builder = networkRequestHelper.getHttpClient().newBuilder()

            builder.addInterceptor(PerformanceInterceptor())

            val okClient = builder.build()

            val accessToken = NotificationConfig.getLastText()
            if (accessToken.isNullOrEmpty()) {
                throw IllegalStateException("Access token is null or empty")
            }
            val gson = GsonBuilder().apply {
                setStrictness(Strictness.LENIENT)
                serializeNulls()
                disableHtmlEscaping()
            }.create()
            val converterFactory = GsonConverterFactory.create(gson)
            return  networkRequestHelper.createService(
                MessageApi::class.java,
                okClient,
                converterFactory,
                NetworkHub.AuthTokenProvider(accessToken)
            )



    }

    /**
     * Start the message processor loop
     */
    private fun startQueueProcessor() {
        // Returns at once while a loop is marked active, so the calls from init and
        // resumeQueueProcessor start at most one loop at a time.
        if (processorActive) {
            return
        }

        processorActive = true
        // Captured by this loop; a later start raises the counter, and this loop's condition then
        // turns false.
        val generation = processorGeneration.incrementAndGet()
        val previousJob = processorJob
        processorJob = queueScope.launch {
            // A loop started before a pause ends after its next message; wait for it so only one loop runs.
            previousJob?.join()
            // Published once at start so observers see isProcessorActive as true before any
            // message arrives.
            publishQueueStatus()
            // Checked only between messages. receive suspends while the channel is empty, so a
            // pause takes effect only after the next message has been taken and processed.
            while (processorActive && generation == processorGeneration.get()) {
                val message = messageQueue.receive()
                // Messages sent back by requeueIfPending or retryPendingMessages were never
                // counted, so this guard keeps queuedCount from going below zero when they are
                // received.
                if (queuedCount.get() > 0) {
                    queuedCount.decrementAndGet()
                }
                processMessage(message)
                // Runs only after a message has been received, because receive suspends on an
                // empty channel; when nothing arrives, retries depend on their delay coroutines
                // alone.
                retryPendingMessages()
                publishQueueStatus()
            }
        }
    }

    /**
     * queueSize adds the channel count in queuedCount to the number of messages picked up but not
     * finished in queuedMessages, which includes those waiting for a retry.
     */
    private fun publishQueueStatus() {
        _queueStatus.value = _queueStatus.value.copy(
            queueSize = queuedCount.get() + queuedMessages.size,
            processingCount = inFlightCount.get(),
            isProcessorActive = processorActive
        )
    }

    /**
     * Clear all pending messages
     */
    fun clearQueue() {
        // Started undispatched, and nothing inside suspends, so the drain and the clearing run on
        // the calling thread before clearQueue returns. A send already in progress keeps its own
        // callback reference and still reports; messages in retry coroutines are dropped when next
        // processed, because their callbacks are gone.
        queueScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Drain everything still waiting in the channel
            while (messageQueue.tryReceive().isSuccess) {
            }
            queuedMessages.clear()
            messageCallbacks.clear()
            emojiCallbacks.clear()
            // Reset to zero to match the emptied channel.
            queuedCount.set(0)
        }
    }

    /**
     * Get current queue status
     */
    fun getQueueStatus(): QueueStatus = _queueStatus.value

    /**
     * Pause queue processing
     */
    fun pauseQueueProcessing() {
        // Only clears the flag: the loop stops after it next takes a message, and that message is
        // still processed.
        processorActive = false
        Logger2.info(LOG_TAG, "Queue processing paused")
    }

    /**
     * Resume queue processing
     */
    fun resumeQueueProcessor() {
        // Starts a new loop with a new generation. The new loop joins the old one first, so if the
        // old loop is suspended in receive, the new one waits until a message arrives and the old
        // loop has handled it.
        if (!processorActive) {
            startQueueProcessor()
        }
    }

    /**
     * Cleanup resources when the manager is no longer needed
     */
    fun shutdown() {
        // clearQueue finishes before the cancel below because it starts undispatched. Cancelling
        // queueScope then stops the loop and any pending retry waits, and anything launched in the
        // scope afterwards is cancelled at once.
        processorActive = false
        clearQueue()
        queueScope.cancel()
        Logger2.info(LOG_TAG, "MessageOperationManager shutdown")
    }
}
