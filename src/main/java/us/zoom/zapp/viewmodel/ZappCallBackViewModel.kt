package us.zoom.zapp.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos

/**
 * The apps core's pushes for one apps instance that are not answers to a page's request: app pages
 * to show in the launcher (a context, or a detail page) and authorize results. Pages collect them
 * while shown; the launcher's load state lives here too.
 */
class ZappCallBackViewModel private constructor(private val inst: ZappAppInst) {

    /** Whether the launcher's page has loaded since the last (re)start of its web view. */
    class LauncherState {
        @Volatile
        var isLoaded = false
            private set

        fun setLoaded() {
            isLoaded = true
        }

        fun reset() {
            isLoaded = false
        }
    }

    private val launcherState = LauncherState()
    private val zappContextFlowInner = MutableSharedFlow<ZappProtos.ZappContext>(extraBufferCapacity = 8)
    private val detailContextFlowInner = MutableSharedFlow<ZappProtos.ZappContext>(extraBufferCapacity = 8)
    private val authorizeResultFlowInner = MutableSharedFlow<ZappProtos.ZappAuthorizeResult>(extraBufferCapacity = 8)

    val zappContextFlow: SharedFlow<ZappProtos.ZappContext> = zappContextFlowInner
    val detailContextFlow: SharedFlow<ZappProtos.ZappContext> = detailContextFlowInner
    val authorizeResultFlow: SharedFlow<ZappProtos.ZappAuthorizeResult> = authorizeResultFlowInner

    fun getLauncherState(): LauncherState = launcherState

    /** An app page to show: kept as the instance's pending context until a launcher shows it. */
    fun emitZappContext(zappContext: ZappProtos.ZappContext, isDetail: Boolean) {
        ZappExternalViewModel.getInstance(inst).setPendingZappContext(zappContext)
        if (isDetail) detailContextFlowInner.tryEmit(zappContext) else zappContextFlowInner.tryEmit(zappContext)
    }

    fun emitAuthorizeResult(result: ZappProtos.ZappAuthorizeResult) {
        authorizeResultFlowInner.tryEmit(result)
    }

    companion object {
        private val instances = ZappAppInst.values().associateWith { ZappCallBackViewModel(it) }

        @JvmStatic
        fun getInstance(inst: ZappAppInst): ZappCallBackViewModel = instances.getValue(inst)
    }
}
