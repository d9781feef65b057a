/*
 * Runs the pending status batch for one group, if there is one, and passes each result from the
 * service's update flow to the given collector.
 */
package com.norroria.service

import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class MessageStatusUpdateTask(
    private val groupId: String,
    private val service: MessageStatusService
) {
    suspend fun run(collector: FlowCollector<MessageStatusService.UpdateResult>) {
        // emitting is true only while downstream code runs, so exceptions from the collector are
        // rethrown and not swallowed here.
        var emitting = false
        try {
            // A null pendingTasks makes the assertion throw a NullPointerException, which is
            // logged below. A group with no entry does nothing.
            service.pendingTasks.let { it1 ->
                if (it1!!.isNotEmpty() && it1.containsKey(groupId)) {
                    val messageStatusUpdate = it1[groupId]
                    val messageStatusList = messageStatusUpdate?.messageStatusList
                    LogMessage.d(
                        " #messageStatusUpdate ", "#Message Update Task Started----$groupId #messageStatusList Size ${messageStatusList?.size}"
                    )
                    service.updateMessageSeenAndDeliveredStatus(groupId, messageStatusList!!).collect {
                        emitting = true
                        collector.emit(it)
                        emitting = false
                    }
                }
            }
        } catch (e: NullPointerException) {
            if (emitting) throw e
            LogMessage.e(" #messageStatusUpdate ", "#Message Status Flow Task NullPointerException $e")
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops. Other failures from the
            // service side are only logged.
            if (emitting || e is CancellationException) throw e
            ErrorLogger.logException("#Message Status Flow Task Exception ",e," #messageStatusUpdate ")
        }
    }
}
