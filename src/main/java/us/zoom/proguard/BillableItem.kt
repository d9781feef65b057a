package us.zoom.proguard

import us.zoom.zphone.zpbx.ui.billing.BillableState

/**
 * The billable time tracked for one call in progress (BillingManager): its state, the time billed before the
 * running stretch, when that stretch began (elapsed-realtime ms), and the details to bill it under.
 */
class BillableItem(val callId: String) {
    var state: BillableState = BillableState.NOT_STARTED
    var billedMillis: Long = 0L
    var runningSince: Long = 0L
    var clientCode: String? = null
    var billingNotes: String? = null
    var contactId: String? = null
    var contactName: String? = null
}
