package com.norroria.flynetwork.model.media

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every field defaults to null, so callers must null-check before use.
 */
@Keep
data class MediaUploadResponseModel(
    @JsonKey("data")
    val data: Data? = null,
    @JsonKey("message")
    val message: String? = null,
    @JsonKey("status")
    val status: Int? = null
)
