/*
 * Replies with the value of ChatManager.isPrivateStorageEnable() and ignores the call's arguments.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PrivateStorageHandler(private val  receiver: ChatMethodHandler)
    : ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(ChatManager.isPrivateStorageEnable())
    }
}
