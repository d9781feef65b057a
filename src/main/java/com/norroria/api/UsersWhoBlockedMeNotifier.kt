package com.norroria.api

/**
 * When invoked, hands the list to the profile event listener, if one is registered.
 */
class UsersWhoBlockedMeNotifier(
    private val users: List<String>
) : () -> Unit {

    override operator fun invoke() {
        ChatEventsManager.getProfileEventListener()?.usersWhoBlockedMeListFetched(users)
    }
}
