package com.norroria.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Thumbnail bitmaps for media messages: the image is decoded at the smallest sample size that
 * still covers the requested size, then scaled to it; with [saveToFile] it is also written as JPEG
 * to [outputPath].
 */
object ImageCompressor {
    @JvmStatic
    fun compressImageWithSize(path: String, reqHeight: Float, reqWidth: Float, outputPath: String, saveToFile: Boolean): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, reqWidth.toInt()), maxOf(1, reqHeight.toInt()), true)
        if (saveToFile && outputPath.isNotEmpty()) {
            File(outputPath).parentFile?.mkdirs()
            FileOutputStream(outputPath).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }
        return scaled
    }
}
