package com.norroria.media

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine body that waits for the service timeout, cancels the running job and stops the service.
 */
internal suspend fun MediaUploadService.mediaUploadTimeoutCoroutine(scope: CoroutineScope) {
    delay(timeoutMillis)
    // The running job is cancelled and its reference cleared before the service stops, so no
    // upload outlives it.
    activeJob?.cancel()
    activeJob = null
    stopForegroundNotification()
    stopSelf()
    LogMessage.i(scope.TAG, "MediaUploadService - Timeout reached. Stopping service.")
}
