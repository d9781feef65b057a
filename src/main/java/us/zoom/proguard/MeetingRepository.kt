package us.zoom.proguard

/** The meeting's settings as the meeting UI reads them, one repository a feature. */
class MeetingRepository {
    private val lttRepository: LttRepository = LttRepository()

    fun lttRepository(): LttRepository = lttRepository
}
