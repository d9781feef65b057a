/*
 * Carries a call-validation reply, with Gson mapping the data, message and integer status fields
 * by their JSON keys.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidateCallApiResponse(

    @SerializedName("data")
    val data: Data?,

    @SerializedName("message")
    val message: String,

    @SerializedName("status")
    val status: Int
)
