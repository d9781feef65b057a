/*
 * Rejects a missing or empty status with error "500" before calling the SDK. Otherwise it sets the
 * status, and the kind-7 callback replies with the response map as JSON, including a "status"
 * entry.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class SetMyProfileStatusHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val status = (methodCall.argument<String>("status") ?: "");
        if (status.isNotEmpty()) {
            com.norroria.api.FlyCore.setMyProfileStatus(status,ChannelResultCallback(7,result));
        } else {
            result.error("500", "status is empty", null)
        }
    }
}
