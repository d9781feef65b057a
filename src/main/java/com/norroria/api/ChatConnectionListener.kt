package com.norroria.api

import com.norroria.flycommons.exception.FlyException

/**
 * State of the chat server connection: connected, reconnecting, disconnected, or failed with the
 * reason.
 */
interface ChatConnectionListener {
    fun onConnected()
    fun onDisconnected()
    fun onConnectionFailed(e: FlyException)
    fun onReconnecting()
}
