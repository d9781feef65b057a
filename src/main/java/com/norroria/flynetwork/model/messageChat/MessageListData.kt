/*
 * Holds one chat message as read by Gson, with sender and recipient details, delivery and read
 * info, and optional media, location, contact and meeting attachments. It can also carry a parent
 * message for replies. Equality and hashing are written out by hand over all 34 constructor
 * properties, in the same order in both methods. Any new property must be added to both equals and
 * hashCode, or two messages that differ only in that property would compare equal.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops the shrinker from removing or renaming the class and its fields, which Gson reads by
 * reflection and matches to JSON keys by name. Every property defaults to null or an empty list
 * except mentionedUsersIds, which Kotlin callers must pass. metaData stays a raw JSON tree rather
 * than a typed model, and SerializedName is applied to its backing field because that is what Gson
 * reads.
 */
@Keep
data class MessageListData(
    val contact: Contact? = null,
    val deletedStatus: Int? = null,
    val deliveryAndReadInfo: ArrayList<DeliverReadInfoList> = arrayListOf(),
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
    @field:SerializedName("metaData")
    val metaData: JsonElement? = null,
    val parentMessage: MessageListData? = null,
    val parentMessageContent: String? = null,
    val meet: Meet? = null,
    val editMessageId: String? = null,
    val editStatus: Int? = null
) : Serializable {
    /**
     * Two messages are equal only when every property matches. Lists compare element by element in
     * order, so the same mentions in a different order make two messages unequal.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance returns true at once without walking the fields.
        if (this === other) return true
        // Rejects null and any other type, so comparing with null returns false.
        if (other !is MessageListData) return false

        // Kotlin's != calls equals null-safely here, so two nulls count as equal and null against
        // non-null counts as different.
        if (contact != other.contact) return false
        if (deletedStatus != other.deletedStatus) return false
        if (deliveryAndReadInfo != other.deliveryAndReadInfo) return false
        if (deliveryStatus != other.deliveryStatus) return false
        if (epochTimestamp != other.epochTimestamp) return false
        if (fileId != other.fileId) return false
        if (fromUser != other.fromUser) return false
        if (fromUserImage != other.fromUserImage) return false
        if (fromUserName != other.fromUserName) return false
        if (fromUserThumbImage != other.fromUserThumbImage) return false
        if (jid != other.jid) return false
        if (media != other.media) return false
        if (location != other.location) return false
        if (message != other.message) return false
        if (messageId != other.messageId) return false
        if (messageNotification != other.messageNotification) return false
        if (messageType != other.messageType) return false
        if (mimeType != other.mimeType) return false
        if (recallStatus != other.recallStatus) return false
        if (replyTo != other.replyTo) return false
        if (sentTime != other.sentTime) return false
        if (starredStatus != other.starredStatus) return false
        if (toUser != other.toUser) return false
        if (toUserImage != other.toUserImage) return false
        if (toUserName != other.toUserName) return false
        if (toUserThumbImage != other.toUserThumbImage) return false
        if (mentionedUsersIds != other.mentionedUsersIds) return false
        if (topicId != other.topicId) return false
        if (metaData != other.metaData) return false
        // Recurses through the whole parent chain, so comparing deeply nested replies takes time
        // in proportion to how many parents are nested.
        if (parentMessage != other.parentMessage) return false
        if (parentMessageContent != other.parentMessageContent) return false
        if (meet != other.meet) return false
        if (editMessageId != other.editMessageId) return false
        if (editStatus != other.editStatus) return false

        return true
    }

    /**
     * Folds each property in the same order as equals, multiplying the running value by 31 before
     * adding the next one, so equal messages always get the same hash. Int arithmetic wraps
     * silently on overflow, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        // A null property contributes 0. For example, with contact null and deletedStatus 2,
        // result starts at 0 and becomes 31 * 0 + 2 = 2.
        var result = contact?.hashCode() ?: 0
        result = 31 * result + (deletedStatus?.hashCode() ?: 0)
        // Lists are never null, so they are hashed directly; an empty ArrayList hashes to 1, not
        // 0.
        result = 31 * result + deliveryAndReadInfo.hashCode()
        result = 31 * result + (deliveryStatus?.hashCode() ?: 0)
        result = 31 * result + (epochTimestamp?.hashCode() ?: 0)
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (fromUser?.hashCode() ?: 0)
        result = 31 * result + (fromUserImage?.hashCode() ?: 0)
        result = 31 * result + (fromUserName?.hashCode() ?: 0)
        result = 31 * result + (fromUserThumbImage?.hashCode() ?: 0)
        result = 31 * result + (jid?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (messageNotification?.hashCode() ?: 0)
        result = 31 * result + (messageType?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (recallStatus?.hashCode() ?: 0)
        result = 31 * result + (replyTo?.hashCode() ?: 0)
        result = 31 * result + (sentTime?.hashCode() ?: 0)
        result = 31 * result + (starredStatus?.hashCode() ?: 0)
        result = 31 * result + (toUser?.hashCode() ?: 0)
        result = 31 * result + (toUserImage?.hashCode() ?: 0)
        result = 31 * result + (toUserName?.hashCode() ?: 0)
        result = 31 * result + (toUserThumbImage?.hashCode() ?: 0)
        result = 31 * result + mentionedUsersIds.hashCode()
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (metaData?.hashCode() ?: 0)
        // Like equals, this recurses through every nested parent message.
        result = 31 * result + (parentMessage?.hashCode() ?: 0)
        result = 31 * result + (parentMessageContent?.hashCode() ?: 0)
        result = 31 * result + (meet?.hashCode() ?: 0)
        result = 31 * result + (editMessageId?.hashCode() ?: 0)
        result = 31 * result + (editStatus?.hashCode() ?: 0)
        return result
    }
}
