package com.norroria.flynetwork.model.chatsummary

import androidx.annotation.Keep
import t6.JsonKey

/**
 * Both fields are required; the message list is tagged "conversation", not its property name.
 */
@Keep
data class ChatSummaryRequestModel(
    @JsonKey("licenseKey")
    val licenseKey: String,
    @JsonKey("conversation")
    val conversationMsgList: List<String>
)
