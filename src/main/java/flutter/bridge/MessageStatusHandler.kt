/*
 * Fetches the sent, delivered and seen times of one message by its id and replies with them as
 * JSON, with absent times as empty strings; a missing id, or a lookup that returns null, replies
 * null.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import com.norroria.api.models.ChatMessageStatusDetail
import com.norroria.flycommons.LogMessage
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MessageStatusHandler(private val receiver: ChatMethodHandler) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val messageID = call.argument<String>("messageID")
        var messageStatusOfASingleChatMessage: ChatMessageStatusDetail? = null
        // Without a messageID no lookup happens, so the status stays null and the null reply below
        // is sent.
        if (messageID != null) {
            messageStatusOfASingleChatMessage =
                FlyMessenger.getMessageStatusOfASingleChatMessage(messageID)
        }
        if (messageStatusOfASingleChatMessage != null) {
            val sentTime = messageStatusOfASingleChatMessage.sentTime
            val deliveredTime = messageStatusOfASingleChatMessage.deliveredTime
            val seenTime = messageStatusOfASingleChatMessage.seenTime
            // Each time that is null, or is the literal text "null", becomes an empty string; for
            // example, a seenTime of "null" is sent as "", while the other times keep their own
            // values.
            val data = ChatMessageStatusDetail(
                messageStatusOfASingleChatMessage.messageId,
                if (sentTime != null && sentTime != "null") sentTime else "",
                if (deliveredTime != null && deliveredTime != "null") deliveredTime else "",
                if (seenTime != null && seenTime != "null") seenTime else ""
            )
            // The log shows the detail before the times are cleaned, while the reply carries the
            // cleaned copy.
            LogMessage.d(
                "FlyMessenger.getMessageStatusOfASingleChatMessage",
                Gson().toJson(messageStatusOfASingleChatMessage)
            )
            result.success(Gson().toJson(data))

        } else {
            result.success(null)
        }
    }
}
