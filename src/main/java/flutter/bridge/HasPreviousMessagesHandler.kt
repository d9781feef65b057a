/*
 * Reports whether the message-list query stored on the receiver has older messages. It needs
 * initializeMessageList to have stored that query first, and otherwise answers error 500.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HasPreviousMessagesHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        if (receiver.messageListQuery != null) {
            result.success(receiver.messageListQuery!!.hasPreviousMessages())
        } else {
            result.error(
                "500", "Message List not Initialized. Initialize using " +
                " initializeMessageList() method", null
            )
        }
    }
}
