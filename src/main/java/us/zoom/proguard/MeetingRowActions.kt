package us.zoom.proguard

/** The two action buttons of a meeting card: the primary one (start/join) and the secondary one. */
class MeetingRowActions(
    val primaryAction: BottomBtnViewState.Btn,
    val secondaryAction: BottomBtnViewState.Btn
)
