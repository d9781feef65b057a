/*
 * Applies a seen-on-web event for one message: it marks the message status, resets the chat's
 * unread state in the recent-chat table and removes that chat's notifications. All work runs under
 * the given mutex, so events handled through the same mutex update recent-chat rows one at a time
 * instead of interleaving their read-modify-write steps. Errors are logged and never rethrown.
 */
package com.norroria.api

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MessageSeenOnWebHandler(
    private val mutex: Mutex,
    private val messageIdArg: String,
    private val chatJidArg: String,
    private val senderJidArg: String
) {
    suspend fun handle(coroutineScope: CoroutineScope) {
        mutex.withLock {
            try {
                val localMessage = FlyDatabaseManager.MESSAGE.getMessage(messageIdArg)
                // When the message isn't stored locally, the chat jid argument is used and the
                // message is treated as not sent by this user.
                val fromUser = localMessage?.chatUser ?: chatJidArg
                val isMyMessage = localMessage?.isSender ?: false
                if (fromUser.isNotEmpty() && !isMyMessage) {
                    CallLogger.unReadLog("message available--->$messageIdArg")

                    FlyDatabaseManager.MESSAGE_STATUS.updateMessageStatus(
                        fromUser, messageIdArg, "S", senderJidArg
                    )

                    FlyDatabaseManager.RECENT_CHAT.clearUnseenMsgByUnreadMessageId(fromUser)
                    val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(fromUser)

                    recentChat?.let {
                        CallLogger.unReadLog("To null unreadmessageid--count is->${recentChat.unReadCount}")

                        // A positive count keeps this message as the unread marker; a zero or
                        // negative count clears the marker and sets the count to 0.
                        if (recentChat.unReadCount > 0) {
                            recentChat.unreadMessageId = messageIdArg
                        } else {
                            recentChat.unreadMessageId = null
                            recentChat.unReadCount = 0
                        }
                    }

                    recentChat?.let {
                        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(recentChat)
                    }

                    FlyMessenger.deleteUnreadMessageSeparatorOfAConversation(fromUser)

                    ChatEventsManager.notifyMessageStatusListener(messageIdArg)
                    // The chat jid's hash code is used as the notification id, so this cancels
                    // only that chat's notification.
                    val fromUserJid = fromUser.hashCode()
                    NotificationManagerCompat.from(ChatManager.applicationContext).cancel(fromUserJid)
                    val mNotificationManager =
                        ChatManager.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                    val activeNotifications = mNotificationManager.activeNotifications
                    // to dismiss grouped notifications if the chat has no single notification are in status bar
                    if (activeNotifications.size == 1 && activeNotifications[0].id == 0 || FlyMessenger.getUnreadMessagesCount() <= 0) {
                        NotificationManagerCompat.from(ChatManager.applicationContext).cancel(0)
                    }

                } else {
                    LogMessage.e(
                        coroutineScope.TAG,
                        "#chat#Message Seen On Web - Invalid JID or Sender"
                    )
                }
            } catch (e : Exception) {
                LogMessage.e(coroutineScope.TAG, "#chat#Message Seen On Web Exception-->$e")
            }
        }
    }
}
