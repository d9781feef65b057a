/*
 * Runs the diagnostics network tab as a hybrid web page with the title bar hidden. On navigate it
 * builds the web view layout and navigates to the macros' default URL. Before navigation it points
 * the JS bridge at that URL, exposes the bridge under the macros' JS name, turns on JavaScript and
 * attaches the proxy once per activity. A ZDiagnosticsApp is bound to the web view's id for each
 * view lifetime.
 */
package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.zdiagnostics.ZDiagnosticsApp
import com.belrozo.videobox.zdiagnostics.data.UniteDiagnosticsLogic
import com.belrozo.videobox.zdiagnostics.network.ZoomDiagnosticNetworkFragment
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.unite.logic.DefaultUniteLogic
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi

/**
 * The network page of the diagnostics, as a tab (ZoomDiagnosticNetworkFragment): the diagnostics web
 * page the native core serves, loaded when the tab is first shown, with the core's JS bridge.
 */
class ZoomDiagnosticNetworkLogic(fragment: ZoomDiagnosticNetworkFragment) :
    DefaultUniteLogic<ZoomDiagnosticNetworkFragment>(
        fragment,
        DefaultUniteUI(
            fragment,
            UniteBaseUi.Builder(fragment).setViewVisible(UniteBaseUi.Builder.ViewVisible().setTitleShow(false))
        )
    ) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var diagnosticsApp: ZDiagnosticsApp? = null

    override fun getUniteName(): String = "DiagnosticsNetwork"

    override fun createJsClient(): JsClient =
        JsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()

    override fun getNewWebClient(): WebClientFactory = UniteDiagnosticsLogic.UrlLoadingWebClient(this, mUi)

    override fun executeBusinessForNavigate() {
        // The web view layout has to exist before navigate, which loads into it.
        createAndInitWebViewLayout()
        uniteViewModel.navigate(
            ZmHybridProtos.NavigateParam.newBuilder().setUrl(UrlMacros.Provider.macros.getDefaultUrl()).build()
        )
    }

    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)
        val macros = UrlMacros.Provider.macros
        // The bridge is given the default URL before it is exposed to the page, so the first page
        // load already finds it set up.
        jsClient.jsBridge.update(macros.getDefaultUrl(), true)
        webView.addJavascriptInterface(jsClient.jsBridge, macros.getJsName())
        webView.settings.javaScriptEnabled = true
        // With no activity attached, the proxy step is skipped.
        mAttachedFragment.activity?.let { activity ->
            if (!macros.isProxyAttached(activity)) {
                // attachProxy runs only when isProxyAttached reports none for this activity, so a
                // second pass in the same activity attaches nothing more.
                macros.attachProxy(activity, webView, macros.getSpecialValue(), macros.getSpecialValue(), macros.getDefaultUrl())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The null check keeps a single ZDiagnosticsApp registered even if onCreateView runs again
        // before onDestroyView.
        if (diagnosticsApp == null) {
            diagnosticsApp = ZDiagnosticsApp().apply {
                registerWebview(safeWebViewWrapper.webViewId)
                initDiagnosticPage()
            }
        }
        return view
    }

    override fun onDestroyView() {
        diagnosticsApp?.run {
            // The web view is unregistered and the page uninitialized before super.onDestroyView,
            // while safeWebViewWrapper still gives the id that was registered.
            unregisterWebview(safeWebViewWrapper.webViewId)
            uninitDiagnosticPage()
        }
        diagnosticsApp = null
        super.onDestroyView()
    }
}
