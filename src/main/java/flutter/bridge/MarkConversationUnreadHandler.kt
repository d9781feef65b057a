package flutter.bridge

import com.norroria.api.FlyCore

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Mark chats as unread
 *     jidlist (List<String>) – List of jid for which chats to be marked as unread
 */
internal class MarkConversationUnreadHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            val jidList = call.argument<List<String>>("jidlist")
            // A missing "jidlist" is replaced by an empty list, so the SDK is never passed null.
            FlyCore.markConversationAsUnread(jidList?.toMutableList() ?: mutableListOf())
            result.success(true)
        }
    }
}
