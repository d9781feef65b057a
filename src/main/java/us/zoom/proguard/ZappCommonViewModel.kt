package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import us.zoom.zapp.protos.ZappProtos

/**
 * The apps core's answers for the pages of one screen (its activity's view model store): the
 * launcher's context, consent requests and app state changes. The page on top registers it as its
 * instance's default common callback UI (ZappSdkService); the screen's components listen to it.
 */
class ZappCommonViewModel : ViewModel() {

    /** The apps core's answers a component follows. */
    interface ZappCommonCallback {
        fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {}
        fun onAppClosed(appId: String) {}
        fun onLauncherClosed() {}
        fun onRestoreWindow() {}
        fun onRefreshRequested() {}
    }

    /** A value handled once: the first observer that sees it takes it (later or repeated observers do not). */
    class Event<T : Any> : LiveData<Event.Content<T>>() {
        class Content<T>(val value: T) {
            var handled = false
        }

        fun post(value: T) {
            setValue(Content(value))
        }

        fun observeEvent(owner: LifecycleOwner, handler: (T) -> Unit) {
            observe(owner, Observer { content ->
                if (content != null && !content.handled) {
                    content.handled = true
                    handler(content.value)
                }
            })
        }
    }

    private val openLauncherEvent = Event<ZappProtos.ZappContext>()
    private val authInfoEvent = Event<ZappProtos.ZappAuthInfo>()
    private val verifyUrlResultEvent = Event<ZappVerifyUrlResult>()
    private val listeners = LinkedHashSet<ZappCommonCallback>()
    private var launcherContext: ZappProtos.ZappContext? = null
    private var httpsHeaders: Map<String, String> = emptyMap()
    private val tracker = ZappTracker()

    fun getOpenLauncherEvent(): Event<ZappProtos.ZappContext> = openLauncherEvent

    fun getAuthInfoEvent(): Event<ZappProtos.ZappAuthInfo> = authInfoEvent

    fun getVerifyUrlResultEvent(): Event<ZappVerifyUrlResult> = verifyUrlResultEvent

    fun getLauncherContext(): ZappProtos.ZappContext? = launcherContext

    fun setLauncherContext(zappContext: ZappProtos.ZappContext?) {
        launcherContext = zappContext
    }

    /** The launcher's request headers, sent with every page the launcher loads. */
    fun getRequestHeaders(): Map<String, String> = httpsHeaders

    fun setHttpsHeaders(headers: Map<String, String>) {
        httpsHeaders = HashMap(headers)
    }

    fun getTracker(): ZappTracker = tracker

    fun addListener(listener: ZappCommonCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: ZappCommonCallback) {
        listeners.remove(listener)
    }

    fun onOpenLauncher(zappContext: ZappProtos.ZappContext) {
        openLauncherEvent.post(zappContext)
    }

    fun onAuthInfo(authInfo: ZappProtos.ZappAuthInfo) {
        authInfoEvent.post(authInfo)
    }

    fun onVerifyUrlResult(result: ZappVerifyUrlResult) {
        verifyUrlResultEvent.post(result)
    }

    fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        listeners.toList().forEach { it.onZappContextChanged(zappContext) }
    }

    fun onAppClosed(appId: String) {
        listeners.toList().forEach { it.onAppClosed(appId) }
    }

    fun onLauncherClosed() {
        listeners.toList().forEach { it.onLauncherClosed() }
    }

    fun onRestoreWindow() {
        listeners.toList().forEach { it.onRestoreWindow() }
    }

    fun onRefreshRequested() {
        listeners.toList().forEach { it.onRefreshRequested() }
    }

    override fun onCleared() {
        listeners.clear()
    }
}
