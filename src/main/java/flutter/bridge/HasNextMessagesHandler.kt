/*
 * Tells Flutter whether the message list query shared on the receiver has more messages to page
 * in.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class HasNextMessagesHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // As the error text says, messageListQuery must be set up first; while it is null,
            // error "500" is returned.
            messageListQuery?.let {
                result.success(it.hasNextMessages())
            } ?: result.error(
                "500",
                "Message List not Initialized. Initialize using  initializeMessageList() method",
                null
            )
        }
    }
}
