package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow

/** State the video effects page shares with its tabs: the top-right (edit) button, on while the tabs' lists are edited. */
class VideoEffectsGlobalState {
    private val topRightBtnState = MutableStateFlow(false)

    fun getTopRightBtnState(): MutableStateFlow<Boolean> = topRightBtnState
}
