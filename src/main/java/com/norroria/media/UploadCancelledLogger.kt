/*
 * Writes the same upload-cancelled message to both the debug log and the speed-test log. The
 * object holds no state.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage

internal object UploadCancelledLogger {
    operator fun invoke() {
        LogMessage.d(
            " #FileUploadTask ",
            "File Upload cancelled awaitClose called",
        )
        CallLogger.speedTestLog(
            " #FileUploadTask ",
            "File Upload cancelled awaitClose called",
        )
    }
}
