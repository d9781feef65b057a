/*
 * Pairs a Data payload with an error flag, message text and Int status, all nullable.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep

@Keep
data class MessageChatListResponse(
    val data: Data? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null
)
