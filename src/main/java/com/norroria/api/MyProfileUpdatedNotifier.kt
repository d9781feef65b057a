/*
 * Passes the stored success flag to the profile listener's own-profile callback, if set.
 */
package com.norroria.api

class MyProfileUpdatedNotifier(private val isSuccess: Boolean) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.myProfileUpdated(isSuccess)
    }
}
