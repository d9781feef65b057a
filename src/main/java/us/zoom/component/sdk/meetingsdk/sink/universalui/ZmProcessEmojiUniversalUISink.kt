/*
 * Handles emoji events that arrive with serialized conference-instance bytes, along two routes.
 * Incoming reactions are decoded and broadcast to every registered
 * ProcessEmojiUniversalUIObserver, while status queries are decoded and handed to the single
 * ProcessEmojiUniversalUIImpl held by ImplDelegate. inject must supply that implementation before
 * OnQueryEmojiStatus can reach one, and uninject clears it; what a query does with none injected
 * is decided by ImplDelegate. Both routes drop the event when decoding yields null.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.EventSource
import us.zoom.proguard.ImplDelegate
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ProcessEmojiUniversalUIImpl
import us.zoom.proguard.ProcessEmojiUniversalUIObserver

@Keep
@StabilityInferred(parameters = 0)
object ZmProcessEmojiUniversalUISink : ObservableSink<ProcessEmojiUniversalUIObserver>,
    EventSource<ProcessEmojiUniversalUIImpl> {
    private const val TAG = "ZmRaiseHandUniversalUISink"

    /**
     * The dispatcher and the delegate are labelled with their own strings, separate from TAG,
     * which labels only this object's log lines.
     */
    private val dispatcher =
        ZmSinkDispatcher<ProcessEmojiUniversalUIObserver>("ZmProcessEmojiUniversalUISink")

    private val implDelegate =
        ImplDelegate<ProcessEmojiUniversalUIImpl>("IZmProcessEmojiUniversalUIImpl")

    override fun inject(impl: ProcessEmojiUniversalUIImpl) {
        implDelegate.inject(impl)
    }

    override fun observe(observer: ProcessEmojiUniversalUIObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: ProcessEmojiUniversalUIObserver) {
        dispatcher.unobserve(observer)
    }

    private fun decode(confInstInfo: ByteArray): ConfInstInfo? {
        return ConfInstInfoCodec.decode(confInstInfo)
    }

    /**
     * Generic so a caller can get a value back from the implementation; OnQueryEmojiStatus
     * discards it and returns Unit.
     */
    override fun <R> delegateToImpl(block: ProcessEmojiUniversalUIImpl.() -> R): R {
        return implDelegate.delegateToImpl(block)
    }

    override fun dispatchToObservers(block: ProcessEmojiUniversalUIObserver.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }

    override fun uninject() {
        implDelegate.uninject()
    }

    fun OnProcessEmojiReactionReceived(
        confInstBytes: ByteArray,
        isMyself: Boolean,
        reactionType: Int,
        senderID: Long,
        senderName: String,
        emojiContent: String,
        emojiCategory: Int
    ) {
        // On null the reaction is neither logged nor broadcast; otherwise the remaining arguments
        // reach observers unchanged and in the same order.
        val m = decode(confInstBytes) ?: return
        Logger2.d(
            TAG,
            "OnProcessEmojiReactionReceived called, confInstInfo=$m" +
                ", isMyself=$isMyself, reactionType=$reactionType" +
                ", senderID=$senderID, senderName=$senderName" +
                ", emojiContent=$emojiContent" +
                ", emojiCategory=$emojiCategory"
        )
        dispatchToObservers {
            OnProcessEmojiReactionReceived(
                m,
                isMyself,
                reactionType,
                senderID,
                senderName,
                emojiContent,
                emojiCategory
            )
        }
    }

    fun OnQueryEmojiStatus(
        confInstBytes: ByteArray,
        emojiContent: String,
        emojiCategory: Int
    ) {
        val m = decode(confInstBytes) ?: return
        Logger2.d(
            TAG,
            "OnQueryEmojiStatus called, confInstInfo=$m, emojiContent=$emojiContent" +
                ", emojiCategory=$emojiCategory"
        )
        // Unlike reactions, a query goes to the one injected implementation instead of the
        // observers, so registered observers never see it.
        delegateToImpl {
            OnQueryEmojiStatus(m, emojiContent, emojiCategory)
        }
    }
}
