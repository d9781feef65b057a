/*
 * Bridges a ChatActionListener outcome to Flutter: success sends true on the result, and failure
 * sends an error with code 500 and the message.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener
import io.flutter.plugin.common.MethodChannel

class BooleanResultListener(private val  result: MethodChannel.Result) : ChatActionListener {
    override fun onResponse(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            result.success(isSuccess)
        } else {
            result.error("500", message, "")
        }
    }
}
