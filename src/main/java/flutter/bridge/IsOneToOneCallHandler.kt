/*
 * Answers Flutter with CallManager's check of whether the current call is one-to-one; it reads no
 * arguments and does not use the receiver.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class IsOneToOneCallHandler(private val receiver: CallController) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(CallManager.isOneToOneCall())
    }
}
