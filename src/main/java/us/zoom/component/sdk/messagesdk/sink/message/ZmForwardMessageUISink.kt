/*
 * Relays forward-message callbacks to registered ForwardMessageListener observers. Each entry
 * method logs its arguments, then calls dispatchToObservers, which hands the block to a shared
 * ZmSinkDispatcher. Nothing is posted to a Handler here, so the dispatch call is made on whichever
 * thread invoked the entry method.
 */
package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep

import java.util.Arrays

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ForwardMessageListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

/**
 * 消息转发UI相关的Listener回调
 */

@Keep
object ZmForwardMessageUISink :
    ObservableSink<ForwardMessageListener> {

    private const val TAG = "ZmForwardMessageUISink"

    /**
     * Parameters typed String are non-null in Kotlin, so a Java caller that passes null gets a
     * NullPointerException before anything is logged or dispatched.
     */
    fun OnFetchForwardedMessages(sessionId: String, noteMsgId: String, reqId: String,forwardedMsgIds:Array<out String>) {
        // Arrays.toString prints the ids themselves, for example [a, b], rather than the array's
        // identity hash.
        Logger2.info(TAG, "OnFetchForwardedMessages called, sessionId=$sessionId, noteMsgId=$noteMsgId, reqId=$reqId, forwardedMsgIds=${Arrays.toString(forwardedMsgIds)}")
        dispatchToObservers { OnFetchForwardedMessages(sessionId,noteMsgId,reqId,forwardedMsgIds) }
    }

    fun OnFetchOriginalMessages(sessionId: String, noteMsgId: String, forwardedMsgIds:Array<out String>) {
        Logger2.info(TAG, "OnFetchOriginalMessages called, sessionId=$sessionId, noteMsgId=$noteMsgId, forwardedMsgIds=${Arrays.toString(forwardedMsgIds)}")
        dispatchToObservers { OnFetchOriginalMessages(sessionId,noteMsgId,forwardedMsgIds) }
    }

    fun Notify_ForwardMessagesStatus(isRobot: Boolean, sessionId: String, msgId: String, status: Int) {
        Logger2.info(TAG, "Notify_ForwardMessagesStatus called, isRobot=$isRobot, sessionId=$sessionId, msgId=$msgId, status=$status")
        dispatchToObservers { Notify_ForwardMessagesStatus(isRobot,sessionId,msgId,status) }
    }

    /**
     * Initialized during object initialization, before any entry method can run, even though it is
     * declared below them.
     */
    private val delegate = ZmSinkDispatcher<ForwardMessageListener>(TAG)

    override fun dispatchToObservers(block: ForwardMessageListener.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    override fun observe(observer: ForwardMessageListener) = delegate.observe(observer)
    override fun unobserve(observer: ForwardMessageListener) = delegate.unobserve(observer)
}
