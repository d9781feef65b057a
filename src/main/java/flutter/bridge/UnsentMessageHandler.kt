/*
 * Fetches the unsent message stored for a jid from FlyMessenger and replies with it serialised by
 * Gson; a missing jid is looked up as an empty string.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UnsentMessageHandler(private val receiver: ChatMethodHandler) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid")
        val messageOf = FlyMessenger.getUnsentMessageOf(jid ?: "")
        result.success(Gson().toJson(messageOf))
    }
}
