package us.zoom.zimmsg.mentions

import us.zoom.proguard.ChatMessageItem

/** A mention of the user: the message it is in and whether the user has not read it yet. */
class MentionsContext(private val messageItem: ChatMessageItem, private val unread: Boolean) {
    fun getMessageItem(): ChatMessageItem = messageItem

    fun isUnread(): Boolean = unread
}
