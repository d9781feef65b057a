/*
 * Builds a fixed set of ring views centred in the layout and drives each with scale and fade
 * animators, all grouped into one endlessly repeating AnimatorSet. Staggered start delays spread
 * the rings evenly in time. Start and stop check the running flag, so repeated calls do nothing.
 * Stop also drops every callback and message pending on the main-thread handler.
 */
package com.ixvodor.ixvodor_plugin.call.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.views.RippleCircleView

/**
 * Rings that grow out of the centre and fade, one after the other, behind the caller's picture
 * while a call rings.
 */
class RippleBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    val strokeWidth: Float = resources.displayMetrics.density * 2f

    /**
     * A translucent white fill: alpha 60 out of 255.
     */
    var paint: Paint? = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.argb(60, 255, 255, 255)
    }

    /** True while the rings run. */
    @JvmField
    var G = false

    /** The running animation. */
    @JvmField
    var H: AnimatorSet? = null

    /** The handler the start and stop of the rings are posted to. */
    @JvmField
    val J: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private val rings = ArrayList<RippleCircleView>()

    init {
        // Each ring starts 240 dp square and animates up to three times that size, 720 dp, while
        // fading from opaque to invisible.
        val size = (resources.displayMetrics.density * 240).toInt()
        val animators = ArrayList<Animator>()
        for (i in 0 until RING_COUNT) {
            val ring = RippleCircleView(this, context)
            addView(ring, LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT, TRUE) })
            rings.add(ring)
            // Integer division spreads the rings over one cycle: with 3 rings and 3000 ms, the
            // delays are 0, 1000 and 2000 ms.
            val delay = i * DURATION / RING_COUNT
            for (property in arrayOf("scaleX", "scaleY")) {
                animators.add(ObjectAnimator.ofFloat(ring, property, 1f, 3f).apply {
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = delay
                    duration = DURATION
                })
            }
            animators.add(ObjectAnimator.ofFloat(ring, "alpha", 1f, 0f).apply {
                repeatCount = ValueAnimator.INFINITE
                startDelay = delay
                duration = DURATION
            })
        }
        H = AnimatorSet().apply { playTogether(animators) }
    }

    fun startRippleAnimation() {
        // The flag makes a second start do nothing, so the shared set is not restarted midway.
        if (!G) {
            rings.forEach { it.visibility = View.VISIBLE }
            H!!.start()
            G = true
        }
    }

    fun stopRippleAnimation() {
        J.value.removeCallbacksAndMessages(null)
        if (G) {
            // Clearing the flag after ending the set lets a later start run the rings again.
            H!!.end()
            G = false
        }
    }

    companion object {
        private const val RING_COUNT = 3
        private const val DURATION = 3000L
    }
}
