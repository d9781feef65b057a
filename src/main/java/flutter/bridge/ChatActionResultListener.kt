/*
 * Replies once per SDK callback: true on success, otherwise error "500" with the SDK message and
 * empty details.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener
import io.flutter.plugin.common.MethodChannel

class ChatActionResultListener(val result: MethodChannel.Result) : ChatActionListener {
    override fun onResponse(isSuccess: Boolean, message: String) {
        if (isSuccess) result.success(isSuccess) else result.error("500", message, "")
    }
}
