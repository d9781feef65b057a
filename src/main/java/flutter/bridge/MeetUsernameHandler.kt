/*
 * Looks up a name for the given userJid through CallManager.getUserName and replies with it; a
 * missing userJid is looked up as an empty string.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MeetUsernameHandler(private val receiver: CallController) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val userJid = call.argument<String>("userJid")
        result.success(CallManager.getUserName(userJid ?: ""))
    }
}
