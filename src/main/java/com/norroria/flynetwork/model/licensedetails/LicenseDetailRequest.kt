package com.norroria.flynetwork.model.licensedetails

import androidx.annotation.Keep
import t6.b_2

/**
 * licenseKey is required, and its b_2 value matches the property name.
 */
@Keep
data class LicenseDetailRequest(
    @b_2("licenseKey")
    val licenseKey: String
)
