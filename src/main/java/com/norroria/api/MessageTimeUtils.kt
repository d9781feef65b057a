/*
 * Returns the message's stored msgTime unchanged.
 */
package com.norroria.api

import com.norroria.flydatabase.model.Message

internal object MessageTimeUtils {
    fun getMsgTime(mid: String, message: Message): String {
        return message.msgTime
    }
}
