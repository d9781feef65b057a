/*
 * Reports a connection failure, with a fixed server-error text, to the login listener if one is
 * set.
 */
package com.norroria.api

object ConnectionFailedNotifier : () -> Unit {
    override fun invoke() {
        ChatEventsManager.loginEventsListener?.connectionFailed("Server error, kindly try again later")
    }
}
