/*
 * Replies synchronously with ChatManager.isTrialLicense(); the call takes no arguments and does
 * not use its receiver.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class IsTrailLicenceHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(ChatManager.isTrialLicense())

    }
}
