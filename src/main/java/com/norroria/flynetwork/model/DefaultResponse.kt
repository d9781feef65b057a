package com.norroria.flynetwork.model

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Every field is nullable with a null default, so a missing key leaves that field null.
 */
@Keep
data class DefaultResponse(

    @JsonKey("status")
    val status: Int?=null,
    @JsonKey("message")
    val message: String?=null,
    @JsonKey("data")
    val data: String?=null
)
