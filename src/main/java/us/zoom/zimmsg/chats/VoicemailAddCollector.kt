package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector
import ya.q

/**
 * 语音信箱添加收集器
 * 处理语音信箱添加事件
 */
internal class VoicemailAddCollector(
    private val observer: ((payload: q) -> Unit)?
) : FlowCollector<q> {
    /**
     * A null observer drops each payload while collection keeps running.
     */
    override suspend fun emit(value: q) {
        observer?.invoke(value)
    }
}
