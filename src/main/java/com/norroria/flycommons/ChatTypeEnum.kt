package com.norroria.flycommons

/**
 * The kind of conversation a message belongs to; its name is the XMPP message type the SDK sends.
 */
enum class ChatTypeEnum {
    chat,
    groupchat,
    broadcast
}
