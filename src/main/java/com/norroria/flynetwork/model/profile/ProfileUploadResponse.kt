/*
 * Pairs a status code and message with a Data payload that may be null.
 */
package com.norroria.flynetwork.model.profile

import androidx.annotation.Keep

@Keep
data class ProfileUploadResponse(
    val data: Data?,
        val message: String,
        val status: Int
)
