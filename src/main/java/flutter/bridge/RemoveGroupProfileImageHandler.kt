package flutter.bridge

import com.norroria.api.GroupManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class RemoveGroupProfileImageHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            val jid = call.argument<String>("jid")
            // A missing jid is sent as an empty string; ChatActionResultListener delivers the
            // reply.
            GroupManager.removeGroupProfileImage(jid ?: "", ChatActionResultListener(result));
        }
    }
}
