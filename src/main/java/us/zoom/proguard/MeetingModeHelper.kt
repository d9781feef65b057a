package us.zoom.proguard

/** The meeting's appearance mode, as the native core answers. */
object MeetingModeHelper {
    /** Whether "touch up my appearance" is on for the user's video. */
    fun getAppearanceState(): Boolean = MainboardGate.isLoaded() && getAppearanceStateImpl()

    private external fun getAppearanceStateImpl(): Boolean
}
