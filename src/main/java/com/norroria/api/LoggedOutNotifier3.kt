/*
 * Tells any registered profile listener about the logout, then redirects to the start activity.
 */
package com.norroria.api

internal object LoggedOutNotifier3 : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onLoggedOut()
        FlyCore.redirectToStartActivity()
    }
}
