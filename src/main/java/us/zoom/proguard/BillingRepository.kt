package us.zoom.proguard

import us.zoom.zphone.server.SipApi

/**
 * The billing details edited for calls of the call history, by call id: the call comes from what the history handed
 * over (BillingInfoHolder), the edits are kept here, and a submit reports the billable time to the phone system under
 * the bill id it gives.
 */
object BillingRepository {
    private const val TAG = "BillingRepository"

    private class Details {
        var billableMillis: Long? = null
        var clientCode: String? = null
        var billingNotes: String? = null
        var contactJid: String? = null
        var billTarget: String? = null
    }

    private val details = HashMap<String, Details>()

    /** The call's details, or null when the history handed over no call with this id. */
    @JvmStatic
    fun getBillingInfo(callId: String?): BillingInfo? {
        val call = BillingInfoHolder.getCallInfo() ?: return null
        if (callId == null || callId != call.callId) {
            return null
        }
        val edited = details[callId]
        val peerJid = if (call.isPeerInfoMissing) null else call.peerInfo?.getJid()
        val target = edited?.billTarget ?: call.peerName?.takeIf { it.isNotEmpty() } ?: call.peerNumber
        return BillingInfo(
            callId,
            edited?.billableMillis == null,
            edited?.contactJid ?: peerJid,
            target,
            call.durationMillis,
            edited?.billableMillis ?: call.durationMillis,
            edited?.clientCode,
            edited?.billingNotes,
        )
    }

    /** Keeps what is given: the billable time, client code and notes (null leaves them as they were) and the target. */
    @JvmStatic
    fun updateBillingDetails(callId: String?, billableMillis: Long?, clientCode: String?, billingNotes: String?, billTarget: String?) {
        val entry = detailsOf(callId) ?: return
        billableMillis?.let { entry.billableMillis = it }
        clientCode?.let { entry.clientCode = it }
        billingNotes?.let { entry.billingNotes = it }
        billTarget?.let { entry.billTarget = it }
    }

    @JvmStatic
    fun updateBillTo(callId: String?, contactJid: String?, billTarget: String?) {
        val entry = detailsOf(callId) ?: return
        entry.contactJid = contactJid
        entry.billTarget = billTarget
    }

    /** Reports the call's billable time to the phone system under a new bill id; nothing without a billing API. */
    @JvmStatic
    fun submitBillingDetails(callId: String?) {
        val info = getBillingInfo(callId) ?: return
        val billingApi = SipApi.getPbxBillingApi() ?: return
        val billId = billingApi.genBillId()
        if (callId == null || billId.isNullOrEmpty()) {
            Logger2.warn(TAG, "submitBillingDetails: no bill id for %s", callId)
            return
        }
        SipApi.updateBillingInfo(BillingRecord(callId, billId, info.billableMillis / 1000))
    }

    private fun detailsOf(callId: String?): Details? {
        if (callId.isNullOrEmpty()) {
            return null
        }
        return details.getOrPut(callId) { Details() }
    }
}
