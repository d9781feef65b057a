package com.norroria.flynetwork.model.requestotp

import androidx.annotation.Keep
import t6.b_2

/**
 * Every field may be null, so null-check data before reading it.
 */
@Keep
data class RequestOtpResponse(
    @b_2("data")
    val data: Data? = null,
    @b_2("error")
    val error: Boolean? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
