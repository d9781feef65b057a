/*
 * A dialog fragment that hosts a Docs page and passes its lifecycle, activity-result and
 * permission callbacks to a DocsUniteLogic presenter, which also builds the view. Static helpers
 * show it under one shared tag, but only when shouldShow allows it, and dismiss it by that same
 * tag. Presenter calls come after super on creation, pause and resume, and before super on
 * teardown. Once the view exists, back presses are blocked for the view's lifetime, and then the
 * presenter runs its navigation step.
 */
package us.zoom.docs.ui.conf

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import us.zoom.docs.ui.DocsUniteLogic
import us.zoom.proguard.StandaloneLogic
import us.zoom.proguard.ZoomDocsManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZoomDocsConfFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZoomDocsConfFragment"

        @JvmStatic
        fun showWithArguments(activity: FragmentActivity?, arguments: Bundle) {
            activity?.run {
                // The tag is the companion class's simple name, "Companion". dismiss computes the
                // same tag, so it finds the instance shown here.
                val tag = ZoomDocsConfFragment.Companion::class.java.simpleName

                // If shouldShow returns false, no fragment is created and nothing is shown.
                if (shouldShow(supportFragmentManager, tag, arguments)) {
                    val fragment = ZoomDocsConfFragment().apply {
                        setArguments(arguments)
                    }
                    // showNow commits synchronously, so the fragment is already added when this
                    // returns.
                    fragment.showNow(supportFragmentManager, tag)
                }
            }
        }

        /** Shows the meeting's Docs page on its home (the dashboard) on [activity]. */
        @JvmStatic
        fun show(activity: FragmentActivity?) {
            val arguments = Bundle().apply {
                // If getConfZoomDocsCommon() returns null, the "url" entry is stored as null.
                putString("url", ZoomDocsManager.getConfZoomDocsCommon()?.getDocsHomeUrl())
                putInt("module_type", 9)
                putInt("process", 1)
            }
            showWithArguments(activity, arguments)
        }

        @JvmStatic
        fun dismiss(activity: FragmentActivity?) {
            // A null activity makes this a no-op.
            activity?.run {
                val tag = ZoomDocsConfFragment.Companion::class.java.simpleName
                dismiss(supportFragmentManager, tag)
            }
        }
    }

    /**
     * Built when the fragment is constructed, so it exists before any lifecycle callback forwards
     * to it.
     */
    private val presenter: DocsUniteLogic = DocsUniteLogic(this, StandaloneLogic(this))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle)
        presenter.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = presenter.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun onDestroy() {
        // The presenter tears down first, while the fragment's state is still intact.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ZMActivity)?.apply {
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            // It is registered only when the host is a ZMActivity.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback())
        }
        // Runs after the back callback is in place.
        presenter.executeBusinessForNavigate()
    }

    /**
     * Enabled from construction, so its empty handler consumes every back press it receives.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Swallows back presses while the view is alive
        }
    }

}
