/*
 * Chat list with page and record totals, defaulting to zero counts and an empty list.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Data(
    val totalPages: Int = 0,
    val totalRecords: Int = 0,
    val chatList: ArrayList<MessageListData> = arrayListOf()
)
