package com.norroria.flynetwork.model.muteUser

import androidx.annotation.Keep
import t6.b_2

/**
 * This is a plain class, so it has no value equality or copy, unlike its data-class fields.
 */
@Keep
class MuteUsersDetailsResponse (
    @b_2("data") val data: Data? = null,
    @b_2("message") val message: String? = null,
    @b_2("status") val status: Int? = null
)
