/*
 * Wraps a chat list with total page and record counts, defaulting empty.
 */
package com.norroria.flynetwork.model.recentChat

import androidx.annotation.Keep

@Keep
data class Data(val totalPages: Int = 0, val totalRecords: Int = 0, val chatList: ArrayList<ChatListData> = arrayListOf())
