package us.zoom.proguard

/** A controller callback that can veto the installed WebView version; the page is then replaced. */
interface WebViewFeatureChecker : WebViewNavigationListener {
    fun isNotSupported(): Boolean
}
