package us.zoom.proguard

/**
 * The AI summary state of a phone call, as the core reports it: 0 none, 2 running, 4 stopped
 * (a summary can start again from 0 or 4); whether the user's AI Companion is on in it, and the
 * others on the call whose call summary is on.
 */
class SipCallAicInfo @JvmOverloads constructor(
    val summaryStatus: Int,
    val isAicEnabled: Boolean = false,
    val items: List<CallAicSummaryItem> = emptyList()
) {
    fun isSummaryRunning(): Boolean = summaryStatus == 2

    val isSummaryEnabled: Boolean
        get() = isSummaryRunning()
}
