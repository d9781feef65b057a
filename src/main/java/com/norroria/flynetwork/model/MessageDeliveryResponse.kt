package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.norroria.flycommons.models.ApiMessageData

/** Reply of PUT messages/delivery: the delivered message as the server stored it. */
@Keep
data class MessageDeliveryResponse(
    @SerializedName("status") val status: String = "",
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ApiMessageData = ApiMessageData(),
)
