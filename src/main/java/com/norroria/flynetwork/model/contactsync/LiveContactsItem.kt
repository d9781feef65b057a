/*
 * Maps a contact's mobile number, name and jid from JSON; each field is nullable, defaulting to
 * null.
 */
package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveContactsItem(
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("jid")
    val jid: String? = null
)
