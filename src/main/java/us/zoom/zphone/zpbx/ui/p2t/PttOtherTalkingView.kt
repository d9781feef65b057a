/*
 * Shows an avatar and a "who is talking" label inside two rings that pulse while the view is
 * visible. Each ring has its own AnimatorSet that scales it from a smaller factor up to full size
 * and back, repeating without end. The animating flag makes start and stop idempotent, so
 * visibility changes, window attach and explicit calls can all trigger them without restarting or
 * double-cancelling. Detaching cancels and drops both animators, and attaching again rebuilds them
 * before starting.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.belrozo.videobox.view.AvatarView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

class PttOtherTalkingView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_DURATION_MS = 800L
        private const val LOG_TAG = "PttOtherTalkingView"
    }

    private var ring2View: View? = null
    private var ring1View: View? = null
    var avatarView: AvatarView? = null
        private set
    private var whoIsTalkingText: ZMPrismTextView? = null

    private var ring1Animator: AnimatorSet? = null
    private var ring2Animator: AnimatorSet? = null
    // Set only by startAnimations and cleared only by stopAnimations; it guards both so repeated
    // calls do nothing.
    private var animating = false

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val view = inflate(context, R.layout.zm_ptt_other_talking_view, this)
        ring2View = view.findViewById(R.id.bkg2)
        ring1View = view.findViewById(R.id.bkg1)
        avatarView = view.findViewById(R.id.avatar_view)
        whoIsTalkingText = view.findViewById(R.id.who_is_talking)

        ring1Animator = createRing1Animator()
        ring2Animator = createRing2Animator()
    }

    // region Animations

    fun startAnimations() {
        if (animating) return
        ring1View?.visibility = View.VISIBLE
        ring2View?.visibility = View.VISIBLE
        ring1Animator?.start()
        ring2Animator?.start()
        animating = true
    }

    fun stopAnimations() {
        if (!animating) return
        ring1Animator?.cancel()
        ring2Animator?.cancel()
        // Cancelling leaves each ring at whatever scale it had reached, so hiding it avoids a ring
        // frozen mid-pulse; the next start begins again from the smaller scale.
        ring1View?.visibility = View.INVISIBLE
        ring2View?.visibility = View.INVISIBLE
        animating = false
    }

    private fun createRing1Animator(): AnimatorSet {
        val set = AnimatorSet()
        // The set's duration is applied to each child, so every half-pulse takes 800 ms and a full
        // shrink-grow cycle takes about 1600 ms because of the reverse repeat.
        set.duration = ANIMATION_DURATION_MS
        set.interpolator = AccelerateDecelerateInterpolator()
        // Ring 1 pulses between 86% and 100% of its size; ring 2 uses 73%, so the outer motion is
        // deeper while both stay in step.
        val scaleX = ObjectAnimator.ofFloat(ring1View, "scaleX", 0.86f, 1.0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(ring1View, "scaleY", 0.86f, 1.0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        set.playTogether(scaleX, scaleY)
        return set
    }

    private fun createRing2Animator(): AnimatorSet {
        val set = AnimatorSet()
        set.duration = ANIMATION_DURATION_MS
        set.interpolator = AccelerateDecelerateInterpolator()
        val scaleX = ObjectAnimator.ofFloat(ring2View, "scaleX", 0.73f, 1.0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(ring2View, "scaleY", 0.73f, 1.0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        set.playTogether(scaleX, scaleY)
        return set
    }

    fun setOtherSpeakingNameTxt(txt: String?) {
        // A null name keeps the previous label rather than blanking it.
        if (txt != null) {
            whoIsTalkingText?.text = txt
        }
    }

    fun release() {
        // Animators are nulled after stopping, so a later startAnimations only makes the rings
        // visible.
        stopAnimations()
        ring1Animator = null
        ring2Animator = null
    }

    // region Lifecycle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach nulls the animators, so reattaching must rebuild them before any start.
        if (ring1Animator == null) ring1Animator = createRing1Animator()
        if (ring2Animator == null) ring2Animator = createRing2Animator()
        // Only start if view is already visible
        if (visibility == View.VISIBLE) {
            startAnimations()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
        ring1Animator?.cancel()
        ring2Animator?.cancel()
        // The animators are built in init and on attach, so after a release, startAnimations
        // shows the rings without pulsing them until the view is attached again.
        ring1Animator = null
        ring2Animator = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes; only changes to this
        // view itself start or stop the rings.
        if (changedView == this) {
            when (visibility) {
                View.VISIBLE -> startAnimations()
                View.INVISIBLE, View.GONE -> stopAnimations()
            }
        }
    }
}
