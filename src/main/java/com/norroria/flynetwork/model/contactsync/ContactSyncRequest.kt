package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import t6.JsonKey

/**
 * Lists default to empty and flags to null; vars let callers fill fields after construction.
 */
@Keep
data class ContactSyncRequest(
    @JsonKey("deleteContacts")
    var deleteContacts: List<DeleteContactsItem> = emptyList(),
    @JsonKey("forceDelete")
    var forceDelete: Boolean? = null,
    @JsonKey("contactPermission")
    var contactPermission: Boolean? = null,
    @JsonKey("addContacts")
    var addContacts: List<AddContactsItem> = emptyList()
)
