/*
 * Wraps an OTP request reply, mapping JSON into an error flag, message, status code and nested
 * Data payload.
 */
package com.norroria.flynetwork.model.requestotp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestOtpResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("error")
    val error: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
