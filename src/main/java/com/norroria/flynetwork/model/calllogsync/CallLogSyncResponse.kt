package com.norroria.flynetwork.model.calllogsync

import androidx.annotation.Keep
import t6.JsonKey

@Keep
data class CallLogSyncResponse(
    @JsonKey("data")
    val data: Boolean? = null,
    @JsonKey("error")
    val error: Boolean? = null,
    @JsonKey("message")
    val message: String? = null,
    @JsonKey("status")
    val status: Int? = null
)
