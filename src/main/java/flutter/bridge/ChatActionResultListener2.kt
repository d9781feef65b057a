/*
 * Adapts a ChatActionListener callback to a Flutter result: on success it answers true, and on
 * failure it reports error 500 with the SDK's message.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener
import io.flutter.plugin.common.MethodChannel

class ChatActionResultListener2(
    val result: MethodChannel.Result
) : ChatActionListener {
    override fun onResponse(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            result.success(isSuccess)
        } else {
            result.error("500", message,"")

        }
    }

}
