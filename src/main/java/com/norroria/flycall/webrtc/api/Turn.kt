package com.norroria.flycall.webrtc.api

import com.google.gson.annotations.SerializedName

/**
 * Serialized field names come from the SerializedName annotations: turn, username, password.
 */
data class Turn(
    @field:SerializedName("turn") var turnServer: String,
    @field:SerializedName("username") var turnUserName: String,
    @field:SerializedName("password") var turnPassword: String
)
