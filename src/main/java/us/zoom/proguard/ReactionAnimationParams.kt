package us.zoom.proguard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.painter.Painter

/** One emoji rising over a webinar: its painter, lane and sway path, and its rise (progress 0 at the bottom, 1 at the top). */
class ReactionAnimationParams(
    val id: String,
    val painter: Painter,
    val startTime: Long,
    val lane: Int,
    pathParams: ReactionPathParams,
) {
    companion object {
        /** Placeholder: no line gives the rise's length; 5 s, the floating reactions' display time. */
        private const val DURATION_MS = 5000L
    }

    val motion: ReactionPathParams = pathParams

    val progress: Animatable<Float, AnimationVector1D> = Animatable(0f)

    private var started = false

    val finished: Boolean
        get() = progress.value >= 1f

    fun isFinished(): Boolean = finished

    fun isStarted(): Boolean = started

    fun markStarted() {
        started = true
    }

    fun progress(): Animatable<Float, AnimationVector1D> = progress

    fun duration(): Long = DURATION_MS
}
