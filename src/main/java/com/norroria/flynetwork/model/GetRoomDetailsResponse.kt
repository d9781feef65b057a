package com.norroria.flynetwork.model

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Only data may be null. message and status are declared non-null.
 */
@Keep
data class GetRoomDetailsResponse(
    @JsonKey("data")
    val `data`: RoomDetailsData?,
    @JsonKey("message")
    val message: String,
    @JsonKey("status")
    val status: Int
)
