/*
 * Call log update reply whose data field is text rather than a flag.
 */
package com.norroria.flynetwork.model.callupdate

import androidx.annotation.Keep

@Keep
data class CallLogUpdateResponse(
    val data: String? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null
)
