/*
 * Shows an information bottom sheet whose Compose body is chosen by an RtmsInfoType read from the
 * arguments. INFO builds a page from AppLogger2.Info(), and DETAIL builds one from a payload
 * stored under info-detail-data. The dialog setup matches the notice sheet: expanded, draggable
 * and cancelable. The page is built through ZmAanUiMgr against the activity when it is a PageHost,
 * otherwise against a ConfDocsUIProxy around this fragment.
 */
package app.landavio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.landavio.model.RtmsInfoType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.AppLogger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.AanBottomSheetArgs
import us.zoom.proguard.RtmsInfoArgs
import us.zoom.videomeetings.R

class LandaVioInfoDialogFragment : ZMPrismBottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        return PrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING).apply {
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            setPeekHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setMaxHeight(0)
            setFullHeight(true)
            setDraggable(true)
            setContainerColor(resources.getColor(R.color.background_bg_neutral, null))
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // setCancelable(true) lets a back press or an outside tap close the sheet.
        setCancelable(true)
        val view = inflater.inflate(
            R.layout.zm_landavio_dialog_layer,
            null
        )

        val composeView = view.findViewById<View>(R.id.landavio_dialog_layer_for_compose) as? ComposeView
        val pageHost = (activity as? PageHost) ?: ConfDocsUIProxy(this, 1)

        // Missing arguments, an unreadable type or a missing DETAIL payload all return the
        // inflated layout with no Compose content set.
        val args = arguments ?: return view

        when (RtmsInfoArgs.read(args) ?: return view) {
            RtmsInfoType.INFO -> {
                // The page is local to this call, so each onCreateView builds a new one.
                val page = ZmAanUiMgr.createBottomSheetPage(AppLogger2.Info(), pageHost)
                composeView?.setContent {
                    LandaVioBigTextLayer(
                        page = page
                    )
                }
            }
            RtmsInfoType.DETAIL -> {
                val logData = AanBottomSheetArgs.read(args, "info-detail-data") ?: return view
                val page = ZmAanUiMgr.createBottomSheetPage(AppLogger2.Details(logData), pageHost)
                composeView?.setContent {
                    LandaVioBigTextLayer(
                        page = page
                    )
                }
            }
        }
        return view
    }
}
