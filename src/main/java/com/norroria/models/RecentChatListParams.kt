package com.norroria.models

/** Page size of a recent-chat list query. */
data class RecentChatListParams(var limit: Int = 40)
