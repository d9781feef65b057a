/*
 * Inflates a toolbar layout that holds a progress indicator and a title, and forwards progress,
 * title and stop-dot calls straight to those child views. It keeps no state of its own, so the
 * indicator's rules apply, such as the stop dot staying visible once shown.
 */
package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ZmPrismProgressToolbarLayoutBinding

class ZMPrismProgressToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val progressIndicator: ZMPrismProgressIndicatorView
    private val titleView: ZMPrismTextView

    init {
        // Attached to this frame layout during init, so both child views exist before any setter
        // can run.
        val binding = ZmPrismProgressToolbarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        progressIndicator = binding.progressIndicator
        titleView = binding.toolbarTitle
    }

    fun showStopIndicator() {
        progressIndicator.showStopIndicator()
    }

    fun setProgress(progress: Int) {
        progressIndicator.setProgress(progress)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
