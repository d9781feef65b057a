/*
 * Maps an image URL to a path under the upload endpoint, keeping only the last path segment of the
 * input.
 */
package flutter.bridge

import android.net.Uri
import com.norroria.flycommons.LogMessage
import com.norroria.media.MediaUploadHelper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetImagePathFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val url = call.argument<String?>("image")
        // Example: an image value ending in "/media/photo.jpg" yields the endpoint with
        // "photo.jpg" appended.
        val path = Uri.parse(MediaUploadHelper.UPLOAD_ENDPOINT).buildUpon().appendPath(Uri.parse(url).lastPathSegment).build().toString()
        LogMessage.d("path : ", path)
        result.success(path)
    }
}
