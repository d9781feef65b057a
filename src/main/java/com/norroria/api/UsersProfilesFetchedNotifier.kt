/*
 * When invoked, tells any registered profile listener that users' profiles were fetched.
 */
package com.norroria.api

object UsersProfilesFetchedNotifier : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.usersProfilesFetched()
    }
}
