/*
 * Creates the reaction animation state once per call site with remember, so recompositions reuse
 * the same instance rather than restarting the animation.
 */
package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import us.zoom.component.businessline.meeting.feature.reaction.webinar.compose.ZmWebinarReactionAnimationState

/** The webinar reaction layer's remembered state. */
object WebinarReactionStates {
    @Composable
    internal fun rememberAnimationState(): ZmWebinarReactionAnimationState = remember { ZmWebinarReactionAnimationState() }
}
