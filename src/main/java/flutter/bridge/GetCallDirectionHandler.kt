/*
 * Reports the current call direction to Flutter as "Incoming" or "Outgoing".
 */
package flutter.bridge

import com.norroria.flycall.webrtc.api.CallManager

import app.avatar.CallController

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class GetCallDirectionHandler(private val receiver: CallController) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // Only the exact string "incoming_call" maps to "Incoming"; any other value, including
            // null, reads as "Outgoing".
            result.success(if ("incoming_call" == CallManager.getCallDirection()) "Incoming" else "Outgoing")
        }
    }
}
