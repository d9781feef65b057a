/*
 * Passes the call and its result unchanged to the receiver's exportChatConversationToEmail,
 * leaving argument parsing and the reply to that method.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ExportChatConversationToEmailHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        receiver.exportChatConversationToEmail(call, result)

    }
}
