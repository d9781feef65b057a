/*
 * Summary reply whose nullable, mutable fields stay null when the JSON leaves them out; data
 * carries text.
 */
package com.norroria.flynetwork.model.chatsummary

import com.google.gson.annotations.SerializedName

data class ChatSummaryResponse(
    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: String? = null
)
