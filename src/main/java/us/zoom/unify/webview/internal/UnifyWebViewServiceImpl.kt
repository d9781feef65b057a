/*
 * A process-wide singleton holds the host delegate, the web view registry and a file picker, and
 * forwards time settings and foreground/background changes to the native service. Cached values
 * for the 24-hour flag and the time zone id are compared with the system on each time broadcast. A
 * change is pushed to UniteHolder only while hasUniteService is true. A change seen while that
 * flag is false updates the cache and is never sent later. The 24-hour flag stays false until
 * registerTimeReceivers seeds it. File-picker entry points fail with false unless a delegate is
 * set and a lifecycle owner can be resolved.
 */
package us.zoom.unify.webview.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.format.DateFormat
import androidx.lifecycle.LifecycleOwner
import java.util.TimeZone
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.FilePickerService
import us.zoom.proguard.HybridPermission
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionCallback
import us.zoom.proguard.PermissionService
import us.zoom.proguard.TimeZoneUtils
import us.zoom.proguard.WebViewRegistry
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewCallback
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unify.webview.internal.filesystem.filepicker.FilePickerWrapper
import us.zoom.unite.base.IFilePickerCallback
import us.zoom.unite.jni.UniteHolder

/**
 * UnifyWebView 全局服务管理器
 * 管理 Delegate
 */
object UnifyWebViewServiceImpl : UnifyWebViewCallback.FrontBackListener, FilePickerService, PermissionService {

    private const val TAG = "UnifyWebViewService"

    /**
     * Stays null until setDelegate runs; every delegate-backed query below has its own fallback
     * for null.
     */
    private var delegate: UnifyWebViewCallback? = null
    private var is24HourFormat: Boolean = false
    /**
     * Captured when the object is first initialized, not when receivers are registered.
     */
    private var currentTimeZone = TimeZone.getDefault().id
    /**
     * Gates every call into UniteHolder in this object.
     */
    private var hasUniteService: Boolean = false

    private val webViewRegistry: WebViewRegistry = WebViewRegistry()
    private val filePicker: FilePickerWrapper = FilePickerWrapper()

    /**
     * 处理时间相关广播接收者
     */

    private val timeConfigureReceiver = object : BroadcastReceiver() {
        // Broadcasts with a null context or intent, or with an action not listed below, are
        // ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            when {
                intent.action == Intent.ACTION_TIME_CHANGED || intent.action == Intent.ACTION_DATE_CHANGED -> {
                    updateTimeFormat(context)
                }
                intent.action == Intent.ACTION_TIMEZONE_CHANGED -> {
                    // The time zone is updated before the format is checked, so the native side
                    // learns the zone first.
                    updateTimeZone()
                    updateTimeFormat(context)
                }
            }
        }
    }

    /**
     * Must be called for broadcasts to arrive; until it runs, is24HourFormat keeps its false
     * default.
     */
    fun registerTimeReceivers(context: Context) {
        // 注册广播接收器
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }

        // On this API level and above, the overload that takes a flags argument is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(timeConfigureReceiver, filter, 2)
        } else {
            context.registerReceiver(timeConfigureReceiver, filter)
        }

        // Seeds the cached flag from the system so that the first broadcast is compared against a
        // real value.
        is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)
        Logger2.info(TAG, "init is24HourFormat=$is24HourFormat, currentTimeZone=$currentTimeZone")
    }

    fun getDelegate(): UnifyWebViewCallback? = delegate

    /**
     * Registers this object as the delegate's front/back listener, which is how onSwitchFrontBack
     * gets called.
     */
    fun setDelegate(delegate: UnifyWebViewCallback) {
        this.delegate = delegate
        delegate.setFrontBackListener(this)
    }

    /**
     * 获取 WebView 实例管理器
     */
    fun getWebViewRegistry(): WebViewRegistry = webViewRegistry

    /**
     * 当时间格式（24/12）发生变化时调用
     */
    private fun updateTimeFormat(context: Context) {
        val newIs24 = DateFormat.is24HourFormat(context)
        // Only a real change is forwarded; a date change that leaves the 12/24-hour setting alone
        // sends nothing.
        if (is24HourFormat != newIs24) {
            is24HourFormat = newIs24
            Logger2.info(TAG, "onTimeFormatChanged to $is24HourFormat")
            if (hasUniteService) {
                UniteHolder.getInstance().onTimeFormatChanged(is24HourFormat)
            }
        }
    }

    /**
     * 当时区发生变化时调用
     */
    private fun updateTimeZone() {
        val tz = TimeZone.getDefault().id
        if (currentTimeZone != tz) {
            currentTimeZone = tz
            Logger2.info(TAG, "onTimeZoneChanged to $currentTimeZone")
            if (hasUniteService) {
                // The result of getOffset is divided by 60000 with integer division, so 19,800,000
                // becomes 330.
                val offset: Long = TimeZoneUtils.getOffset(TimeZone.getDefault().getID()) / 60000
                UniteHolder.getInstance().onTimeZoneChanged(currentTimeZone, offset)
            }
        }
    }

    fun hasUniteService(): Boolean = hasUniteService
    fun setHasUniteService(hasUniteService: Boolean) {
        this.hasUniteService = hasUniteService
    }

    fun isTablet(context: Context) : Boolean {
        val delegate = this.getDelegate()
        // The delegate's answer wins; the device utility is consulted only when there is no
        // delegate or the delegate yields null.
        return delegate?.isTablet(context) ?: context.let {
            ZmDeviceUtils.isTabletNew(it)
        }
    }

    /**
     * A null version from the delegate falls through to the app's own version name, as does having
     * no delegate.
     */
    fun getClientVersion(): String {
        val currentDelegate: UnifyWebViewCallback? = delegate
        if (currentDelegate != null) {
            val version: String? = currentDelegate.getClientVersion()
            if (version != null) {
                return version
            }
        }
        return AppUtils2.getVersionName()
    }

    fun isEnabled(): Boolean {
        val currentDelegate = this.getDelegate()
        // With no delegate set, the feature counts as enabled.
        return currentDelegate?.isEnabled() ?: true
    }

    /**
     * Both permission methods pass straight to the HybridPermission the caller supplies and return
     * its result; this object adds no state.
     */
    override fun checkPermissions(
        lifecycleOwner: LifecycleOwner,
        permissions: Array<String>,
        permissionManager: HybridPermission,
        callback: PermissionCallback
    ): Boolean = permissionManager.checkPermissions(lifecycleOwner, permissions, callback)

    override fun requestPermissions(
        lifecycleOwner: LifecycleOwner,
        permissions: Array<String>,
        permissionManager: HybridPermission,
        callback: PermissionCallback
    ): Boolean = permissionManager.requestPermissions(lifecycleOwner, permissions, callback)

    /**
     * 解析 LifecycleOwner
     * 优先使用传入值，为空时回退从 WebViewRegistry 查找 controller 的 lifecycleOwner
     */
    private fun resolveOwner(webviewId: String, lifecycleOwner: LifecycleOwner?): LifecycleOwner? {
        // An explicit owner wins; otherwise the registry lookup must find the web view, its
        // controller and that controller's bound owner, and any missing link yields null.
        if (lifecycleOwner != null) return lifecycleOwner
        val webView: UnifyWebView? = webViewRegistry.findWebView(webviewId)
        val controller: UnifyWebViewController? = webView?.getController()
        return controller?.getLifecycleOwner()
    }

    override fun openFilePickerAndReturnContent(
        lifecycleOwner: LifecycleOwner?,
        webviewId: String,
        fileType: Int,
        supportMultiSelect: Boolean,
        maxSelectCount: Int,
        callback: IFilePickerCallback?
    ): Boolean {
        // On either failure this returns false without invoking the callback.
        val delegate = getDelegate() ?: run {
            Logger2.error(TAG, "openFilePickerAndReturnContent: delegate is null")
            return false
        }
        val owner = resolveOwner(webviewId, lifecycleOwner) ?: run {
            Logger2.error(TAG, "openFilePickerAndReturnContent: lifecycleOwner is null")
            return false
        }
        // The permission object comes from the delegate, which is why a delegate is required here.
        return filePicker.openFilePicker(owner, fileType, supportMultiSelect, maxSelectCount, delegate.getUnifyHybridPermission(), callback)
    }

    override fun selectSavePathAndCopyFile(
        webviewId: String,
        lifecycleOwner: LifecycleOwner?,
        sandBoxPath: String,
        savedFileName: String
    ): Boolean {
        // The delegate is only checked for presence and is not used further.
        getDelegate() ?: run {
            Logger2.error(TAG, "selectSavePathAndCopyFile: delegate is null")
            return false
        }
        val owner = resolveOwner(webviewId, lifecycleOwner) ?: run {
            Logger2.error(TAG, "selectSavePathAndCopyFile: lifecycleOwner is null")
            return false
        }
        return filePicker.selectSavePathAndCopyFile(owner, sandBoxPath, savedFileName, null)
    }
    /**
     * Delegate 的前后台切换
     * @param isFront true-前台，false-后台
     */
    override fun onSwitchFrontBack(isFront: Boolean) {
        // Without the native service, the switch is only logged and is not replayed later.
        if (hasUniteService) {
            UniteHolder.getInstance().onSwitchFrontBack(isFront)
        } else {
            Logger2.info(TAG, "onSwitchFrontBack, not has UniteService now")
        }
    }
}
