/*
 * Asks FlyMessenger to upload the media of the given message id and replies true at once. The true
 * only means the request was issued, not that the upload finished.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class UploadMediaHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val messageid = (methodCall.argument<String>("messageid") ?: "")
        com.norroria.api.FlyMessenger.uploadMedia(messageid)
        result.success(true)
    }
}
