/*
 * Carries a single license key, which Gson serialises under the name licenseKey.
 */
package com.norroria.flynetwork.model.licensedetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenseDetailRequest(
    @SerializedName("licenseKey")
    val licenseKey: String
)
