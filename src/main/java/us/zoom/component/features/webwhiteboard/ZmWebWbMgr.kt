/*
 * Holds the process-wide whiteboard state: the app context, a registered API, two share-related
 * flags and the current session. init(context) must run before appCtx is read. initialize() starts
 * the session's engine once, and the controller is exposed only while that flag is set. release()
 * cancels the session's coroutine scope, releases the engine and swaps in a fresh session, so a
 * later initialize() starts over. Status refreshes are emitted on the session scope and observed
 * through the read-only publicStatusFlow.
 */
package us.zoom.component.features.webwhiteboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmWebWbApi
import us.zoom.proguard.ZmWebWbController
import us.zoom.proguard.ZmWebWbSession

object ZmWebWbMgr {
    private const val TAG = "ZmWebWbMgr"
    private var launchFromShare = false
    private var videoOnBeforeShare = false
    /**
     * Reading this before init() throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context
    private var initialized = false
    private var api: ZmWebWbApi? = null
    /**
     * With no replay, emissions made while nobody collects are dropped; the one extra slot lets a
     * single emission be buffered for slow collectors instead of suspending.
     */
    private val statusFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private var session = ZmWebWbSession()

    val publicStatusFlow: SharedFlow<Unit> = statusFlow.asSharedFlow()

    fun init(context: Context) {
        appCtx = context
    }

    fun getApi(): ZmWebWbApi? {
        return api
    }

    fun registerAPI(api: ZmWebWbApi) {
        Logger2.info(TAG, "registerAPI called")
        this.api = api
    }

    fun setVideoOnBeforeShare(videoOn: Boolean) {
        videoOnBeforeShare = videoOn
    }

    fun setLaunchFromShare(launchFromShare: Boolean) {
        this.launchFromShare = launchFromShare
    }

    private fun getScope(): CoroutineScope = session.getScope()

    private fun recreateSession() {
        session = ZmWebWbSession()
    }

    fun getSession(): ZmWebWbSession {
        return session
    }

    fun getController(): ZmWebWbController? {
        // The session always exists, but callers get null both before initialize() and after
        // release().
        if (!initialized) {
            return null
        }
        return session.getController()
    }

    fun initialize() {
        if (!initialized) {
            Logger2.info(TAG, "initialize called")
            session.getEngine().initialize()
            initialized = true
        }
    }

    fun isLaunchFromShare(): Boolean {
        return launchFromShare
    }

    fun isVideoOnBeforeShare(): Boolean {
        return videoOnBeforeShare
    }

    fun notifyWbWebStatusRefresh() {
        // Runs on the current session's scope, so a refresh that has not yet run when release()
        // cancels that scope is never emitted.
        getScope().launch {
            Logger2.info(TAG, "notifyWbWebStatusRefresh")
            statusFlow.emit(Unit)
        }
    }

    fun release() {
        if (!initialized) {
            return
        }
        Logger2.info(TAG, "release called")
        // Cancelling first stops pending session coroutines before the engine they may touch is
        // released.
        getScope().coroutineContext.cancel()
        session.getEngine().release()
        // Replacing the session gives the next initialize() a new engine and a live scope, since
        // the old scope stays cancelled.
        recreateSession()
        initialized = false
    }
}
