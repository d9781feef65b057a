/*
 * Deletes messages in one chat, either for everyone or only for the current user, depending on a
 * flag from Flutter. The channel result is handed to a ChatActionResultListener passed to
 * ChatManager.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeleteMessagesHandler2(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val isDeleteForEveryone = call.argument<Boolean>("is_delete_for_everyone")
        val toJid = call.argument<String>("jid")
        val chatType = call.argument<String>("chat_type")
        val messageIds = call.argument<List<String>>("message_ids")

        // jid, chat_type and message_ids must all be present before either delete runs, and the
        // chat type string is mapped through ChatMethodHandler.getChatType.
        if (toJid != null && messageIds != null && chatType != null) {
            // is_delete_for_everyone has no default here, so it must be sent whenever the other
            // three arguments are.
            if(isDeleteForEveryone!!){
                ChatManager.deleteMessagesForEveryone(
                    toJid, messageIds, ChatMethodHandler.getChatType(chatType), false,
                    ChatActionResultListener(result)
                )
            }else{
                ChatManager.deleteMessagesForMe(toJid, messageIds, ChatMethodHandler.getChatType(chatType), false,
                    ChatActionResultListener(result))
            }
        }
    }
}
