/*
 * Turns webinar emoji reaction batches from the conference status events into individual reactions
 * and feeds them, shuffled, into emojiReceiveFlow. startListening registers the listener, and
 * stopListening unregisters it and cancels the background scope. The scope is never recreated, so
 * work launched after stopListening does not run.
 */
package us.zoom.component.businessline.meeting.feature.reaction.webinar.director

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.EmojiReaction
import us.zoom.proguard.ObservableSink

@StabilityInferred(parameters = 0)
internal class ZmWebinarReactionDirector {

    companion object {
        private const val TAG = "ZmWebinarReactionDirector"
    }

    internal val emojiReceiveFlow = ZmWebinarEmojiReceiveFlow()

    private val scope = CoroutineScope(Dispatchers.Default)

    private val reactionEvents: ObservableSink<ConfStatusListener>
        get() = ZmMeetingSDKMgr.getMeetingServices().confStatusEvents()

    private val sink = object : ConfStatusListener {
        override fun OnEmojiReactionReceivedInWebinar(
            confInstInfo: ConfInstInfo,
            emojis: Array<String>,
            counts: IntArray,
            reactionCategory: IntArray
        ) {
            // Batches whose confInstType is anything other than 1 are ignored.
            if (confInstInfo.confInstType != 1) return

            scope.launch {
                // Expand each emoji into as many reactions as its count, then shuffle them.
                val items = buildList {
                    emojis.forEachIndexed { index, emoji ->
                        val count = (counts.getOrNull(index) ?: 1)
                            .coerceIn(0, emojiReceiveFlow.capacity)
                        val fromList = List(count) {
                            EmojiReaction(emoji, reactionCategory.getOrNull(index) ?: 0)
                        }
                        addAll(fromList)
                    }
                }.shuffled()

                // Items are emitted one by one. If a batch exceeds the channel capacity of 100,
                // the earliest items are dropped by the channel.
                items.forEach {
                    emojiReceiveFlow.emit(it)
                }
            }
        }
    }

    fun startListening() {
        reactionEvents.observe(sink)
    }

    fun stopListening() {
        reactionEvents.unobserve(sink)
        scope.cancel()
    }

}
