/*
 * Parses mention-message results from raw bytes into IMProtos.MentionMsgResult. When parsing
 * succeeds, the parsed object goes to every registered MentionMessageListener through a shared
 * ZmSinkDispatcher.
 */
package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep

import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.Logger2
import us.zoom.proguard.MentionMessageListener
import us.zoom.proguard.ObservableSink

@Keep
object ZmMentionMessageUISink : ObservableSink<MentionMessageListener> {

    private const val TAG = "ZmMentionMessageUISink"

    fun OnLoadMentionMessages(data: ByteArray) {
        Logger2.info(TAG, "OnLoadMentionMessages called, data=$data")
        // Any exception from parseFrom is logged and turned into null, and the elvis return then
        // drops the event, so observers never see data that failed to parse.
        val result = runCatching { IMProtos.MentionMsgResult.parseFrom(data) }.getOrElse { error ->
            Logger2.error(TAG, "failed to parse result: $error")
            null
        } ?: return
        dispatchToObservers { OnLoadMentionMessages(result) }
    }

    private val delegate = ZmSinkDispatcher<MentionMessageListener>(TAG)

    override fun dispatchToObservers(block: MentionMessageListener.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    override fun observe(observer: MentionMessageListener) = delegate.observe(observer)
    override fun unobserve(observer: MentionMessageListener) = delegate.unobserve(observer)
}
