package com.norroria.api

import com.norroria.R
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.utils.DeleteApiUtils
import com.norroria.xmpp.FlyXMPP

object ClearAllConversationTask {

    /**
     * On clear all conversation result.
     *
     * @param chatActionListener
     * @param isCleared Set true, if the conversation is cleared successfully
     */
    fun onClearAllConversationResult (chatActionListener: ChatActionListener, isCleared: Boolean) {
        LogMessage.d("ChatManager", "#chat#group clearAllConversation isSuccess: $isCleared")
        // Local messages and recent chats are deleted before the clear stanza is sent.
        // ClearAllConversationListener reports the final result to chatActionListener.
        if (isCleared) {
            FlyDatabaseManager.getDatabaseManager().deleteAllMessages()
            FlyDatabaseManager.RECENT_CHAT.clearRecentChatData()
            FlyXMPP.getXMPPController().sendClearAllMessages("chat", ClearAllConversationListener(chatActionListener))
        } else {
            chatActionListener.onResponse(false, ChatManager.applicationContext.getString(R.string.fly_clear_all_conversation_api_failure))
        }
    }

    /**
     * @param chatActionListener
     *
     * Clear All Conversation api call will start here and revoke access will call the server to clear the all conversation for this user
     */
    suspend fun clearAllConversation(chatActionListener: ChatActionListener) {
        try {
            val deleteApiUtils = DeleteApiUtils()
            deleteApiUtils.setDeleteType(DeleteApiUtils.DeleteType.DELETE_ALL_CONVERSATION)
            // The server result arrives asynchronously through this listener, not as a return
            // value.
            deleteApiUtils.setRevokeListener(object : DeleteApiUtils.OnRevoke {
                override fun isRevokeSuccessful(isSuccessful: Boolean) = onClearAllConversationResult(chatActionListener, isSuccessful)
            })
            deleteApiUtils.revokeAccess(ChatManager.getSdkComponent().exposeApiCalls())
        } catch (e: Exception) {
            LogMessage.e("ChatManager",e.message)
            chatActionListener.onResponse(false, ChatManager.applicationContext.getString(R.string.fly_clear_all_conversation_api_failure))
        }
    }
}
