package com.norroria.media

import com.norroria.flydatabase.model.Message

/** A running media operation as the download service sees it. */
interface MediaOperationsInterface {
    val mediaCompletionListener: MediaCompletionListener
    val mediaUploadHelper: MediaUploadHelper
    val message: Message
    fun clearDownloadTask()
}
