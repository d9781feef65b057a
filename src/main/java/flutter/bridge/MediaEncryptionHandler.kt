/*
 * Sets media encryption through ChatManager and replies null; a missing encryption argument
 * defaults to true, so encryption stays on.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MediaEncryptionHandler(private val  receiver: ChatMethodHandler)
    : ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val isEnable = call.argument<Boolean>("encryption") ?: true
        ChatManager.setMediaEncryption(isEnable)
        result.success(null)
    }
}
