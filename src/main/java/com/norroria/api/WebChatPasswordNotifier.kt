/*
 * Tells the login listener, if one is registered, whether the web chat password changed.
 */
package com.norroria.api

class WebChatPasswordNotifier(private val isChanged: Boolean) : () -> Unit {

    override fun invoke() {
        ChatEventsManager.loginEventsListener?.onWebChatPasswordChanged(isChanged)
    }
}
