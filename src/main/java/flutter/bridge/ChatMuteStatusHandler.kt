/*
 * Sets the mute state of one chat, then logs the resulting muted state and replies true; group
 * jids go to GroupManager and all others go to FlyCore.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.GroupManager
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ChatMuteStatusHandler(private val receiver: ChatMethodHandler) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        LogMessage.d("updateChatMuteStatus", call.arguments.toString())
        val jid = call.argument<String>("jid") ?: ""
        val muteStatus = call.argument<Boolean>("mute_status") ?: false
        // A missing jid becomes an empty string, which is not checked here as a group jid and so
        // goes to FlyCore.
        if (GroupManager.isValidGroupJid(jid)) {
            GroupManager.updateGroupMuteStatus(jid, muteStatus)
        } else {
            FlyCore.updateChatMuteStatus(jid, muteStatus)
        }
        LogMessage.d("updateChatMuteStatus", "isMuted" + ChatManager.isMuted(jid))
        // The reply is true whatever the update did.
        result.success(true)
    }
}
