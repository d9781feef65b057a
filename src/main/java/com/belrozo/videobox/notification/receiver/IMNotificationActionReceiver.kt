/*
 * Handles taps on the reply and like actions of chat message notifications. It reads the message
 * from the intent and sends either the reply text or a thumbs-up reaction. The
 * SDKMessageOperationManager path is used when the messenger connection is good and an activity is
 * in front; otherwise the MessageToolkitManager offline API is used. onReceive checks the intent
 * and records isOnline, which also picks the logger behind listener. Each action gets an operation
 * id whose timeout job is stored in a companion map before sending starts; the result handlers
 * remove that entry, cancelling the job, while a timer that fires first removes it and dismisses
 * the notification. Success dismisses the notification and failure posts a failure notification.
 */
package com.belrozo.videobox.notification.receiver

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.notification.impl.SDKMessageOperationManager
import com.belrozo.videobox.notification.model.MsgEmojiReactionIQ
import com.belrozo.videobox.util.NotificationMgr
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.android.network.exception.NetworkException
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.EmojiSendResult
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageToolkitManager
import us.zoom.proguard.MsgBean
import us.zoom.proguard.NetworkResult2
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.NotificationData
import us.zoom.proguard.NotificationInfo
import us.zoom.proguard.OfflineMsgIQ
import us.zoom.proguard.PushLogger
import us.zoom.proguard.ReactionRequest
import us.zoom.proguard.ReplyDispatcher
import us.zoom.proguard.ReplyKeys
import us.zoom.proguard.SendCallback
import us.zoom.proguard.SendMessageData
import us.zoom.proguard.SendResult
import us.zoom.proguard.TextUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * Handles IM notification actions (reply and like).
 *   1. offline API when the user is offline.
 *   2. SDK API when the user is online.
 */
class IMNotificationActionReceiver : BroadcastReceiver() {
    /**
     * Routes each log call by the current isOnline value: ZMFirebaseMessagingService.logger while
     * the connection is good, Logger2 otherwise. The check happens on every call, so anything
     * logged before onReceive sets isOnline goes to the first logger, because the field starts as
     * true.
     */
    private val listener = object : PushLogger {
        override fun warn(tag: String, msg: CharSequence?) {
            if (isOnline) {
                ZMFirebaseMessagingService.logger.warn(tag, msg?.toString())
            } else {
                Logger2.warn(tag, msg?.toString())
            }
        }

        override fun info(tag: String, msg: CharSequence?) {
            if (isOnline) {
                ZMFirebaseMessagingService.logger.info(tag, msg?.toString())
            } else {
                Logger2.info(tag, msg?.toString())
            }
        }

        override fun debug(tag: String, msg: CharSequence?) {
            if (isOnline) {
                ZMFirebaseMessagingService.logger.debug(tag, msg?.toString())
            } else {
                Logger2.debug(tag, msg?.toString())
            }
        }

        // The throwable is accepted for the PushLogger signature, but only the message text is
        // passed on to either logger.
        override fun error(
            tag: String,
            e: Throwable?,
            msg: CharSequence?
        ) {
            if (isOnline) {
                ZMFirebaseMessagingService.logger.error(tag, msg?.toString())
            } else {
                Logger2.error(tag, msg?.toString())
            }
        }
    }
    
    /**
     * Set at the start of each onReceive from the messenger's connection state. It decides the
     * logger and, together with the front activity check, whether the SDK or the offline API sends
     * the reply or reaction.
     */
    private var isOnline: Boolean = true
    
    companion object {
        private const val TAG = "IMNotificationActionReceiver"
        
        // Timeout for reply operations (10 seconds)
        private const val REPLY_TIMEOUT_MS = 10000L

        // Timeout for like operations (8 seconds)
        private const val LIKE_TIMEOUT_MS = 8000L
        
        // Track pending reply operations
        private val replyOperations = ConcurrentHashMap<String, Job>()

        // Track pending like operations
        private val likeOperations = ConcurrentHashMap<String, Job>()

        /**
         * Companion-level scope on the IO dispatcher, shared by every receiver instance, so
         * timeout jobs keep running after onReceive returns. Jobs are cancelled one by one through
         * the maps or cleanup, not through the scope.
         */
        private val scope = CoroutineScope(Dispatchers.IO)

        /**
         * Snapshot of pending work as (reply count, like count), read from the two concurrent maps
         * at the moment of the call; for example, one reply awaiting a result and no likes gives
         * (1, 0).
         */
        @JvmStatic
        val operationCounts: Pair<Int, Int> get() = Pair(replyOperations.size, likeOperations.size)
        
        /**
         * Clean up all pending operations
         */
        @JvmStatic
        fun cleanup() {
            // Cancels every tracked timeout job and empties both maps, so no pending timer can
            // later dismiss a notification. A send still in flight later calls
            // completeReplyOperation or completeLikeOperation, which then finds no entry and only
            // logs.
            Logger2.debug(
                TAG,
                "[cleanup] Cleaning up ${replyOperations.size} reply operations and ${likeOperations.size} like operations"
            )
            replyOperations.values.forEach { it.cancel() }
            replyOperations.clear()
            likeOperations.values.forEach { it.cancel() }
            likeOperations.clear()
            Logger2.info(TAG, "[cleanup] All pending operations cleaned up")
        }
    }
    
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            listener.error(TAG, null, "Received null context or intent")
            return
        }
        val zoomMessaging = ZoomMessengerHolder.getInstance().zoomMessenger
        // A missing messenger counts as offline.
        isOnline = zoomMessaging?.isConnectionGood() ?: false
        listener.debug(TAG, "Received action: ${intent.action}, isOnline=$isOnline")
        
        // Extract notification data from intent
        val msgBean = intent.getParcelableExtra<MsgBean>("extra_msg_bean")
        // -1 is the default when the extra is missing, and the check below treats it as invalid.
        val notificationId = intent.getIntExtra("extra_notification_id", -1)
        val notificationInfo = intent.getParcelableExtra<NotificationInfo>("extra_notification_information")
        
        // Validate critical data - sessionId is required for message operations
        val sessionId = msgBean?.sessionId
        // All three extras must be present. A null msgBean leaves sessionId null and returns here,
        // so the msgBean!! uses below cannot throw.
        if (sessionId.isNullOrEmpty() || notificationId == -1 || notificationInfo == null) {
            listener.error(TAG, null, "Invalid session ID or notification ID")
            return
        }
        
        // Any action other than the two known strings is logged and ignored, with no timeout
        // started.
        when (intent.action) {
            "com.belrozo.videobox.notification.ACTION_REPLY_WITH_TEXT" -> {
                handleReplyAction(context, msgBean!!, intent, notificationId)
            }
            "com.belrozo.videobox.notification.ACTION_LIKE_BUTTON_CLICK" -> {
                handleLikeAction(context, msgBean!!, notificationId)
            }
            else -> {
                listener.warn(TAG, "Unknown action: ${intent.action}")
            }
        }
    }
    
    /**
     * Handle reply action from remote input
     */
    private fun handleReplyAction(
        context: Context,
        msgBean: MsgBean,
        intent: Intent,
        notificationId: Int
    ) {
        val sessionId = msgBean.sessionId
        listener.debug(TAG, "Handling reply action for session: $sessionId")
                
        // Id built from session and wall-clock millis; for example, session "s1" at 123 gives
        // "s1_123". Likes insert "_like_", giving "s1_like_123", so the two kinds differ in logs.
        val operationId = "${sessionId}_${System.currentTimeMillis()}"
        
        // Get the reply text
        val replyText = RemoteInput.getResultsFromIntent(intent)
            ?.getString(ReplyKeys.getTextReplyKey())
        // A null or empty reply returns before any timeout is registered, leaving nothing in
        // replyOperations. Whitespace-only text passes here and is rejected later in
        // sendReplyMessage, after the timer exists.
        if (replyText.isNullOrEmpty()) {
            listener.warn(TAG, "[handleReplyWithText] message body is empty, so exit.")
            return
        }
        // The timer must be registered before sending, because sendReplyMessage can fail
        // synchronously (no network, blank text) and call completeReplyOperation at once. In the
        // reverse order that call would find no entry, and the later timer would fire after 10 s,
        // log a timeout and dismiss the notification.
        startReplyTimeout(context, operationId, sessionId, replyText, notificationId, msgBean)
        sendReplyMessage(context, msgBean, replyText, operationId, notificationId)
    }
    
    /**
     * Handle like button click action
     */
    private fun handleLikeAction(
        context: Context,
        msgBean: MsgBean,
        notificationId: Int
    ) {
        val sessionId = msgBean.sessionId
        listener.debug(TAG, "Handling like button click for session: $sessionId")
        
        val operationId = "${sessionId}_like_${System.currentTimeMillis()}"
        // Registered before sendLikeReaction for the same reason as replies: the SDK path finishes
        // synchronously and must find the job in order to cancel it.
        startLikeTimeout(context, operationId, sessionId, notificationId)
        sendLikeReaction(context, sessionId, msgBean, operationId, notificationId)
        listener.info(TAG, "Like reaction sent successfully.")
    }
    
    // ==================== NOTIFICATION MANAGEMENT METHODS ====================
    
    /**
     * Dismiss the notification
     */
    private fun dismissNotification(
        context: Context,
        notificationId: Int
    ) {
        try {
            // Cancels by the id carried in the intent. Any exception from the service lookup or
            // the cancel is logged instead of propagating into the timeout coroutine or send
            // callback that called it.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
            listener.debug(TAG, "Notification dismissed: $notificationId")
        } catch (e: Exception) {
            listener.error(TAG, e, "Error dismissing notification")
        }
    }
    
    /**
     * Complete a reply operation
     *
     * @param operationId - the reply operation to finish
     * @param success - The sending message result
     * @param isSending - whether the message is still being sent
     */
    private fun completeReplyOperation(operationId: String, success: Boolean, isSending: Boolean = false) {
        // Removing first makes a late-running handleReplyTimeout skip its work, since it acts only
        // while the id is still in the map; cancel then stops a timer still in its delay. A
        // missing id, for example one that already timed out, changes nothing apart from the log.
        val job = replyOperations.remove(operationId)
        job?.cancel()
        // success outranks isSending in the label: (true, any) gives SUCCESS, (false, true) gives
        // Sending, and (false, false) gives FAILURE. The flags change only this text.
        val msg = if (success) "✅ SUCCESS" else if (isSending) "⌛️ Sending" else "❌ FAILURE"
        listener.debug(
            TAG,
            "[completeReplyOperation] {$msg} Reply operation completed - OperationId: $operationId"
        )
    }

    /**
     * Complete a like operation
     */
    private fun completeLikeOperation(operationId: String, success: Boolean) {
        // Same remove-then-cancel order as completeReplyOperation, with only success or failure to
        // report.
        val job = likeOperations.remove(operationId)
        job?.cancel()
        val msg = if (success) "✅ SUCCESS" else "❌ FAILURE"
        listener.debug(
            TAG,
            "[completeLikeOperation] {$msg} Like operation completed - OperationId: $operationId"
        )
    }

    // ==================== TIMEOUT MANAGEMENT METHODS ====================

    /**
     * Start timeout monitoring for reply operation
     */
    private fun startReplyTimeout(
        context: Context,
        operationId: String,
        sessionId: String,
        replyText: String,
        notificationId: Int,
        msgBean: MsgBean
    ) {
        // Held weakly so the pending coroutine does not keep the context alive for the 10 s wait.
        // If the context has been collected by then, the timeout only logs and removes the id.
        val weakContext = WeakReference(context)
        
        // Suspends for REPLY_TIMEOUT_MS on the shared scope, then checks whether the operation is
        // still pending.
        val job = scope.launch {
            delay(REPLY_TIMEOUT_MS)
            handleReplyTimeout(weakContext, operationId, sessionId, replyText, notificationId, msgBean)
        }
        // This entry is what completion and timeout race to remove; whichever removes it first
        // decides what happens to the notification.
        replyOperations[operationId] = job
        listener.debug(TAG, "[startReplyTimeout] Started timeout monitoring for reply operation: $operationId")
    }

    /**
     * Start timeout monitoring for like operation
     */
    private fun startLikeTimeout(
        context: Context,
        operationId: String,
        sessionId: String,
        notificationId: Int
    ) {
        // Same pattern as startReplyTimeout, using the 8 s like limit.
        val weakContext = WeakReference(context)
        
        val job = scope.launch {
            delay(LIKE_TIMEOUT_MS)
            handleLikeTimeout(weakContext, operationId, sessionId, notificationId)
        }
        likeOperations[operationId] = job
        listener.debug(TAG, "[startLikeTimeout] Started timeout monitoring for like operation: $operationId")
    }

    /**
     * Handle reply timeout
     */
    private fun handleReplyTimeout(
        context: WeakReference<Context>,
        operationId: String,
        sessionId: String,
        replyText: String,
        notificationId: Int,
        msgBean: MsgBean
    ) {
        // Acts only if no completion removed the id first. It removes the entry itself without
        // calling completeReplyOperation and posts no failure notification; the tapped
        // notification is simply dismissed.
        if (replyOperations.containsKey(operationId)) {
            // Only the first 30 characters of the reply are logged, always followed by "..."; for
            // example, a 45-character reply shows its first 30 characters, while a 10-character
            // reply is shown whole plus "...".
            listener.warn(
                TAG,
                "[handleReplyTimeout] ⏰ Reply operation timed out after ${REPLY_TIMEOUT_MS}ms - " +
                        "OperationId: $operationId, SessionId: $sessionId, MessageText: ${
                            replyText.take(30)
                        }..."
            )
            replyOperations.remove(operationId)
            // context.get() returns null if the context was collected during the wait, and then
            // the notification stays.
            context.get()?.let { safeContext ->
                dismissNotification(safeContext, notificationId)
            }
        }
    }

    /**
     * Handle like timeout
     */
    private fun handleLikeTimeout(
        context: WeakReference<Context>,
        operationId: String,
        sessionId: String,
        notificationId: Int
    ) {
        // Same check, remove and dismiss sequence as handleReplyTimeout, after 8 s.
        if (likeOperations.containsKey(operationId)) {
            listener.warn(
                TAG,
                "⏰ [TIMEOUT] Like operation timed out after ${LIKE_TIMEOUT_MS}ms - " +
                        "OperationId: $operationId, SessionId: $sessionId"
            )
            
            likeOperations.remove(operationId)
            context.get()?.let { safeContext ->
                dismissNotification(safeContext, notificationId)
            }
        }
    }

    // ==================== ENTRY METHODS ====================

    /**
     * Send reply message
     */
    private fun sendReplyMessage(
        context: Context,
        msgBean: MsgBean,
        messageBody: String,
        operationId: String,
        notificationId: Int
    ) {
        // Each failed check completes the operation first, which cancels the timer, and then posts
        // the failure notification. A missing data network therefore fails at once instead of
        // waiting for the timeout.
        if (!NetworkUtil.hasDataNetwork(context)) {
            listener.warn(TAG, "[sendReplyMessage] unavailable network.")
            completeReplyOperation(operationId, success = false, isSending = false)
            showSendFailedNotification(context, msgBean)
            return
        }
        // Catches text that is only whitespace, such as "   ", which passed the isNullOrEmpty
        // check in handleReplyAction. Otherwise the untrimmed text is what gets sent.
        if (messageBody.trim().isEmpty()) {
            listener.warn(TAG, "[sendReplyMessage] empty body.")
            completeReplyOperation(operationId, success = false, isSending = false)
            showSendFailedNotification(context, msgBean)
            return
        }
        // The SDK path needs both a good connection and a foreground ZMActivity. If either is
        // missing, for example connected but with no activity in front, the offline API is used.
        val activity = ZMActivity.getFrontActivity()
        if (isOnline && activity != null) {
            listener.info(TAG, "[sendReplyMessage] Try to send online message.")
            dispatchReply(context, msgBean, messageBody, operationId, notificationId)
        } else {
            listener.info(TAG, "[sendReplyMessage] Try to send offline message.")
            sendOfflineReply(context, msgBean, messageBody, operationId, notificationId)
        }
    }
    
    /**
     * Send like reaction to a session
     */
    private fun sendLikeReaction(
        context: Context,
        sessionId: String,
        msgBean: MsgBean,
        operationId: String,
        notificationId: Int
    ) {
        listener.debug(TAG, "[sendLikeReaction] Sending like reaction to session: $sessionId")
        
        // Same routing rule as replies: online with a front activity uses the SDK, anything else
        // the offline API.
        val activity = ZMActivity.getFrontActivity()
        if (isOnline && activity != null) {
            listener.info(TAG, "[sendReplyMessage] Try to react to the message by using SDK API.")
            sendReactionBySdk(context, sessionId, msgBean, operationId, notificationId)
        } else {
            listener.info(TAG, "[sendReplyMessage] Try to react to the message by offline.")
            sendOfflineReaction(context, sessionId, msgBean, operationId, notificationId)
        }
    }
    
    /**
     * Send reaction through the SDK API.
     */
    private fun sendReactionBySdk(
        context: Context,
        sessionId: String,
        msgBean: MsgBean,
        operationId: String,
        notificationId: Int
    ) {
        // Builds an "add" reaction for this message's session and msgId.
        val request = with(msgBean) {
            ReactionRequest(sessionId, msgId, action = "add")
        }
        // reactToMsg returns synchronously. A non-empty reaction id counts as success and a null
        // or empty one as failure, so the like finishes within this call.
        val reactionId = SDKMessageOperationManager().reactToMsg(request)
        val success = !reactionId.isNullOrEmpty()
        
        if (success) {
            listener.info(TAG, "[sendReactionBySDK] Like reaction sent successfully - Session: $sessionId")
        } else {
            listener.info(TAG, "[sendReactionBySDK] Like reaction sent failure - Session: $sessionId")
        }
        completeLikeOperation(operationId, success)
        
        if (success) {
            dismissNotification(context, notificationId)
        } else {
            showLikeFailedNotification(context, msgBean)
        }
        // Result is logged as "0" on success and "404" on failure, the only two codes this path
        // reports.
        ChatLogHelper.logReactionResult(ZoomMessengerHolder.getInstance(), if (success) "0" else "404")
    }
    
    /**
     * Send reaction by the way of offline API.
     */
    private fun sendOfflineReaction(
        context: Context, sessionId: String,
        msgBean: MsgBean, operationId: String, notificationId: Int
    ) {
        listener.debug(
            TAG,
            "[sendOfflineReplyMessage] Sending reply message to session: $sessionId, emoji: 👍"
        )
        // init runs on every offline attempt and is checked through isInitialized; if that still
        // reports false, the like fails at once.
        MessageToolkitManager.init(context)
        if (!MessageToolkitManager.isInitialized()) {
            listener.debug(TAG, "[sendOfflineReplyMessage] MessageToolkitManager startups failure.")
            completeLikeOperation(operationId, success = false)
            showLikeFailedNotification(context, msgBean)
            return
        }

        val emojiReactionIQ = with(msgBean) {
            // Null mdn and msgId become empty strings; repliedMsgId is passed by name.
            MsgEmojiReactionIQ(mdn.orEmpty(), sessionId, msgTime, msgId.orEmpty(), repliedMsgId = repliedMsgId)
        }
        // Callbacks may arrive after onReceive returns. onSuccess only means a response arrived,
        // and bindReactionResult still checks its code. onError finishes the operation and lets
        // handleNetworkError pick the notification text; onLoading only logs.
        MessageToolkitManager.sendEmojiReaction(emojiReactionIQ, context) {
            onSuccess { result ->
                bindReactionResult(emojiReactionIQ, operationId, context, notificationId, msgBean, result)
            }
            onError { error ->
                listener.warn(TAG, "❌ Failed to react to a message: ${error.message}")
                completeLikeOperation(operationId, false)
                handleNetworkError(context, msgBean, error)
            }
            onLoading {
                listener.debug(TAG, "\uD83D\uDCE4 Reacting to a message, waiting...")
            }
        }
    }
    
    /**
     * Dispatch to reply message
     *
     * @param msgBean - IM notification message body
     */
    private fun dispatchReply(context: Context, msgBean: MsgBean, replyText: String, operationId: String, notificationId: Int) {
        // Taken before dispatch so the elapsed time logged in sendOnlineReply's onSuccess covers
        // everything from here to the result, including any time spent in ReplyDispatcher before
        // the lambda runs.
        val timestamp = SystemClock.elapsedRealtime()
        val dispatcher = ReplyDispatcher()
        dispatcher.dispatch(msgBean) {
            sendOnlineReply(context, msgBean, replyText, operationId, notificationId, timestamp)
        }
    }

    /**
     * Send the reply through the SDK.
     *
     * @param msgBean the message meta data
     * @param messageText the reply text
     */
    private fun sendOnlineReply(
        context: Context,
        msgBean: MsgBean,
        messageText: String,
        operationId: String,
        notificationId: Int,
        startTime: Long
    ) {
        val sessionId = msgBean.sessionId
        listener.debug(TAG, "[sendOnlineReplyMessage] Sending reply message to session: $sessionId, text: $messageText")
        val zoomMessaging = ZoomMessengerHolder.getInstance().zoomMessenger
        // Each early return below does the same three things: complete as failure (cancelling the
        // timer), post the failure notification and log reply result "-1".
        if (zoomMessaging == null) {
            listener.error(TAG, null, "[sendOnlineReplyMessage] Messenger is null")
            completeReplyOperation(operationId, false, false)
            showSendFailedNotification(context, msgBean)
            ChatLogHelper.logReplyResult(ZoomMessengerHolder.getInstance(), "-1")
            return
        }
        // In a PMC group the send is refused up front when isPMCCanSendMessage is false; other
        // sessions skip the permission check. isPMCGroup is also passed into SendMessageData.
        val isPMCGroup = zoomMessaging.isPMCGroup(sessionId)
        if (isPMCGroup && !zoomMessaging.isPMCCanSendMessage(sessionId)) {
            listener.debug(
                TAG,
                "[sendOnlineReplyMessage] There is no permission to send message in current session."
            )
            completeReplyOperation(operationId, false, false)
            showSendFailedNotification(context, msgBean)
            ChatLogHelper.logReplyResult(ZoomMessengerHolder.getInstance(), "-1")
            return
        }
        // Thread fields come from the notification first, each falling back to the message itself.
        // For example, with threadId empty and msgId "m1", usedThread is "m1"; threadTime 0 falls
        // back to msgTime, and an empty threadOwnerJid falls back to senderJid.
        var usedThread = if (!TextUtil.isEmptyOrNull(msgBean.threadId)) msgBean.threadId else msgBean.msgId
        var usedThreadTime = if (msgBean.threadTime != 0L) msgBean.threadTime else msgBean.msgTime
        var usedThreadOwner = if (!TextUtil.isEmptyOrNull(msgBean.threadOwnerJid)) msgBean.threadOwnerJid else msgBean.senderJid
        val session = zoomMessaging.getSessionById(sessionId)
        if (session == null) {
            listener.error(TAG, null, "[sendOnlineReplyMessage] Session not found for sessionId: $sessionId")
            completeReplyOperation(operationId, false, false)
            showSendFailedNotification(context, msgBean)
            ChatLogHelper.logReplyResult(ZoomMessengerHolder.getInstance(), "-1")
            return
        }
        val repliedMsg = session.getMessageById(msgBean.msgId)
        if (repliedMsg == null) {
            listener.error(TAG, null, "[sendOnlineReplyMessage] Message not found for msgId: ${msgBean.msgId}")
            completeReplyOperation(operationId, false, false)
            showSendFailedNotification(context, msgBean)
            ChatLogHelper.logReplyResult(ZoomMessengerHolder.getInstance(), "-1")
            return
        }
        // Fields still empty or 0 after the notification fallbacks are filled from the stored
        // message. For a comment, the thread root is another message, so its id and time come from
        // repliedMsg's thread fields and the owner from the root's sender; otherwise the replied
        // message is itself the root.
        if (repliedMsg.isComment) {
            if (usedThread.isNullOrEmpty()) usedThread = repliedMsg.threadID
            if (usedThreadTime == 0L) usedThreadTime = repliedMsg.threadTime
            if (usedThreadOwner.isNullOrEmpty()) {
                // If the root lookup returns null, the owner stays null.
                usedThreadOwner = session.getMessageById(usedThread)?.senderID
            }
        } else {
            if (usedThread.isNullOrEmpty()) usedThread = repliedMsg.messageID
            if (usedThreadTime == 0L) usedThreadTime = repliedMsg.serverSideTime
            if (usedThreadOwner.isNullOrEmpty()) usedThreadOwner = repliedMsg.senderID
        }
        val message = SendMessageData(messageText, sessionId, isPMCGroup, usedThread, usedThreadTime, usedThreadOwner)
        // onSending already completes the operation and cancels the timeout, so once sending has
        // started the timer never dismisses the notification. The later onFailure or onSuccess
        // then finds no entry: completion only logs, while the notification and result log are
        // still handled.
        SDKMessageOperationManager().sendMessage(message, object : SendCallback {
            override fun onSending() {
                listener.info(TAG, "✅ [sendOnlineReplyMessage] Message is sending.")
                completeReplyOperation(operationId, false, true)
            }

            override fun onFailure() {
                listener.error(TAG, null, "❌ [sendOnlineReplyMessage] Failed to send message")
                // Failure reports code 8, which bindOnlineFailure logs as "-8".
                bindOnlineFailure(operationId, context, msgBean, 8, false, notificationId)
            }

            override fun onSuccess() {
                listener.info(TAG, "✅ [sendOnlineReplyMessage] Message sent successfully")
                listener.info(TAG, "✅ [sendOnlineReplyMessage] total elapsed time: ${SystemClock.elapsedRealtime() - startTime}")
                // Success reuses bindOnlineFailure with state true and code 0.
                bindOnlineFailure(operationId, context, msgBean, 0, true, notificationId)
            }
        })
    }

    /**
     * Handles both outcomes by state: true dismisses the notification, while false posts the
     * failure notification and leaves the original one in place. The code is negated for the log,
     * so 8 becomes "-8" and 0 stays "0".
     */
    private fun bindOnlineFailure(
        operationId: String,
        context: Context, msgBean: MsgBean,
        resultCode: Int, state: Boolean, notificationId: Int
    ) {
        completeReplyOperation(operationId, success = state, isSending = false)
        if (!state) showSendFailedNotification(context, msgBean) else dismissNotification(context, notificationId)
        val errorCode = resultCode * -1
        ChatLogHelper.logReplyResult(ZoomMessengerHolder.getInstance(), errorCode.toString())
    }

    /**
     * Send the reply through the offline API.
     * 
     * @param msgBean the message meta data
     */
    private fun sendOfflineReply(
        context: Context, msgBean: MsgBean, messageText: String,
        operationId: String, notificationId: Int
    ) {
        val sessionId = msgBean.sessionId
        listener.debug(TAG, "[sendOfflineReplyMessage] Sending reply message to session: $sessionId, text: $messageText")

        // Same init-then-check step as the offline reaction; if it fails, the reply fails at once.
        MessageToolkitManager.init(context)
        if (!MessageToolkitManager.isInitialized()) {
            listener.debug(TAG, "[sendOfflineReplyMessage] MessageToolkitManager startups failure.")
            completeReplyOperation(operationId, success = false, isSending = false)
            showSendFailedNotification(context, msgBean)
            return
        }
        
        // Same thread fallbacks as the online path, but taken only from notification fields: an
        // empty threadId uses msgId, and threadTime 0 uses msgTime.
        val mBuddyJid = msgBean.threadId.takeUnless { it.isNullOrEmpty() } ?: msgBean.msgId
        val timestamp = if (msgBean.threadTime == 0L) msgBean.msgTime else msgBean.threadTime
        // Strip the part after the last '@' of the jid
        val fromNode = if (!msgBean.threadOwnerJid.isNullOrEmpty()) {
            // Only the last '@' splits, so "a@b@c" gives "a@b"; a jid without '@' is used
            // unchanged.
            if (msgBean.threadOwnerJid.contains("@")) {
                msgBean.threadOwnerJid.substring(0, msgBean.threadOwnerJid.indexOfLast { it == '@' })
            } else {
                msgBean.threadOwnerJid
            }
        } else {
            // If threadOwnerJid is null or empty, the sender's jid is trimmed the same way; a null
            // senderJid leaves fromNode null.
            if (msgBean.senderJid?.contains("@") == true) {
                msgBean.senderJid.substring(0, msgBean.senderJid.indexOfLast { it == '@' })
            } else {
                msgBean.senderJid
            }
        }
        val mPlainBody = msgBean.plainBody
        // msgId here takes repliedMsgId. msgContentType passes 17 through and sends every other
        // value as 0.
        val offlineMsgIQ = OfflineMsgIQ(
            mdn = msgBean.mdn,
            token = msgBean.token,
            body = messageText,
            sessionId = sessionId,
            jid = msgBean.jid,
            msgId = msgBean.repliedMsgId,
            msgContentType = if (msgBean.msgContentType == 17) 17 else 0,
            mBuddyJid = mBuddyJid,
            replyTimeStamp = timestamp,
            replyFromNode = fromNode,
            mPlainBody = mPlainBody
        ).apply {
            setNewAddedNodes(msgBean.newAddedNodes)
            // The sequence number is set to the IQ's own requestId, which bindOfflineResult later
            // logs as the message ID.
            setSeqNo(requestId)
            setMsgTime(msgBean.msgTime)
        }
        // As with reactions, onSuccess only means a response came back, and bindOfflineResult
        // decides the outcome. onError completes the operation as failure and maps the error code
        // to a notification.
        MessageToolkitManager.sendOfflineMessage(offlineMsgIQ, context) {
            onSuccess { result ->
                bindOfflineResult(offlineMsgIQ, operationId, context, notificationId, msgBean, result)
            }
            onError { error ->
                listener.warn(TAG, "❌ Failed to send message: ${error.message}")
                completeReplyOperation(operationId, false)
                handleNetworkError(context, msgBean, error)
            }
            onLoading {
                listener.debug(TAG, "\uD83D\uDCE4 Sending message...")
            }
        }
    }

    private fun bindOfflineResult(
        offlineMsgIQ: OfflineMsgIQ,
        operationId: String, context: Context,
        notificationId: Int, msgBean: MsgBean,
        result: NetworkResult2.Success<SendResult>
    ) {
        // Success needs all three of result.isSuccess(), code "0" and a non-empty newMsgId; for
        // example, code "0" with an empty newMsgId counts as failure.
        val isSendSuccess = if (result.isSuccess()) {
            val data = result.data as SendResult
            val resultCode = data.code
            val errorMessage = data.msg
            val errorReason = data.reason
            val errorCode = data.errorCode
            val newMsgId = data.newMsgId
            if (resultCode == "0" && newMsgId.isNotEmpty()) {
                val msg = "✅ Message sent successfully! ID: ${offlineMsgIQ.requestId}, new msg id: $newMsgId"
                listener.info(TAG, msg)
                true
            } else {
                val msg = "✅ Sent message meet with error(code: $resultCode, msg: $errorMessage, reason: " +
                    "$errorReason), errorCode: $errorCode, so break down! ID: $newMsgId"
                listener.info(TAG, msg)
                false
            }
        } else {
            val data = result.data as SendResult
            val resultCode = data.code
            val errorMessage = data.msg
            val errorReason = data.reason
            val msg = "✅ Sent message failed between transferring! result: $resultCode, msg: $errorMessage, reason: $errorReason"
            listener.info(TAG, msg)
            false
        }
        // Unlike the online path, the original notification is always dismissed here, and a
        // failure notification follows only when the send failed.
        completeReplyOperation(operationId, isSendSuccess, false)
        // Dismiss notification, then show error if sending failed
        dismissNotification(context, notificationId)
        if (!isSendSuccess) {
            showSendFailedNotification(context, msgBean)
        }
    }
    
    /**
     * Bind reaction result
     */
    private fun bindReactionResult(
        emojiReactionIQ: MsgEmojiReactionIQ, operationId: String,
        context: Context, notificationId: Int, msgBean: MsgBean,
        result: NetworkResult2.Success<EmojiSendResult>
    ) {
        // Reactions need only isSuccess() and code "0"; no new id is checked.
        val isSendSuccess = if (result.isSuccess()) {
            val data = result.data as EmojiSendResult
            val resultCode = data.code
            if (resultCode == "0") {
                listener.info(TAG, "\uD83C\uDFC5 succeed reacting to a message: ${emojiReactionIQ.messageId}")
                true
            } else {
                val msgId = emojiReactionIQ.messageId
                val errorMsg = data.msg
                val errorReason = data.reason
                listener.debug(TAG, "❌ fail to react to a message within transferring: $msgId, code=$resultCode, msg=$errorMsg, reason=$errorReason")
                false
            }
        } else {
            val msgId = emojiReactionIQ.messageId
            val errorMsg = (result.data as EmojiSendResult).msg
            val errorReason = (result.data as EmojiSendResult).reason
            listener.debug(TAG, "❌ Broken down when reacting to a message: $msgId, errorMsg=$errorMsg, reason=$errorReason")
            false
        }
        // Completion runs before the notification change, so the timer is cancelled whichever way
        // the reaction ends.
        completeLikeOperation(operationId, isSendSuccess)
        if (isSendSuccess) {
            dismissNotification(context, notificationId)
        } else {
            showLikeFailedNotification(context, msgBean)
        }
    }
    
    // ==================== FAILURE NOTIFICATION METHODS ====================
    
    /**
     * Show token expired notification
     */
    private fun showTokenExpiredNotification(context: Context, msgBean: MsgBean) {
        // All three failure notifications pass the same message fields to showMessageNotification
        // and differ only in text. This one is used for error codes 490 and 493 reported by the
        // offline API.
        val notificationText = NotificationData.NotificationText(
            context.getString(R.string.zm_app_name),
            context.getString(R.string.zm_hint_notification_token_expired_1077763)
        )
        NotificationMgr.showMessageNotification(
            context, true, 0L, null, msgBean.sessionId, msgBean.msgId, msgBean.msgTime,
            msgBean.threadId, msgBean.threadTime, notificationText, false, null
        )
    }
    
    /**
     * Show like operation failure notification
     */
    private fun showLikeFailedNotification(context: Context, msgBean: MsgBean) {
        // Posted for reaction failures from both the SDK and the offline path, but not for offline
        // network errors, which go through handleNetworkError.
        val notificationText = NotificationData.NotificationText(
            context.getString(R.string.zm_app_name),
            context.getString(R.string.zm_hint_msg_like_failed)
        )
        NotificationMgr.showMessageNotification(
            context, true, 0L, null, msgBean.sessionId, msgBean.msgId, msgBean.msgTime,
            msgBean.threadId, msgBean.threadTime, notificationText, false, null
        )
    }
    
    /**
     * Show reply message failure notification
     */
    private fun showSendFailedNotification(context: Context, msgBean: MsgBean) {
        // Posted for reply failures of every kind except the token-expired codes, including the
        // early checks in sendReplyMessage and sendOnlineReply.
        val notificationText = NotificationData.NotificationText(
            context.getString(R.string.zm_app_name),
            context.getString(R.string.zm_hint_msg_send_failed)
        )
        
        NotificationMgr.showMessageNotification(
            context,
            true,
            0L,
            null,
            msgBean.sessionId,
            msgBean.msgId,
            msgBean.msgTime,
            msgBean.threadId,
            msgBean.threadTime,
            notificationText,
            false,
            null
        )
    }

    /**
     * Handle network errors
     */
    private fun handleNetworkError(context: Context, msgBean: MsgBean, error: NetworkException) {
        // Only codes 490 and 493 get the token-expired text. Any other code gets the send-failed
        // text, for likes as well as replies.
        when (error.code) {
            490,
            493 -> {
                // Token expired - show token expired notification
                showTokenExpiredNotification(context, msgBean)
            }
            else -> {
                // Other network error - show generic failure
                showSendFailedNotification(context, msgBean)
            }
        }
    }
}
