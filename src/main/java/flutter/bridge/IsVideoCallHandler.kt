/*
 * Replies true only when CallManager.getCallType() equals exactly "video"; any other value, null
 * or a different letter case included, gives false.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class IsVideoCallHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(CallManager.getCallType() == "video")

    }
}
