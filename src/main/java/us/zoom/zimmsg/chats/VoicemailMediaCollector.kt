/*
 * Passes each emitted Int state straight to the optional callback; a null callback ignores it.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

/**
 * 语音信箱媒体状态收集器
 * 处理语音信箱相关媒体状态变化
 */
internal class VoicemailMediaCollector(
    private val observer: ((state: Int) -> Unit)?
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        observer?.invoke(value)
    }
}
