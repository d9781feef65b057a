/*
 * Without SerializedName annotations, Gson matches JSON keys to these property names exactly;
 * every field is nullable.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep

@Keep
data class RefreshAuthTokenResponse(
    val data: Token? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null

)
