/*
 * Payload of the contact sync reply: a nullable list of live contacts.
 */
package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("liveContacts")
    val liveContacts: List<LiveContactsItem>? = null
)
