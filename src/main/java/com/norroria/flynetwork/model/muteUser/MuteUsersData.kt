/*
 * One muted chat entry whose chatId, chatType and mutedOn strings stay null when the JSON omits
 * them.
 */
package com.norroria.flynetwork.model.muteUser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MuteUsersData(
    @SerializedName("chatId") val chatId: String?=null,
    @SerializedName("chatType") val chatType: String? = null,
    @SerializedName("mutedOn") val mutedOn: String? = null
)
