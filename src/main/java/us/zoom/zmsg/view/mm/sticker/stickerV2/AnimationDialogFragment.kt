/*
 * A dialog fragment base that, when animationEnabled is set, gives fragment open and close
 * transitions a slide-from-bottom animation. When the flag is off, or for any other transition, it
 * returns null and leaves the animation to the default handling.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.FragmentTransaction

import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

abstract class AnimationDialogFragment : ZMDialogFragment() {

    /**
     * Defaults to false and is read on every onCreateAnimation call, so it must be set before a
     * transition runs for the slides to apply.
     */
    var animationEnabled = false

    // Slides in from / out to the bottom on open and close transitions when enabled.
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (!animationEnabled) {
            return null
        }
        // Open and close map to the same pair: the entering fragment slides in and the leaving one
        // slides out.
        return when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                if (enter) {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_in_bottom)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_out_bottom)
                }
            }
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                if (enter) {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_in_bottom)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_out_bottom)                }
            }
            else -> {
                null
            }
        }
    }
}
