package com.norroria.flynetwork.model.muteUser

import androidx.annotation.Keep
import t6.b_2

/**
 * Every field defaults to null; mutedOn is kept as a String, not parsed.
 */
@Keep
data class MuteUsersData(
    @b_2("chatId") val chatId: String?=null,
    @b_2("chatType") val chatType: String? = null,
    @b_2("mutedOn") val mutedOn: String? = null
)
