/*
 * Maps the Flutter "routeType" argument to the audio device name passed to CallManager and
 * switches call audio to it, replying true right after the request.
 */
package flutter.bridge

import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.avatar.CallController

class RouteAudioHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val routeType = call.argument<String>("routeType") ?: ""
        LogMessage.d("#FlutterCallEvents", "routeType : $routeType")

        // Unknown or missing types map to "none"; for example "headset" becomes "Wired Headset"
        // and "" becomes "none".
        val selectedDevice = when (routeType) {
            "speaker" -> "Speaker Phone"
            "receiver" -> "Earpiece"
            "headset" -> "Wired Headset"
            "bluetooth" -> "Bluetooth"
            else -> "none"
        }
        CallManager.setAudioDevice(selectedDevice)
        LogMessage.d("#FlutterCallEvents", "selectedDevice : $selectedDevice")
        result.success(true)
    }
}
