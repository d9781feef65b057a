/*
 * Token refresh request body; every field is mutable and null by default, and Gson omits null
 * fields when serializing.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshAuthTokenRequest(
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("type")
    var type: String? = null
)
