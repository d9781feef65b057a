/*
 * Room details from Gson; the JSON key "behaviour" fills roomBehavior, so the annotation, not the
 * property name, must match the server.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomDetailsData(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("roomStatus")
    val roomStatus: String,
    @SerializedName("behaviour")
    val roomBehavior: String
)
