/*
 * Fetches the users who have blocked the current user, reading the optional "server" flag (false
 * when missing or not a Boolean) and handing the reply to FlyResultCallback.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BlockedUsersHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val forceGetFromServer = call.argument<Boolean>("server") as? Boolean ?: false
        FlyCore.getUsersWhoBlockedMe(forceGetFromServer, FlyResultCallback(0, result))
    }
}
