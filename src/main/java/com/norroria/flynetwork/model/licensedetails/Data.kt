/*
 * Holds a nullable, mutable API base URL and trial-mode flag, each bound to its same-named JSON
 * key.
 */
package com.norroria.flynetwork.model.licensedetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("apiBaseUrl")
    var apiBaseUrl: String? = null,
    @SerializedName("trialMode")
    var trialMode: Boolean? = null
)
