/*
 * Removes the unread-message separator of the conversation named by "jid" (empty string when
 * missing), then replies true at once without waiting on any outcome.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeleteUnreadSeparatorHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid")

        FlyMessenger.deleteUnreadMessageSeparatorOfAConversation(jid ?: "")

        result.success(true)
    }
}
