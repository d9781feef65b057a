/*
 * Handles the users the current user blocks: it stores their list first, then collects a profile
 * for each JID into the caller's blockingProfiles list. RecentChatUtils.updateCallBack runs
 * afterward in every case. Because the database update comes before the profile lookups, it is
 * kept even when a later lookup fails.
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
import java.util.ConcurrentModificationException

class BlockingUsersFetchTask(
    private val blockingList: Any?,
    private val blockingProfiles: ArrayList<ProfileDetails>,
    private val resultList: ArrayList<ChatListData>,
    private val blockingUsers: List<ChatListData>,
    private val isFirstPage: Boolean,
    private val callback: FlyCallback,
    private val isRefresh: Boolean,
    private val params: ChatListParams?
) {

    fun run() {
        try {
            // Input that is not a List becomes empty, and non-String entries are skipped.
            val list = (blockingList as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            FlyDatabaseManager.ROSTER.updateBlockingUsersContactList(list)

            list.forEach {
                // Each entry goes through CommonUtils.getJidFromUser before the lookup. No profile
                // is requested here for unknown users, so a missing profile makes !! throw and
                // ends the loop.
                val jid = CommonUtils.getJidFromUser(it)
                blockingProfiles.add(ContactManager.getProfileDetails(jid)!!)
            }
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
        // Placed outside the try, so the callback chain always proceeds with whatever profiles
        // were collected.
        RecentChatUtils.updateCallBack(
            resultList,
            blockingUsers,
            isFirstPage,
            callback,
            isRefresh,
            params
        )
    }
}
