package us.zoom.zapp.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
        launcherVisibleFlowInner.value = false
    }

    companion object {
        private val instances = ZappAppInst.values().associateWith { ZappExternalViewModel(it) }

        @JvmStatic
        fun getInstance(inst: ZappAppInst): ZappExternalViewModel = instances.getValue(inst)
    }
}
