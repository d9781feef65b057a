/*
 * Response envelope for the recent chat list; every field is nullable and needs null checks.
 */
package com.norroria.flynetwork.model.recentChat

import androidx.annotation.Keep

@Keep
data class RecentChatListResponse(
    val data: Data? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null
)
