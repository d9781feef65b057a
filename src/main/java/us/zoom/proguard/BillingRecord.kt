package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** The billed time of one call, reported to the phone system under the bill id it gave (IPBXBillingAPI.genBillId). */
class BillingRecord(val callId: String, val billId: String, val billingSeconds: Long) {
    fun toProto(): PhoneProtos.CmmPBXBillingProto =
        PhoneProtos.CmmPBXBillingProto.newBuilder()
            .setCallId(callId)
            .setBillId(billId)
            .setBillingSeconds(billingSeconds)
            .build()
}
