package com.norroria.flynetwork.model.registerinfo

import androidx.annotation.Keep
import t6.b_2

/**
 * Both fields are nullable and default to null when not supplied.
 */
@Keep
data class Data(
    @b_2("mailLogin")
    val mailLogin: String? = null,
    @b_2("domain")
    val domain: String? = null
)
