/*
 * Bridges the unified web view library to this app's activities, dialogs, authentication prompts
 * and sandbox download folder by implementing its callback interface. Web views are looked up by
 * id in the shared registry. Each one shown as a new window or dialog gets a close listener that
 * sends a close event for that id through ZmUniteEventChannels. A global activity listener,
 * registered when the delegate is constructed, tracks foreground and background state in `inFront`
 * and reports changes to whichever listener was set last. The front activity, or the topmost
 * active one, is used for proxy-auth prompts and for the download directory dialog.
 */
package us.zoom.unite.delegate

import android.content.Context
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.SimpleActivity
import java.io.File
import us.zoom.module.api.IMainService
import us.zoom.module.api.IWebViewService
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.AppContextHolder
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl
import us.zoom.proguard.HttpAuthDelegate
import us.zoom.proguard.HybridPermission
import us.zoom.proguard.HybridPermissionProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionHandler
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.WindowCloseListener
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewCallback
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unify.webview.UnifyWebViewData.UnifyWebViewDialogParam
import us.zoom.unite.jni.UniteHolder
import us.zoom.unite.widget.ZmUniteWebErrorView

/**
 * Created once as the library callback; the constructor registers a global activity listener that
 * is never removed.
 */
@StabilityInferred(parameters = 0)
class UnifyWebViewDelegate : UnifyWebViewCallback, HttpAuthDelegate.HttpAuthCallback {
    /**
     * A snapshot of one download entry's metadata, taken when it is built; later changes on disk
     * are not reflected.
     */
    data class WebViewTestFileInfo(
        val fileName: String,
        val filePath: String,
        val fileSize: Long,
        val lastModified: Long
    ) {
        /**
         * Reads every field from the given File, so the name, absolute path, length and
         * modification time come from the file system at that moment.
         */
        constructor(file: File) : this(file.name, file.absolutePath, file.length(), file.lastModified())
    }

    companion object {
        private const val TAG = "ZmUnifyWebViewDelegate"
    }

    /**
     * Passes this delegate as its own callback, so HTTP auth requests are routed back through the
     * HttpAuthCallback methods.
     */
    private val authHandler = HttpAuthDelegate(this)
    /**
     * Stays null until setFrontBackListener is called, and switches that happen before then are
     * tracked but not reported.
     */
    private var listener: UnifyWebViewCallback.FrontBackListener? = null
    /**
     * Starts false, so the first activity that comes to the front always triggers a report of
     * true.
     */
    private var inFront = false

    init {
        // Report switches between foreground and background to the listener.
        ZMActivity.addGlobalActivityListener(object : ZMActivity.GlobalActivityListener {
            override fun onActivityMoveToFront(activity: ZMActivity?) {
                // Only an actual change of state is reported, so repeated front moves between
                // activities send nothing.
                if (!inFront) {
                    inFront = true
                    listener?.onSwitchFrontBack(true)
                }
            }

            override fun onUIMoveToBackground() {
                if (inFront) {
                    inFront = false
                    listener?.onSwitchFrontBack(false)
                }
            }
        })
    }

    /**
     * Attached in showWebViewDialog, so closing the page from script dismisses its dialog through
     * the event channel keyed by the id.
     */
    private class DialogWindowCloseListener(private val webViewId: String) : WindowCloseListener {
        override fun onWindowClose(webView: UnifyWebView) {
            Logger2.i(TAG, "on received window.close event for $webViewId")
            ZmUniteEventChannels.sendCloseEvent(webViewId)
        }
    }

    /**
     * Attached in bindWebView for pages shown in ZmUnifyWebViewNewWindow; it sends the same close
     * event as the dialog listener.
     */
    private class NewWindowCloseListener(private val webViewId: String) : WindowCloseListener {
        override fun onWindowClose(webView: UnifyWebView) {
            Logger2.i(TAG, "on received window.close event for $webViewId")
            ZmUniteEventChannels.sendCloseEvent(webViewId)
        }
    }

    /**
     * Cancels the handler when no front activity or no web view service is available, so the auth
     * request is not left pending.
     */
    private fun showProxyAuthDialog(handler: HttpAuthHandler?, host: String, port: Int, realm: String?) {
        val activity = ZMActivity.getFrontActivity()
        if (activity != null) {
            val webViewService = ServiceLocator2.instance().getService(IWebViewService::class.java)
            if (webViewService != null) {
                webViewService.showProxyAuthDialog(activity.supportFragmentManager, host, port, handler)
                return
            }
            Logger2.w(TAG, "WebViewService not available, canceling authentication")
            handler?.cancel()
        } else {
            Logger2.w(TAG, "Current activity not available, canceling authentication")
            handler?.cancel()
        }
    }

    override fun bindWebView(lifecycleOwner: LifecycleOwner, webViewId: String) {
        // Returns silently when the id is unknown or the web view has no controller, and then
        // nothing is launched.
        val webView = UnifyWebViewServiceImpl.getWebViewRegistry().findWebView(webViewId) ?: return
        val controller: UnifyWebViewController = webView.getController() ?: return
        // The listener is added before the window is launched, so a close fired while it opens
        // still reaches the event channel.
        controller.addCallback(NewWindowCloseListener(webViewId))
        Logger2.i(TAG, "show on new window: $webViewId")
        val bundle = Bundle().apply {
            // The new window reads the web view id back from this key to find the same registry
            // entry.
            putString("key_webview_id", webViewId)
        }
        // Only Fragment and ZMActivity owners can launch the window; any other owner is logged and
        // nothing is shown.
        when (lifecycleOwner) {
            is Fragment -> SimpleActivity.show(lifecycleOwner, ZmUnifyWebViewNewWindow::class.java.name, bundle, 0, false)
            is ZMActivity -> SimpleActivity.show(lifecycleOwner, ZmUnifyWebViewNewWindow::class.java.name, bundle, 0, false)
            else -> Logger2.w(TAG, "unknown lifecycle: ${lifecycleOwner.javaClass}")
        }
    }

    /**
     * Without a fragment manager, the dialog is opened through a launch activity started from the
     * application context, so it works when no screen is at hand.
     */
    override fun showWebViewDialog(webViewId: String, dialogParam: UnifyWebViewDialogParam, fragmentManager: FragmentManager?) {
        val webView = UnifyWebViewServiceImpl.getWebViewRegistry().findWebView(webViewId) ?: return
        val controller: UnifyWebViewController = webView.getController() ?: return
        controller.addCallback(DialogWindowCloseListener(webViewId))
        if (fragmentManager != null) {
            Logger2.i(TAG, "show WebView dialog: $webViewId, dialogParam=$dialogParam")
            ZmUniteWebViewDialog.show(fragmentManager, webViewId, dialogParam)
        } else {
            Logger2.i(TAG, "show WebView dialog from launching activity: $webViewId, dialogParam=$dialogParam")
            ZmUniteWebViewLaunchActivity.showWebViewDialog(AppContextHolder.requireApplicationContext(), webViewId, dialogParam)
        }
    }

    override fun setFrontBackListener(listener: UnifyWebViewCallback.FrontBackListener) {
        this.listener = listener
    }

    /**
     * Builds a fresh error view and copies its title, info, code and refresh views into the
     * handler, which therefore drives that view's widgets.
     */
    override fun createPermissionHandler(context: Context, appType: Int): PermissionHandler {
        val view = ZmUniteWebErrorView(context)
        val permissionHandler = PermissionHandler()
        permissionHandler.view = view
        permissionHandler.title = view.errorTitle
        permissionHandler.info = view.errorInfo
        permissionHandler.code = view.errorCode
        permissionHandler.refresh = view.refresh
        return permissionHandler
    }

    override fun onReceivedHttpAuthRequest(handler: HttpAuthHandler?, host: String?, realm: String?, authUrl: String?): Boolean {
        // A null authUrl is replaced by an empty string before the request is handed to the auth
        // helper.
        return authHandler.handle(handler, host, realm, authUrl ?: "")
    }

    override fun onProxyAuthRequest(handler: HttpAuthHandler?, host: String, port: Int, realm: String) {
        showProxyAuthDialog(handler, host, port, realm)
    }

    override fun getWebViewTag(): String {
        return "file:///android_asset/misc/os9-below-error.html"
    }

    /**
     * Prefers the front activity if it is active; otherwise it scans the stack from the top, for
     * example indexes 2, 1, 0 for three activities, and returns null if none is active.
     */
    override fun getActivity(): AppCompatActivity? {
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity?.isActive == true) {
            return frontActivity
        }
        // Fall back to the topmost active activity in the stack.
        for (i in ZMActivity.getInProcessActivityCountInStack() - 1 downTo 0) {
            val activity = ZMActivity.getInProcessActivityInStackAt(i)
            if (activity?.isActive == true) {
                return activity
            }
        }
        return null
    }

    /**
     * Deletes only plain files directly inside the download directory and leaves subdirectories
     * alone. It returns true even when some deletes fail; it returns false when the path is not a
     * directory or an exception occurs, which is also shown as a toast.
     */
    override fun clearSandboxDownloadFiles(): Boolean {
        val downloadPath = UniteHolder.getInstance().getDelegate().getDefaultDownloadPath()
        Logger2.d(TAG, "downloadPath: $downloadPath")
        try {
            val downloadDir = File(downloadPath)
            if (!downloadDir.isDirectory) {
                Logger2.w(TAG, "downloadDir not dir")
                return false
            }
            // A null listing, for example on an I/O error, is treated as nothing to delete.
            val files = downloadDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        val deleted = file.delete()
                        Logger2.i(TAG, "delete ${file.path} result: $deleted")
                    }
                }
            }
            return true
        } catch (e: Exception) {
            ToastUtils.show("clear downloadDir exception, $e", Toast.LENGTH_LONG)
            return false
        }
    }

    override fun closeWebViewDialog(webViewId: String) {
        Logger2.i(TAG, "close WebView dialog: $webViewId")
        ZmUniteEventChannels.sendCloseEvent(webViewId)
    }

    /**
     * Returns true only when the main service exists and reports the flag as set; a missing
     * service means false.
     */
    override fun shouldInterceptRequests(): Boolean {
        val mainService = ServiceLocator2.instance().getService(IMainService::class.java)
        return mainService?.isDisableDomianCheck == true
    }

    override fun getUnifyHybridPermission(): HybridPermission? {
        return HybridPermissionProvider.create()
    }

    /**
     * Needs an active activity to host the dialog and returns false without one. It lists every
     * entry, files and subdirectories alike, and tapping an entry shows its full metadata as a
     * toast.
     */
    override fun openSandboxDownloadDirectory(): Boolean {
        val activity = getActivity() ?: return false
        val downloadPath = UniteHolder.getInstance().getDelegate().getDefaultDownloadPath()
        Logger2.d(TAG, "downloadPath: $downloadPath")
        try {
            val downloadDir = File(downloadPath)
            val files = ArrayList<WebViewTestFileInfo>()
            if (downloadDir.isDirectory) {
                val downloadFiles = downloadDir.listFiles()
                if (downloadFiles != null) {
                    for (file in downloadFiles) {
                        val fileInfo = WebViewTestFileInfo(file)
                        Logger2.d(TAG, "fileInfo $fileInfo")
                        files.add(fileInfo)
                    }
                }
                // The item names are built in the same order as `files`, so the tapped index
                // selects the matching entry.
                val items: Array<CharSequence> = files.map { it.fileName }.toTypedArray()
                ZMPrismAlertDialogBuilder(activity)
                    .setTitle("View Download dir")
                    .setMessage("default download path: ${downloadDir.absolutePath}")
                    .setItems(items) { _, index ->
                        ToastUtils.show(files[index].toString(), Toast.LENGTH_LONG)
                    }
                    .setPositiveButton("OK", null)
                    .show()
            } else {
                Logger2.w(TAG, "downloadDir not dir")
                return false
            }
        } catch (e: Exception) {
            ToastUtils.show("view default download path error, $e", Toast.LENGTH_LONG)
            return false
        }
        return true
    }
}
