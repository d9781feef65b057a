package com.norroria.flynetwork.model.chatsummary

import t6.JsonKey

/**
 * Every field is a nullable var defaulting to null, so no-argument construction works.
 */
data class ChatSummaryResponse(
    @JsonKey("status")
    var status: Int? = null,

    @JsonKey("message")
    var message: String? = null,

    @JsonKey("data")
    var data: String? = null
)
