/*
 * Request body pairing a license key with message lines, sent under the JSON key conversation.
 */
package com.norroria.flynetwork.model.chatsummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatSummaryRequestModel(
    @SerializedName("licenseKey")
    val licenseKey: String,
    @SerializedName("conversation")
    val conversationMsgList: List<String>
)
