/*
 * A process-wide singleton that fans core events out to the listeners it holds. Each On* method
 * parses its byte payload once and passes the same object to every current listener, together with
 * the result code and ids. Bytes that are empty or cannot be parsed reach listeners as null.
 * listeners() makes a new filtered list for each event.
 */
package us.zoom.zcontacts.ptapp

import com.belrozo.videobox.ptapp.IMProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.ContactsIntegrationCallback
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

/** The native core reports the cloud contacts service's events here; they go to every added listener. */
class ContactsIntegrationServiceHelperUI private constructor() {
    private val listenerList = ListenerList()

    fun addListener(listener: ContactsIntegrationCallback?) {
        listenerList.add(listener)
    }

    fun removeListener(listener: ContactsIntegrationCallback?) {
        listenerList.remove(listener)
    }

    /**
     * Entries that are not ContactsIntegrationCallback are skipped. A listener removed while an
     * event is delivered still gets that event, because the list is built before iteration.
     */
    private fun listeners(): List<ContactsIntegrationCallback> =
        listenerList.all.filterIsInstance<ContactsIntegrationCallback>()

    /**
     * A parse failure is only logged, so listeners are still called with the result code and a
     * null list.
     */
    private fun parse(data: ByteArray?): IMProtos.CmmIntegrationContactFeedList? {
        if (data == null || data.isEmpty()) {
            return null
        }
        return try {
            IMProtos.CmmIntegrationContactFeedList.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "parse contact feeds failed")
            null
        }
    }

    fun OnRetrieveAllContacts(result: Int, data: ByteArray?) {
        val lists = parse(data)
        listeners().forEach { it.onRetrieveAllContacts(result, lists) }
    }

    fun OnCreateContacts(result: Int, reqID: String?, data: ByteArray?) {
        val lists = parse(data)
        listeners().forEach { it.onCreateContacts(result, reqID, lists) }
    }

    fun OnUpdateContacts(result: Int, reqID: String?, data: ByteArray?) {
        val lists = parse(data)
        listeners().forEach { it.onUpdateContacts(result, reqID, lists) }
    }

    fun OnDeleteContacts(result: Int, reqID: String?, deletedIds: Array<String>?, folderID: String?) {
        // The ids are copied once into one mutable list that all listeners share; a change one
        // listener makes is seen by the next. Null stays null.
        val deleted = deletedIds?.toMutableList()
        listeners().forEach { it.onDeleteContacts(result, reqID, deleted, folderID) }
    }

    fun OnAllContactsRetrieved() {
        listeners().forEach { it.onAllContactsRetrieved() }
    }

    fun OnRefreshContactsDone(result: Int, folderID: String?) {
        listeners().forEach { it.onRefreshContactsDone(result, folderID) }
    }

    companion object {
        private const val TAG = "ContactsIntegrationServiceHelperUI"

        /**
         * Created on first getInstance; the default lazy mode makes that creation synchronized.
         */
        private val sInstance: ContactsIntegrationServiceHelperUI by lazy { ContactsIntegrationServiceHelperUI() }

        @JvmStatic
        fun getInstance(): ContactsIntegrationServiceHelperUI = sInstance
    }
}
