/*
 * Reports an authorization failure (FlyException with code 401) to the optional connection
 * listener and to each registered chat connection listener, then calls
 * closeChatConnectionListener.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.flycommons.exception.FlyException

object AuthErrorNotifier: () -> Unit {
    override fun invoke() {
        // A new FlyException is built for each listener, so no two listeners share one instance.
        ChatConnectionManager.connectionListener?.onConnectionFailed(FlyException(
            ChatManager.applicationContext.getString(
                R.string.fly_authorization_error), 401))
        for (flyListener in ChatConnectionManager.chatConnectionListeners) {
            flyListener.onConnectionFailed(
                FlyException(ChatManager.applicationContext.getString(
                    R.string.fly_authorization_error), 401))
        }
        ChatConnectionManager.closeChatConnectionListener()
    }
}
