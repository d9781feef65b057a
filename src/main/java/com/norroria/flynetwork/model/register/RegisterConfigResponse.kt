/*
 * Registration config response whose payload is a single string; @SerializedName pins the JSON
 * keys, so renaming properties keeps their wire names.
 */
package com.norroria.flynetwork.model.register

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterConfigResponse(

    @SerializedName("data")
    val data: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
