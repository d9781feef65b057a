package com.norroria.media.newfilecompression

/** Progress and outcome of a video conversion. */
interface VideoConvertorListener {
    /** Polled while converting; true stops the conversion. */
    fun checkConversionCanceled(): Boolean
    fun compressCompleted()
    fun compressFailed()
    fun didWriteData(availableSize: Long, progress: Float)
    /** The input needed no conversion; the original file is to be used. */
    fun onCompressedFile()
}
