/*
 * Holds one nullable token string, which is null when not supplied.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep

@Keep
data class Token(
    val token: String? = null
)
