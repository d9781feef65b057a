/*
 * Disconnects while holding the shared connection mutex and waits for the returned disconnect job
 * to finish. isDisconnecting is reset in a finally block, so it is cleared even when the
 * disconnect throws.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@Suppress("RedundantSuspendModifier")
internal suspend fun CoroutineScope.disconnectCoroutine() {
    val mutex = ChatConnectionManager.connectionMutex
    mutex.lock()
    try {
        try {
            val disconnectionJob: Job = ChatConnectionManager.disconnect()
            disconnectionJob.join()
        } catch (e: Exception) {
            LogMessage.e(
                "#XMPP", "Disconnect error: ${e.message}"
            )
        } finally {
            // Clearing the flag lets later connect attempts skip their wait step.
            ChatManager.isDisconnecting.set(false)
            LogMessage.v("#XMPP", "Disconnect completed -> isDisconnecting=false")
        }
    } finally {
        mutex.unlock()

    }
}
