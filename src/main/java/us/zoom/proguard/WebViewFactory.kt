package us.zoom.proguard

import android.content.Context
import us.zoom.unify.webview.internal.view.NestedScrollableWebView

/** Creates the embedded web view of a UnifyWebView. */
interface WebViewFactory {
    fun newWebView(context: Context): NestedScrollableWebView
}
