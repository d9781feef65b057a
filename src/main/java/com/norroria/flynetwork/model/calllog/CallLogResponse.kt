/*
 * Call log reply: page data, error flag, message and status string.
 */
package com.norroria.flynetwork.model.calllog

import androidx.annotation.Keep

@Keep
data class CallLogResponse(
    val data: Data,
    val error: Boolean,
    val message: String,
    val status: String
)
