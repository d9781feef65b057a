/*
 * Reports a user, or a selected message in their chat, with ChannelResultCallback delivering the
 * outcome.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ReportUserOrMessagesFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid")
        val chatType = call.argument<String>("chat_type")
        // An absent message id becomes empty and still reaches the SDK; only a missing jid or chat
        // type is rejected, with error "500".
        val selectedMessageId = call.argument<String>("selectedMessageID") ?: ""
        if (chatType != null && jid != null) {
            FlyCore.reportUserOrMessages(jid, chatType, selectedMessageId, ChannelResultCallback(0, result))
        } else {
            result.error("500", "Parameters Missing", null)
        }
    }
}
