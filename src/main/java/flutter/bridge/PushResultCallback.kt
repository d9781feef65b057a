package flutter.bridge

import com.norroria.api.models.ChatMessage
import com.norroria.api.notification.NotificationEventListener
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel

/**
 * Answers handleReceivedMessage with what the push turned out to be: a message, a group
 * notification ({"groupId", "groupName", "message"}), or true once nothing unseen is left.
 */
class PushResultCallback(private val result: MethodChannel.Result) : NotificationEventListener {
    override fun onMessageReceived(message: ChatMessage) {
        result.success(Gson().toJson(message))
    }

    override fun onGroupNotification(groupJid: String, titleContent: String, chatMessage: ChatMessage) {
        result.success(Gson().toJson(hashMapOf("groupId" to groupJid, "groupName" to titleContent, "message" to chatMessage)))
    }

    override fun onCancelNotification() {
        result.success(true)
    }
}
