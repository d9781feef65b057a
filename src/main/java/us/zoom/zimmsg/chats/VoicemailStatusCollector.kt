/*
 * Forwards each emitted Boolean to the optional callback, or ignores it when the callback is null.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

/**
 * 语音信箱状态收集器
 * 处理语音信箱状态变化
 */
internal class VoicemailStatusCollector(
    private val observer: ((result: Boolean) -> Unit)?
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        observer?.invoke(value)
    }
}
