/*
 * Sends a location message to "jid" after checking the arguments; when all checks pass, a
 * FileMessage of type LOCATION carrying the coordinates, topic and reply ID is sent, and
 * SimpleMessageCallback answers Flutter later.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import com.norroria.api.chat.FileMessage
import com.norroria.api.chat.LocationMessageParams
import com.norroria.flycommons.models.MessageType
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SendLocationMessageHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid") ?: ""
        val latitude = call.argument<Double>("latitude") ?: 0.0
        val longitude = call.argument<Double>("longitude") ?: 0.0
        val replyMessageId = call.argument<String>("replyMessageId")
        val topicId = call.argument<String>("topicId") ?: ""
        // A coordinate of exactly 0.0 counts as missing, so a latitude of 0.0 is rejected like an
        // absent one; replyMessageId must be non-null but may be empty.
        if (jid.isNotEmpty() && latitude != 0.0 && longitude != 0.0 && replyMessageId != null) {
            val fileMessage = FileMessage()
            fileMessage.toId =(jid)
            fileMessage.topicId = topicId
            fileMessage.messageType = MessageType.LOCATION
            fileMessage.replyMessageId = replyMessageId
            val locationMessage = LocationMessageParams()
            locationMessage.setLatitude(latitude)
            locationMessage.setLongitude(longitude)
            fileMessage.locationMessage = locationMessage

            FlyMessenger.sendFileMessage(fileMessage, SimpleMessageCallback(result))
        } else if (jid.isEmpty()) {
            result.error("500", "User Jid is Empty", null)
        } else if (latitude == 0.0 || longitude == 0.0) {
            result.error("500", "Location is Empty", null)
        } else {
            result.error("500", "Reply Message Id is Missing", null)
        }
    }
}
