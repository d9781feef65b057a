package flutter.bridge

import com.norroria.api.ChatManager
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetMediaMessagesHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid: String? = call.argument("jid")
        // A missing "jid" becomes an empty string. The media list goes through Gson().toJson before reaching
        // Dart.
        result.success(Gson().toJson(ChatManager.getMediaMessages(jid ?: "")))

    }
}
