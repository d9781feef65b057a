package us.zoom.component.businessline.meeting.feature.reaction.floating.director

import android.view.animation.Interpolator

/**
 * The fade of a floating reaction: it stays fully shown for the first 70% of its rise, then fades out
 * evenly by the top.
 */
class ReactionInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        if (input < FADE_START) 0f else (input - FADE_START) / (1f - FADE_START)

    private companion object {
        const val FADE_START = 0.7f
    }
}
