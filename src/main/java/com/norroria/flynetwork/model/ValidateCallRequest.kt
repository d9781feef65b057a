package com.norroria.flynetwork.model

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class ValidateCallRequest(

    @JsonKey("callingTime")
    val callingTime: Long,

    @JsonKey("deviceType")
    val deviceType:String,

    @JsonKey("roomId")
    val roomId:String
)
