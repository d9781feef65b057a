/*
 * Keeps one process-wide entry point to the app SDK. initialize loads the two native libraries and
 * runs native setup, and release undoes it; both check the initialized flag, so repeated calls are
 * no-ops. The API getters and the coroutine scope forward to the current AppSdkComponents
 * delegate, which release replaces with a fresh one. attachContext sets the shared application
 * context separately from initialize.
 */
package us.zoom.component.sdk.zappsdk

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import us.zoom.proguard.AppSdkComponents
import us.zoom.proguard.Logger2
import us.zoom.proguard.AppSdkServiceApi
import us.zoom.proguard.AppSdkProvider
import us.zoom.proguard.AppSdkUiApi
import us.zoom.proguard.AppSdkApi

object ZmAppSDKMgr : AppSdkProvider {

    private const val TAG = "ZmAppSDKMgr"
    private var initialized = false
    private var delegate: AppSdkComponents = AppSdkComponents()
    /**
     * Reading this before attachContext has run throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context

    fun attachContext(context: Context) {
        Logger2.d(TAG, "setAppContext called")
        appCtx = context;
    }

    override fun getAppSdkApi(): AppSdkApi? {
        return delegate.getAppSdkApi()
    }

    override fun getAppSdkUiApi(): AppSdkUiApi? {
        return delegate.getAppSdkUiApi()
    }

    override fun getAppSdkServiceApi(): AppSdkServiceApi? {
        return delegate.getAppSdkServiceApi()
    }

    fun getCoroutineScope(): CoroutineScope {
        return delegate.getCoroutineScope()
    }

    @JvmStatic
    fun noOp() {
    }

    fun release() {
        if (!initialized) return
        Logger2.d(TAG, "release called")
        nativeUninitImpl()
        // The cancel must run before resetDelegate, because afterwards getCoroutineScope returns
        // the new delegate's scope and the old jobs would keep running.
        getCoroutineScope().coroutineContext.cancel()
        resetDelegate()
        initialized = false
    }

    internal fun resetDelegate() {
        delegate = AppSdkComponents()
    }

    fun initialize(appType: Int, setServiceSink: Boolean = false) {
        if (initialized) return
        Logger2.d(TAG, "initialize called")
        // The libraries must be loaded before the external nativeInitImpl call can be bound.
        loadNativeLibraries()
        nativeInitImpl(appType, setServiceSink)
        initialized = true
    }

    private fun loadNativeLibraries() {
        System.loadLibrary("zApp")
        System.loadLibrary("zAppUI")
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    private external fun nativeInitImpl(type: Int, setServiceSink: Boolean)

    private external fun nativeUninitImpl()

}
