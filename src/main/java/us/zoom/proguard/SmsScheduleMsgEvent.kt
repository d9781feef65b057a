package us.zoom.proguard

/**
 * Posted on the event bus by the scheduled SMS list when it leaves for a session: with a result of true after the
 * user chose to reply in the session, or with the schedule id being edited there.
 */
class SmsScheduleMsgEvent {
    private var result = false
    private var scheduleId: String? = null

    fun setResult(result: Boolean) {
        this.result = result
    }

    fun setScheduleId(scheduleId: String?) {
        this.scheduleId = scheduleId
    }
}
