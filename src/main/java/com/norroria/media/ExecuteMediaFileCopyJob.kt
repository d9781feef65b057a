/*
 * Logs the copy step to both the debug log and the speed-test log. Then it emits the file path
 * into the service's upload flow, as emitUploadFileJob does.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage

internal suspend fun executeMediaFileCopyJob (service: MediaUploadService, filePath: String) {
     LogMessage.d(" #FileUploadTask ", "executeMediaFileCopyProcess---- launch coroutines")
     CallLogger.speedTestLog(" #FileUploadTask ", "executeMediaFileCopyProcess---- launch coroutines")
     service._uploadFlow.emit(filePath)
 }
