package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep

import t6.b_2

/**
 * Both fields are nullable with null defaults, so either may be absent. Check before use.
 */
@Keep
data class DeleteContactsItem(
    @b_2("mobileNumber")
    val mobileNumber: String? = null,
    @b_2("name")
    val name: String? = null
)
