package com.norroria.flynetwork.listener

import com.norroria.api.models.ChatListParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flynetwork.model.recentChat.ChatListData

/**
 * One page of the recent chat list as the recent chats API returned it.
 */
interface RecentChatListener {
    fun onRecentChatListFetched(
        recentChats: List<ChatListData>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback,
        isFilterOrArchivedList: Boolean,
        params: ChatListParams?
    )
}
