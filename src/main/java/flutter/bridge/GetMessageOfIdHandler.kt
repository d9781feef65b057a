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
        // A reply is sent only when a message with that ID exists.
        if (chatMessage != null) {
            result.success(Gson().toJson(chatMessage))
        }
    }
}
