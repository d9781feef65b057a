package com.norroria.flynetwork.model.muteUser

import androidx.annotation.Keep
import t6.b_2

/**
 * Called without arguments, this gives status 0 and an empty list that callers can append to.
 */
@Keep
data class Data(
    @b_2("muteSettingStatus") val muteSettingStatus: Int = 0,
    val mutedChats: MutableList<MuteUsersData> = mutableListOf()
)
