/*
 * Forwards the given message ids to every jid in userList through ChatManager, with an
 * ActionResultListener wrapping result to carry the outcome back to Dart.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ForwardMessagesToMultipleUsersHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val messageIds: List<String>? = call.argument("message_ids")
        val userList: List<String>? = call.argument("userList")

        // Both lists are required; ChatManager is called only when neither "message_ids" nor
        // "userList" is null.
        if (messageIds != null && userList != null) {
            ChatManager.forwardMessagesToMultipleUsers(
                messageIds,
                userList, ActionResultListener(result)
            )
        }
    }
}
