/*
 * Starts a web chat login from the scanned "barcode" string (empty when missing); the reply
 * normally comes through ChannelResultCallback.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class LoginWebChatHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val barcodeString = call.argument<String>("barcode") ?: ""
        try {
            FlyCore.loginWebChatViaQRCode(barcodeString, ChannelResultCallback(9, result))
        } catch (e: Exception) {
            // Only exceptions thrown synchronously while starting the login land here, as error
            // "500".
            result.error("500", e.message, null)
        }
    }
}
