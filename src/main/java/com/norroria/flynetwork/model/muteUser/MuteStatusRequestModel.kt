package com.norroria.flynetwork.model.muteUser

import androidx.annotation.Keep
import t6.b_2

/**
 * muteSetting and action have no defaults and must be passed; the id lists start empty.
 */
@Keep
data class MuteStatusRequestModel(
    @b_2("muteSetting")  var muteSetting: Boolean,
    @b_2("action")  var action: Int,
    @b_2("userIds") var userIds: MutableList<String> = mutableListOf(),
    @b_2("groupIds") var groupIds: MutableList<String> = mutableListOf()
)
