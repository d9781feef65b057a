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

    /** The cloud contacts whose name or number holds the key, or null when none or the service is gone. */
    fun searchContacts(key: String?): IMProtos.CmmIntegrationContactFeedList? {
        if (nativeHandle == 0L || key.isNullOrEmpty()) {
            return null
        }
        return parseFeedList(searchContactsImpl(nativeHandle, key), "searchContacts")
    }

    /** As searchContacts, through all of the account's cloud contacts; the flag goes to the core as given. */
    fun searchAllContacts(key: String?, flag: Boolean): IMProtos.CmmIntegrationContactFeedList? {
        if (nativeHandle == 0L || key.isNullOrEmpty()) {
            return null
        }
        return parseFeedList(searchAllContactsImpl(nativeHandle, key, flag), "searchAllContacts")
    }

    private fun parseFeedList(data: ByteArray?, what: String): IMProtos.CmmIntegrationContactFeedList? {
        if (data == null || data.isEmpty()) {
            return null
        }
        return try {
            IMProtos.CmmIntegrationContactFeedList.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("ContactsIntegrationServiceHelper", e, "$what parse failed")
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

    /** The account's cloud contact folders, in the core's order; empty when the service is gone. Bad entries are left out. */
    fun getFolders(): List<IMProtos.CmmIntegrationContactFolder> {
        val folders = ArrayList<IMProtos.CmmIntegrationContactFolder>()
        if (nativeHandle == 0L) {
            return folders
        }
        val data = getFoldersImpl(nativeHandle) ?: return folders
        for (item in data) {
            try {
                folders.add(IMProtos.CmmIntegrationContactFolder.parseFrom(item))
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error("ContactsIntegrationServiceHelper", e, "getFolders parse failed")
            }
        }
        return folders
    }

    /** Asks the core to create the cloud contact; the result comes to ContactsIntegrationCallback.onCreateContacts. False when not sent. */
    fun createContact(feed: IMProtos.ContactRequestFeed): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return createContactImpl(nativeHandle, feed.toByteArray())
    }

    private external fun getFoldersImpl(nativeHandle: Long): List<ByteArray>?

    private external fun createContactImpl(nativeHandle: Long, data: ByteArray): Boolean

    private external fun queryContactsByNumberImpl(nativeHandle: Long, number: String): ByteArray?

    private external fun searchContactsImpl(nativeHandle: Long, key: String): ByteArray?

    private external fun searchAllContactsImpl(nativeHandle: Long, key: String, flag: Boolean): ByteArray?

    private external fun refreshContactsImpl(nativeHandle: Long, folderId: String?): Boolean

    private external fun retrieveAllContactsImpl(nativeHandle: Long, type: Int): Boolean
}
