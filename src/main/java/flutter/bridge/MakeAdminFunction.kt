package flutter.bridge

import com.norroria.api.GroupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MakeAdminFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid") ?: ""
        val userJid = call.argument<String>("userjid") ?: ""
        // A missing "jid" or "userjid" is passed on as an empty string; ChatActionResultListener
        // sends the reply.
        GroupManager.makeAdmin(jid, userJid, ChatActionResultListener(result))
    }
}
