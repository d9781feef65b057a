/*
 * One user's entry with id, name and images, whose time is held both as an epoch Long and as a
 * String.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MessageDeliveredList(
    val epochTimestamp: Long? = null,
    val image: String? = null,
    val thumbImage: String? = null,
    val timestamp: String? = null,
    val userid: String? = null,
    val username: String? = null
) : Serializable
