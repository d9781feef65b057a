/*
 * Starts revoking contact sync with no arguments. The kind-6 ChannelResultCallback replies true,
 * or error "500" carrying the Throwable.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class RevokeContactSyncHandler(
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
            methodCall: MethodCall,
            result: MethodChannel.Result
    ) {
        com.norroria.api.FlyCore.revokeContactSync(ChannelResultCallback(6,result))
    }
}
