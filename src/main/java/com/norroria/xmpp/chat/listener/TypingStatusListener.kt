package com.norroria.xmpp.chat.listener

import com.norroria.flycommons.TypingStatus

import org.json.JSONException

/**
 * Listener Interface, used to get typing status for chat and group from where the callback is initiated
 */
interface TypingStatusListener {
    /**
     * Callback when the chat typing state gets updated
     */
    fun onChatTypingStatus(fromUserJid: String, status: TypingStatus)

    /**
     * Callback when the group typing state gets updated
     */
    @Throws(JSONException::class)
    fun onGroupTypingStatus(groupJid: String, groupUserJid: String, status: TypingStatus)
}
