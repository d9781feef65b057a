package com.norroria.xmpp.chat.listener

/**
 * Session events from the chat server: another session of this user logged in, web chat sessions
 * logged out, the web chat password set.
 */
interface LoginListener {
    fun onUserSessionExists()
    fun onWebLogout(socketId: List<String>?)
    fun onWebPasswordChanged(isError: Boolean)
}
