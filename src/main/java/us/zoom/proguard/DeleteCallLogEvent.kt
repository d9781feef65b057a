package us.zoom.proguard

/** The user asked (from the cover view) to delete a call log of one tab (0 history, 1 voicemail). */
class DeleteCallLogEvent(private val tabIndex: Int, private val callLogId: String?) {
    fun tabIndex(): Int = tabIndex

    fun callLogId(): String? = callLogId
}
