/*
 * Takes no arguments: asks ChatManager for metadata and lets a FlyResultCallback wrapping result
 * deliver the reply to Dart.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetMetaDataHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        ChatManager.getMetaData(FlyResultCallback(12, result))

    }
}
