package com.norroria.backup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One message line of a backup file. */
@Keep
data class BackupMessageJSONModel(
    @SerializedName("message") val message: MessageModel,
)

/** One recent-chat line of a backup file. */
@Keep
data class BackupRecentJSONModel(
    @SerializedName("recent") val recent: RecentModel,
) {
    /** The recent chat of this line (same as [recent]). */
    val recentMessages: RecentModel get() = recent
}

/** An edit of a message, as kept in a backup file. */
@Keep
data class EditMessageBackupRestoreModel(
    @SerializedName("messageId") val messageId: String?,
    @SerializedName("parentMessageId") val parentMessageId: String?,
    @SerializedName("editedTextContent") val editedTextContent: String,
    @SerializedName("mentionedUsersIds") val mentionedUsersIds: List<String>,
)

/** One message-edit line of a backup file. */
@Keep
data class BackupEditMessageJSONModel(
    @SerializedName("editMessage") val editMessage: EditMessageBackupRestoreModel,
) {
    /** The edit of this line (same as [editMessage]). */
    val editMessages: EditMessageBackupRestoreModel get() = editMessage
}
