/*
 * Holds a user list and its totals, defaulting to zero and empty.
 */
package com.norroria.flynetwork.model.userlist

import androidx.annotation.Keep

@Keep
data class Data(
    val totalPages: Int = 0,
    val totalRecords: Int = 0,
    val userList: ArrayList<UserListData> = ArrayList()
)
