package us.zoom.proguard

import android.content.Context
import us.zoom.unify.webview.internal.view.NestedScrollableWebView

/** The factory a UnifyWebView starts with: a plain NestedScrollableWebView on the given context. */
class DefaultWebViewFactory : WebViewFactory {
    override fun newWebView(context: Context): NestedScrollableWebView = NestedScrollableWebView(context)
}
