package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The texts the share label panel shows over the shared content (null: hidden), as its view follows them. */
class ShareLabelPanelUiState {
    private val waitingInfo = MutableStateFlow<String?>(null)

    private val pausedInfo = MutableStateFlow<String?>(null)

    private val sharedUserInfo = MutableStateFlow<String?>(null)

    /** Nothing tells the panel the toolbar's visibility yet: it counts as shown. */
    private val toolbarVisibility = MutableStateFlow(true)

    fun waitingInfoFlow(): StateFlow<String?> = waitingInfo

    fun pausedInfoFlow(): StateFlow<String?> = pausedInfo

    fun shareUserInfoFlow(): StateFlow<String?> = sharedUserInfo

    fun toolbarVisibilityFlow(): StateFlow<Boolean> = toolbarVisibility

    fun setWaitingInfo(info: String?) {
        waitingInfo.value = info
    }

    fun setPausedInfo(info: String?) {
        pausedInfo.value = info
    }

    fun setSharedUserInfo(info: String?) {
        sharedUserInfo.value = info
    }
}

/** The same state as the share label panel's repository writes it through its host. */
typealias ShareLabelPanelHostUiState = ShareLabelPanelUiState
