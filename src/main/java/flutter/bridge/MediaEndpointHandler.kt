/*
 * Replies with the MediaUploadHelper.UPLOAD_ENDPOINT constant and ignores both the call's
 * arguments and the receiver.
 */
package flutter.bridge

import com.norroria.media.MediaUploadHelper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MediaEndpointHandler(private val  receiver: ChatMethodHandler) : ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(MediaUploadHelper.UPLOAD_ENDPOINT)
    }
}
