package com.norroria.flycommons.models

/**
 * The content type of a chat message.
 */
enum class MessageType {
    TEXT,
    IMAGE,
    VIDEO,
    AUDIO,
    FILE,
    CONTACT,
    LOCATION,
    NOTIFICATION,
    MEET
}
