package com.norroria.flynetwork.model.registerinfo

import androidx.annotation.Keep
import t6.b_2

/**
 * This data refers to the registerinfo Data, not the recentChat one.
 */
@Keep
data class RegisterInfoResponse(
    @b_2("data")
    val data: Data? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
