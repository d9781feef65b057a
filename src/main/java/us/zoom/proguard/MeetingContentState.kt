package us.zoom.proguard

import androidx.compose.runtime.compositionLocalOf

/** What the meeting screen shows now: the meeting, the connecting screen, or the error backdrop (at most one is true). */
data class MeetingContentState(
    val contentVisible: Boolean,
    val startingVisible: Boolean,
    val errorVisible: Boolean,
)

/** The meeting screen's [MeetingContentState] for the composables inside it (nothing shown outside the screen). */
val LocalMeetingContentState = compositionLocalOf { MeetingContentState(false, false, false) }
