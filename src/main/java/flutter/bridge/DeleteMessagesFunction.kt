/*
 * Deletes the given messages for everyone in one chat; ChatActionResultListener sends the reply
 * later, when the SDK reports the outcome.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeleteMessagesFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid")
        val chatType = call.argument<String>("chat_type")
        // Media files are kept unless "isMediaDelete" is true; an absent flag counts as false.
        val isMediaDelete = call.argument<Boolean>("isMediaDelete") ?: false
        val messageIds = call.argument<List<String>>("message_ids")
        if (jid != null && messageIds != null && chatType != null) {
            // The chat type string is turned into the SDK type by ChatMethodHandler.getChatType.
            ChatManager.deleteMessagesForEveryone(jid, messageIds, ChatMethodHandler.getChatType(chatType), isMediaDelete, ChatActionResultListener(result))
        }
    }
}
