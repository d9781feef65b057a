package us.zoom.unify.webview.clipboard

import java.util.Locale

/** The image types a page may put on (or read from) the clipboard as base64 data. */
object ClipboardMimeChecker {
    private val SUPPORTED_IMAGE_MIMES = setOf("image/png", "image/jpeg", "image/jpg", "image/gif", "image/webp", "image/bmp")

    @JvmStatic
    fun isSupportedImageMime(mime: String?): Boolean =
        mime != null && mime.lowercase(Locale.US) in SUPPORTED_IMAGE_MIMES
}
