/*
 * Hands the fetched list of users who blocked this user to profileEventsListener, if one is set.
 */
package com.norroria.api

class UsersWhoBlockedMeNotifier(
    private val users: MutableList<String?>
) : () -> Unit {

    override operator fun invoke() {
        ChatEventsManager.profileEventsListener?.usersWhoBlockedMeListFetched(users)
    }
}
