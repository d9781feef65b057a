/*
 * Holds the reply of a call log sync, with every field nullable so JSON keys that are absent stay
 * null.
 */
package com.norroria.flynetwork.model.calllogsync

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallLogSyncResponse(
    @SerializedName("data")
    val data: Boolean? = null,
    @SerializedName("error")
    val error: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
