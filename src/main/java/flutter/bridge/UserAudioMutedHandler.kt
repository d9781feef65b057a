/*
 * Reports whether a call participant's audio is muted, using the local mute state for the current
 * user and the remote mute state for anyone else.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UserAudioMutedHandler(private val receiver: CallController) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("userJid") ?: ""
        // An empty or missing userJid counts as the current user, so an empty jid returns
        // CallManager.isAudioMuted().
        val isSelfMuted = jid.isEmpty() || jid == CallManager.getCurrentUserId()
        result.success(if (isSelfMuted) CallManager.isAudioMuted() else CallManager.isRemoteAudioMuted(jid))
    }
}
