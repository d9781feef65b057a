/*
 * Asks CallManager to switch the camera and replies true right after that call returns.
 */
package flutter.bridge

import app.avatar.CallController
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SwitchCameraFunction(val handler: CallController) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        CallManager.switchCamera()
        result.success(true)
    }
}
