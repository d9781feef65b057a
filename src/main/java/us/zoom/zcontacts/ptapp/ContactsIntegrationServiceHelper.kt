package us.zoom.zcontacts.ptapp

import com.belrozo.videobox.ptapp.IMProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

/** Wraps the native cloud contacts (contacts integration) service. A zero handle answers nothing. */
class ContactsIntegrationServiceHelper(private val nativeHandle: Long) {

    /** The cloud contacts that have the number, or null when none is known or the service is gone. */
    fun queryContactsByNumber(number: String?): IMProtos.CmmIntegrationContactFeedList? {
        if (nativeHandle == 0L || number.isNullOrEmpty()) {
            return null
        }
        val data = queryContactsByNumberImpl(nativeHandle, number) ?: return null
        if (data.isEmpty()) {
            return null
        }
        return try {
            IMProtos.CmmIntegrationContactFeedList.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("ContactsIntegrationServiceHelper", e, "queryContactsByNumber parse failed")
            null
        }
    }

    private external fun queryContactsByNumberImpl(nativeHandle: Long, number: String): ByteArray?
}
