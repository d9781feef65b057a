/*
 * Waits out the service's timeout, then clears its timeout job, stops the foreground state and the
 * service itself, and logs the stop.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.awaitMarkReadTimeout(service: MarkReadService) {
    kotlinx.coroutines.delay(service.timeoutMillis)
    service.timeoutJob?.cancel()
    service.timeoutJob = null
    service.stopForeground(true)
    service.stopSelf()
    LogMessage.i(TAG, "MarkReadService - Timeout reached. Stopping service.")
}
