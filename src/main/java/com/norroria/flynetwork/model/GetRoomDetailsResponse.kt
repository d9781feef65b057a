/*
 * Response envelope for room details; data is nullable, so callers must handle a missing room
 * payload.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetRoomDetailsResponse(
    @SerializedName("data")
    val `data`: RoomDetailsData?,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
