/*
 * Register info response wrapping the Data payload; every field defaults to null, so keys absent
 * from the JSON stay null.
 */
package com.norroria.flynetwork.model.registerinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterInfoResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
