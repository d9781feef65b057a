/*
 * Wraps a nullable Data payload with a message and status code, each defaulting to null when its
 * key is absent.
 */
package com.norroria.flynetwork.model.licensedetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenseDetailResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
