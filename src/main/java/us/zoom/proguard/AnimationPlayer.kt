package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView

/**
 * Placeholder: plays the meeting's boom reactions in [view] while started. No line in the tree says which
 * reactions are boom reactions or how they reach the view, so start and stop play nothing.
 */
class AnimationPlayer(private val view: ZmBoomReactionView) {
    fun start() {
        Logger2.info("AnimationPlayer", "start called, view=$view")
    }

    fun stop() {
        Logger2.info("AnimationPlayer", "stop called, view=$view")
    }
}
