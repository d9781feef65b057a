package com.norroria.flynetwork.model

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * The JSON key "behaviour" is read into roomBehavior.
 */
@Keep
data class RoomDetailsData(
    @JsonKey("roomId")
    val roomId: String,
    @JsonKey("roomStatus")
    val roomStatus: String,
    @JsonKey("behaviour")
    val roomBehavior: String
)
