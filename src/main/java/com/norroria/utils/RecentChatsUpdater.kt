/*
 * Applies a batch of server chat-list items to local storage while holding
 * RecentChatUtils.jobLock. For each item it resolves the chat JID, collecting blocker entries
 * along the way, and takes the last-message time. It then updates roster, recent and last-message
 * records in that order. Only after the whole batch does it pass the gathered blockers and the
 * callback on to getBlockerUserList.
 */
package com.norroria.utils

import com.norroria.api.models.ChatListParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.model.recentChat.ChatListData

suspend fun updateRecentChatsInDb(
    chatListSyncInput: List<ChatListData>,
    isFetchAgain: Boolean,
    flyCallback: FlyCallback,
    isSuccess: Boolean,
    chatListParams: ChatListParams?
) {
    // The lock covers the loop and the blocker hand-off together. A second batch therefore cannot
    // interleave its roster or recent writes with this one.
    synchronized(RecentChatUtils.jobLock) {
        val listOfBlocker = ArrayList<ChatListData>()
        LogMessage.d(" #recentChatHistory ", "#recent updateRecentChats recentChat utils")
        for (chatItem in chatListSyncInput) {
            // getChatJID receives listOfBlocker and may add to it. getBlockerUserList reads that
            // list only after every item has been seen.
            val chatJid = RecentChatUtils.getChatJID(chatItem, listOfBlocker)
            LogMessage.d(" #recentChatHistory ","RecentChatUtils chat id: $chatJid----name:${chatItem.participantName}")
            // One timestamp is computed per item and shared by the recent and last-message updates
            // so both records agree.
            val timestamp = RecentChatUtils.getLastMessageTime(chatItem)
            // A null chatType throws here. Items earlier in the batch stay updated, and the
            // blocker step and callback are skipped.
            RecentChatUtils.checkAndUpdateRoster(chatJid, chatItem.chatType!!,chatItem)
            RecentChatUtils.checkAndUpdateRecent(chatJid, chatItem,timestamp)
            RecentChatUtils.checkAndUpdateLastMessage(chatJid, chatItem, timestamp)
        }
        RecentChatUtils.getBlockerUserList(
            listOfBlocker,
            chatListSyncInput,
            isFetchAgain,
            flyCallback,
            isSuccess,
            chatListParams
        )
    }
}
