/*
 * Carries five read-only strings: both users, their names, and message text.
 */
package com.norroria.flycommons.models

import androidx.annotation.Keep

@Keep
data class NotificationMessageModel(
    val fromUser: String,
    val toUser: String,
    val fromUserName: String,
    val toUserName: String,
    val message: String
)
