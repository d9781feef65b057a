/*
 * Carries one chat message's sender and recipient names and images, text, media, location,
 * contact, timestamps and integer status codes as an immutable Serializable record, and gives Gson
 * an explicit JSON key for its metaData field.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import androidx.annotation.Nullable
import com.google.gson.JsonElement
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Callers must pass mentionedUsersIds, the only parameter without a default; deliveryAndReadInfo
 * starts as a new empty list for each instance, and metaData keeps its JSON as an unparsed
 * JsonElement read from the key metaData.
 */
@Keep
data class ParentMessage(
    val contact: Contact? = null,
    val deletedStatus: Int? = null,
    val deliveryAndReadInfo: ArrayList<DeliverReadInfoList> = ArrayList(),
    val deliveryStatus: Int? = null,
    val epochTimestamp: Long? = null,
    val fileId: String? = null,
    val fromUser: String? = null,
    val fromUserImage: String? = null,
    val fromUserName: String? = null,
    val fromUserThumbImage: String? = null,
    val jid: String? = null,
    val media: Media? = null,
    val location: Location? = null,
    val message: String? = null,
    val messageId: String? = null,
    val messageNotification: Int? = null,
    val messageType: String? = null,
    val mimeType: String? = null,
    val recallStatus: Int? = null,
    val replyTo: String? = null,
    val sentTime: String? = null,
    val starredStatus: Int? = null,
    val toUser: String? = null,
    val toUserImage: String? = null,
    val toUserName: String? = null,
    val toUserThumbImage: String? = null,
    val mentionedUsersIds: ArrayList<String>,
    val topicId: String? = null,
    @Nullable
    @field:SerializedName("metaData")
    val metaData: JsonElement? = null
) : Serializable
