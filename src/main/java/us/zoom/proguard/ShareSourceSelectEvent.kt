package us.zoom.proguard

/** One share source of the meeting, as the share viewer lists and selects it: the state of the share it shows. */
data class ShareSourceSelectEvent(val shareSourceType: MeetingState) {
    /** The state of the share this source shows. */
    fun content(): MeetingState = shareSourceType
}
