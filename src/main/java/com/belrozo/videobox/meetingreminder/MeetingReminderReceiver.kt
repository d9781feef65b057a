package com.belrozo.videobox.meetingreminder

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.notification.impl.SDKMessageOperationManager
import com.belrozo.videobox.util.NotificationMgr
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.android.network.exception.NetworkException
import us.zoom.proguard.MsgBean
import us.zoom.proguard.NetworkResult2
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.SendResult
import us.zoom.proguard.Logger2
import us.zoom.proguard.OfflineMsgIQ
import us.zoom.proguard.NetworkListener
import us.zoom.proguard.StringUtils
import us.zoom.proguard.OutgoingMessage
import us.zoom.proguard.SendCallback
import us.zoom.proguard.MessageToolkitManager
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * Receiver class to handle meeting reminder actions, including cancel and reply.
 */
class MeetingReminderReceiver : BroadcastReceiver() {
    
    /**
     * Flag to indicate if we're in online mode
     */
    private var isOnline = false

    companion object {
        private const val TAG = "ZmMeetingReminderReceiver"

        const val ACTION_CANCEL = "us.zoom.videomeetings.intent.action.ACTION_REMINDER_CANCEL"
        const val ACTION_REPLY_CUSTOM = "us.zoom.videomeetings.intent.action.ACTION_REMINDER_REPLY_CUSTOM"
        const val ACTION_REPLY_TEMPLATE = "us.zoom.videomeetings.intent.action.ACTION_REMINDER_REPLY_TEMPLATE"
        const val EXTRA_MSG_BEAN = "INTENT_KEY_MSG_BEAN"
        
        /**
         * Reply operation timeout in milliseconds
         */
        private const val REPLY_TIMEOUT_MS = 8000L
        
        /**
         * Track pending reply operations for timeout handling
         */
        private val pendingReplyJobs = ConcurrentHashMap<String, Job>()
        
        /**
         * Coroutine scope for managing timeout operations
         */
        private val coroutineScope = CoroutineScope(Dispatchers.IO)
    }

    /**
     * Handle the received intent based on the action
     *
     * @param context The application context.
     * @param intent The intent containing the action and parameters.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        // This is fixed per broadcast and only picks the log sink. sendReplyMessage checks the
        // connection again on its own, so the log sink and the send path can differ.
        isOnline = messenger != null && messenger.isConnectionGood
        logError("action==${action} receiver==${this}")
        // A null context, a missing or empty action, or an unknown action ends the broadcast
        // without sending or dismissing anything.
        if (context != null && !StringUtils.isEmpty(action)) {
            when (action) {
                ACTION_CANCEL -> dismissNotification(context)
                ACTION_REPLY_CUSTOM -> {
                    val remoteInput = RemoteInput.getResultsFromIntent(intent)
                    val string = remoteInput?.getString("MEETING_REMINDER_REMOTE_INPUT_RESULT_KEY")
                    // An empty custom reply is not sent, and the notification is left showing.
                    if (!string.isNullOrEmpty()) {
                        val msgBean = intent.getParcelableExtra<MsgBean>(EXTRA_MSG_BEAN)
                        if (msgBean != null) {
                            handleReplyAction(context, string, msgBean)
                        } else {
                            logInfo("msgBean or notificationId is invalid")
                            return
                        }
                    } else {
                        logInfo("[handleReplyWithText] message body is empty, so exit.")
                    }
                }
                ACTION_REPLY_TEMPLATE -> {
                    val msgBean = intent.getParcelableExtra<MsgBean>(EXTRA_MSG_BEAN)
                    if (msgBean != null) {
                        val templateText = msgBean.templateText
                        // Unlike a custom reply, a missing template is still sent, as an empty
                        // string.
                        handleReplyAction(context, templateText ?: "", msgBean)
                    } else {
                        logInfo("msgBean or notificationId is invalid")
                        return
                    }
                }
            }
        }
    }

    /**
     * Sends a reply message based on the online or offline mode.
     *
     * @param context The application context.
     * @param msgBean The message bean containing the message details.
     * @param messageText The message to send.
     * @param operationId The operation ID for tracking.
     */
    private fun sendReplyMessage(context: Context, msgBean: MsgBean, messageText: String, operationId: String) {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        // This is checked again at send time, because the connection may have changed since
        // onReceive.
        if (messenger != null && messenger.isConnectionGood) {
            logError("[sendReplyMessage] Try to send online message.")
            sendOnlineReplyMessage(context, msgBean, messageText, operationId)
        } else {
            logError("[sendReplyMessage] Try to send offline message.")
            sendOfflineReplyMessage(context, msgBean, messageText,operationId)
        }
    }

    /**
     * Sends a online reply
     *
     * @param context The application context.
     * @param msgBean The message bean containing the message details.
     * @param messageText The message to send.
     * @param operationId The operation ID for tracking.
     */
    private fun sendOnlineReplyMessage(context: Context, msgBean: MsgBean, messageText: String, operationId: String)  {
        val sessionId = msgBean.sessionId
        logError("[sendOnlineReplyMessage] Sending reply message to session: $sessionId, text: $messageText")

        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        if (messenger == null) {
            logInfo("[sendOnlineReplyMessage] Messenger is null")
            // With no messenger the operation is settled here, so the pending timeout is cancelled
            // rather than left to fire.
            completeReplyOperation(operationId, false) // Complete with failure
            dismissNotification(context)
            return
        }

        val outgoingMessage = OutgoingMessage(
            messageText,
            sessionId,
            true,
            messageId = msgBean.messageId,
            bySelf = false
        )
        val sDKMessageOperationManager = SDKMessageOperationManager()
        // Both outcomes complete the operation before reporting, and reporting dismisses the
        // notification.
        sDKMessageOperationManager.sendMessage(outgoingMessage, object : SendCallback {
            override fun onSuccess() {
                logError("[sendOnlineReplyMessage] Message sent successfully")
                completeReplyOperation(operationId, true) // Complete with success
                reportResult(context, 0)
            }

            override fun onFailure() {
                logInfo("[sendOnlineReplyMessage] Failed to send message")
                completeReplyOperation(operationId, false) // Complete with failure
                reportResult(context, 8)
            }
        })
    }

    /**
     * Handles the reply action by sending the reply message.
     *
     * @param context The application context.
     * @param text The text to be sent.
     * @param msgBean The message bean containing the reply details.
     */
    private fun handleReplyAction(context: Context, text: String, msgBean: MsgBean) {
        val sessionId = msgBean.sessionId
        logError("Handling reply action for session: $sessionId")
        
        // Generate unique operation ID for tracking
        val operationId = "${sessionId}_${System.currentTimeMillis()}"
        
        // Start timeout monitoring
        startReplyTimeout(context, operationId, sessionId, text)
        
        // The timeout is registered before sending, so a callback that completes the operation
        // immediately still finds its job in pendingReplyJobs and cancels it. In the other order,
        // a fast completion would remove nothing and the timeout would fire afterwards.
        sendReplyMessage(context, msgBean, text, operationId)
    }

    /**
     * Start timeout monitoring for a reply operation
     */
    private fun startReplyTimeout(context: Context, operationId: String, sessionId: String, messageText: String) {
        val contextRef = WeakReference(context)
        
        // The job holds only a WeakReference, so a pending timeout does not keep the Context alive
        // for the full REPLY_TIMEOUT_MS.
        val timeoutJob = coroutineScope.launch {
            delay(REPLY_TIMEOUT_MS)
            handleReplyTimeout(contextRef, operationId, sessionId, messageText)
        }
        
        pendingReplyJobs[operationId] = timeoutJob
        logError("[startReplyTimeout] Started timeout monitoring for reply operation: $operationId")
    }

    /**
     * Complete a reply operation (success or failure)
     */
    private fun completeReplyOperation(operationId: String, success: Boolean) {
        // Removing from the ConcurrentHashMap settles the operation. The timeout path acts only
        // while the key is still present, so after this removal a late timeout does nothing.
        val job = pendingReplyJobs.remove(operationId)
        job?.cancel() // Cancel the timeout job
    
        val status = if (success) "SUCCESS" else "FAILURE"
        logError("[completeReplyOperation] {$status} Reply operation completed - OperationId: $operationId")
    }

    /**
     * Handle timeout of a reply operation
     */
    private fun handleReplyTimeout(contextRef: WeakReference<Context>, operationId: String, sessionId: String, messageText: String) {
        // Check if operation is still pending (not completed)
        if (pendingReplyJobs.containsKey(operationId)) {
            logError("[handleReplyTimeout] Reply operation timed out after ${REPLY_TIMEOUT_MS}ms - OperationId: $operationId, SessionId: $sessionId, " +
                    "MessageText: ${messageText.take(30)}...")

            // Remove the operation from pending
            pendingReplyJobs.remove(operationId)
            // The notification is dismissed only if no send callback has completed the operation
            // first.
            contextRef.get()?.let { dismissNotification(it) }
        }
    }

    private fun dismissNotification(context: Context) {
        // Every dismissal in this receiver cancels notification id 20, whichever message was
        // replied to.
        NotificationMgr.cancelNotification(context, 20)
    }

    // Writes to the in-app log when connected, otherwise to the push service log.
    private fun logError(content: String) {
        // isOnline is set in onReceive, so logging from later callbacks uses the connection state
        // from when the broadcast arrived.
        if (isOnline) {
            Logger2.info(TAG, content)
        } else {
            ZMFirebaseMessagingService.logger.info(TAG, content)
        }
    }

    // Writes to the in-app log when connected, otherwise to the push service log.
    private fun logInfo(content: String) {
        if (isOnline) {
            Logger2.error(TAG, content)
        } else {
            ZMFirebaseMessagingService.logger.error(TAG, content)
        }
    }

    private fun reportResult(context: Context, resultCode: Int) {
        dismissNotification(context)
        // The code is negated before reporting, so failure 8 is reported as "-8" and success 0 as
        // "0".
        val dft = resultCode * -1
        ChatLogHelper.report(ZoomMessengerHolder.getInstance(), dft.toString(), true)
    }

    /**
     * Sends a offline reply
     *
     * @param context The application context.
     * @param msgBean The message bean containing the message details.
     * @param messageText The message to send.
     * @param operationId The operation ID for tracking.
     */
    private fun sendOfflineReplyMessage(context: Context, msgBean: MsgBean, messageText: String, operationId: String) {
        val sessionId = msgBean.sessionId
        logError("[sendOfflineReplyMessage] Sending reply message to session: $sessionId, text: $messageText")

        val messageToolkitManager = MessageToolkitManager
        // startup is always called first. A reply fails at once when the toolkit is still not
        // started afterwards.
        messageToolkitManager.init(context)
        if (!messageToolkitManager.isInitialized()) {
            logError("[sendOfflineReplyMessage] MessageToolkitManager startups failure.")
            completeReplyOperation(operationId, false) // Complete with failure
            dismissNotification(context)
            return
        }

        // Subtype 17 is passed through only for messageType 17. Every other type is sent with
        // subtype 0.
        val isType17 = msgBean.messageType == 17
        val target = OfflineMsgIQ(
            msgId = msgBean.offlineMsgId,
            body = messageText,
            sessionId = sessionId.orEmpty(),
            jid = msgBean.senderJid,
            msgContentType = if (isType17) 17 else 0
        )
        // The extra is applied after construction, so the target is complete before
        // sendOfflineMessage is called.
        target.applyExtra(msgBean.extra)
        messageToolkitManager.sendOfflineMessage(target, context) {
            // The block runs with the NetworkListener as its receiver, so `this` here is the
            // listener and not this receiver.
            configureOfflineMessage(this, target, operationId, context)
        }
    }

    /**
     * Configure the offline send callbacks.
     *
     * @param listener The send callbacks to configure.
     * @param target The OfflineMsgIQ being sent.
     * @param operationId The operation ID for tracking.
     * @param context The application context.
     */
    private fun configureOfflineMessage(listener: NetworkListener<SendResult>, target: OfflineMsgIQ, operationId: String, context: Context) {
        // onResult and onError both complete the operation and dismiss the notification. onStart
        // only logs.
        listener.onSuccess { result -> handleOfflineSendResult(target, operationId, context, result) }
        listener.onError { error -> handleSendFailure(operationId, context, error) }
        listener.onLoading { onSendStarted(it) }
    }


    /**
     * Handle the offline send result.
     *
     * @param target The OfflineMsgIQ that was sent.
     * @param operationId The operation ID for tracking.
     * @param context The application context.
     * @param result The result of the operation.
     */
    private fun handleOfflineSendResult(target: OfflineMsgIQ, operationId: String, context: Context, result: NetworkResult2.Success<SendResult>) {
        var flag = false
        when {
            result.isSuccess() -> {

                val requestResult = (result.data as SendResult).resultCode
                val newMsgId = (result.data as SendResult).newMsgId

                // The reply counts as sent only when resultCode is "0" and a new message id came
                // back. A "0" with an empty id is treated as a failure.
                if (requestResult == "0" && newMsgId.isNotEmpty()) {
                    flag = true
                    logError("Message sent successfully! ID: ${target.requestId}, new msg id: $newMsgId")
                } else {
                    val errorResultCode = (result.data as SendResult).resultCode
                    val errorMsg = (result.data as SendResult).message
                    val errorFlow = (result.data as SendResult).reason
                    val nErrorCode = (result.data as SendResult).errorCode
                    val errorMsgId = (result.data as SendResult).newMsgId
                    logError("Sent message meet with error(code: $errorResultCode, msg: $errorMsg, reason: $errorFlow, errorCode: $nErrorCode), so break down! ID: $errorMsgId")
                }
            }

            else -> {
                val communicationFailureResult = (result.data as SendResult).resultCode
                val communicationFailureErrorMsg = (result.data as SendResult).message
                val communicationFailureFlow = (result.data as SendResult).reason
                logError("Sent message failed between transferring! result: $communicationFailureResult, msg: $communicationFailureErrorMsg, reason: $communicationFailureFlow")
            }
        }

        // Every result completes the operation and dismisses the notification, so the timeout
        // never fires after a result arrives.
        completeReplyOperation(operationId, flag)
        dismissNotification(context)
    }

    /**
     * Handle the failure to send a message.
     *
     * @param operationId The operation ID for tracking.
     * @param context The application context.
     * @param error The network exception that caused the failure.
     */
    private fun handleSendFailure(operationId: String, context: Context, error: NetworkException) {
        logInfo("Failed to send message: ${error.message}")
        // A transport error is settled the same way as a rejected result: completed as a failure
        // and dismissed.
        completeReplyOperation(operationId, false) // Complete with failure
        dismissNotification(context)
    }

    /**
     * Handle the sending started
     *
     * @param result The network result.
     */
    private fun onSendStarted(result: NetworkResult2.Loading) {
        logError("Sending message...")
    }
}
