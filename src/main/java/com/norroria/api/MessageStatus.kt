package com.norroria.api

import androidx.annotation.Keep

/**
 * Each status is stored as a one-letter code; SEEN's "S" is the value MarkReadService writes.
 */
@Keep
sealed class MessageStatus(val status: String) {

    /**
     * The message has been sent to the server by the client.
     */
    object SENT : MessageStatus("N")

    object RECEIVED : MessageStatus("R")

    /**
     * The message has been delivered to the recipient.
     */
    object DELIVERED : MessageStatus("D")

    /**
     * The message has been seen by the recipient.
     */
    object SEEN : MessageStatus("S")

    object ACKNOWLEDGED : MessageStatus("A")
}
