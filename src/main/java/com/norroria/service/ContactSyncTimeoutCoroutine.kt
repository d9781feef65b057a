/*
 * Waits out the service's sync timeout, then cancels and clears the timeout job, removes the
 * foreground notification, stops the service and logs the stop.
 */
package com.norroria.service

import com.norroria.FlyExtensions
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Stops the service once the sync timeout has elapsed
internal suspend fun com.norroria.service.ContactSyncService.timeoutSync(scope: CoroutineScope) {
    delay(syncTimeoutMillis)
    timeoutJob?.cancel()
    timeoutJob = null
    stopForeground(true)
    stopSelf()
    LogMessage.i(FlyExtensions.getTAG(scope), "ContactSyncService - Timeout reached. Stopping service.")
}
