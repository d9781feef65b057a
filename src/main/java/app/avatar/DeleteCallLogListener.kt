/*
 * Turns a call-log deletion callback into a Flutter method-channel reply: success answers true,
 * and failure answers error code "400" with the message as details.
 */
package app.avatar

import com.norroria.api.ChatActionListener
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodChannel

class DeleteCallLogListener(val result : MethodChannel.Result): ChatActionListener {
    override fun onResponse(isSuccess: Boolean, message: String) {
        LogMessage.d("deleteCallLog : ", "Response " + isSuccess)
        if(isSuccess)
            result.success(true)
        else
            result.error("400","deleteCallLog error",message)
    }
}
