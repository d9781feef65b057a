/*
 * When invoked, forwards the list of logged-out web sessions to ChatEventsManager.onWebLogout.
 */
package com.norroria.api

class WebLogoutNotifier(private val sessions: List<String>) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.onWebLogout(sessions)
    }
}
