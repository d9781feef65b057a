/*
 * Builds a linear progress bar with an optional stop dot from an inflated layout, colours the bar
 * and track from resource colours, and reads two XML flags at construction. The stop dot starts
 * hidden and becomes visible only when the stop-indicator attribute is true or showStopIndicator
 * is called; nothing here hides it again. Track corners default to rounded unless the
 * rounded-track attribute turns them off.
 */
package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.android.material.progressindicator.LinearProgressIndicator
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismProgressIndicatorLayoutBinding

/**
 * progressToolbar's progressIndicator
 */
class ZMPrismProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZMPrismFrameLayout(context, attrs) {

    private val progressBar: LinearProgressIndicator
    private val stopDot: ZMPrismView
    /**
     * Assigned from XML only when the attribute is present; changing it later neither shows nor
     * hides the dot.
     */
    var enableStopIndicator: Boolean = false

    init {
        val binding = ZmPrismProgressIndicatorLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        progressBar = binding.progressBar
        stopDot = binding.stopDot
        stopDot.isVisible = false

        progressBar.setIndicatorColor(resources.getColor(R.color.fill_fill_primary, null))
        progressBar.trackColor = resources.getColor(R.color.fill_fill_contrary_subtler_transparent, null)

        context.obtainStyledAttributes(attrs, R.styleable.ZMPrismProgressIndicatorView).apply {
            if (hasValue(R.styleable.ZMPrismProgressIndicatorView_prismEnableStopIndicator)) {
                enableStopIndicator = getBoolean(R.styleable.ZMPrismProgressIndicatorView_prismEnableStopIndicator, false)
                if (enableStopIndicator) {
                    showStopIndicator()
                }
            }
            // A missing attribute reads as true, so tracks are rounded unless XML turns them off.
            setRoundedTrack(
                getBoolean(
                    R.styleable.ZMPrismProgressIndicatorView_prismRoundedTrack,
                    true
                )
            )
            // Called after every read; the typed array must not be used once it is recycled.
            recycle()
        }
    }

    fun showStopIndicator() {
        stopDot.isVisible = true
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setRoundedTrack(rounded: Boolean) {
        progressBar.trackCornerRadius = if (rounded) {
            context.resources.getDimensionPixelSize(R.dimen.zm_prism_progress_indicator_rounded_track_radius)
        } else {
            // A zero radius gives square track ends.
            0
        }
    }
}
