/*
 * Converts a username from Flutter into a jid with FlyUtils.getJid and replies at once.
 */
package flutter.bridge

import com.norroria.flycommons.FlyUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class GetJidHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with (receiver) {
            // An absent key gives error "404"; a key that is present with a null value falls
            // through to the "500" branch below.
            if (!call.hasArgument("username")) {
                result.error("404", "User Name Required", null)
            } else {
                val username = call.argument<String>("username")
                username?.let {
                    result.success(FlyUtils.getJid(it))
                } ?: result.error("500", "User Name is Empty", null)
            }
        }
    }
}
