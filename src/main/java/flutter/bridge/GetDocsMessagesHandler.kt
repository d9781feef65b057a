/*
 * Answers a Flutter call with the docs messages for the "jid" argument, serialized by Gson into a
 * JSON string; a missing jid becomes an empty string.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetDocsMessagesHandler(private val receiver: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid")
        result.success(Gson().toJson(ChatManager.getDocsMessages(jid ?: "")))
    }

}
