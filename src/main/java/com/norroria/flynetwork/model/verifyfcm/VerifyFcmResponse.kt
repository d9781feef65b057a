package com.norroria.flynetwork.model.verifyfcm

import androidx.annotation.Keep
import t6.b_2

/**
 * Top-level verify reply. Data, error, message and status may each be null.
 */
@Keep
data class VerifyFcmResponse(
    @b_2("data")
    val data: Data? = null,
    @b_2("error")
    val error: Boolean? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
