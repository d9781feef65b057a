/*
 * Unblocks one user through FlyCore, handing the result to a FlyResultCallback rather than
 * answering it here; a missing userJID becomes an empty string.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UnblockUserHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val userJid = call.argument<String>("userJID") ?: ""
        FlyCore.unblockUser(userJid, FlyResultCallback(11, result))
    }
}
