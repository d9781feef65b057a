/*
 * Wraps the Material circular progress indicator so it always starts in determinate mode and
 * animates every progress update, with background attributes loaded through BackgroundHelper at
 * construction.
 */
package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.progressindicator.CircularProgressIndicator
import us.zoom.proguard.BackgroundHelper
import us.zoom.videomeetings.R

/**
 * A determinate circular progress indicator that animates progress changes.
 */
class ZMPrismLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLoadingIndicatorStyle
) : CircularProgressIndicator(context, attrs, defStyleAttr) {

    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)
        // Set after the super constructor has applied the style, so the view ends up determinate
        // whatever the style says.
        isIndeterminate = false
    }

    override fun setProgress(progress: Int) {
       // Sends plain setProgress calls through setProgressCompat with animation on, so even direct
       // assignments animate.
       setProgressCompat(progress, true)
    }
}
