package com.norroria.api.chat

/**
 * The app's callbacks for the session: chat server connected or failed, web chat sessions logged
 * out, web chat password changed.
 */
interface LoginEventsListener {
    fun connectionSuccess()
    fun connectionFailed(message: String)
    fun onLogoutWeb(socketId: MutableList<String>?)
    fun onWebChatPasswordChanged(isError: Boolean)
}
