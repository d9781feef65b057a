package us.zoom.proguard

/**
 * The billing details of one call as the billing edit page shows them: whom the call is billed to (a contact's jid,
 * or a name or number), the billable time (the call's own length until a time is picked: [useBillableBase]), the
 * most that can be billed (the call's length), and the client code and notes.
 */
class BillingInfo(
    val callId: String?,
    val useBillableBase: Boolean,
    val contactJid: String?,
    val billTarget: String?,
    val maxBillableMillis: Long?,
    val billableMillis: Long,
    val clientCode: String?,
    val billingNotes: String?,
)
