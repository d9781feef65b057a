package us.zoom.proguard

/** The meeting's settings as the meeting UI reads them, one repository a feature. */
class MeetingRepository {
    private val lttRepository: LttRepository = LttRepository()

    fun lttRepository(): LttRepository = lttRepository

    /** The meeting's captions are not turned off. */
    fun isCaptionsEnabledInMeeting(): Boolean = CaptionManager.isCaptionEnabled()
}
