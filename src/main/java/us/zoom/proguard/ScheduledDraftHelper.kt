package us.zoom.proguard

/** The scheduled messages page's actions on a scheduled draft, recorded as keyed telemetry by the kind of chat. */
object ScheduledDraftHelper {
    /** The user opened the time picker to change when the draft of [sessionId] is sent. */
    fun onEditScheduledTime(inst: MessengerInstance, sessionId: String?) {
        val isGroup = sessionId != null && inst.getZoomMessenger()?.getGroupById(sessionId) != null
        ZmTrackingHelper.trackAction(inst, if (isGroup) "edit_scheduled_time_group" else "edit_scheduled_time_one_to_one")
    }
}
