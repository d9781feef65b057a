package com.norroria.flynetwork.model

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Each field is mapped to a JSON key of the same name.
 */
@Keep
data class Data(

    @JsonKey("anotherResourceHandledThisCall")
    val anotherResourceHandledThisCall: Boolean,
    @JsonKey("validCall")
    val validCall: Boolean
)
