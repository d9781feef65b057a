/*
 * Builds a one-line log text from a prefix and the identifying fields of a chat message.
 */
package com.norroria.utils

import com.norroria.flydatabase.model.Message

object MessageLoggingUtils {
    fun prepareLog(message: Message?, logMessage: String): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(logMessage)
        // A null message with prefix "send" gives "send Message is NULL". Otherwise the fields
        // follow the prefix directly with no space, giving "sendGroupChatSender=...,
        // ChatUser=...".
        if (message == null) {
            stringBuilder.append(" Message is NULL")
        } else {

            stringBuilder.apply {
                append("GroupChatSender=")
                append(message.groupChatSender)
                append(", ChatUser=")
                append(message.chatUser)
                append(", Mid=")
                append(message.mid)
                append(", MsgType=")
                append(message.msgType)
                append(", ChatType=")
                append(message.chatType)
                append(", MsgTime=")
                append(message.msgTime)
                append(", Status=")
                append(message.status)
                append(", ReplyTo=")
                append(message.replyTo)
            }
        }
        return stringBuilder.toString()
    }
}
