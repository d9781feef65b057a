package com.norroria.flycall.webrtc.api

import t6.b_2

/**
 * Serialized field names come from the b_2 annotations: turn, username, password.
 */
data class Turn(
    @field:b_2("turn") var turnServer: String,
    @field:b_2("username") var turnUserName: String,
    @field:b_2("password") var turnPassword: String
)
