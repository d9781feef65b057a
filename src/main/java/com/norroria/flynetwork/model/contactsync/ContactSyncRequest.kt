/*
 * Contact sync request: contacts to add, contacts to delete, and two optional flags.
 */
package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Lists default to empty, so unset sides serialise as empty arrays.
 */
@Keep
data class ContactSyncRequest(
    @SerializedName("deleteContacts")
    var deleteContacts: List<DeleteContactsItem> = emptyList(),
    @SerializedName("forceDelete")
    var forceDelete: Boolean? = null,
    @SerializedName("contactPermission")
    var contactPermission: Boolean? = null,
    @SerializedName("addContacts")
    var addContacts: List<AddContactsItem> = emptyList()
)
