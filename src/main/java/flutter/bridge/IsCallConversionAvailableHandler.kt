/*
 * Replies with whether CallManager reports a call conversion request as available at the moment of
 * the call.
 */
package flutter.bridge

import com.norroria.flycall.webrtc.api.CallManager

import app.avatar.CallController

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class IsCallConversionAvailableHandler(private val receiver: CallController) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // The value is returned directly, with no callback involved.
            result.success(CallManager.isCallConversionRequestAvailable())
        }
    }
}
