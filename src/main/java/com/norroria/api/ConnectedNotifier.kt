/*
 * Tells the optional connection listener and each registered chat connection listener that the
 * connection succeeded, then resets xmppRetryCount to zero.
 */
package com.norroria.api

object ConnectedNotifier: () -> Unit {
    override fun invoke() {
        ChatConnectionManager.connectionListener?.onConnected()
        for (flyListener in ChatConnectionManager.chatConnectionListeners) {
            flyListener.onConnected()
        }
        ChatConnectionManager.closeChatConnectionListener()
        ChatConnectionManager.xmppRetryCount = 0
    }
}
