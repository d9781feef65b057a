/*
 * Serializable message payload combining text, type and reply id with optional media, contact,
 * location and meeting bodies and mentioned user ids.
 */
package com.norroria.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MessageBody : Serializable{
    var message: String? = null
    var message_type: String? = null
    var media: MediaBody? = null
    var contact: ContactBody? = null
    var location: LocationBody? = null
    var nickName: String? = null
    var mentionedUsersIds: List<String>? = null
    var replyTo: String? = null
    var meet: MeetingMessageBody? = null

    constructor()

    /**
     * Sets only text, type and reply id; the other fields stay null until assigned.
     */
    constructor(message: String?, messageType: String?, replyTo: String?) {
        this.message = message
        this.message_type = messageType
        this.replyTo = replyTo
    }
}
