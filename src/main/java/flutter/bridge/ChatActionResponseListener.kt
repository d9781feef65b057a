/*
 * Turns an SDK action outcome into one Flutter reply: true on success, otherwise error code "500"
 * carrying the SDK message.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener
import io.flutter.plugin.common.MethodChannel

class ChatActionResponseListener(val result: MethodChannel.Result) : ChatActionListener {
    override fun onResponse(isSuccess: Boolean, message: String) {
        if (isSuccess) result.success(isSuccess) else result.error("500", message, "")
    }
}
