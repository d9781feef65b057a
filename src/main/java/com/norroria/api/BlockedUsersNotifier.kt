package com.norroria.api

import com.norroria.flydatabase.FlyDatabase

class BlockedUsersNotifier(private val blockedUsers: List<Any?>) : () -> Unit {

    override fun invoke() {
        // Clears the DAO session cache before listeners read the blocked list.
        FlyDatabase.getDaoSession().clear()
        ChatEventsManager.getProfileEventListener()?.usersIBlockedListFetched(blockedUsers)
    }
}
