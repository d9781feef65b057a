/*
 * Receives thread, comment and emoji callbacks as named methods and fans each out to the
 * registered ThreadDataUIObserver instances by calling the observer method of the same name with
 * the arguments unchanged. Registration, removal and dispatch are all forwarded to one
 * ZmSinkDispatcher held by this singleton. Each callback first passes TAG and a text of its
 * arguments to Logger2.a, then dispatches.
 */
package us.zoom.component.sdk.messagesdk.sink.chat

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ThreadDataUIObserver

/**
 * Keep stops code shrinking from removing or renaming this object and its members.
 */
@Keep
object ZmThreadDataUISink : ObservableSink<ThreadDataUIObserver> {

    private const val TAG = "ZmThreadDataUISink"

    /**
     * The single dispatcher behind all three ObservableSink methods; it receives the same TAG that
     * the callbacks below hand to Logger2.a.
     */
    private val delegate = ZmSinkDispatcher<ThreadDataUIObserver>(
        tag = TAG,
    )

    override fun observe(observer: ThreadDataUIObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: ThreadDataUIObserver) {
        delegate.unobserve(observer)
    }

    /**
     * The block runs with an observer as its receiver, so callers can write the observer call
     * bare, as every callback below does.
     */
    override fun dispatchToObservers(block: ThreadDataUIObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun OnEmojiCountInfoLoadedFromDB(channel: String?) {
        Logger2.a(TAG, "OnEmojiCountInfoLoadedFromDB called, channel: $channel")
        // Inside the lambda the bare call resolves to the observer's method, not this sink's,
        // because the lambda receiver is the innermost receiver; the sink does not call itself.
        dispatchToObservers { OnEmojiCountInfoLoadedFromDB(channel) }
    }

    fun OnFetchEmojiCountInfo(xmsReqId: String?, channel: String?, msgs: List<String>?, success: Boolean) {
        // Because of msgs?.size ?: 0, a null list and an empty list both show as size 0; the list
        // itself is forwarded as given, null included.
        Logger2.a(TAG, "OnFetchEmojiCountInfo called, xmsReqId: $xmsReqId, channel: $channel, msgs size: ${msgs?.size ?: 0}, success: $success")
        dispatchToObservers { OnFetchEmojiCountInfo(xmsReqId, channel, msgs, success) }
    }

    fun OnFetchEmojiDetailInfo(xmsReqId: String?, channel: String?, msg: String?, emoji: String?, success: Boolean) {
        Logger2.a(TAG, "OnFetchEmojiDetailInfo called, xmsReqId: $xmsReqId, channel: $channel, msg: $msg, emoji: $emoji, success: $success")
        dispatchToObservers { OnFetchEmojiDetailInfo(xmsReqId, channel, msg, emoji, success) }
    }

    fun OnGetCommentData(data: ByteArray?) {
        // Only the array length enters the text, so a 128-byte payload shows as data size: 128 and
        // a null one as 0; the bytes are forwarded unparsed.
        Logger2.a(TAG, "OnGetCommentData called, data size: ${data?.size ?: 0}")
        dispatchToObservers { OnGetCommentData(data) }
    }

    fun OnGetThreadData(data: ByteArray?) {
        Logger2.a(TAG, "OnGetThreadData called, data size: ${data?.size ?: 0}")
        dispatchToObservers { OnGetThreadData(data) }
    }

    fun OnMSGDBExistence(reqId: String?, channel: String?, msg: String?, exist: Boolean) {
        Logger2.a(TAG, "OnMSGDBExistence called, reqId: $reqId, channel: $channel, msg: $msg, exist: $exist")
        dispatchToObservers { OnMSGDBExistence(reqId, channel, msg, exist) }
    }

    fun OnMessageEmojiInfoUpdated(channel: String?, msg: String?) {
        Logger2.a(TAG, "OnMessageEmojiInfoUpdated called, channel: $channel, msg: $msg")
        dispatchToObservers { OnMessageEmojiInfoUpdated(channel, msg) }
    }

    fun OnSyncThreadCommentCount(reqId: String?, channel: String?, msgs: List<String>?, success: Boolean) {
        Logger2.a(TAG, "OnSyncThreadCommentCount called, reqId: $reqId, channel: $channel, msgs size: ${msgs?.size ?: 0}, success: $success")
        dispatchToObservers { OnSyncThreadCommentCount(reqId, channel, msgs, success) }
    }

    fun OnThreadContextSynced(channel: String?, threadId: String?, xmsReqId: String?) {
        Logger2.a(TAG, "OnThreadContextSynced called, channel: $channel, threadId: $threadId, xmsReqId: $xmsReqId")
        dispatchToObservers { OnThreadContextSynced(channel, threadId, xmsReqId) }
    }

    fun OnThreadContextUpdate(channel: String?, threadId: String?) {
        Logger2.a(TAG, "OnThreadContextUpdate called, channel: $channel, threadId: $threadId")
        dispatchToObservers { OnThreadContextUpdate(channel, threadId) }
    }
}
