/*
 * Replies at once with FlyCore's busy-status flag; the call's arguments are not read.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class IsBusyStatusHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(FlyCore.isBusyStatusEnabled())
    }
}
