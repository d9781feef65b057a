/*
 * Shows the main layer as a bottom sheet that opens expanded and fills the screen, with a Compose
 * page from ZmAanUiMgr.createPage. onCreateView builds and prepares the page against the activity
 * when it is a PageHost, or else against a ConfDocsUIProxy around this fragment. It keeps the page
 * in composePage for the Compose content. Unlike the notice and info sheets, this one reads no
 * arguments, and its window is resized on every configuration change.
 */
package app.landavio.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.videomeetings.R

class LandaVioLayerDialogFragment : ZMPrismBottomSheetDialogFragment() {

    private var composePage: ZmAbsComposePage? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        Logger2.log(LandaVioLayerDialogFragment::class.java.name,",onCreateDialog")
        return PrismBottomSheetDialog(requireContext()).apply {
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setFullHeight(true)
            setDraggable(true)
            setContainerColor(resources.getColor(R.color.background_bg_neutral, null))

            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs for any new configuration, not only portrait. The window is set to the current
        // display width and height in pixels, e.g. 1080 by 2340, so after a rotation it spans the
        // new width.
        dialog?.window?.let { window ->
            val displayMetrics = resources.displayMetrics
            window.setLayout(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            )
            Logger2.log(LandaVioLayerDialogFragment::class.java.name, "Adjusted dialog width for portrait: full width")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setCancelable(true)
        val view = inflater.inflate(
            R.layout.zm_landavio_layer,
            null
        )
        val composeView = view.findViewById<View>(R.id.landavio_dialog_layer_for_compose) as? ComposeView
        val activityContext = getActivity()
        val pageContext = (activityContext as? PageHost)
            ?: ConfDocsUIProxy(this, 0)

        // A new page replaces composePage on each view creation, so a recreated view does not
        // reuse the old page.
        composePage = ZmAanUiMgr.createPage(pageContext)
        composePage?.prepare()

        composeView?.setContent {
            LandaVioDialogLayer(composePage)
        }
        return view
    }
}
