package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Gate of the common native SDK (account, foundation and web-service calls): the JNI facades of
 * us.zoom.component.sdk.commonsdk ask [isLoaded] before each native call. It also owns the scope on
 * which sinks deliver asynchronous callbacks.
 */
object ZmNativeGate {
    private const val TAG = "ZmNativeGate"
    private const val LIBRARY = "cmmlib"

    @Volatile
    private var loaded = false

    private var scope: CoroutineScope = newScope()

    private fun newScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (loaded) {
            return
        }
        Logger2.info(TAG, "initialize: loading $LIBRARY")
        System.loadLibrary(LIBRARY)
        loaded = true
    }

    @JvmStatic
    fun isLoaded(): Boolean = loaded

    @JvmStatic
    fun getScope(): CoroutineScope = scope

    /** Closes the gate: native calls stop, and coroutines still running on the scope are cancelled. */
    @JvmStatic
    @Synchronized
    fun unInitialize() {
        if (!loaded) {
            return
        }
        Logger2.info(TAG, "unInitialize")
        loaded = false
        scope.cancel()
        scope = newScope()
    }
}
