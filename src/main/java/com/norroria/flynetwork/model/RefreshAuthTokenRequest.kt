package com.norroria.flynetwork.model

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * The fields are mutable and default to null, so a request can be filled in after it is
 * constructed.
 */
@Keep
data class RefreshAuthTokenRequest(
    @JsonKey("username")
    var username: String? = null,
    @JsonKey("password")
    var password: String? = null,
    @JsonKey("type")
    var type: String? = null
)
