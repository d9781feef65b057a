package us.zoom.proguard

/**
 * The purchase web page's host: on a purchase it queues the success dialog as a sink task
 * ("sinkBillingSubscriptionSuccess") that runs once the screen is active.
 */
interface PurchaseSuccessCallback : PurchaseSuccessDialogCallback {
    fun registerSubscriptionSinkTask()

    override fun showPurchaseSuccessDialog() {
        registerSubscriptionSinkTask()
    }
}
