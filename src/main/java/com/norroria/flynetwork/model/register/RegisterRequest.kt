/*
 * Request body wrapping the registration data as one non-null string.
 */
package com.norroria.flynetwork.model.register

import androidx.annotation.Keep

@Keep
data class RegisterRequest(
    val registerData: String
)
