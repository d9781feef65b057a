/*
 * Runs blank-page checks on a WebView as coroutines in a LifecycleOwner's lifecycleScope, and
 * holds both through weak references so the helper does not keep them alive. Callers attach the
 * web view with attachWebView and set an owner before calling scheduleBlankPageCheck; with no
 * owner, no job is launched. Each check either reports a blank-detected code directly or captures
 * the view's pixels and passes the bitmap to the HealthCheckListener looked up for webViewId.
 * Launched jobs are tracked so that changing the owner cancels the ones still pending.
 */
package us.zoom.unify.webview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.proguard.HealthCheckListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.unite.jni.UniteHolder

class UniteWebViewHealthMonitorHelper {

    private var webViewRef: WeakReference<WebView>? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    /**
     * The key used to find the sink's listener; it stays empty until attachWebView sets it.
     */
    private var webViewId = ""
    /**
     * Holds the jobs launched by scheduleHealthCheck; completed ones are pruned on each new
     * schedule, and all of them are cancelled when the owner changes.
     */
    private val jobs = ArrayList<Job>()

    companion object {
        private const val DEBUG = false
        const val TAG = "WebViewHealthMonitor"
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwnerRef?.get()
    }

    /**
     * Returns true only if the view is hardware accelerated and its layer type is not software.
     * For example, an accelerated view set to LAYER_TYPE_SOFTWARE is captured through Canvas
     * instead.
     */
    private fun isHardwareRendering(webView: WebView): Boolean {
        return webView.isHardwareAccelerated &&
                webView.layerType != View.LAYER_TYPE_SOFTWARE
    }

    /**
     * Passing the same owner does nothing. A different owner, including null, first cancels the
     * jobs launched on the old owner's scope. Passing null stores an empty reference, so later
     * schedules launch nothing.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner != lifecycleOwnerRef?.get()) {
            cancelScheduledJobs()
            lifecycleOwnerRef = WeakReference(lifecycleOwner)
        }
    }

    /**
     * Removing through the iterator lets the list be cleared while it is being walked.
     */
    private fun cancelScheduledJobs() {
        val iterator = jobs.iterator()
        while (iterator.hasNext()) {
            val job = iterator.next()
            job.cancel()
            iterator.remove()
        }
    }

    fun attachWebView(webView: WebView?, webViewId: String) {
        this.webViewRef = WeakReference(webView)
        this.webViewId = webViewId
    }

    /**
     * Copies the view's bounds in window coordinates from the owner's window. For example, a
     * 400x300 view at (0,120) copies Rect(0,120,400,420). The coroutine resumes when PixelCopy
     * posts its result on the main looper. On any result other than SUCCESS, the bitmap is
     * recycled and null is returned, which the caller reports as a failed capture. It also returns
     * null when no window can be found.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private suspend fun captureWithPixelCopy(view: WebView): Bitmap? {
        val window = UnifyWebViewUtil.findWindow(getLifecycleOwner()) ?: return null
        val width = view.width
        val height = view.height

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val location = IntArray(2)
        view.getLocationInWindow(location)

        val sourceRect = Rect(
            location[0], location[1],
            location[0] + width,
            location[1] + height
        )

        val pixelCopyResult = suspendCoroutine { continuation ->
            PixelCopy.request(
                window,
                sourceRect,
                bitmap,
                { result ->
                    continuation.resume(result)
                },
                Handler(Looper.getMainLooper())
            )
        }

        return if (pixelCopyResult == PixelCopy.SUCCESS) bitmap else {
            bitmap.recycle()
            null
        }
    }

    /**
     * Checks run in a fixed order: if the view is not visible or not resumed, code 1 is reported;
     * if it is not ready, code 0 is reported. Only then is a capture attempted, so createBitmap is
     * only reached for a view with non-zero size.
     */
    private suspend fun checkBlankPage(requestId: String) {
        Logger2.a(UniteWebViewHealthMonitorHelper.TAG, "checkBlankPage")
        if (!isVisibleAndResumed()) {
            Logger2.b(UniteWebViewHealthMonitorHelper.TAG, "checkBlankPage, webview is not visible")
            getHealthCheckListener()?.onPageShowBlankDetected(requestId, 1, getWebView()?.url)
            return
        }
        if (!isWebViewReady()) {
            Logger2.b(UniteWebViewHealthMonitorHelper.TAG, "checkBlankPage, webview is not ready")
            getHealthCheckListener()?.onPageShowBlankDetected(requestId, 0, getWebView()?.url)
            return
        }
        // isWebViewReady has just found a non-null web view with a size and a URL.
        val webView = getWebView()!!
        // Any throwable from the capture or the listener is logged and swallowed, and in that case
        // nothing is reported for this requestId.
        return try {
            val startTime = System.currentTimeMillis()
            val bitmap = if (!isHardwareRendering(webView)) {
                Logger2.a(UniteWebViewHealthMonitorHelper.TAG, "Software rendering - using Canvas capture")
                captureWithCanvas(webView)
            } else {
                Logger2.a(UniteWebViewHealthMonitorHelper.TAG, "Hardware rendering - using PixelCopy capture")
                captureWithPixelCopy(webView)
            }

            if (bitmap == null) {
                Logger2.b(UniteWebViewHealthMonitorHelper.TAG, "Failed to capture bitmap")
                getHealthCheckListener()?.onPageShowBlankDetected(requestId, 0, webView.url)
                return
            }
            Logger2.a(
                UniteWebViewHealthMonitorHelper.TAG, "checkBlankPage, capture bitmap - cost %dms", System.currentTimeMillis() - startTime
            )
            val midTime = System.currentTimeMillis()
            // 通知JNI回调
            getHealthCheckListener()?.onCheckPageShowBlank(requestId, bitmap, webView.url)
            // The bitmap is recycled as soon as the listener returns, so the listener must use or
            // copy the pixels before returning.
            bitmap.recycle()
            val endTime = System.currentTimeMillis()
            Logger2.a(
                UniteWebViewHealthMonitorHelper.TAG, "checkBlankPage, UniteSink::onCheckPageShowBlank - cost %dms", endTime - midTime
            )
        } catch (e: Throwable) {
            Logger2.b(UniteWebViewHealthMonitorHelper.TAG, "checkBlankPage exception: ${e.message}")
        }
    }

    /**
     * Draws the whole view into a bitmap of the view's size on the calling thread. Unlike the
     * PixelCopy path, it never returns null.
     */
    private fun captureWithCanvas(webView: WebView): Bitmap {
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        webView.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Writes the bitmap as a PNG at quality 100 under the external cache directory, using a
     * timestamped name, on the IO dispatcher. Nothing is written if there is no owner or no web
     * view context. The bitmap must not be recycled before this write runs.
     */
    private fun saveBitmapToStorage(bitmap: Bitmap) {
        getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
                    Locale.US).format(Date())
                val filename = "webview_screenshot_$timestamp.png"

                if (getWebView()?.context == null) return@launch
                val saveDir = getWebView()?.context!!.externalCacheDir
                val file = File(saveDir, filename)

                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }
            } catch (e: Exception) {
                Logger2.b(UniteWebViewHealthMonitorHelper.TAG, "saveBitmapToStorage, error: ${e.message}")
            }
        }
    }

    /**
     * The check is launched on Main because it reads View state and draws the view. Completed jobs
     * are pruned before the new job is added, so the list does not grow with finished work.
     */
    private fun scheduleHealthCheck(checkProcess: suspend (String) -> Unit, requestId: String) {
        Logger2.a(UniteWebViewHealthMonitorHelper.TAG, "scheduleHealthCheck: $requestId")
        val deferred = getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            checkProcess(requestId)
        }
        jobs.removeAll { it.isCompleted }
        deferred?.let { jobs.add(it) }
    }

    fun scheduleBlankPageCheck(requestId: String) {
        scheduleHealthCheck(::checkBlankPage, requestId)
    }

    /**
     * The listener is looked up fresh on every call. If no sink is registered for webViewId, it is
     * null and every report is silently dropped.
     */
    private fun getHealthCheckListener(): HealthCheckListener? {
        return UniteHolder.getInstance().getSinkHandle(webViewId)?.healthCheckListener
    }

    private fun getWebView(): WebView? {
        return webViewRef?.get()
    }

    /**
     * The view counts as ready only with both dimensions above zero and a non-empty URL; for
     * example, a 0x800 view is not ready.
     */
    private fun isWebViewReady(): Boolean {
        val webView = getWebView()
        val hasSize = webView?.let { it.width > 0 && it.height > 0 } ?: false
        val hasUrl = webView?.let { !StringUtils.isEmpty(it.url) } ?: false
        return hasSize && hasUrl
    }

    /**
     * Returns true only if the owner is at least RESUMED and the view is shown. A missing owner or
     * a missing web view makes it false.
     */
    private fun isVisibleAndResumed(): Boolean {
        return getLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false &&
                getWebView()?.let { webView ->
                    webView.isShown
                } ?: false
    }
}
