/*
 * Moves clipboard content between a web view's JSON clipboard messages and the Android system
 * clipboard, keeping base64 image data off the clipboard by storing it in app cache files. On
 * write, preprocessClipboardWriteParam runs on an IO coroutine, saves each supported image item's
 * data string to a cache file and swaps its data for a FileProvider content URI; writeToClipData
 * then puts those URIs, plain text and HTML into one ClipData labeled "unite_webview". On read,
 * preprocessClipboardReadParam loads the cached files behind URIs in such a clip and attaches them
 * under "imageCacheItems", which readFromClipData uses to turn the URIs back into data. Cache file
 * names carry a fixed marker and a base64 MIME suffix, so reads can be limited to these files and
 * the type recovered later; cache writes and reads are synchronized on this object.
 */
package us.zoom.unify.webview.clipboard

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ClipboardContextProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.FileUtils
import us.zoom.unify.webview.UnifyWebViewUtil

object UnifyWebViewClipboardUtil {
    private const val TAG = "WebViewClipboardUtil"

    // Patterns for base64 image data URIs and image MIME types
    private val DATA_URI_REGEX = Regex("^data:image/[a-zA-Z0-9][a-zA-Z0-9\\-+.]*;base64,.*")
    /**
     * Matches only the leading prefix, e.g. "data:image/svg+xml;base64,", and is used both to
     * extract the MIME type and to strip the prefix.
     */
    private val DATA_URI_PREFIX_REGEX = Regex("^data:image/[a-zA-Z0-9][a-zA-Z0-9\\-+.]*;base64,")
    /**
     * Applied only to the matched prefix, so in "data:image/png;base64," it finds "image/png".
     */
    private val MIME_TYPE_REGEX = Regex("image/[a-zA-Z0-9][a-zA-Z0-9\\-+.]*")

    /**
     * Every cache file name contains this marker, including the ".tmp" files, so
     * isClipboardCacheUri and cleanupCacheFiles both match on it.
     */
    private const val CLIPBOARD_FILE_MARKER = "_us.zoom.us.clipboard.data"

    /**
     * Decides by file name alone; the contents are never inspected.
     */
    @JvmStatic
    fun isClipboardCacheFile(file: File): Boolean = matchesClipboardCacheName(file)

    @JvmStatic
    private fun matchesClipboardCacheName(file: File): Boolean =
        file.name.contains(CLIPBOARD_FILE_MARKER)

    /**
     * Maximum allowed image size (20MB)
     */
    private const val MAX_IMAGE_BYTES = 20 * 1024 * 1024

    /**
     * Receives the processed JSON and whether it differs from the input; both preprocess methods
     * call it on the main dispatcher.
     */
    fun interface Callback2 {
        fun onResult(result: String, changed: Boolean)
    }

    /**
     * Returns "" when the URI is not a cache file or the read fails, so callers cannot tell an
     * empty file from a rejected URI.
     */
    @JvmStatic
    fun readCachedImage(uri: Uri): String = readClipboardImageFromCache(uri)

    /**
     * Stores the data string unchanged, including any "data:image/...;base64," prefix, as UTF-8
     * text and returns a content URI under the "<package>.fileprovider" authority, or null when
     * the data is too long, space is short, or writing or renaming fails. Synchronized with the
     * cache read so the two never interleave.
     */
    @Synchronized
    @WorkerThread
    @JvmStatic
    fun writeClipboardImageToCache(mimeType: String, base64ImageData: String): Uri? {
        // A mismatch is only logged; the mimeType argument is still what goes into the file name
        // suffix.
        if (isBase64ImageData(base64ImageData) && extractMimeType(base64ImageData) != mimeType) {
            Logger2.w(TAG, "mimeType in base64 image data is incorrect")
        }
        val startTime = SystemClock.uptimeMillis()
        val context = AppContextHolder.requireApplicationContext()
        val cacheDir = context.cacheDir

        val availableSpace = cacheDir.usableSpace
        // Estimated space needed for the data written as text
        val requiredSpace = base64ImageData.length.toLong() * 2

        // The limit counts characters of the base64 text, not decoded image bytes; a string of
        // exactly 20,971,520 characters still passes.
        if (base64ImageData.length.toLong() > MAX_IMAGE_BYTES) {
            return null
        }
        if (availableSpace < requiredSpace) {
            Logger2.w(TAG, "Insufficient storage space. Available: $availableSpace, Required: $requiredSpace")
            // Deletes every file carrying the marker, whatever its age, before checking space
            // again.
            cleanupCacheFiles(cacheDir)

            // Check again after cleanup
            if (cacheDir.usableSpace < requiredSpace) {
                Logger2.e(TAG, "Still insufficient storage space after cleanup")
                return null
            }
        }

        // Encode mimeType for the file name suffix
        val mimeTypeSuffix = encodeMimeTypeSuffix(mimeType)

        // Generate file name: md5_timestamp_us.zoom.us.clipboard.data.encodedMimeType
        // MIME type is Base64 encoded in file extension to avoid filesystem restrictions
        val fileName = "${UnifyWebViewUtil.computeMd5(base64ImageData)}_${System.currentTimeMillis()}${CLIPBOARD_FILE_MARKER}.$mimeTypeSuffix"
        // The name joins the MD5 of the data with wall-clock milliseconds, so writing the same
        // image twice gives two distinct files.
        val file = File(cacheDir, fileName)

        var uri: Uri? = null
        try {
            // Write to a temporary file first, then rename
            val tempFile = File(cacheDir, "$fileName.tmp")
            // Writing to a temp name and renaming means a URI is only ever issued for a complete
            // file.
            tempFile.outputStream().use { outputStream ->
                outputStream.write(base64ImageData.toByteArray(Charsets.UTF_8))
                outputStream.flush()
            }

            // Rename temp file to final file
            if (tempFile.renameTo(file)) {
                // getUriForFile throws IllegalArgumentException if the cache path is not covered
                // by the provider configuration; the generic catch below logs it and uri stays
                // null.
                uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                )
            } else {
                Logger2.e(TAG, "Failed to move temp file to final location")
                tempFile.delete()
            }
        } catch (e: IOException) {
            Logger2.e(TAG, "I/O error, failed to write image data: ${e.message}")
        } catch (e: SecurityException) {
            Logger2.e(TAG, "Security error, failed to write image data: ${e.message}")
        } catch (e: Exception) {
            Logger2.e(TAG, "Unexpected error, failed to write image data: ${e.message}")
        }

        // Logged on every path, including failures.
        Logger2.i(TAG, "writeClipboardImageToCache done, time cost: ${SystemClock.uptimeMillis() - startTime}ms")
        return uri
    }

    /**
     * Checks the URI with isClipboardCacheUri before opening it and returns the whole stored text,
     * which is the original data string as written by writeClipboardImageToCache.
     */
    @Synchronized
    @WorkerThread
    @JvmStatic
    private fun readClipboardImageFromCache(uri: Uri): String {
        val startTime = SystemClock.uptimeMillis()
        val context = AppContextHolder.requireApplicationContext()
        if (!isClipboardCacheUri(context, uri)) {
            Logger2.w(TAG, "readClipboardImageFromCache: uri is not a clipboard cache file")
            return ""
        }
        val imageData = try {
            // A null stream from openInputStream becomes "" through orEmpty.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                inputStream.bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
            }.orEmpty()
        } catch (e: IOException) {
            Logger2.e(TAG, "I/O error, failed to read image data: ${e.message}")
            ""
        } catch (e: Exception) {
            Logger2.e(TAG, "Error, failed to read image data: ${e.message}")
            ""
        }
        Logger2.i(TAG, "readClipboardImageFromCache done, time cost: ${SystemClock.uptimeMillis() - startTime}ms")
        return imageData
    }

    /**
     * Accepts only content URIs of this app's FileProvider authority whose last segment contains
     * the marker; lastPathSegment is decoded, so an encoded slash or backslash in it is rejected
     * too.
     */
    private fun isClipboardCacheUri(context: Context, uri: Uri): Boolean {
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return false
        if ("${context.packageName}.fileprovider" != uri.authority) return false
        val name = uri.lastPathSegment ?: return false
        return !name.contains('/') && !name.contains('\\') && name.contains(CLIPBOARD_FILE_MARKER)
    }

    /**
     * Preprocess clipboard data before writing to system clipboard.
     * The JSON is processed in the background.
     *
     * @param clipboardJsonParam JSON string containing clipboardItems array with mime and data fields
     * @param callback Callback to receive the processed JSON and whether it changed, called on Main thread
     */
    @JvmStatic
    fun preprocessClipboardWriteParam(
        clipboardJsonParam: String,
        callback: Callback2
    ) {
        // A fresh scope per call, not tied to any lifecycle; the job is not returned, so callers
        // cannot cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            var isChanged = false
            // Starts as the input so the callback gets the original string when parsing fails or
            // nothing is replaced.
            var result = clipboardJsonParam

            try {
                val rootJson = JSONObject(clipboardJsonParam)
                val clipboardItemsArray = rootJson.optJSONArray("clipboardItems")

                if (clipboardItemsArray != null) {
                    // Process all items and write images to cache
                    for (i in 0 until clipboardItemsArray.length()) {
                        // An entry that is not an object throws JSONException, caught below, which
                        // ends the loop and leaves result as the input.
                        val itemObj = clipboardItemsArray.getJSONObject(i)
                        val mime = itemObj.optString("mime")
                        val data = itemObj.optString("data")

                        if (ClipboardMimeChecker.isSupportedImageMime(mime)) {
                            // Write image to cache and replace data with Uri string
                            val uri = writeClipboardImageToCache(mime, data)
                            if (uri != null) {
                                // itemObj is the same object held in rootJson's array, so this
                                // edit changes rootJson directly.
                                itemObj.put("data", uri.toString())
                                Logger2.d(TAG, "preprocessClipboardWriteParam: $uri")
                                isChanged = true
                            } else {
                                // The item keeps its original base64 data in this case.
                                Logger2.e(TAG, "preprocessClipboardWriteParam: uri == null")
                            }
                        }
                    }
                }

                if (isChanged) {
                    // Serialized only when at least one item got a URI; otherwise the input string
                    // is passed back untouched.
                    result = rootJson.toString()
                }
            } catch (e: JSONException) {
                Logger2.w(TAG, "preprocessClipboardWriteParam: parse json message error (${e.message})")
            }

            // Callback on Main thread
            withContext(Dispatchers.Main) {
                Logger2.i(TAG, "preprocessClipboardWriteParam: done")
                callback.onResult(result, isChanged)
            }
        }
    }

    @JvmStatic
    fun preprocessClipboardReadParam(
        jsonParam: String,
        callback: Callback2
    ) {
        // Collects the cached text for each URI item of a clip labeled "unite_webview" into an
        // object keyed by the URI string.
        CoroutineScope(Dispatchers.IO).launch {
            val context = ClipboardContextProvider.getContext()
            val clipboard = context?.let { it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
            val clipData = clipboard?.primaryClip
            val clipDescription = clipData?.description

            var isChanged = false
            var result = jsonParam
            if (clipData != null) {
                val result2 = JSONObject()
                val size: Int = clipData.getItemCount()
                for (i in 0 until size) {
                    val item: ClipData.Item = clipData.getItemAt(i)
                    val uri = item.uri
                    Logger2.d(TAG, "preprocessClipboardReadParam: uri($uri)")
                    // URIs in clips with any other label are not read here, since they do not
                    // point at this code's cache files.
                    if (uri != null && "unite_webview" == clipDescription?.label) {
                        val imageData: String = readCachedImage(uri)
                        result2.put(uri.toString(), imageData)
                    }
                }
                if (result2.length() > 0) {
                    try {
                        // If jsonParam is not valid JSON, the catch leaves result as the input and
                        // isChanged false.
                        val rootObj = JSONObject(jsonParam)
                        rootObj.put("imageCacheItems", result2)
                        result = rootObj.toString()
                        isChanged = true
                    } catch (e: JSONException) {
                        Logger2.w(TAG, "preprocessClipboardReadParam: parse json message error (${e.message})")
                    }
                }
            }
            // Callback on Main thread
            withContext(Dispatchers.Main) {
                Logger2.i(TAG, "preprocessClipboardReadParam: done")
                callback.onResult(result, isChanged)
            }
        }
    }

    /**
     * Expects image items to already carry URI strings from preprocessClipboardWriteParam; builds
     * the items in input order and replaces the primary clip once.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun writeToClipData(clipboardItems: JSONArray) {
        val context = ClipboardContextProvider.getContext()
        val clipboard = context?.let { it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
        if (clipboard != null) {
            val clipItems = ArrayList<ClipData.Item>()
            val types = ArrayList<String>()
            for (i in 0 until clipboardItems.length()) {
                val itemObj = clipboardItems.getJSONObject(i)
                val mime = itemObj.optString("mime")
                val data = itemObj.optString("data")
                // Types are deduplicated in first-seen order and are added before the support
                // check, so unsupported MIME types also appear in the description.
                if (!types.contains(mime)) {
                    types.add(mime)
                }
                if (ClipDescription.MIMETYPE_TEXT_PLAIN == mime) {
                    clipItems.add(ClipData.Item(data))
                } else if (ClipboardMimeChecker.isSupportedImageMime(mime)) {
                    val imageDataUri: Uri? = try {
                        data.toUri()
                    } catch (e: Exception) {
                        Logger2.e(
                            TAG,
                            "writeToClipData, exception(${e.message})"
                        )
                        null
                    }
                    if (imageDataUri != null) {
                        Logger2.d(
                            TAG,
                            "writeToClipData: imageDataUri($imageDataUri)"
                        )
                        clipItems.add(ClipData.Item(imageDataUri))
                    } else {
                        Logger2.e(
                            TAG,
                            "writeToClipData: imageDataUri is null"
                        )
                    }
                } else if (ClipDescription.MIMETYPE_TEXT_HTML == mime) {
                    // HTML items get empty plain text alongside the HTML.
                    clipItems.add(ClipData.Item("", data))
                } else {
                    Logger2.e(TAG, "not support mime: $mime")
                }
            }
            // The clipboard is only replaced when at least one item was built; otherwise it is
            // left as it was.
            if (clipItems.isNotEmpty() && types.isNotEmpty()) {
                // This label is what both read paths check to know that URI items point at cache
                // files.
                val description = ClipDescription("unite_webview", types.toTypedArray())
                // ClipData needs its first item at construction; the rest are appended in order.
                val clipData = ClipData(description, clipItems[0])
                for (i in 1 until clipItems.size) {
                    clipData.addItem(clipItems[i])
                }
                clipboard.setPrimaryClip(clipData)
            }
        }
    }

    /**
     * Checks each item's text first, then HTML, then URI; items left with an empty mime or data
     * are dropped from the result.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun readFromClipData(paramJson: JSONObject?): JSONArray {
        val context = ClipboardContextProvider.getContext()
        val clipboard = context?.let { it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
        val clipData = clipboard?.primaryClip
        val clipDescription = clipData?.description

        val clipboardItems = JSONArray()
        if (clipData != null) {
            val imageCacheItems = paramJson?.optJSONObject("imageCacheItems")
            val size = clipData.itemCount
            for (i in 0 until size) {
                val textString = clipData.getItemAt(i).text
                var data = textString?.toString()
                var mime: String? = ClipDescription.MIMETYPE_TEXT_PLAIN
                val htmlString = clipData.getItemAt(i).htmlText
                val imageDataUri = clipData.getItemAt(i).uri

                val itemObj = JSONObject()
                if (!StringUtils.isEmpty(data)) {
                    // Text starting with a base64 image prefix is reported with its image MIME
                    // type instead of text/plain.
                    if (isBase64ImageData(data!!)) {
                        mime = extractMimeType(data)
                    }
                } else if (!StringUtils.isEmpty(htmlString)) {
                    data = htmlString
                    mime = ClipDescription.MIMETYPE_TEXT_HTML
                } else if (imageDataUri != null) {
                    if ("unite_webview" == clipDescription?.label) {
                        // getString throws JSONException when the URI key is missing, which
                        // propagates to the caller; with no imageCacheItems at all, data becomes
                        // "" and the item is dropped.
                        data = imageCacheItems?.getString(imageDataUri.toString()).orEmpty()
                        // An empty result here also causes the item to be dropped.
                        mime = resolveMimeType(imageDataUri)
                    } else {
                        // URIs from other sources are returned as their string with the default
                        // text/plain mime.
                        data = imageDataUri.toString()
                    }
                } else {
                    data = null
                    mime = null
                }
                if (!StringUtils.isEmpty(mime) && !StringUtils.isEmpty(data)) {
                    itemObj.put("mime", mime)
                    itemObj.put("data", data)
                    clipboardItems.put(itemObj)
                }
            }
        }
        return clipboardItems
    }

    /**
     * Resolve MIME type from a content URI.
     * The MIME type is encoded in the file extension.
     *
     * @param cacheUri The content URI of the cached file
     * @return The MIME type (e.g., "image/png"), or empty string if not found
     */
    private fun resolveMimeType(cacheUri: Uri): String {
        // Recovers the type written by writeClipboardImageToCache from the stored file name's
        // extension; returns "" when the name or extension is missing or the suffix does not
        // decode.
        val context = AppContextHolder.requireApplicationContext()
        val contentResolver = context.contentResolver

        // Get the file name from the cache URI
        val fileName = UnifyWebViewUtil.getFileNameFromContentUri(contentResolver, cacheUri)

        if (!StringUtils.isEmpty(fileName)) {
            // Decode MIME type from file extension
            val fileExtension = FileUtils.getFileExtension(fileName).orEmpty()

            if (!StringUtils.isEmpty(fileExtension)) {
                // Decode UTF-8 + base64 to get original MIME type
                return decodeMimeTypeSuffix(fileExtension)
            }
        }
        return ""
    }

    /**
     * Encode MIME type to base64 for use in file extension
     * This avoids filesystem restrictions on special characters like '/', '*', etc.
     */
    @JvmStatic
    private fun encodeMimeTypeSuffix(mimeType: String): String {
        // URL_SAFE uses '-' and '_' instead of '+' and '/', NO_PADDING drops '=', and NO_WRAP
        // prevents line breaks; the output never contains '.', so the suffix is everything after
        // the name's last dot.
        val utf8Bytes = mimeType.toByteArray(Charsets.UTF_8)
        // Use URL_SAFE flag to ensure filesystem-safe characters (- and _ instead of + and /)
        return Base64.encodeToString(utf8Bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * Decode MIME type from base64 file extension
     */
    @JvmStatic
    private fun decodeMimeTypeSuffix(encoded: String): String {
        return try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // turns into "".
            val utf8Bytes = Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_PADDING)
            String(utf8Bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            Logger2.w(TAG, "Failed to decode mimeType suffix: ${e.message}")
            ""
        }
    }

    /**
     * Check if the data is a base64 image data
     */
    @JvmStatic
    fun isBase64ImageData(data: String): Boolean {
        // The regex is anchored at the start and its trailing ".*" can match nothing, so any
        // string beginning with the prefix matches, even if later text has line breaks.
        return DATA_URI_REGEX.containsMatchIn(data)
    }

    /**
     * Extract the MIME type from a base64 image data string
     * @param base64ImageData The data string that starts with "data:image/"
     * @return The MIME type (e.g., "image/png"), or empty string if not found
     */
    @JvmStatic
    fun extractMimeType(base64ImageData: String): String {
        // For "data:image/png;base64,AAAA" the prefix match is "data:image/png;base64," and the
        // second search returns "image/png"; text without the prefix at its start returns "".
        val prefixMatch = DATA_URI_PREFIX_REGEX.find(base64ImageData)
        if (prefixMatch != null) {
            val prefix = prefixMatch.value
            val mimeMatch = MIME_TYPE_REGEX.find(prefix)
            if (mimeMatch != null) {
                return mimeMatch.value
            }
        }
        return ""
    }

    /**
     * Strip the "data:image/...;base64," prefix and return the base64 string
     * @param base64ImageData The data string to strip
     * @return The base64 string without the data URI prefix
     */
    @JvmStatic
    fun stripDataUriPrefix(base64ImageData: String): String {
        // Only a prefix at the very start is removed; strings without it come back unchanged.
        return DATA_URI_PREFIX_REGEX.replaceFirst(base64ImageData, "")
    }

    /**
     * Clean up old cache files to free up space
     */
    private fun cleanupCacheFiles(cacheDir: File) {
        try {
            // listFiles returns null when the directory cannot be read, ending cleanup; the filter
            // also picks up leftover ".tmp" files, since they contain the marker.
            val cacheFiles = cacheDir.listFiles { file -> matchesClipboardCacheName(file) } ?: return
            for (file in cacheFiles) {
                if (file.delete()) {
                    Logger2.i(TAG, "Cleaned up old cache file: ${file.name}")
                }
            }
        } catch (e: Exception) {
            Logger2.w(TAG, "Error during cache cleanup: ${e.message}")
        }
    }
}
