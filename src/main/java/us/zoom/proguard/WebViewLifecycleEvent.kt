package us.zoom.proguard

/** Told before an apps page's web view is destroyed (it is still usable then). */
fun interface WebViewLifecycleEvent {
    fun onDestroyWebView(webView: ZappWebView)
}
