package com.norroria.api.chat

import com.norroria.flycommons.TypingStatus

/**
 * The app's callbacks for typing: a user typing in a one-to-one chat or in a group.
 */
interface TypingEventListener {
    fun onChatTypingStatus(fromUserJid: String, status: TypingStatus)
    fun onGroupTypingStatus(groupJid: String, groupUserJid: String, status: TypingStatus)
    fun setTypingStatus(singleOrGroupJid: String, userId: String, composing: String)
}
