package com.norroria.flynetwork.model.verifyfcm

import androidx.annotation.Keep
import t6.b_2

/**
 * Nested payload of VerifyFcmResponse. Every field is nullable and defaults to null.
 */
@Keep
data class Data( @b_2("message")
                 val message: String? = null,
                 @b_2("deviceToken")
                 val deviceToken: String? = null,
                 @b_2("status")
                 val status: String? = null,
                 @b_2("username")
                 val username: String? = null
)
