/*
 * Shows a bottom sheet whose view is built and driven by a controller tied to the conference apps
 * instance inside the conference process and to the other apps instance elsewhere, chosen once
 * when the fragment is constructed. The controller creates the content view, is bound to the sheet
 * behavior once the view exists, and is released and dropped when the view is destroyed. show
 * attaches a new sheet under the tag mapped to the smart-summary message type, and only when
 * shouldShow allows it.
 */
package us.zoom.zapp.chatapp.smartsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.ZappFragmentMapper
import us.zoom.proguard.ZappBottomSheetController
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.zapp.data.ZappAppInst

class IMSmartSummaryBottomSheetFragment : ZMBaseBottomSheetFragment() {
    private var presenter: ZappBottomSheetController? = ZappBottomSheetController(
        this,
        when {
            AccountManagerProvider.getInstance().isConfProcess() -> ZappAppInst.CONF_INST
            else -> ZappAppInst.PT_INST
        }
    )

    /**
     * Throws once onDestroyView has cleared the controller, so the fragment's view cannot be
     * rebuilt with the same controller.
     */
    private fun requirePresenter(): ZappBottomSheetController = presenter!!

    override fun onDestroyView() {
        super.onDestroyView()
        requirePresenter().release()
        this.presenter = null
    }
    
    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return requirePresenter().createView(inflater, container, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        behavior?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // Peek height is half the screen height in pixels, truncated; a 1921-pixel-high
            // display gives 960.
            peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
            skipCollapsed = false
        }
        setTopbar(false)
        // The behavior is handed over only after the sheet settings above are applied, and the
        // controller is then told the sheet is collapsed.
        requirePresenter().bindBehavior(behavior)
        requirePresenter().setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }
    
    companion object {
        @JvmStatic
        fun show(manager: FragmentManager?, bundle: Bundle) {
            manager ?: return
            val fragView: String = ZappFragmentMapper.getFragmentClass(ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY)
            if (shouldShow(manager, fragView, null)) {
                IMSmartSummaryBottomSheetFragment().apply {
                    this.arguments = bundle
                }.showNow(manager, fragView)
            }
        }
    }

}
