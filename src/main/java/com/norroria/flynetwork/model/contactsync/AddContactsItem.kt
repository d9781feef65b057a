package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import t6.JsonKey

/**
 * Both fields are nullable with defaults, so either may be left out.
 */
@Keep
data class AddContactsItem(
    @JsonKey("mobileNumber")
    val mobileNumber: String? = null,
    @JsonKey("name")
    val name: String? = null
)
