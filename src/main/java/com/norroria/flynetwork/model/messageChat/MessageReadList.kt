/*
 * Pairs a user's id, name and images with a timestamp in both epoch and string form, all nullable.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MessageReadList(
    val epochTimestamp: Long? = null,
    val image: String? = null,
    val thumbImage: String? = null,
    val timestamp: String? = null,
    val userid: String? = null,
    val username: String? = null
) : Serializable
