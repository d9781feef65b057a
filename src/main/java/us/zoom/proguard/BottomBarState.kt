package us.zoom.proguard

import androidx.annotation.StringRes

/** What the in-person meeting's bottom bar shows. */
sealed class BottomBarState {
    /** The full bar: an optional delete button, the pause or resume button and the done button. */
    data class DefaultBottomState(
        val isRecordingInProgress: Boolean,
        val startBtn: BottomBarButtonItem? = null,
        val middleBtn: BottomBarButtonItem,
        val endBtn: BottomBarButtonItem
    ) : BottomBarState()

    /** The collapsed bar: the pause or resume button and the action that expands it again. */
    data class MiniBottomState(
        val leftItem: BottomBarButtonItem,
        val onExpand: () -> Unit
    ) : BottomBarState()

    /** The recording controls. */
    data class RecordingBottomState(
        val item: RecordingBarItem
    ) : BottomBarState()

    /** What the floating window shows while the page is in the background. */
    data class FloatingState(
        val isRecordingOn: Boolean,
        val topic: String,
        val duration: Long,
        val isConfReady: Boolean,
        val audioLevels: List<Int>,
        @StringRes val contentDescription: Int,
        val leftItem: BottomBarButtonItem
    )
}
