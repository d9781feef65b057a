package us.zoom.proguard

/** Settings changes the meeting settings pages announce on the meeting's event bus. */
sealed class MeetingSettingsEvent {
    /** Participants without video are shown ([show]) or hidden in the gallery. */
    class ShowNoVideoChanged(val show: Boolean) : MeetingSettingsEvent()
}
