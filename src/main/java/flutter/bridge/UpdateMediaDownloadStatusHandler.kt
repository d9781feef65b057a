/*
 * Records a media download's progress, status and bytes transferred through FlyMessenger, then
 * replies true.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UpdateMediaDownloadStatusHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val mediaMessageId: String = call.argument("mediaMessageId") ?: ""
        val progress: Int = call.argument("progress") ?: 0
        val downloadStatus: Int = call.argument("downloadStatus") ?: 0
        // Read as Number and widened to Long because the channel codec decodes values that fit in
        // 32 bits as Int, so asking for Long directly could fail; a missing value becomes 0.
        val dataTransferred: Long = call.argument<Number>("dataTransferred")?.toLong() ?: 0L

        FlyMessenger.updateMediaDownloadStatus(
            mediaMessageId, progress, dataTransferred, downloadStatus
        )
        // Success is sent as soon as the update call returns; missing arguments are replaced by an
        // empty string or 0 rather than rejected.
        result.success(true)
    }
}
