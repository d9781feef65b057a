/*
 * Shows a notice as an expanded, draggable, cancelable bottom sheet whose body is a Compose page.
 * The fragment's arguments carry a notice type plus a payload under the key notice-dialog-data.
 * onCreateView reads them, builds the page through ZmAanUiMgr, prepares it and hands it to the
 * Compose content. The content's dismiss callback closes this dialog.
 */
package app.landavio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.landavio.model.NoticeType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ConfirmInfoArgs
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.PushResultArgs
import us.zoom.proguard.PushResultCallback
import us.zoom.proguard.ReqToastArgs
import us.zoom.videomeetings.R

class AanNoticeDialogFragment : ZMPrismBottomSheetDialogFragment() {

    private var composePage: ZmAbsComposePage? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        Logger2.log(AanNoticeDialogFragment::class.java.name,",onCreateDialog")
        // skipCollapsed with STATE_EXPANDED opens the sheet fully, and a swipe down hides it
        // instead of stopping at a peek height.
        return PrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING).apply {
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            setPeekHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setMaxHeight(0)
            setFullHeight(true)
            setContainerColor(resources.getColor(R.color.background_bg_neutral, null))
            setDraggable(true)
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setCancelable(true)
        val view = inflater.inflate(
            R.layout.zm_landavio_dialog_layer,
            null
        )

        val composeView = view.findViewById<View>(R.id.landavio_dialog_layer_for_compose) as? ComposeView

        // Uses the host activity when it is a PageHost, otherwise wraps this fragment in a
        // ConfDocsUIProxy.
        val pageContext = (getActivity() as? PageHost)
            ?: ConfDocsUIProxy(this, 2)

        // A missing payload for the type returns from onCreateView with no content set. Missing
        // arguments or an unreadable type skip the page, and the Compose content is then set with
        // a null page.
        arguments?.let { bundle ->
            PushResultArgs.read(bundle)?.let { type ->
                val pushResultCallback = when (type) {
                    // This payload key must match the one NoticeDialogs.showNoticeDialog writes.
                    NoticeType.NOTICE_SEND_REQUEST -> ConfirmInfoArgs.read(bundle, "notice-dialog-data")?.let { args ->
                        PushResultCallback.SendRequest(args)
                    }
                    NoticeType.NOTICE_RECEIVE_RESP -> ReqToastArgs.read(bundle, "notice-dialog-data")?.let { args ->
                        PushResultCallback.ReceiveResp(args)
                    }
                } ?: return view

                composePage = ZmAanUiMgr.createPanelPage(pushResultCallback, pageContext)
            }
        }

        composePage?.prepare()

        composeView?.setContent {
            AanNoticeDialogContent(
                page = composePage,
                onDismiss = {
                    this.dismiss()
                }
            )
        }
        return view
    }
}
