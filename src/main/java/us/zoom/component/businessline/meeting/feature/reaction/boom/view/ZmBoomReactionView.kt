/*
 * Hosts two stacked Lottie animations, a base and an optional effect, inflated from a layout at
 * construction and shown only while playing. play makes each view visible, loads the resource and
 * attaches a listener that hides the view when the run ends, while clear and release stop them
 * early. A separate AnimationPlayer exists only while the view is attached to a window, so
 * startRunning and stopRunning act only between attach and detach.
 */
package us.zoom.component.businessline.meeting.feature.reaction.boom.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import us.zoom.proguard.AnimationPlayer
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

class ZmBoomReactionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmBoomReactionView"
    }

    private var effectView: LottieAnimationView? = null
    private var baseView: LottieAnimationView? = null
    private var animationPlayer: AnimationPlayer? = null

    init {
        initView()
    }

    fun play(baseResID: Int, effectResID: Int? = null) {
        baseView?.let { anim ->
            anim.visibility = View.VISIBLE
            anim.setAnimation(baseResID)
            // A fresh listener is added on every play, and the one that fires at the end removes
            // all listeners, so completed plays do not pile them up.
            anim.addAnimatorListener(AnimationVisibilityListener(anim))
            anim.playAnimation()
        }

        // With no effect resource, the effect view keeps its previous visibility and animation.
        effectResID?.let { resId ->
            effectView?.let { anim ->
                anim.visibility = View.VISIBLE
                anim.setAnimation(resId)
                anim.addAnimatorListener(AnimationVisibilityListener(anim))
                anim.playAnimation()
            }
        }
    }

    fun clear() {
        effectView?.let { anim ->
            anim.cancelAnimation()
            anim.visibility = View.GONE
        }
        baseView?.let { anim ->
            anim.cancelAnimation()
            anim.visibility = View.GONE
        }
    }

    class AnimationVisibilityListener(val anim: LottieAnimationView?) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            anim?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            anim?.visibility = View.GONE
            anim?.removeAllAnimatorListeners()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private fun initView() {
        Logger2.info(
            TAG,
            "initView called, this=$this"
        )

        // attachToRoot is true, so the returned view is this FrameLayout and the lookups search
        // its new children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.zm_view_boom_reaction, this, true)

        effectView = view.findViewById(R.id.anim_effect)
        baseView = view.findViewById(R.id.anim_base)
    }

    fun enableHardwareLayer() {
        baseView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        effectView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun release() {
        clear()

        // Removes listeners left attached by cancelled runs and drops any hardware layer set by
        // enableHardwareLayer.
        baseView?.let { anim ->
            anim.removeAllAnimatorListeners()
            anim.setLayerType(View.LAYER_TYPE_NONE, null)
        }
        effectView?.let { anim ->
            anim.removeAllAnimatorListeners()
            anim.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    fun startRunning() {
        Logger2.info(
            TAG,
            "startRunning called"
        )

        animationPlayer?.start()

        // A null player means the view is not attached yet or was already detached, so the start
        // call above did nothing.
        if (animationPlayer != null) return
        Logger2.error(
            TAG,
            "startRunning failed, called too early"
        )
    }

    fun stopRunning() {
        Logger2.info(
            TAG,
            "stopRunning called"
        )

        animationPlayer?.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animationPlayer = AnimationPlayer(this)
    }

    override fun onDetachedFromWindow() {
        // The player is stopped and dropped before super, so later startRunning calls only log an
        // error until the view is attached again.
        animationPlayer?.stop()
        animationPlayer = null

        super.onDetachedFromWindow()
    }
}
