/*
 * Logs a debug line when an upload channel's awaitClose block runs.
 */
package com.norroria.media

import com.norroria.flycommons.LogMessage

object UploadAwaitCloseCallback  : () -> Unit {
    override operator fun invoke() {
        LogMessage.d(" #FileUploadTask ", "File Upload Url Request awaitClose called")
    }
}
