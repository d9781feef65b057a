/*
 * Tells the optional connection listener and each registered chat connection listener about a
 * disconnect, then calls closeChatConnectionListener.
 */
package com.norroria.api

object DisconnectedNotifier: () -> Unit {
    override fun invoke() {
        ChatConnectionManager.connectionListener?.onDisconnected()
        for (flyListener in ChatConnectionManager.chatConnectionListeners) {
            flyListener.onDisconnected()
        }
        ChatConnectionManager.closeChatConnectionListener()
    }
}
