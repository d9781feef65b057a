package com.norroria.utils

/** Result of compressing or copying a media file: the output path on success, else a message. */
fun interface CompressCallback {
    fun response(isSuccess: Boolean, outputPath: String?, message: String)
}
