/*
 * Marks a conversation as read and removes its unread-message separator, using the same jid for
 * both steps, then replies true.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import com.norroria.api.FlyMessenger
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MarkAsReadDeleteUnreadSeparatorHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // An absent key gets error code "404"; a key that is present but holds null reaches the
        // else branch below and gets "500", so Dart can tell the two cases apart.
        if (!call.hasArgument("jid")) {
            result.error("404", "JID Required", null)
            return
        }

        val jid: String? = call.argument("jid")

        when {
            jid != null -> {
                LogMessage.d("#FlyChatMethods", "Read Receipt of JID $jid")
                ChatManager.markAsRead(jid)
                FlyMessenger.deleteUnreadMessageSeparatorOfAConversation(jid)
                result.success(true)
                return
            }
            else -> {
                result.error("500", "JID is Empty", null)
                return
            }
        }

    }
}
