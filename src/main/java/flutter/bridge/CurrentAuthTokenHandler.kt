/*
 * Replies to Flutter with the value of FlyUtils.decodedToken() and ignores the call's arguments.
 */
package flutter.bridge

import com.norroria.flycommons.FlyUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CurrentAuthTokenHandler(private val receiver: ChatMethodHandler) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(FlyUtils.decodedToken())
    }
}
