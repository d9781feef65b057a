package com.norroria.api.chat

import com.norroria.api.ChatClearType
import com.norroria.api.MessageDeleteType
import com.norroria.api.models.ChatMessage
import com.norroria.flydatabase.model.Message

/**
 * The app's callbacks for messages: received, edited, status and media progress, deleted and
 * cleared, archive changes and notification updates. Attached through
 * ChatEventsManager.setupMessageEventListener; each call comes on the main thread.
 */
interface MessageEventsListener {
    fun onMessageReceived(message: ChatMessage)
    fun onMessageStatusUpdated(messageId: String)
    fun onMediaStatusUpdated(message: ChatMessage)
    fun onUploadDownloadProgressChanged(messageId: String, progressPercentage: Int)
    fun onMediaUploadProgressChanged(message: Message, progressPercentage: Int) {}
    fun onMediaDownloadProgressChanged(message: Message, progressPercentage: Int) {}
    fun onMessagesClearedOrDeleted(messageIds: ArrayList<String>, jid: String)
    fun onMessageEdited(editedMessage: ChatMessage)
    fun onChatCleared(toJid: String, chatClearType: ChatClearType)
    fun onMessageDeleted(toJid: String, messageIds: ArrayList<String>, messageDeleteType: MessageDeleteType)
    fun onAllChatsCleared()
    fun onUpdateUnStarAllMessages()
    fun updateArchivedSettings(archivedSettingsStatus: Boolean)
    fun updateArchiveUnArchiveChats(toUser: String?, archiveStatus: Boolean)
    fun showOrUpdateOrCancelNotification(jid: String, chatMessage: ChatMessage?)
    /** A group reply to this user arrived in an archived chat while archived settings are on. */
    fun updateGroupReplyNotificationForArchivedSettingsEnabled(message: ChatMessage) {}
}
