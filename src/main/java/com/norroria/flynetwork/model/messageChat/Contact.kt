/*
 * Contact data with every field optional; phoneNumber holds a list, and Serializable allows Java
 * serialization.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Contact(
    val mid: String? = null,
    val contactResolvedKey: String? = null,
    val phoneNumber: List<String>? = null,
    val name: String? = null
) : Serializable
