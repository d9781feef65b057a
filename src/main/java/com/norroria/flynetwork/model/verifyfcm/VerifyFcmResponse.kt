/*
 * Gson-mapped top-level verification reply holding the nested Data payload, an error flag, a
 * message and a numeric status, all nullable.
 */
package com.norroria.flynetwork.model.verifyfcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyFcmResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("error")
    val error: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
