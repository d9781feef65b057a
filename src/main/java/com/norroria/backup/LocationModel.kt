package com.norroria.backup

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A location message in a chat backup. */
@Keep
@Parcelize
data class LocationModel(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String = "",
) : Parcelable
