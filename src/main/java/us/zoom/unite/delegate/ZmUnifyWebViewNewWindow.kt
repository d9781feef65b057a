/*
 * Shows an existing web view, looked up by the id in the fragment arguments, and finishes the host
 * activity when no handle exists for that id or a true close event arrives for it. onCreate binds
 * the web view to this fragment's lifecycle and registers the fragment as its callback.
 * onViewCreated then attaches the web view to the UI delegate and listens for close events.
 * Progress, title and navigation callbacks are passed on to the same delegate.
 */
package us.zoom.unite.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.proguard.WebViewNavigationListener
import us.zoom.proguard.WebViewProgressListener
import us.zoom.proguard.WebViewTitleListener
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unite.logic.DefaultUniteUI

class ZmUnifyWebViewNewWindow : ZMILazyLoadFragment(), SimpleActivity.SimpleActivityCallback,
    WebViewNavigationListener, WebViewProgressListener, WebViewTitleListener {

    companion object {
        private const val TAG = "ZmUniteWebNewWindow"

        const val KEY_WEBVIEW_ID = "key_webview_id"
    }

    /**
     * The factory reads webViewId from the arguments, so the arguments must be set before the view
     * model is first used in onCreate.
     */
    private val viewModel by viewModels<WebViewViewModel> {
        WebViewViewModel.WebViewViewModelFactory(webViewId)
    }

    private val uniteUI = DefaultUniteUI(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a handle, onCreate finishes the activity and returns before binding or
        // registering anything.
        if (!viewModel.hasWebViewHandle()) {
            Logger2.error(TAG, "failed to get the UnifyWebView instance")
            closeWindow()
            return
        }
        viewModel.getWebViewHandle().bindLifecycle(this)
        viewModel.getWebViewHandle().addCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return uniteUI.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can still be created after onCreate has failed, so the handle is checked again
        // before attaching.
        if (!viewModel.hasWebViewHandle()) return
        uniteUI.attachWebView(viewModel.getWebViewOrThrow())
        // An empty title is set until onReceivedTitle supplies a real one.
        updateTitle("")
        uniteUI.setBackOnClickAction {
            onBackPressed()
        }

        // Close this window when a close event is sent for its web view
        viewLifecycleOwner.lifecycleScope.launch {
            // A null flow, when no web view is registered for the id, means nothing is collected.
            // Collection stops when the view is destroyed.
            ZmUniteEventChannels.getEventFlow(webViewId)?.collect { event ->
                if (event) {
                    Logger2.info(TAG, "handle to close event for ${webViewId}")
                    closeWindow()
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {

        // Returns true after calling refresh while the view is active; otherwise it finishes the
        // activity and returns false.
        if (viewModel.isViewActive()) {
            viewModel.refresh()
            return true
        }
        closeWindow()

        return false
    }

    override fun onProgressChanged(webView: UnifyWebView, newProgress: Int) {
        uniteUI.onProgressChanged(webView.requireWebView(), newProgress)
    }

    override fun onReceivedTitle(webView: UnifyWebView, title: String?) {
        updateTitle(title)
    }

    override fun onNavigateStart(webView: UnifyWebView, url: String) {
        uniteUI.onPageStart(webView.requireWebView(), url, null)
    }

    override fun onNavigateFinished(webView: UnifyWebView, url: String) {
        uniteUI.onPageFinished(webView.requireWebView(), url)
    }

    override fun lazyLoadData() {
    }

    val webViewId: String
        get() = arguments?.getString(KEY_WEBVIEW_ID, "") ?: ""

    private fun updateTitle(title: String?) {
        // A null title leaves the current title unchanged.
        title ?: return
        uniteUI.setTitle(title)
    }

    private fun closeWindow() {
        activity?.finish()
    }
}
