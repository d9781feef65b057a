/*
 * Generic response envelope; every field is nullable and defaults to null, so absent JSON keys
 * stay null.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DefaultResponse(

    @SerializedName("status")
    val status: Int?=null,
    @SerializedName("message")
    val message: String?=null,
    @SerializedName("data")
    val data: String?=null
)
