package com.norroria.utils

import com.norroria.FlyExtensions
import com.norroria.api.FlyCore
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRecentChats(
    selectedUserList: List<String>,
    flyCallback: FlyCallback
) {
    val data = HashMap<String, Any>()
    val chatList: ArrayList<RecentChat> = arrayListOf()
    FlyExtensions.addData(data, chatList)
    // Only chats whose jid is in selectedUserList are returned. With an empty list, the callback
    // still reports success with an empty chatList.
    if (selectedUserList.isNotEmpty()) {
        for (recent in TopicIdBasedRecentChatUtils.getTopicIdBasedChatsFromDB()) {
            val recentChat = FlyCore.getRecentModel(recent)
            if (recentChat != null && recentChat.jid in selectedUserList) {
                chatList.add(recentChat)
            }
        }
    }
    // Main.immediate runs the callback inline when already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        flyCallback.flyResponse(true, null, data)
    }
}
