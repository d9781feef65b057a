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

    fun onAction(action: ZappTitleBarAction) {
        actionFlow.tryEmit(action)
    }

    /** Reads again whether the AI Companion is on. */
    fun refreshTitleBar() {
        val aicService = ServiceLocator2.getInstance().getService<IChatAicService>(IChatAicService::class.java)
        aicVisibleFlow.value = aicService?.isAicPlusEnabled() ?: false
    }
}
