/*
 * Turns a ChatActionListener response into a Flutter reply: true on success, otherwise error code
 * "500" carrying the listener's message.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener
import io.flutter.plugin.common.MethodChannel

class ChatActionResultListener3(private val result: MethodChannel.Result) : ChatActionListener {
    override fun onResponse(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            result.success(true)
        } else {
            result.error("500", message, "")
        }
    }
}
