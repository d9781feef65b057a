package com.norroria.api

import androidx.core.app.NotificationCompat

/**
 * Supplied by the app: sets the tap action of the SDK's media upload and download notifications,
 * for the chat (or chats) the transfers belong to.
 */
interface MediaNotificationHelper {
    fun setMediaNotificationIntentAction(builder: NotificationCompat.Builder, toUser: String)
    fun setMediaNotificationIntentAction(builder: NotificationCompat.Builder, toUsers: List<String>)
}
