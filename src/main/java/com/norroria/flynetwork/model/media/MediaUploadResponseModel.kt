/*
 * Media upload reply read by Gson from the data, message and status JSON keys; missing keys stay
 * null.
 */
package com.norroria.flynetwork.model.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaUploadResponseModel(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
