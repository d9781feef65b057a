/*
 * Ends the call through CallManager, wrapping the Flutter result in a CallResultListener that
 * gives the reply later; the debug log line marks only that the request was made.
 */
package flutter.bridge

import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.avatar.CallController
import app.avatar.CallResultListener

class DisconnectCallHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val callResultListener = CallResultListener(result)
        CallManager.disconnectCall(callResultListener)
        LogMessage.d("disconnectCall", "called")
    }
}
