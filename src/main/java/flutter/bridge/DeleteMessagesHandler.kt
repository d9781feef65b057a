/*
 * Deletes messages through ChatManager.deleteMessagesForMe, mapping the chat_type string with
 * ChatMethodHandler.getChatType and leaving the reply to ChatActionResultListener.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeleteMessagesHandler(private val receiver: ChatMethodHandler) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid")
        val chatType = call.argument<String>("chat_type")
        val isMediaDelete: Boolean = call.argument<Boolean>("isMediaDelete") ?: false
        val messageIds = call.argument<List<String>>("message_ids")
        // The delete runs only when jid, message_ids and chat_type are all present; isMediaDelete
        // alone defaults to false when absent.
        if (jid != null && messageIds != null && chatType != null) {
            // ChatActionResultListener sends the reply.
            ChatManager.deleteMessagesForMe(jid,
                messageIds,
                ChatMethodHandler.getChatType(chatType),
                isMediaDelete,
                ChatActionResultListener(result))
        }
    }

}
