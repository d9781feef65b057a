/*
 * Runs one video conversion per call of processVideo and passes Mp4Composer's callbacks on to a
 * VideoConvertorListener. Progress and completion go straight through, and a cancel ends as
 * compressFailed. A reported failure deletes the partial output and falls back to the original
 * file. Cancellation is polled from both the shared VideoEditedInfo flag and the listener.
 */
package com.norroria.media.newfilecompression.controller

import com.norroria.flycommons.MediaCompressQuality
import com.norroria.media.newfilecompression.VideoConvertorListener
import com.norroria.media.newfilecompression.helper.VideoEditedInfo
import com.norroria.videocompression.composer.Mp4Composer
import java.io.File

/**
 * Converts a video for upload with [Mp4Composer]. Uncompressed quality, or an input that cannot
 * be read as a video, leaves the original file (onCompressedFile).
 */
class CompressMediaController(
    private val inputPath: String,
    private val outputPath: String,
    private val listener: VideoConvertorListener,
    private val videoEditedInfo: VideoEditedInfo?,
    private val quality: MediaCompressQuality? = null,
) {
    /**
     * Set just before the conversion starts, so a caller can reach the running composer; it stays
     * null when processVideo returns early.
     */
    var composer: Mp4Composer? = null
        private set

    fun processVideo() {
        // A missing input file takes the same path as uncompressed quality, while a null quality
        // lets the conversion run.
        if (quality == MediaCompressQuality.uncompressed || !File(inputPath).exists()) {
            listener.onCompressedFile()
            return
        }
        val mp4Composer = Mp4Composer(inputPath, outputPath)
        composer = mp4Composer
        var notConvertible = false
        mp4Composer.start(object : Mp4Composer.Listener {
            override fun onProgress(progress: Float, writtenBytes: Long) = listener.didWriteData(writtenBytes, progress)
            override fun onCompleted() = listener.compressCompleted()
            override fun onCanceled() = listener.compressFailed()
            override fun onFailed(exception: Exception) {
                notConvertible = true
            }
        }) { videoEditedInfo?.canceled == true || listener.checkConversionCanceled() }
        // The flag is read only after start returns, so only a failure reported by then leads to
        // the fallback.
        if (notConvertible) {
            File(outputPath).delete()
            listener.onCompressedFile()
        }
    }
}
