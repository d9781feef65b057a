/*
 * Stores a draft text and its mentioned users for a chat, replying true as soon as the SDK call
 * returns.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SaveUnsentMessageFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // Absent values become an empty jid, empty text and an empty mention list.
        val jid = call.argument<String>("jid") ?: ""
        val text = call.argument<String>("texMessage") ?: ""
        val mentionedUsers = call.argument<List<String>>("mentionedUsers") ?: ArrayList()
        FlyMessenger.saveUnsentMessage(jid, text, mentionedUsers)
        result.success(true)
    }
}
