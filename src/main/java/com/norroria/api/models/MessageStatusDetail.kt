/*
 * Links one message and one user with a status, its time string and that user's profile details.
 */
package com.norroria.api.models

import androidx.annotation.Keep
import com.norroria.api.MessageStatus
import com.norroria.api.contacts.ProfileDetails

@Keep
data class MessageStatusDetail(
    var messageId : String,
    var userJid: String,
    var status: MessageStatus,
    var time: String,
    var memberProfileDetails: ProfileDetails)
