package us.zoom.proguard

/** The meeting's switchable behaviours, as the app embedding the meeting sets them (BusinessLineConfig). */
object FeatureToggles {
    fun isLeaveStatusIgnored(): Boolean = BusinessLineManager.getConfig().ignoreLeaveStatus

    fun isLeaveNoticeEnabled(): Boolean = BusinessLineManager.getConfig().enableLeaveNotice

    /** The share pages' info is dropped when the conference status resets (ShareCombineInitializer); always on here. */
    fun isEnabled(): Boolean = true
}
