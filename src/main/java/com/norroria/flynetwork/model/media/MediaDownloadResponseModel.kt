package com.norroria.flynetwork.model.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is missing from the response.
 */
@Keep
data class MediaDownloadResponseModel(
    @field:JsonKey("data")
    val data: String? = null,
    @field:JsonKey("message")
    val message: String? = null,
    @field:JsonKey("status")
    val status: Int? = null,
)
