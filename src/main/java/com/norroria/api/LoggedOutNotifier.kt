/*
 * On invoke, tells the profile listener, if one is set, about the logout, and then redirects to
 * the start activity.
 */
package com.norroria.api

object LoggedOutNotifier : ()-> Unit{
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onLoggedOut()
        FlyCore.redirectToStartActivity()
    }
}
