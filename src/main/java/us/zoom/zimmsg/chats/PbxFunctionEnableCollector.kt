/*
 * Forwards each emitted Boolean to the optional callback; with a null callback, values are
 * collected and dropped.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

/**
 * PBX功能启用状态收集器
 * 处理PBX功能启用状态变化
 */
internal class PbxFunctionEnableCollector(
    private val observer: ((result: Boolean) -> Unit)?
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        observer?.invoke(value)
    }
}
