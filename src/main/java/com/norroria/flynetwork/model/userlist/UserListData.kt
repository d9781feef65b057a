/*
 * Describes one user in a user list reply, with nullable contact, image, status and block fields.
 */
package com.norroria.flynetwork.model.userlist

import androidx.annotation.Keep

@Keep
data class UserListData(
    val email: String? = null,
    val image: String? = null,
    val thumbImage: String? = null,
    val mobileNumber: String? = null,
    val nickName: String? = null,
    val status: String? = null,
    val userId: String? = null,
    val isAdminBlocked: Int? = null
)
