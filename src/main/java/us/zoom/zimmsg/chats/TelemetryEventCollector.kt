/*
 * Passes every emitted Int code to the optional callback, or drops it when the callback is null.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

/**
 * 遥测事件收集器
 * 处理遥测事件
 */
internal class TelemetryEventCollector(
    private val observer: ((code: Int) -> Unit)?
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        observer?.invoke(value)
    }
}
