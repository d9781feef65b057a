package us.zoom.proguard

/** The subscribe button of the plan screen, with whether it started a free trial. */
object SubscriptionClickTracker {
    @JvmStatic
    fun trackClick(isFreeTrial: Boolean) {
        SubscriptionEventTracker.record(if (isFreeTrial) "start_free_trial_clicked" else "subscribe_clicked")
    }
}
