package us.zoom.proguard

/** The meeting's switchable behaviours, as the app embedding the meeting sets them (BusinessLineConfig). */
object FeatureToggles {
    fun isLeaveStatusIgnored(): Boolean = BusinessLineManager.getConfig().ignoreLeaveStatus

    fun isLeaveNoticeEnabled(): Boolean = BusinessLineManager.getConfig().enableLeaveNotice
}
