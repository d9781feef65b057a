/*
 * Bottom sheet that shows the phone SMS summary, with its content built by a
 * ZappBottomSheetController tied to the PT_INST app instance. onViewCreated opens the sheet
 * collapsed at a fixed share of the screen height, hides the top bar, and then hands the behavior
 * to the controller, which is released when the view is destroyed. showSummary adds the sheet only
 * when a FragmentManager is given and shouldShow allows it, using the mapped fragment class name
 * as its tag.
 */
package us.zoom.zapp.phoneapp.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.proguard.ZappFragmentMapper
import us.zoom.proguard.ZappBottomSheetController
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.zapp.data.ZappAppInst

class PhoneSmsSummaryFragment : ZMBaseBottomSheetFragment() {

    private val presenter = ZappBottomSheetController(
            this,
            ZappAppInst.PT_INST,
    )

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return presenter.createView(inflater, container, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        behavior?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // The peek height is screen height / 1.8, cut to an int. For example, 2000 px gives
            // 1111 px, about 56% of the screen.
            setPeekHeight((resources.displayMetrics.heightPixels / 1.8).toInt())
            // Dragging down stops at the collapsed height instead of going straight from expanded
            // to hidden.
            skipCollapsed = false
        }

        setTopbar(false)
        presenter.bindBehavior(behavior)
        // The state was set before bindBehavior, so the presenter is told the initial state
        // explicitly.
        presenter.apply { setSheetState(BottomSheetBehavior.STATE_COLLAPSED) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The controller is released only after the base view teardown has run.
        presenter.release()
    }

    companion object {

        @JvmStatic
        fun showSummary(fragmentManager: FragmentManager?, bundle: Bundle) {
            fragmentManager?.let {
                val simpleName = ZappFragmentMapper.getFragmentClass(ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY)
                if (shouldShow(it, simpleName, null)) {
                    PhoneSmsSummaryFragment().apply {
                        arguments = bundle
                    }.showNow(it, simpleName)
                }
            }
        }
    }
}
