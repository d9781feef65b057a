package us.zoom.proguard

/** A person of a call who is still being called (not yet joined): the barge menu shows "calling" for them. */
class CallingSummaryItem(id: String, name: String, number: String, private val calling: Boolean) :
    CallAicSummaryItem(id, name, number) {
    fun isCalling(): Boolean = calling
}
