package us.zoom.proguard

/** The recording bar of the in-person meeting: the recording state and the four recording actions. */
data class RecordingBarItem(
    val isPaused: Boolean,
    val isInProgress: Boolean,
    val onPause: () -> Unit,
    val onResume: () -> Unit,
    val onStart: () -> Unit,
    val onStop: () -> Unit
)
