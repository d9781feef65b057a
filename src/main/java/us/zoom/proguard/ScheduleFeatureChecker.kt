package us.zoom.proguard

/** Whether scheduling messages is on for the messenger's account. */
object ScheduleFeatureChecker {
    fun isScheduleEnabled(inst: MessengerInstance): Boolean = inst.getZoomMessenger()?.isScheduledMessageEnabled() == true
}
