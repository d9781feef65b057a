/*
 * Holds the mute setting status and the muted chats; mutedChats has no SerializedName, so Gson
 * matches it by property name.
 */
package com.norroria.flynetwork.model.muteUser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("muteSettingStatus") val muteSettingStatus: Int = 0,
    val mutedChats: MutableList<MuteUsersData> = mutableListOf()
)
