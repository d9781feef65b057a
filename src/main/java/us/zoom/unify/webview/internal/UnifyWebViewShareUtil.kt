/*
 * Serves two page requests on a worker thread: both parse the message's params, then either build
 * an ACTION_SEND chooser or insert an image into MediaStore. Images are recognised by contentType
 * or by their data, decoded from base64 after any data: prefix is stripped, and typed from the
 * data first, then contentType, then PNG. Shared images are written under the app cache and handed
 * out through the app's FileProvider. Each path returns false instead of throwing when parsing,
 * decoding, writing or launching fails.
 */
package us.zoom.unify.webview.internal

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.Logger2
import us.zoom.unify.webview.clipboard.UnifyWebViewClipboardUtil

/**
 * The page calls mobile.shareContent and mobile.saveImageToAlbum: text or a link goes to the system
 * share sheet; an image (base64, with or without a data: prefix) is shared as a file or saved to the
 * pictures collection.
 */
object UnifyWebViewShareUtil {
    private const val TAG = "UnifyWebViewShareUtil"
    private const val TYPE_TEXT = "text"
    private const val TYPE_URL = "url"
    private const val TYPE_IMAGE = "image"
    private const val SHARE_DIR = "unify_share"

    /** What shareContent can send. */
    @JvmStatic
    fun getAvailableShareTypes(): List<String> = listOf(TYPE_TEXT, TYPE_URL, TYPE_IMAGE)

    @JvmStatic
    fun isImageContent(content: String?, contentType: String?): Boolean {
        // Null or empty content is never an image, whatever contentType says.
        if (content.isNullOrEmpty()) return false
        // A contentType starting with image/, in any letter case, is enough; otherwise the data
        // itself is checked.
        return contentType?.lowercase(Locale.US)?.startsWith("image/") == true ||
            UnifyWebViewClipboardUtil.isBase64ImageData(content)
    }

    /** mobile.shareContent: params type, content, contentType, subject, recipients. */
    @WorkerThread
    @JvmStatic
    fun shareContent(webViewId: String, jsonMsg: String): Boolean {
        val params = getParams(jsonMsg) ?: return false
        // A missing recipients array stays null, so no EXTRA_EMAIL is added below.
        val recipients = params.optJSONArray("recipients")?.let { array -> (0 until array.length()).map { array.optString(it) } }
        Logger2.info(TAG, "shareContent, webViewId=$webViewId")
        return shareContent(
            params.optString("type"), params.optString("content"), params.optString("contentType"),
            params.optString("subject"), recipients
        )
    }

    @JvmStatic
    fun shareContent(type: String?, content: String?, contentType: String?, subject: String?, recipients: List<String>?): Boolean {
        if (content.isNullOrEmpty()) return false
        val context = AppContextHolder.requireApplicationContext()
        val intent = Intent(Intent.ACTION_SEND)
        // An explicit image type forces the file path even when the content is not recognised as
        // an image.
        if (type == TYPE_IMAGE || isImageContent(content, contentType)) {
            val mime = imageMime(content, contentType)
            val bytes = decodeImage(content) ?: return false
            val dir = File(context.cacheDir, SHARE_DIR).apply { mkdirs() }
            // The MIME subtype becomes the extension, so image/jpeg gives a .jpeg file named by
            // the current time.
            val file = File(dir, "share_${System.currentTimeMillis()}.${mime.substringAfter('/')}")
            try {
                file.writeBytes(bytes)
            } catch (e: Exception) {
                Logger2.error(TAG, "shareContent, write image failed: ${e.message}")
                return false
            }
            intent.type = mime
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
            // Receivers read the file through the content uri, so the chooser must pass them read
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, content)
        }
        if (!subject.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (!recipients.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_EMAIL, recipients.toTypedArray())
        return try {
            // The application context has no activity task, so the chooser needs
            // FLAG_ACTIVITY_NEW_TASK; a failed launch is logged and reported as false.
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            Logger2.error(TAG, "shareContent, no share target: ${e.message}")
            false
        }
    }

    /** mobile.saveImageToAlbum: params content (base64 image), contentType. */
    @WorkerThread
    @JvmStatic
    fun saveImageToAlbum(webViewId: String, jsonMsg: String): Boolean {
        val params = getParams(jsonMsg) ?: return false
        val content = params.optString("content")
        val contentType = params.optString("contentType")
        // optString returns an empty string for a missing key, so a message without content is
        // refused here.
        if (!isImageContent(content, contentType)) {
            Logger2.warn(TAG, "saveImageToAlbum, not an image, webViewId=$webViewId")
            return false
        }
        val bytes = decodeImage(content) ?: return false
        val mime = imageMime(content, contentType)
        val resolver = AppContextHolder.requireApplicationContext().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.${mime.substringAfter('/')}")
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The RELATIVE_PATH column exists only from API 29, so on older releases it is
                // left out.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        var uri: Uri? = null
        return try {
            // A null insert result leaves with false; no row exists to clean up.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: throw IllegalStateException("no output stream")
            true
        } catch (e: Exception) {
            Logger2.error(TAG, "saveImageToAlbum failed: ${e.message}")
            // A row inserted before the write failed is deleted so no empty image stays in the
            // collection.
            uri?.let { resolver.delete(it, null, null) }
            false
        }
    }

    private fun getParams(jsonMsg: String): JSONObject? = try {
        val json = JSONObject(jsonMsg)
        // Params are read from the top level first, then from payload.params; a message with
        // neither yields null and the request fails.
        json.optJSONObject("params") ?: json.optJSONObject("payload")?.optJSONObject("params")
    } catch (e: JSONException) {
        Logger2.warn(TAG, "parse message failed: ${e.message}")
        null
    }

    private fun imageMime(content: String, contentType: String?): String {
        val fromData = UnifyWebViewClipboardUtil.extractMimeType(content)
        return when {
            // Order of preference: a non-empty type from the data wins over contentType, and when
            // neither gives one the result is image/png.
            fromData.isNotEmpty() -> fromData
            contentType?.startsWith("image/") == true -> contentType
            else -> "image/png"
        }
    }

    private fun decodeImage(content: String): ByteArray? = try {
        Base64.decode(UnifyWebViewClipboardUtil.stripDataUriPrefix(content), Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        // Malformed base64 makes Base64.decode throw IllegalArgumentException; it is logged and
        // turned into null so callers return false.
        Logger2.error(TAG, "decode image failed: ${e.message}")
        null
    }
}
