/*
 * Shows a full-screen bottom sheet dialog that opens expanded and hands its content and lifecycle
 * work to a FragmentLifecycleDelegate, which wraps a DefaultUniteUI with the progress bar hidden.
 * The companion helpers look the sheet up by one fixed fragment tag, so show, dismiss and
 * isShowing all refer to the same instance. Each lifecycle callback forwards to the delegate after
 * super when starting up, and before super when tearing down. On a configuration change, the drag
 * handle height is read first, and a GlobalLayoutListener is then attached to the drawer view with
 * the new configuration.
 */
package us.zoom.clinical.notes.metadata.ui.bottomsheet

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import annotations.TrackedMethod
import us.zoom.aicplus.pt.ui.GlobalLayoutListener
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.FragmentLifecycleDelegate
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R

class CNoteBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {

    companion object {
        /**
         * Calls GlobalLayoutListener.resetLayout on the view before adding a new listener, so each
         * configuration change starts from that call and then registers its own listener.
         */
        private fun attachLayoutListener(
            v: View,
            fragment: CNoteBottomSheetFragment,
            newConfig: Configuration,
            dragHandleViewHeight: Int?
        ) {
            GlobalLayoutListener.resetLayout(v)
            v.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(v, fragment, newConfig, dragHandleViewHeight)
            )
        }

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            activity ?: return
            if (activity.supportFragmentManager.findFragmentByTag("CNoteBottomSheetFragment") == null) {
                val fragment = CNoteBottomSheetFragment()
                fragment.arguments = Bundle()
                fragment.showNow(activity.supportFragmentManager, "CNoteBottomSheetFragment")
            }
        }

        @JvmStatic
        fun dismiss(activity: FragmentActivity?) {
            activity ?: return
            val fragment = activity.supportFragmentManager.findFragmentByTag("CNoteBottomSheetFragment")
            // A fragment with the tag but of another type is left alone.
            if (fragment is CNoteBottomSheetFragment) fragment.dismiss()
        }

        fun isShowing(activity: FragmentActivity?): Boolean {
            activity ?: return false
            // Reports whether a fragment with the tag is in the manager, not whether its dialog is
            // visible on screen.
            return activity.supportFragmentManager.findFragmentByTag("CNoteBottomSheetFragment") != null
        }
    }

    /**
     * Holds the view and lifecycle logic for this sheet; every override below forwards to it.
     */
    private val mLogic = FragmentLifecycleDelegate(this, DefaultUniteUI(this, UniteBaseUi.Builder(this).setViewVisible(UniteBaseUi.Builder.ViewVisible().setProgressBarShow(false))), false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLogic.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mLogic.onResume()
    }

    override fun onPause() {
        super.onPause()
        mLogic.onPause()
    }

    override fun onDestroyView() {
        // Runs before super so the delegate tears down while the fragment's view still exists.
        mLogic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mLogic.onDestroy()
        super.onDestroy()
    }

    @TrackedMethod
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mLogic.onActivityResult(requestCode, resultCode, data)
    }

    @TrackedMethod
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mLogic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        // Skipping the collapsed state while forcing expanded means dragging down hides the sheet
        // instead of stopping halfway; the other setters make it fill the screen with no top
        // offset.
        return PrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING).apply {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setSheetHeight(-1)
            setFullScreen(true)
            setTopOffset(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mLogic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Read before the new layout pass, so it holds the drag handle's pre-change height; it is
        // null if the dialog or view is missing, and it is passed on as null.
        val dragHandleViewHeight = dialog?.findViewById<View>(R.id.dragHandleView)?.height
        val contentView = dialog?.findViewById<View>(R.id.drawer)
        // Wait for the drawer to be laid out again before observing its new layout
        contentView?.post {
            attachLayoutListener(
                contentView,
                this@CNoteBottomSheetFragment,
                newConfig,
                dragHandleViewHeight
            )
        }
    }
}
