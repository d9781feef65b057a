/*
 * Buffers incoming emoji reactions in a channel that holds up to 100 items and discards the oldest
 * when full. It exposes them as a flow that waits 100 ms before passing on each item, so a burst
 * of reactions is released at a steady pace.
 */
package us.zoom.component.businessline.meeting.feature.reaction.webinar.director

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import us.zoom.proguard.EmojiReaction

@StabilityInferred(parameters = 0)
internal class ZmWebinarEmojiReceiveFlow {

    companion object {
        private const val TAG = "ZmWebinarEmojiReceiveFlow"
        private const val DELAY_MS = 100L
        private const val BUFFER_CAPACITY = 100
    }

    /**
     * Because overflow drops the oldest item, send never suspends: a 101st waiting reaction pushes
     * out the earliest one still queued.
     */
    private val emojiEvents = Channel<EmojiReaction>(
        capacity = BUFFER_CAPACITY,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val capacity: Int
        get() = BUFFER_CAPACITY

    suspend fun emit(reaction: EmojiReaction) {
        emojiEvents.send(reaction)
    }

    /**
     * receiveAsFlow hands each reaction to only one collector, and the delay runs before each item
     * goes downstream, so items arrive no faster than one per 100 ms.
     */
    fun asFlow() = emojiEvents.receiveAsFlow()
        .onEach {
            // Pause between consecutive reactions.
            delay(DELAY_MS)
        }
}
