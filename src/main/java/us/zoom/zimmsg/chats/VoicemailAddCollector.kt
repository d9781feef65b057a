/*
 * Hands each emitted Triple to the optional callback unchanged; its three elements are
 * star-projected, so the callback sees them as Any?.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

/**
 * 语音信箱添加收集器
 * 处理语音信箱添加事件
 */
internal class VoicemailAddCollector(
    private val observer: ((payload: Triple<*, *, *>) -> Unit)?
) : FlowCollector<Triple<*, *, *>> {
    override suspend fun emit(value: Triple<*, *, *>) {
        observer?.invoke(value)
    }
}
