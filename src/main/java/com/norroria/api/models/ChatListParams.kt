/*
 * Chat list query: single chats by default, lastMessageTime 0, limit 40.
 */
package com.norroria.api.models

data class ChatListParams(
    val chatListType: ChatListType = ChatListType.SingleChat,
    val lastMessageTime : Long = 0,
    val limit : Int = 40
)
