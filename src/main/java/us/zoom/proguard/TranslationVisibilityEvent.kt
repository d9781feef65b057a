package us.zoom.proguard

/** A call-history item's translation was shown or hidden in one tab (0 history, 1 voicemail). */
class TranslationVisibilityEvent(private val tabIndex: Int, private val callLogId: String?, private val shown: Boolean) {
    fun tabIndex(): Int = tabIndex

    fun callLogId(): String? = callLogId

    fun isShown(): Boolean = shown
}
