/*
 * Answers synchronously with the value of CallManager.getGroupID(), reading no call arguments and
 * not touching the receiver controller.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetGroupIdHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(CallManager.getGroupID())
    }
}
