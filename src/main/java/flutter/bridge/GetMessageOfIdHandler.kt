package flutter.bridge

import com.norroria.api.FlyMessenger
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetMessageOfIdHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val messageId = call.argument<String>("mid")

        // A missing "mid" is looked up as an empty ID.
        val chatMessage = FlyMessenger.getMessageOfId(messageId ?: "")
        // The message is sent as JSON when it exists; otherwise the reply is null.
        if (chatMessage != null) {
            result.success(Gson().toJson(chatMessage))
        } else {
            result.success(null)
        }
    }
}
