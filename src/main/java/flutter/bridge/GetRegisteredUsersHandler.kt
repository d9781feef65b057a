/*
 * Asks FlyCore for registered users, passing the optional "server" flag (false when absent) and a
 * FlyResultCallback that wraps result and receives the outcome for Dart.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetRegisteredUsersHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val server: Boolean? = call.argument("server")
        FlyCore.getRegisteredUsers(
            server ?: false,
            FlyResultCallback(28, result)
        )
    }
}
