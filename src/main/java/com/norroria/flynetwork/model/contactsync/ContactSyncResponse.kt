package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import t6.JsonKey

/**
 * error defaults to false and is non-null, so callers need no null check.
 */
@Keep
data class ContactSyncResponse(
    @JsonKey("data")
    val data: Data? = null,
    @JsonKey("error")
    val error: Boolean = false,
    @JsonKey("message")
    val message: String? = null,
    @JsonKey("status")
    val status: Int? = null
)
