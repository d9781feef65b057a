/*
 * Keeps one process-wide screenshot blocker, holding both its state and the meeting's answers. The
 * DI container is built once around a host that reads the current api and writes the shared state
 * flow. The state client that screens observe reads that same flow. initialize swaps in the
 * meeting's api before starting the container. release stops the container before falling back to
 * the no-meeting api, so while the container runs it reads the meeting's api.
 */
package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.uicommon.capture.preventer.base.ICapturePreventerHost
import us.zoom.uicommon.capture.preventer.base.ICapturePreventerMgr
import us.zoom.uicommon.capture.preventer.di.CapturePreventerDiContainerImpl
import us.zoom.uicommon.capture.preventer.state.ICapturePreventerStateClient
import us.zoom.uicommon.capture.preventer.state.ICapturePreventerStateHost

/**
 * The process's screenshot blocker. Screens enroll through [di]; the meeting starts it with its
 * [CapturePreventerApi] (initialize) and stops it (release). Until then the api reports nothing
 * to block and the state stays StoppedState, so no window is touched.
 */
object CapturePreventer : ICapturePreventerMgr {

    /**
     * With these answers isEnabled is false, because the meeting is not ready.
     * shouldPreventCapture is also false, because capture is allowed (!true).
     */
    private object NoMeeting : CapturePreventerApi {
        override fun isScreenShareStarted(): Boolean = false
        override fun isSelfCaptureReady(): Boolean = false
        override fun isScreenCaptureAllowed(): Boolean = true
    }

    private val stateFlow = MutableStateFlow<CapturePreventerState>(CapturePreventerState.StoppedState)

    /**
     * Marked volatile so that a swap made by initialize or release is seen by reads on any thread,
     * including the host's coroutines.
     */
    @Volatile
    private var currentApi: CapturePreventerApi = NoMeeting

    private val host = object : ICapturePreventerHost {
        override val api: CapturePreventerApi get() = currentApi

        // The SupervisorJob keeps one failed child coroutine from cancelling the others.
        // Main.immediate runs work at once when the caller is already on the main thread.
        override val lifecycleScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        override val state: ICapturePreventerStateHost = object : ICapturePreventerStateHost {
            override val capturePreventerState: StateFlow<CapturePreventerState> get() = stateFlow

            override suspend fun updateCapturePreventerState(state: CapturePreventerState) {
                // Setting the value does not suspend. A StateFlow ignores a value equal to its
                // current one, so repeating a state does not notify collectors.
                stateFlow.value = state
            }
        }
    }

    private val container = CapturePreventerDiContainerImpl(host)

    override val api: CapturePreventerApi get() = currentApi

    override val state: ICapturePreventerStateClient = object : ICapturePreventerStateClient {
        override val capturePreventerState: StateFlow<CapturePreventerState> get() = stateFlow
    }

    override val di: CapturePreventerDiContainer get() = container

    override fun initialize(apiGenerator: () -> CapturePreventerApi) {
        // apiGenerator runs before the start, so the container's first reads already see the new
        // api.
        currentApi = apiGenerator()
        container.startCapturePreventer()
    }

    override fun release() {
        container.release()
        currentApi = NoMeeting
    }
}
