package com.norroria.api.models

/** Which recent-chat list a query pages through. */
enum class ChatListType {
    SingleChat,
    GroupChat,
    Archived
}
