/*
 * Copies the message id, new text and mentioned user ids from the channel call into an EditMessage
 * and submits it through FlyMessenger.editTextMessage. MessageEditCallback answers the Flutter
 * result once the SDK responds. Missing arguments become empty strings or an empty list, so they
 * reach the SDK rather than being rejected here.
 */
package flutter.bridge

import com.norroria.api.chat.EditMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class EditMessageHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val messageId = (methodCall.argument<String>("messageId") ?: "")
        val editedTextContent = (methodCall.argument<String>("editedTextContent") ?: "")
        val mentionedUsersIds = (methodCall.argument<MutableList<String>>("mentionedUsersIds") ?: mutableListOf<String>())
        val editMessage = EditMessage()
        editMessage.messageId = messageId
        editMessage.editedTextContent = editedTextContent
        editMessage.mentionedUsersIds = mentionedUsersIds
        com.norroria.api.FlyMessenger.editTextMessage(editMessage, MessageEditCallback(result))
    }
}
