package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import t6.JsonKey

/**
 * liveContacts defaults to null, which is distinct from an empty list.
 */
@Keep
data class Data(
    @JsonKey("liveContacts")
    val liveContacts: List<LiveContactsItem>? = null
)
