/*
 * Bundles a coroutine scope with three API views for the apps SDK. The core API wraps a
 * ZmAppNative made on first use, while the UI and service APIs return the sink objects.
 */
package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.component.sdk.zappsdk.jni.app.ZmAppNative
import us.zoom.component.sdk.zappsdk.sink.app.ZmAppSink
import us.zoom.component.sdk.zappsdk.sink.service.ZmAppServiceUISink
import us.zoom.component.sdk.zappsdk.sink.webview.ZmAppWebviewSink

/** The components of one apps-SDK run; ZmAppSDKMgr replaces them on release. */
class AppSdkComponents {
    /**
     * SupervisorJob keeps one failing child from cancelling the rest; Main.immediate skips the
     * redispatch when already on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val appSdkApiImpl: AppSdkApi by lazy {
        object : AppSdkApi {
            /**
             * The native wrapper is built on the first getAppNative call, and that same instance
             * is returned afterwards.
             */
            private val native by lazy { ZmAppNative() }
            override fun getAppNative(): IZmAppNative = native
        }
    }

    private val appSdkUiApi: AppSdkUiApi = object : AppSdkUiApi {
        // These sinks are objects, so every AppSdkComponents hands out the same ones.
        override fun appEvents(): ObservableSink<AppContext2> = ZmAppSink
        override fun webviewEvents(): ObservableSink<WebviewSinkObserver> = ZmAppWebviewSink
    }

    private val appSdkServiceApi: AppSdkServiceApi = object : AppSdkServiceApi {
        override fun serviceEvents(): ObservableSink<ServiceUISinkObserver> = ZmAppServiceUISink
    }

    fun getAppSdkApi(): AppSdkApi = appSdkApiImpl

    fun getAppSdkUiApi(): AppSdkUiApi = appSdkUiApi

    fun getAppSdkServiceApi(): AppSdkServiceApi = appSdkServiceApi

    fun getCoroutineScope(): CoroutineScope = scope
}
