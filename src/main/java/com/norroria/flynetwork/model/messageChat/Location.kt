/*
 * Location with optional coordinates and keys; address defaults to emptyString() rather than null,
 * while every other field defaults to null.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import com.norroria.emptyString
import java.io.Serializable

@Keep
data class Location(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = emptyString(),
    val locationResolvedKey: String? = null,
    val mid: String? = null
) : Serializable
