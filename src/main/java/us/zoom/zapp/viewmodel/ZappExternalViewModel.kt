package us.zoom.zapp.viewmodel

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.proguard.Logger2
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos

/**
 * What one apps instance shows, as the other pages of the process see it: the launcher's context,
 * whether the launcher is on screen, and an app context waiting for a launcher to show it.
 */
class ZappExternalViewModel private constructor(private val inst: ZappAppInst) {

    private val launcherVisibleFlowInner = MutableStateFlow(false)
    val launcherVisibleFlow: StateFlow<Boolean> = launcherVisibleFlowInner

    @Volatile
    private var launcherContext: ZappProtos.ZappContext? = null

    @Volatile
    private var pendingZappContext: ZappProtos.ZappContext? = null

    fun setLauncherVisible(visible: Boolean) {
        launcherVisibleFlowInner.value = visible
    }

    fun isLauncherLoaded(): Boolean = ZappCallBackViewModel.getInstance(inst).getLauncherState().isLoaded

    fun getLauncherContext(): ZappProtos.ZappContext? = launcherContext

    fun setLauncherContext(zappContext: ZappProtos.ZappContext?) {
        launcherContext = zappContext
    }

    @Volatile
    private var runningZappContext: ZappProtos.ZappContext? = null

    /** The context of the app an app page shows now. */
    fun getRunningZappContext(): ZappProtos.ZappContext? = runningZappContext

    /**
     * Whether an app page may show [zappContext]: a disabled app or one the core reported an error
     * for is not shown; an accepted one becomes the running app.
     */
    fun checkZappContext(activity: Activity, zappContext: ZappProtos.ZappContext): Boolean {
        if (zappContext.isDisabled || zappContext.errorCode != 0) {
            Logger2.warn(TAG, "app ${zappContext.appId} cannot open: disabled=${zappContext.isDisabled}, error=${zappContext.errorCode}")
            return false
        }
        if (activity.isFinishing) return false
        runningZappContext = zappContext
        return true
    }

    fun getPendingZappContext(): ZappProtos.ZappContext? = pendingZappContext

    fun setPendingZappContext(zappContext: ZappProtos.ZappContext?) {
        pendingZappContext = zappContext
    }

    fun clearPendingContext() {
        pendingZappContext = null
    }

    /** Forgets the launcher (after a logout the next launcher is asked for afresh). */
    fun reset() {
        launcherContext = null
        pendingZappContext = null
        runningZappContext = null
        launcherVisibleFlowInner.value = false
    }

    companion object {
        private const val TAG = "ZappExternalViewModel"
        private val instances = ZappAppInst.values().associateWith { ZappExternalViewModel(it) }

        @JvmStatic
        fun getInstance(inst: ZappAppInst): ZappExternalViewModel = instances.getValue(inst)
    }
}
