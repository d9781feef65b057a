/*
 * Manages the views around a SwitchHelper switch animation. On start it resets the cancel flag,
 * marks the helper busy, and shows the target view at zero alpha so it can fade in. On end it
 * hides the source view, sets the target's final visibility and clears the busy flag.
 */
package com.belrozo.annotate.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.belrozo.annotate.enums.AnnotateUIState
import us.zoom.proguard.Logger2

class SwitchAnimatorListener(
    private val switchHelper: SwitchHelper,
    private val toView: View,
    private val fromView: View,
    private val toState: AnnotateUIState,
    private val biggerView: View,
    private val parentView: View,
    private val finishCallback: ((aniFromState: AnnotateUIState, aniToState: AnnotateUIState) -> Unit)?,
    private val fromState: AnnotateUIState
) : AnimatorListenerAdapter() {

    /**
     * ValueAnimator calls onAnimationEnd after a cancel as well, so this flag is what tells a
     * cancelled run from a finished one.
     */
    var isAnimatorCancel: Boolean = false
    override fun onAnimationCancel(animation: Animator) {
        isAnimatorCancel = true
    }

    /**
     * The views are set to their final state even after a cancel, but finishCallback runs only
     * when the animation finished normally.
     */
    override fun onAnimationEnd(animation: Animator) {
        fromView.visibility = View.GONE
        toView.visibility = if (toState.isGone().not()) View.VISIBLE else View.GONE
        Logger2.e(
            "SwitchHelper",
            "biggerView height=${biggerView.height} width=${biggerView.width} parent marginTop=${(parentView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0} marginLeft=${(parentView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0}"
        )
        Logger2.e(
            "SwitchHelper",
            "onAnimationEnd toState=${toState} isAnimatorCancel=$isAnimatorCancel"
        )
        switchHelper.isShowSwitchAnimator = false
        if (isAnimatorCancel.not()) {
            finishCallback?.invoke(fromState, toState)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        isAnimatorCancel = false
        switchHelper.isShowSwitchAnimator = true
        toView.alpha = 0f
        toView.visibility = View.VISIBLE
    }
}
