/*
 * A bottom sheet fragment that forwards its lifecycle, activity-result and permission callbacks to
 * a FragmentLifecycleDelegate, which builds the view through DefaultUniteUI with the progress bar
 * hidden. onCreateDialog builds a modal, full-height, expanded dialog itself and hands it to the
 * delegate. After a configuration change it defers a post to the drawer view and then installs a
 * GlobalLayoutListener, passing the drag handle height read before the change. The static helpers
 * show, dismiss and query the sheet by the class simple name tag, so all three address the same
 * fragment-manager entry.
 */
package us.zoom.aicplus.conf.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.aicplus.pt.ui.GlobalLayoutListener
import us.zoom.proguard.FragmentLifecycleDelegate
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.AppResources

class AicPlusBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {
    /**
     * Built when the fragment is constructed, before any lifecycle call, and holds a reference to
     * this fragment.
     */
    private val logic: FragmentLifecycleDelegate<AicPlusBottomSheetFragment> =
        with(UniteBaseUi.Builder(this)
            .setViewVisible(UniteBaseUi.Builder.ViewVisible().setProgressBarShow(false))) {
            FragmentLifecycleDelegate(this@AicPlusBottomSheetFragment, DefaultUniteUI(this@AicPlusBottomSheetFragment, this), true)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For create, resume and pause the fragment's own step runs first; for destroy and
        // destroyView the delegate is torn down before super.
        logic.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The whole view comes from the delegate.
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        // Does not call super.onCreateDialog; the dialog is built here with the modal NOFLOATING
        // style.
        val dialog = PrismBottomSheetDialog(requireContext(), AppResources.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING)
        dialog.behavior.skipCollapsed = true
        // 3 = expanded
        dialog.behavior.state = 3
        dialog.setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setTouchOutsideCancelable(true)
        dialog.setTopInset(0)
        // Attached only after the sheet has been configured, so the delegate receives the finished
        // dialog.
        logic.attachDialog(dialog)
        return dialog
    }

    override fun onDestroy() {
        logic.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        logic.onDestroyView()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Read before the new layout pass; null when there is no dialog or no drag handle view.
        val initialDragHandleHeight = dialog?.findViewById<View>(AppResources.ViewIds.dragHandleView)?.height
        dialog?.run {
            findViewById<View>(AppResources.ViewIds.drawer)?.let { drawer ->
                drawer.post { addLayoutListener(drawer, this@AicPlusBottomSheetFragment, newConfig, initialDragHandleHeight) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    companion object {
        @JvmStatic
        fun showSheet(activity: FragmentActivity?) {
            // Does nothing when the activity is null or the tag is already registered; showNow
            // commits synchronously, so isShowing returns true right after this call.
            if (activity != null && activity.supportFragmentManager.findFragmentByTag(AicPlusBottomSheetFragment::class.java.simpleName) == null) {
                val bottomSheetFragment = AicPlusBottomSheetFragment().apply {
                    // An empty arguments bundle.
                    arguments = Bundle()
                }
                bottomSheetFragment.showNow(activity.supportFragmentManager, AicPlusBottomSheetFragment::class.java.simpleName)
            }
        }

        @JvmStatic
        fun dismissSheet(activity: FragmentActivity?) {
            val fragment = activity?.supportFragmentManager?.findFragmentByTag(AicPlusBottomSheetFragment::class.java.simpleName)
            // A fragment of another type under the same tag is left in place.
            if (fragment is AicPlusBottomSheetFragment) {
                fragment.dismiss()
            }
        }

        fun isShowing(activity: FragmentActivity?): Boolean {
            // True for any fragment under this tag, whatever its type.
            return activity?.supportFragmentManager?.findFragmentByTag(AicPlusBottomSheetFragment::class.java.simpleName) != null
        }

        private fun addLayoutListener(view: View, fragment: AicPlusBottomSheetFragment, newConfig: Configuration, initialDragHandleHeight: Int?) {
            // The layout is reset before a fresh listener is added for the new configuration.
            GlobalLayoutListener.resetLayout(view)
            view.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(
                    view,
                    fragment,
                    newConfig,
                    initialDragHandleHeight
                )
            )
        }
    }
}
