package com.norroria.flynetwork.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * Only data may be null; message and status are always required.
 */
@Keep
data class ValidateCallApiResponse(

    @JsonKey("data")
    val data: Data?,

    @JsonKey("message")
    val message: String,

    @JsonKey("status")
    val status: Int
)
