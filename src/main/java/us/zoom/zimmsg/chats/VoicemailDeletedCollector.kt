/*
 * Forwards each emitted String to the optional callback, dropping it when no callback was given.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

/**
 * 语音信箱删除收集器
 * 处理语音信箱删除事件
 */
internal class VoicemailDeletedCollector(
    private val observer: ((sessionId: String) -> Unit)?
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        observer?.invoke(value)
    }
}
