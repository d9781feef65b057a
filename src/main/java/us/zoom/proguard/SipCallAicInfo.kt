package us.zoom.proguard

/**
 * The AI summary state of a phone call, as the core reports it: 0 none, 2 running, 4 stopped
 * (a summary can start again from 0 or 4).
 */
class SipCallAicInfo(val summaryStatus: Int) {
    fun isSummaryRunning(): Boolean = summaryStatus == 2
}
