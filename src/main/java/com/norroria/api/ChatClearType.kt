package com.norroria.api

/**
 * Whether a conversation's messages were cleared or the whole chat was deleted.
 */
enum class ChatClearType {
    ClearChat,
    DeleteChat
}
