/*
 * Clears every conversation through ChatManager, handing the channel result to a
 * ChatActionResultListener instead of answering it here.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ClearAllConversationHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        ChatManager.clearAllConversation(ChatActionResultListener(result))
    }
}
