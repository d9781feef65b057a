/*
 * Sent, delivered and seen times for one message, each held as a String.
 */
package com.norroria.api.models

import androidx.annotation.Keep

@Keep
data class ChatMessageStatusDetail(
    var messageId: String,
    var sentTime: String,
    var deliveredTime: String,
    var seenTime: String
){
}
