/*
 * Immutable message payload that is read with Gson, holding text fields plus optional contact,
 * location, media or meeting parts.
 */
package com.norroria.flydatabase.model

import androidx.annotation.Keep

@Keep
data class MessageDetailBody(
    val mid: String? = null,
    val message: String? = null,
    @field:com.google.gson.annotations.SerializedName("message_type")
    val messageType: String? = null,
    val replyTo: String? = null,
    val nickName: String? = null,
    val mentionedUsersIds: List<String>? = null,
    val contact: ContactMessage? = null,
    val location: LocationMessage? = null,
    val media: MediaDetail? = null,
    val meet: MeetingMessage? = null
)
