package com.norroria.api.utils

/**
 * Supplied by the app: the name it shows for a user, used where the SDK writes names into text
 * (exported chats, notifications).
 */
fun interface NameHelper {
    fun getDisplayName(jid: String): String
}
