/*
 * Replies synchronously with GroupManager.isAdmin, which takes the group first and the user
 * second; either argument becomes an empty string when missing.
 */
package flutter.bridge

import com.norroria.api.GroupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class IsAdminHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid: String = call.argument("jid") ?: ""
        val groupJid: String? = call.argument("group_jid")
        result.success(GroupManager.isAdmin(groupJid ?: "", jid))

    }
}
