package us.zoom.proguard

/** Simulive webinars: a recorded session played to attendees as if live. */
object SimuliveHelper {
    /** The meeting is a simulive webinar (its playback has started or is still to start). */
    @JvmStatic
    fun isSimuliveEnabled(): Boolean = BOConfigHelper.isSimuliveStarted() || BOConfigHelper.isSimuliveNotStarted()
}
