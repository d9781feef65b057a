/*
 * Carries a moderation report as four nullable strings, each read and written by Gson under its
 * own JSON key.
 */
package com.norroria.flynetwork.model.moderation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportUser (
    @SerializedName("chatType")
    var chatType: String? = null,
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("to")
    var to: String? = null,
    @SerializedName("data")
    var data: String? = null
)
