/*
 * Signals logout to the profile listener, then redirects to the start activity.
 */
package com.norroria.api

object LoggedOutNotifier2 : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onLoggedOut()
        FlyCore.redirectToStartActivity()
    }
}
