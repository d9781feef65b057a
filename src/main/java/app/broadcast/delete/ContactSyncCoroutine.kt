/*
 * Reports profile changes for contacts removed by a sync request, then signals success through the
 * callback. Each deleted contact whose mobile number is not added again in the same request has
 * its JID looked up and, if non-null, passed to the profile events listener. The success response
 * is sent only after that loop and after the optional first-time step.
 */
package app.broadcast.delete

import com.norroria.api.ChatEventsManager
import com.norroria.api.network.FlyNetworkCallbackInterfaceImpl
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyConstants
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest

suspend fun contactSyncCoroutine(contactSyncApiRequest: ContactSyncRequest, responseData: HashMap<String, Any>, contactSyncData: List<Any>?, flyCallback: FlyCallback) {
    LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess getRegisteredUsers")
    contactSyncApiRequest.deleteContacts.forEach deleteLoop@{ deleteContact ->
        LogMessage.e("#CONTACTSYNC", "#updateFriendsListSuccessData delete contacts-->" + deleteContact.mobileNumber + "---name:" + deleteContact.name)
        val from = FlyNetworkCallbackInterfaceImpl.getJIdFromContact(deleteContact)
        // A deleted contact that is added again in the same request is not reported
        if (contactSyncApiRequest.addContacts.isNotEmpty()) {
            contactSyncApiRequest.addContacts.forEach { addContactsItem ->
                if (addContactsItem.mobileNumber == deleteContact.mobileNumber) {
                    // The labelled return skips only this deleted contact, and the outer loop goes
                    // on with the next one.
                    return@deleteLoop
                }
            }
        }
        from?.let {
            ChatEventsManager.profileEventsListener?.userUpdatedHisProfile(it)
        }
    }

    // A missing key or a non-Boolean value counts as false, so contactSyncData is handed on only
    // for a flagged first sync.
    if (responseData[FlyConstants.IS_FIRST_TIME] as? Boolean == true) {
        FlyNetworkCallbackInterfaceImpl.updateToUnknowContact(contactSyncData)
    }
    flyCallback.flyResponse(true, null, responseData)
    LogMessage.d("FLyNetwork", "#apicall #contact contactSyncSuccess flyCallback send")
}
