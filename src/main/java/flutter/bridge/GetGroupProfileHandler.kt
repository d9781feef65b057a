/*
 * Fetches a group's profile through GroupManager and hands result to a FlyResultCallback, which
 * receives the outcome of the lookup for Dart.
 */
package flutter.bridge

import com.norroria.api.GroupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetGroupProfileHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val groupJid: String = call.argument("groupJid") ?: ""
        // "server" is optional and counts as false when absent; a missing groupJid likewise
        // becomes an empty string.
        val server: Boolean? = call.argument("server")
        GroupManager.getGroupProfile(
            groupJid,
            server ?: false,
            FlyResultCallback(4, result)
        )

    }
}
