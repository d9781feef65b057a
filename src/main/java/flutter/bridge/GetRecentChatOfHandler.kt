/*
 * Looks up the recent-chat entry for a jid through FlyCore, passing an empty string when "jid" is
 * missing.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetRecentChatOfHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid: String? = call.argument("jid")
        val recentChat = FlyCore.getRecentChatOf(jid ?: "")
        // A found entry goes to Dart as a Gson JSON string; no entry gives a successful null
        // reply, not an error.
        if (recentChat != null) {
            result.success(Gson().toJson(recentChat))
        } else {
            result.success(null)
        }

    }
}
