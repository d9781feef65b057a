package us.zoom.proguard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.module.api.bridge.aic.IChatAicService

/**
 * The title bar of one apps screen: the actions the user takes there, and whether it offers the
 * AI Companion (when it is on for the account).
 */
class ZappTitleBarViewModel : ViewModel() {

    private val actionFlow = MutableSharedFlow<ZappTitleBarAction>(extraBufferCapacity = 4)
    val titleBarActionFlow: SharedFlow<ZappTitleBarAction> = actionFlow

    private val aicVisibleFlow = MutableStateFlow(false)
    val aicVisible: StateFlow<Boolean> = aicVisibleFlow

    private val stateFlow = MutableStateFlow(ZappTitleBarState(ZappTitleBarStyle.PTLauncher, null))

    /** What the title bar shows (its style and the shown app). */
    val titleBarState: StateFlow<ZappTitleBarState> = stateFlow

    fun updateState(state: ZappTitleBarState, force: Boolean) {
        if (force || state.style != stateFlow.value.style || state.appInfo !== stateFlow.value.appInfo) {
            stateFlow.value = state
        }
    }

    /** Back to the main process launcher's look (the shown app stays). */
    fun applyPTLauncherStyle() {
        stateFlow.value = ZappTitleBarState(ZappTitleBarStyle.PTLauncher, stateFlow.value.appInfo)
        refreshTitleBar()
    }

    fun onAction(action: ZappTitleBarAction) {
        actionFlow.tryEmit(action)
    }

    /** Reads again whether the AI Companion is on. */
    fun refreshTitleBar() {
        val aicService = ServiceLocator2.getInstance().getService<IChatAicService>(IChatAicService::class.java)
        aicVisibleFlow.value = aicService?.isAicPlusEnabled() ?: false
    }
}
