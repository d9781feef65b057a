package com.norroria.api.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

/**
 * Image sizes for the web and mobile clients, thumbnails and upload files.
 */
object ImageUtils {
    private const val WEB_MAX = 330
    private const val MOBILE_MAX = 250

    private fun scale(width: Int?, height: Int?, max: Int): Pair<Int, Int> {
        val w = width ?: 0
        val h = height ?: 0
        if (w <= 0 || h <= 0) return Pair(max, max)
        return if (w >= h) Pair(max, maxOf(1, h * max / w)) else Pair(maxOf(1, w * max / h), max)
    }

    /** Width and height (first, second) scaled to fit the web client's bubble. */
    @JvmStatic
    fun getWebWidthAndHeight(width: Int?, height: Int?): Pair<Int, Int> = scale(width, height, WEB_MAX)

    /** Width and height (first, second) scaled to fit the mobile client's bubble. */
    @JvmStatic
    fun getMobileWidthAndHeight(width: Int?, height: Int?): Pair<Int, Int> = scale(width, height, MOBILE_MAX)

    /** A small JPEG of the video frame as Base64, or "" without a frame. */
    @JvmStatic
    fun getVideoThumbImage(thumbnail: Bitmap?, dimensions: Pair<Int, Int>): String {
        if (thumbnail == null) return ""
        return try {
            val scaled = Bitmap.createScaledBitmap(thumbnail, maxOf(1, dimensions.first / 10), maxOf(1, dimensions.second / 10), true)
            val out = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 50, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }
    }

    /** The file in the folder when it exists, else null. */
    @JvmStatic
    fun getUploadFile(rootPath: String?, fileName: String?): File? {
        if (rootPath == null || fileName == null) return null
        val file = File(rootPath, fileName)
        return if (file.exists()) file else null
    }

    @JvmStatic
    fun createFolderIfNotExist(path: String) {
        val folder = File(path)
        if (!folder.exists()) folder.mkdirs()
    }

    /** Decodes the image from the file, or from the content uri when the file cannot be read. */
    @JvmStatic
    fun decodeStream(file: File?, uri: Uri?, context: Context?): Bitmap? {
        try {
            if (file != null && file.exists()) {
                FileInputStream(file).use { return BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            // fall through to the content uri
        }
        try {
            if (uri != null && context != null) {
                context.contentResolver.openInputStream(uri)?.use { return BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
