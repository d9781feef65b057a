/*
 * Answers the Flutter query about a missed-call launch with a constant false, whatever arguments
 * the call carries.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AppLaunchedFromMissedCallFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        false.toString()
        result.success(false)
    }
}
