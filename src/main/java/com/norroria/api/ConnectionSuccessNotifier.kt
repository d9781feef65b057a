/*
 * Tells the login listener, when one is registered, that the connection succeeded.
 */
package com.norroria.api

object ConnectionSuccessNotifier : () -> Unit {
    override fun invoke() {
        ChatEventsManager.loginEventsListener?.connectionSuccess()
    }
}
