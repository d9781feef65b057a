/*
 * Holds coordinates and an address, where address defaults to emptyString() rather than null.
 */
package com.norroria.flynetwork.model.recentChat

import androidx.annotation.Keep
import com.norroria.emptyString

@Keep
data class Location(val latitude: Double? = null, val longitude: Double? = null, val address: String? = emptyString())
