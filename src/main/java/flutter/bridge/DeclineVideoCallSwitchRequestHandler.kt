/*
 * Calls CallManager.declineVideoCallSwitchRequest() and replies true to Dart at once, ignoring
 * both the call's arguments and the CallController receiver.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeclineVideoCallSwitchRequestHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        CallManager.declineVideoCallSwitchRequest()
        result.success(true)

    }
}
