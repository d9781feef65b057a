/*
 * Keeps a Compose-observable list of rising webinar reaction emojis, capped at 50, and runs one
 * linear progress animation per emoji. addEmoji evicts the oldest entry when the list is full,
 * picks a random lane and wave phase, appends the emoji and starts any animation that has not
 * begun, in the caller's scope. The drawer reads getEmojis and must call removeFinished to drop
 * completed entries.
 */
package us.zoom.component.businessline.meeting.feature.reaction.webinar.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.painter.Painter

import kotlin.math.PI
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import us.zoom.proguard.ReactionAnimationParams
import us.zoom.proguard.ReactionPathParams

@Stable
internal class ZmWebinarReactionAnimationState {

    companion object {
        private const val MAX_EMOJIS = 50
        private const val DEFAULT_LANES = 8
    }

    private val emojis = mutableStateListOf<ReactionAnimationParams>()

    fun getEmojis(): List<ReactionAnimationParams> = emojis

    fun addEmoji(scope: CoroutineScope, painter: Painter, canvasWidth: Float) {
        // The oldest entry is evicted even while it is still animating; its launched coroutine is
        // not cancelled here.
        if (emojis.size >= MAX_EMOJIS) {
            emojis.removeFirst()
        }

        // The canvas is split into 10 slots; emojis start in one of the inner lanes
        val lane = Random.nextInt(DEFAULT_LANES)
        val laneWidth = canvasWidth / 10
        // For example, canvasWidth 1000 gives laneWidth 100 and startX 150 for lane 0 or 850 for
        // lane 7, so slots 0 and 9 are never used; amplitude is then 40.
        val startX = laneWidth / 2 + (lane + 1) * laneWidth
        val amplitude = laneWidth * 0.4f
        val halfCanvasWidth = canvasWidth / 2f
        val phase = Random.nextDouble(0.0, 2 * PI)
        val pathParams = ReactionPathParams(amplitude, halfCanvasWidth, phase.toFloat(), startX)
        val emoji = ReactionAnimationParams(
            id = "${System.currentTimeMillis()}_${Random.nextInt()}",
            painter = painter,
            startTime = System.currentTimeMillis(),
            lane = lane,
            pathParams = pathParams
        )
        emojis.add(emoji)
        startAnimation(scope)
    }

    fun removeFinished() {
        emojis.removeAll { it.isFinished() }
    }

    private fun startAnimation(scope: CoroutineScope) {
        emojis.forEach { emoji ->
            if (!emoji.isStarted()) {
                // Marking the emoji before launching prevents a later addEmoji pass from starting
                // a second animation for it.
                emoji.markStarted()
                scope.launch {
                    emoji.progress().animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = emoji.duration().toInt(),
                            easing = LinearEasing
                        )
                    )
                }
            }
        }
    }
}
