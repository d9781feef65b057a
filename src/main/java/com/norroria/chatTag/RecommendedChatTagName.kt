package com.norroria.chatTag

/** Names of the chat tags the SDK recommends. */
enum class RecommendedChatTagName {
    Friends,
    Family,
    Personal
}
