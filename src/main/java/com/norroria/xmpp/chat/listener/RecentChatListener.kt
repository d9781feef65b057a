package com.norroria.xmpp.chat.listener

import com.norroria.xmpp.chat.models.Chat

/**
 * The recent chat list the server returned for the recent-chats IQ.
 */
interface RecentChatListener {
    fun onRecentChatListFetched(recentChats: List<Chat>)
}
