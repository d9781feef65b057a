package us.zoom.proguard

import android.view.View
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unite.logic.DefaultUniteLogic
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.zspaces.view.ZRCFragment

/**
 * The room-controller sheet's web page (ZRCFragment): a unite page without title or progress bar whose URL the
 * native core sets per pairing step; hiding the sheet's page keeps the web view (and its state) for the next step.
 */
class ZRCWebPresenter(fragment: ZRCFragment) : DefaultUniteLogic<ZRCFragment>(
    fragment,
    DefaultUniteUI(
        fragment,
        UniteBaseUi.Builder(fragment).setViewVisible(
            UniteBaseUi.Builder.ViewVisible().setTitleShow(false).setProgressBarShow(false)
        )
    )
) {
    companion object {
        private const val TAG = "ZRCWebPresenter"
    }

    /** Read by the base constructor before the fragment is set. */
    override fun getUniteName(): String = "ZRC"

    override fun createJsClient(): JsClient =
        JsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()

    /** The URL the page shows now; null before a page is loaded. */
    fun getCurrentUrl(): String? = getSafeWebView()?.url

    fun setWebViewVisible(visible: Boolean, page: Int) {
        Logger2.debug(TAG, "setWebViewVisible visible=$visible, page=$page")
        getSafeWebView()?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Loads url (a new pairing step) into the page, creating the web view first when needed. */
    fun loadUrl(url: String) {
        ensureWebView()
        getUniteViewModel().navigate(ZmHybridProtos.NavigateParam.newBuilder().setUrl(url).build())
    }

    /** No new URL: the page already loaded goes on (the web view is created when there is none). */
    override fun executeBusinessForNavigate() {
        ensureWebView()
    }

    private fun ensureWebView() {
        if (getSafeWebView() == null) {
            createAndInitWebViewLayout()
        }
    }
}
