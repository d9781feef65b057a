/*
 * Clears the database session cache, then passes the fetched list of blocked users to the profile
 * listener.
 */
package com.norroria.api

import com.norroria.flydatabase.FlyDatabase

class BlockedUsersNotifier(private val blockedUsers: MutableList<String?>) : () -> Unit {

    override fun invoke() {
        FlyDatabase.getDaoSession().clear()
        ChatEventsManager.profileEventsListener?.usersIBlockedListFetched(blockedUsers)
    }
}
