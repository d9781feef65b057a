/*
 * Turns a raw list of users who blocked the current user into profile entries and a stored roster
 * update, then always continues the recent-chat pagination chain. run reads the input as strings
 * and makes sure each JID has a profile, inserting a temporary roster entry and requesting the
 * profile when it is missing. It appends each profile to the caller's blockedProfiles list and
 * then persists the list. Errors are logged and swallowed, so RecentChatUtils.getUsersWhoBlockedMe
 * receives the page state in every case.
 */
package com.norroria.utils

import com.norroria.flynetwork.model.recentChat.ChatListData
import com.norroria.api.ErrorLogger
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatListParams
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.service.UserOperations
import java.util.ConcurrentModificationException

class BlockedUsersFetchTask(
    private val blockedList: Any?,
    private val blockedProfiles: ArrayList<ProfileDetails>,
    private val resultList: ArrayList<ChatListData>,
    private val userJids: List<ChatListData>,
    private val isFirstPage: Boolean,
    private val callback: FlyCallback,
    private val isRefresh: Boolean,
    private val params: ChatListParams?
) {

    fun run() {
        try {
            LogMessage.d(" #recentChatHistory ", "#recent getBlockerUserList onSuccess")
            // Input that is not a List becomes an empty list, and non-String elements are dropped;
            // for example listOf("a", 5, null) yields ["a"].
            val list = (blockedList as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            list.forEach {
                // For an unknown JID, the temporary roster entry is written before the profile
                // request, and that request's result goes to the no-op onRecentChatFetchDone.
                if (ContactManager.getProfileDetails(it) == null) {
                    UserOperations.insertTempRoster(it, "chat")
                    ContactManager.getUserProfile(it, false, false, ::onRecentChatFetchDone)
                }
                // The profile is looked up again after the possible insert; if it is still null,
                // !! throws, the loop stops, blockedProfiles stays partly filled and the roster
                // update below is skipped.
                blockedProfiles.add(ContactManager.getProfileDetails(it)!!)
            }
            // Reached only when every JID was processed without an exception.
            FlyDatabaseManager.ROSTER.updateBlockedContactList(list)
        } catch (e: ConcurrentModificationException) {
            LogMessage.e(
                " #recentChatHistory ",
                "Recent_Chat_Pagination---Blocked_me_Error--" + e
            )
        } catch (e: Exception) {
            ErrorLogger.logException(
                "Recent_Chat_Pagination---Blocked_me_Error--", e,
                " #recentChatHistory "
            )
        }
        // Placed outside the try so that pagination continues even after a failure above.
        RecentChatUtils.getUsersWhoBlockedMe(
            resultList,
            userJids,
            isFirstPage,
            callback,
            isRefresh,
            params
        )
    }

    companion object {
        // Result of the profile fetch is not needed here
        @JvmStatic
        fun onRecentChatFetchDone(isSuccess: Boolean, throwable: Throwable?, data: HashMap<*, *>?) {
        }
    }
}
