/*
 * Asks FlyCore for a refreshed auth token; ChatResponseCallback, built from the receiver, the
 * result and 5, sends the reply.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RefreshAuthTokenHandler(private val receiver: ChatMethodHandler) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        FlyCore.refreshAndGetAuthToken(ChatResponseCallback(receiver, result, 5))
    }
}
