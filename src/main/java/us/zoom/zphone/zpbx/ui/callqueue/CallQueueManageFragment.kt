/*
 * Shows a web-based call queue page inside a dialog fragment. The fragment hands its lifecycle
 * work to a HybridFragmentDelegate built around the nested CallQueueAnalysisPage. The page and
 * delegate are created in init, so they exist before any lifecycle callback runs. Each lifecycle
 * override calls super first and then forwards to the delegate. The page inflates its own layout,
 * makes the top bar's back and cancel actions dismiss, and drives a progress bar from the web
 * view's progress and page-finished callbacks. Two static show helpers open the fragment either
 * through SimpleActivity or inside a ZmContainerDialogFragment.
 */
package us.zoom.zphone.zpbx.ui.callqueue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.SimpleActivity

import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.HybridFragmentDelegate
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.NavigationBarProvider
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.AppResources

class CallQueueManageFragment : ZMDialogFragment(), HybridNavigationHost {

    /**
     * Assigned once in init and read by every lifecycle override and by
     * getHybridNavigationHandler, so it must be set before the framework calls any of them.
     */
    private val hybridHelper: HybridFragmentDelegate<CallQueueManageFragment>

    init {
        // The builder's progress bar flag is set to false; this page controls its own ProgressBar
        // from its layout instead.
        val page = CallQueueAnalysisPage(
            this,
            UniteBaseUi.Builder<CallQueueManageFragment>(this)
                .setViewVisible(
                    UniteBaseUi.Builder.ViewVisible()
                        .setProgressBarShow(false)
                )
        )
        hybridHelper = HybridFragmentDelegate(this, page)
    }

    override fun getHybridNavigationHandler(): NavigationBarProvider = hybridHelper.navigationUniteHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hybridHelper.onCreate(savedInstanceState)
        // Runs after hybridHelper.onCreate, so the navigation handler is configured only after the
        // delegate's own creation step.
        hybridHelper.navigationUniteHandler.useDefaultCallback("phone")
        hybridHelper.navigationUniteHandler.setIsInDetail(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No layout is inflated here; the returned view is whatever the delegate builds.
        return hybridHelper.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        hybridHelper.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hybridHelper.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hybridHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        hybridHelper.onResume()
    }

    /**
     * Supplies the layout for the hybrid page, keeps a progress bar in step with web loading, and
     * makes the web view and its container transparent.
     */
    class CallQueueAnalysisPage<F : Fragment>(
        fragment: F,
        builder: UniteBaseUi.Builder<F>,
    ) : DefaultUniteUI<F>(fragment, builder) {

        /**
         * Null until onCreateView runs, and stays null if the layout has no view with the
         * cqProgressBar id; every use is null-safe.
         */
        private var progressBar: ProgressBar? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(AppResources.layout.zm_fragment_cq_analysis, container, false)
            webViewContainer = view.findViewById<FrameLayout?>(AppResources.ViewIds.container)
            progressBar = view.findViewById(AppResources.ViewIds.cqProgressBar)
            // Back and cancel both dismiss. If the layout has no top bar, topBar is null and no
            // listener is set.
            topBar = view.findViewById<ZMPrismDefaultTopBar>(AppResources.ViewIds.topBar)?.also {
                it.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                    override fun onBack() {
                        dismiss()
                    }

                    override fun onCancel() {
                        dismiss()
                    }
                })
            }
            // Shown when the view is created and hidden only in onPageFinished. In between,
            // onProgressChanged copies the value across, so a progress of 40 sets the bar to 40.
            progressBar?.visibility = View.VISIBLE
            return view
        }

        override fun insertWebViewLayout(safeWebView: ZmSafeWebView?) {
            super.insertWebViewLayout(safeWebView)
            // After the base class inserts the web view, both the container and the web view get a
            // transparent background.
            webViewContainer?.setBackgroundResource(AppResources.color.zm_transparent)
            safeWebView?.setBackgroundResource(AppResources.color.zm_transparent)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Nothing in this class makes the bar visible again until onCreateView runs again.
            progressBar?.visibility = View.GONE
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar?.progress = newProgress
        }
    }

    companion object {
        const val TAG = "CallQueueManageFragment"

        @JvmStatic
        fun show(activity: ZMActivity) {
            // Both show helpers pass the same module_type extra of 50.
            val extras = Bundle()
            extras.putInt("module_type", 50)
            SimpleActivity.show(
                activity,
                CallQueueManageFragment::class.java.name,
                extras,
                0,
                1,
                false,
                1
            )
        }

        @JvmStatic
        fun show(fm: FragmentManager?) {
            // A null manager makes this a silent no-op.
            if (fm == null) return
            ZmContainerDialogFragment.show(
                fm, CallQueueManageFragment::class.java.name,
                Bundle().apply {
                    putInt("module_type", 50)
                })
        }
    }
}
