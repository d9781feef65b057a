/*
 * Outer mute details response that wraps a Data payload with a message and a numeric status, all
 * nullable.
 */
package com.norroria.flynetwork.model.muteUser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MuteUsersDetailsResponse (
    @SerializedName("data") val data: Data? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null
)
