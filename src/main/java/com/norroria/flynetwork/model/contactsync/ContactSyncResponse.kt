/*
 * Contact sync reply wrapping a Data payload.
 */
package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * error defaults to false and is non-null, so it needs no null check.
 */
@Keep
data class ContactSyncResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("error")
    val error: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
