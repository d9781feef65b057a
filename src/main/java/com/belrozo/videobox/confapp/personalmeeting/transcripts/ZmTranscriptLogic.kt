/*
 * Hosts the transcripts web page inside the hybrid web container. The page fragment forwards its
 * lifecycle calls here. When the fragment's view is created, this logic builds the web view layout
 * and navigates to the page's raw URL, with a "zak" query parameter taken from the current
 * account. Its web client passes page-start events to the UI. It leaves URL loading and resource
 * requests to the WebView itself.
 */
package com.belrozo.videobox.confapp.personalmeeting.transcripts

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.BaseUiCallbacks
import us.zoom.proguard.JsClient
import us.zoom.proguard.Logger2
import us.zoom.proguard.WebClientFactory
import us.zoom.unite.logic.DefaultUniteLogic
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteBaseLogic2
import us.zoom.unite.logic.UniteUiConfig

class ZmTranscriptLogic(val page: ZmTranscriptPage) : DefaultUniteLogic<ZmTranscriptPage>(page,
        DefaultUniteUI(page, UniteUiConfig.Builder(page).add(UniteUiConfig.Builder.DefaultComponent())
                .add(UniteUiConfig.Builder.ConfigurableComponent().setEnabled(false)))) {
    companion object {
        private const val TAG = "ZmTranscriptLogic"
    }

    override fun executeBusinessForNavigate() {
        Logger2.info(TAG, "executeBusinessForNavigate ")
        createAndInitWebViewLayout()
        // When the page has no "rawUrl" argument, the web view layout is still created but nothing
        // is loaded.
        val url = page.url ?: return
        getUniteViewModel().navigate(ZmHybridProtos.NavigateParam.newBuilder().setUrl(Uri.parse(url).buildUpon()
                .appendQueryParameter("zak", AccountManagerProvider.getAccountManager().getAccount().getDigitalSignageZak() ?: "").build().toString()).build())
    }

    override fun getUniteName(): String {
        return "transcripts"
    }

    override fun getModuleType(): Int {
        return 15
    }

    override fun createJsClient(): JsClient {
        return JsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).setEnabled(false).build()
    }

    override fun getNewWebClient(): WebClientFactory {
        return TranscriptSelfNewWebClient(this, mUi)
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load every navigation itself.
     * Returning null from shouldInterceptRequest means no request is answered locally.
     */
    class TranscriptSelfNewWebClient(uniteBaseLogic: UniteBaseLogic2<*>,
                                  ui: BaseUiCallbacks)
        : UniteBaseLogic.UniteWebViewClient(uniteBaseLogic, ui) {
        /**
         * Page starts go only to the UI callbacks; the base client's onPageStart is not called
         * here.
         */
        override fun onPageStart(webView: WebView, url: String, bitmap: Bitmap?) {
            mUi.onPageStart(webView, url, bitmap)
        }

        override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
            return false
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            return null
        }
    }

    /**
     * Navigation runs after the base view is built, so the layout exists first. It runs on every
     * onCreateView, so a recreated view loads the URL again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView: View = super.onCreateView(inflater, container, savedInstanceState)
        executeBusinessForNavigate()
        return fragmentView
    }
}
