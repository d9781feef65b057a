/*
 * Replies synchronously with CallManager.isRemoteVideoPaused for the user named by "user_jid",
 * passing an empty string when that argument is missing; the CallController receiver is unused.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class IsRemoteVideoPausedHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val userJid: String? = call.argument("user_jid")
        result.success(CallManager.isRemoteVideoPaused(userJid ?: ""))

    }
}
