package com.norroria.media

import com.norroria.flycommons.LogMessage

/** awaitClose block for the producerScope of the file upload flow. */
internal object FileUploadAwaitCloseLogger : () -> Unit {
    /**
     * Only logs when the file upload channel closes; it releases nothing.
     */
    override fun invoke() {
        LogMessage.d(" #FileUploadTask ", "FileUpload awaitClose called")
    }
}
