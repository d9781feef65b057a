/*
 * Builds a JID from the "mobileNumber" and "countryCode" arguments, each defaulting to an empty
 * string, and replies with it, or with an empty string when none results.
 */
package flutter.bridge

import com.norroria.utils.Utils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetJidFromPhoneHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val phoneNumber = call.argument<String>("mobileNumber") ?: ""
        val countryCode = call.argument<String>("countryCode") ?: ""
        // Throws NullPointerException when the stored context reference, or the context it holds,
        // is null.
        val jid =
            Utils.getJidFromPhoneNumber(PluginState.contextRef!!.get()!!, phoneNumber, countryCode)

        result.success(jid ?: "")
    }
}
