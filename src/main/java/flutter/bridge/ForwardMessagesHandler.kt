/*
 * Forwards a list of messages to one jid. The chat type string is converted through
 * ChatMethodHandler.getChatType, and BoolResultListener returns the SDK's boolean outcome as the
 * reply.
 */
package flutter.bridge

import com.norroria.api.ChatManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Forward messages to a single jid – forwardMessages(messageIds: List, toJid: String, chatType: ChatType, actionListener: ChatActionListener)
 */
internal class ForwardMessagesHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            val messageId = call.argument<List<String>>("message_ids")
            val toJid = call.argument<String>("to_jid")
            val chatType = call.argument<String>("chat_type")

            // All three arguments are required; if any of them is missing, the handler neither
            // forwards the messages nor sends a reply.
            if (messageId != null && toJid != null && chatType != null) {
                ChatManager.forwardMessages(
                    messageId,
                    toJid,
                    ChatMethodHandler.getChatType(chatType),
                    BoolResultListener(result)
                )
            }
        }
    }
}
