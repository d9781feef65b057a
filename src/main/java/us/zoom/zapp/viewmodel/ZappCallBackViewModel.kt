package us.zoom.zapp.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.proguard.ZappOpenAppResult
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

    private val openAppResultFlowInner = MutableSharedFlow<ZappOpenAppResult>(extraBufferCapacity = 8)
    private val stringPairFlowInner = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 8)
    private val closeAppRequestFlowInner = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private val inviteAppIdFlowInner = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private val videoPermissionRequestFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 2)

    /** An app page's request about an app (opened, close, closed by its script). */
    val openAppResultFlow: SharedFlow<ZappOpenAppResult> = openAppResultFlowInner

    /** A detail of the shown app its page tells (name, icon, launch url). */
    val stringPairFlow: SharedFlow<Pair<String, String>> = stringPairFlowInner

    /** An app to close (asked by the core). */
    val closeAppRequestFlow: SharedFlow<String> = closeAppRequestFlowInner

    /** An app whose page asked to invite people. */
    val inviteAppIdFlow: SharedFlow<String> = inviteAppIdFlowInner

    /** An app page asks to turn the meeting video on (true) or off; the page asks for the camera first. */
    fun getVideoPermissionRequestFlow(): SharedFlow<Boolean> = videoPermissionRequestFlow

    fun emitOpenAppResult(result: ZappOpenAppResult) {
        openAppResultFlowInner.tryEmit(result)
    }

    fun emitStringPair(key: String, value: String) {
        stringPairFlowInner.tryEmit(key to value)
    }

    fun emitCloseAppRequest(appId: String) {
        closeAppRequestFlowInner.tryEmit(appId)
    }

    fun emitInviteApp(appId: String) {
        inviteAppIdFlowInner.tryEmit(appId)
    }

    fun emitVideoPermissionRequest(open: Boolean) {
        videoPermissionRequestFlow.tryEmit(open)
    }

    /** Tells the app (its page's callback) that the user asked it to notify. */
    fun sendCallback(inst: ZappAppInst, appId: String) {
        inst.sdkService().core()?.notifyAppCallback(appId)
    }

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
