/*
 * Relays a ChatActionListener outcome to a Flutter MethodChannel reply.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener

import io.flutter.plugin.common.MethodChannel

internal class ActionResultListener(private val result: MethodChannel.Result) :
    ChatActionListener {
    override fun onResponse(flag: Boolean, message: String) {
        if (flag) {
            result.success(true)
        } else {
            // A false flag becomes error code "500", with the SDK message used as both the error
            // message and its details.
            result.error("500", message, message)
        }
    }
}
