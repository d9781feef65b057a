package us.zoom.proguard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An emergency address: the one the user entered, or the one the server suggests for it. */
@Parcelize
data class EmergencyAddress(
    val countryCode: String?,
    val stateCode: String?,
    val cityName: String?,
    val zipCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val countryName: String?,
) : Parcelable
