/*
 * Nullable string payload, message and integer status read from JSON keys; @Keep guards the class
 * against shrinking.
 */
package com.norroria.flynetwork.model.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaDownloadResponseModel(
    @field:SerializedName("data")
    val data: String? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: Int? = null,
)
