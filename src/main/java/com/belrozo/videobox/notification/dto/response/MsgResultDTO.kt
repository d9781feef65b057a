/*
 * Maps a JSON response through Gson keys: an integer code plus nullable strings for
 * acknowledgement, message id, reason, result, text and error code.
 */
package com.belrozo.videobox.notification.dto.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep guards this reflection-only class from shrinking; an absent "code" key leaves 0.
 */
@Keep
@StabilityInferred(parameters = 1)
data class MsgResultDTO(
    @JsonKey("code")
    val code: Int,

    @JsonKey("ack_iq")
    val ackIq: String?,

    @JsonKey("msg_id")
    val msgId: String?,

    @JsonKey("reason")
    val reason: String?,

    @JsonKey("result")
    val result: String?,

    @JsonKey("msg")
    val msg: String?,

    @JsonKey("errorCode")
    val errorCode: String?
)
