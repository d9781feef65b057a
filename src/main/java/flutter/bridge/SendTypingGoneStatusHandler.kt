/*
 * Sends a typing-gone status to one chat and replies true at once. A missing to_jid or chattype is
 * passed on as an empty string, and the chat type goes through ChatMethodHandler.getChatType.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SendTypingGoneStatusHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val toJid = call.argument<String>("to_jid") ?: ""
        val chatType = call.argument<String>("chattype") ?: ""

        ChatManager.sendTypingGoneStatus(toJid, ChatMethodHandler.getChatType(chatType))
        result.success(true)
    }
}
