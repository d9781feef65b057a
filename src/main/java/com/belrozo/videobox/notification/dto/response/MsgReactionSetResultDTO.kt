/*
 * Maps a JSON response through Gson keys: a numeric result, with the message id, action, text,
 * reason and error code all nullable strings.
 */
package com.belrozo.videobox.notification.dto.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep guards this reflection-only class from shrinking; an absent "result" key leaves 0.
 */
@Keep
@StabilityInferred(parameters = 1)
data class MsgReactionSetResultDTO(
    @JsonKey("msg_id")
    val msgId: String?,

    @JsonKey("action_t")
    val actionT: String?,

    @JsonKey("result")
    val result: Long,

    @JsonKey("msg")
    val msg: String?,

    @JsonKey("reason")
    val reason: String?,

    @JsonKey("errorCode")
    val errorCode: String?
)
