/*
 * Sends a media file message from a Flutter call. The call's whole argument map is converted by
 * ChatMethodHandler.toFileMessage and logged both before and after conversion. It is then passed
 * to FlyMessenger.sendMediaFileMessage, whose MediaMessageCallback replies on result.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import com.norroria.flycommons.LogMessage
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SendMediaFileHandler(private val receiver: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val extraData = call.arguments<HashMap<*, *>>()
        LogMessage.d("sendMediaFileMessage", extraData.toString())
        val fileMessage = ChatMethodHandler.toFileMessage(extraData)
        LogMessage.d("fileMessage", Gson().toJson(fileMessage))
        FlyMessenger.sendMediaFileMessage(
            fileMessage, MediaMessageCallback(
                result
            )
        )
    }
}
