/*
 * Lets page script ask, from the JavaScript bridge thread, whether an iframe may start. The
 * question is posted to the main looper, where the web view client decides, while the bridge
 * thread blocks on a latch until the answer arrives or the wait ends.
 */
package us.zoom.unify.webview

import android.webkit.JavascriptInterface
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.proguard.Logger2
import us.zoom.proguard.IframeStartCallback
import us.zoom.unify.webview.internal.view.NestedScrollableWebView

class UnifyWebViewIframeCallback(private val webView: UnifyWebView,
                                 private val nestedWebView: NestedScrollableWebView) : IframeStartCallback {
    companion object {
        private fun UnifyWebView.runOnController(nestedWebView: NestedScrollableWebView,
                                                 src: String,
                                                 shouldIframeStart: AtomicBoolean,
                                                 countDownLatch: CountDownLatch) {
            shouldIframeStart.set(UnifyWebView.getViewClient(this)
                .onIframePageStarted(nestedWebView, src)
            )
            countDownLatch.countDown()
        }
    }

    // Waits up to 500 ms for the main thread to decide whether the iframe may start.
    @JavascriptInterface
    @Throws(InterruptedException::class)
    override fun onIframeStart(iframeSrc: String): Boolean {
        // Starts as true, so a timeout lets the iframe start. The AtomicBoolean carries the
        // main-thread answer across threads.
        val shouldIframeStart = AtomicBoolean(true)
        val countDownLatch = CountDownLatch(1)

        UnifyWebView.getMainHandler(webView).post { webView.runOnController(nestedWebView, iframeSrc, shouldIframeStart, countDownLatch) }

        // handled is false on timeout. A late answer still sets the flag, but it is ignored once
        // this method returns.
        val handled = countDownLatch.await(500, TimeUnit.MILLISECONDS)
        Logger2.debug("UnifyWebView", "onIframeStart, handled=$handled, result=${shouldIframeStart.get()}")

        return shouldIframeStart.get()
    }
}
