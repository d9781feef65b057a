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

    /** Asks the core to sync the contacts of one folder again; false when the service is gone. */
    fun refreshContacts(folderId: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return refreshContactsImpl(nativeHandle, folderId)
    }

    /** Asks the core for every cloud contact of the type; false when the service is gone. */
    fun retrieveAllContacts(type: Int): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return retrieveAllContactsImpl(nativeHandle, type)
    }

    private external fun queryContactsByNumberImpl(nativeHandle: Long, number: String): ByteArray?

    private external fun refreshContactsImpl(nativeHandle: Long, folderId: String?): Boolean

    private external fun retrieveAllContactsImpl(nativeHandle: Long, type: Int): Boolean
}
