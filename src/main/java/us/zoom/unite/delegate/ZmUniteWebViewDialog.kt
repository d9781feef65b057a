/*
 * Shows a web view, looked up by an id through a view model, inside a bottom sheet dialog. The
 * sheet's height, title and loading indicator are set from a serialized dialog parameter. The
 * static show replaces any instance already showing and stores the id and parameter in the
 * fragment arguments, which the getters read back on every access. onCreate dismisses at once when
 * the view model has no handle for the id; otherwise it registers the dialog for navigation and
 * progress callbacks. onViewCreated attaches the web view to the delegate and closes the dialog on
 * close events for the same id, and dismissal finishes the launch activity when that activity is
 * the host.
 */
package us.zoom.unite.delegate

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import kotlinx.coroutines.launch
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.WebViewNavigationListener
import us.zoom.proguard.WebViewProgressListener
import us.zoom.proguard.Logger2
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewData
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZmUniteWebViewDialog : ZMPrismBottomSheetDialogFragment(), WebViewNavigationListener, WebViewProgressListener {

    companion object {

        /**
         * Used as the fragment tag, so show can find a previous instance, and as the log tag.
         */
        const val TAG = "ZmUniteWebViewDialog"

        private const val KEY_WEBVIEW_ID = "key_webview_id"
        private const val KEY_DIALOG_PARAM = "key_dialog_param"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager, webViewId: String,
            dialogParam: UnifyWebViewData.UnifyWebViewDialogParam
        ) {
            // Replace a dialog that is already showing
            val dFragment = fragmentManager.findFragmentByTag(TAG)
            // Only an instance that is still added is dismissed, and the pending removal is run at
            // once so the old and new dialogs never share the tag.
            if (dFragment is ZmUniteWebViewDialog && dFragment.isAdded) {
                dFragment.dismiss()
                fragmentManager.executePendingTransactions()
            }

            val dialog = ZmUniteWebViewDialog().apply {
                arguments = bundleOf(
                    KEY_WEBVIEW_ID to webViewId,
                    KEY_DIALOG_PARAM to dialogParam,
                )
            }
            // Executing at once makes the new dialog findable by tag right away, so a second show
            // call sees it and replaces it.
            dialog.show(fragmentManager.beginTransaction(), TAG)
            fragmentManager.executePendingTransactions()
        }
    }

    /**
     * The view model is created lazily on first use, and the factory reads webViewId from the
     * arguments, so the arguments must already be set, as show does.
     */
    private val viewModel by viewModels<WebViewViewModel> { WebViewViewModel.WebViewViewModelFactory(webViewId) }
    private val webViewId: String
        get() = arguments?.getString(KEY_WEBVIEW_ID, "") ?: ""
    private val dialogParam: UnifyWebViewData.UnifyWebViewDialogParam
        get() {
            val param: Serializable? = arguments?.let {
                // API 33 and up uses the typed overload; older releases fall back to the untyped
                // call.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(KEY_DIALOG_PARAM, UnifyWebViewData.UnifyWebViewDialogParam::class.java)
                } else {
                    it.getSerializable(KEY_DIALOG_PARAM)
                }
            }
            // A missing or wrongly typed value yields a default-constructed parameter instead of
            // null.
            return param as? UnifyWebViewData.UnifyWebViewDialogParam ?: UnifyWebViewData.UnifyWebViewDialogParam()
        }

    /**
     * The delegate's own progress bar and title are hidden; the title is shown through the
     * dialog's title bar instead.
     */
    private val webViewDelegate = DefaultUniteUI(
        this,
        UniteBaseUi.Builder(this)
            .setViewVisible(
                UniteBaseUi.Builder.ViewVisible()
                    .setProgressBarShow(false)
                    .setTitleShow(false)
            )
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        return PrismBottomSheetDialog(
            requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_EdgeToEdge
        ).apply {
            // Equal bounds make the sheet full screen, for example minHeight 600 and maxHeight
            // 600; two zero values are also equal and give full screen.
            setFullScreen(dialogParam.minHeight == dialogParam.maxHeight)
            behavior.isDraggable = true
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // A zero or negative bound leaves the behavior's default, so the collapsed sheet opens
            // at the given peek height only when one is set.
            if (dialogParam.minHeight > 0) {
                behavior.peekHeight = dialogParam.minHeight
            }
            if (dialogParam.maxHeight > 0) {
                setMaxHeight(dialogParam.maxHeight)
            }
            setNavigationAction(0)
            // The title bar appears only when it is requested and the title is non-empty.
            titleBar.visibility =
                if (dialogParam.isShowTitleBar && dialogParam.title.isNotEmpty()) View.VISIBLE else View.GONE
            titleBar.setTitle(dialogParam.title)
            titleBar.setNavigationAction(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onViewCreated repeats this check, so no view setup happens for an id without a handle.
        if (!viewModel.hasWebViewHandle()) {
            dismissAllowingStateLoss()
            return
        }
        // One callback entry: the controller hands it both navigation and progress (it is a WebViewProgressListener).
        viewModel.getWebViewHandle().addCallback(this)
        // getWebViewOrThrow is reached only after the handle check above.
        viewModel.getWebViewOrThrow().isNestedScrollingEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The web view is attached to this layout later, in onViewCreated.
        return webViewDelegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The launcher activity only hosts this dialog
        if (activity is ZmUniteWebViewLaunchActivity) {
            activity?.finish()
        }
    }

    override fun onNavigateFinished(webView: UnifyWebView, url: String) {
        super<WebViewNavigationListener>.onNavigateFinished(webView, url)
        // The loading callbacks reach the delegate only when the parameter asks for loading;
        // otherwise only the listener defaults run.
        if (dialogParam.isNeedShowLoading) {
            webViewDelegate.onPageFinished(webView.requireWebView(), url)
        }
    }

    override fun onNavigateStart(webView: UnifyWebView, url: String) {
        super<WebViewNavigationListener>.onNavigateStart(webView, url)
        if (dialogParam.isNeedShowLoading) {
            webViewDelegate.onPageStart(webView.requireWebView(), url, null)
        }
    }

    /**
     * Unlike the navigation callbacks, no default implementation is called here.
     */
    override fun onProgressChanged(webView: UnifyWebView, newProgress: Int) {
        if (dialogParam.isNeedShowLoading) {
            webViewDelegate.onProgressChanged(webView.requireWebView(), newProgress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!viewModel.hasWebViewHandle()) return
        webViewDelegate.attachWebView(viewModel.getWebViewOrThrow())
        // Collection is tied to the view lifecycle, runs only while started and stops when the
        // view is destroyed. With no flow for this id, nothing is collected. Only a true value
        // closes the dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZmUniteEventChannels.getEventFlow(webViewId)?.let {
                    it.collect { isClose ->
                        if (isClose) {
                            Logger2.e(TAG, "handle close event for $webViewId")
                            // Dismissing goes through onDismiss, so a hosting launch activity
                            // finishes too.
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
