/*
 * Drives a dialog that shows a diagnostics web page and lets the user send a diagnostic file to a
 * chat. The hosting fragment forwards its lifecycle here. onCreateView registers the web view with
 * a ZDiagnosticsApp and starts collecting file paths from the fragment's view model, and
 * onDestroyView cancels that collection and unregisters. A collected path waits in pendingName
 * while a session picker is open, and onActivityResult then sends the file to the chosen item. The
 * web client and the URL callback both judge URLs by the default URL's scheme, host and port.
 */
package com.belrozo.videobox.zdiagnostics.data

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.belrozo.videobox.zdiagnostics.ZDiagnosticsApp
import com.belrozo.videobox.zdiagnostics.viewmodel.DiagnosticsPageViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.BaseUiCallbacks
import us.zoom.proguard.FileSendHelper
import us.zoom.proguard.JsClient
import us.zoom.proguard.UrlFilter
import us.zoom.proguard.UrlMacros
import us.zoom.proguard.WebClientFactory
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.DialogUniteLogic
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteBaseLogic2
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment
import us.zoom.zimmsg.module.ZoomMessengerHolder

class UniteDiagnosticsLogic(specificUiComponent: ZmDiagnosticsFragment) :
    DialogUniteLogic<ZmDiagnosticsFragment>(
        specificUiComponent,
        DefaultUniteUI(
            specificUiComponent,
            UniteBaseUi.Builder(specificUiComponent)
                .setViewContent(UniteBaseUi.Builder.ViewContent()
                    .setTitleId(R.string.zm_lb_diagnostics_setting_770251)
                )
        )
    ) {

    companion object {
        /**
         * Ties the picker opened by SelectionCollector to the result check in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_BUDDY = 156

        private fun isDefaultOrigin(url: String): Boolean {
            val base = Uri.parse(UrlMacros.Provider.macros.getDefaultUrl())
            val target = Uri.parse(url)
            return base.scheme.equals(target.scheme, ignoreCase = true) &&
                base.host.equals(target.host, ignoreCase = true) &&
                base.port == target.port
        }
    }

    /**
     * Path of the file waiting for a chat target; it is set when the picker opens and cleared once
     * a matching result arrives.
     */
    private var pendingName: String? = null
    private var diagnosticsApp: ZDiagnosticsApp? = null
    /**
     * Collection of file events; kept so onDestroyView can cancel it.
     */
    private var collectJob: Job? = null

    override fun createJsClient(): JsClient {
        return JsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build()
    }

    /**
     * The web view layout must exist before navigation starts, so it is created first; the target
     * is always the default URL.
     */
    override fun executeBusinessForNavigate() {
        createAndInitWebViewLayout()
        val param: ZmHybridProtos.NavigateParam = ZmHybridProtos.NavigateParam.newBuilder()
            .setUrl(UrlMacros.Provider.macros.getDefaultUrl()).build()
        uniteViewModel.navigate(param)
    }

    override fun getModuleType(): Int {
        return 26
    }

    override fun getNewWebClient(): WebClientFactory {
        return UrlLoadingWebClient(this, mUi)
    }

    override fun getUniteName(): String {
        return "Diagnostics"
    }

    /**
     * Runs before navigation. It registers the bridge under the macro JS name, and a textZoom of
     * 100 keeps page text from following the system font scale. The proxy is attached only when
     * isProxyAttached reports none for this activity, and it is skipped when the fragment has no
     * activity.
     */
    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)
        val macros = UrlMacros.Provider.macros
        //1.set js Setting
        // Exposes the bridge interface under the macro-provided JS name.
        jsClient.jsBridge.update(macros.getDefaultUrl(), true)
        webView.addJavascriptInterface(jsClient.jsBridge, macros.getJsName())

        //2.set web Settings
        webView.settings.apply {
            javaScriptEnabled = true
            textZoom = 100
        }

        //3.set swv
        safeWebViewWrapper.setUrlCallback(AllowAllUrlsCallback())

        //4.attachProxy
        val activity: FragmentActivity? = mAttachedFragment.activity
        activity?.run {
            if (!macros.isProxyAttached(this)) {
                macros.attachProxy(this, webView, macros.getSpecialValue(),
                    macros.getSpecialValue(), macros.getDefaultUrl())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data from this picker is handled; any other result leaves
        // pendingName untouched.
        if (requestCode == REQUEST_CODE_SELECT_BUDDY && resultCode == Activity.RESULT_OK && data != null) {
            val item = data.getStringExtra("selectedItem")
            if (item != null) {
                // If either string is empty nothing is sent, but pendingName is still cleared; a
                // missing selectedItem keeps it pending.
                pendingName?.let {
                    if (item.isNotEmpty() && it.isNotEmpty()) {
                        FileSendHelper.Sender.sendFile(mAttachedFragment.activity, item, it)
                    }
                    pendingName = null
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        // The app is created only once per view. The web view name is registered before
        // the page is initialised.
        if (diagnosticsApp == null) {
            diagnosticsApp = ZDiagnosticsApp().apply {
                registerWebview(safeWebViewWrapper.webViewId)
                initDiagnosticPage()
            }
        }
        initViewModel()

        return view
    }


    override fun onDestroyView() {
        // Cancelled first, so no late file event can open a picker after the view is gone.
        collectJob?.cancel()
        collectJob = null
        // Teardown runs in reverse of setup: the web view is unregistered before the page is
        // uninitialised.
        diagnosticsApp?.run {
            unregisterWebview(safeWebViewWrapper.webViewId)
            uninitDiagnosticPage()
        }
        diagnosticsApp = null

        super.onDestroyView()
    }

    /**
     * The view model is scoped to the attached fragment. Collection runs in the activity's
     * lifecycleScope, restarting each time the activity reaches STARTED and pausing below it. If
     * there is no activity, nothing is collected.
     */
    private fun initViewModel() {
        //create viewModel with attached fragment
        val viewModel: DiagnosticsPageViewModel = ViewModelProvider(mAttachedFragment)
            .get(DiagnosticsPageViewModel::class.java)
        //collect fileEventFlow here
        mAttachedFragment.activity?.let {
            val state: Lifecycle.State = Lifecycle.State.STARTED
            collectJob = it.lifecycleScope.launch {
                it.lifecycle.repeatOnLifecycle(state) {
                    viewModel.fileEventFlow.collect(SelectionCollector(this@UniteDiagnosticsLogic))
                }
            }
        }
    }

    /**
     * For each emitted path, opens a session picker and records the path for onActivityResult.
     */
    private class SelectionCollector(private val logic: UniteDiagnosticsLogic) :
        FlowCollector<String> {
        override suspend fun emit(value: String) {
            onItemSelected(value)
        }

        private suspend fun onItemSelected(filePath: String) {
            /**
             * method of sharing from local storage
             */
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            // Passing the request code routes the choice back to onActivityResult; the notes
            // option is on only when a messenger exists and enables it.
            MMSelectSessionAndBuddyFragment.show(
                    logic.mAttachedFragment,
                    Bundle(),
                    true,
                    false,
                    zoomMessenger != null && zoomMessenger.isEnableMyNotes,
                    false, 0, true, REQUEST_CODE_SELECT_BUDDY,
                    false, false, null, null, null)
            logic.pendingName = filePath
        }
    }


    class UrlLoadingWebClient(
        logic: UniteBaseLogic2<*>,
        ui: BaseUiCallbacks
    ) : UniteBaseLogic.UniteWebViewClient(logic, ui, false) {
        /**
         * Returning true for any URL outside the default origin keeps the WebView from loading it;
         * default-origin URLs load normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return !isDefaultOrigin(request.url.toString())
        }
    }

    /**
     * Allows a URL only when isDefaultOrigin accepts it.
     */
    private class AllowAllUrlsCallback : UrlFilter.UrlCallback {
        override fun shouldAllowUrl(view: WebView, url: String): Boolean {
            return isDefaultOrigin(url)
        }
    }
}
