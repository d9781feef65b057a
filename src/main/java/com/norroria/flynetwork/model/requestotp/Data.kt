/*
 * Carries the payload of an OTP request reply, with each field filled from the JSON key named in
 * its annotation.
 */
package com.norroria.flynetwork.model.requestotp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the reply leave their fields null.
 */
@Keep
data class Data(

    @SerializedName("isUpdated")
    val isUpdated: Int? = null,
    @SerializedName("otp")
    val otp: String? = null,
    @SerializedName("deviceToken")
    val deviceToken: String? = null,
    @SerializedName("is_blocked")
    val isBlocked:String? = null
)
