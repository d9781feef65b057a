package us.zoom.proguard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.zappsdk.sink.app.ZmAppSink
import us.zoom.unite.logic.DefaultUniteLogic
import us.zoom.zapp.protos.ZappProtos
import java.lang.ref.WeakReference

/**
 * The logic of a web page that runs an app of the apps core in its web view, bound to the fragment's view: while its
 * view exists it answers the core's questions about its web view (the extra request headers, createHeaderProvider)
 * and gets the result of opening the app in it (onOpenApp), both matched by the web view's id.
 */
abstract class ViewLifecycleLogic<F : Fragment> @JvmOverloads constructor(
    fragment: F,
    ui: BaseUiCallbacks,
    reuse: Boolean = false,
) : DefaultUniteLogic<F>(fragment, ui, reuse) {

    private var headerProvider: ExtraHeaderProvider? = null

    /** The launcher session of the app this page opened in its web view (MiniAppLauncher); null before one. */
    var launcherSession: MiniAppLauncher.Session? = null

    /** The address the page opens its app from: its home URL. */
    open fun getLaunchContext(): String? = getHomeUrl()

    /** The headers the app page's requests carry; null: none. */
    open fun createHeaderProvider(): ExtraHeaderProvider? = null

    /** The name this page logs under. */
    open fun getTag(): String = getUniteName() ?: "ViewLifecycleLogic"

    /** The apps core opened (or failed to open) the app in this page's web view. */
    open fun onOpenApp(result: ZappProtos.OpenAppResult) {
        Logger2.i(getTag(), "onOpenApp appId=${result.appId} success=${result.bSuccess} code=${result.errorCode}")
    }

    /** The id the apps core knows this page's web view by ("" before the web view exists). */
    fun getOpenAppListener(): String? = safeWebViewWrapper.getWebViewId().takeIf { it.isNotEmpty() }

    /** Builds the page's web view and its layout; subclasses then open their app or page in it. */
    override fun executeBusinessForNavigate() {
        createAndInitWebViewLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        headerProvider = createHeaderProvider()
        register(this)
        return view
    }

    override fun onDestroyView() {
        unregister(this)
        headerProvider = null
        super.onDestroyView()
    }

    /** A header provider that knows the page logic it serves. */
    abstract class BaseHeaderProvider(logic: ViewLifecycleLogic<*>) : ExtraHeaderProvider {
        private val logicRef = WeakReference(logic)

        fun getLogic(): ViewLifecycleLogic<*>? = logicRef.get()
    }

    companion object : AppContext2, AppSinkHandler {
        private const val TAG = "ViewLifecycleLogic"

        private val live = mutableListOf<WeakReference<ViewLifecycleLogic<*>>>()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private var sinkBound = false

        @Synchronized
        private fun register(logic: ViewLifecycleLogic<*>) {
            live.removeAll { it.get() == null || it.get() === logic }
            live.add(WeakReference(logic))
            if (!sinkBound) {
                sinkBound = true
                ZmAppSink.observe(this)
                ZmAppSink.inject(this)
            }
        }

        @Synchronized
        private fun unregister(logic: ViewLifecycleLogic<*>) {
            live.removeAll { it.get() == null || it.get() === logic }
        }

        /** The live page whose web view has this id. */
        @Synchronized
        @JvmStatic
        fun findByWebViewId(wvGUID: String): ViewLifecycleLogic<*>? {
            if (wvGUID.isEmpty()) return null
            return live.mapNotNull { it.get() }.firstOrNull { it.safeWebViewWrapper.getWebViewId() == wvGUID }
        }

        override fun getExtraRequestHeaderMap(wvGUID: String): Map<String, String> {
            return findByWebViewId(wvGUID)?.headerProvider?.getExtraRequestHeaderMap() ?: emptyMap()
        }

        override fun onAppOpen(wvGUID: String, openResult: ByteArray) {
            val result = try {
                ZappProtos.OpenAppResult.parseFrom(openResult)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.e(TAG, "onAppOpen: unreadable result for $wvGUID")
                return
            }
            mainHandler.post { findByWebViewId(wvGUID)?.onOpenApp(result) }
        }
    }
}
