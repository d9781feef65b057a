package com.norroria.flynetwork.model.licensedetails

import androidx.annotation.Keep
import t6.b_2

/**
 * Both fields are mutable vars that default to null, and each is tagged b_2 with its own property
 * name.
 */
@Keep
data class Data(
    @b_2("apiBaseUrl")
    var apiBaseUrl: String? = null,
    @b_2("trialMode")
    var trialMode: Boolean? = null
)
