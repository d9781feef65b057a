/*
 * After the service's timeout, cancels and clears its timeout job, removes the foreground
 * notification and stops the service.
 */
package com.norroria.service

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ServiceTimeoutHandler(
    private val scope: CoroutineScope,
    private val service: MessageStatusService
) {
    suspend fun run() {
        // If the coroutine is cancelled during this wait, none of the shutdown steps run.
        delay(service.timeoutMillis)
        service.timeoutJob?.cancel()
        service.timeoutJob = null
        service.stopForegroundNotification()
        service.stopSelf()
        LogMessage.i(scope.TAG, "ContactSyncService - Timeout reached. Stopping service.")
    }
}
