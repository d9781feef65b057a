package com.norroria.media

import com.norroria.flycommons.LogMessage
import com.norroria.getTAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Stops the service once downloadTimeoutMillis has passed. If this coroutine is cancelled during
 * the delay, nothing is stopped.
 */
internal suspend fun MediaDownloadService.stopServiceAfterTimeout(coroutineScope: CoroutineScope) {
    // Wait for the download timeout period
    delay(downloadTimeoutMillis)
    // Stop the timeout coroutine
    timeoutJob?.cancel()
    timeoutJob = null
    // Stop the service
    stopForegroundService()
    stopSelf()
    LogMessage.i(coroutineScope.getTAG(), "MediaDownloadService - Timeout reached. Stopping service.")
}
