/*
 * Relays message-history, original-message and send-result callbacks to registered
 * NormalMessageContext observers. Each entry method logs its call and immediately dispatches the
 * same arguments through a shared ZmSinkDispatcher, with no parsing and no thread switch.
 */
package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.Logger2
import us.zoom.proguard.NormalMessageContext
import us.zoom.proguard.ObservableSink

@Keep
object ZmNormalMessageUISink : ObservableSink<NormalMessageContext> {

    private const val TAG = "ZmNormalMessageUISink"

    /**
     * The byte array is forwarded unparsed and its contents are not logged, so decoding is left to
     * each observer.
     */
    fun Indicate_FetchHistoryFromAllSessionsResult(progressInfoBytes: ByteArray) {
        Logger2.info(TAG, "Indicate_FetchHistoryFromAllSessionsResult called")
        dispatchToObservers { Indicate_FetchHistoryFromAllSessionsResult(progressInfoBytes) }
    }

    /**
     * sessionId and messageId are nullable here, so null values are logged as "null" and still
     * reach observers.
     */
    fun Indicate_OnFetchOriginalMessage(errorCode: Int, timeStamp: Long, sessionId: String?, messageId: String?) {
        Logger2.info(TAG, "Indicate_OnFetchOriginalMessage called, errorCode=$errorCode, timeStamp=$timeStamp, sessionId=$sessionId, messageId=$messageId")
        dispatchToObservers { Indicate_OnFetchOriginalMessage(errorCode,timeStamp,sessionId,messageId) }
    }

    /**
     * Unlike the method above, these String parameters are non-null, so a null from a Java caller
     * throws before logging.
     */
    fun NotifySendMessageForCMCResult(xmppCode: Int, sessionId: String, messageId: String) {
        Logger2.info(TAG, "NotifySendMessageForCMCResult called, xmppCode=$xmppCode, sessionId=$sessionId, messageId=$messageId")
        dispatchToObservers { NotifySendMessageForCMCResult(xmppCode,sessionId,messageId) }
    }

    private val delegate = ZmSinkDispatcher<NormalMessageContext>(TAG)

    override fun dispatchToObservers(block: NormalMessageContext.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    override fun observe(observer: NormalMessageContext) = delegate.observe(observer)
    override fun unobserve(observer: NormalMessageContext) = delegate.unobserve(observer)
}
