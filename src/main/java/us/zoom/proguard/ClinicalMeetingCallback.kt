package us.zoom.proguard

/** What the clinical notes page hears from its meeting (the hybrid conference the notes record). */
interface ClinicalMeetingCallback {
    /** The meeting ended; [data] is the meeting side's last state message. */
    fun onEndMeeting(data: String)

    /** The meeting's UI took over the screen. */
    fun onStartMeeting()

    /** The meeting's state changed while it runs; [data] is its state message. */
    fun onChangeMeetingData(data: String)
}
