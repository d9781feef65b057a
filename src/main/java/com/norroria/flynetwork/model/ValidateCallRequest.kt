/*
 * Builds the call-validation request body: the calling time as a Long, plus a device type and room
 * id, each serialized under its own name.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidateCallRequest(

    @SerializedName("callingTime")
    val callingTime: Long,

    @SerializedName("deviceType")
    val deviceType:String,

    @SerializedName("roomId")
    val roomId:String
)
