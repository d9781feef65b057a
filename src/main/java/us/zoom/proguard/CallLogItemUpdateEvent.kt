package us.zoom.proguard

/** A call-history item shown in one tab (0 history, 1 voicemail) changed: data is what changed, for its row. */
class CallLogItemUpdateEvent(private val tabIndex: Int, private val callLogId: String?, private val data: Any?) {
    fun tabIndex(): Int = tabIndex

    fun callLogId(): String? = callLogId

    fun data(): Any? = data
}
