/*
 * Opens a local file in another app: the MIME type comes from the path's extension, the file is
 * wrapped in a FileProvider content URI under the chat SDK's authority, and a view intent is
 * started. The reply is null once an activity starts, "Unable to Open the File" when none can
 * handle or start it, and "File Not Found" when building the URI or querying fails.
 */
package flutter.bridge

import android.content.Intent
import android.content.pm.ResolveInfo
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

class OpenMediaFileHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val filePath = call.argument<String>("filePath")
        try {
            val file = filePath?.let { File(it) }
            val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
            val mime = MimeTypeMap.getSingleton()
            val type = mime.getMimeTypeFromExtension(extension)
            val chooser =
                Intent("android.intent.action.VIEW")
            // Grants the receiving app read access to the content URI, which it could not open
            // otherwise.
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths; the outer catch then replies "File Not Found".
            val fileProviderUri = file?.let {
                FileProvider.getUriForFile(
                    PluginState.contextRef!!.get()!!, ChatManager.fileProviderAuthority,
                    it
                )
            }
            chooser.setDataAndType(fileProviderUri, type)
            val promptUser = Intent(
                Intent.ACTION_VIEW,
                fileProviderUri
            )
            promptUser.type = type
            // Activities that accept this URI and type; consulted only when resolveActivity below
            // finds no match.
            val resoverlist : MutableList<ResolveInfo> =
                PluginState.contextRef!!.get()!!.packageManager
                    .queryIntentActivities(
                        promptUser,
                        0
                    )
            try {
                if (chooser.resolveActivity(PluginState.contextRef!!.get()!!.packageManager) != null) {
                    PluginState.contextRef!!.get()!!.startActivity(
                        chooser
                    )
                    result.success(null)
                } else {
                    // A non-empty list still starts the chooser intent, not promptUser.
                    if (!resoverlist.isEmpty()) {
                        PluginState.contextRef!!.get()!!.startActivity(
                            chooser
                        )
                        result.success(null)
                    } else {
                        result.error("500", "Unable to Open the File", null)
                    }
                }
            } catch (e: Exception) {
                result.error("500", "Unable to Open the File", null)
            }
        } catch (e: Exception) {
            result.error("500", "File Not Found", null)
        }
    }
}
