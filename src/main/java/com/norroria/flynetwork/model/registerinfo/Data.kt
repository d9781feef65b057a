package com.norroria.flynetwork.model.registerinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable and default to null when not supplied.
 */
@Keep
data class Data(
    @SerializedName("mailLogin")
    val mailLogin: String? = null,
    @SerializedName("domain")
    val domain: String? = null
)
