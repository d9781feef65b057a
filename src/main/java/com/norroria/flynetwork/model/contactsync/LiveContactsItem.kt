package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep

import t6.b_2

/**
 * All three fields, including jid, may be null. Callers must check each one.
 */
@Keep
data class LiveContactsItem(
    @b_2("mobileNumber")
    val mobileNumber: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("jid")
    val jid: String? = null
)
