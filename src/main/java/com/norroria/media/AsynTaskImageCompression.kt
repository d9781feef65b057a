package com.norroria.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Re-encodes an image as JPEG at the given quality and reports the output path to the listener.
 * The output goes to [outputPath]; a bare file name (or null) is placed next to the input.
 */
class AsynTaskImageCompression(
    private val listener: ImageCompressionListener,
    private val inputPath: String,
    private val taskId: Int,
    private val outputPath: String?,
    private val quality: Int = compressionQuality,
) {
    interface ImageCompressionListener {
        fun onCompressed(taskID: Int, compressedPath: String)
        fun onCompressionFailed(taskID: Int)
    }

    /** Runs the compression on a background thread. */
    fun execute() {
        Thread({ run() }, "image-compression").start()
    }

    internal fun run() {
        val output = resolveOutput(inputPath, outputPath)
        try {
            val bitmap: Bitmap? = BitmapFactory.decodeFile(inputPath)
            if (bitmap == null) {
                listener.onCompressionFailed(taskId)
                return
            }
            output.parentFile?.mkdirs()
            FileOutputStream(output).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            listener.onCompressed(taskId, output.absolutePath)
        } catch (e: Exception) {
            listener.onCompressionFailed(taskId)
        }
    }

    companion object {
        /** JPEG quality used when no quality is given. */
        @JvmStatic
        var compressionQuality: Int = 80

        private fun resolveOutput(inputPath: String, outputPath: String?): File {
            val input = File(inputPath)
            if (outputPath.isNullOrEmpty()) return File(input.parentFile, "compressed_" + input.name)
            val out = File(outputPath)
            return if (out.parentFile == null) File(input.parentFile, "compressed_$outputPath") else out
        }

        /** Compresses at once on the calling thread. */
        @JvmStatic
        fun compress(inputPath: String, outputPath: String?, quality: Int, listener: ImageCompressionListener) {
            AsynTaskImageCompression(listener, inputPath, 0, outputPath, quality).run()
        }
    }
}
