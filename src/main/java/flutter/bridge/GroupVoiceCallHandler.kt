/*
 * Starts a group voice call from a Flutter request by passing the jid list and group jid to
 * CallManager, with GroupVoiceCallListener sending the reply.
 */
package flutter.bridge

import app.avatar.CallController
import app.avatar.GroupVoiceCallListener
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.exception.FlyException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GroupVoiceCallHandler(private val receiver: CallController) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // Any exception thrown here, including a failed cast, becomes a code-500 error; only a
        // FlyException is attached as the error details, and other exceptions send null details.
        try {
            val groupJid = call.argument<String>("groupJid") ?: ""
            // This cast throws if jidList is missing or is not an ArrayList, and control then
            // reaches the catch.
            val jidList = call.argument<List<String>>("jidList") as ArrayList<String>
            // The third parameter is left at its default value
            CallManager.makeGroupVoiceCall(jidList, groupJid, listener = GroupVoiceCallListener(result))
        } catch (error: Exception) {
            // Failures reach Flutter as error code 500.
            if(error is FlyException) result.error("500", error.message, error)
            else result.error("500", error.message, null)
        }
    }
}
