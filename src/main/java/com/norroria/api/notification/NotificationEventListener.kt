package com.norroria.api.notification

import com.norroria.api.models.ChatMessage

/**
 * What a handled push turned out to be: a message, a group notification, or nothing unseen left.
 */
interface NotificationEventListener {
    fun onMessageReceived(message: ChatMessage)
    fun onGroupNotification(groupJid: String, titleContent: String, chatMessage: ChatMessage)
    fun onCancelNotification()
}
