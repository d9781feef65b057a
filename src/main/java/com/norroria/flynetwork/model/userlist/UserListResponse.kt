/*
 * Wraps a user list reply with an error flag, message, status code and payload.
 */
package com.norroria.flynetwork.model.userlist

import androidx.annotation.Keep

@Keep
data class UserListResponse(
    val data: Data? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null
)
