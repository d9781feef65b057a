/*
 * Declares the hooks a unified web view uses to query and notify its host. Every method of the
 * callback itself has a default body, so a host overrides only what it needs: most defaults return
 * null, false, the given context, or nothing, while the version and tablet defaults delegate to
 * app and device utilities. The bind and dialog methods throw UnsupportedOperationException unless
 * a host overrides them. FrontBackListener is the one member with no default and must be
 * implemented by whoever passes it to setFrontBackListener.
 */
package us.zoom.unify.webview

import android.content.Context
import android.webkit.HttpAuthHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.HybridPermission
import us.zoom.proguard.PermissionHandler

interface UnifyWebViewCallback {
    fun onHostEvent() {}
    fun getActivity(): AppCompatActivity? = null
    fun getClientVersion(): String = AppUtils2.getVersionName()
    fun getUnifyHybridPermission(): HybridPermission? = null
    fun isTablet(context: Context) = ZmDeviceUtils.isTabletNew(context)
    fun shouldInterceptRequests(): Boolean = false
    fun onReceivedHttpAuthRequest(handler: HttpAuthHandler?, host: String?, realm: String?, url: String?): Boolean = false
    fun createPermissionHandler(context: Context, appType: Int): PermissionHandler? = null
    /**
     * The default returns the same context unchanged, so any wrapping only happens in a host that
     * overrides this.
     */
    fun wrapContext(context: Context): Context = context
    /**
     * False turns the unified web view service off for this host.
     */
    fun isEnabled(): Boolean = true
    fun openSandboxDownloadDirectory(): Boolean = false
    fun clearSandboxDownloadFiles(): Boolean = false

    fun getWebViewTag(): String? {
        return null
    }

    fun setFrontBackListener(listener: FrontBackListener) {}

    /**
     * Throws by default, so any caller of bindWebView, showWebViewDialog or closeWebViewDialog
     * needs a host override or must handle UnsupportedOperationException.
     */
    fun bindWebView(lifecycleOwner: LifecycleOwner, webViewId: String) {
        throw UnsupportedOperationException("Unsupported method")
    }

    fun showWebViewDialog(webViewId: String, dialogParam: UnifyWebViewData.UnifyWebViewDialogParam, fragmentManager: FragmentManager?) {
        throw UnsupportedOperationException("Unsupported method")
    }

    fun closeWebViewDialog(webViewId: String) {
        throw UnsupportedOperationException("Unsupported method")
    }

    interface FrontBackListener {
        fun onSwitchFrontBack(isFront: Boolean)
    }
}
