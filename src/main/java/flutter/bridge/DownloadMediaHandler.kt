/*
 * Starts a media download for a message id and replies null at once, without waiting for the
 * download to finish.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class DownloadMediaHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // The id is read as any type and converted to a string, so a numeric id also works; a
            // missing id becomes an empty string.
            FlyMessenger.downloadMedia(call.argument<Any>("mediaMessage_id")?.toString() ?: "")
            result.success(null)
        }
    }
}
