package com.norroria.api.chat

import com.norroria.api.contacts.ProfileDetails

/**
 * The app's callbacks for users: profiles fetched and changed, presence, blocking (by users and by
 * the admin), contact sync and logout.
 */
interface ProfileEventsListener {
    fun userBlockedMe(jid: String)
    fun blockedThisUser(jid: String)
    fun unblockedThisUser(jid: String)
    fun userUnBlockedMe(jid: String)
    fun userWentOffline(jid: String)
    fun userCameOnline(jid: String)
    fun userDeletedHisProfile(jid: String)
    fun userUpdatedHisProfile(jid: String)
    fun myProfileUpdated(isSuccess: Boolean)
    fun usersProfilesFetched()
    fun userProfileFetched(jid: String, profileDetails: ProfileDetails)
    fun usersIBlockedListFetched(jidList: MutableList<String?>)
    fun usersWhoBlockedMeListFetched(jidList: MutableList<String?>)
    fun onAdminBlockedUser(jid: String, status: Boolean)
    fun onAdminBlockedOtherUser(jid: String, type: String, status: Boolean)
    fun onContactSyncComplete(isSuccess: Boolean)
    fun onLoggedOut()
}
