package com.norroria.flynetwork.model.requestotp

import androidx.annotation.Keep
import t6.b_2

/**
 * Every property is nullable with a null default, so callers must null-check.
 */
@Keep
data class Data(

    @b_2("isUpdated")
    val isUpdated: Int? = null,
    @b_2("otp")
    val otp: String? = null,
    @b_2("deviceToken")
    val deviceToken: String? = null,
    @b_2("is_blocked")
    val isBlocked:String? = null
)
