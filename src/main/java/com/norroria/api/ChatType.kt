package com.norroria.api

/**
 * The kind of conversation an app call is about: one-to-one, group or broadcast list.
 */
enum class ChatType {
    TYPE_CHAT,
    TYPE_GROUP_CHAT,
    TYPE_BROADCAST_CHAT
}
