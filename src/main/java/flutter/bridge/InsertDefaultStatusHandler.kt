/*
 * Adds the "status" argument as a default status through FlyCore and tells Flutter whether
 * anything was inserted; the result parameter is nullable, so the handler also runs when no reply
 * is expected.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InsertDefaultStatusHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result?, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result?) {
        val status = call.argument<String>("status") ?: ""

        // An empty or missing status inserts nothing, and the reply is false.
        if (status.isNotEmpty()) {
            FlyCore.insertDefaultStatus(status)
            result?.success(true)
        } else {
            result?.success(false)
        }
    }
}
