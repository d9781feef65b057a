/*
 * Builds a contact message from the Dart arguments and sends it with FlyMessenger.sendFileMessage;
 * the reply reaches Dart through MediaSendCallback rather than from this method.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import com.norroria.api.chat.ContactMessageParams
import com.norroria.api.chat.FileMessage
import com.norroria.flycommons.models.MessageType
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SendContactMessageHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val contactList: List<String>? = call.argument("contact_list")
        val jid: String? = call.argument("jid")
        val contactName: String? = call.argument("contact_name")
        // The optional reply and topic ids default to empty strings rather than null, so the
        // message always gets non-null values for them.
        val replyMessageId: String? = call.argument("replyMessageId") ?: ""
        val topicId: String? = call.argument("topicId") ?: ""
        // jid, contact_list and contact_name are all required; if any one is missing, Dart gets
        // error "500" and nothing is sent.
        if (jid != null && contactList != null && contactName != null) {
            // A FileMessage typed CONTACT carries the recipient, topic and reply id, while the
            // contact's name and number list sit in a ContactMessageParams attached as
            // contactMessage.
            val message = FileMessage()
            message.toId = jid
            message.topicId = topicId
            message.messageType = MessageType.CONTACT
            message.replyMessageId = replyMessageId

            val contactMessageParams = ContactMessageParams()
            contactMessageParams.name = contactName
            contactMessageParams.numbers = contactList
            message.contactMessage = contactMessageParams

            // MediaSendCallback, which receives result, answers Dart.
            FlyMessenger.sendFileMessage(message, MediaSendCallback(result))
        } else {
            result.error("500", "Parameters Missing", null)
        }

    }
}
