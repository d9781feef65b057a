/*
 * Declares the cloud contacts service's event callbacks; each has an empty default body, so a
 * listener overrides only the events it handles and ignores the rest.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/** The cloud contacts (contacts integration) service's events; a listener overrides those it needs. */
interface ContactsIntegrationCallback : EventListener2 {
    fun onRetrieveAllContacts(result: Int, contactLists: IMProtos.CmmIntegrationContactFeedList?) {}

    fun onCreateContacts(result: Int, reqID: String?, createdContactList: IMProtos.CmmIntegrationContactFeedList?) {}

    fun onUpdateContacts(result: Int, reqID: String?, updatedContactsList: IMProtos.CmmIntegrationContactFeedList?) {}

    /**
     * Unlike create and update, a deletion reports its contacts as a list of strings plus a folder
     * id, not as a feed list.
     */
    fun onDeleteContacts(result: Int, reqID: String?, deletedLists: MutableList<String>?, folderID: String?) {}

    fun onAllContactsRetrieved() {}

    fun onRefreshContactsDone(result: Int, folderID: String?) {}
}
