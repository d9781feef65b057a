package com.norroria.models

import androidx.annotation.Keep
import java.io.Serializable

/** The location part of a sent message's JSON body. */
@Keep
class LocationBody : Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: String? = null
}
