/*
 * Copies the input's audio and video samples into a new MP4 file without decoding them. start
 * opens a MediaExtractor on the input and a MediaMuxer on the output, and registers each audio or
 * video track with the muxer. It then loops: read one sample, write it to the matching muxer
 * track, advance. Results go to the Listener, and both media objects are released however the run
 * ends.
 */
package com.norroria.videocompression.composer

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * Rewrites a video into a fresh MP4 container: the audio and video tracks are copied sample by
 * sample (no re-encoding), which drops other tracks and metadata.
 */
class Mp4Composer(private val inputPath: String, private val outputPath: String) {

    interface Listener {
        fun onProgress(progress: Float, writtenBytes: Long)
        fun onCompleted()
        fun onCanceled()
        fun onFailed(exception: Exception)
    }

    /**
     * Volatile so that a cancel() from another thread is seen by the copy loop, which checks it
     * before each sample.
     */
    @Volatile
    private var canceled = false

    fun cancel() {
        canceled = true
    }

    /** Runs on the calling thread and reports to the listener. */
    fun start(listener: Listener, isCanceled: () -> Boolean = { false }) {
        var extractor: MediaExtractor? = null
        var muxer: MediaMuxer? = null
        try {
            extractor = MediaExtractor()
            extractor.setDataSource(inputPath)
            val output = File(outputPath)
            output.parentFile?.mkdirs()
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // Maps each extractor track index to its muxer track index; all tracks must be added
            // before muxer.start().
            val trackMap = HashMap<Int, Int>()
            var durationUs = 0L
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    trackMap[i] = muxer.addTrack(format)
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        // Keeps the longest duration, e.g. 20,000,000 and 19,950,000 µs give
                        // 20,000,000; if no track states a duration it stays zero, which turns
                        // progress reporting off.
                        durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                    }
                }
            }
            if (trackMap.isEmpty()) throw IllegalStateException("no audio or video track in $inputPath")
            muxer.start()
            // One buffer of 1 MiB (1 shl 20 = 1,048,576 bytes) serves every sample, since each
            // sample is written before the next one is read.
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            var written = 0L
            while (true) {
                // On cancel the method returns without muxer.stop(); the finally block still
                // releases both objects.
                if (canceled || isCanceled()) {
                    listener.onCanceled()
                    return
                }
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val track = trackMap[extractor.sampleTrackIndex]
                if (track != null) {
                    info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                    muxer.writeSampleData(track, buffer, info)
                    written += size
                    // E.g. a sample at 5,000,000 µs of a 20,000,000 µs duration reports 25.0.
                    if (durationUs > 0) listener.onProgress(100f * extractor.sampleTime / durationUs, written)
                }
                if (!extractor.advance()) break
            }
            muxer.stop()
            listener.onCompleted()
        } catch (e: Exception) {
            listener.onFailed(e)
        } finally {
            try { muxer?.release() } catch (ignored: Exception) { }
            try { extractor?.release() } catch (ignored: Exception) { }
        }
    }
}
