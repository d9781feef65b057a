package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.notification.impl.MessageOperationManager
import com.belrozo.videobox.notification.model.MsgEmojiReactionIQ

/**
 * Entry of the notification actions that work without a chat connection: it prepares the
 * network instance once, and queues replies and reactions on MessageOperationManager.
 */
object MessageToolkitManager {
    @JvmStatic
    fun init(context: Context) {
        if (!NetworkHub.isInitialized()) {
            try {
                NetworkHub.initialize(context)
            } catch (e: Exception) {
                Logger2.error("MessageToolkitManager", "init failed", e)
            }
        }
    }

    /** Ready when the network instance exists and a push has given the token. */
    @JvmStatic
    fun isInitialized(): Boolean = NetworkHub.isInitialized() && !NotificationConfig.getLastText().isNullOrEmpty()

    @JvmStatic
    fun sendOfflineMessage(data: OfflineMsgIQ, context: Context, callback: NetworkListener<SendResult>.() -> Unit) {
        MessageOperationManager.sendOfflineMsg(data, context, MessageOperationManager.MessagePriority.HIGH, callback)
    }

    @JvmStatic
    fun sendEmojiReaction(
        data: MsgEmojiReactionIQ,
        context: Context,
        callback: NetworkListener<EmojiSendResult>.() -> Unit
    ) {
        MessageOperationManager.opReaction(data, context, MessageOperationManager.MessagePriority.NORMAL, callback)
    }
}
