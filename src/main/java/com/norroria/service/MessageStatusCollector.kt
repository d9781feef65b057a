/*
 * Collects the service's status update flow, as returned by hc.w.g, with a StatusUpdateCollector.
 */
package com.norroria.service

class MessageStatusCollector(
    private val service: MessageStatusService
) {
    suspend fun collect() {
        hc.w.g(service.messageStausUpdateFlow, 0, 3)
            .collect(StatusUpdateCollector(service))
    }
}
