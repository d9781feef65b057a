/*
 * Turns hiding of last-seen on or off through FlyCore, then replies with the success flag passed
 * to FlyCore's callback.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HideLastSeenHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // A missing enable argument is treated as false.
        val enable = call.argument<Boolean>("enable") ?: false
        FlyCore.enableDisableHideLastSeen(enable) { isSuccess, _, _ ->
            result.success(isSuccess)
        }
    }
}
