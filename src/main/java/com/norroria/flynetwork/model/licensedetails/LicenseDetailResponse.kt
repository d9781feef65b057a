package com.norroria.flynetwork.model.licensedetails

import androidx.annotation.Keep
import t6.b_2

/**
 * All fields default to null. A present data still needs apiBaseUrl and trialMode null-checked.
 */
@Keep
data class LicenseDetailResponse(
    @b_2("data")
    val data: Data? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
