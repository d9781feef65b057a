package us.zoom.aicplus.pt.ui

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import us.zoom.proguard.PrismBottomSheetDialog

/**
 * Fits an AI Companion sheet (the home one or the meeting one) to the screen once it has been laid out for a new configuration (rotation, split
 * screen): the sheet is sized again for the new window and its drawer fills the height below the drag handle
 * (handleHeight, as it was before the change). Runs once, then removes itself.
 */
class GlobalLayoutListener(
    private val view: View,
    private val fragment: DialogFragment,
    private val configuration: Configuration,
    private val handleHeight: Int?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /** Lets the drawer take the sheet's height again before the new layout pass measures it. */
        @JvmStatic
        fun resetLayout(view: View) {
            val lp = view.layoutParams ?: return
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = lp
        }
    }

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (fragment.dialog as? PrismBottomSheetDialog)?.refreshLayout()
        val screenHeight = (configuration.screenHeightDp * view.resources.displayMetrics.density).toInt()
        val lp = view.layoutParams ?: return
        lp.height = (screenHeight - (handleHeight ?: 0)).coerceAtLeast(0)
        view.layoutParams = lp
    }
}
