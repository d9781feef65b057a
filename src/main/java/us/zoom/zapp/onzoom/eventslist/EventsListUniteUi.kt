/*
 * Builds the events list web screen: it inflates a white layout, adds a title bar only when the
 * fragment is not selected in the navigation model, ties the swipe-to-refresh layout to the web
 * view's scroll state, and sends page load progress to a loading indicator through
 * AppContext3.workWithNavigationItem. onCreateView must run before insertWebViewLayout, because
 * the swipe wiring only applies to a non-null swipeRefreshLayout. Refreshing ends the spinner at
 * once and passes the request to the listener carried by a RefreshBuilder.
 */
package us.zoom.zapp.onzoom.eventslist

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.AppContext3
import us.zoom.proguard.DocsUniteParams
import us.zoom.proguard.StringUtils
import us.zoom.unite.logic.FragmentUniteLogic
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R
import us.zoom.zapp.onzoom.FixedSwipeRefreshLayout
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar
import us.zoom.zapp.onzoom.titlebar.AicTitleBar

class EventsListUniteUi(
        fragment: ZMEventsEntryFragment,
        builder: UniteBaseUi.Builder<ZMEventsEntryFragment>
) : FragmentUniteLogic<ZMEventsEntryFragment>(
        fragment, builder
) {

    private var titleBar: AicTitleBar? = null
    private var swipeRefreshLayout: FixedSwipeRefreshLayout? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
                R.layout.zm_fragment_ze_common_layout,
                container,
                false
        ).apply{ setBackgroundColor(fragment.resources.getColor(R.color.zm_white, null)) }

        webViewContainer = view.findViewById<FrameLayout>(R.id.ze_common_webview_container)

        view.findViewById<FrameLayout>(R.id.zapp_common_title_bar)?.let { parent ->
            if (!isInNavigation()) {
                titleBar = AicTitleBar().also { aicTitleBar ->
                    aicTitleBar.createView(fragment)?.let {
                        // The -1 values are MATCH_PARENT, so the title bar fills its slot, and it
                        // is refreshed only after it has been attached.
                        parent.addView(it, FrameLayout.LayoutParams(-1, -1))
                        aicTitleBar.refresh()
                    }
                }
            }
        }

        swipeRefreshLayout = view.findViewById(R.id.zm_ze_refresh_layout)

        return view
    }

    override fun insertWebViewLayout(safeWebView: ZmSafeWebView?) {
        super.insertWebViewLayout(safeWebView)

        safeWebView?.apply { setBackgroundResource(R.color.zm_white) }
        if (isInNavigation()) safeWebView?.isNestedScrollingEnabled = true
        safeWebView?.setRequestDisallowInterceptTouchEventOfView(FixedSwipeRefreshLayout::class.java)

        swipeRefreshLayout?.apply {
            // The layout intercepts touches only while this predicate holds, so the result of
            // canScrollVertically(-1) decides whether the pull gesture is seen at all.
            canSwipeRefresh = { isChildScrollUp(safeWebView) }
            // The lambda's this is the layout, so refreshPage receives both the layout and this UI
            // object through explicit arguments.
            setOnRefreshListener { refreshPage(this, safeWebView, this@EventsListUniteUi) }
            // SwipeRefreshLayout starts a refresh only when this callback returns false. For
            // example, scrollY 0 gives false and a pull may refresh, while scrollY 40 gives true
            // and the pull scrolls the page instead.
            setOnChildScrollUpCallback { _, _ -> isScrolledDown(safeWebView) }
        }
    }

    fun updateChevron(): Boolean {
        // Returns true only when a title bar exists and performAction yields a non-null result. It
        // is always false while the screen is in navigation, because no title bar is created
        // there.
        return titleBar?.performAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON) != null
    }

    fun resetTitleBar() {
        titleBar?.refresh()
    }

    fun setSwipeEnabled(enable: Boolean) {
        // A disabled layout never starts the gesture, whatever canSwipeRefresh returns.
        swipeRefreshLayout?.isEnabled = enable
    }

    private fun isInNavigation(): Boolean {
        // With no activity the fragment counts as outside navigation, so onCreateView still adds a
        // title bar.
        val activity = fragment.activity ?: return false
        val navigationViewModel =
                androidx.appcompat.widget.a.e(activity, NavigationViewModel::class.java) as NavigationViewModel
        return navigationViewModel.isFragmentSelected(fragment)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url).also {
            AppContext3.workWithNavigationItem(fragment, "EventsListUniteUi.onPageFinished") {
                clearNavigationItem(this)
            }
        }
    }

    /**
     * Each load first sets the indicator to 0. onProgressChanged then passes the raw 0–100
     * progress, and onPageFinished hides the indicator.
     */
    override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStart(view, url, favicon).also {
            AppContext3.workWithNavigationItem(fragment, "EventsListUniteUi.onPageStart") {
                setNavigationFirst(this)
            }
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress).also {
            AppContext3.workWithNavigationItem(fragment, "EventsListUniteUi.onProgressChanged") {
                setNavigationIndex(newProgress, this)
            }
        }
    }

    /**
     * The chevron is updated before the base class handles the lost renderer.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        updateChevron()
        return super.onRenderProcessGone(view, detail)
    }

    /**
     * Only this builder carries a refresh listener. UIs built with a plain Builder reset the
     * spinner on a pull but trigger nothing else.
     */
    class RefreshBuilder(
            fragment: ZMEventsEntryFragment,
            val refreshListener: SwipeRefreshLayout.OnRefreshListener?,
    ) : UniteBaseUi.Builder<ZMEventsEntryFragment>(fragment)

    private companion object {

        private fun setNavigationFirst(params: DocsUniteParams) {
            params.loadingIndicator().setProgress(0)
        }

        private fun setNavigationIndex(index: Int, params: DocsUniteParams) {
            params.loadingIndicator().setProgress(index)
        }

        private fun clearNavigationItem(params: DocsUniteParams) {
            params.loadingIndicator().hide()
        }

        private fun isScrolledDown(safeWebView: ZmSafeWebView?): Boolean {
            // A null web view yields false, so the gesture is not blocked by the scroll check.
            val scrollLim = safeWebView?.takeIf { it.scrollY > 0 }

            return scrollLim != null
        }

        // Without a web view the swipe stays allowed.
        private fun isChildScrollUp(webView: ZmSafeWebView?): Boolean {
            // The two not() calls cancel out, so the result equals canScrollVertically(-1). It is
            // true when the page can still scroll toward the top.
            return webView?.canScrollVertically(-1)
                    ?.not()
                    ?.not()
                    ?: true
        }

        private fun refreshPage(
                swipeRefresh: FixedSwipeRefreshLayout,
                webView: ZmSafeWebView?,
                eventsListUniteUi: EventsListUniteUi
        ) {
            // The spinner is cleared at once rather than waiting for the listener to finish.
            swipeRefresh.isRefreshing = false
            val webViewUrl = webView?.url
            // A page without a URL, as judged by StringUtils.isEmpty, is not refreshed.
            if (!StringUtils.isEmpty(webViewUrl)) {
                (eventsListUniteUi.builder as? RefreshBuilder)?.refreshListener?.onRefresh()
            }
        }
    }
}
