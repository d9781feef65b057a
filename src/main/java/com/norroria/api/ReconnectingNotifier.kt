/*
 * Signals reconnecting to the optional main listener, then to each registered chat connection
 * listener.
 */
package com.norroria.api

object ReconnectingNotifier : () -> Unit {
    override fun invoke() {
        ChatConnectionManager.connectionListener?.onReconnecting()
        for (connectionListener in ChatConnectionManager.chatConnectionListeners) {
            connectionListener.onReconnecting()
        }
    }
}
